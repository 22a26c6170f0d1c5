/*
 * Fragment for an account screen whose list rows come from a KycBannerHelper and whose status
 * label and banner depend on the user's verification step. In setupViewModel, LiveData from the
 * view model feeds the adapter: user info sets the two-factor flag and email, and each KYC state
 * goes into the helper's live state before handleNewKYCStatusResponse picks a label and banner.
 * The version state and two navigation results (feedback sent, auto-lock choice) add an update
 * prompt, a snackbar, a message dialog and an adapter refresh. A preference flag ensures the
 * auto-lock announcement is shown at most once.
 */
package com.valvirio.android.account.ui.new_account

import android.os.Bundle
import androidx.annotation.ColorRes
import androidx.fragment.app.activityViewModels
import com.valvirio.account.R
import com.valvirio.android.AnalyticsTracker
import com.valvirio.android.AccountScreenTracker
import com.valvirio.android.AppPreferences
import com.valvirio.android.AutoLockAnnounceDialog
import com.valvirio.android.BaseFragment
import com.valvirio.android.ClipboardHelper
import com.valvirio.android.CurrentUserState
import com.valvirio.android.DialogHost
import com.valvirio.android.FragmentNewAccountBinding
import com.valvirio.android.FragmentResultRegistrar
import com.valvirio.android.KycBannerHelper
import com.valvirio.android.MessageDialogHelper
import com.valvirio.android.NewAccountAdapter
import com.valvirio.android.NewAccountViewModel
import com.valvirio.android.SharedViewModel
import com.valvirio.android.UpdateVersionHelper
import com.valvirio.android.data.remote.response.kyc.KYCStep
import com.valvirio.android.data.remote.response.kyc.VerificationStatus
import com.valvirio.android.data.version.UpdateVersionState
import com.valvirio.android.mvvm.view.activities.CHMainActivity
import com.valvirio.android.onClick
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.valvirio.R as appR

class NewAccountFragment : BaseFragment<FragmentNewAccountBinding, NewAccountViewModel>(), DialogHost {

    override val mViewModel: NewAccountViewModel by viewModel()

    private val mSharedViewModel: SharedViewModel by activityViewModels()

    /**
     * Null when the host activity is not a CHMainActivity; the safe calls in setupViewModel then
     * skip version-state observation entirely.
     */
    private val updateVersionHelper: UpdateVersionHelper? by lazy {
        (activity as? CHMainActivity)?.getLoadingDialog()
    }

    /**
     * Lazy, so the third argument, whether the shared view model already holds accounts, is read
     * once on first access in setupViewModel and is not re-read when accounts change later.
     */
    private val bannerHelper: KycBannerHelper by lazy {
        KycBannerHelper(
            requireContext(),
            this,
            mSharedViewModel.getBankAccounts().value?.accounts != null
        )
    }

    private val mAdapter by lazy { NewAccountAdapter() }

    override val layoutResourceId: Int = R.layout.fragment_new_account

    override val denyRunningUserAccess: Boolean = false

    override val isOverlapStatusBar: Boolean = true

    override val isLightStatusBars: Boolean = false

    override var isPaddingTopStatusBar: Boolean = false

