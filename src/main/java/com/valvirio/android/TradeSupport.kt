package com.valvirio.android

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import com.valvirio.android.core.model.Voucher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.math.BigDecimal

/** The web sheet's binding under the name the sheets use. */
typealias WebViewBottomSheetBinding = WebViewBottomSheetFragmentBinding

/** [value] (a number or its text, grouping commas allowed) as a decimal; not a number → 0. */
fun toDecimal(value: Any?): BigDecimal = when (value) {
    is BigDecimal -> value
    is Number -> BigDecimal(value.toString())
    else -> DecimalPercentFormatter.normalize(value?.toString()).toBigDecimalOrNull() ?: BigDecimal.ZERO
}

fun String?.toDecimal(): BigDecimal = toDecimal(this as Any?)

fun String?.parseDecimal(): BigDecimal = toDecimal(this as Any?)

fun String?.toAmountDecimal(): BigDecimal = toDecimal(this as Any?)

/** A depth price, zero when there is none. */
fun BigDecimal?.toDepthPrice(): BigDecimal = this ?: BigDecimal.ZERO

fun BigDecimal.isZero(): Boolean = signum() == 0

fun BigDecimal?.isZeroOrNegatives(): Boolean = this == null || signum() <= 0

/** The decimals amounts of [currency] are shown with. */
fun currencyDecimal(currency: String): Int = PriceFormatter.decimalsOf(currency)

@JvmName("currencyDecimalOf")
fun String.currencyDecimal(): Int = currencyDecimal(this)

fun decimalPlaces(currency: String): Int = currencyDecimal(currency)

/** The fee rate shown for a trade: a promotion voucher sets its own rate, else the pair's fee. */
fun calculateFeePercent(feePercent: BigDecimal, voucher: Voucher?): BigDecimal =
    if (voucher is Voucher.Promotion) voucher.feePercentage else feePercent

/**
 * What a voucher takes off the [fee] of a trade, in [currency]: (true, the amount) with a
 * reduce-fee voucher, (true, 0) with a promotion, (false, "") without a voucher.
 */
fun promotionValue(voucher: Voucher?, fee: BigDecimal, currency: String): Pair<Boolean, String> = when (voucher) {
    is Voucher.ReduceFee -> true to PriceFormatter.format(fee.multiply(voucher.amount).toPlainString(), currency)
    is Voucher.Promotion -> true to PriceFormatter.format("0", currency)
    else -> false to ""
}

/** A voucher as the screens name it. */
fun formatVoucher(voucher: Voucher): String = voucher.code

/** Follows this and [other] as pairs of their latest values. */
fun <A, B> androidx.lifecycle.LiveData<A>.combineLatest(other: androidx.lifecycle.LiveData<B>): androidx.lifecycle.LiveData<Pair<A, B>> =
    com.valvirio.android.mvvm.common.others.combineLatest(this, other)

/** The scope a view model's requests run in. */
fun scopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

fun show(view: View) = view.show()

fun Context.getDrawableCompat(drawableRes: Int): Drawable? = ContextCompat.getDrawable(this, drawableRes)

fun String.htmlSpanned(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

/** An icon inside a text. */
class DrawableSpan(drawable: Drawable) : ImageSpan(drawable, ALIGN_BOTTOM)

/** Runs [action] on a click, ignoring the repeats of a double tap. */
fun View.setOnDebouncedClick(action: (View) -> Unit) = onClick(action)

/** Runs [block] after [delayMs] ms, while this scope lives. */
fun LifecycleCoroutineScope.delayAction(delayMs: Long, block: suspend () -> Unit): Job = launch {
    delay(delayMs)
    block()
}

fun RecyclerView.ViewHolder.getContext(): Context = itemView.context

/** Takes each result a later screen sets under [key] for the current screen, once. */
fun NavController.registerResultListener(key: String, lifecycleOwner: LifecycleOwner, onResult: (Any?) -> Unit) =
    FragmentResultRegistrar.listen(this, lifecycleOwner, key, onResult)

/** The user left the GrabPay page before paying. */
class GrabPaymentCancelledException : Exception("GrabPay payment cancelled")

/** Hands the result the GrabPay page returned on to the sheet that shows it. */
class TradeGrabPaymentViewModel : BaseApiViewModel() {
    val mTradeGrabResult = SingleEventLiveData<GrabPaymentResult?>()

    fun submitResult(result: GrabPaymentResult) {
        mTradeGrabResult.value = result
    }
}

/** Leaves the screen's flow for the wallet tab. */
fun BindingScreen.navigateToWallet() = screenEventViewModel.backToWallet()

/** The disabled-coin note's binding under the name the note view uses. */
typealias DisableNoteBinding = LayoutDisableNoteBinding

/** Styleable attribute sets of the app's own views. */
object StyleableIds {
    /** DisableNoteView: background, icon, icon tint, text colour. */
    val DisableNote: IntArray get() = com.valvirio.R.styleable.DisableNote
}

/** Texts with a tappable link. */
object TextLinkHelper {
    /**
     * Shows [text] followed (after a space when [withSpace]) by [linkText], which calls
     * [onLinkClick] when tapped; [linkStyle], a text appearance, styles the link.
     */
    fun setTextWithLink(
        textView: android.widget.TextView,
        text: String,
        withSpace: Boolean,
        linkText: String,
        isUnderlined: Boolean,
        onLinkClick: () -> Unit,
        linkStyle: Int?,
    ) {
        val start = text.length + if (withSpace) 1 else 0
        val content = android.text.SpannableString(text + (if (withSpace) " " else "") + linkText)
        content.setSpan(object : android.text.style.ClickableSpan() {
            override fun onClick(widget: View) = onLinkClick()
            override fun updateDrawState(ds: android.text.TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = isUnderlined
            }
        }, start, content.length, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        linkStyle?.let {
            content.setSpan(android.text.style.TextAppearanceSpan(textView.context, it), start, content.length,
                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = content
        textView.movementMethod = android.text.method.LinkMovementMethod.getInstance()
    }
}

/** Each coin's buy / sell / send / receive flags, as the exchange's feature flags last gave them. */
private val currencyFlags = java.util.concurrent.ConcurrentHashMap<String, FlagSettings>()

private fun FlagState?.isOn(): Boolean = this == null || (enableAdmin && default)

/** Keeps the coins' flags of a feature-flag reply. */
fun CurrencyRules.update(flags: FeatureFlagResponse) {
    currencyFlags.putAll(flags.settings)
}

fun CurrencyRules.isBuyAvailable(currency: String?): Boolean = currencyFlags[currency.orEmpty()]?.fieldOne.isOn()

fun CurrencyRules.isSellAvailable(currency: String?): Boolean = currencyFlags[currency.orEmpty()]?.fieldTwo.isOn()

// The "disabled" flags as DisableNoteView reads them: the flag's own value, true while the action is
// switched on, so the note lists only the actions whose flag is off.

fun CurrencyRules.isBuyDisabled(currency: String): Boolean = isBuyAvailable(currency)

fun CurrencyRules.isSellDisabled(currency: String): Boolean = isSellAvailable(currency)

fun CurrencyRules.isSendDisabled(currency: String): Boolean = currencyFlags[currency]?.fieldThree.isOn()

fun CurrencyRules.isReceiveDisabled(currency: String): Boolean = currencyFlags[currency]?.fieldFour.isOn()
