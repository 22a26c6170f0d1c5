/*
 * Asks a list of image header parsers, one at a time and in list order, for an image's orientation
 * or type. The image can come from a file descriptor rewinder, an InputStream or a ByteBuffer.
 * Each public entry point wraps its source in a g or h callback, and d or h runs the loop and
 * returns the first real answer. Each callback restores the source to its start in a finally
 * block. This lets the next parser, or the caller, read the same bytes again even when a parser
 * throws. An orientation of -1 and a type of UNKNOWN both mean "not found".
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public abstract class a {

    /**
     * Reads the orientation from an image header with a single parser.
     */
    public interface g {
        /**
         * Returns -1 when this parser finds no orientation, which tells d to try the next parser.
         */
        int a(ImageHeaderParser parser) throws IOException;
    }

    /**
     * Returns the orientation for the image at the given file descriptor, or -1 if no parser
     * finds one.
     */
    public static int a(
            List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder rewinder,
            final ArrayPool pool) throws IOException {
        // Each parser gets its own buffered stream over the rewound descriptor, so no parser sees
        // bytes already consumed by an earlier one.
        return d(
                parsers,
                new g() {
                    @Override
                    public int a(ImageHeaderParser parser) throws IOException {
                        // Starts as null so the finally block only releases a stream that was
                        // actually built.
                        RecyclableBufferedInputStream is = null;
                        try {
                            is = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), pool);
                            return parser.getOrientation(is, pool);
                        } finally {
                            if (is != null) {
                                // Hands the stream's buffer back to the pool so it can be reused.
                                is.release();
                            }
                            // Rewinds after every attempt, even a failed one, so the descriptor is
                            // back at the start for the next parser or the caller.
                            rewinder.rewindAndGet();
                        }
                    }
                });
    }

    /**
     * Returns the orientation for the image in the given InputStream, or -1 if the stream is null
     * or no parser finds one.
     * <p>
     * <p>The stream is reset to its marked position after each parser.
     */
    public static int b(
            List<ImageHeaderParser> parsers, final InputStream is,
            final ArrayPool pool) throws IOException {
        if (is == null) {
            return -1;
        }

        // A stream without mark support is wrapped in a RecyclableBufferedInputStream, which the
        // code relies on for mark and reset; a stream that already supports marking is used as is.
        final InputStream stream = !is.markSupported() ? new RecyclableBufferedInputStream(is, pool) : is;
        // Marks the start with a read limit of MARK_POSITION, so each parser can read up to that
        // many bytes and still be reset.
        stream.mark(MARK_POSITION);

        return d(
                parsers,
                new g() {
                    @Override
                    public int a(ImageHeaderParser parser) throws IOException {
                        try {
                            return parser.getOrientation(stream, pool);
                        } finally {
                            // Resets to the mark in finally, so every parser starts from the same
                            // position even if the previous one threw.
                            stream.reset();
                        }
                    }
                });
    }

    /**
     * Returns the orientation for the image in the given ByteBuffer, or -1 if the buffer is null
     * or no parser finds one.
     */
    public static int c(
            List<ImageHeaderParser> parsers, final ByteBuffer buffer,
            final ArrayPool pool) throws IOException {
        if (buffer == null) {
            return -1;
        }
        return d(
                parsers,
                new g() {
                    @Override
                    public int a(ImageHeaderParser parser) throws IOException {
                        try {
                            return parser.getOrientation(buffer, pool);
                        } finally {
                            // Rewinds the buffer so the next parser reads it from the beginning.
                            ByteBufferUtil.rewind(buffer);
                        }
                    }
                });
    }

    /**
     * Walks the parsers in list order and stops at the first result other than -1. For example, if
     * A returns -1 and B returns 6, the result is 6 and C is never called. An empty list returns
     * -1, and an exception from a callback ends the loop.
     */
    public static int d(
            List<ImageHeaderParser> parsers, g parser) throws IOException {
        // Returns the first orientation that any parser finds.
        for (int i = 0, size = parsers.size(); i < size; i++) {
            ImageHeaderParser imageHeaderParser = parsers.get(i);
            int orientation = parser.a(imageHeaderParser);
            if (orientation != -1) {
                return orientation;
            }
        }

        return -1;
    }

    /**
     * Equals 5 * 1024 * 1024 = 5,242,880 bytes, the read-ahead allowed before reset.
     */
    private static final int MARK_POSITION = 5 * 1024 * 1024;

    /**
     * Returns the {@link com.bumptech.glide.load.ImageHeaderParser.ImageType} for the image in the given InputStream.
     * <p>
     * <p>The stream is reset to its marked position after each parser.
     */
    public static ImageHeaderParser.ImageType f(
            List<ImageHeaderParser> parsers, final InputStream is,
            final ArrayPool pool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        // Same wrapping and marking as the orientation path, so getType can reset between parsers.
        final InputStream stream = !is.markSupported() ? new RecyclableBufferedInputStream(is, pool) : is;
        stream.mark(MARK_POSITION);

        return h(
                parsers,
                new h() {
                    @Override
                    public ImageHeaderParser.ImageType a(ImageHeaderParser parser)
                            throws IOException {
                        try {
                            // Unlike the orientation path, getType is not given the pool.
                            return parser.getType(stream);
                        } finally {
                            stream.reset();
                        }
                    }
                });
    }

    /**
     * Returns the {@link com.bumptech.glide.load.ImageHeaderParser.ImageType} for the image in the given ByteBuffer.
     */
    public static ImageHeaderParser.ImageType g(
            List<ImageHeaderParser> parsers, final ByteBuffer byteBuffer)
            throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        return h(
                parsers,
                new h() {
                    @Override
                    public ImageHeaderParser.ImageType a(ImageHeaderParser parser)
                            throws IOException {
                        try {
                            return parser.getType(byteBuffer);
                        } finally {
                            // Rewinds so the next parser sees the whole buffer.
                            ByteBufferUtil.rewind(byteBuffer);
                        }
                    }
                });
    }

    /**
     * Detects the type from a file descriptor, opening a fresh pooled stream for each parser.
     */
    public static ImageHeaderParser.ImageType e(
            List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder rewinder,
            final ArrayPool pool) throws IOException {
        return h(
                parsers,
                new h() {
                    @Override
                    public ImageHeaderParser.ImageType a(ImageHeaderParser parser)
                            throws IOException {
                        RecyclableBufferedInputStream is = null;
                        try {
                            is = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), pool);
                            return parser.getType(is);
                        } finally {
                            if (is != null) {
                                is.release();
                            }
                            // Rewinds even on failure so the descriptor is left at the start.
                            rewinder.rewindAndGet();
                        }
                    }
                });
    }

    /**
     * Returns the first type that is not UNKNOWN, in list order. An empty list or no match gives
     * UNKNOWN, and a thrown exception stops the search.
     */
    public static ImageHeaderParser.ImageType h(
            List<ImageHeaderParser> parsers, h parser) throws IOException {
        // Returns the first type that any parser recognizes.
        for (int i = 0, size = parsers.size(); i < size; i++) {
            final ImageHeaderParser.ImageType type = parser.a(parsers.get(i));
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Type callback; returning UNKNOWN makes h move on to the next parser.
     */
    public interface h {
        ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;
    }
}
