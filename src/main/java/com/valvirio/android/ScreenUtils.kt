package com.valvirio.android

import android.content.Context

/** Sizes of the device's screen. */
object ScreenUtils {
    /** The most a dialog may take of the display's height (nine tenths), so a long content scrolls inside it. */
    fun dialogMaxHeight(context: Context): Int = (getDisplayHeight(context) * 0.9).toInt()

    /** The height of the display in pixels. */
    fun getDisplayHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /** What a sheet that fills the screen leaves uncovered at the top. */
    fun getPeckHeight(context: Context): Int = getDisplayHeight(context) - dialogMaxHeight(context)
    fun peekHeight(context: Context?): Int = context?.let { getPeckHeight(it) } ?: 0

    fun getScreenHeight(context: Context): Int = getDisplayHeight(context)

    fun getScreenSize(context: Context): Int = getDisplayHeight(context)

    /** The height the app's windows can use: the display's, less the status bar's. */
    fun getUsableScreenHeight(context: Context): Int {
        val statusBar = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return getDisplayHeight(context) - if (statusBar > 0) context.resources.getDimensionPixelSize(statusBar) else 0
    }

    /** The height of the screen in pixels, that full-height sheets open at. */
    fun getScreenDimensions(context: Context): Int = getDisplayHeight(context)
}
