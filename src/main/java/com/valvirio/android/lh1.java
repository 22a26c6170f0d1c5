package com.valvirio.android;

import java.io.File;

import kotlin.io.FilesKt;

/** Renamed kotlin.io.FilesKt: forwards to the real class. */
public final class lh1 {
    private lh1() {
    }

    public static String i(File file) {
        return FilesKt.getNameWithoutExtension(file);
    }
}
