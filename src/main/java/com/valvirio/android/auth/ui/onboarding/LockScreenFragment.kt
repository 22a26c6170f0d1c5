/*
 * Acts as a routing screen for the lock flow. Each time it resumes, it waits 500 ms and then opens
 * the fingerprint screen when auth is enabled, or the PIN screen otherwise. In both cases it
 * forwards the onboarding mode and any deep-link data. setupViewModel seeds deepLinkData from the
 * arguments. navigateNext replaces that value with a parsed ticker only when forceOpenDetail is
 * true, and onResume passes false.
 */
package com.valvirio.android.auth.ui.onboarding

import android.os.Bundle
import android.view.Window
import androidx.lifecycle.lifecycleScope
import com.valvirio.R
import com.valvirio.android.AppNavigator
import com.valvirio.android.BaseLockFragment
import com.valvirio.android.CheckoutKeys
import com.valvirio.android.DeepLinkParser
import com.valvirio.android.FragmentLockScreenBinding
import com.valvirio.android.ScreenTrackerInit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LockScreenFragment : BaseLockFragment<FragmentLockScreenBinding>() {

    private var deepLinkData: String? = null

    override fun Window.configureWindow() {
        setBackgroundDrawableResource(R.drawable.bg_pin_code)
    }

    /**
     * mode is passed on unchanged as on_boarding_auth_result for the next screen.
     */
    private fun navigateNext(mode: String?, forceOpenDetail: Boolean, cryptoTicker: String?) {
        val isAuthEnabled = CheckoutKeys.isAuthEnabled()

        // When forced, a null ticker clears deepLinkData to null instead of keeping the earlier
        // value.
        if (forceOpenDetail) {
            deepLinkData = cryptoTicker?.let { DeepLinkParser.parse(it) }
        }

        // if auth enabled go to the fingerprint screen.
        if (isAuthEnabled) {

            // Both branches build the same bundle, including EXTRAS_FROM_DEEP_LINK copied from
            // this screen's own arguments; only the destination differs.
            val bundle = Bundle().apply {
                putString("on_boarding_auth_result", mode)
                putString("DATA_FROM_DEEP_LINK", deepLinkData)
                putString("EXTRAS_FROM_DEEP_LINK", arguments?.getString("EXTRAS_FROM_DEEP_LINK"))
            }

            AppNavigator.navigate(this, R.id.fingerPrintFragment, bundle)

            // if auth not enabled
        } else {

            val bundle = Bundle().apply {
                putString("on_boarding_auth_result", mode)
                putString("DATA_FROM_DEEP_LINK", deepLinkData)
                putString("EXTRAS_FROM_DEEP_LINK", arguments?.getString("EXTRAS_FROM_DEEP_LINK"))
            }

            AppNavigator.navigate(this, R.id.pinFragment, bundle)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ScreenTrackerInit.init()
    }

    override fun onResume() {
        super.onResume()

        // The job is tied to the view lifecycle, so leaving before the 500 ms ends cancels the
        // pending navigation. A later resume schedules it again.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(500)
            navigateNext(getAuthResult(), false, null)
        }
    }

    /**
     * This screen has no unlock, setup or touch UI of its own, so these hooks stay empty.
     */
    override fun setupUnlockView() {
    }

    override fun initBiometrics() {
    }

    override fun setupSetupView() {
    }

    override fun setupTouchView() {
    }

    override val layoutResourceId get(): Int {
        // The layout comes from the auth module's R class rather than com.valvirio.R.
        return com.valvirio.auth.R.layout.activity_lock_screen
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    private fun getAuthResult(): String? {
        return arguments?.getString("on_boarding_auth_result")
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun setupViewModel() {
        deepLinkData = arguments?.getString("DATA_FROM_DEEP_LINK")
    }
}
