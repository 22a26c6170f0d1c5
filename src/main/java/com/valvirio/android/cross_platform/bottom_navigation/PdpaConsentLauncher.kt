/*
 * Decides whether to open the marketing consent screen on the Flutter side and, if so, sends the
 * user's email, phone and jurisdiction over a method channel. Before any check it refreshes the
 * cached email and phone in preferences at most once per minute.
 */
package com.valvirio.android.cross_platform.bottom_navigation

import com.valvirio.android.AppConfig
import com.valvirio.android.AppPreferences
import kotlin.jvm.internal.Lambda
import com.valvirio.android.data.remote.response.kyc.KYCStep
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import kotlin.math.abs

class PdpaConsentLauncher(
    private val messenger: BinaryMessenger?
) : Function0<Unit>, Lambda<Unit>(0) {

    override fun invoke() = launchConsent()

    fun launchConsent() {
        // With no signed-in user there is nothing to cache or show.
        val userInfo = AppConfig.currentUser() ?: return
        val timestamp = AppPreferences.preferences.getLong("TIME_PDPA_REFRESHING", 0L)

        // Only overwrite cache if stale (>60s) or absent
        if (timestamp == 0L || abs(System.currentTimeMillis() - timestamp) > 60_000) {
            AppPreferences.put("TIME_PDPA_REFRESHING", System.currentTimeMillis())
            AppPreferences.put("CACHED_PDPA_EMAIL", userInfo.email)
            AppPreferences.put("CACHED_PDPA_PHONE", userInfo.phone)
        }

        if (userInfo.isPdpaRequired == false || AppConfig.isPdpaDismissed()) return

        val kycStep = AppConfig.currentUserState()?.kycInfo()?.getKycStep()
        // The screen is offered only after KYC reaches FINISHED, and a missing user state or KYC
        // info gives null and stops here.
        if (kycStep != KYCStep.FINISHED) return

        val arguments = hashMapOf<String?, Any?>(
            "pdpa_email" to userInfo.email,
            "pdpa_phone" to userInfo.phone,
            "user_jurisdiction" to userInfo.jurisdiction
        )

        // With no messenger the channel call is skipped, though the cache update above has already
        // happened.
        messenger?.let {
            MethodChannel(it, "BOTTOM_NAV")
                .invokeMethod("METHOD_OPEN_MARKETING_CONSENT_SCREEN", arguments)
        }
    }
}
