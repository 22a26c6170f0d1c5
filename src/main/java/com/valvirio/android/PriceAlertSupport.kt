package com.valvirio.android

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.google.android.material.snackbar.Snackbar
import java.math.BigDecimal

/** This LiveData's values, each turned by [block]. */
fun <X, Y> LiveData<X>.transform(block: (X) -> Y): LiveData<Y> = map(block)

/** A typed number without its grouping commas and spaces, e.g. "1,234.5" → "1234.5". */
fun String.cleanDecimalPercent(): String = DecimalPercentFormatter.normalize(this)

/** The number this text holds, or null when it holds none. */
fun String.parseDecimalPercent(): BigDecimal? = toBigDecimalOrNull()

fun hideSoftKeyboard(context: Context, view: View) = context.hideKeyboard(view)

/** Lays this view out again after its children changed. */
fun View.refreshLayout() {
    requestLayout()
    invalidate()
}

fun TextView.setTextColorRes(@ColorRes colorRes: Int) = setTextColor(ContextCompat.getColor(context, colorRes))

/** The binding of [layoutRes], inflated without a parent. */
fun <T : ViewDataBinding> inflate(@LayoutRes layoutRes: Int, context: Context): T =
    DataBindingUtil.inflate(LayoutInflater.from(context), layoutRes, null, false)

/** A short message bar at the bottom of the window, to be shown; null when the screen is not shown. */
fun Fragment.showSnackBar(message: String): Snackbar? =
    activity?.findViewById<View>(android.R.id.content)?.let { Snackbar.make(it, message, Snackbar.LENGTH_SHORT) }

/** Reports [event] to the analytics that follow the [EventBus]. */
fun trackEvent(event: AnalyticsEvent) = EventBus.post(event)

/** An analytics event: its name and the values it reports. */
class AnalyticsEvent(val name: String, vararg val values: Any?) {
    /** A reward redeemed by [name] (the redemption method). */
    constructor(name: String, rewardName: String, rewardDescription: String, amount: java.math.BigDecimal?, points: Int) :
        this(name, *arrayOf<Any?>(rewardName, rewardDescription, amount, points))
}

/** A LiveData whose values are events that happened. */
class EventLiveData<T> : SingleEventLiveData<T>() {
    fun setEvent(value: T?) {
        this.value = value
    }
}
