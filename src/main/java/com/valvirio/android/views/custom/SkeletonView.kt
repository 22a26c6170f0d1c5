package com.valvirio.android.views.custom

import android.content.Context
import android.util.AttributeSet
import com.facebook.shimmer.ShimmerFrameLayout

/** A placeholder block that shimmers while its content loads. */
class SkeletonView(context: Context, attrs: AttributeSet? = null) : ShimmerFrameLayout(context, attrs) {
    fun startAnimating() = startShimmer()
}
