/*
 * Glide decoder that turns a File source into a FileResource wrapping that same file, without
 * reading it. The untyped overrides cast the source to File and forward to the typed overloads.
 */
package com.valvirio.android;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.file.FileResource;
import java.io.File;

public class FileModelLoader implements ResourceDecoder {

    @Override
    public Resource decode(Object source, int width, int height, Options options) {
        // A source that is not a File throws ClassCastException here instead of being declined; a
        // null passes the cast.
        return decode((File) source, width, height, options);
    }

    @Override
    public boolean handles(Object source, Options options) {
        return handles((File) source, options);
    }

    public Resource decode(File file, int width, int height, Options options) {
        return new FileResource(file);
    }

    public boolean handles(File file, Options options) {
        // Accepts every file, including ones that don't exist.
        return true;
    }
}
