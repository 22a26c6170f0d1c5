/*
 * Native account information screen. It binds the user's details, shows instructions for a blocked
 * email, and routes taps to password change, account management, the help article and email
 * unblocking. Data comes from the view model: setupViewModel registers the observers and then
 * starts fetchUserInfo, so each emitted UserInfo is rebound into the layout. Click handlers and
 * the KYC notice styling are applied once the view binding exists. A password-change dialog
 * reports back through a navigation result that triggers a success message.
 */
package com.valvirio.android.account.ui.information

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import androidx.core.view.isVisible
import com.valvirio.R as appR
import com.valvirio.account.R
import com.valvirio.android.AccountInformationViewModel
import com.valvirio.android.AccountScreenTracker
import com.valvirio.android.AppConfig
import com.valvirio.android.AppPreferences
import com.valvirio.android.BaseFragment2
import com.valvirio.android.FragmentAccountInformationBinding
import com.valvirio.android.AppNavigator
import com.valvirio.android.UserInfo
import androidx.core.content.ContextCompat
import com.valvirio.android.onClick
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountInformationFragment : BaseFragment2<FragmentAccountInformationBinding>() {

    private val mViewModel: AccountInformationViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tracking is done in onCreate rather than when the view is built, so it fires once per
        // fragment instance and not each time the view is recreated.
        AccountScreenTracker.track()
    }

    override fun setupViewModel() {
        observeBaseViewModel(mViewModel)
        // The key must match the one the password-change dialog sets. Only a true result shows the
        // message; false is ignored.
        getNavigationResult("account_password_change_password_result") { result: Boolean ->
            if (result) {
                screenEventViewModel.showMessage(
                    getString(appR.string.account_pass_changed_success))
            }
        }
        mViewModel.userInfo.observe(this) { userInfo ->
            showBlockedEmail(userInfo)
        }
        mViewModel.fetchUserInfo()
    }

    override fun onViewBindingCreated() {
        applyKycNoticeStyle()
        handleEvents()
    }

    override val layoutResourceId get(): Int = R.layout.fragment_account_information

    override val titleResId get(): Int = appR.string.setting_account_information

    /**
     * This runs from onViewBindingCreated because every handler needs the binding to exist.
     */
    private fun handleEvents() = with(binding) {
        txtChangePassword.onClick {
            checkTwoFactorAndNavigate()
        }

        tvReadInstructions.onClick {
            val url = "https://help.app.example/portal/en/kb/articles/not-receiving-app-emails"
            navigateToBaseWebViewFragment(
                getString(appR.string.general_valvirio_internal_support),
                url
            )
        }

        tvUnblockEmail.onClick {
            mViewModel.unblockEmail()
        }

        // Visibility follows the switch state directly in the view; the view model is not
        // involved.
        emailBlockedSwitch.setOnClickListener {
            groupEmailBlockedContainer.isVisible =
                emailBlockedSwitch.isChecked
        }

        txtManageMyAccount.onClick {
            with(AppNavigator) {
                this@AccountInformationFragment.navigateTo(appR.id.action_open_manage_account_fragment)
            }
        }
    }

    private fun checkTwoFactorAndNavigate() {
        with(AppNavigator) {
            // If the flag was never stored, it reads as false, so the user is sent to the
            // two-factor setup dialog and not to password change.
            if (AppPreferences.preferences.getBoolean("Has_setup_two_factor", false)) {
                this@AccountInformationFragment.navigateTo(appR.id.action_accountInformationFragment_to_accountChangePasswordDialogFragment)
            } else {
                this@AccountInformationFragment.navigateTo(appR.id.twoFactorRequiredSetupDialog)
            }
        }
    }

    private fun showBlockedEmail(userInfo: UserInfo?) {
        // A null UserInfo changes nothing, so the previously bound data stays on screen.
        userInfo?.apply {
            binding.setUserInfo(this)
            // The user's email is inserted into the instructions string. setTextViewHTML then
            // renders the text as HTML under the support title.
            val message = getString(appR.string.account_text_blocked_email_instructions, email)
            binding.tvBlockedEmailDescription.setTextViewHTML(
                getString(appR.string.general_valvirio_internal_support),
                message,
            )
        }
    }

    /**
     * Each style value is optional; a null value leaves that attribute as the layout defines it.
     */
    private fun applyKycNoticeStyle(): Unit = with(binding.kycNoticeView) {
        val style = AppConfig.KycNoticeStyle

        style.backgroundColorRes()?.let {
            val drawable = ContextCompat.getDrawable(context, appR.drawable.bg_notice_user_kyc)
            val color = ContextCompat.getColor(context, it)
            (drawable as? GradientDrawable)?.setColor(color)
            background = drawable
        }

        style.textColorRes()?.let {
            setTextColor(ContextCompat.getColor(context, it))
        }

        style.noticeText()?.let {
            text = it
        }
    }
}
