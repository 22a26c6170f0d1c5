package com.valvirio.android

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.google.android.material.snackbar.Snackbar
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Shows [html] as formatted text. */
fun TextView.setHtmlText(html: String) {
    text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
}

fun TextView.setFormattedText(html: String) = setHtmlText(html)

fun TextView.bindHtmlText(html: String) = setHtmlText(html)

/** Shows the help tip [html], its links tappable when [linkify]. */
fun TextView.bindHelpTip(html: String, linkify: Boolean, bold: Boolean) {
    setHtmlText(html)
    if (bold) setTypeface(typeface, Typeface.BOLD)
    if (linkify) movementMethod = android.text.method.LinkMovementMethod.getInstance()
}

/** Puts [icon] at the end of the text. */
fun TextView.setDrawables(icon: Int) = setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0)

/** HTML of [this] parts joined. */
fun List<String>.formatHtml(): CharSequence = HtmlCompat.fromHtml(joinToString(""), HtmlCompat.FROM_HTML_MODE_LEGACY)

/** Texts with a part set off, and HTML whose links the screens handle. */
object HtmlTextHelper {
    /** Shows [html] in [textView] with its links live; a tapped link's address goes to [onLinkClick]. */
    fun setClickableLinks(textView: TextView, html: String, onLinkClick: (String) -> Unit) {
        val text = android.text.SpannableStringBuilder(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY))
        text.getSpans(0, text.length, android.text.style.URLSpan::class.java).forEach { span ->
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            text.removeSpan(span)
            text.setSpan(object : android.text.style.ClickableSpan() {
                override fun onClick(widget: View) = onLinkClick(span.url)
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        textView.text = text
        textView.movementMethod = android.text.method.LinkMovementMethod.getInstance()
    }

    fun buildText(text: String, highlight: String, isBold: Boolean, isUnderline: Boolean, color: Int): CharSequence =
        buildHighlightedText(text, highlight, isBold, isUnderline, color)

    fun buildHighlightedText(text: String, highlightText: String, isBold: Boolean, isUnderline: Boolean, color: Int): CharSequence {
        val spannable = SpannableString(text)
        val start = text.indexOf(highlightText)
        if (start < 0) return spannable
        val end = start + highlightText.length
        spannable.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (isBold) spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (isUnderline) spannable.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    fun setHtmlText(view: TextView, html: String?) = view.setHtmlText(html.orEmpty())

    fun bind(view: TextView, html: String) = setHtmlText(view, html)

    fun setHtmlTypoStyle(view: TextView, html: String) = setHtmlText(view, html)

    /** Shows [html]; a tapped link goes to [onLinkClick] with its address. */
    fun setHtmlText(view: TextView, html: String?, onLinkClick: (String) -> Unit) = setLinkedText(view, html.orEmpty(), onLinkClick)

    fun setClickableHtml(view: TextView, html: String, onLinkClick: (String) -> Unit) = setLinkedText(view, html, onLinkClick)

    /** Shows [html]; a tapped link runs [onClick]. */
    fun setClickableLink(view: TextView, html: String, onClick: () -> Unit) = setLinkedText(view, html) { onClick() }

    fun setLinkedText(view: TextView, html: String, onLinkClick: (String) -> Unit) {
        val text = android.text.SpannableStringBuilder(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY))
        text.getSpans(0, text.length, android.text.style.URLSpan::class.java).forEach { span ->
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            text.removeSpan(span)
            text.setSpan(object : android.text.style.ClickableSpan() {
                override fun onClick(widget: View) = onLinkClick(span.url)
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        view.text = text
        view.movementMethod = android.text.method.LinkMovementMethod.getInstance()
    }

    /** Shows [text] in the copyable field [view] (a TextView, or a group holding one). */
    fun bindCopyableField(view: View, text: String, isArrowStart: Boolean, labelValue: String, onClickAction: (() -> Unit)?, onCopyAction: (() -> Unit)?) {
        val field = view as? TextView ?: (view as? ViewGroup)?.let { group ->
            (0 until group.childCount).map { group.getChildAt(it) }.filterIsInstance<TextView>().firstOrNull()
        } ?: return
        field.text = text
        view.setOnClickListener {
            onCopyAction?.invoke() ?: view.context.copyText(labelValue, text)
            onClickAction?.invoke()
        }
    }

    fun getHighlightedText(text: String, highlight: String, isBold: Boolean, isUnderline: Boolean, color: Int): CharSequence =
        buildHighlightedText(text, highlight, isBold, isUnderline, color)
}

/** Copies [content] under [label]. */
fun Context.copyText(label: String, content: String) {
    (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(label, content))
}

/** The text on the clipboard. */
fun Activity.paste(): String? = clipboardText

/** Tells the user about copies and saves in the app's message bar. */
object ClipboardHelper {
    fun copy(context: Context, root: View, label: String) =
        MessageDialog.show(root, context.getString(com.valvirio.R.string.general_text_copied, label))

    fun showSuccess(context: Context, root: View, message: String) = MessageDialog.show(root, message)

    fun showSnackbar(context: Context, root: View, message: String) = showSuccess(context, root, message)

    fun showError(context: Context, root: View, message: String) = MessageDialog.show(root, message, isError = true)

    fun copyToClipboard(context: Context?, root: View?, label: String) {
        if (context != null && root != null) copy(context, root, label)
    }

    /** Tells that [label] was copied. */
    fun showCopied(context: Context?, root: View?, label: String) = copyToClipboard(context, root, label)

    fun showMessage(context: Context?, root: View?, message: String) {
        if (context != null && root != null) showSuccess(context, root, message)
    }
}

/** Shows [message] in the app's message bar over [root]. */
fun showSnackbar(root: View, message: String) = MessageDialog.show(root, message)

/** Draws [address] as a QR code in [foregroundColor] ("#rrggbb") on white. */
fun ImageView.loadQrCode(address: String, foregroundColor: String) = showQrCode(address, foregroundColor)

fun ImageView.showQrCode(content: String, color: String) {
    if (content.isEmpty()) return
    setImageBitmap(content.generateQrCode(color))
}

/** Runs an action once, [delay] after the screen starts. */
object Debouncer {
    fun debounceOnClick(delay: Long, coroutineScope: CoroutineScope, action: () -> Unit): Job =
        coroutineScope.launch {
            delay(delay)
            action()
        }
}

/** Runs [block] after [delayMs]. */
fun LifecycleCoroutineScope.launchDelayed(delayMs: Long, block: suspend () -> Unit): Job = launch {
    delay(delayMs)
    block()
}

/** The decimals of the fiat [this]. */
fun String.normalizeDecimal(): Int = fiatScale(this)

/** Groups a balance's digits. */
fun String?.formatBalance(): String = this.orEmpty()

/** The amount without its thousands separators. */
fun String.stripSeparators(): String = replace(",", "").trim()

/** The amount, grouped, with up to its own decimals. */
fun BigDecimal.toFormattedString(): String = PriceFormatter.formatAmount(toPlainString(), scale().coerceIn(0, 8))


/** The height of the status bar. */
fun Context.getStatusBarHeight(): Int {
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}

/** Focuses the field and opens the keyboard. */
fun EditText.requestFocus(activity: Activity) {
    requestFocus()
    showKeyboard(activity)
}

/** A button that shows it is working: disabled while [startLoading] holds. */
fun View.startLoading() {
    isEnabled = false
}

fun View.stopLoading() {
    isEnabled = true
}

/** A deposit detail's value as a transfer form takes it: letters and digits only. */
fun convertValue(value: String): String = value.filter { it.isLetterOrDigit() }

/** Adds the notice [content] to [container]; a tapped link's text goes to [listener]. */
fun addToMandatoryInfo(content: String, activity: Activity?, container: ViewGroup, onLinkClick: ((String) -> Unit)?, listener: AnnouncementView.Listener?) {
    val view = AnnouncementView(container.context)
    view.setContent(content) { title, url ->
        listener?.onTitleChanged(title)
        onLinkClick?.invoke(url)
    }
    container.addView(view)
}

/** A notice of the exchange, in HTML whose links tell their titles. */
class AnnouncementView(context: Context) : androidx.appcompat.widget.AppCompatTextView(context) {
    interface Listener {
        fun onTitleChanged(title: String)
    }

    fun setContent(html: String, onLinkClick: (title: String, url: String) -> Unit) {
        val text = android.text.SpannableStringBuilder(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY))
        text.getSpans(0, text.length, android.text.style.URLSpan::class.java).forEach { span ->
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            val title = text.substring(start, end)
            text.removeSpan(span)
            text.setSpan(object : android.text.style.ClickableSpan() {
                override fun onClick(widget: View) = onLinkClick(title, span.url)
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        setText(text)
        movementMethod = android.text.method.LinkMovementMethod.getInstance()
    }
}

/** Analytics: the title of the help the user opened. */
data class TitleEvent(val title: String)

/** Posts [event] on the app's event bus. */
fun postEvent(event: Any) = EventBus.post(event)

/** Analytics of a fiat withdrawal: its amounts, where it goes and how it was entered. */
data class WithdrawEvent(
    val fiat: String, val percentage: Float, val withdrawAmount: BigDecimal, val transactionFee: BigDecimal,
    val amountReceived: BigDecimal, val bankAccount: String?, val method: String,
)

typealias WithdrawConfirmEvent = WithdrawEvent

/** Amounts as the user types them. */
object AmountFormatter {
    /** [value] cut to [decimals] decimals, its whole part grouped. */
    fun formatDecimal(value: String, decimals: Int): String {
        val plain = value.replace(",", "")
        if (plain.isEmpty()) return ""
        val whole = plain.substringBefore('.')
        val grouped = whole.toBigDecimalOrNull()?.let { PriceFormatter.format(it.toPlainString(), 0) } ?: whole
        if (decimals == 0 || !plain.contains('.')) return grouped
        return grouped + "." + plain.substringAfter('.').take(decimals)
    }
}

/** Fiat amounts with their currency. */
object FiatFormatter {
    fun format(value: BigDecimal, currency: String, decimals: Int): String =
        "${PriceFormatter.format(value.setScale(decimals, RoundingMode.DOWN).toPlainString(), decimals)} $currency"
}

/** The currencies' display settings. */
object AppSettings {
    fun getCurrencyFormat(currency: String): Int = fiatScale(currency)

    fun getInstance(): AppSettings = this
    fun getConfig(): AppSettings = this
    fun getCurrencyDecimals(): Map<String, Int> = mapOf("SGD" to 2, "USD" to 2, "VNDT" to 0, "VND" to 0)
}

/** Tells whether the soft keyboard shows, while [lifecycle] is alive. */
object KeyboardVisibilityListener {
    fun observe(activity: Activity?, lifecycle: Lifecycle, onChange: (Boolean) -> Unit) {
        val root = activity?.window?.decorView ?: return
        ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) onChange(insets.isVisible(WindowInsetsCompat.Type.ime()))
            ViewCompat.onApplyWindowInsets(view, insets)
        }
    }
}

object ViewElevation {
    fun setElevation(view: View, elevation: Float) = ViewCompat.setElevation(view, elevation)
    fun generateId(): Int = View.generateViewId()
}

/** A view model of [fragment]'s store, made by [factoryProducer]. */
fun <VM : ViewModel> lazyViewModel(
    fragment: Fragment,
    clazz: KClass<VM>,
    storeProducer: () -> ViewModelStore,
    factoryProducer: () -> ViewModelProvider.Factory,
): Lazy<VM> = lazy { ViewModelProvider(storeProducer(), factoryProducer())[clazz.java] }

/** Loads the feature modules of the wallet's screens into Koin, once. */
object AppInitializer {
    private val modules by lazy { org.koin.core.context.loadKoinModules(listOf(com.valvirio.android.wallet.di.walletModule, earnModule)) }

    fun initialize() {
        modules
    }

    fun setup() = initialize()

    fun init() = initialize()
    fun inject() = initialize()
}

/** [AppInitializer] under the names other screens call it by. */
object AppInitializer2 {
    fun initialize() = AppInitializer.initialize()
    fun init() = AppInitializer.initialize()
    fun initializeComponent() = AppInitializer.initialize()
    fun doInitOnAppEntry() = AppInitializer.initialize()
}

fun onFragmentCreated() = AppInitializer.initialize()
fun loadModules() = AppInitializer.initialize()
fun injectFeature() = AppInitializer.initialize()

/** Opens [id] (a destination, action or graph) from this screen. */
fun Fragment.navigateTo(id: Int, args: android.os.Bundle? = null) = AppNavigator.navigate(this, id, args)
