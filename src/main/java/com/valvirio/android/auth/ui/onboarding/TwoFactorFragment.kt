/*
 * A bottom-sheet dialog that finishes a login by asking for a two-factor code. The email and
 * password come in as arguments and are copied into TwoFactorViewModel. The typed or pasted code
 * is checked for emptiness before login2Fa is called. The view model's live data then reports back
 * a result, a loading flag or an error. A successful result stores the credentials, posts a
 * TwoFactorEvent and queues navigation in pendingAction, which runs only when hideLoading next
 * executes.
 */
package com.valvirio.android.auth.ui.onboarding

import android.view.View
import androidx.core.os.bundleOf
import com.valvirio.android.AppConfig
import com.valvirio.android.BaseDialogFragment
import com.valvirio.android.BrowserLauncher
import com.valvirio.android.ErrorMessageEvent
import com.valvirio.android.ErrorResponse
import com.valvirio.android.EventBus
import com.valvirio.android.LoginCredentials
import com.valvirio.android.AppNavigator
import com.valvirio.android.TwoFactorEvent
import com.valvirio.android.TwoFactorFragmentBinding
import com.valvirio.android.argument
import com.valvirio.android.clipboardText
import com.valvirio.android.digitsOnly
import com.valvirio.android.onClick
import com.valvirio.android.showKeyboard
import com.valvirio.android.mvvm.common.view_model.TwoFactorViewModel
import com.valvirio.auth.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.koin.androidx.viewmodel.ext.android.viewModel

@Suppress("unused")
class TwoFactorFragment : BaseDialogFragment<TwoFactorFragmentBinding>() {

    override val dialogTitleResourceId: Int
        get() = -1

    override val enableDrag2Close: Boolean
        get() = false

    override val enableFullScreen: Boolean
        get() = false

    override val layoutResourceId: Int = R.layout.activity_two_fa

    override val isShowUnlockScreen: Boolean
        get() = false

    /**
     * Falls back to an empty string when the argument is absent, so the view model never receives
     * null.
     */
    private val savedUserName by argument("on_boarding_email", { "" })

    private val savedPassword by argument("on_boarding_password", { "" })

    private val twoFactorViewModel: TwoFactorViewModel by viewModel()

    // Runs once after the loading indicator is hidden
    private var pendingAction: (() -> Unit)? = null

    override fun onViewBindingCreated() {
        binding.apply {
            marginTop20PercentHeader()
            // Seeds the view model before any confirm tap, because login2Fa is started with no
            // parameters.
            twoFactorViewModel.observeUserName.value = savedUserName
            twoFactorViewModel.observePassword.value = savedPassword
            etTwoFactor.showKeyboard(requireActivity())
            txtPaste onClick {
                pasteTwoFactorFromClipboard()
            }

            btnResetTwoFa onClick {
                openResetTwoFaPage()
            }
            btnConfirm onClick {
                if (validateTwoFactorToken()) {
                    twoFactorViewModel.login2Fa()
                }
            }
        }
    }

    /**
     * Opens the sheet fully expanded; with enableDrag2Close off, it also cannot be dragged shut.
     */
    override fun BottomSheetBehavior<View>.initBehavior() {
        state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the keyboard is hidden each time the screen comes back to the
        // foreground.
        hideKeyboard()
    }

    private fun pasteTwoFactorFromClipboard() {
        // A missing activity or an empty clipboard both give an empty string, so pasting then
        // clears the field.
        val clipboardJson = activity?.clipboardText.orEmpty()
        binding.etTwoFactor.apply {
            setText(clipboardJson.digitsOnly)
            // Places the cursor after the pasted text.
            setSelection(length())
        }
    }

    private fun openResetTwoFaPage() {
        // The AUTH_TMP argument is read through a nullable Bundle; if it is missing, Kotlin string
        // interpolation inserts the text null into the query.
        BrowserLauncher.open(
            requireActivity(),
            "${AppConfig.getBaseUrl()}users/reset2fa?tmpid=${arguments?.getString("AUTH_TMP")}"
        )
    }

    private fun navigateToAuthBlank() {
        with(AppNavigator) {
            navigateTo(
                com.valvirio.R.id.action_login2FAFragment_to_authBlankFragment,
                bundleOf("on_boarding_auth_result" to "on_boarding_auth_setup")
            )
        }
    }

    override fun onExecuting(isExecuting: Boolean) {
        super.onExecuting(isExecuting)
        // Disables confirm while a request executes, so repeated taps cannot start parallel
        // logins.
        binding.btnConfirm.isEnabled = !isExecuting
    }

    override fun hideLoading() {
        super.hideLoading()
        // Clearing after the call makes a queued action fire at most once per assignment.
        pendingAction?.invoke()
        pendingAction = null
    }

    private fun validateTwoFactorToken(): Boolean {
        var isValid = true
        binding.apply {
            // Only null or empty is rejected; any non-empty text, even a single character, passes
            // and is left for the server to judge.
            if (twoFactorViewModel.observeTwoFactorToken.value.isNullOrEmpty()) {
                tilTwoFactor.error = getString(com.valvirio.R.string.general_text_required_field)
                isValid = false
            }
        }
        return isValid
    }

    override fun setupViewModel() {
        twoFactorViewModel.run {
            observeBaseViewModel(this)
            binding.viewModel = twoFactorViewModel

            mLogin2FaLiveData.observe(
                viewLifecycleOwner,
                {
                    onLoginResult(it)
                }
            )

            mLoginTwoFactorLoading.observe(
                viewLifecycleOwner,
                {
                    onLoadingChanged(it)
                }
            )

            twoFaError.observe(
                viewLifecycleOwner,
                {
                    onTwoFaError(it)
                }
            )
        }
    }

    private fun onLoginResult(data: LoginCredentials) {
        AppConfig.setLoginInProgress(false)
        // Uses the email and password returned in the result, not the ones read from the
        // arguments.
        twoFactorViewModel.secureLogin(data.email, data.password)
        hideKeyboard()
        postTwoFactorEvent()
        // Navigation is deferred so it happens after the loading indicator is dismissed; if
        // hideLoading never runs afterwards, no navigation occurs.
        pendingAction = { navigateToAuthBlank() }
        screenEventViewModel.apply {
            onLoginSuccess()
            onSessionStarted()
        }
    }

    private fun onLoadingChanged(isLoading: Boolean) {
        // Mirrors onExecuting, so the button also follows the view model's own loading flag.
        binding.btnConfirm.isEnabled = !isLoading
    }

    private fun onTwoFaError(errorResponse: ErrorResponse) {
        // A null message becomes an empty string before it reaches both the base handler and the
        // bus.
        val errorMsg = errorResponse.message.orEmpty()
        onError(errorResponse.code, errorMsg)
        showError(errorMsg)
    }

    private fun showError(errorMessage: String) {
        val event = ErrorMessageEvent(errorMessage)
        EventBus.post(event)
    }

    private fun postTwoFactorEvent() {
        EventBus.post(TwoFactorEvent())
    }
}
