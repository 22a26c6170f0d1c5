/*
 * Hosts a Flutter bottom-navigation screen inside a native fragment and serves as the native end
 * of the "BOTTOM_NAV" method channel. Outgoing calls push deep links, tab indexes, back, dismiss,
 * KYC and market-order requests into Flutter, and the incoming handler turns Flutter method names
 * into native navigation, settings changes and stored replies. setupListeners wires everything
 * once the view exists: it starts the view-model fetches, observes user info, KYC, wallet and
 * check-in data, registers the other channels, and handles any deep link from the arguments after
 * 5 s. Replies that Flutter waits on are kept as MethodChannel.Result fields and completed later
 * by sendPaymentMethodResult, sendPromotionResult and sendAutoLockResult. onDestroy clears shared
 * callback fields, removes the engine and sets pendingRouteReset so the next instance's onResume
 * returns to the root route.
 */
package com.valvirio.android.cross_platform.bottom_navigation

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.valvirio.R
import com.valvirio.android.AppPreferences
import com.valvirio.android.AuthManager
import com.valvirio.android.BankAccount
import com.valvirio.android.BaseFlutterScreenFragment
import com.valvirio.android.CoinDetailFlutterChannel
import com.valvirio.android.CurrencyInfo
import com.valvirio.android.CurrencyManagerProvider.getCurrencyManager
import com.valvirio.android.DailyCheckInItem
import com.valvirio.android.DateHelper
import com.valvirio.android.DeepLinkConfig
import com.valvirio.android.Destinations
import com.valvirio.android.FeatureFlags
import com.valvirio.android.FlutterBridge
import com.valvirio.android.FlutterHolder
import com.valvirio.android.LogoutState
import com.valvirio.android.MainFlutterChannel
import com.valvirio.android.IxsafenFlutterChannel
import com.valvirio.android.PromotionType
import com.valvirio.android.PushTokenManager
import com.valvirio.android.SharedViewModel
import com.valvirio.android.SupportCenter
import com.valvirio.android.TokenStore
import com.valvirio.android.UpdateVersionHelper
import com.valvirio.android.UserInfo
import com.valvirio.android.UserSession
import com.valvirio.android.WalletFlutterChannel
import com.valvirio.android.WithdrawConfirmArgs
import com.valvirio.android.WithdrawRequestEvent
import com.valvirio.android.core.model.Voucher
import com.valvirio.android.core.viewmodel.SelectVoucherViewModel
import com.valvirio.android.currencyDecimals
import com.valvirio.android.data.flutter_model.ConfirmationWithdrawalRequest
import com.valvirio.android.data.flutter_model.detail.FlutterInitCoinDetail
import com.valvirio.android.data.remote.response.TradePaymentMethod
import com.valvirio.android.data.remote.response.TradePromotion
import com.valvirio.android.data.remote.response.TradeType
import com.valvirio.android.data.remote.response.kyc.KYCStep
import com.valvirio.android.data.version.UpdateVersionState
import com.valvirio.android.formatAmount
import com.valvirio.android.mvvm.common.firebase.FirebaseDomainViewModel
import com.valvirio.android.mvvm.common.firebase.FirebaseViewModel
import com.valvirio.android.mvvm.common.view_model.CheckOutViewModel
import com.valvirio.android.mvvm.common.view_model.PointViewModel
import com.valvirio.android.mvvm.common.view_model.SuperWalletEventViewModel
import com.valvirio.android.mvvm.common.view_model.SuperWalletViewModel
import com.valvirio.android.mvvm.common.view_model.UserWalletViewModel
import com.valvirio.android.mvvm.view.activities.CHMainActivity
import com.valvirio.android.mvvm.view.dialog.popup.checkin.DailyCheckInDialogFragment
import com.valvirio.android.mvvm.view.fragments.common.Enable2FAFragmentDialog
import com.valvirio.android.runAfterDelay
import com.valvirio.android.syncUserInfoChannel
import com.valvirio.android.toSafeBigDecimal
import com.valvirio.android.trackEvent
import com.google.gson.Gson
import com.ixsafen.android.sdk.capture.utils.isNotNullOrEmpty
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.math.BigDecimal
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Most overridden fields below are declared by the channel interfaces and the base fragment, which
 * read them when building their channels.
 */
