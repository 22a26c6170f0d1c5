/*
 * Builds the wallet dashboard screen. It asks the view model for wallet data, balances,
 * announcements, KYC status, banners and a feature flag, then renders each result as its LiveData
 * observer fires. The observers store wallet data in AppConfig and preferences and fill a two-slot
 * balance list kept in the companion object. They also drive the KYC banners, the note pager and
 * the notification badge. Choosing a filter tab swaps the child board fragment and sends the
 * filter through the activity-scoped event view model. Adapter refreshes are debounced and run
 * only while the app bar is fully expanded.
 */
package com.valvirio.android.wallet.ui.dashboard

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.valvirio.R
import com.valvirio.android.AnalyticsEventNames
import com.valvirio.android.AnalyticsEvents
import com.valvirio.android.AnalyticsEventsPayload
import com.valvirio.android.AnalyticsTracker
import com.valvirio.android.AppConfig
import com.valvirio.android.AppUtils
import com.valvirio.android.BalanceHeaderState
import com.valvirio.android.BalanceInfoAdapter
import com.valvirio.android.BalanceInfoData
import com.valvirio.android.BannerFragment
import com.valvirio.android.BaseFragment
import com.valvirio.android.CurrencyRules
import com.valvirio.android.CurrentUserState
import com.valvirio.android.DestinationKeys
import com.valvirio.android.Destinations
import com.valvirio.android.EarnWalletFragment
import com.valvirio.android.FeatureGate
import com.valvirio.android.FiatWithdrawalEvent
import com.valvirio.android.FragmentHost
import com.valvirio.android.FragmentWalletKBinding
import com.valvirio.android.LifecycleScopeProvider
import com.valvirio.android.AppNavigator
import com.valvirio.android.NotePageAdapter
import com.valvirio.android.NotificationViewModel
import com.valvirio.android.AppPreferences
import com.valvirio.android.PriceFormatter
import com.valvirio.android.RecurringGuildDialog
import com.valvirio.android.SharedViewModel
import com.ethanhua.skeleton.SkeletonScreen
import com.valvirio.android.UsdPopupHandler
import com.valvirio.android.UserBalances
import com.valvirio.android.UserInfo
import com.valvirio.android.ViewVisibilityDpUtil
import com.valvirio.android.WalletBalances
import com.valvirio.android.WalletBoardFragment
import com.valvirio.android.WalletData
import com.valvirio.android.WalletFilter
import com.valvirio.android.WalletListItems
import com.valvirio.android.onClick
import com.valvirio.android.combineWith
import com.valvirio.android.fiatScale
import com.valvirio.android.hide
import com.valvirio.android.openLogin
import com.valvirio.android.show
import com.valvirio.android.showSkeleton
import com.valvirio.android.mvvm.common.ScreenLauncher
import com.valvirio.android.mvvm.common.view_model.SuperWalletEventViewModel
import com.valvirio.android.mvvm.common.view_model.SuperWalletViewModel
import com.valvirio.android.mvvm.view.activities.CHMainActivity
import com.valvirio.android.mvvm.view.fragments.common.Enable2FAFragmentDialog
import com.valvirio.android.data.remote.response.TradeType
import com.valvirio.android.data.remote.response.kyc.IdentityVerificationStatus
import com.valvirio.android.data.remote.response.kyc.KYCAddressVerificationStatus
import com.valvirio.android.data.remote.response.kyc.KYCIncomeVerificationStatus
import com.valvirio.android.data.remote.response.kyc.KYCStep
import com.valvirio.android.data.remote.response.kyc.VerificationStatus
import com.valvirio.android.data.remote.temp_local.WithdrawType
import com.valvirio.wallet.R as WalletR
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import java.math.BigDecimal
import kotlinx.coroutines.Job
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The UsdPopupHandler overrides at the end of the class only pass straight through to super, so
 * the interface defaults decide that behaviour.
 */
class WalletFragmentK : BaseFragment<FragmentWalletKBinding, SuperWalletViewModel>(), UsdPopupHandler {

    /**
     * Koin scopes this view model to the fragment. The two activityViewModels below are the same
     * instances that every other fragment in the host activity gets, so the filter, mask and fiat
     * notifications sent here reach them.
     */
    private val notificationViewModel: NotificationViewModel by viewModel()
    private val mSharedViewModel: SharedViewModel by activityViewModels()
    private val walletEventViewModel: SuperWalletEventViewModel by activityViewModels()

    override val mViewModel: SuperWalletViewModel by viewModel()

    override val denyRunningUserAccess = false

    // other visible (class-private) instance fields
    private var mKYCStatus: CurrentUserState? = null
    /**
     * Created in setupAnnouncementView and null before it runs; showNotes treats null as zero
     * pages.
     */
    private var mNotePageAdapter: NotePageAdapter? = null
    /**
     * Holds the pending debounced refresh so refreshBalanceInfo can cancel it before scheduling
     * the next one.
     */
    private var jobRefreshBalanceInfo: Job? = null
    /**
     * Last balances received. The mask toggle re-renders the total from it without waiting for a
     * new fetch.
     */
    private var mAccounts: UserBalances? = null
    /**
     * Skeleton shown over the total balance; updateUserBalances and updateTotalAssetsNew hide it
     * once a real amount is written.
     */
    private var skeletonUserBalance: SkeletonScreen? = null
    private var tvWalletVndtRowBalance: TextView? = null
    private var walletData: WalletData? = null
    /**
     * Each entry pairs a row view with its raw amount text, so the mask toggle can re-run every
     * entry through AppUtils.formatMasked.
     */
    private val multipleFiatBalanceRow = HashMap<TextView, String>()
    /**
     * Raw text for the VNDT row; an empty value makes the mask toggle skip that row.
     */
    private var strWalletVndt = ""

    // Status Bar
    override val isOverlapStatusBar: Boolean = true
    override var isPaddingTopStatusBar: Boolean = false
    override var isPaddingBottomNavigation: Boolean = false
    override val isLightStatusBars: Boolean = false

    override val layoutResourceId: Int = WalletR.layout.fragment_wallet_k

    /**
     * Passed as the entry value in navigation bundles and analytics payloads, and as the board
     * fragment's argument.
     */
    override val destinationName: String
        get() = Destinations.wallet

