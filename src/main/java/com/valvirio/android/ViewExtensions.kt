package com.valvirio.android

import android.content.Context
import android.content.res.Resources
import android.os.SystemClock
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import androidx.fragment.app.Fragment
import java.math.BigDecimal
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** Clicks closer than this to the last one taken on the same view are dropped. */
const val CLICK_INTERVAL_MS = 500L

/** Runs [onScroll] on each scroll of the window, only while this view is attached to it. */
fun View.onScrollChangedWhileAttached(onScroll: () -> Unit) {
    val listener = ViewTreeObserver.OnScrollChangedListener(onScroll)
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) = v.viewTreeObserver.addOnScrollChangedListener(listener)
        override fun onViewDetachedFromWindow(v: View) = v.viewTreeObserver.removeOnScrollChangedListener(listener)
    })
    if (isAttachedToWindow) viewTreeObserver.addOnScrollChangedListener(listener)
}

/** Runs [onClick] on a click, ignoring the repeats of a double tap. */
infix fun View.onClick(onClick: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= CLICK_INTERVAL_MS) {
            lastClick = now
            onClick(it)
        }
    }
}

/** [onClick], under the name the history's details call it by. */
fun View.setClickListener(listener: (View) -> Unit) = onClick(listener)

/** This many dp in pixels. */
fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

/** Shows [drawableRes] turning, as a loading sign. */
fun ImageView.spin(drawableRes: Int) {
    setImageResource(drawableRes)
    startAnimation(RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
        duration = 1000L
        repeatCount = Animation.INFINITE
        interpolator = LinearInterpolator()
    })
}

fun ImageView.stopSpin() {
    clearAnimation()
}

/** Shows the image at [url] (none where it is empty). */
fun ImageView.setImageUrl(url: String?) = ImageBindingAdapter.setImageUrl(this, url)

/** The text hidden behind stars while [isMasked]. */
fun mask(isMasked: Boolean, text: String): String = if (isMasked) "******" else text

fun BigDecimal?.orZero(): BigDecimal = this ?: BigDecimal.ZERO

/** Posts this event on the [EventBus]. */
fun Any.post() = EventBus.post(this)

/** A fragment argument under [key], read (and written) as a property; [default] when it is missing. */
fun <T> argument(key: String, default: () -> T): ReadWriteProperty<Fragment, T> =
    object : ReadWriteProperty<Fragment, T> {
        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
            val args = thisRef.arguments
            return if (args != null && args.containsKey(key)) args.get(key) as T else default()
        }

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
            val args = thisRef.arguments ?: android.os.Bundle().also { thisRef.arguments = it }
            args.putAll(androidx.core.os.bundleOf(key to value))
        }
    }

/** Hides the soft keyboard shown for [view]'s window. */
fun Context.hideKeyboard(view: View) {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
}

/** [value] in pixels: a dimension resource (such as R.dimen._80dp), or a plain number of dp (bindings pass 26). */
fun View.dpToPixels(value: Int): Int =
    if (value ushr 24 != 0) resources.getDimensionPixelSize(value) else (value * resources.displayMetrics.density).toInt()
