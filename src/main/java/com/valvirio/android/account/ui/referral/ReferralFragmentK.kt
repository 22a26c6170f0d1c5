/*
 * Runs a rewards screen with two segments. The points segment shows the balance, active awards,
 * daily check-in and redeem-code entry. The referral segment shows the user's code, link, count
 * and referral-code entry. Launch arguments pick the starting segment and may carry a deep-link
 * referral code, and fetchData then loads data for whichever segment is checked. Results come back
 * through the LiveData observers in setupViewModel, which bind views, keep state in fields and
 * chain follow-up requests, such as today-login leading to V4 transactions and then the check-in
 * dialog.
 */
package com.valvirio.android.account.ui.referral

import android.graphics.Color
import com.valvirio.android.hideKeyboard
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.RadioGroup
import androidx.core.os.bundleOf
import com.valvirio.R as appR
import com.valvirio.account.R
import com.valvirio.android.AffiliateInfo
import com.valvirio.android.AnalyticsEvent2
import com.valvirio.android.AnalyticsEventNames
import com.valvirio.android.AnalyticsEvents
import com.valvirio.android.AccountScreenTracker
import com.valvirio.android.ApiMessage
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.DecimalUtils
import com.valvirio.android.DeepLink
import com.valvirio.android.ErrorResponse
import com.valvirio.android.EventBus
import com.valvirio.android.FragmentReferralKBinding
import com.valvirio.android.HtmlTextHelper
import com.valvirio.android.KeyboardUtils
import com.valvirio.android.AppNavigator
import com.valvirio.android.PointAccount
import com.valvirio.android.PointSystemClickEvent
import com.valvirio.android.RecentTransaction
import com.valvirio.android.RedeemViewModel
import com.valvirio.android.RedemptionMethodEvent
import com.valvirio.android.ReferralCodeInput
import com.valvirio.android.ReferralViewModel
import com.valvirio.android.RewardAward
import com.valvirio.android.RewardRedeemResult
import com.valvirio.android.TermsConditions
import com.valvirio.android.TodayLogin
import com.valvirio.android.Token
import com.valvirio.android.TransactionSection
import com.valvirio.android.disable
import com.valvirio.android.enable
import com.valvirio.android.hide
import com.valvirio.android.onClick
import com.valvirio.android.show
import com.valvirio.android.mvvm.common.view_model.PointViewModel
import com.valvirio.android.mvvm.view.dialog.popup.checkin.DailyCheckInDialogFragment
import com.valvirio.android.views.adapters.AwardPageAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.math.BigDecimal
import java.util.ArrayList

