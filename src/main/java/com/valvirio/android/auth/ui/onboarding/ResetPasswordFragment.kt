/*
 * Shows a full-screen dialog where the user requests a password reset by email. The send button
 * first checks the normalized email from the view model. A blank or malformed email puts an error
 * on the email field; a valid one lets the view model send the request. The result arrives later
 * through the view model's live data, which shows a confirmation message and closes the screen.
 */
package com.valvirio.android.auth.ui.onboarding

import android.os.Bundle

import com.valvirio.R as appR
import com.valvirio.auth.R
import com.valvirio.android.ApiMessage
import com.valvirio.android.BaseDialogFragment
import com.valvirio.android.FragmentResetPasswordBinding
import com.valvirio.android.NumberParser
import com.valvirio.android.ResetPasswordViewModel
import com.valvirio.android.ScreenTrackerInit
import com.valvirio.android.ScreenUtils
import com.valvirio.android.onClick

import org.koin.androidx.viewmodel.ext.android.viewModel

class ResetPasswordFragment : BaseDialogFragment<FragmentResetPasswordBinding>() {

    private val viewModel: ResetPasswordViewModel by viewModel()

    override val layoutResourceId get(): Int = R.layout.fragment_reset_password

    override val enableFullScreen get(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenTrackerInit.init()
    }

    /**
     * Uses the display height as the full-screen height, or 0 when the fragment has no context.
     */
    override fun onGetPeckHeightFullScreen(): Int {
        return context?.let {
            ScreenUtils.getDisplayHeight(it)
        } ?: 0
    }

    override fun onViewBindingCreated() {
        with(binding) {
            btnBack.onClick {
                popBackStack()
            }
            btnSend.onClick {
                if (isEmailValid()) {
                    viewModel.send()
                }
            }
            setViewModel(viewModel)
        }
    }

    override fun setupViewModel() {
        observeBaseViewModel(viewModel)
        viewModel.liveData.observe(viewLifecycleOwner) {
            showResetResult(it)
        }
    }

    private fun showResetResult(message: ApiMessage?) {
        // Null emissions are ignored; any non-null message counts as success, whatever its
        // content.
        message ?: return
        screenEventViewModel.showMessage(resources.getString(appR.string.reset_message))
        popBackStack()
    }

    /**
     * Blank input is checked first, so an empty field gets the required-field message rather than
     * the invalid-format one.
     */
    private fun isEmailValid(): Boolean {
        val email = viewModel.getNormalizedEmail()
        return when {
            email.isBlank() -> {
                binding.tilEmail.error = getString(appR.string.general_text_required_field)
                return false
            }
            !NumberParser.isValidEmail(email) -> {
                binding.tilEmail.error = getString(appR.string.forget_password_invalid_email)
                return false
            }
            else -> {
                return true
            }
        }
    }
}
