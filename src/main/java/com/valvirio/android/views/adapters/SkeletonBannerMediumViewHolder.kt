/*
 * View holder for the medium banner skeleton placeholder. Binding ignores the SkeletonType value
 * and only starts the skeleton animation.
 */
package com.valvirio.android.views.adapters

import com.valvirio.android.SkeletonBannerMediumBinding
import com.valvirio.android.mvvm.view.adapter.base.BaseViewHolder
import com.valvirio.android.views.common.BaseItemAction

class SkeletonBannerMediumViewHolder(private val binding: SkeletonBannerMediumBinding) : BaseViewHolder<SkeletonType, BaseItemAction>(binding) {
    override fun onBinding(data: SkeletonType) {
        binding.skeletonView.startAnimating()
    }
}
