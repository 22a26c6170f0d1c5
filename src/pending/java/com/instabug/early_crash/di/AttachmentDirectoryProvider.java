/*
 * A shared function object that maps a context to the internal attachments directory, which the
 * early-crash cache directory is built from.
 */
package com.instabug.early_crash.di;

import android.content.Context;

import com.instabug.library.internal.storage.AttachmentManager;

import java.io.File;

import kotlin.jvm.functions.Function1;

final class AttachmentDirectoryProvider implements Function1<Context, File> {
    public static final AttachmentDirectoryProvider INSTANCE = new AttachmentDirectoryProvider();

    @Override
    public File invoke(Context context) {
        return AttachmentManager.getAttachmentInternalDirectory(context);
    }
}
