/*
 * Builds a CacheKey from every input that describes a load: model, signature, target width and
 * height, transformations, resource and transcode classes, and options. The values are passed
 * unchanged and in the same order to the CacheKey constructor, and no logic is added.
 */
package com.valvirio.android;

import java.util.Map;

public class CacheKeyFactory {
    public CacheKey buildKey(
        Object model, 
        SignatureKey signature, 
        int width, 
        int height,
        Map transformations, 
        Class resourceClass, 
        Class transcodeClass, 
        LoadOptions options) {
        return new CacheKey(model,
                signature,
                width,
                height,
                transformations,
                resourceClass,
                transcodeClass,
                options);
    }
}
