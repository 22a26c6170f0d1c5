package com.valvirio.android

import android.content.res.Resources
import android.os.Bundle
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LiveData
import java.math.BigDecimal

/** View helpers under the name some screens call them by. */
object ViewUtils {
    /** Runs [action] on a click, ignoring the repeats of a double tap (see [onClick]). */
    fun setOnClick(view: View, action: (View) -> Unit) = view.onClick(action)

    // The date picker's helpers (CalendarDatePickerDialog, DayViewFactory): sizes, shapes, locale
    // direction and the week's day order.
    @JvmStatic
    fun dpToPx(dp: Int, context: android.content.Context): Number = Math.round(
        android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics))

    /** A filled circle, tinted by the caller. */
    @JvmStatic
    fun createCircleDrawable(): android.graphics.drawable.Drawable = android.graphics.drawable.GradientDrawable().apply {
        shape = android.graphics.drawable.GradientDrawable.OVAL
        setColor(0xFFDDDDDD.toInt())
    }

    @JvmStatic
    fun setRippleBackground(view: View) {
        val value = android.util.TypedValue()
        view.context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, value, true)
        view.setBackgroundResource(value.resourceId)
    }

    /** Lays the views out in the locale's direction; text views also take its text locale. */
    @JvmStatic
    fun applyLocaleToViews(locale: java.util.Locale, views: Array<View>) {
        val direction = android.text.TextUtils.getLayoutDirectionFromLocale(locale)
        for (view in views) {
            view.layoutDirection = direction
            (view as? TextView)?.textLocale = locale
        }
    }

    /** The seven weekdays, starting with the locale's first day of the week. */
    @JvmStatic
    fun getDaysOfWeek(locale: java.util.Locale): Array<com.zoho.desk.ui.datetimepicker.date.data.WeekDay> {
        val first = java.util.Calendar.getInstance(locale).firstDayOfWeek - 1
        val all = com.zoho.desk.ui.datetimepicker.date.data.WeekDay.values()
        return Array(7) { all[(first + it) % 7] }
    }
}

object BundleUtils {
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = androidx.core.os.bundleOf(*pairs)

    fun createBundle(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)
}

object ListUtils {
    fun <T> firstOrNull(list: List<T>?): T? = list?.firstOrNull()

    /** A copy of [list], or null without one. */
    fun <T> toList(list: Collection<T>?): List<T>? = list?.toList()

    @JvmName("toListOf")
    fun <T> toList(list: Collection<T>): List<T> = list.toList()
}

/** This many dp in pixels. */
fun dpToPx(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density

/**
 * The latest values of [a] and [b] together, once both have one. A source of a nullable type
 * (`LiveData<String?>`) hands its nulls on (the refund form shows "no address" from one); a source
 * of a non-null type skips them, as combineLatest does.
 */
inline fun <reified A, reified B> merge(a: LiveData<A>, b: LiveData<B>): LiveData<Pair<A, B>> =
    if (null is A || null is B) mergeKeepingNulls(a, b, null is A, null is B)
    else com.valvirio.android.mvvm.common.others.combineLatest(a, b)

@Suppress("UNCHECKED_CAST")
fun <A, B> mergeKeepingNulls(a: LiveData<A>, b: LiveData<B>, nullsOfA: Boolean, nullsOfB: Boolean): LiveData<Pair<A, B>> {
    val result = androidx.lifecycle.MediatorLiveData<Pair<A, B>>()
    var lastA: Any? = result
    var lastB: Any? = result
    fun emit() { if (lastA !== result && lastB !== result) result.value = Pair(lastA as A, lastB as B) }
    result.addSource(a) { if (it != null || nullsOfA) { lastA = it; emit() } }
    result.addSource(b) { if (it != null || nullsOfB) { lastB = it; emit() } }
    return result
}

/** This HTML text as styled text. */
fun String.toSpannedText(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

/** Shows [text], whose HTML marks (bold, line breaks) are applied. */
fun TextView.setImageText(text: String) {
    this.text = text.toSpannedText()
}

/** This price as the screens show it. */
fun BigDecimal.toPriceValue(): String = PriceFormatter.formatPrice(toPlainString())

fun BigDecimal?.isNullOrZero(): Boolean = DecimalUtils.isNullOrZero(this)
