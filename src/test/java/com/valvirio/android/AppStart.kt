package com.valvirio.android

import android.content.Context
import android.net.ConnectivityManager
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.work.impl.WorkManagerImpl
import com.valvirio.stub.device.AndroidKeyStoreProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * Starts the app as Android does at process start, on a device that is offline for the SDKs that
 * would report home (Sentry, Braze; the exchange stand-in is on loopback): it runs the manifest's
 * startup initializers, as Robolectric starts no provider by itself and keeps the record of what
 * ran (AppInitializer's, WorkManager's instance) from test to test.
 */
object AppStart {
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        ReflectionHelpers.setStaticField(AppInitializer::class.java, "sInstance", null)
        ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDefaultInstance", null)
        // The signed-in user's info, which a new process has not loaded yet.
        AppConfig.userInfo = null
        // The device's key store, which the platform installs at process start.
        AndroidKeyStoreProvider.install()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.valvirio.androidx-startup")
    }
}