class NewBottomNavigationMainFlutter : BaseFlutterScreenFragment(), WalletFlutterChannel, MainFlutterChannel,
    IxsafenFlutterChannel, CoinDetailFlutterChannel, FlutterBridge {
    companion object {
        /**
         * Lives in the companion, so it outlasts the instance that set it: onDestroy sets it to
         * true and the next instance's onResume clears it and forces the root route.
         */
        var pendingRouteReset = false
    }

    /**
     * Also the key that onDestroy passes to FlutterHolder.removeEngine, so the engine is dropped
     * together with the fragment.
     */
    override var flutterEngineId: String = "ENGINE_NEW_MAIN"
    /**
     * Replaced by applyChildRoute before the engine starts, by navigateToRoute, and by the reset
     * in onResume.
     */
    override var flutterRoute: String = "/bottom_navigation_bar"
    override var tagFragment: String = "NewBottomNavigationMainFlutter"
    override var hasLoading = false
    override var isDisplayWhileLoading = false
    /**
     * Starts as the coin-detail route and is overwritten with every route reported to
     * handleChangedRoute.
     */
    override var pendingRoute: String = "/new_coin_detail"
    /**
     * An empty value means no coin is selected: sendFlutterInitResult and toggleFiatCurrency then
     * do nothing. openReceiveUSDT and openSendUSDT set it to "USDT".
     */
    override var cryptoCurrencyDetail: String = ""
    /**
     * toggleFiatCurrency flips it between "SGD" and "USD".
     */
    override var fiatCurrency: String = "SGD"
    override val destinationNameFlutter: String = Destinations.bottomNavigationName()

    /**
     * These four references are filled in initValues once the view exists and set back to null in
     * resetValues.
     */
    override var activityFlutter: Activity? = null
    override var contextFlutter: Context? = null
    override var viewLifecycleOwnerKYC: LifecycleOwner? = null
    override var binaryMessengerKYC: BinaryMessenger? = null

    override var userInfoData: UserInfo? = null
    override var walletData: CurrencyInfo? = null
    override var currentUserWalletViewModel: UserWalletViewModel? = null

    /**
     * Set from outside through setTradeSelectedItem, copied into the payment-method bundle, and
     * reset to "" in resetValues.
     */
    private var tradeSelectedItem: String = ""
    /**
     * Written both by sendBottomNavIndex and by METHOD_BOTTOM_NAV_INDEX_TO_NATIVE from Flutter.
     * handleRouteLogic treats 0 as the home tab: back there starts the exit check, and back on any
     * other tab switches to tab 0.
     */
    private var bottomNavIndex: Int = 0
    /**
     * elapsedRealtime milliseconds of the last back press that showed the exit toast. Starting at
     * 0 sends the first press to the toast branch once the device has been up for more than 2 s.
     */
    private var lastBackPressTime = 0L
    /**
     * The two deep-link fields are set and cleared inside handleDeepLink only.
     */
    private var deepLinkData: String? = null
    private var deepLinkExtras: String? = null

    /**
     * One field serves both the promotion and the payment-method request, so the request that
     * arrived last owns it.
     */
    private var pendingResult: MethodChannel.Result? = null
    /**
     * Each flag is reset to false when its request arrives and set to true after the first reply,
     * because a Flutter Result takes only one reply.
     */
    private var paymentResultSent = false
    private var promotionResultSent = false
    /**
     * Holds the Result of METHOD_SETTING_OPEN_AUTO_LOCK until sendAutoLockResult is called.
     */
    private var autoLockResult: MethodChannel.Result? = null

    /**
     * Stays null until a today-login answer with hasCheckedIn == false arrives; showDailyCheckIn
     * reads null as false.
     */
    private var todayLoginFlag: Boolean? = null

    /**
     * Koin's viewModel() scopes to this fragment. activityViewModels and sharedViewModel scope to
     * the activity, so those instances are shared with other screens of the same activity.
     */
    private val firebaseDomainViewModel: FirebaseDomainViewModel by viewModel()
    private val checkOutViewModel: CheckOutViewModel by viewModel()
    /**
     * Activity-scoped, so the wallet and supported cards set here are visible to other fragments
     * of the same activity.
     */
    val mSharedViewModel: SharedViewModel by activityViewModels()
    val superWalletViewModel: SuperWalletViewModel by viewModel()
    private val pointViewModel: PointViewModel by viewModel()
    private val userWalletViewModel: UserWalletViewModel by viewModel()
    val walletEventViewModel: SuperWalletEventViewModel by activityViewModels()
    /**
     * Shared with the voucher-selection screen: openPromotion fills its parameters, and its
     * selectedVoucher flow feeds sendPromotionResult in setupViewModel.
     */
    private val mVoucherSelected: SelectVoucherViewModel by sharedViewModel()

    /**
     * Null when the host activity is not a CHMainActivity. Being lazy, it is looked up on first
     * use and then kept for the life of the fragment.
     */
    val updateVersionHelper: UpdateVersionHelper? by lazy {
        (activity as? CHMainActivity)?.getUpdateVersionHelper()
    }

    private val firebaseViewModel: FirebaseViewModel by viewModel()

    override val layoutResourceId: Int
        get() = R.layout.base_flutter_fragment

    /**
     * Each outgoing call wraps the current messenger in a new MethodChannel with the same name;
     * while there is no messenger, nothing is sent.
     */
    fun sendDeepLink(deeplink: String) {
        currentBinaryMessenger()?.let {
            MethodChannel(it, "BOTTOM_NAV").invokeMethod("HANDLE_DEEPLINK", deeplink)
        }
    }

    /**
     * sendBack and sendDismiss send the fixed argument true; the method name alone tells Flutter
     * to pop or to close its top route.
     */
    private fun sendBack() {
        currentBinaryMessenger()?.let {
            MethodChannel(it, "BOTTOM_NAV").invokeMethod("METHOD_BACK", true)
        }
    }

    private fun sendDismiss() {
        currentBinaryMessenger()?.let {
            MethodChannel(it, "BOTTOM_NAV").invokeMethod("METHOD_DISMISS", true)
        }
    }

    /**
     * The route is set first so the fetch and the forced render both use it. fetchData does
     * nothing without an access token, as on the onboarding routes.
     */
    fun navigateToRoute(route: String) {
        flutterRoute = route
        fetchData()
        forceRenderView()
    }

    /**
     * The index is stored before sending, so handleRouteLogic sees the new tab even when no
     * messenger is available.
     */
    fun sendBottomNavIndex(index: Int) {
        bottomNavIndex = index
        currentBinaryMessenger()?.let {
            MethodChannel(it, "BOTTOM_NAV").invokeMethod("METHOD_BOTTOM_NAV_INDEX", index)
        }
    }

    /**
     * Clearing the shared Ixsafen callback fields stops them from pointing at this fragment and its
     * activity after destruction.
     */
    override fun resetValues() {
        // The fields below are nulled and reset to their defaults so a later instance starts
        // clean.
        resetCommonValues()
        walletData = null
        userInfoData = null
        currentUserWalletViewModel = null
        IxsafenFlutterChannel.callbackActivity = null
        IxsafenFlutterChannel.callbackMessenger = null
        IxsafenFlutterChannel.callbackFragment = null
        viewLifecycleOwnerKYC = null
        binaryMessengerKYC = null
        // Any Result still held here is dropped without a reply.
        pendingResult = null
        tradeSelectedItem = ""
    }

    /**
     * Runs only when an access token is stored. The answers come back through the LiveData
     * observed in observeUserInfo, observeKycStatus and observeSupportedCards, so a call here
     * refreshes what those observers see.
     */
    fun fetchData() {
        val accessToken = TokenStore.getAccessToken()
        if (!accessToken.isNullOrEmpty()) {
            superWalletViewModel.apply {
                getSubmitKYCStatus()
                getUserInfo()
                getWalletData("SG")
            }
            checkOutViewModel.checkOutSupportedCard()
        }
    }

    /**
     * Back handling keyed on latestRoute. Example: on the root route with tab 2 open, back
     * dismisses and switches to tab 0; the next back shows the exit toast; another within 2 s
     * closes the activity. A route not listed here is ignored.
     */
    fun handleRouteLogic() {
        when (latestRoute) {
            "BOTTOM_SHEET_DIALOG" -> runIfAuthorized {
                // Resetting latestRoute makes the next back press go through the root-route
                // branch.
                latestRoute = "/bottom_navigation_bar"
                sendDismiss()
            }

            "/bottom_navigation_bar", "INIT_BOTTOM_NAV" -> runIfAuthorized {
                sendDismiss()
                if (bottomNavIndex == 0) {
                    handleBackPress()
                } else {
                    sendBottomNavIndex(0)
                }
            }

            "/reset_password", "/login", "/select_country" -> {
                // These routes need no signed-in user; they go back to onboarding through
                // navigateToRoute.
                latestRoute = "/onboarding"
                navigateToRoute(latestRoute)
            }

            "/add_bank_select_bank_codes", "/reset_password_logged_in", "/account_information", "/add_bank_select_code", "/account_default_currency", "/add_bank_select_country", "/reset_password_confirmation", "/marketing_consent" -> runIfAuthorized { sendBack() }

            "/sign_up" -> {
                latestRoute = "/onboarding"
                navigateToRoute(latestRoute)
            }

            "/kyc", "/pin_code", "/new_coin_detail" -> runIfAuthorized { sendDismiss() }
        }
    }

    /**
     * Does nothing when AuthManager reports no current user, so a signed-out user's back press on
     * a guarded route has no effect.
     */
    private fun runIfAuthorized(valid: () -> Unit) {
        if (AuthManager.currentUser() != null) {
            valid()
        }
    }

    override fun sendFlutterInitResult(result: MethodChannel.Result) {
        // Replies only when a coin is selected; if none is, nothing is sent on result.
        if (cryptoCurrencyDetail.isNotNullOrEmpty()) {
            val currencyName = getCurrencyManager().getCurrencyName(cryptoCurrencyDetail)
            // The reply is a map holding one key, "flutterInit", whose value is the Gson JSON of
            // the coin, fiat, icon URL, name and USD-wallet flag.
            result.success(
                hashMapOf(
                    "flutterInit" to Gson().toJson(
                        FlutterInitCoinDetail(
                            cryptoCurrencyDetail,
                            fiatCurrency,
                            getCurrencyManager().getIconUrl(cryptoCurrencyDetail),
                            currencyName,
                            FeatureFlags.isUsdWalletEnabled(),
                        )
                    )
                )
            )
        }
    }

    /**
     * Registers three observers bound to viewLifecycleOwner; setupListeners calls it once for each
     * view.
     */
    private fun observeUserInfo(binaryMessenger: BinaryMessenger?) {
        with(superWalletViewModel) {
            mUserInfoLiveData.observe(viewLifecycleOwner) { userInfo ->
                UserSession.userInfo = userInfo
                scheduleUserInfoSync(binaryMessenger)
                // When the risk warning must be shown, this emission stops here, skipping the KYC
                // refresh, the consent step and the first-login dialog.
                if (userInfo.shouldShowRiskWarning && !FeatureFlags.isRiskWarningAccepted()) {
                    navigateTo(R.id.riskWarningFragment)
                    return@observe
                }
                // Each user-info emission asks for KYC status again, so the KYC observer may fire
                // more than once after a single fetchData.
                getSubmitKYCStatus()
                // Once the KYC state asked for above has come, as the sync: the marketing consent.
                lifecycleScope.runAfterDelay(5000L, PdpaConsentLauncher(binaryMessenger))
                val firstLogin = UserSession.FirstLogin
                // shouldShow is cleared before the dialog is shown, so later emissions do not open
                // it again.
                if (firstLogin.shouldShow && firstLogin.isReady) {
                    firstLogin.shouldShow = false
                    screenEventViewModel.showFirstLoginDialog(true)
                }
            }
            // A fiat change refreshes spot prices, stores the selection in the view model and
            // records it in UserSession.
            walletEventViewModel.mFiatCurrency.observe(viewLifecycleOwner) { fiat ->
                spotPriceByFiat(fiat)
                setFiatSelected(fiat)
                UserSession.selectedFiat = fiat
            }
            mWalletLiveData.observe(viewLifecycleOwner) { response ->
                response.wallet?.let { wallet ->
                    walletData = wallet
                    UserSession.region = wallet.region
                    // With the USD wallet flag on, the user's defaultCurrency wins and the region
                    // default is used only when it is null; with the flag off, the region default
                    // is always used.
                    val selectedFiat = if (FeatureFlags.isUsdWalletEnabled()) {
                        UserSession.userInfo?.defaultCurrency
                            ?: superWalletViewModel.getSelectedFiat(walletData?.region)
                    } else {
                        superWalletViewModel.getSelectedFiat(walletData?.region)
                    }
                    walletEventViewModel.notifySwitchFiatCurrency(selectedFiat)
                    // The wallet is stored as JSON and its code under separate preference keys
                    // before the wallet channel is set up with the same walletData.
                    AppPreferences.put("wallet_data", Gson().toJson(wallet))
                    AppPreferences.put("widget_counter_currency", wallet.code)
                    mSharedViewModel.setWallet(wallet)
                    setupWalletChannel(
                        requireActivity(),
                        this@NewBottomNavigationMainFlutter,
                        currentBinaryMessenger(),
                        screenEventViewModel,
                        destinationName ?: "",
                        walletData
                    )
                }
            }
        }
    }

    /**
     * Each user-info emission queues one more sync through runAfterDelay with a 5000 ms delay.
     */
    private fun scheduleUserInfoSync(binaryMessenger: BinaryMessenger?) {
        lifecycleScope.runAfterDelay(5000L) {
            syncUserInfoChannel(binaryMessenger)
        }
    }

    private fun observeKycStatus() {
        // Each status is stored in UserSession, along with the account level and the two-factor
        // flag in preferences, before the check-in and reminder checks read them.
        superWalletViewModel.mKYCStatusLiveData.observe(viewLifecycleOwner) { status ->
            UserSession.kycStatus = status
            val account = status.account
            UserSession.accountLevel = account.accountLevel
            AppPreferences.put("Has_setup_two_factor", status.account.isTwoFactorEnabled)
            // The daily check-in check runs on every status emission unless the feature flag turns
            // it off; checkTodayLogin itself limits the fetch to once per calendar day.
            if (!FeatureFlags.isDailyCheckInDisabled()) {
                checkTodayLogin()
            }
            // The reminder shows only while the step is not FINISHED, PROCESSING or REJECTED, and
            // UserSession.kycReminderShown keeps it to one showing while that flag stays true.
            if (!UserSession.kycReminderShown &&
                account.kycStep != KYCStep.FINISHED &&
                account.kycStep != KYCStep.PROCESSING &&
                account.kycStep != KYCStep.REJECTED
            ) {
                screenEventViewModel.showKycReminder(true)
                UserSession.kycReminderShown = true
            }
        }
    }

    /**
     * Two presses within 2000 ms close the activity. Example: presses at 10 000 and 11 500 ms
     * finish it; presses at 10 000 and 12 500 ms show the toast again and restart the window.
     */
    private fun handleBackPress() {
        val currentTime = SystemClock.elapsedRealtime()
        if (currentTime - lastBackPressTime > 2000L) {
            // Update the last back press time
            lastBackPressTime = currentTime

            showToast(resources.getString(R.string.click_back_again_to_exit))
        } else {
            // If back pressed within 2 sec, finish the activity
            requireActivity().finish()
        }
    }

    private fun setupMethodChannel() {
        // If there is no messenger, no handler is registered and Flutter calls on this channel go
        // unanswered.
        currentBinaryMessenger()?.let {
            // Every call goes through the three helper handlers before the when below; a method
            // that none of them and no branch matches gets no reply.
            MethodChannel(it, "BOTTOM_NAV").setMethodCallHandler { call, result ->
                handleActionUSDComingSoonDialog(call)
                handleSettingMethodCall(call, result)
                handleRecurringOrderCall(call)
                when (call.method) {
                    "METHOD_OPEN_RISK_DISCLOSURE" -> {
                        navigateTo(R.id.riskWarningFragment)
                    }

                    "METHOD_BOTTOM_NAV_CLICKED_BANNER" -> {
                        // Arguments that are not a String, or are blank, are ignored.
                        val bannerLink = call.arguments as? String
                        if (!bannerLink.isNullOrBlank()) {
                            openBannerLink(bannerLink)
                        }
                    }

                    "ACCOUNT_INFO_DEFAULT_CURRENCY_RESPONSE" -> {
                        // Only the exact values "SGD" and "USD" are acted on; any other value
                        // leaves the fiat unchanged.
                        when (call.arguments.toString()) {
                            "SGD" -> {
                                walletEventViewModel.notifySwitchFiatCurrency("SGD")
                                UserSession.selectedFiat = "SGD"
                            }

                            "USD" -> {
                                walletEventViewModel.notifySwitchFiatCurrency("USD")
                                UserSession.selectedFiat = "USD"
                            }
                        }
                    }

                    "METHOD_OPEN_PROMOTION_SCREEN" -> {
                        // The reply is not sent here: the result is stored and completed later by
                        // sendPromotionResult when a voucher arrives.
                        openPromotion(call)
                        promotionResultSent = false
                        pendingResult = result
                    }

                    "METHOD_OPEN_PAYMENT_METHOD_SCREEN" -> {
                        // Answered later by sendPaymentMethodResult; buildPaymentMethodArgs needs
                        // the arguments to be a map.
                        navigateTo(R.id.trade_nav_graph, buildPaymentMethodArgs(call))
                        paymentResultSent = false
                        pendingResult = result
                    }

                    "METHOD_BOTTOM_NAV_INDEX_TO_NATIVE" -> {
                        // Arguments that are not an Int count as tab 0. Portfolio opens its screen
                        // only while its flag is on, Earn opens unconditionally, and other indexes
                        // are only stored.
                        bottomNavIndex = (call.arguments as? Int) ?: 0
                        if (bottomNavIndex == CHKBottomNavTabIndex.PORTFOLIO.index && FeatureFlags.isFlutterPortfolioEnabled()) {
                            navigateTo(R.id.newPortfolioFlutter)
                        } else if (bottomNavIndex == CHKBottomNavTabIndex.EARN.index) {
                            navigateTo(R.id.earnFragment)
                        }
                    }

                    "METHOD_OPEN_NOTIFICATION" -> {
                        navigateTo(R.id.notification_graph)
                    }

                    "METHOD_OPEN_CONFIRM_FIAT_WITHDRAWAL" -> {
                        // The arguments must be a JSON string that openConfirmFiatWithdrawal can
                        // parse.
                        openConfirmFiatWithdrawal(call.arguments as String)
                    }

                    "METHOD_OPEN_ACCOUNT" -> {
                        navigateTo(R.id.newAccountFragment)
                    }
                }
            }
        }
    }

    fun setTradeSelectedItem(selectionItem: String) {
        tradeSelectedItem = selectionItem
    }

    /**
     * When the arguments are not a map, nothing happens: no navigation and no parameter update.
     */
    private fun openPromotion(call: MethodCall) {
        val argumentsMap = call.arguments as? Map<*, *>

        argumentsMap?.let { safeMap ->
            val voucherCode = safeMap["selectedVoucherCode"] as String?
            val baseCurrency = safeMap["baseCurrency"] as String? ?: ""
            val securityCurrency = safeMap["counterCurrency"] as String? ?: ""
            // Missing values fall back to "", direction "1" and "user_balance".
            val tradeDirection = safeMap["direction"] as String? ?: "1"
            val paymentMethod = safeMap["paymentMethod"] as String? ?: "user_balance"

            // Navigation comes before updateParams, so the voucher screen opens first and receives
            // its parameters afterwards.
            navigateTo(R.id.selectVoucherFragment)

            // Direction "1" means a buy; any other value, for example "2", becomes SERVER_SELL.
            val type = if (tradeDirection == "1") {
                TradePromotion.SERVER_BUY
            } else {
                TradePromotion.SERVER_SELL
            }

            // Three known strings map to their own payment methods, and any other string falls
            // back to USER_BALANCES, the same as "user_balance".
            val tradePaymentMethod = when (paymentMethod) {
                "user_balance" -> {
                    TradePaymentMethod.USER_BALANCES
                }

                "grab_pay" -> {
                    TradePaymentMethod.GRAB_PAY
                }

                "checkout_dot_com" -> {
                    TradePaymentMethod.CREDIT_CARD
                }

                else -> {
                    TradePaymentMethod.USER_BALANCES
                }
            }

            mVoucherSelected.updateParams(
                baseCurrency, securityCurrency, type, tradePaymentMethod
            )
        }
    }

    /**
     * latestRoute is set before the request goes to Flutter; this route has no branch in
     * handleRouteLogic, so back presses there are ignored.
     */
    fun selectBankAccounts(fiat: String) {
        latestRoute = "/select_bank_account_screen"
        currentBinaryMessenger()?.let {
            MethodChannel(it, "BOTTOM_NAV").invokeMethod("METHOD_SELECT_BANK_ACCOUNTS_SCREEN", fiat)
        }
    }

    /**
     * Parses the withdrawal JSON and sends the user to the withdrawal graph, tracking the request
     * first. A null parse result does nothing.
     */
    private fun openConfirmFiatWithdrawal(data: String) {
        val result = Gson().fromJson(data, ConfirmationWithdrawalRequest::class.java)
        result?.let {
            val fiatCurrency = it.currency ?: ""
            // A percentage that is missing or does not parse as a float becomes 0.0: "25" gives
            // 25.0 and "abc" gives 0.0.
            val focusAmount = it.percentage?.toFloatOrNull() ?: 0.0f
            val amount = it.amount.toSafeBigDecimal()
            val transferFee = it.transactionFee.toSafeBigDecimal()
            val amountReceived = it.receivedAmount.toSafeBigDecimal()
            val accountNumber = it.accountNumber ?: ""
            val requestId = it.requestId ?: ""
            val bankName = it.bankName ?: ""
            // The same label is used in the analytics event and in the navigation arguments.
            val fundSource = getString(R.string.analytic_property_value_bank)
            trackWithdrawal(
                fiatCurrency,
                focusAmount,
                amount,
                transferFee,
                amountReceived,
                accountNumber,
                fundSource
            )
            val bankArgs = BankAccount(
                id = it.bankId,
                bankName = bankName,
                accountNumber = accountNumber,
            )
            // The three amounts are formatted with the currency's own decimal count, so both the
            // raw BigDecimal and the display text travel in the arguments.
            val formatTransferFee = formatAmount(transferFee, fiatCurrency, currencyDecimals(fiatCurrency))
            val formatReceiveAmount = formatAmount(amountReceived, fiatCurrency, currencyDecimals(fiatCurrency))
            val totalAmount = formatAmount(amount, fiatCurrency, currencyDecimals(fiatCurrency))
            val confirmArgs = WithdrawConfirmArgs(
                fiatBankAccount = bankArgs,
                transactionFee = transferFee,
                youReceive = amountReceived,
                currency = fiatCurrency,
                withdrawAmount = amount,
                requestId = requestId,
                formattedTransactionFee = formatTransferFee,
                formattedYouReceive = formatReceiveAmount,
                formattedWithdrawAmount = totalAmount,
            )
            // False while the KYC status has not been loaded into UserSession.
            val isTwoFactorEnabled =
                (UserSession.kycStatus?.account?.isTwoFactorEnabled ?: false)
            navigateTo(
                R.id.withdraw_nav_graph, Enable2FAFragmentDialog.newArgs(
                    isTwoFactorEnabled, confirmArgs, focusAmount, fundSource
                )
            )
        }
    }

    /**
     * base and counter may be null, and are then sent as null values in the map.
     */
    fun sendMarketOrder(tradeType: String, base: String?, counter: String?) {
        currentBinaryMessenger()?.let {
            MethodChannel(it, "BOTTOM_NAV").invokeMethod(
                "METHOD_OPEN_MARKET_ORDER", mapOf(
                    "MARKET_ORDER_TRADE_TYPE" to tradeType,
                    "MARKET_ORDER_BASE" to base,
                    "MARKET_ORDER_COUNTER" to counter,
                )
            )
        }
    }

    /**
     * Works only while a coin is selected. "SGD" becomes "USD" and any other value becomes "SGD",
     * and the new init JSON is pushed as a Flutter event rather than as a reply.
     */
    override fun toggleFiatCurrency() {
        if (cryptoCurrencyDetail.isNotNullOrEmpty()) {
            val newFiat = if (fiatCurrency == "SGD") {
                "USD"
            } else {
                "SGD"
            }
            fiatCurrency = newFiat
            val currencyName = getCurrencyManager().getCurrencyName(cryptoCurrencyDetail)
            sendFlutterEvent(
                "flutterInit", Gson().toJson(
                    FlutterInitCoinDetail(
                        cryptoCurrencyDetail,
                        newFiat,
                        getCurrencyManager().getIconUrl(cryptoCurrencyDetail),
                        currencyName,
                        FeatureFlags.isUsdWalletEnabled(),
                    )
                ), currentBinaryMessenger()
            )
        }
    }

    /**
     * USD_DEPOSIT is false while UserSession has no user info.
     */
    fun sendUsdDepositWithdrawal(isDeposit: Boolean) {
        currentBinaryMessenger()?.let {
            MethodChannel(it, "BOTTOM_NAV").invokeMethod(
                "METHOD_USD_DEPOSIT_WITHDRAWAL", mapOf(
                    "IS_DEPOSIT" to isDeposit,
                    "USD_DEPOSIT" to (UserSession.userInfo?.usdDepositEnabled ?: false)
                )
            )
        }
    }

    /**
     * Called for every call on the channel; methods it does not know fall through to the when in
     * setupMethodChannel.
     */
    private fun handleSettingMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "METHOD_SETTING_BIOMETRIC" -> {
                val isBioEnable =
                    (call.arguments as? Map<*, *>)?.get("AGRS_SETTING_BIOMETRIC_ENABLED") as Boolean
                AuthManager.setBiometricEnabled(isBioEnable)
            }

            "METHOD_SETTING_LOG_OUT" -> {
                // Only a value equal to true counts as done; missing or non-Boolean values, such
                // as null arguments, open the logout dialog.
                val isLogOutAlreadyDone =
                    (call.arguments as? Map<*, *>)?.get("AGRS_SETTING_LOG_OUT_ALREADY_DONE") ?: false
                if (isLogOutAlreadyDone == true) {
                    // When Flutter has already logged out, the logout event is posted directly
                    // instead of asking the user again.
                    screenEventViewModel.logoutEvent.postValue(LogoutState(false, true, true))
                } else {
                    navigateTo(R.id.logoutDialogFragment)
                }
            }

            "METHOD_SETTING_UPDATE_APP" -> {
                // The store opens only when the update helper exists and the fragment is still
                // attached to an activity.
                updateVersionHelper?.let {
                    activity?.let {
                        UpdateVersionHelper.openStore(it)
                    }
                }
            }

            "METHOD_SETTING_SWITCH_ENV" -> {}

            "METHOD_SETTING_SHOULD_SHOW_APP_UPDATE" -> {
                // LiveData may emit many states, so the flag lets only the first state answer. The
                // reply is true for REMIND_UPDATE or UPDATE; without a helper it is false at once.
                var resultSubmitted = false
                updateVersionHelper?.let { helper ->
                    helper.updateState().observe(viewLifecycleOwner) { state ->
                        if (!resultSubmitted) {
                            result.success(
                                state == UpdateVersionState.REMIND_UPDATE || state == UpdateVersionState.UPDATE
                            )
                            resultSubmitted = true
                        }
                    }
                } ?: result.success(false)
            }

            "METHOD_SETTING_SUBMIT_A_TICKET" -> {
                activity?.let {
                    SupportCenter.openSubmitTicket(it)
                }
            }

            "METHOD_SETTING_OPEN_KNOWLEDGE_BASE" -> {
                activity?.let {
                    SupportCenter.openKnowledgeBase(it)
                }
            }

            "METHOD_SETTING_OPEN_2FA" -> {
                navigateTo(R.id.two_fa_graph)
            }

            "METHOD_SETTING_OPEN_ADDRESS_BOOK" -> {
                navigateTo(R.id.address_book_graph)
            }

            "METHOD_SETTING_OPEN_PAYMENT_METHOD" -> {
                navigateTo(R.id.creditCardFragment)
            }

            "METHOD_SETTING_OPEN_AUTO_LOCK" -> {
                navigateTo(R.id.auto_lock_dialog_fragment)
                // The result is kept until sendAutoLockResult reports the chosen label.
                autoLockResult = result
            }

            "METHOD_SETTING_GET_AUTO_LOCK_STATUS" -> {
                // A missing stored mode counts as 0, which gives the "immediately" label; without
                // a context the reply is "".
                val currentValue = context?.let { context ->
                    getAutoLockLabel(AppPreferences.getInt("LOCK_SCREEN_MODE", null) ?: 0, context)
                } ?: ""
                result.success(currentValue)
            }

            "ACCOUNT_ENV_HOST_URL" -> {
                val hostUrl = call.arguments.toString()
                // An empty string sets no navigation result.
                if (hostUrl.isNotEmpty()) {
                    setNavigationResult("account_testing_change_env", hostUrl)
                }
            }

            "METHOD_SETTING_OPEN_PRICE_ALERT" -> {
                // Null when the arguments are not a map or lack the key; "All" and base currency
                // are always passed as null.
                val counterCurrency = (call.arguments as? Map<*, *>)?.get("AGRS_SETTING_PRICE_ALERT")
                navigateTo(
                    R.id.price_alert_general,
                    bundleOf(
                        "All" to null,
                        "BASE_CURRENCY" to null,
                        "COUNTER_CURRENCY" to counterCurrency,
                    ),
                )
            }

            "ACCOUNT_MANAGEMENT_NAVIGATION" -> {
                navigateTo(R.id.manageAccountFragment)
            }
        }
    }

    @SuppressLint("StringFormatMatches")
    private fun getAutoLockLabel(mode: Int, context: Context): String {
        return when (mode) {
            -1 -> context.getString(R.string.general_never)
            0 -> context.getString(R.string.general_immediately)
            1 -> context.getString(R.string.general_after_x_seconds, 15)
            2 -> context.getString(R.string.general_after_x_seconds, 30)
            3 -> context.getString(R.string.general_after_x_minute, 1)
            4 -> context.getString(R.string.general_after_x_minutes, 5)
            else -> context.getString(R.string.general_immediately)
        }
    }

    override fun clickedBackNewKYCFlow() {
        // The route goes back to the root first, then Flutter is told to dismiss what the KYC flow
        // left open.
        navigateToRoute("/bottom_navigation_bar")
        sendDismiss()
    }

    private fun syncFirebase() {
        // Syncs the Firebase token through the view model and registers with PushTokenManager;
        // called once at the end of setupListeners.
        firebaseViewModel.syncFirebaseToken()
        PushTokenManager.register()
    }

    /**
     * Turns the voucher into JSON for Flutter, with "id" written as an Int and the fee value
     * written as a string. A null voucher, or any exception, gives "{}".
     */
    private fun getVoucherJson(voucherSelected: Voucher?): String {
        var voucherJson = "{}"
        if (voucherSelected == null) {
            return "{}"
        }
        // Convert the Voucher object to a JSON object using Gson
        val gson = Gson()
        try {
            val jsonObject = JSONObject(gson.toJson(voucherSelected) ?: "")

            // getString throws when "id" is missing, and toInt throws on a non-numeric id such as
            // "abc"; both are caught below and give "{}".
            val idVoucher = jsonObject.getString("id")
            var feePercentageOrAmountVoucher = 0.0
            if (voucherSelected.type == PromotionType.REDUCE_FEE.value) {
                runCatching {
                    (voucherSelected as? Voucher.Promotion)?.feePercentage?.let {
                        feePercentageOrAmountVoucher = it.toDouble()
                    }
                }
            } else {
                runCatching {
                    (voucherSelected as? Voucher.ReduceFee)?.amount?.let {
                        feePercentageOrAmountVoucher = it.toDouble()
                    }
                }
            }
            val id = idVoucher?.toInt()
            val feePercentage = feePercentageOrAmountVoucher.toString()

            // Replace id with Int or null if unavailable
            jsonObject.put("id", id)
            // REDUCE_FEE vouchers get the value under "feePercentage", all others under "amount".
            // Example: 0.5 is written as "0.5".
            if (voucherSelected.type == PromotionType.REDUCE_FEE.value) {
                jsonObject.put("feePercentage", feePercentage)
            } else {
                jsonObject.put("amount", feePercentage)
            }
            voucherJson = jsonObject.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return voucherJson
    }

    private fun checkTodayLogin() {
        // Compares date strings: the fetch runs only when the stored value differs from today's,
        // and observeTodayLogin stores today's date when a response arrives.
        val today = DateHelper.currentDate("yyyy-MM-dd")
        val lastLoginDate = AppPreferences.preferences.getString("CHECKING_TODAY_LOGIN", null)
        if (lastLoginDate != today) {
            pointViewModel.getTodayLogin()
        }
    }

    private fun handleRecurringOrderCall(call: MethodCall) {
        // Only METHOD_RECURRING_ORDER_LIST is handled here; every other method passes through
        // untouched.
        when (call.method) {
            "METHOD_RECURRING_ORDER_LIST" -> {
                navigateTo(R.id.recurring_graph)
            }
        }
    }

    override fun onViewBindingCreated() {
        super.onViewBindingCreated()
        // Runs after the base binding is created, so requireActivity, the view lifecycle owner and
        // the messenger are available.
        initValues()
    }

    /**
     * Copies the current session user info and the fragment's wallet view model into the fields
     * the shared channel code reads.
     */
    override fun initValues() {
        // requireActivity and requireContext throw if the fragment is not attached. These
        // references are what the KYC and Ixsafen channels use.
        activityFlutter = requireActivity()
        contextFlutter = requireContext()
        viewLifecycleOwnerKYC = viewLifecycleOwner
        binaryMessengerKYC = currentBinaryMessenger()
        userInfoData = UserSession.userInfo
        currentUserWalletViewModel = userWalletViewModel
    }

    override fun setupViewModel() {
        super.setupViewModel()
        // attach comes before collecting so the shared view model is bound to this fragment first.
        mVoucherSelected.attach(this)
        // Collection runs only while the fragment is at least started; each voucher emission
        // becomes a promotion reply, and promotionResultSent lets only one through per request.
        lifecycleScope.launchWhenStarted {
            mVoucherSelected.selectedVoucher.collectLatest { voucher ->
                sendPromotionResult(getVoucherJson(voucher))
            }
        }
        // Native requests to change the tab are passed on to Flutter through sendBottomNavIndex.
        screenEventViewModel.bottomNavIndexEvent.observe(viewLifecycleOwner) {
            sendBottomNavIndex(it)
        }
    }

    override fun initFlutterEngine() {
        // Route arguments are handled first, then applyChildRoute sets flutterRoute, which the
        // base engine setup then uses.
        arguments?.let { bundle ->
            handleRouteArguments(bundle) { newRoute ->
                reloadRoute(newRoute)
            }
        }
        applyChildRoute()
        super.initFlutterEngine()
    }

    private fun applyChildRoute() {
        // With arguments present, a missing key resets the route to "/bottom_navigation_bar".
        // Removing the key means a later engine init sees the root route.
        arguments?.let { bundle ->
            flutterRoute = bundle.getString("CHANGE_CHILD_ROUTE_NEW_BOTTOM_NAV") ?: "/bottom_navigation_bar"
            bundle.remove("CHANGE_CHILD_ROUTE_NEW_BOTTOM_NAV")
        }
    }

    override fun setupListeners() {
        // fetchData starts the requests; the observers registered next also receive a value that
        // LiveData already holds.
        observeBaseViewModel(userWalletViewModel)
        fetchData()
        observeSupportedCards()
        observeUserInfo(currentBinaryMessenger())
        observeKycStatus()
        if (!FeatureFlags.isDailyCheckInDisabled()) {
            observeTodayLogin()
            observeRecentTransactions()
        }
        // These channels are set up only when a messenger exists; the calls after this block get
        // the messenger even when it is null.
        currentBinaryMessenger()?.let {
            setupModelEvents(it)
            setupFirebaseViewModel(firebaseDomainViewModel, screenEventViewModel, it)
            setupOtherChannel(it)
            setupSettingsChannel(it)
            setupAccountChannel(it)
        }
        handleIxsafenSDK()
        setupCoinDetailChannel(currentBinaryMessenger())
        setupLifecycleChannel(this, currentBinaryMessenger())
        setupDestinationChannel(
            this,
            currentBinaryMessenger(),
            destinationName ?: "",
            screenEventViewModel
        )
        setupMethodChannel()
        // The deep link waits 5000 ms on the view's lifecycle scope, so it is cancelled if the
        // view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(5000L)
            handleDeepLink()
        }
        syncFirebase()
    }

    private fun handleDeepLink() {
        // Handles the link once: the fields and bundle keys are cleared after routing, so a repeat
        // call finds nothing.
        arguments?.let { bundle ->
            deepLinkExtras = bundle.getString("EXTRAS_FROM_DEEP_LINK")
            deepLinkData = bundle.getString("DATA_FROM_DEEP_LINK")
            if (deepLinkData != null || deepLinkExtras != null) {
                // A link counts as Flutter's when its data contains any configured string. Extras
                // alone never match, so extras-only links go to the native deep-link station.
                val isFlutterLink = DeepLinkConfig.flutterDeepLinks().any { link ->
                    deepLinkData?.contains(link) == true
                }
                if (isFlutterLink) {
                    sendDeepLink(deepLinkData!!)
                } else {
                    navigateTo(
                        R.id.deepLinkStationFragment,
                        bundleOf(
                            "DATA_FROM_DEEP_LINK" to deepLinkData,
                            "EXTRAS_FROM_DEEP_LINK" to deepLinkExtras,
                        )
                    )
                }
                deepLinkData = null
                deepLinkExtras = null
                bundle.remove("DATA_FROM_DEEP_LINK")
                bundle.remove("EXTRAS_FROM_DEEP_LINK")
            }
        }
    }

    override fun handleIxsafenSDKActivityResult(resultCode: Int, data: Intent?) {
        // Activity results from the Ixsafen SDK are passed to the shared Ixsafen callback
        // handling.
        handleResultIxsafenCallback(resultCode, data)
    }

    override fun onResume() {
        // The reset runs before super.onResume so the base class renders the root route.
        if (pendingRouteReset) {
            // Reset the route only when resuming
            pendingRouteReset = false
            flutterRoute = "/bottom_navigation_bar"
            forceRender = true
        }
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        // The Flutter-side stop handling runs after the fragment's own onStop.
        onStopFlutter()
    }

    override fun onDestroy() {
        // After clearing fields, the flag is set for the next instance and the engine is removed
        // under this fragment's id.
        super.onDestroy()
        resetValues()
        pendingRouteReset = true
        FlutterHolder.removeEngine(flutterEngineId)
    }

    override fun onCustomBackPresses(): Boolean {
        // Back presses are always consumed by popping the back stack.
        popBackStack()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The engine and messenger are set up in onCreate, before the view and the listeners that
        // use the messenger exist.
        setupEngine(currentFlutterEngine(), currentBinaryMessenger())
    }

    override fun requestInitFlag() {}

    /**
     * latestRoute is set to "/kyc", so a later back press on an authorized session dismisses it
     * through handleRouteLogic.
     */
    fun showKyc() {
        latestRoute = "/kyc"
        currentBinaryMessenger()?.let {
            MethodChannel(it, "BOTTOM_NAV").invokeMethod("METHOD_SHOW_KYC", true)
        }
    }

    override fun openReceiveUSDT() {
        // USDT is set as the selected coin before the receive or send screen opens.
        cryptoCurrencyDetail = "USDT"
        openReceive()
    }

    override fun openSendUSDT() {
        cryptoCurrencyDetail = "USDT"
        openSend()
    }

    override fun goToBottomNav() {
        navigateToRoute("/bottom_navigation_bar")
    }

    override fun handleChangedRoute(newRoute: String) {
        // The base handling runs first; the new route is then kept as pendingRoute.
        super.handleChangedRoute(newRoute)
        pendingRoute = newRoute
    }

    fun sendAutoLockResult(value: String) {
        // Does nothing when no auto-lock request is held.
        autoLockResult?.success(value)
    }

    fun sendPaymentMethodResult(json: String) {
        // Answers the stored result once per request; later calls are ignored until the next
        // METHOD_OPEN_PAYMENT_METHOD_SCREEN resets the flag.
        if (!paymentResultSent) {
            pendingResult?.success(json)
            pendingResult = null
            paymentResultSent = true
        }
    }

    private fun sendPromotionResult(json: String?) {
        // Same once-per-request rule as the payment reply, reset by METHOD_OPEN_PROMOTION_SCREEN.
        if (!promotionResultSent) {
            pendingResult?.success(json)
            pendingResult = null
            promotionResultSent = true
        }
    }

    private fun trackWithdrawal(
        fiat: String,
        percentage: Float,
        withdrawAmount: BigDecimal,
        transactionFee: BigDecimal,
        amountReceived: BigDecimal,
        bankAccount: String,
        method: String,
    ) {
        // runCatching keeps a tracking failure from stopping openConfirmFiatWithdrawal before it
        // navigates.
        runCatching {
            trackEvent(
                WithdrawRequestEvent(
                    fiat, percentage, withdrawAmount, transactionFee, amountReceived, bankAccount, method
                )
            )
        }
    }

    private fun showDailyCheckIn(items: List<DailyCheckInItem>) {
        // The dialog is opened through runAfterDelay with 6000 ms, with a null todayLoginFlag
        // passed as false.
        lifecycleScope.runAfterDelay(6000L) {
            navigateTo(
                R.id.dailyCheckInDialogFragment,
                DailyCheckInDialogFragment.newArgs(todayLoginFlag ?: false, items)
            )
        }
    }

    // Each answer is taken once (observeEvent): a home screen that comes back does not open the popup again.
    private fun observeTodayLogin() {
        // Today's date is saved before the check, so any answer marks the day done; only
        // hasCheckedIn exactly false fetches the recent transactions.
        pointViewModel.mGetTodayLogin.observeEvent(viewLifecycleOwner) { todayLogin ->
            AppPreferences.put("CHECKING_TODAY_LOGIN", DateHelper.currentDate("yyyy-MM-dd"))
            if (todayLogin.hasCheckedIn == false) {
                todayLoginFlag = todayLogin.isFirstCheckIn ?: false
                pointViewModel.getRecentlyTransactionsV4()
            }
        }
    }

    private fun observeRecentTransactions() {
        // An empty list shows nothing; otherwise the dialog opens at once when navigation is
        // allowed, or after the app is unlocked.
        pointViewModel.mGetRecentlyTransactionsV4.observeEvent(viewLifecycleOwner) { transactions ->
            if (transactions.isEmpty()) {
                return@observeEvent
            }
            if (canNavigateDirectly()) {
                showDailyCheckIn(transactions)
            } else {
                doAfterUnlocked {
                    showDailyCheckIn(transactions)
                }
            }
        }
    }

    private fun observeSupportedCards() {
        // Responses without cards are ignored; the list is shared with the activity and saved as
        // JSON under "SUPPORTED_CARD".
        checkOutViewModel.mSupportedCard.observe(viewLifecycleOwner) { supportedCardInfo ->
            supportedCardInfo.cards?.let { cards ->
                mSharedViewModel.setSupportedCards(cards)
                AppPreferences.put("SUPPORTED_CARD", Gson().toJson(cards))
            }
        }
    }

    private fun buildPaymentMethodArgs(call: MethodCall): Bundle {
        // The arguments must be a map. Missing strings become "" and a missing amount becomes 0.0,
        // which is passed as "0.0"; trading_type is always BUY.
        val arguments = call.arguments as Map<*, *>
        val baseCurrency = arguments["baseCurrency"] as String? ?: ""
        val securityCurrency = arguments["counterCurrency"] as String? ?: ""
        val amount = arguments["amount"] as Double? ?: 0.0
        val paymentMethod = arguments["paymentMethod"] as String? ?: ""
        return bundleOf(
            "BASE_CURRENCY" to baseCurrency,
            "COUNTER_CURRENCY" to securityCurrency,
            "trade_flutter_amount" to amount.toString(),
            "trading_type" to TradeType.BUY,
            "trading_payment_method" to paymentMethod,
            "trade_flutter_key" to true,
            "trade_selected_item_state" to tradeSelectedItem
        )
    }
}
