/*
 * Copies a byte stream into a file inside a ZDAttachments folder under the app's private files
 * directory. saveAttachment builds the target path, rejects any name that canonicalizes outside
 * that folder, then streams the bytes in. The context given to the constructor supplies the files
 * directory, and ZDFileChooserUtil.getInputStream lazily creates the one shared instance kept in
 * the static field.
 */
package com.zoho.desk.filechooser;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

public final class AttachmentStorage {

    public Context context;
    /**
     * Shared instance; the context it is first built with stays in use for every later copy.
     */
    public static AttachmentStorage instance;

    public AttachmentStorage(Context cd) {
        context = cd;
    }

    /**
     * Copies inputStream into ZDAttachments/fileName in 4 KB chunks, overwriting any existing
     * content. The finally block always closes inputStream. Errors are swallowed; a file left
     * incomplete by a failed copy is deleted.
     */
    public final void saveAttachment(String fileName, InputStream inputStream) {
        OutputStream outputStream = null;
        byte data[] = new byte[4096];
        int count;
        File dir = new File(context.getFilesDir(), "ZDAttachments");
        if (!dir.exists())
            dir.mkdir();

        File attachmentFile = new File(dir, fileName);
        try {
            // A name outside the folder returns before any write, yet the finally block still
            // closes the stream.
            if (!isWithinDirectory(dir, attachmentFile)) {
                return;
            }
            attachmentFile.createNewFile();
            URLConnection.guessContentTypeFromStream(inputStream);
            outputStream = new FileOutputStream(attachmentFile);
            while ((count = inputStream.read(data)) != -1) {
                outputStream.write(data, 0, count);
            }
            outputStream.flush();
        } catch (Exception e) {
            if (outputStream != null) {
                // Only a file this call opened for writing is deleted, so a failure before that
                // leaves an existing file untouched.
                attachmentFile.delete();
            }
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static boolean isWithinDirectory(File dir, File file) throws IOException {
        // The trailing separator stops a sibling such as ZDAttachmentsOld from passing the prefix
        // test; an IOException from canonicalizing reaches saveAttachment's catch.
        String basePath = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(basePath);
    }

}
