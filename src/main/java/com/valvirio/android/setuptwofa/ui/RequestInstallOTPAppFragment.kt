/*
 * The first step of two-factor setup, which asks the user to install an authenticator app. A tap
 * on the logo opens Google Authenticator by its package name. Next passes this fragment's own
 * arguments, unchanged, to the setup screen.
 */
package com.valvirio.android.setuptwofa.ui

import android.util.Log
import androidx.core.text.parseAsHtml
import com.valvirio.R as appR
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.BrowserLauncher
import com.valvirio.android.onClick
import com.valvirio.android.setuptwofa.R
import com.valvirio.android.setuptwofa.databinding.FragmentRequestInstallOtpAppBinding

class RequestInstallOTPAppFragment : BaseBindingFragment<FragmentRequestInstallOtpAppBinding>() {
    override val layoutResourceId: Int = R.layout.fragment_request_install_otp_app

    override fun onViewBindingCreated() {
        binding.btnBack.onClick {
            popBackStack()
        }

        binding.ivGoogleAuthenticator.onClick {
            BrowserLauncher.openApp(activity, "com.google.android.apps.authenticator2")
        }

        binding.btnNext.onClick {
            // If navigate throws, for example because the action is not valid from the current
            // destination, the error is logged and the user stays on this screen.
            try {
                navController
                    .navigate(
                        R.id.actionRequestInstallOTPAppToSetupTwoFactor,
                        arguments
                    )
            } catch (ex: Exception) {
                Log.e("RequestInstallOTPAppFragment", "RequestInstallOTPAppFragment ex= $ex", ex)
            }
        }

        binding.tvSubContent.text = getString(appR.string.twofa_tap_next_button).parseAsHtml()
        // The step label is the localized word followed by a literal " 1".
        binding.tvSubTitle.text = "${getString(appR.string.label_step)} 1"
    }

    override fun setupViewModel() {
    }
}