    /**
     * The receiver is the screen's view model, so unqualified names such as mWalletLiveData and
     * getUserBalances refer to it.
     */
    override fun SuperWalletViewModel.setupViewModel() {
        val bannerBinding = binding.layoutKYCStateBanner
        // mKYCStatus is still null on first setup, so step() is null, which is not FINISHED. The
        // banner therefore opens in its loading state until the KYC observer below swaps in real
        // content.
        if (mKYCStatus?.kycInfo()?.step() !== KYCStep.FINISHED) {
            bannerBinding.root.show()
            bannerBinding.loading.show()
            bannerBinding.content.hide()
        } else {
            hideKycStateBanner()
        }
        // Requests go out before the observers are attached; LiveData still delivers the latest
        // value once an observer is registered.
        fetchData()
        observeBaseViewModel(this)
        (activity as? FragmentHost)?.headerTopOffsetPx()?.takeIf { it > 0 }?.let {
            binding.totalValueTv.setPadding(
                binding.totalValueTv.paddingLeft,
                it,
                binding.totalValueTv.paddingRight,
                binding.totalValueTv.paddingBottom
            )
        }
        // Wallet data drives fiat selection, the US-approval flag, and the optional Earn tab.
        // Emissions without walletData are ignored.
        mWalletLiveData.observe(viewLifecycleOwner) { exchange ->
            exchange.walletData?.let { data ->
                this@WalletFragmentK.walletData = data
                AppConfig.setFiatCurrencies(data.fiatCurrencies())
                // The full wallet data is persisted as JSON under "wallet_data", and its country
                // code (which the widget maps to its counter currency) under "widget_counter_currency".
                AppPreferences.put("wallet_data", Gson().toJson(data))
                AppPreferences.put("widget_counter_currency", data.code)
                // The activity-scoped shared view model gets the same data object.
                mSharedViewModel.setWalletData(data)

                // When the saved-fiat gate is on, the user's stored fiat wins and the view model's
                // choice from the fiat list is only a fallback. With the gate off, the view model
                // always chooses.
                val lastFiat = if (FeatureGate.useSavedFiat()) {
                    AppConfig.userInfo()?.selectedFiat()
                        ?: mViewModel.getSelectedFiat(this@WalletFragmentK.walletData?.fiatCurrencies())
                } else mViewModel.getSelectedFiat(this@WalletFragmentK.walletData?.fiatCurrencies())
                // The choice is broadcast through walletEventViewModel rather than applied here.
                processSelectFiat(lastFiat)
                // Approved only when some fiat balance is positive and the user is flagged for it
                val isUsApproved =
                    data.balances()?.firstOrNull { balance -> balance.amount() > BigDecimal.ZERO } != null &&
                        (AppConfig.userInfo()?.usApproved() ?: false)
                AppConfig.setUsApproved(isUsApproved)
                refreshBalanceInfo()
                // addTabEarn guards on tab count, so repeated wallet emissions do not add a second
                // Earn tab.
                if (AppConfig.isEarnEnabled()) {
                    addTabEarn()
                }
                // Re-selects the saved filter because inserting the Earn tab may have changed
                // which tab is current.
                restoreSavedTab()
            }
        }

        // Each balance update writes the account-info slot (index 1) of the shared list and stops
        // any pull-to-refresh spinner.
        mUserBalancesLiveData.observe(viewLifecycleOwner) {
            mAccounts = it
            updateUserBalances(it)
            binding.swipeRefresh.isRefreshing = false
            // Pull-to-refresh stays available only while the app bar is fully expanded (offset 0).
            binding.swipeRefresh.isEnabled = appBarVerticalOffset == 0
            // The primary balance is always listed. A secondary balance is added except for VNDT
            // or VND, so "SGD" yields two entries and "VND" yields one. Both entries carry the
            // same currency.
            val listInner: MutableList<BalanceInfoData> = mutableListOf()
            listInner.add(BalanceInfoData(currency = it.fiatAccount().currency(), balance = it.primaryBalance()))
            if (it.fiatAccount().currency() != "VNDT" && it.fiatAccount().currency() != "VND") {
                listInner.add(BalanceInfoData(currency = it.fiatAccount().currency(), balance = it.secondaryBalance()))
            }
            replaceSpecialItem(
                false,
                WalletListItems.AccountInfoContainerData(listInner, balanceHeaderState)
            )
            // Nothing is pushed if the adapter has not been built yet; initBalanceInfoView later
            // reads the same shared list.
            balanceInfoAdapter?.let { balanceInfo ->
                balanceInfo.setItems(listBalanceInfo)
                refreshBalanceInfo()
            }
        }

        mAnnouncementsLiveData.combineWith(CurrencyRules.tick).observe(viewLifecycleOwner) {}

        // Messages equal to the two proof-of-income strings are dropped. The comparison uses
        // localized text, so it depends on the current locale's strings. Null messages are skipped
        // and the rest are trimmed.
        mAnnouncementsLiveData.observe(viewLifecycleOwner) { announcements ->
            val context = binding.root.context
            val notes = mutableListOf<String>()
            val poiRequested =
                context.getString(R.string.newkyc_popup_content_POI_request)
            val poiRejected =
                context.getString(R.string.newkyc_setting_POI_request_rejected)
            for (i in announcements) {
                val content = i.attributes()?.message() ?: continue
                if (content == poiRequested || content == poiRejected)
                    continue
                else {
                    notes.add(content.trim())
                }
            }
            // Only the announcement side is supplied here; the flag messages arrive separately
            // from the tick observer below.
            showNotes(notes, null)
        }
        // A null status is ignored; otherwise its flag messages are trimmed and given to the note
        // pager.
        CurrencyRules.tick.observe(viewLifecycleOwner) { status ->
            status ?: return@observe
            val flags = status.flagMessages().map { it.trim() }
            showNotes(null, flags)
        }

        // mKYCStatus must be stored before showKycBoard, which reads the field rather than the
        // observed value.
        mKYCStatusLiveData.observe(viewLifecycleOwner) {
            mKYCStatus = it
            AppConfig.setKycStatus(it)
            showSourceOfFund(it)
            showKycBoard()
        }
        // Overwrites walletData too, so whichever of the two wallet observers fires last decides
        // what the action handlers read.
        walletEventViewModel.mWalletData.observe(viewLifecycleOwner) {
            AppConfig.setCounterCurrency(it.counterCurrency())
            this@WalletFragmentK.walletData = it
            AppConfig.setFiatCurrencies(it.fiatCurrencies())
        }

        walletEventViewModel.mUserWalletBalances.observe(viewLifecycleOwner) {
            renderWalletBalanceView(it)
        }
        // The fetch is triggered before observing; the result arrives through notificationState.
        notificationViewModel.fetchNotificationSettings()
        notificationViewModel.notificationState().observe(viewLifecycleOwner) {
            // A null state counts as having settings. That shows the bell with an unread count of
            // 0, which hides the badge.
            val hasSetting = it?.first ?: true
            binding.btnNotification.visibility = if (hasSetting) View.VISIBLE else View.GONE
            if (!hasSetting) {
                binding.tvBadgeNotification.visibility = View.GONE
            } else {
                val unread = it?.second?.unreadCount() ?: 0
                binding.tvBadgeNotification.visibility =
                    if (unread > 0) View.VISIBLE else View.GONE
                // The count is capped for display: 150 shows "99+", 7 shows "7".
                binding.tvBadgeNotification.text =
                    if (unread > 99) "99+" else unread.toString()
            }
        }
        // Needs at least two entries. Data is fetched again when the stack ends with
        // "LockScreenFragment" followed by "fragment_main", for example [...,
        // "LockScreenFragment", "fragment_main"].
        screenEventViewModel.backStackLabels().observe(viewLifecycleOwner) { stack ->
            if (stack.size > 1) {
                val priorDestination = stack.last()
                val currentDestination = stack[stack.size - 2]
                if (priorDestination.contentEquals("fragment_main")) {
                    if (currentDestination.contentEquals("LockScreenFragment")) {
                        fetchData()
                    }
                }
            }
        }
    }

