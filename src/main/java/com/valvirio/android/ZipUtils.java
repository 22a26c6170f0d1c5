package com.valvirio.android;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.CRC32;
import java.util.zip.ZipException;

public abstract class ZipUtils {

    /**
     * Returns the central directory's size and offset taken from the end-of-central-directory
     * record.
     */
    public static ZipUtils.EocdRecord readEndOfCentralDirectory(RandomAccessFile file) throws IOException {
        /*
         * Scan back, looking for the End Of Central Directory field. If the zip file doesn't
         * have an overall comment (unrelated to any per-entry comments), we'll hit the EOCD
         * on the first try.
         */
        long scanOffset = file.length() - 22;
        // The record is 22 bytes long, so anything shorter cannot hold it. For example, a 100-byte
        // file starts the scan at offset 78.
        if (scanOffset < 0) {
            throw new ZipException(
                    "File too short to be a zip file: " + file.length());
        }

        // The archive comment can be at most 65535 bytes long.
        long stopOffset = scanOffset - 65536;
        if (stopOffset < 0) {
            stopOffset = 0;
        }

        final int endHeaderMagic = 0x06054b50;
        while (true) {
            file.seek(scanOffset);
            // The format stores values little-endian, but readInt reads big-endian, so the magic
            // is byte-swapped before comparing.
            if (file.readInt() == Integer.reverseBytes(endHeaderMagic)) {
                break;
            }

            scanOffset--;
            if (scanOffset < stopOffset) {
                throw new ZipException("End Of Central Directory signature not found");
            }
        }

        // Read the End Of Central Directory.

        // Pull out the information we need.
        file.skipBytes(2); // diskNumber.
        file.skipBytes(2); // diskWithCentralDir.
        file.skipBytes(2); // numEntries.
        file.skipBytes(2); // totalNumEntries.
        EocdRecord eocdRecord = new EocdRecord();
        // The mask turns the 32-bit field into an unsigned value, so sizes of 2 GiB and above stay
        // positive.
        eocdRecord.centralDirectorySize = Integer.reverseBytes(file.readInt()) & 0xffffffffL;
        eocdRecord.centralDirectoryOffset = Integer.reverseBytes(file.readInt()) & 0xffffffffL;
        return eocdRecord;
    }

    public static class EocdRecord {
        public long centralDirectorySize;
        public long centralDirectoryOffset;
    }

    /**
     * Checked exceptions are rethrown unwrapped, and the file is closed in every case.
     */
    public static long crcOfFile(File file){
        try{
            RandomAccessFile raf = new RandomAccessFile(file, "r");
            try{
                return computeCrc32(raf, readEndOfCentralDirectory(raf));
            }finally {
                raf.close();
            }
        }catch (Throwable e){
            throw rethrow(e);
        }
    }

    // Rethrows any throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception pass through without being declared.
        throw (T) thrown;
    }

    /**
     * Computes a CRC-32 over the central directory bytes only. Reads are capped at the remaining
     * size, so bytes past the directory are not included.
     */
    public static long computeCrc32(RandomAccessFile file, EocdRecord eocdRecord) throws IOException {
        CRC32 crc = new CRC32();
        long remaining = eocdRecord.centralDirectorySize;
        file.seek(eocdRecord.centralDirectoryOffset);

        byte[] buffer = new byte[16384];
        int trustedCount = (int) Math.min(buffer.length, remaining);
        int readCount = file.read(buffer, 0, trustedCount);

        // A file shorter than the recorded directory ends the loop at end of file, leaving a CRC
        // over the bytes that were read.
        while (readCount != -1) {
            crc.update(buffer, 0, readCount);
            remaining -= readCount;
            if (remaining == 0) {
                break;
            }
            readCount = file.read(buffer, 0, (int) Math.min(buffer.length, remaining));
        }
        return crc.getValue();
    }
}
