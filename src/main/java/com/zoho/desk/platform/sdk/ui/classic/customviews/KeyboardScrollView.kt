package com.zoho.desk.platform.sdk.ui.classic.customviews

import android.content.Context
import android.os.Bundle
import androidx.core.widget.NestedScrollView

/**
 * Scroll view of a scrollView item. NestedScrollView keeps the focused input in view when the
 * keyboard shrinks it; the scroll offset is kept in the screen's saved bundle under key, from
 * which ZPlatformDetailKt.restoreSavedScrollPosition restores it.
 */
class KeyboardScrollView(context: Context, val savedInstanceBundle: Bundle?, val key: String) : NestedScrollView(context) {

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        savedInstanceBundle?.putInt(key, t)
    }
}
