/*
 * Presents byte slices held in several arrays as one immutable byte string without joining them. A
 * shared directory maps logical positions to segments and to offsets inside them, and each reading
 * method walks the segments in order using it. Methods that need one contiguous array, such as
 * hex, base64, toString and transformed, first flatten a full copy, while digest, hashCode,
 * rangeEquals and write work segment by segment.
 */
package com.valvirio.android;

import java.security.MessageDigest;
import kotlin.jvm.internal.Intrinsics;

public final class SegmentedByteString extends ImmutableBytes {

    /**
     * Holds 2 × segments.length ints: the first half gives each segment's cumulative end position
     * in the logical string, the second half the start offset within that segment's array. For
     * segments A using 3 bytes from index 2 and B using 4 bytes from index 0, it is [3, 7, 2, 0],
     * giving size 7.
     */
    public final transient int[] directory;

    public final transient byte[][] segments;

    public SegmentedByteString(byte[][] segments, int[] directory) {
        // The superclass receives EMPTY's data, not these bytes; content is read from segments and
        // directory by the overrides here.
        super(ImmutableBytes.EMPTY.getData());
        this.segments = segments;
        this.directory = directory;
    }

    public final byte[][] getSegments() {
        return this.segments;
    }

    /**
     * Each segment contributes nextSegmentPos - segmentPos bytes taken from its start offset; with
     * the example directory this copies A[2..5) to result[0..3) and B[0..4) to result[3..7).
     */
    public byte[] copyBytes() {
        byte[] result = new byte[size()];
        int segmentCount = getSegments().length;
        int s = 0;
        int resultPos = 0;
        int segmentPos = 0;
        while (s < segmentCount) {
            int segmentOffset = getDirectory()[segmentCount + s];
            int nextSegmentPos = getDirectory()[s];
            byte[] segment = getSegments()[s];
            int byteCount = nextSegmentPos - segmentPos;
            ArrayHelpers.copyInto(segment, result, resultPos, segmentOffset, segmentOffset + byteCount);
            resultPos += byteCount;
            s++;
            segmentPos = nextSegmentPos;
        }
        return result;
    }

    public final ImmutableBytes flatten() {
        // Each call copies every byte, so hex, base64, toString and transformed pay for a full
        // copy on every call.
        return new ImmutableBytes(copyBytes());
    }

    @Override
    public String base64() {
        return flatten().base64();
    }

