/*
 * Central lookup point for the crash feature: four object slots are Kotlin lazies filled by the
 * sibling factories, and the other getters either delegate to CommonsLocator or build a new object
 * per call. Lazy slots are created on first access and shared afterwards. getPrefs and
 * getNetworkManager depend on Instabug's application context and return null before it exists.
 * Preference properties created here read their store back through getPrefs.
 */
package com.instabug.crash.di;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import com.instabug.commons.di.CommonsLocator;
import com.instabug.crash.configurations.b;
import com.instabug.crash.configurations.f;
import com.instabug.crash.network.c;
import com.instabug.library.Instabug;
import com.instabug.library.SpansCacheDirectory;
import com.instabug.library.internal.servicelocator.CoreServiceLocator;
import com.instabug.library.internal.sharedpreferences.PreferencesProperty;
import com.instabug.library.util.threading.PoolProvider;
import com.instabug.library.visualusersteps.ReproConfigurationsProvider;

import java.util.List;
import java.util.concurrent.ExecutorService;

import kotlin.Lazy;
import kotlin.Pair;

public final class CrashServiceLocator {
    public static final CrashServiceLocator INSTANCE = new CrashServiceLocator();
    /**
     * Default Kotlin lazy is synchronized, so concurrent first calls still run each factory once
     * and all callers share one object.
     */
    private static final Lazy detectors = LazyKt.lazy(CrashDetectorsFactory.INSTANCE);
    private static final Lazy configurations = LazyKt.lazy(CrashConfigurationsFactory.INSTANCE);
    private static final Lazy settings = LazyKt.lazy(CrashSettingsFactory.INSTANCE);
    private static final Lazy configurationsProvider = LazyKt.lazy(CrashConfigProviderFactory.INSTANCE);

    private CrashServiceLocator() {
    }

    /**
     * Looks the instabug_crash preferences up again on each call instead of caching them, and
     * returns null until an application context exists.
     */
    public final SharedPreferences getPrefs() {
        Context appContext = Instabug.getApplicationContext();
        if (appContext != null) {
            return CoreServiceLocator.getInstabugSharedPreferences(appContext, "instabug_crash");
        }
        return null;
    }

    public static final List getDetectors() {
        return (List) detectors.getValue();
    }

    public static final b getConfigurations() {
        return (b) configurations.getValue();
    }

    public final f getConfigurationsProvider() {
        return (f) configurationsProvider.getValue();
    }

    /**
     * Backed by the settings lazy, which holds the e built by CrashSettingsFactory.
     */
    public static final com.instabug.crash.configurations.d getConfigurationsRepository() {
        return (com.instabug.crash.configurations.d) settings.getValue();
    }

    public static final ReproConfigurationsProvider getReproConfigurationsProvider() {
        return CommonsLocator.getConfigurationsProvider();
    }

    public static final com.instabug.commons.d getDetectorsRegistry() {
        return CommonsLocator.INSTANCE.getDetectorsListenersRegistry();
    }

    /**
     * Unlike the lazy getters, this builds a new object on every call.
     */
    public static final com.instabug.commons.configurations.d createCommonsConfigurations() {
        return new com.instabug.crash.configurations.a();
    }

    public static final SpansCacheDirectory getReproScreenshotsCacheDir() {
        return CommonsLocator.INSTANCE.getReproScreenshotsCacheDir();
    }

    /**
     * Builds a fresh manager per call from the CRASH single-thread networking executor, the c and
     * settings singletons and the app context; it returns null when there is no context, so
     * callers must check for null.
     */
    public static final com.instabug.crash.network.a getNetworkManager() {
        Context applicationContext = Instabug.getApplicationContext();
        if (applicationContext != null) {
            ExecutorService networkingSingleThreadExecutorService = PoolProvider.getNetworkingSingleThreadExecutorService("CRASH");
            Intrinsics.checkNotNullExpressionValue(networkingSingleThreadExecutorService, "getNetworkingSingleThrea\u2026e(IBGNetworkWorker.CRASH)");
            c networkHelper = c.a();
            Intrinsics.checkNotNullExpressionValue(networkHelper, "getInstance()");
            com.instabug.crash.settings.a crashSettings = com.instabug.crash.settings.a.a();
            Intrinsics.checkNotNullExpressionValue(crashSettings, "getInstance()");
            return new com.instabug.crash.network.b(networkingSingleThreadExecutorService, applicationContext, networkHelper, crashSettings);
        }
        return null;
    }

    /**
     * The pair's first element must be the String key; the second is passed through as the value,
     * and the property resolves its store through getPrefs.
     */
    public final PreferencesProperty createPreferencesProperty(Pair keyValue) {
        Intrinsics.checkNotNullParameter(keyValue, "keyValue");
        return new CrashPreferenceProperty((String) keyValue.getFirst(), keyValue.getSecond());
    }
}
