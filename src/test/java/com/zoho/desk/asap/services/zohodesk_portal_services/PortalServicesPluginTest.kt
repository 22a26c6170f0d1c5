/*
 * Drives the plugin through a Flutter engine's Dart executor. While attached, the plugin answers
 * getPlatformVersion with the Android release and reports any other method as not implemented.
 * After it detaches, the same call no longer gets the release.
 */
package com.zoho.desk.asap.services.zohodesk_portal_services

import android.os.Build
import org.robolectric.RuntimeEnvironment
import io.flutter.embedding.engine.FlutterEngineGroup
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PortalServicesPluginTest {

    /** Records the one reply a Dart call gets. */
    private class Reply : MethodChannel.Result {
        /**
         * Starts as "none", so an assertion can tell a call that got no reply from one that
         * succeeded with null.
         */
        var value: Any? = "none"

        override fun success(result: Any?) { value = result }

        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { value = "error $errorCode" }

        override fun notImplemented() { value = "notImplemented" }
    }

    @Test
    fun dartCallsReachThePluginWhileAttachedAndAreAnswered() {
        val context = RuntimeEnvironment.getApplication()
        val engine = FlutterEngineGroup(context).createAndRunEngine(context, DartExecutor.DartEntrypoint.createDefault(), "/")
        val binding = FlutterPlugin.FlutterPluginBinding(engine.dartExecutor)
        val plugin = PortalServicesPlugin()
        plugin.onAttachedToEngine(binding)

        val version = Reply()
        // invokeFromDart sends the call on the named channel as though Dart had made it, and the
        // reply is recorded in version.
        engine.dartExecutor.invokeFromDart("zohodesk_portal_services", "getPlatformVersion", null, version)
        assertEquals("Android " + Build.VERSION.RELEASE, version.value)

        val unknown = Reply()
        engine.dartExecutor.invokeFromDart("zohodesk_portal_services", "getSomethingElse", null, unknown)
        assertEquals("notImplemented", unknown.value)

        plugin.onDetachedFromEngine(binding)
        val detached = Reply()
        engine.dartExecutor.invokeFromDart("zohodesk_portal_services", "getPlatformVersion", null, detached)
        // After detaching, the version call is answered as not implemented instead of with the
        // Android release.
        assertEquals("notImplemented", detached.value)
    }
}
