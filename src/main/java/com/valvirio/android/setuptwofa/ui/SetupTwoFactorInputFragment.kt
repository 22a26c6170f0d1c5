/*
 * Collects the verification code for step three of two-factor setup and reports the outcome. The
 * Next button asks the view model to enable 2FA, and the fragment watches mTwoFactorStatus. When
 * that status turns enabled, it posts a completed event, stores the setup flag and moves to the
 * success screen. Errors post a failed event and clear the code field, while keyboard visibility
 * drives a layout transition.
 */
package com.valvirio.android.setuptwofa.ui

import android.os.Bundle
import com.valvirio.android.hideKeyboard
import com.valvirio.android.AppPreferences
import com.valvirio.android.BaseFragment
import com.valvirio.android.EventBus
import com.valvirio.android.KeyboardVisibilityListener
import com.valvirio.android.AppNavigator
import com.valvirio.android.TwoFaSetUpCompletedEvent
import com.valvirio.android.TwoFaSetUpFailedEvent
import com.valvirio.android.onClick
import com.valvirio.android.setuptwofa.R
import com.valvirio.android.setuptwofa.databinding.FragmentSetupTwoFactorInputBinding
import com.valvirio.android.setuptwofa.di.getInjectFeatureModule
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class SetupTwoFactorInputFragment :
    BaseFragment<FragmentSetupTwoFactorInputBinding, SetupTwoFAViewModel>() {
    override val layoutResourceId = R.layout.fragment_setup_two_factor_input

    /**
     * Koin resolves the view model lazily on first access, so the feature module injection in
     * onCreate runs before any view code reads it.
     */
    override val mViewModel: SetupTwoFAViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getInjectFeatureModule()
    }

    override fun FragmentSetupTwoFactorInputBinding.initViews() {
        /*view*/
        btnBack.onClick {
            popBackStack()
        }
        btnNext.onClick {
            mViewModel.enable2Fa()
        }
        root.onClick {
            context?.let {
                it.hideKeyboard(root)
            }
        }

        // The observer is tied to the lifecycle, so a visible keyboard moves layoutMain to its end
        // state and a hidden one returns it to the start.
        KeyboardVisibilityListener.observe(activity, lifecycle) { isVisible ->
            val layoutMain = binding.layoutMain
            if (isVisible) {
                layoutMain.transitionToEnd()
            } else {
                layoutMain.transitionToStart()
            }
        }

        /*data binding*/
        viewModel = mViewModel
        // Appends a literal " 3" to the localized step label, giving "<label> 3".
        tvSubTitle.text = getString(com.valvirio.R.string.label_step) + " 3"
    }

    override fun SetupTwoFAViewModel.setupViewModel() {
        observeBaseViewModel(this)
        mViewModel.mTwoFactorStatus.observe(viewLifecycleOwner) {
            // The flag is nullable, so both null and false are ignored and only an explicit true
            // moves on.
            if (it.enabled == true) {
                trackTwoFaSetUpCompleted()
                // SetupTwoFactorIntroductionFragment reads this key to choose between its enabled
                // and disabled layouts.
                AppPreferences.put("Has_setup_two_factor", true)
                AppNavigator.navigate(
                    fragment = this@SetupTwoFactorInputFragment,
                    destinationId = R.id.actionSetupTwoFactorInputToEnableTwoFactorSucceeded,
                    args = arguments,
                    popUpTo = R.id.fragmentSetupTwoFactorIntroduction
                )
            }
        }
    }

    override fun onError(code: Int, error: String) {
        super.onError(code, error)
        trackTwoFaSetUpFailed()
        // Clearing the field after a failure means the user has to enter a new code before
        // retrying.
        binding.edtVerifyCode.setText("")
    }

    override val denyRunningUserAccess: Boolean
        get() = false

    private fun trackTwoFaSetUpCompleted() {
        EventBus.post(TwoFaSetUpCompletedEvent())
    }

    private fun trackTwoFaSetUpFailed() {
        EventBus.post(TwoFaSetUpFailedEvent())
    }
}
