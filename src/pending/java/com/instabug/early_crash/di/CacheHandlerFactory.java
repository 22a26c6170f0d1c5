/*
 * Builds the file-backed crash cache on top of a directory factory fed by the context and
 * attachment-directory providers. EarlyCrashLocator wraps it in a Lazy, so it runs once, on the
 * first cache lookup.
 */
package com.instabug.early_crash.di;

import com.instabug.early_crash.caching.EarlyCrashDirectory;
import com.instabug.early_crash.caching.EarlyCrashFileCache;

import kotlin.jvm.functions.Function0;

final class CacheHandlerFactory implements Function0<EarlyCrashFileCache> {
    public static final CacheHandlerFactory INSTANCE = new CacheHandlerFactory();

    @Override
    public EarlyCrashFileCache invoke() {
        return new EarlyCrashFileCache(
                new EarlyCrashDirectory.Factory(
                        ApplicationContextProvider.INSTANCE,
                        AttachmentDirectoryProvider.INSTANCE));
    }
}
