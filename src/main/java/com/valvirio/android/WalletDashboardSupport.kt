package com.valvirio.android

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** The wallet settings of the user's country, as the wallet screens name them. */
typealias WalletData = CurrencyInfo

/** Which coins the wallet's list shows; [query] is the filter `wallet/currencies` takes. */
enum class WalletFilter(val query: String) {
    All("all"),
    Holding("holding"),
    Favorites("favorites"),
    StableCoins("stable"),
    Watchlist("watchlist"),
    Stable("stable"),
}

/** The pages of the wallet's balance pager, and the rows inside them. */
sealed class WalletListItems {
    /** A page not loaded yet. */
    object EarnCryptoContainerData : WalletListItems() {
        val wallets: List<BalanceInfoData> = emptyList()
        val balanceVisible: Boolean get() = !WalletPreferences.isBalanceHidden
    }

    /** The fiat wallets with their cash, and the value of the coins. */
    data class FiatInfoContainerData(
        val wallets: List<BalanceInfoData>,
        val summary: BigDecimal,
        val headerState: BalanceHeaderState,
    ) : WalletListItems() {
        val balanceVisible: Boolean get() = !WalletPreferences.isBalanceHidden
        val currencyCode: String get() = AppConfig.defaultCor()
    }

    /** The fiat account: its balance and what of it is available. */
    data class AccountInfoContainerData(
        val wallets: List<BalanceInfoData>,
        val headerState: BalanceHeaderState,
    ) : WalletListItems() {
        val balanceVisible: Boolean get() = !WalletPreferences.isBalanceHidden
    }

    data class FiatInfoItemData(val wallet: BalanceInfoData, val showBalance: Boolean, val defaultFiat: String) : WalletListItems()

    data class EarnCryptoItemData(val wallet: BalanceInfoData, val showBalance: Boolean) : WalletListItems()
}

/** Which page of the balance pager the user last looked at. */
class BalanceHeaderState {
    private var secondTabActive = false
    private var initialized = false

    fun update(isSecondTab: Boolean) {
        secondTabActive = isSecondTab
    }

    fun isSecondTabActive(): Boolean = secondTabActive

    fun setInitialized(initialized: Boolean) {
        this.initialized = initialized
    }

    fun reset() {
        secondTabActive = false
        initialized = false
    }
}

/** A host that draws its header over the screens. */
interface FragmentHost {
    fun headerTopOffsetPx(): Int
}

object LifecycleScopeProvider {
    /** Runs [block] after [delayMs] in [scope]. */
    fun launchDebounced(scope: CoroutineScope, delayMs: Long, block: suspend () -> Unit): Job = scope.launch {
        delay(delayMs)
        block()
    }
}

object ViewVisibilityDpUtil {
    fun dp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density).toInt()
}

/** The decimals a fiat is shown with. */
fun fiatScale(currency: String?): Int = if (currency == "VNDT" || currency == "VND") 0 else 2

/** The latest values of both. */
fun <A, B> LiveData<A>.combineWith(other: LiveData<B>): LiveData<Pair<A?, B?>> = MediatorLiveData<Pair<A?, B?>>().apply {
    addSource(this@combineWith) { value = it to other.value }
    addSource(other) { value = this@combineWith.value to it }
}

/** Tells the user why they can't go on, in [message]. */
fun openLogin(activity: Activity?, message: String) {
    val host = activity as? FragmentActivity ?: return
    ViewModelProvider(host)[ScreenEventViewModel::class.java].showErrorMessage(message)
}

/** Covers [view] with the skeleton [layout] until the screen hides it. */
fun View.showSkeleton(view: View, layout: Int, color: Int): SkeletonScreen =
    Skeleton.bind(view).load(layout).shimmer(true).show()

/** Analytics: a section of the wallet the user visited. */
data class AnalyticsEventsPayload(val name: String, val section: String, val coin: String)

/** Analytics: a fiat withdrawal started. */
data class FiatWithdrawalEvent(val fiat: String, val destinationName: String)

/** Analytics: the text the user searched coins for. */
data class TradeCoinSearchedEvent(val text: String)

/** The decimals the currency [this] is shown with. */
fun String.decimalPlaces(): Int = if (this in AppSettings.getCurrencyDecimals()) fiatScale(this) else PriceFormatter.decimalsOf(this)


/** The wallet's earn tab: the earn screens' wallet list. */
object EarnWalletFragment {
    fun newInstance(): androidx.fragment.app.Fragment = com.valvirio.android.earn.ui.EarnWalletFragment()
}
