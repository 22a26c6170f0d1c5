/*
 * Streams a file as an OkHttp request body in 2048-byte chunks and tells a listener the percentage
 * written so far. The length comes from the file itself, and the content type is looked up from
 * the file name's extension through Android's MimeTypeMap.
 */
package com.zoho.gc.livechat.network;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import okio.BufferedSink;
import kotlin.jvm.internal.Intrinsics;
import com.valvirio.android.ty4;
import com.zoho.gc.livechat.network.ProgressFileRequestBody;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class ProgressFileRequestBody extends RequestBody {
    /**
     * Length and name are read from this file on each call rather than cached.
     */
    public final File file;
    public final ProgressListener listener;

    public interface ProgressListener {
        /**
         * Receives whole percentages, each higher than the last, on the thread that writes the
         * body.
         */
        void onProgress(int i);
    }

    public ProgressFileRequestBody(File mFile, ProgressFileRequestBody.ProgressListener listener2) {
        Intrinsics.checkNotNullParameter(mFile, "mFile");
        Intrinsics.checkNotNullParameter(listener2, "listener");
        this.file = mFile;
        this.listener = listener2;
    }

    @Override
    public long contentLength() {
        return this.file.length();
    }

    @Override
    public MediaType contentType() {
        String fileName = this.file.getName();
        if (fileName != null) {
            try {
                String encode = URLEncoder.encode(fileName, "UTF-8");
                Intrinsics.checkNotNullExpressionValue(encode, "encode(encoded, \"UTF-8\")");
                String encoded = encode;
                fileName = ty4.G(encoded, "+", "%20", false, 4, (Object) null);
            } catch (UnsupportedEncodingException e) {
            }
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(fileName);
            if (!TextUtils.isEmpty(fileExtension)) {
                Intrinsics.checkNotNullExpressionValue(fileExtension, "extension");
                String lowerCase = fileExtension.toLowerCase();
                Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase()");
            }
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
        }
        String fileName2 = this.file.getName();
        String mimeType = "";
        if (fileName2 != null) {
            try {
                // The name is URL-encoded before the extension lookup because
                // getFileExtensionFromUrl parses its input as a URL; if encoding fails, the raw
                // name is used.
                String encode2 = URLEncoder.encode(fileName2, "UTF-8");
                Intrinsics.checkNotNullExpressionValue(encode2, "encode(encoded, \"UTF-8\")");
                String encoded2 = encode2;
                fileName2 = ty4.G(encoded2, "+", "%20", false, 4, (Object) null);
            } catch (UnsupportedEncodingException e2) {
            }
            String fileExtension2 = MimeTypeMap.getFileExtensionFromUrl(fileName2);
            if (!TextUtils.isEmpty(fileExtension2)) {
                Intrinsics.checkNotNullExpressionValue(fileExtension2, "extension");
                String lowerCase2 = fileExtension2.toLowerCase();
                Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase()");
            }
            // For example, report.pdf gives extension pdf and type application/pdf; an unknown or
            // missing extension leaves mimeType empty.
            String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension2);
            if (mimeTypeFromExtension != null) {
                mimeType = mimeTypeFromExtension;
            }
        }
        // MediaType.parse returns null for the empty string, so a file of unknown type is sent
        // without a content type.
        return MediaType.parse(mimeType);
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Intrinsics.checkNotNullParameter(sink, "sink");
        ArrayList sizes = new ArrayList();
        // Read once here, so the percentage is measured against the size at the start of the
        // write.
        long totalBytes = this.file.length();
        long totalByteRead = 0;
        byte[] byteBuffer = new byte[2048];
        FileInputStream fileInputStream = new FileInputStream(this.file);
        // Starts below 0 so that a first chunk worth under 1 percent of a large file still reports
        // 0.
        int progressPercent = -1;
        try {
            while (true) {
                int bytesRead = fileInputStream.read(byteBuffer);
                // End of file returns from inside the try, so the finally block still closes the
                // stream; an empty file returns on the first read with no progress reported.
                if (bytesRead == -1) {
                    return;
                }
                totalByteRead += (long) bytesRead;
                sink.write(byteBuffer, 0, bytesRead);
                // The percentage is truncated; for example, 2048 of 10000 bytes is 20.48 and
                // becomes 20.
                int displayProgressPercent = (int) ((((float) totalByteRead) / ((float) totalBytes)) * 100.0f);
                new Date().getTime();
                // Report progress in steps of 4 percent
                if (displayProgressPercent % 4 == 0 && displayProgressPercent > progressPercent) {
                    sizes.add(Integer.valueOf(displayProgressPercent));
                    this.listener.onProgress(displayProgressPercent);
                    progressPercent = displayProgressPercent;
                }
            }
        } finally {
            fileInputStream.close();
        }
    }
}
