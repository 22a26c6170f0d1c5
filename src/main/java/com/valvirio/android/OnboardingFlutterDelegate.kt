package com.valvirio.android

import android.os.Bundle
import com.valvirio.android.mvvm.common.firebase.FirebaseDomainViewModel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

/**
 * The channels of the Dart onboarding (sign-up, login, password reset), under the names the
 * onboarding screen gives them; each hands on to the home shell's channel that does the same work.
 * releaseChannels takes the handlers off again.
 */
interface OnboardingFlutterDelegate : MainFlutterChannel {
    companion object {
        private val CHANNELS = listOf(
            "SETTINGS_CHANNEL", "FIREBASE_CHANNEL", "HANDLE_CURRENT_ROUTE_CHANNEL", "ACCOUNT_BRIDGE", "MODEL_EVENTS"
        )
    }

    override fun resetValues() {}

    override fun goToBottomNav() {
        (this as BaseFlutterScreenFragment).reloadRoute("/onboarding")
    }

    fun setupPlatformChannel(messenger: BinaryMessenger) = setupSettingsChannel(messenger)

    fun setupEventChannel(
        firebaseViewModel: FirebaseDomainViewModel,
        screenEventViewModel: ScreenEventViewModel,
        messenger: BinaryMessenger,
    ) = setupFirebaseViewModel(firebaseViewModel, screenEventViewModel, messenger)

    fun setupNavigationChannel(messenger: BinaryMessenger) = (this as BaseFlutterScreenFragment).setupEngine(null, messenger)

    fun setupAuthChannel(messenger: BinaryMessenger) = setupAccountChannel(messenger)

    fun setupStorageChannel(messenger: BinaryMessenger) = setupModelEvents(messenger)

    fun releaseChannels() {
        val messenger = (this as BaseFlutterScreenFragment).currentBinaryMessenger() ?: return
        CHANNELS.forEach { MethodChannel(messenger, it).setMethodCallHandler(null) }
    }

    /** Calls onRoute with the route the arguments ask the onboarding to open, if any. */
    fun Bundle.observeArguments(onRoute: (String) -> Unit) {
        (this@OnboardingFlutterDelegate as BaseFlutterScreenFragment).handleRouteArguments(this, onRoute)
    }
}
