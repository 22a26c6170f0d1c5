/*
 * Builds the account screen, which shows a list of account menu rows and a header whose tag,
 * banner and gradient colour reflect the user's verification (KYC) and source-of-fund state. The
 * fragment's view model and the activity-wide shared view model feed LiveData that setupViewModel
 * observes. User, menu-list and KYC values go to AccountAdapter and AccountMenuCreator, and each
 * KYC step is mapped to a tag (setupKYCStatusView), a banner or status block, and a header
 * gradient (setItemHeaderBackground). Results returned through the nav controller from the
 * feedback and auto-lock screens are shown as messages. The toolbar's top margin in both motion
 * states follows the status bar height the host activity reports.
 */
package com.valvirio.android.account.ui.new_account

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.valvirio.R
import com.valvirio.account.R as AccountR
import com.valvirio.android.AccountAdapter
import com.valvirio.android.AccountBinding
import com.valvirio.android.AccountMenuCreator
import com.valvirio.android.AccountViewModel
import com.valvirio.android.AnalyticsTracker
import com.valvirio.android.AppConfig
import com.valvirio.android.AutoLockAnnounceFragment
import com.valvirio.android.BaseFragment
import com.valvirio.android.ClipboardHelper
import com.valvirio.android.CurrentUserState
import com.valvirio.android.DialogHost
import com.valvirio.android.AppPreferences
import com.valvirio.android.SharedViewModel
import com.valvirio.android.StatusBarHeightProvider
import com.valvirio.android.UpdateVersionHelper
import com.valvirio.android.listen
import com.valvirio.android.mvvm.view.activities.CHMainActivity
import com.valvirio.android.data.remote.response.kyc.IdentityVerificationStatus
import com.valvirio.android.data.remote.response.kyc.KYCAddressVerificationStatus
import com.valvirio.android.data.remote.response.kyc.KYCIncomeVerificationStatus
import com.valvirio.android.data.remote.response.kyc.KYCStep
import com.valvirio.android.data.remote.response.kyc.VerificationStatus
import com.valvirio.android.data.version.UpdateVersionState
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountFragment : BaseFragment<AccountBinding, AccountViewModel>(),
    DialogHost {
    @LayoutRes
    override val layoutResourceId: Int = AccountR.layout.fragment_account

    override val isLightStatusBars: Boolean = false

    override val isOverlapStatusBar: Boolean = true

    override val denyRunningUserAccess: Boolean = false

    override var isPaddingBottomNavigation: Boolean = false

    /**
     * Scoped to this fragment through Koin, while mSharedViewModel is scoped to the host activity
     * and so is shared with other fragments there.
     */
    override val mViewModel: AccountViewModel by viewModel()

    private val mSharedViewModel: SharedViewModel by activityViewModels()

    /**
     * Largest status bar height applied to the motion constraints so far. It starts at 0, so the
     * first positive height reported is always applied.
     */
    private var statusBarHeight = 0

    /**
     * This is the activity's getLoadingDialog() result when the host is a CHMainActivity, and null
     * otherwise. In the null case the update-prompt observer below is never registered.
     */
    private val updateVersionHelper by lazy {
        (activity as? CHMainActivity)?.getLoadingDialog()
    }

    /**
     * Extra top margin for the expanded toolbar state. It falls back to 0 when there is no context
     * on first access.
     */
    private val marginTop by lazy { context?.resources?.getDimension(R.dimen.space_medium)?.toInt() ?: 0 }

    /**
     * The existing-user flag is read once, from whatever the shared bank-accounts value holds when
     * this is first accessed. A later change to that LiveData does not reach the creator.
     */
    private val accountMenuCreator by lazy {
        AccountMenuCreator(
            context = requireContext(),
            fragment = this,
            isExistingUser = mSharedViewModel.bankAccountsLiveData.value?.data != null
        )
    }

    private val mAdapter: AccountAdapter by lazy {
        AccountAdapter()
    }

    /**
     * Shows the auto-lock announcement only while the preference flag is unset. The flag is
     * written as true before the dialog is shown, so every later initViews finds it true and skips
     * the dialog.
     */
    private fun displayAutoLockTimerOnlyOnce() {
        val isShowAutoLock = AppPreferences.preferences.getBoolean("SHOW_LOCK_SCREEN_FEATURE", false)
        if (!isShowAutoLock) {
            AppPreferences.put("SHOW_LOCK_SCREEN_FEATURE", true)
            AutoLockAnnounceFragment().show(childFragmentManager, "AutoLockFeatureAnnounceFragment")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tracked once per fragment creation, not on each return to the screen.
        AnalyticsTracker.trackScreen()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including when the user comes back from screens opened from this
        // one.
        mViewModel.onScreenResumed()
    }

    override fun AccountBinding.initViews() {
        // With no item animator, rows that submitData, updateUser or refresh change are redrawn in
        // place without change animations.
        recyclerView.itemAnimator = null
        recyclerView.adapter = mAdapter
        viewModel = mViewModel
        displayAutoLockTimerOnlyOnce()
    }

    /**
     * The status bar margin is applied only for a positive height, because
     * updateHeightOfStatusBarToMotion ignores heights that are not larger than the last one.
     */
    override fun AccountViewModel.setupViewModel() {
        (activity as? StatusBarHeightProvider)?.getHeight()?.let { if (it > 0) updateHeightOfStatusBarToMotion(it) }
        loadData()
        // Binds the user value current at this moment. Later userInfo emissions reach the adapter
        // only through the observer below.
        accountMenuCreator.bindUser(requireActivity(), userInfo.value)
        accountMenuCreator.accountList().observe(viewLifecycleOwner, {
            // A null list is submitted as empty, which clears the rows.
            mAdapter.submitData(it ?: emptyList())
        })
        accountMenuCreator.kycStatus().observe(viewLifecycleOwner, {
            if (it != null) mAdapter.updateUser(it)
        })
        userInfo.observe(viewLifecycleOwner, {
            if (it == null) return@observe
            // A missing two-factor flag counts as false, so withdrawal stays disabled. A missing
            // username is shown as "--".
            mAdapter.setWithdrawalEnabled(it.isSetupTwoFactor ?: false)
            mAdapter.setAccountName(it.username ?: "--")
        })
        kycState.observe(viewLifecycleOwner, {
            if (it == null) return@observe
            // Publishes the state through the menu creator before mapping it to the header and
            // banner views.
            accountMenuCreator.kycStatus().value = it
            handleNewKYCStatusResponse(it)
        })
        // The fetched URL value is not used here. Any emission only hides the loading indicator.
        mViewModel.mFetchedMobileDomainUrl.observe(viewLifecycleOwner, Observer<String> {
            screenEventViewModel.showLoading(false)
        })
        updateVersionHelper?.updateState()?.observe(viewLifecycleOwner, { state ->
            if (state == null) return@observe

            // The prompt flag is true only for REMIND_UPDATE and UPDATE. Any other non-null state
            // turns it off. Tapping the prompt opens the update page.
            accountMenuCreator.setUpdatePrompt(
                state == UpdateVersionState.REMIND_UPDATE || state == UpdateVersionState.UPDATE
            ) {
                UpdateVersionHelper.openUpdatePage(activity)
            }
        })
        // Only a true result shows the feedback snackbar. A false result is ignored.
        navController.listen<Boolean>("SEND_ZENDESK_SUCCESSFULLY", viewLifecycleOwner) {
            if (it) ClipboardHelper.showSnackbar(
                requireContext(),
                binding.root,
                getString(R.string.feedback_succeeded)
            )
        }
        navController.listen<String>("AutoLockFragment_Result", viewLifecycleOwner) {
            // When the chosen option equals the "never" string, the disabled message is shown.
            // Otherwise every "After " is removed before formatting, so a result of "After 5
            // minutes" gives "5 minutes" in the set-to message.
            val content = if (it == getString(R.string.general_never)) {
                getString(R.string.lock_screen_text_auto_lock_disable)
            } else {
                val autoLockDescription = it.replace("After ", "")
                getString(R.string.lock_screen_text_auto_lock_set_to, autoLockDescription)
            }

            showMessage(content, "", false)
            // Refreshing the adapter lets the rows pick up the new auto-lock setting after the
            // message is shown.
            mAdapter.refresh()
        }
    }

    /**
     * Maps the older kycStep field to the header. handleSourceOfFund runs first, so its header
     * colour survives only when the step branch sets none. That happens for processKYCApprove, and
     * for processRemoveIncome with an overall status other than SUBMITTED or APPROVED.
     */
    private fun handleKYCStatusResponse(mKYCStatus: CurrentUserState) {
        val kycInfo = mKYCStatus.kycInfo
        mAdapter.setTwoFactorSetup(
            AppPreferences.preferences.getBoolean("Has_setup_two_factor", false))
        handleSourceOfFund(kycInfo.sourceOfFundStatus)
        val overAllStatus = kycInfo.verificationStatus
        val addressVerificationStatus = kycInfo.addressVerificationStatus
        val identityVerificationStatus = kycInfo.identityVerificationStatus
        when (kycInfo.kycStep) {
            // REJECTED and INCOME share a branch. An overall rejection takes priority over an
            // identity or address rejection. If neither applies, the overall status decides
            // through processRemoveIncome.
            KYCStep.REJECTED,
            KYCStep.INCOME -> {
                if (overAllStatus == VerificationStatus.REJECTED) {
                    setupKYCStatusView(
                        R.color.bg_banned_tag,
                        R.color.text_black_2,
                        getString(R.string.newkyc_account_banned_tag)
                    )
                    accountMenuCreator.showStatus(
                        contentDes = getString(R.string.newkyc_reject_all),
                        imgResource = R.drawable.img_banned_kyc
                    )
                    setItemHeaderBackground(R.color.mystic)
                } else if (identityVerificationStatus == IdentityVerificationStatus.REJECTED
                    || addressVerificationStatus == KYCAddressVerificationStatus.REJECTED
                ) {
                    setupKYCStatusView(
                        R.color.pippin,
                        R.color.amaranths,
                        getString(R.string.newkyc_tag_rejected)
                    )
                    accountMenuCreator.showStatus(
                        contentBtn = getString(R.string.resubmit_your_identity),
                        contentDes = getString(R.string.newkyc_content_reject_normal),
                        imgResource = R.drawable.img_rejected_kyc
                    )
                    setItemHeaderBackground(R.color.linen)
                } else {
                    processRemoveIncome(overAllStatus)
                }
            }
            // Every step before processing, and any step not listed, shows the not-verified state.
            KYCStep.PHONE_NUMBER,
            KYCStep.QUESTIONNAIRE,
            KYCStep.IDENTITY,
            KYCStep.ADDRESS -> processKYCNotVerified()
            KYCStep.PROCESSING -> processKYCSubmitting()
            KYCStep.FINISHED -> {
                // A finished step shows verified only to existing users. New users get the
                // paused-wallet state.
                if (mViewModel.isExistingUser()) processKYCApprove()
                else processWalletPause() // new user can't trade.
            }
            else -> processKYCNotVerified()
        }
    }

    /**
     * Maps newKycStep to the tag, banner and header gradient. The two-factor flag is reapplied
     * from preferences on each emission, with false as the default.
     */
    private fun handleNewKYCStatusResponse(mKYCStatus: CurrentUserState) {
        val kycInfo = mKYCStatus.kycInfo
        mAdapter.setTwoFactorSetup(
            AppPreferences.preferences.getBoolean("Has_setup_two_factor", false)
        )

        val overAllStatus = kycInfo.verificationStatus
        val kycStep = kycInfo.newKycStep

        // A null step changes nothing, so the previous tag, banner and header stay visible.
        when (kycStep) {
            KYCStep.PHONE_NUMBER -> processNewKYCUnverifiedStatus(KYCStep.PHONE_NUMBER)
            KYCStep.QUESTIONNAIRE -> processNewKYCUnverifiedStatus(KYCStep.QUESTIONNAIRE)
            KYCStep.IDENTITY -> {
                // Only SUBMITTED gets the step-specific "submitted" banner and a white header. Any
                // other overall status, null included, falls back to the generic unverified banner
                // for this step.
                when (overAllStatus) {
                    VerificationStatus.SUBMITTED -> {
                        setupKYCStatusView(
                            R.color.transparent,
                            R.color.cream_brulee,
                            getString(R.string.unverified)
                        )
                        activity?.let {
                            accountMenuCreator.showBanner(
                                activity = it,
                                title = resources.getString(R.string.kyc_banner_text_title_identity_submitted),
                                desc = resources.getString(R.string.kyc_banner_text_desc_identity_submitted),
                                cta = resources.getString(R.string.kyc_banner_btn_identity_submitted),
                                icon = AccountR.drawable.ic_pass_valid_line
                            )
                        }
                        setItemHeaderBackground(R.color.white)
                    }
                    else -> processNewKYCUnverifiedStatus(KYCStep.IDENTITY)
                }
            }
            // Same rule as IDENTITY, with the address banner text and icon.
            KYCStep.ADDRESS -> {
                when (overAllStatus) {
                    VerificationStatus.SUBMITTED -> {
                        setupKYCStatusView(
                            R.color.transparent,
                            R.color.cream_brulee,
                            getString(R.string.unverified)
                        )
                        activity?.let {
                            accountMenuCreator.showBanner(
                                activity = it,
                                title = resources.getString(R.string.kyc_banner_text_title_address_submitted),
                                desc = resources.getString(R.string.kyc_banner_text_title_address_submitted_description),
                                cta = resources.getString(R.string.kyc_banner_btn_address_submitted),
                                icon = AccountR.drawable.ic_home_4_line
                            )
                        }
                        setItemHeaderBackground(R.color.white)
                    }
                    else -> processNewKYCUnverifiedStatus(KYCStep.ADDRESS)
                }
            }
            KYCStep.REJECTED -> {
                setupKYCStatusView(
                    R.color.transparent,
                    R.color.pink,
                    getString(R.string.general_rejected)
                )
                activity?.let { fragmentActivity ->
                    accountMenuCreator.showBanner(
                        activity = fragmentActivity,
                        title = resources.getString(R.string.kyc_banner_text_title_rejected),
                        desc = resources.getString(R.string.kyc_banner_text_desc_rejected),
                        cta = resources.getString(R.string.kyc_banner_btn_rejected),
                        icon = AccountR.drawable.ic_alert_line
                    )
                }
                setItemHeaderBackground(R.color.white)
            }
            // FINISHED sets only the verified tag. No banner is requested and the header
            // background is left as previously set.
            KYCStep.FINISHED -> {
                setupKYCStatusView(
                    R.color.transparent,
                    R.color.iceberg,
                    getString(R.string.verified)
                )
            }
            // The processing banner is given no cta, unlike the other banners here.
            KYCStep.PROCESSING -> {
                activity?.let {
                    accountMenuCreator.showBanner(
                        activity = it,
                        title = resources.getString(R.string.kyc_verification_in_progress),
                        desc = resources.getString(R.string.kyc_banner_text_desc_processing),
                        icon = AccountR.drawable.ic_file_search_line
                    )
                }
                setupKYCStatusView(
                    R.color.transparent,
                    R.color.zircon,
                    getString(R.string.general_in_review)
                )
                setItemHeaderBackground(R.color.white)
            }
            null -> {}
            else -> processNewKYCGeneralStatus()
        }
    }

    /**
     * Handles steps not matched above. It differs from processNewKYCUnverifiedStatus only in its
     * generic cta and description text.
     */
    private fun processNewKYCGeneralStatus() {
        setupKYCStatusView(
            R.color.transparent,
            R.color.cream_brulee,
            getString(R.string.unverified)
        )
        activity?.let {
            accountMenuCreator.showBanner(
                activity = it,
                title = resources.getString(R.string.kyc_banner_text_title_default_not_finish),
                cta = resources.getString(R.string.kyc_banner_btn_generic),
                desc = resources.getString(R.string.kyc_banner_text_desc_generic),
                icon = AccountR.drawable.ic_error_warning_line
            )
        }
        setItemHeaderBackground(R.color.linen)
    }

    /**
     * The header and tag are the same for every step. Only the banner cta varies: PHONE_NUMBER and
     * unlisted steps get the start-verification text, and QUESTIONNAIRE, IDENTITY and ADDRESS get
     * the continue text.
     */
    private fun processNewKYCUnverifiedStatus(kycStep: KYCStep) {
        setupKYCStatusView(
            R.color.transparent,
            R.color.cream_brulee,
            getString(R.string.unverified)
        )
        // The banner needs an activity, so it is skipped when the fragment is detached. The tag
        // and header are still updated.
        activity?.let {
            accountMenuCreator.showBanner(
                activity = it,
                title = resources.getString(R.string.kyc_banner_text_title_default_not_finish),
                cta = when (kycStep) {
                    KYCStep.PHONE_NUMBER -> resources.getString(R.string.kyc_cta_start_verification)
                    KYCStep.QUESTIONNAIRE, KYCStep.IDENTITY, KYCStep.ADDRESS -> resources.getString(
                        R.string.kyc_banner_btn_default_not_finish
                    )
                    else -> resources.getString(R.string.kyc_cta_start_verification)
                },
                desc = resources.getString(R.string.kyc_banner_text_desc_default_not_finish),
                icon = AccountR.drawable.ic_error_warning_line
            )
        }
        setItemHeaderBackground(R.color.linen)
    }

    /**
     * Sets the source-of-fund row and tag. Only the request and rejected states pass a click
     * action that opens sourceOfFundFragment. The submitted state shows its status without
     * navigation.
     */
    private fun handleSourceOfFund(type: KYCIncomeVerificationStatus?) {
        when (type) {
            KYCIncomeVerificationStatus.REQUEST,
            KYCIncomeVerificationStatus.RE_REQUEST -> {
                accountMenuCreator.setSofStatus(view = { navigateTo(R.id.sourceOfFundFragment) },
                    content = getString(R.string.account_text_sof_submit),
                    imgResource = R.drawable.ic_sof_not_submit,
                    rightText = getString(if (mViewModel.isExistingUser()) R.string.newkyc_popup_content_POI_request else R.string.newkyc_setting_POI_request_false))
                binding.tvSOFStatus.visibility = View.GONE
                setItemHeaderBackground(android.R.color.white)
            }
            KYCIncomeVerificationStatus.SUBMITTED,
            KYCIncomeVerificationStatus.SUBMITTED_REQUIRE -> {
                accountMenuCreator.setSofStatus(
                    imgResource = R.drawable.ic_sof_submitted,
                    rightText = getString(R.string.newkyc_setting_POI_request_submitted))
                setupSOFStatusView(R.color.blue_chalk, R.color.fuchsia_blue, R.string.account_text_sof_submitted)
                setItemHeaderBackground(R.color.blue_chalk)
            }
            KYCIncomeVerificationStatus.REJECTED,
            KYCIncomeVerificationStatus.REJECTED_REQUIRE -> {
                accountMenuCreator.setSofStatus(view = { navigateTo(R.id.sourceOfFundFragment) },
                    content = getString(R.string.account_text_sof_resubmit),
                    imgResource = R.drawable.ic_sof_rejected,
                    rightText = getString(R.string.newkyc_setting_POI_request_rejected))
                setupSOFStatusView(R.color.pippin, R.color.amaranths, R.string.account_text_sof_rejected)
                setItemHeaderBackground(R.color.pippin)
            }
            else -> {
                binding.tvSOFStatus.visibility = View.GONE
                setItemHeaderBackground(android.R.color.white)
            }
        }
    }

    /**
     * Only SUBMITTED and APPROVED change the view. Any other value, null included, leaves the tag
     * and header as they were.
     */
    private fun processRemoveIncome(overAllStatus: VerificationStatus?) {
        when (overAllStatus) {
            VerificationStatus.SUBMITTED -> processKYCSubmitting()
            VerificationStatus.APPROVED -> {
                if (mViewModel.isExistingUser()) processKYCApprove()
                else processWalletPause() // new user can't trade.
            }
            else -> {}
        }
    }

    /**
     * Shows the submitted state: a status block plus a blue tag and header.
     */
    private fun processKYCSubmitting() {
        accountMenuCreator.showStatus(
            contentDes = getString(R.string.newkyc_overall_submitted),
            imgResource = R.drawable.ic_submitted_kyc
        )
        setupKYCStatusView(
            R.color.blue_chalk,
            R.color.fuchsia_blue, getString(R.string.newkyc_verify_submitted_tag)
        )
        setItemHeaderBackground(R.color.blue_chalk)
    }

    /**
     * The tag text and the status description both depend on whether the user is existing. The
     * image, button text and linen header are the same either way.
     */
    private fun processKYCNotVerified() {
        val strId = if (mViewModel.isExistingUser()) {
            setupKYCStatusView(
                R.color.linen,
                R.color.burnt_sienna, getString(R.string.newkyc_need_action)
            )
            R.string.newkyc_existing_user_unsubmitted
        } else {
            setupKYCStatusView(
                R.color.linen,
                R.color.burnt_sienna,
                getString(R.string.newkyc_tag_not_verified)
            )
            R.string.newkyc_newbanner_start
        }
        accountMenuCreator.showStatus(
            tag = getString(R.string.account_text_unverified_title),
            contentDes = getString(strId),
            imgResource = R.drawable.ic_unverified_kyc,
            contentBtn = getString(R.string.verify_your_identity)
        )
        setItemHeaderBackground(R.color.linen)
    }

    /**
     * Shown to new users whose verification finished or was approved, using the banned image and a
     * temporarily-locked tag.
     */
    private fun processWalletPause() {
        accountMenuCreator.showStatus(
            contentDes = getString(R.string.newkyc_setting_not_allow_trade),
            imgResource = R.drawable.img_banned_kyc
        )
        setupKYCStatusView(
            R.color.bg_banned_tag,
            R.color.text_black_2,
            getString(R.string.newkyc_temp_locked_tag)
        )
        setItemHeaderBackground(R.color.bg_banned_tag)
    }

    /**
     * Sets only the tag, so the header gradient and status block keep their earlier values.
     */
    private fun processKYCApprove() {
        setupKYCStatusView(R.color.iceberg, R.color.jade, getString(R.string.verified))
    }

    /**
     * Fills the header with a vertical gradient running from the given colour to white. If
     * bg_body_account does not resolve to a GradientDrawable, the safe cast yields null and the
     * header background is set to null.
     */
    private fun setItemHeaderBackground(@ColorRes color: Int) {
        binding.headerView.apply {
            val headerColor = ContextCompat.getColor(context, color)
            background = (ContextCompat.getDrawable(context, R.drawable.bg_body_account) as? GradientDrawable)?.apply {
                colors = intArrayOf(headerColor, Color.WHITE)
            }
        }
    }

    /**
     * The tag text and colours are recorded on AppConfig.Builder as well as drawn on
     * tvAccountStatus. Each call overwrites those values with the latest state.
     */
    private fun setupKYCStatusView(@ColorRes bgColor: Int, @ColorRes textColor: Int, content: String) {
        AppConfig.Builder.setText(content)
        AppConfig.Builder.setBackgroundColor(bgColor)
        AppConfig.Builder.setTextColor(textColor)
        setupStatusView(binding.tvAccountStatus, bgColor, textColor, content)
    }

    /**
     * The string resource is resolved before drawing, and the tag is then made visible. Branches
     * that do not call this hide the tag themselves.
     */
    private fun setupSOFStatusView(@ColorRes bgColor: Int, @ColorRes textColor: Int, @StringRes content: Int) {
        binding.tvSOFStatus.apply {
            setupStatusView(this, bgColor, textColor, getString(content))
            visibility = View.VISIBLE
        }
    }

    /**
     * Tints the rounded notice background only when it is a GradientDrawable. Any other drawable
     * is still set, just without the tint.
     */
    private fun setupStatusView(view: TextView, @ColorRes bgColor: Int, @ColorRes textColor: Int, content: String) {
        view.background = ContextCompat.getDrawable(view.context, R.drawable.bg_notice_user_kyc)
            ?.apply {
                (this as? GradientDrawable)?.setColor(ContextCompat.getColor(view.context, bgColor))
            }
        view.text = content
        view.setTextColor(ContextCompat.getColor(view.context, textColor))
    }

    /**
     * Heights not larger than the last applied one return early, so a repeated or smaller report
     * leaves the constraints unchanged. For example, with height 60 and marginTop 16, the
     * collapsed toolbar margin becomes 60 and the expanded one 76.
     */
    private fun updateHeightOfStatusBarToMotion(height: Int) {
        if (height <= statusBarHeight) return
        statusBarHeight = height

        // anchor 3 is the top side of the view
        binding.constraintLayout.apply {
            getConstraintSet(AccountR.id.collapsed).setMargin(binding.toolbar.id, 3, height)
            getConstraintSet(AccountR.id.expanded).setMargin(binding.toolbar.id, 3, height + marginTop)
        }
    }
}