    /**
     * Fires all screen requests at once; each result is handled by its observer in setupViewModel,
     * in whatever order it arrives.
     */
    private fun fetchData() {
        mViewModel.getWalletData("SG")
        mViewModel.getUserBalances()
        mViewModel.getAnnouncements()
        mViewModel.getSubmitKYCStatus()
        mViewModel.fetchBanners("wallet")
        mViewModel.getFeatureFlags("banking_multiple_fiat_deposits_listing_page")
        // Clearing isExpanded makes refreshBalanceInfo skip adapter notifications until the app
        // bar listener next reports offset 0 as a change.
        isExpanded = false
    }

    /**
     * Runs once the lifecycle reaches CREATED. Tabs are set up last, in setupButtonClickEvent,
     * after the balance pager and announcement views exist.
     */
    override fun FragmentWalletKBinding.initViews() {
        lifecycleScope.launchWhenCreated {
            initChangesForNewBottom()
            addBannerFragment()
            processShowSkeletonView()
            initBalanceInfoView()
            setupAnnouncementView()
            setupButtonClickEvent()
        }
    }

    /**
     * Uses replace, so calling it again swaps the banner instead of stacking a second one. If
     * there is no child fragment manager, nothing happens.
     */
    private fun addBannerFragment() {
        nullSafetyChildFragmentManager?.beginTransaction()
            ?.apply {
                replace(binding.flBannerContainer.id, BannerFragment.newInstance("wallet"))
            }
            ?.commit()
    }

    /**
     * The skeleton stays until the first balance update hides it.
     */
    private fun processShowSkeletonView() {
        skeletonUserBalance = binding.tvWalletTotalBalance.showSkeleton(
            binding.tvWalletTotalBalance,
            WalletR.layout.view_skeleton_user_balance_wallet,
            R.color.black_01
        )
    }

    /**
     * Shows the new-account entry and wires it to the new-account destination.
     */
    private fun initChangesForNewBottom() {
        binding.ivNewAccount.apply {
            show()
            onClick {
                AppNavigator.navigate(this@WalletFragmentK, R.id.newAccountFragment)
            }
        }
    }

    /**
     * Hides the new banner and fills the older panel. The checks run in a fixed order. APPROVED
     * hides the panel. Overall REJECTED shows a reject title with no button. An identity or
     * address rejection offers resubmit. SUBMITTED shows processing with no button. Otherwise the
     * text depends on whether the user is existing. For example, a SUBMITTED status with a
     * rejected identity takes the resubmit branch because that check comes first.
     */
    private fun displayOldFlowKycBanner() {
        val binding = binding.layoutKYCStateBanner
        val newBanner = binding.root
        newBanner.hide()
        val oldBanner = this@WalletFragmentK.binding.layoutNewKyc
        mKYCStatus?.let {
            try {
                val kycInfo = it.kycInfo()
                val verificationStatus = kycInfo.verificationStatus()
                val addressStatus = kycInfo.addressStatus()
                val identityStatus = kycInfo.identityStatus()
                // Missing user info or profile counts as an existing user.
                val isExistingUser = mUserInfo?.kycProfile()?.isExistingUser() ?: true
                if (verificationStatus === VerificationStatus.APPROVED) {
                    oldBanner.llNewKycPanel.hide()
                } else {
                    oldBanner.llNewKycPanel.show()
                    oldBanner.btnVerify.show()
                    if (verificationStatus === VerificationStatus.REJECTED) {
                        oldBanner.tvTitle.text =
                            resources.getString(R.string.newkyc_reject_all)
                        oldBanner.btnVerify.hide()
                    } else if (identityStatus === IdentityVerificationStatus.REJECTED || addressStatus === KYCAddressVerificationStatus.REJECTED) {
                        oldBanner.tvTitle.text =
                            resources.getString(R.string.newkyc_newbanner_reject)
                        oldBanner.btnVerify.text =
                            resources.getString(R.string.resubmit)
                    } else if (verificationStatus === VerificationStatus.SUBMITTED) {
                        oldBanner.tvTitle.text =
                            resources.getString(R.string.newkyc_newbanner_processing)
                        oldBanner.btnVerify.hide()
                    } else if (isExistingUser) {
                        oldBanner.tvTitle.text =
                            resources.getString(R.string.newkyc_existing_user_unsubmitted)
                        oldBanner.btnVerify.text =
                            resources.getString(R.string.ps_start_now)
                    } else {
                        oldBanner.tvTitle.text =
                            resources.getString(R.string.newkyc_newbanner_start)
                        oldBanner.btnVerify.text =
                            resources.getString(R.string.ps_start_now)
                    }
                }
                // The click handler is set even when the button is hidden. Any exception above is
                // swallowed, leaving the panel as far as it got.
                oldBanner.btnVerify.onClick {
                    screenEventViewModel.startKycFlow()
                }
            } catch (ex: Exception) {
            }
        }
    }

