package com.valvirio.android

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.core.widget.TextViewCompat
import java.math.BigDecimal

/** Reading amounts typed or sent as text, and small helpers of the screens. */
object DecimalUtils {

    /** Copies [text]. */
    fun copyToClipboard(context: android.content.Context, text: String) = context.copyText("", text)

    /** [text] as a number, grouping commas allowed; missing or not a number → 0. */
    fun parseDecimal(text: String?): BigDecimal =
        DecimalPercentFormatter.normalize(text).toBigDecimalOrNull() ?: BigDecimal.ZERO

    fun parseDecimal(value: BigDecimal?): BigDecimal = value ?: BigDecimal.ZERO

    fun orZero(value: BigDecimal?): BigDecimal = value ?: BigDecimal.ZERO

    /** Whether nothing (or only a separator) is typed in [editText]. */
    fun isEmptyInput(editText: android.widget.EditText): Boolean =
        editText.text?.toString().orEmpty().replace(",", "").trim().let { it.isEmpty() || it == "." }

    /** Whether the user may type into [editText]. */
    fun isEditable(editText: android.widget.EditText): Boolean = editText.isEnabled && editText.isFocusable

    fun getDrawableCompat(context: Context, drawableRes: Int): android.graphics.drawable.Drawable? =
        ContextCompat.getDrawable(context, drawableRes)

    fun isNullOrZero(value: BigDecimal?): Boolean = value == null || value.signum() == 0

    /** Opens [url] in the browser. */
    fun openUrl(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Opens the system picker for a file of [mimeTypes]; the result comes back to [fragment] under [requestCode]. */
    fun openFilePicker(fragment: androidx.fragment.app.Fragment, requestCode: Int, mimeTypes: Array<String>) =
        fragment.selectImage(requestCode, mimeTypes)

    /** Copies the picked [uri] into a file of the app's cache and hands it to [onCopied]. */
    fun copyUriToFile(fragment: androidx.fragment.app.Fragment, uri: Uri, onCopied: (java.io.File) -> Unit) =
        fragment.getFileFromUri(uri, onCopied)

    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun setTextAppearance(view: TextView, style: Int) = TextViewCompat.setTextAppearance(view, style)

    fun setTextColorRes(view: TextView, colorRes: Int) = view.setTextColor(ContextCompat.getColor(view.context, colorRes))

    fun setTopMargin(view: View, px: Int) = view.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = px }

    /** A typed amount grouped by thousands and kept to [decimals] decimals, e.g. "1234.5678" (2) → "1,234.56". */
    fun formatAmount(value: String, decimals: Int): String = PriceFormatter.formatInput(value, decimals)

    /** [value] with [decimals] decimals and thousands separators. */
    fun format(value: String, decimals: Int): String =
        java.text.DecimalFormat(if (decimals > 0) "#,##0." + "0".repeat(decimals) else "#,##0", java.text.DecimalFormatSymbols(java.util.Locale.US)).format(java.math.BigDecimal(value))
}
