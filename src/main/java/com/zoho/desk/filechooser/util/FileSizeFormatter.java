/*
 * Formats a byte count as a decimal megabyte string ending in "MB".
 */
package com.zoho.desk.filechooser.util;

public abstract class FileSizeFormatter {
    public static String formatSizeInMb(long bytes) {
        // Integer division first drops leftover bytes, so 1234567 becomes 1234, then "1.234MB".
        return (((((bytes / 1000) * 1d) / 1000)) + "MB");
    }
}