    /**
     * Maps the income-verification status to a label for the source-of-fund button. A null status
     * or one not listed hides it.
     */
    private fun showSourceOfFund(status: CurrentUserState) {
        val currentState = status.kycInfo().incomeStatus()
        // Holds isExistingUser(), defaulting to true. With REQUEST and a true value the label is
        // newkyc_POI_increase_trading.
        val isNewKyc = mUserInfo?.kycProfile()?.isExistingUser() ?: true
        val rsID =
            when (currentState) {
                null -> null
                KYCIncomeVerificationStatus.REQUEST -> {
                    if (isNewKyc) R.string.newkyc_POI_increase_trading
                    else R.string.newkyc_setting_POI_request
                }
                KYCIncomeVerificationStatus.SUBMITTED_REQUIRE,
                KYCIncomeVerificationStatus.SUBMITTED -> R.string.newkyc_setting_POI_request_submitted
                KYCIncomeVerificationStatus.REJECTED,
                KYCIncomeVerificationStatus.REJECTED_REQUIRE -> R.string.newkyc_setting_POI_request_rejected
                else -> null
            }
        val button = binding.tvSourceOfFund
        if (rsID == null) {
            button.hide()
        } else {
            button.text = getString(rsID)
            // The click listener is set again on every status update; it always opens the
            // source-of-fund screen.
            button.onClick {
                AppNavigator.navigate(this@WalletFragmentK, R.id.sourceOfFundFragment)
            }
            button.show()
        }
    }

    /**
     * Switches the banner from loading to content, then gives the binding and this fragment to
     * KycBannerUpdater through bindBanner. A null status leaves the content unfilled.
     */
    private fun displayNewFlowKycBanner() {
        val binding = binding.layoutKYCStateBanner
        binding.root.show()
        binding.content.show()
        binding.loading.hide()

        mKYCStatus?.bindBanner(KycBannerUpdater(binding, this))
    }

    /**
     * Same test as at setup: a null status counts as unfinished and shows the new-flow banner.
     */
    private fun showKycBoard() {
        if (mKYCStatus?.kycInfo()?.step() !== KYCStep.FINISHED) {
            displayNewFlowKycBanner()
        } else {
            hideKycStateBanner()
        }
    }

    /**
     * Forwards unchanged to BaseFragment.
     */
    override fun logicHandleWithdrawalFlow(
        currency: String,
        activity: Activity,
        destinationName: String,
        isLogin: Boolean,
        walletData: WalletData?
    ) {
        super.logicHandleWithdrawalFlow(
            currency,
            activity,
            destinationName,
            isLogin,
            walletData
        )
    }

    /**
     * requireContext throws IllegalStateException when the fragment is not attached. The catch
     * then skips the pager, the offset listener and refresh setup together.
     */
    private fun setupAnnouncementView() {
        try {
            val context = requireContext()
            mNotePageAdapter = NotePageAdapter(context)
            binding.vpAnnouncement.adapter = mNotePageAdapter
            // Records the app bar offset. Collapsing disables pull-to-refresh unless a refresh is
            // already running, and returning to 0 re-enables it. Only real changes are processed.
            binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                if (appBarVerticalOffset != verticalOffset) {
                    appBarVerticalOffset = verticalOffset
                    if (verticalOffset != 0) {
                        if (binding.swipeRefresh.isEnabled && !binding.swipeRefresh.isRefreshing)
                            binding.swipeRefresh.isEnabled = false
                    } else {
                        binding.swipeRefresh.isEnabled = true
                    }
                }
            })

