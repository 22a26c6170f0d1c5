package com.valvirio.android

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import com.bumptech.glide.Glide

/** The height of the status bar, in pixels; 0 where the system names none. */
fun Context.statusBarHeight(): Int {
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}

/** Focuses this input and opens the soft keyboard for it in [activity]. */
fun View.requestFocusAndInputFragment(activity: Activity) {
    requestFocus()
    post {
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}

/** Shows the image at [url]. */
fun ImageView.loadImage(url: String?) {
    Glide.with(this).load(url).into(this)
}

fun View.disable() {
    isEnabled = false
}

fun View.enable() {
    isEnabled = true
}

/** Puts [content] on the clipboard under [label]. */
fun Activity.copyToClipboard(label: String, content: String) = copyText(label, content)
