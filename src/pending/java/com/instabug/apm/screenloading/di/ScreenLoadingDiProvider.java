/*
 * Builds the parts of the screen loading feature from services held by the APM service locator. A
 * single process-wide manager is created lazily under the locator's shared lock and then cached.
 * Handlers, handler factories, validators and configs are built fresh on each call instead. Every
 * builder asks for the executor under the same name and passes on the locator's configuration
 * provider and logger. The manager is withheld on OS versions the feature does not support.
 */
package com.instabug.apm.screenloading.di;

import kotlin.jvm.internal.Intrinsics;
import com.instabug.apm.configuration.ApmConfigurationProvider;
import com.instabug.apm.configuration.ScreenLoadingConfig;
import com.instabug.apm.di.ApmServiceLocator;
import com.instabug.apm.di.ServiceLocatorLock;
import com.instabug.apm.logger.internal.InternalLogger;
import com.instabug.apm.sanitization.ScreenLoadingSanitizer;
import com.instabug.apm.screenloading.ScreenLoadingConfigImpl;
import com.instabug.apm.screenloading.UiLoadingHandlerFactory;
import com.instabug.apm.screenloading.handler.ScreenLoadingHandler;
import com.instabug.apm.screenloading.handler.ScreenLoadingHandlerFactory;
import com.instabug.apm.screenloading.manager.ScreenLoadingManager;
import com.instabug.apm.screenloading.manager.ScreenLoadingManagerImpl;
import com.instabug.apm.screenloading.repo.ScreenLoadingRepository;
import com.instabug.apm.screenloading.validator.NoopScreenLoadingValidator;
import com.instabug.apm.screenloading.validator.ScreenLoadingValidator;
import com.instabug.apm.cache.handler.uitrace.UiTraceCacheHandler;
import com.instabug.apm.uitrace.activitycallbacks.ActivityCallbackDispatcher;
import com.instabug.apm.uitrace.di.UiTraceDiProvider;
import com.instabug.library.BuildFieldsProvider;
import com.instabug.library.factory.ParameterizedFactory;
import com.instabug.library.settings.SettingsManager;

import java.util.concurrent.Executor;

/**
 * A provider for all components used in the screen loading feature.
 */
public final class ScreenLoadingDiProvider {

    /**
     * The private constructor leaves the public static instance as the only object, and getManager
     * uses it to reach the instance methods.
     */
    private ScreenLoadingDiProvider() {}

    /**
     * Volatile, so a manager published inside the lock is visible to threads that read it on the
     * fast path of getManager without taking the lock.
     */
    private static volatile ScreenLoadingManager cachedManager;

    public static final ScreenLoadingDiProvider instance = new ScreenLoadingDiProvider();

    /**
     * Builds a new manager from fresh helper objects plus the shared locator services. getManager
     * calls it at most once per successful creation, while it holds the lock.
     */
    private ScreenLoadingManager createManager() {
        ApmConfigurationProvider configurationProvider = ApmServiceLocator.getApmConfigurationProvider();
        Intrinsics.checkNotNullExpressionValue(configurationProvider, "getApmConfigurationProvider()");

        Executor screenLoadingSingleThreadExecutor = getScreenLoadingExecutor();
        Intrinsics.checkNotNullExpressionValue(screenLoadingSingleThreadExecutor, "screenLoadingSingleThreadExecutor");

        SettingsManager settingsManager = SettingsManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(settingsManager, "getInstance()");

        AppStateProvider appStateProvider = new AppStateProvider();

        BaseListViewAdapter baseListViewAdapter = new BaseListViewAdapter();

        // The dispatcher comes from the UI trace provider, so screen loading observes the same
        // activity callback source as UI traces.
        ActivityCallbackDispatcher activityCallbackDispatcher = UiTraceDiProvider.instance.getActivityCallbackDispatcher();

        ScreenLoadingRepository screenLoadingRepository = new ScreenLoadingRepository();

        UiTraceCacheHandler cacheHandler = ApmServiceLocator.getUiLoadingMetricCacheHandler();
        Intrinsics.checkNotNullExpressionValue(cacheHandler, "getUiLoadingMetricCacheHandler()");

        InternalLogger logger = ApmServiceLocator.getApmLogger();
        Intrinsics.checkNotNullExpressionValue(logger, "getApmLogger()");

        // A new ServiceLocatorLock object is handed to the manager. It is a separate object from
        // the Class lock that getManager synchronizes on.
        ServiceLocatorLock serviceLocatorLock = new ServiceLocatorLock();

        UiLoadingHandlerFactory uiLoadingHandlerFactory = new UiLoadingHandlerFactory();

        return new ScreenLoadingManagerImpl(
                configurationProvider,
                screenLoadingSingleThreadExecutor,
                settingsManager,
                appStateProvider,
                baseListViewAdapter,
                activityCallbackDispatcher,
                screenLoadingRepository,
                cacheHandler,
                logger,
                serviceLocatorLock,
                uiLoadingHandlerFactory
        );
    }

