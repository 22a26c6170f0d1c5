package com.valvirio.android

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

// The earn screens' bindings under the names the screens use.
typealias EarnBinding = FragmentEarnBinding
typealias EarnWalletBinding = FragmentEarnWalletBinding
typealias EarnProcessingBinding = FragmentEarnProcessingBinding
typealias EarnFailedBinding = FragmentEarnFailedBinding
typealias EarnProductUnavailableBinding = FragmentEarnProductUnavailableDialogBinding
typealias EarnRedeemProcessingBinding = FragmentEarnPortfolioFixedRedeemProcessingBinding
typealias EarnRedeemSuccessBinding = FragmentEarnPortfolioFixedRedeemSuccessBinding
typealias EarnHistoryDetailBinding = FragmentEarnHistoryDetailBinding

typealias EarnStartEarningGuideTourBinding = FragmentEarnStartEarningGuideTourStep1Binding
typealias EarnHistoryGuideTourBinding = FragmentEarnHistoryGuideTourBinding

/** The earn screens' base screen: it loads the earn module on the way to the screen, as each earn screen does on attach. */
abstract class BaseEarnFragment<B : androidx.databinding.ViewDataBinding> : BaseBindingFragment<B>() {
    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        AppInitializer.initialize()
    }
}

/** The earn screens' helpers under the names they use. */
typealias DelayUtil = CoroutineUtils
typealias OnboardingPagerAdapter = IntroPagerAdapter

object CoroutineHelper {
    /** Runs [block] in [scope] after [delayMillis]; cancelling the job drops it. */
    fun launchDelayed(scope: CoroutineScope, delayMillis: Long, block: suspend () -> Unit): Job = scope.launch {
        delay(delayMillis)
        block()
    }
}

/** Runs [block] in [scope] after [delayMillis]. */
fun debounce(scope: CoroutineScope, delayMillis: Long, block: suspend () -> Unit): Job =
    CoroutineHelper.launchDelayed(scope, delayMillis, block)

/** Space of [space] px between a list's items. */
class SpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) outRect.left = space
    }
}

/** The wallet's coin balances the earn screens last read, by coin. */
object WalletBalanceCache {
    val balances = HashMap<String, BigDecimal>()
}

/** What the user chose on the subscribe screen, for analytics. */
data class SubscribeDetails(
    val productId: String,
    val currency: String?,
    val arrangementId: String?,
    val subscriptionAmount: BigDecimal,
    val percentageOfWallet: BigDecimal,
    val holdingDuration: String,
    val expectedInterestAmount: BigDecimal,
    val valueDate: String,
    val redemptionDate: String,
    val interestSchedule: String,
    val expectedInterestValue: BigDecimal,
    val customAmount: String,
)

/** A subscription approved, as analytics reports it. */
data class SubscribeApproveEvent(
    val earnProductAssetName: String?,
    val earnProductId: String?,
    val earnProductDuration: String?,
    val earnAssetAmount: String?,
    val earnAssetId: String?,
    val earnAssetName: String?,
    val earnAssetType: String?,
    val earnAssetAbbreviation: String?,
    val earnProductFixedCryptoRatePerDay: String?,
    val earnAssetNetwork: String?,
    val earnRewardStrategy: String?,
    val earnFixedEndDate: String = "",
)

/** An end date of the exchange ("2024-01-31T00:00:00+08:00") as shown, e.g. "31 Jan 2024"; "" when there is none. */
fun formatEndDate(date: String?): String = date?.let {
    runCatching { OffsetDateTime.parse(it).format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US)) }.getOrDefault(it)
}.orEmpty()

data class ServiceAgreementEvent(val type: String)
/** A button of the earn tab pressed, as analytics reports it. */
data class SectionVisitedEvent(val earnTabSelected: String, val earnHeaderClicked: String)
data class ProductSelectedEvent(val currency: String)
data class PublishConfirmEvent(
    val productId: String,
    val currency: String?,
    val subscriptionAmount: BigDecimal,
    val expectedInterestAmount: BigDecimal,
    val percentage: String,
)
data class PublishCancelEvent(
    val productId: String,
    val currency: String?,
    val subscriptionAmount: BigDecimal,
    val percentageOfWallet: BigDecimal,
    val arrangementId: String?,
    val holdingDuration: String,
    val expectedInterestAmount: BigDecimal,
    val expectedInterestValue: BigDecimal,
    val valueDate: String,
    val redemptionDate: String,
    val customAmount: String,
    val reason: String,
)

object AgreementTypes {
    object Type {
        fun serviceAgreement() = "service_agreement"
        fun riskDisclosure() = "risk_disclosure"
    }
}

object AnalyticsValues {
    object Earn {
        fun backPressed() = "back_pressed"
    }
}

/** [this] dp in px. */
fun Int.dpToPx(): Int = (this * android.content.res.Resources.getSystem().displayMetrics.density).toInt()

/** Delayed work of the screens, under the names they call it by. */
object CoroutineUtils {
    fun launchDelayed(scope: CoroutineScope, delayMillis: Long, block: suspend () -> Unit): Job =
        CoroutineHelper.launchDelayed(scope, delayMillis, block)

    fun runDelayed(scope: CoroutineScope, delayMillis: Long, block: suspend () -> Unit): Job =
        CoroutineHelper.launchDelayed(scope, delayMillis, block)
}

object TaskScheduler {
    fun schedule(scope: CoroutineScope, delayMillis: Long, block: suspend () -> Unit): Job =
        CoroutineHelper.launchDelayed(scope, delayMillis, block)
}

object NumberUtils {
    fun toIntOrNull(text: String): Int? = text.trim().toIntOrNull()
}

/** [this] with [amount] in bold. */
fun String.highlightAmount(amount: String): CharSequence {
    val text = android.text.SpannableString(this)
    val start = indexOf(amount)
    if (start >= 0) text.setSpan(android.text.style.StyleSpan(android.graphics.Typeface.BOLD), start, start + amount.length, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return text
}

/**
 * What the earn history opens on: the tab a redemption screen asks for ([savedType], a transaction
 * type's symbol such as "redemption", used once) and whether the user has seen the history.
 */
object EarnHistoryPrefs {
    var savedType: String? = null
    var seen = false
        private set

    /** The screen the history was opened from, which picks its tab. */
    var source: String?
        get() = savedType
        set(value) {
            savedType = value
        }

    fun setSelectedTab(type: String) {
        savedType = type
    }

    fun markSeen() {
        seen = true
    }

    /** Forgets the tab asked for, once the user picked one. */
    fun clearPending() {
        savedType = null
    }

    /** The date range the history was last filtered by. */
    var dateRange: String? = null
        private set

    fun saveDateRange(range: String?) {
        dateRange = range
    }
}
