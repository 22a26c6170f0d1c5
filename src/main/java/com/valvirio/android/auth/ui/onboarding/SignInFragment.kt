/*
 * Runs the email-and-password sign-in screen and the navigation out of it. Button clicks and field
 * focus changes validate input and post analytics events on the event bus. A valid form makes the
 * login view model start the login, and its outcome comes back through two live data streams
 * observed in setupViewModel. A successful response either forwards the credentials and temporary
 * auth value to the two-factor screen, or completes a secure login and moves to the auth result
 * screen. An error response is reported through onError and an error message event, and back
 * actions return to the cover fragment.
 */
package com.valvirio.android.auth.ui.onboarding

import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope

import com.valvirio.R as appR
import com.valvirio.auth.R
import com.valvirio.android.AnalyticsEventNames
import com.valvirio.android.AnalyticsTracker
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.ButtonClickEvent
import com.valvirio.android.ErrorMessageEvent
import com.valvirio.android.ErrorResponse
import com.valvirio.android.EventBus
import com.valvirio.android.EventSource
import com.valvirio.android.FormSourceEvent
import com.valvirio.android.FragmentSignInBinding
import com.valvirio.android.LoginResponse
import com.valvirio.android.LoginSuccessEvent
import com.valvirio.android.AppNavigator
import com.valvirio.android.NumberParser
import com.valvirio.android.ScreenTrackerInit
import com.valvirio.android.TwoFactorEvent
import com.valvirio.android.onClick
import com.valvirio.android.mvvm.common.view_model.LoginViewModel

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

class SignInFragment : BaseBindingFragment<FragmentSignInBinding>() {

    private val loginViewModel: LoginViewModel by viewModel()

    override val layoutResourceId get(): Int = R.layout.fragment_sign_in

    override val isShowUnlockScreen get(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenTrackerInit.init()
    }

    override fun onViewBindingCreated() {
        trackButtonClick("")
        with(binding) {
            setViewModel(loginViewModel)
            btnBack.onClick {
                // Pops back to the cover fragment rather than to the previous entry, matching
                // onCustomBackPresses.
                with(AppNavigator) { this@SignInFragment.popBackTo(appR.id.coverFragment) }
                trackButtonClick(AnalyticsEventNames.backButton)
            }
            btnSignIn.onClick {
                trackButtonClick(AnalyticsEventNames.signInButton)
                if (validateForm()) {
                    submitLogin()
                }
            }
            tvResetPassword.onClick {
                with(AppNavigator) {
                    this@SignInFragment.navigateTo(appR.id.action_signInFragment_to_resetPasswordFragment)
                }
                trackButtonClick(AnalyticsEventNames.resetPasswordButton)
            }
            txtSignUp.onClick {
                // Notifies the shared screen event view model and records the form source before
                // navigating to wallet creation.
                screenEventViewModel.onSignUpStarted()
                trackFormSource()
                with(AppNavigator) { this@SignInFragment.navigateTo(appR.id.createWalletFragment) }
                trackButtonClick(AnalyticsEventNames.signUpButton)
            }
            // Gaining focus clears the field's error and losing focus validates it again, so
            // errors appear as the user moves between fields.
            etEmail.setOnFocusChangeListener { _, gainFocus ->
                if (gainFocus) {
                    tilEmail.error = null
                } else {
                    validateEmail()
                }
            }
            etPassword.setOnFocusChangeListener { _, gainFocus ->
                if (gainFocus) {
                    tilPassword.error = null
                } else {
                    validatePassword()
                }
            }
        }
    }

    /**
     * Hardware back uses the same pop to the cover fragment as the back button and returns true.
     */
    override fun onCustomBackPresses(): Boolean {
        with(AppNavigator) { this@SignInFragment.popBackTo(appR.id.coverFragment) }
        return true
    }

    // Both validations always run so that every invalid field shows its error.
    private fun validateForm(): Boolean {
        val isValid = AtomicBoolean(true)

        // Arguments are evaluated before compareAndSet, so each check runs, and the flag can only
        // move from true to false. Example: an invalid email sets false, then a valid password's
        // compareAndSet(true, true) fails and false stays.
        isValid.compareAndSet(true, validateEmail())
        isValid.compareAndSet(true, validatePassword())

        return isValid.get()
    }