    override fun FragmentNewAccountBinding.initViews() {
        // Item animations are turned off, so rows changed by submitData or updateKycState are
        // redrawn without animation.
        recyclerView.itemAnimator = null
        recyclerView.adapter = mAdapter
        viewModel = mViewModel
        // Runs on every view creation, but the preference check inside stops the dialog after its
        // first appearance.
        displayAutoLockTimerOnlyOnce()
        btnBack.onClick { popBackStack() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AccountScreenTracker.trackScreenView()
    }

    /**
     * Shows the auto lock feature announcement only once,
     * tracked by the "SHOW_LOCK_SCREEN_FEATURE" preference flag.
     */
    fun displayAutoLockTimerOnlyOnce() {
        // The flag is written before the dialog is shown, so the announcement does not come back
        // even if the user leaves without dismissing it.
        if (!AppPreferences.preferences.getBoolean("SHOW_LOCK_SCREEN_FEATURE", false)) {
            AppPreferences.put("SHOW_LOCK_SCREEN_FEATURE", true)
            AutoLockAnnounceDialog().show(childFragmentManager, "AutoLockFeatureAnnounceFragment")
        }
    }

    override fun onResume() {
        super.onResume()
        mViewModel.onScreenResumed()
    }

    override fun NewAccountViewModel.setupViewModel() {
        // fetchData is started before bind, so the user info handed to bind may still be null at
        // that moment.
        fetchData()

        bannerHelper.bind(requireActivity(), getUserInfo().value)

        // A null list becomes an empty one, so the adapter is cleared rather than left with
        // earlier rows.
        bannerHelper.accountItems().observe(viewLifecycleOwner) { mAdapter.submitData(it ?: emptyList()) }
        bannerHelper.kycStateLive().observe(viewLifecycleOwner) { it?.let { di -> mAdapter.updateKycState(di) } }

        // A missing two-factor flag counts as disabled and a missing email shows as "--".
        getUserInfo().observe(viewLifecycleOwner) {
            it?.let { di ->
                mAdapter.setTwoFactorEnabled(di.twoFactorEnabled ?: false)
                mAdapter.setEmail(di.email ?: "--")
            }
        }
        // Null states are ignored. A non-null state is written into the helper's live state first,
        // which reaches the adapter through the observer above, and is then mapped to a label and
        // banner.
        getKycState().observe(viewLifecycleOwner) {
            it ?: return@observe
            bannerHelper.kycStateLive().value = it
            handleNewKYCStatusResponse(it)
        }

        mViewModel.mFetchedMobileDomainUrl.observe(viewLifecycleOwner) {
            screenEventViewModel.sendEvent(removeScrollView = false)
        }
        // REMIND_UPDATE and UPDATE both show the prompt, whose action opens the update flow; any
        // other state passes false.
        updateVersionHelper?.getVersionState()?.observe(viewLifecycleOwner) {
            it ?: return@observe
            bannerHelper.showUpdatePrompt(
                it == UpdateVersionState.REMIND_UPDATE ||
                    it == UpdateVersionState.UPDATE
            ) {
                UpdateVersionHelper.showUpdate(activity)
            }
        }

        // Listen to zendesk response
        FragmentResultRegistrar.observeResult<Boolean>(
            navController, "SEND_ZENDESK_SUCCESSFULLY", viewLifecycleOwner
        ) { success ->
            if (success) {
                ClipboardHelper.showSnackbar(
                    requireContext(), binding.root,
                    getString(appR.string.feedback_succeeded)
                )
            }
        }

        FragmentResultRegistrar.observeResult<String>(
            navController,
            "AutoLockFragment_Result",
            viewLifecycleOwner
        ) {
            // A result equal to the "never" string gives the disabled message. Otherwise the
            // "After " prefix is removed before formatting, so "After 5 minutes" is inserted as "5
            // minutes".
            val message = if (it == getString(appR.string.general_never)) {
                getString(appR.string.lock_screen_text_auto_lock_disable)
            } else {
                getString(appR.string.lock_screen_text_auto_lock_set_to, it.replace("After ", ""))
            }
            MessageDialogHelper.showMessage(this@NewAccountFragment, message, "", false)
            // Refreshes the adapter so its rows are rebound after the auto-lock setting changes.
            mAdapter.refresh()
        }
    }

    /**
     * Shown for the IDENTITY and ADDRESS steps when their status is anything other than SUBMITTED.
     */
    fun showNotFinishedKycBanner() {
        val notUpgrade = getString(appR.string.unverified)
        setupKYCStatusView(appR.color.transparent, appR.color.cream_brulee, notUpgrade)
        this.activity?.let {
            bannerHelper.showBanner(
                context = it,
                title = getString(appR.string.kyc_banner_text_title_default_not_finish),
                btnText = getString(appR.string.kyc_cta_start_verification),
                icon = R.drawable.ic_error_warning_line,
                text = getString(appR.string.kyc_banner_text_desc_default_not_finish),
            )
        }
    }

    /**
     * Maps the step to a label colour and banner: REJECTED is pink with a retry-style banner,
     * PROCESSING is zircon with a banner that has no button text, and FINISHED is iceberg with no
     * banner call. IDENTITY and ADDRESS are cream_brulee with a step-specific banner when
     * SUBMITTED and the not-finished banner otherwise. Any other step goes to the generic
     * fallback.
     */
    fun handleNewKYCStatusResponse(
        mKYCStatus: CurrentUserState
    ) {
        val kycInfo = mKYCStatus.kycInfo
        val mVerificationStep = kycInfo.currentStep
        val mVerificationStatus = kycInfo.verificationStatus
        // The adapter's two-factor state is re-read from the preference on every KYC response,
        // separately from the twoFactorEnabled value set from user info.
        mAdapter.setTwoFactorState(AppPreferences.preferences.getBoolean("Has_setup_two_factor", false))

        when (mVerificationStep) {
            KYCStep.REJECTED -> {
                val rejectedText = getString(appR.string.general_rejected)
                setupKYCStatusView(appR.color.transparent, appR.color.pink, rejectedText)
                // The banner is only shown while an activity is attached, but the label above is
                // set either way.
                this.activity?.let {
                    bannerHelper.showBanner(
                        context = it,
                        title = getString(appR.string.kyc_banner_text_title_rejected),
                        btnText = getString(appR.string.kyc_banner_btn_rejected),
                        icon = R.drawable.ic_alert_line,
                        text = getString(appR.string.kyc_banner_text_desc_rejected),
                    )
                }
            }
            KYCStep.PROCESSING -> {
                this.activity?.let {
                    bannerHelper.showBanner(
                        context = it,
                        title = getString(appR.string.kyc_verification_in_progress),
                        icon = R.drawable.ic_file_search_line,
                        text = getString(appR.string.kyc_banner_text_desc_processing),
                    )
                }
                val reviewText = getString(appR.string.general_in_review)
                setupKYCStatusView(appR.color.transparent, appR.color.zircon, reviewText)
            }
            // No showBanner call here, so for a verified user only the status label is updated.
            KYCStep.FINISHED -> {
                val verifiedText = getString(appR.string.verified)
                setupKYCStatusView(appR.color.transparent, appR.color.iceberg, verifiedText)
            }
            KYCStep.IDENTITY -> {
                if (mVerificationStatus == VerificationStatus.SUBMITTED) {
                    val notUpgrade = getString(appR.string.unverified)
                    setupKYCStatusView(appR.color.transparent, appR.color.cream_brulee, notUpgrade)
                    this.activity?.let {
                        bannerHelper.showBanner(
                            context = it,
                            title = getString(appR.string.kyc_banner_text_title_identity_submitted),
                            btnText = getString(appR.string.kyc_banner_btn_identity_submitted),
                            icon = R.drawable.ic_pass_valid_line,
                            text = getString(appR.string.kyc_banner_text_desc_identity_submitted),
                        )
                    }
                } else {
                    showNotFinishedKycBanner()
                }
            }
            KYCStep.ADDRESS -> {
                if (mVerificationStatus == VerificationStatus.SUBMITTED) {
                    val notUpgrade = getString(appR.string.unverified)
                    setupKYCStatusView(appR.color.transparent, appR.color.cream_brulee, notUpgrade)
                    this.activity?.let {
                        bannerHelper.showBanner(
                            context = it,
                            title = getString(appR.string.kyc_banner_text_title_address_submitted),
                            btnText = getString(appR.string.kyc_banner_btn_address_submitted),
                            icon = R.drawable.ic_home_4_line,
                            text = getString(appR.string.kyc_banner_text_title_address_submitted_description),
                        )
                    }
                } else {
                    showNotFinishedKycBanner()
                }
            }
            else -> {
                processNewKYCGeneralStatus()
            }
        }
    }

    /**
     * Fallback for steps not matched above: the unverified label with the generic banner and
     * button text.
     */
    fun processNewKYCGeneralStatus() {
        val notUpgrade = getString(appR.string.unverified)
        setupKYCStatusView(appR.color.transparent, appR.color.cream_brulee, notUpgrade)

        this.activity?.let {
            bannerHelper.showBanner(
                context = it,
                title = getString(appR.string.kyc_banner_text_title_default_not_finish),
                btnText = getString(appR.string.kyc_banner_btn_generic),
                icon = R.drawable.ic_error_warning_line,
                text = getString(appR.string.kyc_banner_text_desc_generic),
            )
        }
    }

    /**
     * Every caller passes transparent as the background, so only the text colour and content
     * differ. The values are written onto the shared AnalyticsTracker.Builder object rather than a
     * view from the binding.
     */
    fun setupKYCStatusView(@ColorRes bgColor: Int, @ColorRes textColor: Int, content: String) {
        val statusView = AnalyticsTracker.Builder
        statusView.setText(content)
        statusView.setBackgroundColor(bgColor)
        statusView.setTextColor(textColor)
    }
}
