/*
 * A single access point that wires the early-crash pieces together. The cache handler and both
 * configuration objects are built lazily and then shared, while syncers, uploaders, mappers and
 * network managers are built fresh on each call. Every syncer and uploader it returns shares the
 * one lazy cache, so deletes made by uploads affect what later syncs read. Syncers get a
 * synchronous network uploader and a single-thread networking executor fetched under the key
 * "CRASH".
 */
package com.instabug.early_crash.di;

import android.app.Application;
import android.content.Context;

import kotlin.LazyKt;
import com.instabug.commons.configurations.DiagnosticsConfigHandler;
import com.instabug.commons.di.CommonsLocator;
import com.instabug.crash.settings.CrashSettings;
import com.instabug.early_crash.caching.CacheHandler;
import com.instabug.early_crash.configurations.EarlyCrashConfigurations;
import com.instabug.early_crash.model.CrashMetadataCallbackMapper;
import com.instabug.early_crash.model.CrashMetadataMapper;
import com.instabug.early_crash.network.AsyncCrashUploader;
import com.instabug.early_crash.network.CachedCrashSyncer;
import com.instabug.early_crash.network.CrashSyncer;
import com.instabug.early_crash.network.CrashUploader;
import com.instabug.early_crash.network.EarlyCrashRequestFactory;
import com.instabug.early_crash.network.NetworkCrashUploader;
import com.instabug.early_crash.network.RecentCrashSyncer;
import com.instabug.library.factory.ParameterizedFactory;
import com.instabug.library.internal.contentprovider.InstabugApplicationProvider;
import com.instabug.library.map.Mapper;
import com.instabug.library.networkv2.NetworkManager;
import com.instabug.library.settings.SettingsManager;
import com.instabug.library.util.threading.PoolProvider;

import java.util.concurrent.ExecutorService;

import kotlin.Lazy;

public final class EarlyCrashLocator {
    public static final EarlyCrashLocator INSTANCE = new EarlyCrashLocator();
    /**
     * Kotlin's lazy uses synchronized initialization by default, so concurrent first calls still
     * create a single cache handler.
     */
    private static final Lazy cacheHandlerLazy = LazyKt.lazy(CacheHandlerFactory.INSTANCE);
    private static final Lazy earlyCrashConfigurationsLazy = LazyKt.lazy(EarlyCrashConfigurationsFactory.INSTANCE);
    /**
     * The factory behind this lazy reads earlyCrashConfigurationsLazy, so the first call to
     * getCommonsConfigurations also builds the early-crash configurations.
     */
    private static final Lazy configurationsLazy = LazyKt.lazy(ConfigurationsFactory.INSTANCE);

    private EarlyCrashLocator() {}

    private ExecutorService createNetworkExecutor() {
        return PoolProvider.getNetworkingSingleThreadExecutorService("CRASH");
    }

    private ParameterizedFactory createRequestFactory() {
        return new EarlyCrashRequestFactory(SettingsManager.getInstance());
    }

    /**
     * Each call creates a new NetworkManager and request factory, but the cache handler is the
     * shared lazy one.
     */
    private CrashUploader createSynchronousUploader() {
        CacheHandler cacheHandler = getCacheHandler();
        ParameterizedFactory requestFactory = createRequestFactory();
        NetworkManager networkManager = new NetworkManager();
        CrashSettings crashSettings = CrashSettings.getInstance();
        return new NetworkCrashUploader(cacheHandler, requestFactory, networkManager, crashSettings);
    }

    public void initialize(Context context) {
        Context appContext = context.getApplicationContext();
        // The provider is initialized only when the application context is an Application
        // instance; otherwise this call does nothing.
        if (appContext instanceof Application) {
            InstabugApplicationProvider.init((Application) appContext);
        }
    }

    public CacheHandler getCacheHandler() {
        return (CacheHandler) cacheHandlerLazy.getValue();
    }

    public DiagnosticsConfigHandler getCommonsConfigurations() {
        // The config handler built by ConfigurationsFactory is returned through the diagnostics
        // handler type.
        return (DiagnosticsConfigHandler) configurationsLazy.getValue();
    }

    public EarlyCrashConfigurations getEarlyCrashConfigurations() {
        return (EarlyCrashConfigurations) earlyCrashConfigurationsLazy.getValue();
    }

    public Mapper getMetadataMapper() {
        return new CrashMetadataCallbackMapper();
    }

    /**
     * Returns a syncer that uploads every cached crash in the background and passes the metadata
     * of each crash sent to the commons crash-sent callback.
     */
    public CrashSyncer createCrashSender() {
        return new CachedCrashSyncer(
                getCacheHandler(),
                createSynchronousUploader(),
                createNetworkExecutor(),
                new CrashMetadataMapper(),
                CommonsLocator.getCrashMetadataCallback());
    }

    public CrashSyncer createRecentCrashSyncer() {
        return new RecentCrashSyncer(
                getCacheHandler(),
                createSynchronousUploader(),
                createNetworkExecutor(),
                3L);
    }

    public CrashUploader createAsyncUploader() {
        // Network work is moved onto the executor, so the caller gets a Future in place of the
        // handling runnable.
        return new AsyncCrashUploader(createSynchronousUploader(), createNetworkExecutor());
    }
}