class ReferralFragmentK :
    BaseBindingFragment<FragmentReferralKBinding>() {

    val referralViewModel: ReferralViewModel by viewModel()
    val pointViewModel: PointViewModel by viewModel()
    val redeemViewModel: RedeemViewModel by viewModel()

    /**
     * Both are set only by onTodayLoginResult when the user has not checked in yet. They stay null
     * before that, and readers fall back to false for psEnabled.
     */
    var rewardAmount: BigDecimal? = null
    var psEnabled: Boolean? = null
    var pointsTotal: Int = 0
    /**
     * Kept from the last bindReferralInfo call so the copy, share and details clicks can read it.
     * It is null until affiliate info first arrives.
     */
    var referralInfo: AffiliateInfo? = null

    var awardList: ArrayList<RewardAward> = arrayListOf()
    /**
     * Holds a referral code taken from the launch deep link until affiliate info arrives.
     * bindReferralInfo either prefills it or applies it, and then empties it so it is used at most
     * once.
     */
    var pendingReferralCode: String = ""

    override val layoutResourceId: Int = R.layout.fragment_referral_k

    override val titleResId get(): Int = appR.string.rewards

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Posts a point-system event with an empty button name at creation, before any view
        // exists.
        AccountScreenTracker.start()
        trackPsEvent("")
    }

    override fun onStop() {
        super.onStop()
        context?.hideKeyboard(binding.root)
    }

    override fun onViewBindingCreated() {
        // The arguments are read before setupClickListeners registers the segment listener.
        // Checking a segment button here therefore does not run onSegmentCheckedChanged, and
        // fetchData below does the single initial load.
        arguments?.let { bundle ->
            pendingReferralCode = bundle.getParcelable<DeepLink>("deep_link")?.referralCode ?: ""
            // An explicit OPEN_FROM_ACCOUNT value takes precedence, so need_show_ps is consulted
            // only when that value is absent or zero.
            if (!handleOpenFromAccount(bundle)) {
                restoreSegment(bundle)
            }
        }

        setupStepText()
        setupClickListeners()
        fetchData()
    }

    override fun setupViewModel() {
        observeBaseViewModel(referralViewModel)
        observeBaseViewModel(redeemViewModel)

        binding.run {
            // Most observers use the fragment as lifecycle owner, while the V4 transactions
            // observer uses viewLifecycleOwner.
            referralViewModel.pointAccount.observe(this@ReferralFragmentK) {
                onPointsUpdated(this, it)
            }
            referralViewModel.awards.observe(this@ReferralFragmentK) {
                onAwardsLoaded(this, it)
            }
            referralViewModel.affiliateInfo.observe(this@ReferralFragmentK) {
                onReferralInfoChanged(it)
            }
            referralViewModel.termsConditions.observe(this@ReferralFragmentK) {
                onTermsClicked(it)
            }
            referralViewModel.referralCodeApplied.observe(this@ReferralFragmentK) {
                onRefreshClicked(it)
            }
            pointViewModel.mGetRecentlyTransactions.observe(this@ReferralFragmentK) {
                onRecentTransactions(it)
            }
            pointViewModel.mGetTodayLogin.observe(this@ReferralFragmentK) {
                onTodayLoginResult(it)
            }
            pointViewModel.mGetRecentlyTransactionsV4.observe(viewLifecycleOwner) {
                onRecentTransactionsV4(it)
            }
            // When another destination returns a result under TRIGGER_RELOAD_API, the points
            // balance is fetched again. The Boolean value itself is ignored.
            this@ReferralFragmentK.getNavigationResult(this@ReferralFragmentK, "TRIGGER_RELOAD_API") { _: Boolean ->
                referralViewModel.fetchPointAccount()
            }

            redeemViewModel.redeemResult.observe(this@ReferralFragmentK) {
                onRedeemCodeResult(it)
            }
            redeemViewModel.redeemError.observe(this@ReferralFragmentK) {
                onRedeemError(it)
            }
        }
    }

    fun onSegmentCheckedChanged(
        group: RadioGroup,
        checkedId: Int,
        binding: FragmentReferralKBinding
    ) {
        // Called only for user or code changes after setupClickListeners has run. Unlike
        // fetchData, the points branch here calls refreshPointSystem instead of getTodayLogin, so
        // switching segments does not trigger the daily check-in flow.
        context?.hideKeyboard(binding.root)
        when (checkedId) {
            R.id.ps_segment_btn -> {
                binding.viewFlipper.displayedChild = 0
                referralViewModel.fetchPointAccount()
                referralViewModel.fetchAwards()
                referralViewModel.refreshPointSystem()
            }
            R.id.rna_segment_btn -> {
                binding.viewFlipper.displayedChild = 1
                referralViewModel.fetchAffiliateInfo()
            }
        }
    }

    fun onRecentTransactions(recentlyTransactionsResponse: ArrayList<RecentTransaction>) {
        // Packs the list with the check-in flag and reward amount from the last today-login
        // result. If no such result has arrived, these are false and null.
        val transactionSection = TransactionSection(recentlyTransactionsResponse).apply {
            setPointSystemEnabled(psEnabled ?: false)
            setRewardAmount(rewardAmount)
        }
        AppNavigator.handleTransactions(
            transactionSection,
            psEnabled ?: false,
            requireContext()
        )
    }

    fun onTodayLoginResult(todayLogin: TodayLogin) {
        // A null alreadyCheckedIn counts as not checked in and takes the else branch. Both
        // branches show the checked panel, but only the else branch stores the flags and requests
        // V4 transactions, whose result opens the check-in dialog.
        when (todayLogin.alreadyCheckedIn == true) {
            true -> binding.llDailyChecked.show()
            else -> {
                psEnabled = todayLogin.enabled ?: false
                rewardAmount = todayLogin.reward?.amount
                pointViewModel.getRecentlyTransactionsV4()
                binding.llDailyChecked.show()
            }
        }
    }

    fun onRecentTransactionsV4(recentlyTransactionsResponse: List<TransactionSection?>) {
        // An empty list ends the flow without opening any dialog.
        if (recentlyTransactionsResponse.isEmpty()) {
            return
        }

        // When direct navigation is not possible, the same dialog call is handed to
        // doAfterUnlocked.
        if (canNavigateDirectly()) {
            showDailyCheckIn(recentlyTransactionsResponse)
        } else {
            doAfterUnlocked {
                showDailyCheckIn(recentlyTransactionsResponse)
            }
        }
    }

    fun onRedeemCodeResult(result: RewardRedeemResult) {
        // The field is cleared and the message shown only when the result carries a message.
        // Clearing the text also makes the redeem watcher disable the apply button.
        result.message?.let {
            binding.etRedeemCode.text.clear()
            screenEventViewModel.showMessage(it)
        }
    }

    fun onRedeemError(error: ErrorResponse) {
        // A null error message is passed on as an empty string.
        onError(error.code, error.message ?: "")
    }

    fun onPointsUpdated(binding: FragmentReferralKBinding, pointAccount: PointAccount) {
        pointAccount.data?.let { accountState ->
            pointsTotal = accountState.totalPoints?.intValueExact() ?: 0
            binding.tvTotalPoints.text = accountState.totalPoints?.intValueExact().toString()
            binding.tvDetailPoints.text = accountState.detail?.points?.intValueExact().toString()
        }
    }

    fun onAwardsLoaded(binding: FragmentReferralKBinding, awardList: ArrayList<RewardAward>) {
        // The parameter shadows the field, so this.awardList is the stored list. It is emptied and
        // refilled with only the awards whose isActive is exactly true. Example: flags true, null
        // and false leave one award.
        this.awardList.clear()
        awardList.forEach {
            if (it.isActive == true) {
                this.awardList.add(it)
            }
        }
        // A new adapter is built on each load, and its click handler opens the gift dialog with
        // the tapped award.
        val pagerAdapter = AwardPageAdapter(requireContext(), this.awardList)
        binding.run {
            awardViewPager.adapter = pagerAdapter
            awardTabLayout.setupWithViewPager(awardViewPager, true)
            pagerAdapter.onRecyclerItemClickListener = {
                navigateToFragmentById(
                    appR.id.psGiftUserInfoBottomDialog,
                    bundleOf("GIFT_AWARD" to it)
                )
                trackPsEvent(AnalyticsEvents.giftAwardClicked)
            }
        }
    }

    fun onReferralInfoChanged(info: AffiliateInfo?) {
        info?.let { bindReferralInfo(it) }
    }

    fun onTermsClicked(terms: TermsConditions) {
        trackRewardArticle()
        navigateToBaseWebViewFragment(
            getString(appR.string.ps_term_condition),
            terms.url
        )
    }

    /**
     * Runs after a referral code is applied. It reloads affiliate info, so bindReferralInfo shows
     * the new referrer.
     */
    fun onRefreshClicked(message: ApiMessage) {
        referralViewModel.fetchAffiliateInfo()
    }

    fun bindReferralInfo(info: AffiliateInfo) {
        referralInfo = info

        binding.run {
            tvReferralCode.text = info.referralCode
            tvReferralLink.text = info.referralLink
            tvReferralTitle.text = info.title
            tvReferralCount.text = DecimalUtils.format(info.referralCount.toString(), 0)

            // An empty or null referredBy means no referrer is recorded yet. In that case a
            // pending deep-link code only prefills the input and waits for the user to tap apply.
            if (TextUtils.isEmpty(info.referredBy)) {
                enterReferralCodePanel.show()
                referByFriendPanel.hide()
                if (pendingReferralCode.isNotEmpty()) {
                    etReferralCode.setText(pendingReferralCode)
                    pendingReferralCode = ""
                }
            } else {
                enterReferralCodePanel.hide()
                referByFriendPanel.show()
                tvReferredByCode.text = info.referredBy
                // When a referrer already exists, a pending code is sent straight to
                // applyReferralCode. It is cleared first in effect, so the reload that follows
                // through onRefreshClicked finds it empty and does not apply it again.
                if (pendingReferralCode.isNotEmpty()) {
                    referralViewModel.applyReferralCode(ReferralCodeInput(pendingReferralCode))
                    pendingReferralCode = ""
                }
            }
        }
    }

    fun setupClickListeners() {
        val binding = binding
        binding.run {
            shareReferralButton.onClick {
                // Copies the stored referral code. If affiliate info has not loaded, the safe-call
                // chain passes the string form of null.
                screenEventViewModel.copyToClipboard("affiliate_info", referralInfo?.referralCode.toString())
            }

            shareReferralLinkButton.onClick {
                // The shared text is the share message and the referral link joined by one space.
                KeyboardUtils.shareText(
                    view?.context,
                    "${referralInfo?.shareContent?.message} ${referralInfo?.referralLink}"
                )
            }

            viewDetailsPanel.onClick {
                navigateToFragmentById(
                    appR.id.rewardsFragment,
                    bundleOf("AFFILIATE_INFO" to referralInfo)
                )
            }

            programDetailsMainPanel.onClick {
                // Each tap flips the details panel between GONE and shown and swaps the arrow to
                // match: up when open, down when closed.
                if (programDetailsPanel.visibility == View.GONE) {
                    ivProgramDetailsArrow.setImageResource(appR.drawable.ic_keyboard_arrow_up_black)
                    programDetailsPanel.show()
                } else {
                    ivProgramDetailsArrow.setImageResource(appR.drawable.ic_keyboard_arrow_down_black)
                    programDetailsPanel.hide()
                }
            }

            tocMainPanel.onClick {
                if (tocPanel.visibility == View.GONE) {
                    ivTocArrow.setImageResource(appR.drawable.ic_keyboard_arrow_up_black)
                    tocPanel.visibility = View.VISIBLE
                } else {
                    ivTocArrow.setImageResource(appR.drawable.ic_keyboard_arrow_down_black)
                    tocPanel.visibility = View.GONE
                }
            }

            enterReferralCodeButton.onClick {
                // Only an empty field is skipped. The text is sent exactly as typed, with no
                // trimming.
                if (etReferralCode.text.toString().isEmpty()) {
                    return@onClick
                }
                referralViewModel.applyReferralCode(ReferralCodeInput(etReferralCode.text.toString()))
            }


            segment.setOnCheckedChangeListener { group, checkedId ->
                onSegmentCheckedChanged(group, checkedId, this)
            }

            goToPointHistoryLayout.onClick {
                navigateToFragmentById(appR.id.pointHistoryFragment)
                trackPsEvent(AnalyticsEvents.pointHistoryClicked)
            }

            goToTocPanel.onClick {
                // This only requests the terms. The termsConditions observer then opens them in a
                // web view through onTermsClicked.
                referralViewModel.fetchTermsConditions()
                trackPsEvent(AnalyticsEvents.termsConditionsClicked)
            }

            viewMoreTv.onClick {
                navigateToFragmentById(appR.id.PSRewardsFragment)
                trackPsEvent(AnalyticsEvents.viewMoreClicked)
            }

            btnApplyRedeemCode.onClick {
                // The redeem call and the redemption-method event happen only for non-empty text.
                // The apply-click event is posted on every tap.
                val token = etRedeemCode.text.toString()

                if (token.isNotEmpty()) {
                    trackRedemptionMethod(token)
                    redeemViewModel.redeemCode(Token(token))
                }
                trackPsEvent(AnalyticsEvents.applyRedeemCodeClicked)
            }

            // The apply button is only enabled while a code is typed in
            val watcher = object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    val et = editable?.toString()
                    if (et.isNullOrEmpty()) {
                        btnApplyRedeemCode.disable()
                    } else {
                        btnApplyRedeemCode.enable()
                    }
                }

                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    i: Int,
                    i2: Int,
                    i3: Int
                ) {
                }

                override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
            }

            etRedeemCode.addTextChangedListener(watcher)
        }
    }

    fun setupStepText() {
        binding.run {
            // A right padding of 100 pixels with clipToPadding off lets part of the next award
            // page show beside the current one.
            awardViewPager.clipToPadding = false
            awardViewPager.setPadding(0, 0, 100, 0)
            // Each step text highlights its bold substring in a fixed color. The two boolean flags
            // are passed to HtmlTextHelper unchanged.
            tvAffiliateStep1.text = HtmlTextHelper.getHighlightedText(
                getString(appR.string.affiliate_step_1),
                getString(appR.string.affiliate_step_1_bold),
                false,
                true,
                Color.parseColor("#354053")
            )
            tvAffiliateStep2.text = HtmlTextHelper.getHighlightedText(
                getString(appR.string.affiliate_step_2),
                getString(appR.string.affiliate_step_2_bold),
                false,
                true,
                Color.parseColor("#354053")
            )
        }
    }

    fun restoreSegment(bundle: Bundle) {
        val binding = binding
        binding.run {
            // A missing need_show_ps key reads as false, which selects the referral segment.
            val isRestorePS = bundle.getBoolean("need_show_ps")
            if (isRestorePS) {
                psSegmentBtn.isChecked = true
            } else if (!isRestorePS) {
                rnaSegmentBtn.isChecked = true
            } else if (isRestorePS == (segment.checkedRadioButtonId == -1)) {
                psSegmentBtn.isChecked = true
            }
        }
    }

    /**
     * Returns true only when OPEN_FROM_ACCOUNT holds a nonzero value. In that case it also hides
     * the segment control, so the user stays on the chosen segment. Example: 1 checks the points
     * button, and 2 checks the referral button.
     */
    fun handleOpenFromAccount(bundle: Bundle): Boolean {
        var isOpenFromAccount = false

        val binding = binding
        binding.run {
            val openFromAccount = bundle.getInt("OPEN_FROM_ACCOUNT", 0)
            if (openFromAccount != 0) {
                isOpenFromAccount = true
                segment.visibility = View.GONE
                // 1 opens the points segment, any other value the referral segment
                if (openFromAccount == 1) {
                    psSegmentBtn.isChecked = true
                } else {
                    rnaSegmentBtn.isChecked = true
                }
            }
        }

        return isOpenFromAccount
    }

    fun showDailyCheckIn(recentlyTransactionsResponse: List<TransactionSection?>) {
        // Passes the check-in flag, defaulting to false, and the transaction sections to the
        // dialog through its bundle.
        navigateToDialog(
            appR.id.dailyCheckInDialogFragment,
            DailyCheckInDialogFragment.createBundle(psEnabled ?: false, recentlyTransactionsResponse)
        )
    }

    fun trackPsEvent(buttonClicked: String) {
        EventBus.post(
            PointSystemClickEvent(
                AnalyticsEventNames.pointSystemClick,
                buttonClicked
            )
        )
    }

    fun trackRewardArticle() {
        EventBus.post(AnalyticsEvent2(
            getString(appR.string.analytic_property_value_reward_article_title)
        ))
    }

    /**
     * Posts the fixed redemption-method value together with the typed code.
     */
    fun trackRedemptionMethod(code: String) {
        EventBus.post(
            RedemptionMethodEvent(
                getString(appR.string.analytic_property_value_redemption_method_code),
                code
            )
        )
    }
    /**
     * Loads data only for the segment checked at this moment, which the argument handling may have
     * just set. The points branch is the one that starts the today-login and check-in chain.
     */
    fun fetchData() = with(binding) {
        if (psSegmentBtn.isChecked) {
            viewFlipper.displayedChild = 0
            referralViewModel.fetchPointAccount()
            referralViewModel.fetchAwards()
            pointViewModel.getTodayLogin()
        } else {
            viewFlipper.displayedChild = 1
            referralViewModel.fetchAffiliateInfo()
        }
    }
}
