/*
 * Bundles a LinearLayout, a FrameLayout and a TextView so they travel together as one value.
 */
package com.valvirio.android.mvvm.common.models

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

data class PercentUIModel(
        var mainLayout: LinearLayout,
        var progressLayout: FrameLayout,
        var textLayout: TextView
)
