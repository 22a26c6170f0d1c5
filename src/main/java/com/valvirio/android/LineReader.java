/*
 * Wraps a BufferedReader as a Kotlin Sequence whose iterator reads one line per readLine call, and
 * only when hasNext needs one. Every call to iterator builds a new iterator over the same reader,
 * so lines consumed by one iterator are gone for the next. The reader is never closed here.
 */
package com.valvirio.android;

import kotlin.sequences.Sequence;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;
import java.io.BufferedReader;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Lazily yields the lines of a BufferedReader.
 */
public final class LineReader implements Sequence {

    public final BufferedReader reader;

    public LineReader(BufferedReader reader) {
        // Fails fast on a null reader instead of failing later on the first read.
        Intrinsics.checkNotNullParameter(reader, "reader");
        this.reader = reader;
    }
    /**
     * Returns an iterator over the elements of BufferedReader, splitting by all line breaks.
     *
     * @return an iterator over the elements of BufferedReader
     */
    @Override
    public Iterator<String> iterator() {
        final class LineIterator implements Iterator<String>, KMappedMarker {
            /**
             * Read-ahead buffer: holds a line fetched by hasNext until next hands it out.
             */
            public String pending;
            /**
             * Set once readLine returns null, so later hasNext calls stop touching the reader.
             */
            public boolean exhausted;

            @Override
            public String next() {
                if (!hasNext())
                    throw new NoSuchElementException();
                String res = pending;
                // Clearing the buffer makes the next hasNext read a fresh line instead of
                // returning this one again.
                pending = null;
                Intrinsics.checkNotNull(res);
                return res;
            }

            @Override
            public boolean hasNext() {
                try {
                    // Reads only when nothing is buffered, so repeated hasNext calls never skip
                    // lines.
                    if (pending == null && !exhausted) {
                        pending = reader.readLine();
                        if (pending == null) {
                            exhausted = true;
                        }
                    }
                    return pending != null;
                } catch (Throwable thrown) {
                    // If readLine throws, pending stays null and exhausted stays false, so a later
                    // hasNext retries the read.
                    throw rethrow(thrown);
                }
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }

            // Rethrows checked exceptions (such as IOException) without declaring them.
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }

        }

        return new LineIterator();
    }

}
