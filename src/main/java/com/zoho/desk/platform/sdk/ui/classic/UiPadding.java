/*
 * Holds four mutable edge paddings with value equality, so two instances with the same numbers
 * compare equal and hash alike. A five-argument constructor zeroes the edges selected by a bit
 * mask.
 */
package com.zoho.desk.platform.sdk.ui.classic;

/**
 * Padding values for the start, top, end and bottom edges.
 */
public final class UiPadding {
    public int start;
    public int top;
    public int end;
    public int bottom;

    public UiPadding() {
        // Mask 15 sets all four bits (1, 2, 4 and 8), so every edge is zeroed and the no-argument
        // instance is all zeros.
        this(0, 0, 0, 0, 15);
    }

    public UiPadding(int start, int top, int end, int bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }

    /**
     * Replaces each value whose bit is set in [mask] with 0.
     */
    public UiPadding(int start, int top, int end, int bottom, int mask) {
        this((mask & 1) != 0 ? 0 : start, (mask & 2) != 0 ? 0 : top, (mask & 4) != 0 ? 0 : end,
                (mask & 8) != 0 ? 0 : bottom);
    }

    @Override
    public boolean equals(Object obj) {
        UiPadding padding = obj instanceof UiPadding ? (UiPadding) obj : null;
        return padding != null &&
                start == padding.start &&
                end == padding.end &&
                top == padding.top &&
                bottom == padding.bottom;
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal paddings hash alike. For example, (1, 2,
        // 3, 4) gives ((1*31+2)*31+3)*31+4 = 31810.
        return ((start * 31 + top) * 31 + end) * 31 + bottom;
    }

    @Override
    public String toString() {
        return new StringBuilder("ZPlatformUIPadding(")
                .append("start = ").append(start).append(", ")
                .append("top = ").append(top).append(", ")
                .append("end = ").append(end).append(", ")
                .append("bottom = ").append(bottom).append(')')
                .toString();
    }
}
