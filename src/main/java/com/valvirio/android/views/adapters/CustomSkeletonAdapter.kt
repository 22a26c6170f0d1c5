/*
 * Builds a fixed list of skeleton row types for a given screen and shows them through the base
 * recycler adapter. onViewHolderLayoutResId maps each SkeletonType to one layout.
 * onViewHolderInitialized picks a view holder from the class of that layout's binding. The two
 * mappings must stay in step, so each layout's binding has a matching holder.
 */
package com.valvirio.android.views.adapters

import androidx.databinding.ViewDataBinding
import com.valvirio.R
import com.valvirio.android.SkeletonBannerBackgroundBinding
import com.valvirio.android.SkeletonBannerLargeBinding
import com.valvirio.android.SkeletonBannerMediumBinding
import com.valvirio.android.SkeletonCardLargeBinding
import com.valvirio.android.SkeletonCardMediumBinding
import com.valvirio.android.SkeletonListLargeBinding
import com.valvirio.android.mvvm.view.adapter.base.BaseRecyclerAdapter
import com.valvirio.android.mvvm.view.adapter.base.BaseViewHolder
import com.valvirio.android.views.common.BaseItemAction

class CustomSkeletonAdapter(type: SkeletonScreen): BaseRecyclerAdapter<SkeletonType, BaseItemAction>() {

    /**
     * Items are added once, at construction; a screen without a branch here leaves the list empty.
     */
    init {
        when (type) {
            // One large banner followed by four large cards.
            SkeletonScreen.EARN_PRODUCTS_ALL -> {
                items.addAll(listOf(
                    SkeletonType.BANNER_LARGE,
                    SkeletonType.CARD_LARGE,
                    SkeletonType.CARD_LARGE,
                    SkeletonType.CARD_LARGE,
                    SkeletonType.CARD_LARGE
                ))
            }
            // The same shape at medium size: one banner followed by four cards.
            SkeletonScreen.EARN_PORTFOLIO -> {
                items.addAll(listOf(
                    SkeletonType.BANNER_MEDIUM,
                    SkeletonType.CARD_MEDIUM,
                    SkeletonType.CARD_MEDIUM,
                    SkeletonType.CARD_MEDIUM,
                    SkeletonType.CARD_MEDIUM
                ))
            }
            // Six large list rows with no banner.
            SkeletonScreen.EARN_HISTORY_CHILD -> {
                items.addAll(listOf(
                    SkeletonType.LIST_LARGE,
                    SkeletonType.LIST_LARGE,
                    SkeletonType.LIST_LARGE,
                    SkeletonType.LIST_LARGE,
                    SkeletonType.LIST_LARGE,
                    SkeletonType.LIST_LARGE
                ))
            }
            // Two background rows ahead of five large list rows.
            SkeletonScreen.EARN_HISTORY -> {
                items.addAll(listOf(
                    SkeletonType.BACKGROUND,
                    SkeletonType.BACKGROUND,
                    SkeletonType.LIST_LARGE,
                    SkeletonType.LIST_LARGE,
                    SkeletonType.LIST_LARGE,
                    SkeletonType.LIST_LARGE,
                    SkeletonType.LIST_LARGE
                ))
            }
        }
    }

    /**
     * Matches on the binding's class. Any binding not listed falls to the else branch and is cast
     * to SkeletonBannerBackgroundBinding, and that cast throws for any other binding type.
     */
    override fun onViewHolderInitialized(binding: ViewDataBinding): BaseViewHolder<SkeletonType, BaseItemAction> {
        return when(binding) {
            is SkeletonListLargeBinding -> SkeletonListLargeViewHolder(binding)
            is SkeletonCardLargeBinding -> SkeletonCardLargeViewHolder(binding)
            is SkeletonCardMediumBinding -> SkeletonCardMediumViewHolder(binding)
            is SkeletonBannerLargeBinding -> SkeletonBannerLargeViewHolder(binding)
            is SkeletonBannerMediumBinding -> SkeletonBannerMediumViewHolder(binding)
            else -> SkeletonBannerBackgroundViewHolder(binding as SkeletonBannerBackgroundBinding)
        }
    }

    /**
     * BANNER_MEDIUM, and any other type without its own branch, gets the medium banner layout.
     */
    override fun onViewHolderLayoutResId(item: SkeletonType): Int =
        when(item) {
            SkeletonType.LIST_LARGE -> R.layout.item_skeleton_list_large
            SkeletonType.CARD_LARGE -> R.layout.item_skeleton_card_large
            SkeletonType.CARD_MEDIUM -> R.layout.item_skeleton_card_medium
            SkeletonType.BANNER_LARGE -> R.layout.item_skeleton_banner_large
            SkeletonType.BACKGROUND -> R.layout.item_skeleton_background
            else -> R.layout.item_skeleton_banner_medium
        }

}
