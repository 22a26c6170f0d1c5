/*
 * A one-child holder whose bind ignores both position and payloads.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.listview.adapter.viewholder

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar

/** The trailing row shown while more items load: a centred progress bar. */
class LoadingViewHolder(private val root: ViewGroup) : BaseViewHolder(root) {
    override fun bind(position: Int, payloads: List<Any>?) {
        // Recycled holders are bound again, and this check keeps root at one progress bar at most.
        if (root.childCount == 0) {
            root.addView(ProgressBar(root.context), LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.CENTER })
        }
    }
}
