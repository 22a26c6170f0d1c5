package com.zoho.desk.filechooser;

import com.valvirio.android.FileProvider;

/**
 * Adds nothing to FileProvider; it only provides a distinct provider class.
 */
public class ZDFileProvider extends FileProvider {
}
