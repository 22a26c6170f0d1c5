package com.valvirio.android

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/** Amounts and prices as the app shows them: thousands grouped with commas, cut (not rounded) to their decimals. */
object PriceFormatter {
    /** Shows [text] in [view] with its part [linkText] (underlined when [isUnderline]) a link that runs [onLinkClick]. */
    fun applyLinkedText(view: android.widget.TextView, text: String, isUnderline: Boolean, linkText: String, onLinkClick: () -> Unit) {
        val spannable = android.text.SpannableString(text)
        val start = text.indexOf(linkText)
        if (start >= 0) spannable.setSpan(object : android.text.style.ClickableSpan() {
            override fun onClick(widget: android.view.View) = onLinkClick()
            override fun updateDrawState(ds: android.text.TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = isUnderline
            }
        }, start, start + linkText.length, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.text = spannable
        view.movementMethod = android.text.method.LinkMovementMethod.getInstance()
    }

    /** Shows the HTML [html] in [view]; a tapped link goes to [onLinkClick] with its address. */
    fun applyUrlLinks(view: android.widget.TextView, html: String, onLinkClick: (String) -> Unit) =
        HtmlTextHelper.setLinkedText(view, html, onLinkClick)

    /** A price with its fiat's decimals, as the trading screens ask for it. */
    fun formatWithCurrency(value: String?, currency: String): String = format(value, currency)
    fun formatFiat(value: String?, currency: String): String = format(value, currency)

    /** [value] of [currency] with exactly [decimals] decimals. */
    fun formatWithCurrency(value: String?, currency: String, decimals: Int): String = format(value, decimals)

    /** The fiat currencies, shown with two decimals; every other code is a crypto with eight. */
    private val FIAT = setOf("SGD", "USD", "VND", "EUR", "AUD", "HKD", "GBP", "MYR", "IDR", "THB", "PHP")

    /** The decimals of [currency]: 2 for a fiat currency, 8 for a crypto. */
    fun decimalsOf(currency: String): Int = if (currency.uppercase() in FIAT) 2 else 8

    /** [value] with every decimal it has and at least two, e.g. "0.00213377" → "0.00213377", "12" → "12.00"; not a number → "0.00". */
    fun format(value: String?): String = parse(value).let { pattern(2, maxOf(2, it.scale())).format(it) }

    /** [value] with exactly [decimals] decimals, e.g. "1234.567" (2) → "1,234.56". */
    fun format(value: String?, decimals: Int): String = pattern(decimals, decimals).format(parse(value))

    /** [value] with the decimals of [currency]. */
    fun format(value: String?, currency: String): String = format(value, decimalsOf(currency))

    /** [value] with two to [decimals] decimals, e.g. "0.12345000" → "0.12345", "12" → "12.00". */
    fun formatAmount(value: String?, decimals: Int = 8): String =
        pattern(minOf(2, decimals), decimals).format(parse(value))

    /** [value] of [currency] with two to [decimals] decimals. */
    fun formatAmount(priceN: String?, crypto: String, decimals: Int): String = formatAmount(priceN, decimals)

    /** [priceN] with the decimals of [crypto]; not a number → zero. */
    fun formatAmountOrDefault(priceN: String?, crypto: String): String = formatAmount(priceN, crypto, decimalsOf(crypto))

    /** [value] of [currency] with exactly [decimals] decimals. */
    fun format(value: String?, currency: String, decimals: Int): String = format(value, decimals)

    /** [value] with its thousands grouped and only the decimals it has, e.g. "1234.50" → "1,234.5". */
    fun formatThousand(value: String?): String = pattern(0, 8).format(parse(value))

    /** Typed [value] grouped by thousands and kept to [decimal] decimals, e.g. "1234.5678" (2) → "1,234.56". */
    fun formatInput(value: String, decimal: Int): String {
        val text = adjustDecimals(value.replace(",", ""), decimal)
        if (text.isEmpty()) return ""
        val dot = text.indexOf('.')
        val whole = (if (dot < 0) text else text.substring(0, dot)).ifEmpty { "0" }
        val grouped = pattern(0, 0).format(whole.toBigDecimalOrNull() ?: BigDecimal.ZERO)
        return if (dot < 0) grouped else grouped + text.substring(dot)
    }

    /** A fiat amount of [currency] with [decimal] decimals. */
    fun formatFiat(value: String?, currency: String, decimal: Int): String = format(value, decimal)

    /** A crypto amount with up to eight decimals. */
    fun formatCrypto(value: String?): String = formatThousand(value)
    fun formatCryptoAmount(value: String?): String = formatCrypto(value)

    /** A fiat amount with the decimals of [currency]. */
    fun formatFiatAmount(value: String?, currency: String): String = format(value, currency)

    /** A price written out in full (no exponent), with only the decimals it has. */
    fun formatPlain(value: String?): String = formatThousand(value)

    /** An amount of a coin, with two to eight decimals. */
    fun formatAssetAmount(value: String?): String = formatAmount(value)

    /** A price: two decimals from 1 up, and up to eight below, e.g. "0.000123" → "0.000123". */
    fun formatPrice(value: String?): String {
        val number = parse(value)
        return if (number.abs() >= BigDecimal.ONE) format(value, 2) else formatAmount(value, 8)
    }

    /** An amount kept to [scale] decimals and grouped by thousands, e.g. "1234.56789" (2) → "1,234.56". */
    fun formatWithScale(value: String, scale: Int): String = formatInput(value, scale)

    /** Typed text kept to a number with at most [decimals] decimals, e.g. "1.123456789" → "1.12345678". */
    fun adjustDecimals(text: String, decimals: Int): String {
        val number = text.filter { it.isDigit() || it == '.' }
        val dot = number.indexOf('.')
        if (dot < 0) return number
        val fraction = number.substring(dot + 1).filter { it.isDigit() }.take(decimals)
        return number.substring(0, dot) + "." + fraction
    }

    private fun parse(value: String?): BigDecimal =
        value?.replace(",", "")?.trim()?.toBigDecimalOrNull() ?: BigDecimal.ZERO

    private fun pattern(minDecimals: Int, maxDecimals: Int): DecimalFormat =
        DecimalFormat("#,##0", DecimalFormatSymbols(Locale.US)).apply {
            minimumFractionDigits = minDecimals
            maximumFractionDigits = maxDecimals
            roundingMode = RoundingMode.DOWN
        }
}
