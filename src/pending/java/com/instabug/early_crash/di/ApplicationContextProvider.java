/*
 * A shared function object that supplies Instabug's application context on each call, so the cache
 * directory factory can read the context only when it needs it.
 */
package com.instabug.early_crash.di;

import android.content.Context;

import com.instabug.library.Instabug;

import kotlin.jvm.functions.Function0;

final class ApplicationContextProvider implements Function0<Context> {
    public static final ApplicationContextProvider INSTANCE = new ApplicationContextProvider();

    @Override
    public Context invoke() {
        return Instabug.getApplicationContext();
    }
}
