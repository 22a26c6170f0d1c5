/*
 * Wraps another RequestBody and counts the bytes as they are written, reporting a percentage to
 * the upload callback. Media type and length come straight from the wrapped body; writeTo places a
 * counting sink between the wrapped body and OkHttp's sink, and each write through it reports
 * written × 100 / total.
 */
package com.zoho.desk.asap.api.util;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/** An upload's body that tells the upload callback how much of the file has gone, from 0 to 100. */
public class ProgressRequestBody extends RequestBody {

    private final File file;

    private final RequestBody body;

    private final ZDPortalCallback.UploadAttachmentCallback callback;

    public ProgressRequestBody(File file, RequestBody body, ZDPortalCallback.UploadAttachmentCallback callback) {
        this.file = file;
        this.body = body;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Read once before writing; a body that reports −1 (unknown) or 0 gives a total that skips
        // every progress report.
        final long total = contentLength();
        Sink counting = new ForwardingSink(sink) {
            long written = 0;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                // Counts only after super.write succeeds, so a failed write adds nothing to the
                // reported progress.
                written += byteCount;
                // Guards the division: with total 0 or −1 nothing is reported. For a 2000-byte
                // body, after 500 bytes the callback gets 100 × 500 / 2000 = 25.0.
                if (total > 0) {
                    callback.attachProgress(100f * written / total);
                }
            }
        };
        // The wrapped body writes through a buffer, so the counting sink sees chunks as the buffer
        // passes them on, not every single write made by the body.
        BufferedSink buffered = Okio.buffer(counting);
        body.writeTo(buffered);
        // Pushes any bytes still held in the buffer through the counting sink, so the last
        // progress report, 100 for a known length, is made before writeTo returns.
        buffered.flush();
    }
}