            // Pull-to-refresh first tells the shared event view model a fetch is starting, then
            // reissues every request.
            binding.swipeRefresh.setOnRefreshListener {
                walletEventViewModel.notifyFetchedSupperWallet(true)
                fetchData()
            }
            // The spinner scales in and travels between 20 dp and 140 dp from the top.
            binding.swipeRefresh.setProgressViewOffset(
                true,
                ViewVisibilityDpUtil.dp(20),
                ViewVisibilityDpUtil.dp(140)
            )
        } catch (ex: IllegalStateException) {
            // no context
        }
    }

    private fun setupButtonClickEvent() {
        binding.apply {
            ivWalletSearch.onClick {
                sendWalletSectionVisitedEvent(
                    AnalyticsEvents.search
                )
                walletNavigateTo(
                    R.id.coinSearch
                )
            }
            // The analytics event is sent before the flag flips, so it names the action being
            // taken: a hidden balance sends unmaskBalance. After flipping, the total, icon, fiat
            // rows and VNDT row are re-rendered, and other screens are told through
            // walletEventViewModel.
            ivWalletMask.onClick {
                sendWalletSectionVisitedEvent(
                    if (utils.isBalanceHidden) AnalyticsEvents.unmaskBalance
                    else AnalyticsEvents.maskBalance
                )
                utils.isBalanceHidden = !utils.isBalanceHidden
                mAccounts?.apply { updateTotalAssetsNew(this) }
                setMaskView()
                if (multipleFiatBalanceRow.isNotEmpty()) {
                    for (item in multipleFiatBalanceRow) {
                        item.key.text =
                            AppUtils.formatMasked(context, item.value)
                    }
                }
                if (!TextUtils.isEmpty(strWalletVndt)) {
                    tvWalletVndtRowBalance?.text =
                        AppUtils.formatMasked(context, strWalletVndt)
                }
                walletEventViewModel.notifyMaskChanged(utils.isBalanceHidden)
                refreshBalanceInfo()
            }
        }
        // Reselecting does nothing. Selection routes by the tab's id, which the lazy tab
        // properties set to the TAB_ constants.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let { selectTab(it.id) }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })
        binding.btnNotification.onClick {
            AppNavigator.navigate(this@WalletFragmentK, R.id.notification_graph)
            sendWalletSectionVisitedEvent(
                AnalyticsEvents.notification
            )
        }
        setUpTabFilters()
    }

    /**
     * Tabs are added only to an empty layout, so repeat calls do nothing. They are added
     * unselected so no listener fires yet; restoreSavedTab then selects one. With Earn enabled the
     * order is All, Watchlist, Available, Earning, Stable coins.
     */
    private fun setUpTabFilters() {
        if (binding.tabLayout.tabCount == 0) {
            binding.tabLayout.addTab(mTabAllCoin, false)
            binding.tabLayout.addTab(mTabWatchlist, false)
            binding.tabLayout.addTab(mTabAvailable, false)
            binding.tabLayout.addTab(mTabStableCoins, false)
            if (AppConfig.isEarnEnabled()) {
                addTabEarn()
            }
            restoreSavedTab()
        }
    }

    /**
     * Skipped when the fragment is detached. Any saved value other than the three listed,
     * including null, selects All coins. The selection is posted so it runs on the next main-loop
     * pass, after the tabs have been attached.
     */
    private fun restoreSavedTab() {
        if (!isAdded) return

        val savedTab = utils.filterStatus
        val mTabSelected = when (savedTab) {
            "HOLDING" -> mTabAvailable
            "STABLE_COINS" -> mTabStableCoins
            "FAVORITES" -> mTabWatchlist
            else -> mTabAllCoin
        }
        binding.tabLayout.run {
            post {
                selectTab(mTabSelected)
            }
        }
    }

    /**
     * Four base tabs plus Earn make five, so the guard blocks a second insert. Index 3 places Earn
     * before Stable coins.
     */
    private fun addTabEarn() {
        if (binding.tabLayout.tabCount < 5) {
            binding.tabLayout.addTab(mTabEarning, 3, false)
        }
    }

    /**
     * The tag lookup keeps a visible board from being replaced by a fresh copy. Switching kinds
     * replaces the other fragment in the same container. For example, choosing Earn while the
     * wallet board shows swaps in EarnWalletFragment.
     */
    private fun replaceBoardFragment(isWallet: Boolean) {
        if (isWallet) {
            if (nullSafetyChildFragmentManager?.findFragmentByTag("WalletBoardFragment") == null) {
                nullSafetyChildFragmentManager?.beginTransaction()
                    ?.apply {
                        replace(
                            WalletR.id.walletContainer,
                            WalletBoardFragment.newInstance(this@WalletFragmentK.destinationName, false),
                            "WalletBoardFragment"
                        )
                    }
                    ?.commit()
            }

        } else {
            if (nullSafetyChildFragmentManager?.findFragmentByTag("EarnWalletFragment") == null) {
                nullSafetyChildFragmentManager?.beginTransaction()
                    ?.apply {
                        replace(
                            WalletR.id.walletContainer,
                            EarnWalletFragment.newInstance(),
                            "EarnWalletFragment"
                        )
                    }
                    ?.commit()
            }
        }
    }

    /**
     * Every id except TAB_EARNING shows the wallet board. An unknown id still shows the board,
     * sends an event with an empty name, and applies no filter.
     */
    private fun selectTab(tabId: Int) {
        replaceBoardFragment(tabId != TAB_EARNING)
        handleSelectTabEvent(tabId)
        val filterStatus = when (tabId) {
            TAB_ALL_COIN -> "ALL_COINS"
            TAB_FAVORITE -> "FAVORITES"
            TAB_AVAILABLE -> "HOLDING"
            TAB_EARNING -> "EARNING"
            TAB_STABLE_COINS -> "STABLE_COINS"
            else -> null
        }
        filterStatus?.let {
            processFilterStatus(it)
        }
    }

    /**
     * An unknown id falls back to an empty event name, which is still sent.
     */
    private fun handleSelectTabEvent(tabId: Int) {
        val key = when (tabId) {
            TAB_ALL_COIN -> AnalyticsEvents.tabAllCoins
            TAB_FAVORITE -> AnalyticsEvents.tabWatchlist
            TAB_AVAILABLE -> AnalyticsEvents.tabAvailable
            TAB_EARNING -> AnalyticsEvents.tabEarning
            TAB_STABLE_COINS -> AnalyticsEvents.tabStableCoins
            else -> ""
        }
        sendWalletSectionVisitedEvent(
            eventName = key,
        )
    }

    /**
     * EARNING is neither saved nor broadcast, so the last coin filter stays stored and
     * restoreSavedTab never reselects Earn. "ALL_COINS" reaches WalletFilter.All through the else
     * branch.
     */
    private fun processFilterStatus(status: String) {
        if (!isAdded) return
        if (status.contentEquals("EARNING")) return
        utils.filterStatus = status
        val filterMessage = when (status) {
            "HOLDING" -> WalletFilter.Holding
            "FAVORITES" -> WalletFilter.Favorites
            "STABLE_COINS" -> WalletFilter.StableCoins
            else -> WalletFilter.All
        }
        walletEventViewModel.notifyFilterWalletBoard(filterMessage)
    }

    /**
     * The icon follows the shared hidden flag in utils, not a field of this fragment.
     */
    private fun setMaskView() {
        if (utils.isBalanceHidden)
            binding.ivWalletMask.setImageResource(R.drawable.ic_hidden)
        else
            binding.ivWalletMask.setImageResource(R.drawable.ic_visibility)
    }

    private fun processSelectFiat(data: String) {
        walletEventViewModel.notifySwitchFiatCurrency(data)
    }

    /**
     * Every wallet interaction goes out under the same walletSectionVisited event name, with the
     * section name and an optional coin, empty by default.
     */
    internal fun sendWalletSectionVisitedEvent(eventName: String, coin: String = "") {
        val eventPayload =
            AnalyticsEventsPayload(
                AnalyticsEventNames.walletSectionVisited,
                eventName,
                coin
            )
        AnalyticsTracker.track(eventPayload)
    }

    /**
     * The adapter and list live in the companion object, so a recreated view reuses them. Only
     * when the adapter is null is the list reseeded with two placeholders, slot 0 for fiat info
     * and slot 1 for account info, which replaceSpecialItem later overwrites.
     */
    private fun initBalanceInfoView() {
        if (balanceInfoAdapter == null) {
            listBalanceInfo.clear()
            listBalanceInfo.add(WalletListItems.EarnCryptoContainerData)
            listBalanceInfo.add(WalletListItems.EarnCryptoContainerData)
            balanceInfoAdapter = BalanceInfoAdapter()
            balanceHeaderState.setInitialized(false)
        }
        balanceInfoAdapter?.apply {
            setItems(listBalanceInfo)
            setOnActionClick { action, data ->
                callbackBalanceInfo(action, data)
            }
        }
        val balanceBinding = binding.layoutBalanceInfo
        balanceBinding.rvBalanceInfo.apply {
            adapter = balanceInfoAdapter
            layoutManager = BalanceInfoLayoutManager(context)
            // Restores the balance pager to the page recorded in the shared header state, keeping
            // the tab strip in step.
            if (balanceHeaderState.isSecondTabActive()) {
                scrollToPosition(1)
                balanceBinding.tlBalanceInfo.selectTab(balanceBinding.tlBalanceInfo.getTabAt(1))
            } else {
                scrollToPosition(0)
                balanceBinding.tlBalanceInfo.selectTab(balanceBinding.tlBalanceInfo.getTabAt(0))
            }
        }
        balanceBinding.tlBalanceInfo.addOnTabSelectedListener(
            WalletTabSelectedListener(balanceBinding, this)
        )

        // Tracks whether the app bar is fully expanded. Moving from collapsed to expanded triggers
        // a refresh, so updates held back while collapsed get applied.
        binding.appBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(layout: AppBarLayout?, i: Int) {
                val isExpanded = i == 0
                if (isExpanded != this@WalletFragmentK.isExpanded) {
                    this@WalletFragmentK.isExpanded = isExpanded
                    refreshBalanceInfo()
                }
            }
        })
    }

    /**
     * Handles clicks from the balance pager by action string; unknown actions are ignored. Deposit
     * and withdrawal run only when the host is a CHMainActivity.
     */
    private fun callbackBalanceInfo(action: String, data: BalanceInfoData) {
        when (action) {
            "ITEM_FIAT_DETAIL" -> {
                navigateToBaseInfoBottomFragment(
                    R.string.sw_popup_title_redeemed_balance,
                    getString(R.string.sw_popup_content_redeemed_balance)
                )
            }
            "ITEM_FIAT_DEPOSIT" -> {
                (activity as? CHMainActivity)?.let {
                    logicHandleDepositFlow(data.currency(), data.isLogin(), it)
                }
            }

            "ITEM_VNDT_DEPOSIT" -> {
                (activity as? CHMainActivity)?.let {
                    logicHandleDepositFlow(data.currency(), data.isLogin(), it)
                }
            }

            "ITEM_FIAT_WITHDRAW" -> {
                val activity = activity as? CHMainActivity
                activity?.let {
                    logicHandleWithdrawalFlow(
                        data.currency(),
                        it,
                        destinationName,
                        data.isLogin(),
                        walletData
                    )
                }
            }

            // Available
            "ITEM_AVAILABLE_INFO" -> {
                navigateToBaseInfoBottomFragment(
                    R.string.wallet_text_available,
                    getString(R.string.wallet_text_crypto_assets_for_trading)
                )
            }

            "ITEM_AVAILABLE_BUY" -> {
                handleTradingEvent(TradeType.BUY)
                sendWalletSectionVisitedEvent(
                    eventName = AnalyticsEvents.availableBuy
                )
            }
            "ITEM_AVAILABLE_SELL" -> {
                handleTradingEvent(TradeType.SELL)
                sendWalletSectionVisitedEvent(
                    eventName = AnalyticsEvents.availableSell
                )
            }

            "ITEM_AVAILABLE_SWAP" -> {
                handleTradingEvent(TradeType.SWAP)
                sendWalletSectionVisitedEvent(
                    eventName = AnalyticsEvents.availableSwap
                )
            }
            "ITEM_AVAILABLE_VIEW_MORE" -> {
                // Expands the app bar, then logs an expand or collapse event from the row's
                // collapsed flag. Null names, such as a fiat other than SGD or USD, send nothing.
                forceExpandedView()
                getViewMoreButtonName(
                    subAction = action,
                    data.currency(),
                    data.isCollapsed()
                )?.let {
                    sendWalletSectionVisitedEvent(
                        eventName = it
                    )

                }
            }

            // Earning
            "ITEM_EARNING_INFO" -> {
                navigateToBaseInfoBottomFragment(
                    R.string.earn_tab_earning,
                    getString(R.string.wallet_text_crypto_assets_for_earning)
                )
            }
            "ITEM_EARNING_VIEW_PORTFOLIO" -> {
                screenEventViewModel.navigateTo(R.id.earn_nav_graph)
                sendWalletSectionVisitedEvent(
                    eventName = AnalyticsEvents.earningViewPortfolio
                )
            }

            "ITEM_EARNING_MORE" -> {
                sendWalletSectionVisitedEvent(
                    eventName = AnalyticsEvents.earningMore
                )
            }
            "ITEM_EARNING_VIEW_MORE" -> {
                forceExpandedView()
                getViewMoreButtonName(
                    subAction = action,
                    data.currency(),
                    data.isCollapsed()
                )?.let {
                    sendWalletSectionVisitedEvent(
                        eventName = it
                    )
                }
            }

            // VNDT
            "ITEM_VNDT_RECEIVE" -> {
                // When the KYC check returns true the action stops here and no navigation happens.
                if (showKycRequiredDialog()) return
                AppNavigator.navigate(
                    this,
                    R.id.receive_graph,
                    bundleOf("coin" to "VNDT", DestinationKeys.entry to destinationName)
                )
            }
            "ITEM_VNDT_SEND" -> {
                if (showKycRequiredDialog()) return
                // With fiat disabled or wallet data missing, the login screen opens with the
                // wallet's disabled message, or an empty one.
                if (walletData?.isFiatEnabled() == true) {
                    val walletEntity = walletData?.twoFactorSettings()
                    // True only when two-factor settings exist and report enabled.
                    val fromNewDeposit = walletEntity?.isEnabled() ?: false

                    AppNavigator.navigate(
                        this,
                        R.id.withdraw_nav_graph,
                        Enable2FAFragmentDialog.createSendBundle(
                            fromNewDeposit,
                            "VNDT",
                            "VNDT",
                            destinationName
                        )
                    )
                } else {
                    openLogin(activity, walletData?.disabledMessage() ?: "")
                }
            }

            "ITEM_VNDT_WITHDRAW" -> {
                if (showKycRequiredDialog()) return
                if (walletData?.isFiatEnabled() == true) {
                    val walletEntity = walletData?.twoFactorSettings()
                    val fromNewDeposit = walletEntity?.isEnabled() ?: false
                    // The withdraw currency is saved only for a logged-in row with two-factor
                    // enabled.
                    if (data.isLogin() && fromNewDeposit) {
                        utils.saveWithdrawCurrency(data.currency())
                    }
                    val bundle =
                        Enable2FAFragmentDialog.createWithdrawBundle(fromNewDeposit, "VNDT", WithdrawType.FIAT)
                    bundle.putString(DestinationKeys.entry, destinationName)
                    AppNavigator.navigate(this, R.id.withdraw_nav_graph, bundle)
                    sendFiatWithdrawalStarted(fiat = "VNDT")
                } else {
                    openLogin(activity, walletData?.disabledMessage() ?: "")
                }
            }


            "ITEM_FIAT_VIEW_MORE" -> {
                forceExpandedView()
                getViewMoreButtonName(
                    subAction = action,
                    data.currency(),
                    data.isCollapsed()
                )?.let {
                    sendWalletSectionVisitedEvent(
                        eventName = it
                    )
                }
            }
        }
    }

    /**
     * Animated expansion; the offset listener then sets isExpanded and refreshes the adapter.
     */
    internal fun forceExpandedView() {
        binding.appBar.setExpanded(true, true)
    }

    /**
     * Gates adapter notifications in refreshBalanceInfo. It starts true and is cleared by each
     * fetchData.
     */
    private var isExpanded = true

    /**
     * A null value is ignored. The total is formatted with the currency's fiat scale, masked
     * according to the hide flag, and the skeleton is removed.
     */
    private fun updateUserBalances(userBalances: UserBalances?) {
        userBalances?.apply {
            val currencyBalance = totalBalance()
            val balance = currencyBalance.amount()
            val currency = currencyBalance.currency()
            val strTotal =
                PriceFormatter.formatAmount(balance.toPlainString(), currency, fiatScale(currency))
            binding.tvWalletTotalBalance.text =
                AppUtils.formatMasked(context, strTotal)
            binding.tvWalletCurrency.text = currency
            skeletonUserBalance?.hide()
        }
    }

    /**
     * Same rendering as updateUserBalances for a non-null value; the mask toggle calls it to
     * redraw with the new flag.
     */
    private fun updateTotalAssetsNew(accounts: UserBalances) {
        val currencyBalance = accounts.totalBalance()
        val balance = currencyBalance.amount()
        val currency = currencyBalance.currency()
        val strTotal =
            PriceFormatter.formatAmount(balance.toPlainString(), currency, fiatScale(currency))
        binding.tvWalletTotalBalance.text =
            AppUtils.formatMasked(context, strTotal)
        binding.tvWalletCurrency.text = currency
        skeletonUserBalance?.hide()
    }

    /**
     * Index 0 holds fiat info and index 1 holds account info. An empty list is left alone, which
     * also avoids an index error. The list is normally reseeded with two entries.
     */
    private fun replaceSpecialItem(isFiatIndex: Boolean, item: WalletListItems) {
        if (listBalanceInfo.isNotEmpty()) {
            listBalanceInfo[if (isFiatIndex) 0 else 1] = item
        }
    }

    /**
     * Each call cancels the pending job and starts a 500 ms wait, so three calls within that
     * window produce one notify. The expanded check happens when the job runs, not when it is
     * scheduled.
     */
    private fun refreshBalanceInfo() {
        jobRefreshBalanceInfo?.cancel()
        jobRefreshBalanceInfo = LifecycleScopeProvider.launchDebounced(
            lifecycleScope, 500L
        ) {
            if (isExpanded) {
                balanceInfoAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Uses fiatBalances unless it is null or empty, then allBalances. The pager's tab strip is
     * shown only if at least one item exists. The result writes slot 0.
     */
    private fun renderWalletBalanceView(walletBalances: WalletBalances) {
        setMaskView()
        val balanceData = mutableListOf<BalanceInfoData>()
        (if (walletBalances.fiatBalances().isNullOrEmpty()) walletBalances.allBalances() else walletBalances.fiatBalances())?.forEach {
            binding.layoutBalanceInfo.tlBalanceInfo.show()
            balanceData.add(it)
        }
        replaceSpecialItem(
            true,
            WalletListItems.FiatInfoContainerData(
                balanceData,
                walletBalances.summary(),
                balanceHeaderState
            )
        )
        balanceInfoAdapter?.apply {
            setItems(listBalanceInfo)
            refreshBalanceInfo()
        }
    }

    /**
     * The new trade flow receives the lowercased direction. The older flow stores the trade type
     * in AppConfig and passes the current trading pair with it.
     */
    private fun handleTradingEvent(tradeType: TradeType) {
        if (FeatureGate.isNewTradeFlow()) {
            (activity as? CHMainActivity)?.navigateToTrade(
                tradeType.direction.lowercase()
            )
        } else {
            AppConfig.setTradeType(tradeType)
            screenEventViewModel.navigateTo(
                R.id.trade_nav_graph,
                bundleOf(
                    "BASE_CURRENCY" to AppConfig.tradingPair().baseCurrency(),
                    "COUNTER_CURRENCY" to AppConfig.tradingPair().counterCurrency(),
                    "trading_type" to tradeType,
                    DestinationKeys.entry to destinationName
                )
            )
        }
    }

    /**
     * Callers pass data.isCollapsed() as isExpand; true selects the collapse event. Fiat events
     * exist only for SGD and USD, and every other case returns null.
     */
    private fun getViewMoreButtonName(
        subAction: String,
        currency: String,
        isExpand: Boolean
    ): String? {
        return when (subAction) {
            "ITEM_AVAILABLE_VIEW_MORE" -> {
                if (isExpand) AnalyticsEvents.availableViewMoreCollapse else AnalyticsEvents.availableViewMoreExpand
            }

            "ITEM_FIAT_VIEW_MORE" -> {
                if (currency == "SGD") {
                    if (isExpand) AnalyticsEvents.sgdViewMoreCollapse else AnalyticsEvents.sgdViewMoreExpand
                } else if (currency == "USD") {
                    if (isExpand) AnalyticsEvents.usdViewMoreCollapse else AnalyticsEvents.usdViewMoreExpand
                } else {
                    null
                }
            }

            "ITEM_EARNING_VIEW_MORE" -> {
                if (isExpand) AnalyticsEvents.earningViewMoreCollapse else AnalyticsEvents.earningViewMoreExpand
            }

            else -> {
                null
            }
        }
    }

    /**
     * The announcement skeleton is hidden either way. The panel shows only when the adapter
     * reports at least one page, and a null adapter counts as zero.
     */
    private fun showNotes(
        mgsAnnouncements: List<String>?,
        mgsFlag: List<String>?
    ) {
        mNotePageAdapter?.setNotes(mgsAnnouncements, mgsFlag)
        val pageCount = mNotePageAdapter?.getCount() ?: 0
        binding.notesViewPanel.visibility =
            if (pageCount > 0) View.VISIBLE else View.GONE
        binding.llSkeletonAnnouncement.hide()
    }

    /**
     * Zero means the app bar is fully expanded; the swipe-refresh checks compare against this.
     */
    private var appBarVerticalOffset = 0

    /**
     * The status bar is set up from the root view before the base class runs its view setup.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.window?.setupStatusBar(binding.root)
        super.onViewCreated(view, savedInstanceState)
        subscribeScreenLauncher()
    }

    /**
     * Tracking failures are caught and discarded so the withdrawal navigation is unaffected.
     */
    private fun sendFiatWithdrawalStarted(fiat: String) {
        runCatching {
            val eventValue =
                FiatWithdrawalEvent(fiat, destinationName)
            AnalyticsTracker.track(eventValue)
        }
    }

    /**
     * Resets the shared state. The list gets its two placeholder slots back, the header state is
     * reset, and the adapter is dropped so the next initBalanceInfoView builds a new one.
     */
    override fun clearData() {
        listBalanceInfo.clear()
        listBalanceInfo.add(WalletListItems.EarnCryptoContainerData)
        listBalanceInfo.add(WalletListItems.EarnCryptoContainerData)
        balanceHeaderState.reset()
        balanceInfoAdapter = null
    }

    /**
     * The adapter outlives the view in the companion object. Detaching it from the RecyclerView
     * and replacing its click callback with a no-op stops it holding this fragment's click handler
     * or the old view.
     */
    override fun onDestroyView() {
        binding.flAnnouncementContainer.removeAllViews()
        binding.layoutBalanceInfo.rvBalanceInfo.adapter = null
        balanceInfoAdapter?.setOnActionClick { _, _ -> }
        super.onDestroyView()
    }

    /**
     * Stops the spinner after a failed request and re-enables pull-to-refresh only when the app
     * bar is fully expanded.
     */
    override fun onError(responseCode: Int, message: String) {
        super.onError(responseCode, message)
        binding.swipeRefresh.isRefreshing = false
        binding.swipeRefresh.isEnabled = (appBarVerticalOffset == 0)
    }

    /**
     * Regaining connectivity triggers the same full fetch as pull-to-refresh.
     */
    override fun onNetworkChanged(hasInternet: Boolean) {
        super.onNetworkChanged(hasInternet)
        if (hasInternet) {
            walletEventViewModel.notifyFetchedSupperWallet(true)
            fetchData()
        }
    }

    /**
     * Lets FeatureGate decide with the current user info; the lambda opens the KYC pop-up screen,
     * and the result tells the caller whether to stop.
     */
    private fun showKycRequiredDialog(): Boolean {
        return FeatureGate.checkKycRequired(mUserInfo) {
            AppNavigator.navigate(this@WalletFragmentK, R.id.newFlowKYCPopUpFlutter)
        }
    }

    private fun walletNavigateTo(resId: Int, args: Bundle? = null) {
        AppNavigator.navigate(this, resId, args)
    }

    /**
     * Read from AppConfig on every access, so it always reflects the latest stored user.
     */
    private val mUserInfo: UserInfo?
        get() {
            return AppConfig.userInfo()
        }

    /**
     * Each tab is built once per fragment instance, from the binding present at first access, with
     * an id from the companion constants.
     */
    private val mTabAllCoin: TabLayout.Tab
        by lazy {
            binding.tabLayout.newTab().apply {
                text = getString(R.string.wallet_all_coins)
                id = TAB_ALL_COIN
            }
        }
    private val mTabWatchlist: TabLayout.Tab
        by lazy {
            binding.tabLayout.newTab().apply {
                text = getString(R.string.watchlist)
                id = TAB_FAVORITE
            }
        }
    private val mTabAvailable: TabLayout.Tab
        by lazy {
            binding.tabLayout.newTab().apply {
                text = getString(R.string.available)
                id = TAB_AVAILABLE
            }
        }
    private val mTabStableCoins: TabLayout.Tab
        by lazy {
            binding.tabLayout.newTab().apply {
                text = getString(R.string.wallet_stable_coins)
                id = TAB_STABLE_COINS
            }
        }
    private val mTabEarning: TabLayout.Tab
        by lazy {
            binding.tabLayout.newTab().apply {
                text = getString(R.string.earn_tab_earning)
                id = TAB_EARNING
            }
        }

    /**
     * Only an explicit false opens the USD fiat flow directly. Null user info or true shows the
     * announcement dialog first.
     */
    private fun handleNormalUserUSDFiat() {
        if (AppConfig.userInfo()?.requiresUsdAnnouncement() == false) {
            val activity = getActivity() as? CHMainActivity
            activity?.openUsdFiatFlow(false)
        } else {
            AppNavigator.navigate(this, R.id.usdcUsdtAnnouncementDialogFragment)
        }
    }

    /**
     * Fills the state banner with the default not-finished title, description and button text.
     */
    internal fun defaultKycStateBannerValue() {
        val bannerBinding = binding.layoutKYCStateBanner
        bannerBinding.title.text = getString(R.string.kyc_banner_text_title_default_not_finish)
        bannerBinding.desc.text = getString(R.string.kyc_banner_text_desc_default_not_finish)
        bannerBinding.button.text = getString(R.string.kyc_banner_btn_default_not_finish)
    }

    /**
     * All three parts are hidden, so neither a loading indicator nor stale content remains.
     */
    private fun hideKycStateBanner() {
        val kycStateBannerBinding = binding.layoutKYCStateBanner
        kycStateBannerBinding.root.hide()
        kycStateBannerBinding.loading.hide()
        kycStateBannerBinding.content.hide()
    }

    /**
     * Exactly one case-insensitive match marks the screen handled and shows the guide dialog once.
     * Zero or duplicate matches do nothing.
     */
    override fun onTrackingComplete(screens: List<ScreenLauncher>) {
        super.onTrackingComplete(screens)
        val orderScreens = screens.filter {
            it.screenName.equals("RecurringOrdersSuccessFragment", ignoreCase = true)
        }
        if (orderScreens.size == 1) {
            this.userBehaviorViewModel.markScreenHandled("RecurringOrdersSuccessFragment")
            RecurringGuildDialog().show(childFragmentManager, "recurring_guild")
        }
    }

    /**
     * Tab ids must stay distinct because selectTab and handleSelectTabEvent switch on them. The
     * adapter, list and header state are shared by all instances and persist across view
     * recreation.
     */
    companion object {
        private const val TAB_ALL_COIN = 100
        private const val TAB_FAVORITE = 101
        private const val TAB_AVAILABLE = 102
        private const val TAB_EARNING = 103
        private const val TAB_STABLE_COINS = 104

        private var balanceInfoAdapter: BalanceInfoAdapter? = null
        private val listBalanceInfo = mutableListOf<WalletListItems>()
        val balanceHeaderState = BalanceHeaderState()
    }

    /**
     * These overrides, down to logicHandleDepositFlow, add no behaviour; each forwards its
     * arguments to the UsdPopupHandler or base implementation.
     */
    override fun registerHandleUSDPopupEvents(messenger: BinaryMessenger) {
        super.registerHandleUSDPopupEvents(messenger)
    }

    override fun handleActionUSDComingSoonDialog(call: MethodCall) {
        super.handleActionUSDComingSoonDialog(call)
    }

    override fun open2FADialog(fiat: String?, weexSource: String?) {
        super.open2FADialog(fiat, weexSource)
    }

    override fun openReceiveUSDT() {
        super.openReceiveUSDT()
    }

    override fun openSendUSDT() {
        super.openSendUSDT()
    }

    override fun logicHandleDepositFlow(
        currencyType: String,
        isLogin: Boolean,
        activity: Activity
    ) {
        super.logicHandleDepositFlow(currencyType, isLogin, activity)
    }

}
