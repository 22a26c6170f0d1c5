package com.valvirio.android;

public interface IntCodeMapper extends ValueMapper {
    /**
     * Adds one int-to-int method on top of ValueMapper.
     */
    int resolveCode(int key);
}
