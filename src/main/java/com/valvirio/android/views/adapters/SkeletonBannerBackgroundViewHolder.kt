/*
 * View holder for the background skeleton placeholder. Binding ignores the SkeletonType value and
 * only starts the skeleton view's animation.
 */
package com.valvirio.android.views.adapters

import com.valvirio.android.SkeletonBannerBackgroundBinding
import com.valvirio.android.mvvm.view.adapter.base.BaseViewHolder
import com.valvirio.android.views.common.BaseItemAction

class SkeletonBannerBackgroundViewHolder(private val binding: SkeletonBannerBackgroundBinding) : BaseViewHolder<SkeletonType, BaseItemAction>(binding) {
    override fun onBinding(data: SkeletonType) {
        binding.skeletonView.startAnimating()
    }
}