    /**
     * Uses double-checked locking. The first read of the cached manager avoids the lock once a
     * manager exists, and the second read inside the lock stops two threads from both creating
     * one. Returns null on unsupported OS versions. Because null is never cached, each later call
     * takes the lock and checks the version again.
     */
    public static ScreenLoadingManager getManager() {
        ScreenLoadingManager output = cachedManager;
        if (output == null) {
            // The lock is a Class object from the service locator, so this creation is serialized
            // with any other code that synchronizes on that same object.
            Class lock = ApmServiceLocator.getServiceLocatorLock();
            Intrinsics.checkNotNullExpressionValue(lock, "getServiceLocatorLock()");
            synchronized (lock) {
                output = cachedManager;
                if (output == null) {
                    ScreenLoadingDiProvider instance = ScreenLoadingDiProvider.instance;
                    // only create the manager instance if the OS version is supported
                    output = instance.isUnsupportedOsVersion() ? null : instance.createManager();
                    // Only a non-null manager is stored, which keeps the cache empty when the OS
                    // check fails.
                    if (output != null) {
                        cachedManager = output;
                    }
                }
            }
        }
        return output;
    }

    // region handler
    private Executor getScreenLoadingExecutor() {
        // Every builder in this provider asks for its executor under this one name.
        return ApmServiceLocator.getExecutor("screen-loading-executor");
    }

    /**
     * Whether the OS version is supported by the feature or not.
     * <p>
     * Currently, screen loading is supported on OS versions starting from API 16.
     *
     * @return true if OS version is unsupported, false otherwise.
     */
    private boolean isUnsupportedOsVersion() {
        // For example, a build version of 15 returns true and getManager yields null, while 16 or
        // higher returns false and the manager is created.
        return BuildFieldsProvider.INSTANCE.provideBuildVersion() < 16;
    }

    /**
     * Create a new screenLoading handler.
     *
     * @return a screenLoading handler
     */
    public ScreenLoadingHandler createHandler() {
        // A new handler is built on every call, so each caller owns its own trace state.
        ApmConfigurationProvider configurationProvider = ApmServiceLocator.getApmConfigurationProvider();
        Intrinsics.checkNotNullExpressionValue(configurationProvider, "getApmConfigurationProvider()");

        UiTraceCacheHandler cacheHandler = ApmServiceLocator.getUiLoadingMetricCacheHandler();
        Intrinsics.checkNotNullExpressionValue(cacheHandler, "getUiLoadingMetricCacheHandler()");

        Executor executor = getScreenLoadingExecutor();
        Intrinsics.checkNotNullExpressionValue(executor, "screenLoadingSingleThreadExecutor");

        InternalLogger logger = ApmServiceLocator.getApmLogger();
        Intrinsics.checkNotNullExpressionValue(logger, "getApmLogger()");

        return new ScreenLoadingHandler(
                configurationProvider,
                cacheHandler,
                executor,
                logger
        );
    }

    /**
     * The factory captures these dependencies once and passes them to every type handler it
     * creates later.
     */
    public ParameterizedFactory createHandlerFactory() {
        Executor executor = getScreenLoadingExecutor();
        Intrinsics.checkNotNullExpressionValue(executor, "screenLoadingSingleThreadExecutor");

        MainThreadHandlerProvider mainThreadHandlerProvider = new MainThreadHandlerProvider();

        ApmConfigurationProvider configurationProvider = ApmServiceLocator.getApmConfigurationProvider();
        Intrinsics.checkNotNullExpressionValue(configurationProvider, "getApmConfigurationProvider()");

        InternalLogger logger = ApmServiceLocator.getApmLogger();
        Intrinsics.checkNotNullExpressionValue(logger, "getApmLogger()");

        return new ScreenLoadingHandlerFactory(
                executor,
                mainThreadHandlerProvider,
                configurationProvider,
                logger
        );
    }
    // endregion

    // region validator

    public ScreenLoadingSanitizer createValidator() {
        // Returns the validator that checks against the configuration provider and logs through
        // the APM logger.
        ApmConfigurationProvider configurationProvider = ApmServiceLocator.getApmConfigurationProvider();
        Intrinsics.checkNotNullExpressionValue(configurationProvider, "getApmConfigurationProvider()");

        InternalLogger logger = ApmServiceLocator.getApmLogger();
        Intrinsics.checkNotNullExpressionValue(logger, "getApmLogger()");

        return new ScreenLoadingValidator(configurationProvider, logger);
    }

    public ScreenLoadingSanitizer createNoopValidator() {
        // Returns a validator variant that needs no dependencies.
        return new NoopScreenLoadingValidator();
    }
    // endregion

    public ScreenLoadingConfig createScreenLoadingConfig() {
        // A new config object is built on each call, wrapping the configuration provider and
        // logger.
        ApmConfigurationProvider configurationProvider = ApmServiceLocator.getApmConfigurationProvider();
        Intrinsics.checkNotNullExpressionValue(configurationProvider, "getApmConfigurationProvider()");

        InternalLogger logger = ApmServiceLocator.getApmLogger();
        Intrinsics.checkNotNullExpressionValue(logger, "getApmLogger()");

        return new ScreenLoadingConfigImpl(configurationProvider, logger);
    }
}
