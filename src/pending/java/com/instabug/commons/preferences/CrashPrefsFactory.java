/*
 * Supplies the crash SharedPreferences as a no-argument function, used as the lazy initializer in
 * CrashPreferenceProperty; it reads the app context and returns null when none is set.
 */
package com.instabug.commons.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Lambda;
import com.instabug.library.Instabug;
import com.instabug.library.internal.servicelocator.CoreServiceLocator;

import kotlin.jvm.functions.Function0;

final class CrashPrefsFactory extends Lambda implements Function0 {
    public static final CrashPrefsFactory INSTANCE = new CrashPrefsFactory();

    @Override
    public final SharedPreferences invoke() {
        Context applicationContext = Instabug.getApplicationContext();
        if (applicationContext != null) {
            return CoreServiceLocator.getInstabugSharedPreferences(applicationContext, "instabug_crash");
        }
        return null;
    }

    public CrashPrefsFactory() {
        // The 0 is the lambda's arity, matching Function0.
        super(0);
    }
}
