package com.valvirio.android.mvvm.view.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.navOptions
import com.google.gson.Gson
import com.valvirio.R
import com.valvirio.android.AddressBookModel
import com.valvirio.android.AddressBookRepository
import com.valvirio.android.AnalyticsHelper
import com.valvirio.android.AppPreferences
import com.valvirio.android.BaseLockFragment
import com.valvirio.android.BaseDialogFragment
import com.valvirio.android.CryptoCurrency
import com.valvirio.android.FilterState
import com.valvirio.android.isUnlockRequired
import com.valvirio.android.mvvm.AppApplication
import com.valvirio.android.ApiSecretProvider
import com.valvirio.android.LogoutRequest
import com.valvirio.android.LogoutState
import com.valvirio.android.MessageDialog
import com.valvirio.android.ScreenEventViewModel
import com.valvirio.android.SharedViewModel
import com.valvirio.android.UpdateVersionHelper
import com.valvirio.android.loadTradingModules
import com.valvirio.android.trading.ui.satoshi.SatoshiInstructionFragment
import com.valvirio.android.cross_platform.bottom_navigation.NewBottomNavigationMainFlutter
import com.valvirio.android.mvvm.common.models.PriceAlertEvent
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.mvvm.common.firebase.FirebaseMaintenanceViewModel
import com.valvirio.android.mvvm.common.firebase.FirebasePriceEventViewModel
import com.valvirio.android.data.remote.service.auth.ValvirioAuthService
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

/**
 * The app's one activity: hosts the navigation graph, which starts at the splash screen with the
 * deep link the activity was opened with (`DATA_FROM_DEEP_LINK`, `EXTRAS_FROM_DEEP_LINK`), and does
 * what its screens ask through [screenEventViewModel] (navigate, go back, show a message or the
 * loading indicator, log out).
 */
class CHMainActivity : AppCompatActivity(), com.valvirio.android.NavigationHelper {

    /** Opens [url] in the app's web sheet, titled [title] (the receive notes' policy link). */
    override fun navigateToBaseWebViewFragment(title: String, url: String?) {
        com.valvirio.android.mvvm.view.dialog.BaseWebViewBottomFragment().apply { arguments = bundleOf("popup_title" to title, "URL" to url) }
            .show(supportFragmentManager, "BaseWebViewBottomFragment")
    }


    val screenEventViewModel: ScreenEventViewModel by viewModels()

    val transactionViewModel: SharedViewModel by viewModels()

    private val versionHelper by lazy { UpdateVersionHelper(this) }

    /** The Realtime Database's live prices, shared with the screens that show them (coin detail). */
    private val firebasePriceEventViewModel: FirebasePriceEventViewModel by viewModels()

    private val firebaseMaintenanceViewModel: FirebaseMaintenanceViewModel by viewModels()

    private lateinit var navController: NavController

    private lateinit var navHost: NavHostFragment

    private lateinit var loadingView: View

    fun getLoadingDialog(): UpdateVersionHelper = versionHelper

