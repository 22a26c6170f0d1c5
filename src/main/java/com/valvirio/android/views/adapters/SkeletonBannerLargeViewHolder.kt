/*
 * View holder for the large banner skeleton placeholder. Binding ignores the SkeletonType value
 * and only starts the skeleton animation.
 */
package com.valvirio.android.views.adapters

import com.valvirio.android.SkeletonBannerLargeBinding
import com.valvirio.android.mvvm.view.adapter.base.BaseViewHolder
import com.valvirio.android.views.common.BaseItemAction

class SkeletonBannerLargeViewHolder(private val binding: SkeletonBannerLargeBinding) : BaseViewHolder<SkeletonType, BaseItemAction>(binding) {
    override fun onBinding(data: SkeletonType) {
        binding.skeletonView.startAnimating()
    }
}
