package com.valvirio.android

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.valvirio.R
import com.valvirio.android.data.flutter_model.EnvironmentData
import com.valvirio.android.data.flutter_model.EnvironmentType
import com.valvirio.android.data.flutter_model.HandleWebviewKey
import com.valvirio.android.mvvm.common.firebase.FirebaseDomainViewModel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

/**
 * The channels of the Dart home shell besides BOTTOM_NAV: the user's data, remote config, the
 * environment and auto-lock settings, web links, the account tab, the screen's lifecycle and its
 * analytics destination.
 */
interface MainFlutterChannel {

    /** Clears what the screen keeps, when it is destroyed. */
    fun resetValues()

    /** Shows the home shell's own route again. */
    fun goToBottomNav()

    /** Dart asks for the signed-in user's data and KYC status, as JSON. */
    fun setupModelEvents(messenger: BinaryMessenger) {
        MethodChannel(messenger, "MODEL_EVENTS").setMethodCallHandler { call, result ->
            when (call.method) {
                "GET_USER_INFO" -> result.success(Gson().toJson(UserSession.userInfo))
                "GET_KYC_STATUS" -> result.success(Gson().toJson(UserSession.kycStatus))
                else -> result.notImplemented()
            }
        }
    }

    /** Dart asks for the remote config and feature flags to be fetched anew. */
    fun setupFirebaseViewModel(
        firebaseDomainViewModel: FirebaseDomainViewModel,
        screenEventViewModel: ScreenEventViewModel,
        messenger: BinaryMessenger,
    ) {
        MethodChannel(messenger, "FIREBASE_CHANNEL").setMethodCallHandler { call, result ->
            when (call.method) {
                "FETCH_APP_CONFIG" -> firebaseDomainViewModel.fetchAppConfig()
                "FETCH_FEATURE_FLAG" -> firebaseDomainViewModel.fetchFeatureFlag()
                else -> return@setMethodCallHandler result.notImplemented()
            }
            result.success(true)
        }
    }

    /** Dart opens web links natively. */
    fun setupOtherChannel(messenger: BinaryMessenger) {
        MethodChannel(messenger, HandleWebviewKey.HANDLE_WEBVIEW_KEY_CHANNEL).setMethodCallHandler { call, result ->
            if (call.method == HandleWebviewKey.HANDLE_WEBVIEW_KEY_ID) {
                openBannerLink(call.arguments.toString())
                result.success(true)
            } else {
                result.notImplemented()
            }
        }
    }

    /** Dart asks for the environment it runs against and the auto-lock mode. */
    fun setupSettingsChannel(messenger: BinaryMessenger) {
        MethodChannel(messenger, "SETTINGS_CHANNEL").setMethodCallHandler { call, result ->
            when (call.method) {
                EnvironmentType.METHOD_PASS_ENV -> {
                    val current = EnvironmentConfig.current
                    result.success(
                        Gson().toJson(
                            EnvironmentData(EnvironmentType.convertValue(current.environmentName), current.baseUrl)
                        )
                    )
                }
                EnvironmentType.METHOD_PASS_AUTO_LOCK_OPTION ->
                    result.success(AppPreferences.getInt("LOCK_SCREEN_MODE", null) ?: 0)
                else -> result.notImplemented()
            }
        }
    }

    /** The account tab drawn by Dart: its KYC entry and its way back. */
    fun setupAccountChannel(messenger: BinaryMessenger) {
        MethodChannel(messenger, "ACCOUNT_BRIDGE").setMethodCallHandler { call, result ->
            when (call.method) {
                "ACCOUNT_NAVIGATE_TO_KYC_FLOW" ->
                    AppNavigator.navigate(this as Fragment, R.id.newFlowKYCFlutter)
                "BACK_TO_ACCOUNT_TAB" -> goToBottomNav()
                else -> return@setMethodCallHandler result.notImplemented()
            }
            result.success(null)
        }
    }

    /** Tells Dart each lifecycle event of the screen. */
    fun setupLifecycleChannel(owner: LifecycleOwner, messenger: BinaryMessenger?) {
        val channel = MethodChannel(messenger ?: return, "LIFECYCLE_CHANNEL")
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            channel.invokeMethod("LIFECYCLE_EVENT", event.name)
        })
    }

    /** Dart asks for the analytics name of the screen it is drawn in. */
    fun setupDestinationChannel(
        owner: LifecycleOwner,
        messenger: BinaryMessenger?,
        destinationName: String,
        screenEventViewModel: ScreenEventViewModel,
    ) {
        MethodChannel(messenger ?: return, "DESTINATION_CHANNEL").setMethodCallHandler { call, result ->
            if (call.method == "GET_DESTINATION_NAME") result.success(destinationName) else result.notImplemented()
        }
    }

    /** A banner or web link opens outside the app. */
    fun openBannerLink(link: String) {
        (this as Fragment).startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }
}

/** Sends the signed-in user's data to the Dart side, which shows it. */
fun syncUserInfoChannel(messenger: BinaryMessenger?) {
    messenger?.let {
        MethodChannel(it, "MODEL_EVENTS").invokeMethod("SYNC_USER_INFO", Gson().toJson(UserSession.userInfo))
    }
}