    private fun validateEmail(): Boolean {
        // The observed input is trimmed, so "  " becomes empty and gets the required-field error;
        // only non-blank text reaches the format check.
        val emailInput = loginViewModel.observeUserName.get()
            ?.trim()
            ?.toString()

        var isValid = true
        if (emailInput == null || emailInput.isBlank()) {
            binding.tilEmail.error = getString(appR.string.general_text_required_field)
            isValid = false
        } else if (!NumberParser.isValidEmail(emailInput)) {
            binding.tilEmail.error = getString(appR.string.sign_up_email_not_valid)
            isValid = false
        }
        return isValid
    }

    private fun validatePassword(): Boolean {
        // Because of trimming, a whitespace-only password counts as empty; no length or format
        // rule is applied.
        val passwordInput = loginViewModel.observePassword.get()
            ?.trim()?.toString()
        return if (passwordInput.isNullOrEmpty()) {
            binding.tilPassword.error = getString(appR.string.general_text_required_field)
            false
        } else true
    }

    override fun setupViewModel() {
        observeBaseViewModel(loginViewModel)
        loginViewModel.mLoginLiveData.observe(viewLifecycleOwner) {
            handleLoginResult(it)
        }
        loginViewModel.loginError.observe(viewLifecycleOwner) {
            handleLoginError(it)
        }
    }

    private fun handleLoginResult(
        it: LoginResponse
    ) {
        lifecycleScope.launch() {
            hideKeyboard()
            // When two-factor is required, the email, password and temporary auth value are passed
            // as arguments so the second-factor screen can finish the login.
            if (it.isTwoFactorRequired) {
                with(AppNavigator) {
                    this@SignInFragment.navigateTo(
                        appR.id.action_signInFragment_to_login2FAFragment,
                        bundleOf(
                            Pair("on_boarding_email", loginViewModel.getNormalizedEmail()),
                            Pair("on_boarding_password", loginViewModel.password),
                            Pair("AUTH_TMP", it.authTmp)
                        )
                    )
                }
            } else {
                // Without two-factor, the returned token is handed to secureLogin before the
                // success events fire and the auth result screen opens with its setup marker.
                loginViewModel.secureLogin(it.token, null)
                trackLoginSuccess()
                screenEventViewModel.onLoginSuccess()
                screenEventViewModel.onSessionStarted()
                with(AppNavigator) {
                    this@SignInFragment.navigateTo(
                        appR.id.action_signInFragment_to_authBlankFragment,
                        bundleOf(Pair("on_boarding_auth_result", "on_boarding_auth_setup"))
                    )
                }
            }
        }
    }

    private fun handleLoginError(it: ErrorResponse) {
        // A missing message becomes an empty string so onError and the error event both get
        // non-null text.
        val message = it.message ?: ""
        onError(it.code, message)
        showLoginError(message)
    }

    private fun submitLogin() {
        trackLoginStart()
        // Sets the analytics email from the normalized address before the login starts.
        AnalyticsTracker.setEmail(loginViewModel.getNormalizedEmail())
        loginViewModel.login()
    }

    private fun showLoginError(errorMessage: String) {
        EventBus.postToMain(ErrorMessageEvent(errorMessage))
    }

    private fun trackLoginStart() {
        EventBus.postToMain(TwoFactorEvent())
    }

    private fun trackLoginSuccess() {
        EventBus.postToMain(LoginSuccessEvent())
    }

    private fun trackButtonClick(buttonClicked: String) {
        // Each click event carries the current EventSource value along with the button's name.
        EventBus.postToMain(
            ButtonClickEvent(
                source = EventSource.get(),
                buttonClicked = buttonClicked
            )
        )
    }

    private fun trackFormSource() {
        val formSource = getString(appR.string.analytic_property_form_source_value_button)
        EventBus.postToMain(
            FormSourceEvent(
                formSource = formSource
            )
        )
    }
}
