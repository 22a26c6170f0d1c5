/*
 * Extension helpers for the trade screens. Number formatters hand BigDecimal values to
 * PriceFormatter as plain strings and append an optional currency code. View helpers set
 * visibility, selection, enabled state and a spinning image. Top-level wrappers take the value as
 * the first argument.
 */
package com.valvirio.android.trade

import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import com.valvirio.android.PriceFormatter
import java.math.BigDecimal

fun String.formatThousandInputValue(decimal: Int): String {
    return PriceFormatter.formatInput(this, decimal)
}

fun BigDecimal?.formatOnlyThousand(currency: String = ""): String {
    // toPlainString avoids exponent notation, and a null value passes null to the formatter. With
    // the default empty currency, trim removes the trailing space.
    return "${PriceFormatter.formatThousand(this?.toPlainString())} $currency".trim()
}

fun BigDecimal?.formatFiatThousandWithDecimal(
    currency: String = "",
    decimal: Int,
): String {
    // The currency goes to formatFiat and is also appended after its output.
    return "${PriceFormatter.formatFiat(
        this?.toPlainString(),
        currency,
        decimal
    )} $currency".trim()
}

fun BigDecimal?.formatCryptoThousandValue(currency: String = ""): String {
    return "${PriceFormatter.formatCrypto(this?.toPlainString())} $currency".trim()
}

fun View.setViewVisibility(isShow: Boolean) {
    this.visibility = if (isShow) {
        View.VISIBLE
    } else {
        View.INVISIBLE
    }
}

fun View.setViewSelected(isSelected: Boolean?) {
    // A null argument selects the view instead of leaving it unchanged.
    this.isSelected = isSelected ?: true
}

fun View.setViewEnable(isEnable: Boolean?) {
    this.isEnabled = isEnable ?: true
}

/**
 * A non-null argument resolves to this overload, which also dims a disabled view to half opacity.
 * A Boolean? argument gets the overload above, which leaves alpha untouched.
 */
fun View.setViewEnable(enable: Boolean) {
    isEnabled = enable
    alpha = if (!enable) 0.5f else 1.0f
}

fun ImageView.setImageSelfRotate(shouldStart: Boolean) {
    if (shouldStart) {
        // Turns the image once per second about its own centre and repeats until clearAnimation is
        // called.
        val rotateAnimation = RotateAnimation(
            0f,
            359f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            duration = 1000
            repeatCount = RotateAnimation.INFINITE
        }
        this.startAnimation(rotateAnimation)
    } else {
        clearAnimation()
    }
}

// The formatters above, called with the value as the first argument.

@JvmName("formatThousandInputValueOf")
fun formatThousandInputValue(value: String, decimal: Int): String = value.formatThousandInputValue(decimal)

/**
 * Without these JvmName values, each wrapper would compile to the same static name and parameter
 * types as its extension function and clash on the JVM.
 */
@JvmName("formatOnlyThousandOf")
fun formatOnlyThousand(value: BigDecimal?, currency: String = ""): String = value.formatOnlyThousand(currency)

@JvmName("formatFiatThousandWithDecimalOf")
fun formatFiatThousandWithDecimal(value: BigDecimal?, currency: String = "", decimal: Int): String =
    value.formatFiatThousandWithDecimal(currency, decimal)

@JvmName("formatCryptoThousandValueOf")
fun formatCryptoThousandValue(value: BigDecimal?, currency: String = ""): String = value.formatCryptoThousandValue(currency)