    @Override
    public ImmutableBytes digest(String algorithm) {
        try {
            Intrinsics.checkNotNullParameter(algorithm, "algorithm");
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            int segmentCount = getSegments().length;
            int s = 0;
            int segmentPos = 0;
            while (s < segmentCount) {
                int segmentOffset = getDirectory()[segmentCount + s];
                int nextSegmentPos = getDirectory()[s];
                messageDigest.update(getSegments()[s], segmentOffset, nextSegmentPos - segmentPos);
                s++;
                segmentPos = nextSegmentPos;
            }
            byte[] digestBytes = messageDigest.digest();
            Intrinsics.checkNotNull(digestBytes, "digestBytes");
            return new ImmutableBytes(digestBytes);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public byte[] toByteArray() {
        return copyBytes();
    }

    @Override
    public ImmutableBytes transformed() {
        return flatten().transformed();
    }

    @Override
    public int getSize() {
        // The last cumulative end equals the total length; with no segments the index is -1 and
        // the array access throws.
        return this.directory[this.segments.length - 1];
    }

    @Override
    public String hex() {
        return flatten().hex();
    }

    @Override
    public byte internalGet(int index) {
        RangeChecks.checkOffsetAndCount(this.directory[this.segments.length - 1], index, 1L);
        int segment = SegmentSearch.segmentFor(this, index);
        int segmentStart = segment == 0 ? 0 : this.directory[segment - 1];
        int[] dir = this.directory;
        byte[][] segs = this.segments;
        // With the example directory, index 5 lies in segment 1, whose logical start is 3, so the
        // byte read is B[5 - 3 + 0] = B[2].
        return segs[segment][(index - segmentStart) + dir[segment + segs.length]];
    }

    public final int[] getDirectory() {
        return this.directory;
    }

    @Override
    public boolean rangeEquals(int offset, ImmutableBytes other, int otherOffset, int byteCount) {
        Intrinsics.checkNotNullParameter(other, "other");
        // An out-of-range offset yields false instead of an exception; otherOffset is left to
        // other.rangeEquals to judge.
        if (offset < 0 || offset > size() - byteCount) {
            return false;
        }
        int endOffset = byteCount + offset;
        int segment = SegmentSearch.segmentFor(this, offset);
        int otherPos = otherOffset;
        while (offset < endOffset) {
            int segmentStart = segment == 0 ? 0 : this.directory[segment - 1];
            int[] dir = this.directory;
            int segmentSize = dir[segment] - segmentStart;
            int segmentOffset = dir[this.segments.length + segment];
            // Each pass compares only up to the end of the current segment or of the range; for
            // offset 2 and byteCount 3 in the example, it compares 1 byte of A at index 4, then 2
            // bytes of B from index 0.
            int count = Math.min(endOffset, segmentSize + segmentStart) - offset;
            if (!other.rangeEquals(otherPos, this.segments[segment], (offset - segmentStart) + segmentOffset, count)) {
                return false;
            }
            otherPos += count;
            offset += count;
            segment++;
        }
        return true;
    }

    @Override
    public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Unlike the overload above, this one also checks that the range fits in the other array
        // before comparing.
        if (offset < 0 || offset > size() - byteCount || otherOffset < 0 || otherOffset > other.length - byteCount) {
            return false;
        }
        int endOffset = byteCount + offset;
        int segment = SegmentSearch.segmentFor(this, offset);
        int otherPos = otherOffset;
        while (offset < endOffset) {
            int segmentStart = segment == 0 ? 0 : this.directory[segment - 1];
            int[] dir = this.directory;
            int segmentSize = dir[segment] - segmentStart;
            int segmentOffset = dir[this.segments.length + segment];
            int count = Math.min(endOffset, segmentSize + segmentStart) - offset;
            if (!RangeChecks.arrayRangeEquals(this.segments[segment], (offset - segmentStart) + segmentOffset, other, otherPos, count)) {
                return false;
            }
            otherPos += count;
            offset += count;
            segment++;
        }
        return true;
    }

    @Override
    public String toString() {
        return flatten().toString();
    }

    @Override
    public int hashCode() {
        int cached = getHashCache();
        // A cached 0 counts as not yet computed, so content whose hash is 0 is recomputed on each
        // call.
        if (cached != 0) {
            return cached;
        }
        int segmentCount = getSegments().length;
        int s = 0;
        int segmentPos = 0;
        int result = 1;
        while (s < segmentCount) {
            int segmentOffset = getDirectory()[segmentCount + s];
            int nextSegmentPos = getDirectory()[s];
            byte[] segment = getSegments()[s];
            int limit = (nextSegmentPos - segmentPos) + segmentOffset;
            for (int pos = segmentOffset; pos < limit; pos++) {
                // This is the same 31-based sequence as Arrays.hashCode over the logical bytes,
                // starting from 1.
                result = (result * 31) + segment[pos];
            }
            s++;
            segmentPos = nextSegmentPos;
        }
        setHashCache(result);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ImmutableBytes)) {
            return false;
        }
        ImmutableBytes bytes = (ImmutableBytes) other;
        // Sizes are compared first, then content through rangeEquals, so this can equal any
        // ImmutableBytes holding the same bytes, whatever its layout.
        return bytes.size() == size() && rangeEquals(0, bytes, 0, size());
    }

    @Override
    public void write(SegmentBuffer buffer, int offset, int byteCount) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        // Neither offset nor byteCount is range-checked here; the caller has to keep them within
        // size().
        int endOffset = offset + byteCount;
        int segment = SegmentSearch.segmentFor(this, offset);
        while (offset < endOffset) {
            int segmentStart = segment == 0 ? 0 : this.directory[segment - 1];
            int segmentSize = this.directory[segment] - segmentStart;
            int segmentOffset = this.directory[this.segments.length + segment];
            int count = Math.min(endOffset, segmentSize + segmentStart) - offset;
            int start = segmentOffset + (offset - segmentStart);
            byte[] data = this.segments[segment];
            // Shares the segment data with the buffer instead of copying it.
            BufferSegment newSegment = new BufferSegment(data, start, start + count, true, false);
            BufferSegment head = buffer.head;
            // An empty buffer gets the new segment as a one-element ring linked to itself;
            // otherwise the segment is pushed after the tail, which is head.prev in the circular
            // list.
            if (head == null) {
                newSegment.prev = newSegment;
                newSegment.next = newSegment;
                buffer.head = newSegment;
            } else {
                Checks.requireNonNullValue(head);
                BufferSegment tail = head.prev;
                Checks.requireNonNullValue(tail);
                tail.push(newSegment);
            }
            offset += count;
            segment++;
        }
        // The buffer's size grows once, by the whole byteCount, after all segments are linked.
        buffer.setSize(buffer.size() + byteCount);
    }

    /**
     * Erasure makes the cast unchecked, so any Throwable, checked or not, propagates without being
     * declared; the RuntimeException return type lets callers write throw at the call site.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
