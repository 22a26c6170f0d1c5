/*
 * Selects the EARN_PRODUCTS_ALL skeleton screen; everything else is inherited from
 * SkeletonFragment.
 */
package com.valvirio.android.feature.skeleton

import com.valvirio.android.SkeletonFragment
import com.valvirio.android.views.adapters.SkeletonScreen

class SkeletonEarnProductListFragment : SkeletonFragment() {

    override val skeletonScreen: SkeletonScreen
        get() = SkeletonScreen.EARN_PRODUCTS_ALL
}
