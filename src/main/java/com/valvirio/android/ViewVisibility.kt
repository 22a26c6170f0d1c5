@file:JvmName("ViewVisibilityKt")

package com.valvirio.android

import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

fun View.setVisible() = show()

fun View.hide() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/** Shows the view when [visible], else removes it from the layout. */
infix fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Shows the view when [visible] is true, else (false or no value yet) removes it from the layout. */
fun View.setVisibleOrGone(visible: Boolean?) {
    visibility = if (visible == true) View.VISIBLE else View.GONE
}