    fun getUpdateVersionHelper(): UpdateVersionHelper = versionHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        // The launch theme shows the splash background until the first screen is drawn.
        setTheme(R.style.NormalTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_k)
        loadingView = ActivityCompat.requireViewById<View>(this, R.id.loadingView)
        navHost = supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        navController = navHost.navController
        navController.setGraph(R.xml.main_nav_graph, deepLinkArguments(intent))
        navController.addOnDestinationChangedListener { _, destination, _ -> AnalyticsHelper.onScreen(destination.label?.toString()) }
        observeAutoLockResult()
        observeScreenEvents()
        observeFirebase()
    }

    /** A price alert that the push receiver hands on ("intent_filter_price_alert") opens the price-alert dialog. */
    private val priceAlertReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val event = Gson().fromJson(intent?.getStringExtra("price_alert") ?: return, PriceAlertEvent::class.java)
            navController.navigate(R.id.priceAlertDialogFragment, bundleOf("price_alert" to event))
        }
    }

    override fun onStart() {
        super.onStart()
        LocalBroadcastManager.getInstance(this).registerReceiver(priceAlertReceiver, IntentFilter("intent_filter_price_alert"))
    }

    override fun onResume() {
        super.onResume()
        lockOnReturn()
    }

    /**
     * Back in the foreground after the app went to the background: the lock screen opens once the
     * auto-lock delay (LOCK_SCREEN_MODE 0 to 4: at once, 15 s, 30 s, 1 min, 5 min; -1 never) has
     * passed, over the screens that allow it.
     */
    private fun lockOnReturn() {
        if (!AppApplication.inBackground) return
        AppApplication.inBackground = false
        val delaySeconds = longArrayOf(0, 15, 30, 60, 300).getOrElse(AppPreferences.getInt("LOCK_SCREEN_MODE", null) ?: 0) { 0 }
        val screen = navHost.childFragmentManager.fragments.lastOrNull()
        val lockable = (screen as? BaseBindingFragment<*>)?.isShowUnlockScreen ?: (screen as? BaseDialogFragment<*>)?.isShowUnlockScreen ?: true
        if (isUnlockRequired() && lockable && screen !is BaseLockFragment<*> &&
            System.currentTimeMillis() - AppApplication.lastStopTimeMillis >= delaySeconds * 1000
        ) {
            // No mode: the lock confirms the user and goes back to the screen left (not the home screen, as at start).
            navController.navigate(R.id.lockScreenFragment)
        }
    }

    override fun onStop() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(priceAlertReceiver)
        super.onStop()
    }

    /** Live prices, and the exchange's maintenance switch: on, the maintenance screen opens; each change goes to the screen shown. */
    private fun observeFirebase() {
        firebasePriceEventViewModel.observePriceEventsChanged()
        firebaseMaintenanceViewModel.observeMaintenanceSystem()
        firebaseMaintenanceViewModel.mHasMaintenance.observe(this) { isMaintenance ->
            if (isMaintenance && navController.currentDestination?.id != R.id.maintenanceFragment) navController.navigate(R.id.maintenanceFragment)
            (navHost.childFragmentManager.primaryNavigationFragment as? BaseBindingFragment<*>)?.onMaintenanceListener(isMaintenance)
        }
    }

    private fun observeScreenEvents() {
        with(screenEventViewModel) {
            // Events are taken once: the activity made anew (a device turn) does not run the last one again; the loading is a state.
            navigationEvent.observeEvent(this@CHMainActivity) { navController.navigate(it.destinationId, it.args) }
            // A screen's own back button (or its back key handling) takes that screen off the back stack.
            backEvent.observeEvent(this@CHMainActivity) { navController.popBackStack() }
            messageEvent.observeEvent(this@CHMainActivity) {
                MessageDialog.show(ActivityCompat.requireViewById<View>(this@CHMainActivity, android.R.id.content), it.text, isError = it.isError)
            }
            loadingEvent.observe(this@CHMainActivity) { loadingView.isVisible = it }
            logoutEvent.observeEvent(this@CHMainActivity) { logout(it) }
            internalSupportEvent.observeEvent(this@CHMainActivity) { com.zoho.desk.asap.livechat.ZDPortalLiveChat.show(this@CHMainActivity) }
            // What the native screens opened from the home screen hand back to its Dart side.
            resultEvent.observeEvent(this@CHMainActivity) { result ->
                homeShell()?.let { home ->
                    result.getString("trade_selected_item_state")?.let(home::setTradeSelectedItem)
                    result.getString("trade_type_data_key")?.let(home::sendPaymentMethodResult)
                }
            }
            bottomNavItemEvent.observeEvent(this@CHMainActivity) { if (it == "ITEM_WALLET") scheduleOpenWallet() else openHomeFragment() }
            // The home screen asks for the reminder from its own observers, while its fragment manager may be at work.
            kycReminderEvent.observeEvent(this@CHMainActivity) { if (it) window.decorView.post { homeShell()?.showKyc() } }
            kycFlowEvent.observeEvent(this@CHMainActivity) { navController.navigate(R.id.newFlowKYCFlutter) }
            // The wallet history link (deep-link station) opens the home screen's wallet tab, whose history it is.
            walletHistoryEvent.observeEvent(this@CHMainActivity) { scheduleOpenWallet() }
            // The satoshi-test link (deep-link station) opens the satoshi test with the link's parameters, in the form
            // its screens read them: the address under test (address, currency, label) as SATOSHI_DATA, the step a number;
            // and the address book's entry of that address, as the address book's Verify the address hands it (the screen
            // loads its test from it).
            satoshiTestEvent.observeEvent(this@CHMainActivity) { extras ->
                val params = extras?.split("&")?.mapNotNull(com.valvirio.android.feature.deeplink.DeepLinkStationFragment.ParamPairParser).orEmpty()
                val link = params.toMap()
                val step = link["step_key"]?.toIntOrNull() ?: 0
                lifecycleScope.launch {
                    val entry = addressBookEntry(link["address"], link["currency"])
                    navController.navigate(R.id.satoshi_graph, androidx.core.os.bundleOf(*params.toTypedArray(),
                        "SATOSHI_DATA" to com.valvirio.android.SatoshiData(link["address"], link["currency"], link["label"]),
                        "step_key" to step).apply { entry?.let { putAll(SatoshiInstructionFragment.createArguments(step, it)) } })
                }
            }
        }
    }

    /** The address book's entry of [address] in [currency], found by the address book's search. */
    private suspend fun addressBookEntry(address: String?, currency: String?): AddressBookModel? {
        address ?: return null
        loadTradingModules()
        return get<AddressBookRepository>().getAddressBook(1, FilterState(crypto = CryptoCurrency(symbol = currency)), address)
            .data()?.firstOrNull { it.address == address }
    }

    /** The auto-lock setting chosen in the dialog that the home screen opened goes back to its Dart side. */
    private fun observeAutoLockResult() {
        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id != R.id.newMainFragment) return@addOnDestinationChangedListener
            val entry = navController.currentBackStackEntry ?: return@addOnDestinationChangedListener
            val handle = entry.savedStateHandle
            // AutoLockFragment.RESULT_EVENT_KEY_AUTO_LOCK
            val key = "AutoLockFragment_Result"
            val result = handle.getLiveData<String>(key)
            if (result.hasObservers()) return@addOnDestinationChangedListener
            result.observe(entry) {
                if (handle.contains(key)) {
                    handle.remove<String>(key)
                    homeShell()?.sendAutoLockResult(it)
                }
            }
        }
    }

    /** The home screen, brought to the top of the back stack. */
    private fun homeShell(): NewBottomNavigationMainFlutter? {
        openHomeFragment()
        navHost.childFragmentManager.executePendingTransactions()
        return navHost.childFragmentManager.primaryNavigationFragment as? NewBottomNavigationMainFlutter
    }

    /**
     * Signs out: tells the exchange (unless that was done already), clears the session and goes to
     * the login graph, whose cover screen then goes straight to sign in.
     */
    private fun logout(state: LogoutState) {
        lifecycleScope.launch {
            if (!state.isAlreadyLoggedOut) {
                runCatching { get<ValvirioAuthService>().logout(LogoutRequest(disconnectAllSession = state.disconnectAllSession)) }
            }
            setLoggedOut(state.clearSession)
            navController.navigate(R.id.login_nav_graph, null, navOptions {
                popUpTo(navController.graph.id) { inclusive = true }
            })
        }
    }

    /** Back to the home screen, taking the screens above it off the back stack; one home screen, never a second. */
    fun openHomeFragment() {
        if (navController.currentDestination?.id != R.id.newMainFragment && !navController.popBackStack(R.id.newMainFragment, false)) {
            navController.navigate(R.id.newMainFragment)
        }
    }

    /** The new trade flow: the home screen's Dart side opens its market order on [tradeType] of [base]/[counter]. */
    fun navigateToTrade(tradeType: String, base: String? = null, counter: String? = null) {
        homeShell()?.sendMarketOrder(tradeType, base, counter)
    }

    /** The home screen's Dart side opens the USD deposit ([isDeposit]) or withdrawal. */
    fun openUsdFiatFlow(isDeposit: Boolean) {
        homeShell()?.sendUsdDepositWithdrawal(isDeposit)
    }

    /** The home screen's Dart side opens its bank-account page, to move [currency] to a bank account. */
    fun navigateToFiatTransfer(currency: String) {
        homeShell()?.selectBankAccounts(currency)
    }

    /** Opens the home screen on its wallet tab. */
    fun scheduleOpenWallet() {
        openHomeFragment()
        screenEventViewModel.bottomNavIndexEvent.value = WALLET_TAB_INDEX
    }

    companion object {
        private const val WALLET_TAB_INDEX = 0

        /** Set when the session was cleared (signed out, account closed or locked): the cover screen then goes straight to sign in. */
        @JvmStatic
        var isSessionCleared = false

        @JvmStatic
        fun setLoggedOut(loggedOut: Boolean) {
            if (loggedOut) ApiSecretProvider.clear()
            isSessionCleared = loggedOut
        }

        @JvmStatic
        fun setLoginFlowEnabled(enabled: Boolean) = setLoggedOut(enabled)

        /**
         * The splash screen's arguments: the deep link of the intent, given as the extras
         * `DATA_FROM_DEEP_LINK` (a path) and `EXTRAS_FROM_DEEP_LINK` (a query such as `a=b&c=d`), or
         * as the link the intent views.
         */
        fun deepLinkArguments(intent: Intent?): Bundle = Bundle().apply {
            val link = intent?.data
            putString("DATA_FROM_DEEP_LINK", intent?.getStringExtra("DATA_FROM_DEEP_LINK") ?: link?.path)
            putString("EXTRAS_FROM_DEEP_LINK", intent?.getStringExtra("EXTRAS_FROM_DEEP_LINK") ?: link?.query)
        }
    }
}
