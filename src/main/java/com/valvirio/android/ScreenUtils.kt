package com.valvirio.android

import android.content.Context

/** Sizes of the device's screen. */
object ScreenUtils {
    /** The height of the display in pixels. */
    fun getDisplayHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
