/*
 * View holder for the large list skeleton placeholder. Binding ignores the SkeletonType value and
 * only starts the skeleton animation.
 */
package com.valvirio.android.views.adapters

import com.valvirio.android.SkeletonListLargeBinding
import com.valvirio.android.mvvm.view.adapter.base.BaseViewHolder
import com.valvirio.android.views.common.BaseItemAction

class SkeletonListLargeViewHolder(private val binding: SkeletonListLargeBinding) : BaseViewHolder<SkeletonType, BaseItemAction>(binding) {
    override fun onBinding(data: SkeletonType) {
        binding.skeletonView.startAnimating()
    }
}
