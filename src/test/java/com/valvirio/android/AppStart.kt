package com.valvirio.android

import android.os.Looper
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.work.impl.WorkManagerImpl
import com.valvirio.stub.device.AndroidKeyStoreProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * Starts the app as Android does at process start, on a device with a network (the stand-ins are on loopback; the
 * SDKs that would report home get no answer): it runs the manifest's startup initializers, as Robolectric starts no
 * provider by itself, and clears what a new process has not made yet but Robolectric keeps from test to test
 * (AppInitializer's and WorkManager's instances, the feature modules' lazy loaders).
 */
object AppStart {
    /** The program's feature-module loaders (`by lazy`: once per process), with what each runs. */
    private val moduleLoaders: Map<Lazy<*>, Any> = listOf(
        "com.valvirio.android.pricealert.di.LoadFeatureModuleKt" to "injectFeatureModule\$delegate",
        "com.valvirio.android.setuptwofa.di.LoadFeatureModuleKt" to "injectFeatureModule\$delegate",
        "com.valvirio.android.recurring.base.LoadRecurringModuleKt" to "injectRecurringModule\$delegate",
        "com.valvirio.android.trade.LoadTradeFeatureModuleKt" to "injectTradeModuleLazy",
        "com.valvirio.android.AppInitializer" to "modules\$delegate",
    ).associate { (type, field) ->
        val loader = ReflectionHelpers.getStaticField<Lazy<*>>(Class.forName(type), field)
        loader to checkNotNull(ReflectionHelpers.getField<Any>(loader, "initializer")) { "$type loaded its modules before the start" }
    }

    fun run() {
        ReflectionHelpers.setStaticField(AppInitializer::class.java, "sInstance", null)
        ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDefaultInstance", null)
        val unset = ReflectionHelpers.getStaticField<Any>(Class.forName("kotlin.UNINITIALIZED_VALUE"), "INSTANCE")
        moduleLoaders.forEach { (loader, initializer) ->
            ReflectionHelpers.setField(loader, "_value", unset)
            ReflectionHelpers.setField(loader, "initializer", initializer)
        }
        // The signed-in user's info, which a new process has not loaded yet, and the session's consent notice.
        AppConfig.userInfo = null
        AppConfig.setConsentShown(false)
        // The exchange's currencies, which a new process has not fetched yet.
        ReflectionHelpers.getField<MutableMap<*, *>>(CoinRepository.getInstance(), "currencies").clear()
        // The device's key store, which the platform installs at process start.
        AndroidKeyStoreProvider.install()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.valvirio.androidx-startup")
    }

    /** Runs [block] to its end while the main looper runs, which gets the app's network answers on a device. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun <T> await(block: suspend CoroutineScope.() -> T): T {
        val result = CoroutineScope(Dispatchers.Unconfined).async(block = block)
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return result.getCompleted()
    }
}
