/*
 * Empty FileProvider subclass; all behavior comes from androidx FileProvider.
 */
package com.zoho.desk.filechooser;

import androidx.core.content.FileProvider;

public class ZDFileProvider extends FileProvider {
}
