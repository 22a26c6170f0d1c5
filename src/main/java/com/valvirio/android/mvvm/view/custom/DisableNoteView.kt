/*
 * A ConstraintLayout banner that lists which actions a cryptocurrency currently offers, and it
 * starts hidden. Construction reads colours, an icon and its tint from styled attributes.
 * updateView (or bind) gets localized action names from getDisabledActions, based on CurrencyRules
 * and the source screen. buildHtmlMessage then picks an HTML template or returns null, and on null
 * a plain comma-joined template is used instead. An HTML message makes the whole text view open
 * the support page when tapped, and the close icon hides the banner.
 */
package com.valvirio.android.mvvm.view.custom

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.valvirio.R
import com.valvirio.android.AnalyticsTracker
import com.valvirio.android.AppPreferences
import androidx.core.content.ContextCompat
import com.valvirio.android.CurrencyRules
import com.valvirio.android.DecimalUtils
import com.valvirio.android.DisableNoteBinding
import com.valvirio.android.htmlSpanned
import com.valvirio.android.isBuyDisabled
import com.valvirio.android.isReceiveDisabled
import com.valvirio.android.isSellDisabled
import com.valvirio.android.isSendDisabled
import com.valvirio.android.StyleableIds
import com.valvirio.android.hide
import com.valvirio.android.onClick
import com.valvirio.android.show

class DisableNoteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this layout while properties are initialized, so the child views
     * exist before the init block runs.
     */
    private val binding = DisableNoteBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // These defaults stay in effect when the theme yields no typed array or an attribute is
        // absent.
        var backgroundColor = ContextCompat.getColor(context, R.color.receive_bg_disable_note)
        var textColor = ContextCompat.getColor(context, R.color.text_content)
        val defaultInfoIconTint = ContextCompat.getColor(context, R.color.burnt_sienna)
        var drawable: Drawable? = null
        // Only set when styled attributes are available
        var tint: Int? = null

        // Null when the context has no theme; every later read goes through a?. so the defaults
        // survive.
        val a = context.theme?.obtainStyledAttributes(
            attrs,
            StyleableIds.DisableNote,
            defStyleAttr, 0
        )

        // Indices as read here are 0 for background, 1 for the icon drawable, 2 for the icon tint
        // and 3 for the text colour. getDrawable gives null when unset, leaving the icon as the
        // layout declares it.
        a?.let {
            backgroundColor = it.getColor(0, backgroundColor)
            textColor = it.getColor(3, textColor)
            drawable = it.getDrawable(1)
            // getColor never returns null, so once the array exists tint is always set, falling
            // back to defaultInfoIconTint.
            tint = it.getColor(2, defaultInfoIconTint)
        }

        // Stays hidden until updateView finds at least one action to list.
        setVisibility(View.GONE)
        setBackgroundColor(backgroundColor)
        binding.ivClose.onClick {
            // Close only hides the banner; a later updateView call with a non-empty list shows it
            // again.
            this@DisableNoteView.hide()
        }
        binding.tvDisableNoteValue.setTextColor(textColor)

        // The icon is revealed only when a drawable was supplied through attributes.
        drawable?.let {
            binding.apply {
                ivIcon.show()
                ivIcon.setImageDrawable(drawable)
            }
        }

        tint?.let {
            // Applied even when no drawable was supplied, so it tints whatever image the layout
            // gives the icon.
            binding.ivIcon.setColorFilter(it)
        }

        // Must come after the last read from the typed array.
        a?.recycle()
    }

    /**
     * Builds localized action names in display order, adding each one only when its CurrencyRules
     * check returns false for cryptoCurrency, and isFrom selects which actions are checked. For
     * example, from the wallet with only send reported disabled, the result is buy, sell, receive.
     * Swap has no check of its own and is added together with sell.
     */
    private fun getDisabledActions(cryptoCurrency: String, isFrom: String): List<String> {
        return mutableListOf<String>().apply {
            if (isFrom == AnalyticsTracker.fromTrade()) {
                // 1. From the trade screen: buy, sell and swap.
                if (!CurrencyRules.isBuyDisabled(cryptoCurrency) && !CurrencyRules.isSellDisabled(
                        cryptoCurrency
                    )
                ) {
                    // In the trade branch, buy needs both the buy and the sell checks to be false.
                    add(getStringResource(R.string.buy))
                }
                if (!CurrencyRules.isSellDisabled(cryptoCurrency)) {
                    add(getStringResource(R.string.sell))
                    add(getStringResource(R.string.swap))
                }
            } else if (isFrom == AnalyticsTracker.fromWallet()) {
                // 2. From the wallet screen: buy, sell, send and receive.
                if (!CurrencyRules.isBuyDisabled(cryptoCurrency)) {
                    add(getStringResource(R.string.buy))
                }
                if (!CurrencyRules.isSellDisabled(cryptoCurrency)) {
                    add(getStringResource(R.string.sell))
                }
                if (!CurrencyRules.isSendDisabled(cryptoCurrency)) {
                    add(getStringResource(R.string.send))
                }
                if (!CurrencyRules.isReceiveDisabled(cryptoCurrency)) {
                    add(getStringResource(R.string.receive))
                }
            } else {
                // 3. From anywhere else: send, receive, buy, sell and swap.
                if (!CurrencyRules.isSendDisabled(cryptoCurrency)) {
                    add(getStringResource(R.string.send))
                }
                if (!CurrencyRules.isReceiveDisabled(cryptoCurrency)) {
                    add(getStringResource(R.string.receive))
                }
                if (!CurrencyRules.isBuyDisabled(cryptoCurrency)) {
                    add(getStringResource(R.string.buy))
                }
                if (!CurrencyRules.isSellDisabled(cryptoCurrency)) {
                    add(getStringResource(R.string.sell))
                    add(getStringResource(R.string.swap))
                }
            }
        }
    }


    /**
     * Builds the HTML message to display based on the list of disabled actions and the source screen.
     *
     * - From the wallet screen, the actions are put into R.string.trade_text_disable_note_unavailable.
     * - If the list holds only "Send" or only "Receive", or exactly both, the actions are put into
     *   R.string.disable_note_send_receive, followed by the learn more text.
     * - Otherwise it returns null.
     */
    private fun buildHtmlMessage(
        disabledActions: List<String>,
        from: String,
    ): HtmlMessage? {
        // These are the same resource strings getDisabledActions adds, so the contains checks
        // below compare equal localized names.
        val learnMore = " ${getStringResource(R.string.newkyc_learn_more)}"
        val send = getStringResource(R.string.send)
        val receive = getStringResource(R.string.receive)
        val delimiter = " ${getStringResource(R.string.and)} "
        // The wallet list is joined with commas; other lists use the localized conjunction, so two
        // entries become first, delimiter, second.
        val formattedActionList = if (from == AnalyticsTracker.fromWallet()) {
            disabledActions.joinToString(", ")
        } else {
            disabledActions.joinToString(delimiter)
        }

        return if (from == AnalyticsTracker.fromWallet()) {
            HtmlMessage(
                getFormattedString(
                    R.string.trade_text_disable_note_unavailable,
                    formattedActionList
                ),
                learnMore
            )
        } else if (disabledActions.size == 1 && (disabledActions.contains(send) || disabledActions.contains(
                receive
            ))
        ) {
            // A single entry equal to the send or receive name. learnMore is appended to the
            // message and also kept as the clickable text.
            HtmlMessage(
                getFormattedString(
                    R.string.disable_note_send_receive,
                    formattedActionList
                ) + learnMore, learnMore
            )
        } else if (disabledActions.size == 2 && disabledActions.containsAll(
                listOf(
                    send,
                    receive
                )
            )
        ) {
            // Exactly send and receive, in either order; any other two-entry list falls through to
            // null.
            HtmlMessage(
                getFormattedString(
                    R.string.disable_note_send_receive,
                    formattedActionList
                ) + learnMore, learnMore
            )
        } else {
            // For example, one entry for buy from the trade screen lands here, and updateView then
            // uses the plain template.
            null
        }
    }

    /** Shows the note on what [crypto] can't do now. */
    fun bind(crypto: String, isDisabled: Boolean) = updateView(crypto, isCloseable = !isDisabled)

    /**
     * A null cryptoCurrency or an empty action list hides the banner and stops. The close icon
     * shows only when isCloseable is true and the source is not the wallet. With an HTML message,
     * the text becomes tappable to open the support page; otherwise disable_note_unavailable_new
     * gets a comma-joined list.
     */
    fun updateView(cryptoCurrency: String?, isFrom: String = "", isCloseable: Boolean = true) {
        val disabledActions = cryptoCurrency?.let { getDisabledActions(cryptoCurrency, isFrom) }

        if (disabledActions.isNullOrEmpty()) {
            this@DisableNoteView.hide()
            return
        }

        val binding = binding
        binding.apply {
            this@DisableNoteView.show()
            ivClose.visibility =
                if (isCloseable && isFrom != AnalyticsTracker.fromWallet()) View.VISIBLE else View.GONE
            val htmlMessage: HtmlMessage? = buildHtmlMessage(disabledActions, isFrom)
            if (htmlMessage == null) {
                tvDisableNoteValue.text =
                    getFormattedString(
                        R.string.disable_note_unavailable_new,
                        disabledActions.joinToString(", ")
                    )
            } else {
                setHtmlMessage(tvDisableNoteValue, htmlMessage, this@DisableNoteView::openSupportUrl)
            }
        }
    }

    /**
     * Renders the message through htmlSpanned and puts the click listener on the whole view;
     * textToClick is not read here, so the tap target is the entire text.
     */
    private fun setHtmlMessage(
        textView: TextView,
        htmlMessage: HtmlMessage,
        onHtmlClick: () -> Unit,
    ) {
        textView.text = htmlMessage.message.htmlSpanned()
        textView.setOnClickListener { onHtmlClick() }
    }

    private fun getStringResource(id: Int): String {
        return context.getString(id)
    }

    private fun getFormattedString(id: Int, vararg args: Any): String {
        return context.getString(id, *args)
    }

    /**
     * Resolved once on first use from the stored language_code preference, then reused for the
     * view's lifetime.
     */
    private val supportUrl: String by lazy {
        val url = when (AppPreferences.preferences.getString("language_code", null)) {
            "vi" -> "https://help.exchange.example/portal/en/kb/articles/supported-cryptocurrencies"
            else -> "https://help.exchange.example/portal/en/kb/articles/supported-cryptocurrencies"
        }
        url
    }

    private fun openSupportUrl() {
        DecimalUtils.openUrl(context, supportUrl)
    }

    override fun isInEditMode(): Boolean {
        return super.isInEditMode()
    }

    /**
     * message holds the full formatted text; textToClick holds the learn-more suffix.
     */
    data class HtmlMessage(
        val message: String,
        val textToClick: String
    )
}
