/*
 * Unrelated helpers for views and values: dp-to-pixel conversion, showing and hiding the keyboard,
 * looking up fragments in a FragmentManager, mapping null, zero or non-positive values to
 * defaults, and launching on the main dispatcher. None of them keeps state between calls.
 */
@file:JvmName("ZPlatformUtilKt")

package com.zoho.desk.platform.sdk.ui.util

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentManager
import com.google.android.material.appbar.AppBarLayout
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen
import com.zoho.desk.platform.sdk.ui.fragments.ZPlatformCoreFragment
import com.zoho.desk.platform.sdk.v2.ui.component.imageView.RoundedGradientDrawable
import com.zoho.desk.platform.sdk.view.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun Float.dpToPx(context: Context): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        context.resources.displayMetrics
    )
}

/**
 * Truncates to whole dp before converting, then truncates the pixels. For example, 2.7 becomes 2
 * dp, which is 6 px at density 3.0.
 */
internal fun dpToPxInt(value: Float, context: Context): Int {
    return value.toInt().toFloat().dpToPx(context).toInt()
}

internal fun <T : Number> T.numberToPx(context: Context) =
    this.toFloat().dpToPx(context) as T

/**
 * Returns the receiver when it is non-null; null becomes the literal 0.
 */
internal fun <T : Number> T?.numberOrZero(): T {
    return this ?: try {
        (0) as T
    } catch (e: ClassCastException) {
        throw ClassCastException("This object type is not a Number")
    }
}

/**
 * Only the newest back stack entry is checked, looked up by using its name as the tag. Returns
 * null on an empty stack or when that fragment is not a ZPlatformCoreFragment.
 */
internal fun FragmentManager.findTopFragment(): ZPlatformCoreFragment? {
    var fragment: ZPlatformCoreFragment? = null
    // An empty back stack leaves the result null.
    if (this.backStackEntryCount > 0) {
        this.getBackStackEntryAt(this.backStackEntryCount - 1).apply {
            this@findTopFragment.findFragmentByTag(name)?.let {
                if (it is ZPlatformCoreFragment) fragment = it
            }
        }
    }
    return fragment
}

internal fun FragmentManager.getAppFragments(): List<ZPlatformCoreFragment> {
    val fragments = ArrayList<ZPlatformCoreFragment>()
    // Keeps only ZPlatformCoreFragment instances, in the manager's order.
    this.fragments.filterIsInstanceTo(fragments)
    return fragments
}

internal fun View.findAppBarLayout(): AppBarLayout? {
    return this.findViewById(R.id.z_platform_appbar_layout)
}

internal fun View.focusAndShowKeyboard() {
    this.apply {
        requestFocus()
        val ims =
            this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flag 0 asks for no extra show options. Focus is requested first so that this view is the
        // one that receives the input.
        ims.showSoftInput(this, 0)
    }
}

internal fun View.hideKeyboard(clearFocus: Boolean = true): Boolean {
    if (clearFocus) clearFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Uses this view's window token; the result is the input manager's answer on whether it hid
    // the keyboard.
    return imm.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Visibility is only ever set to GONE, never back. A null receiver skips the predicate, and the
 * receiver is returned for chaining.
 */
internal fun <T : View?> T.setGoneIf(predicate: () -> Boolean): T {
    if (this != null && predicate()) this.visibility = View.GONE
    return this
}

/**
 * A null drawable is replaced by a new RoundedGradientDrawable; block runs on it and the drawable
 * is returned.
 */
internal inline fun withImageView(
    imageView: RoundedGradientDrawable?,
    block: (RoundedGradientDrawable) -> Unit,
) = (imageView ?: RoundedGradientDrawable()).apply(block)

/**
 * Stops at the first match; an empty iterable gives false.
 */
internal fun <T> Iterable<T>.anyMatch(predicate: (T) -> Boolean): Boolean {
    this.forEach { element ->
        if (predicate(element)) return true
    }
    return false
}

/**
 * Only an exact zero maps to null; null stays null.
 */
internal fun Int?.zeroIntToNull(): Int? = if (this == 0) null else this
internal fun Float.zeroFloatToNull(): Float? = if (this == 0f) null else this

/**
 * Each call makes a new scope bound to no lifecycle, so nothing here cancels the launched block.
 */
internal fun runOnMainCoroutineScope(block: suspend CoroutineScope.() -> Unit) {
    CoroutineScope(Dispatchers.Main).launch(block = block)
}


internal fun Float.positiveFloatOrNull(): Float? = if (this > 0f) this else null
/**
 * Null, zero and negative values all give null.
 */
internal fun Int?.positiveIntOrNull(): Int? = if (this != null && this > 0) this else null

internal fun Boolean?.booleanOrTrue() = this ?: true
internal fun Boolean?.booleanOrFalse() = this ?: false

internal fun String?.nonBlankOrNull() = if(this?.isNotEmpty() == true) this else null

/**
 * Null unless onClose returns a Bundle; the nested bundle is then read under the
 * "Z_PLATFORM_VIEW_STATE" key.
 */
val ClassicScreen.viewStateBundle: Bundle? get() = (onClose?.invoke() as? Bundle)?.getBundle("Z_PLATFORM_VIEW_STATE")
