/*
 * Maps a Boolean to View visibility: false in viewVisibility gives GONE, true in viewInvisibility
 * gives INVISIBLE.
 */
package com.valvirio.android.setuptwofa.binding

import android.view.View

fun View.viewVisibility(isShow: Boolean) {
    visibility = if (isShow) View.VISIBLE else View.GONE
}

fun View.viewInvisibility(invisible: Boolean) {
    visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}
