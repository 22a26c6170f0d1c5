/*
 * Selects EARN_HISTORY_CHILD, the same skeleton screen as SkeletonEarnHistoryChildFragment, and
 * inherits everything else.
 */
package com.valvirio.android.feature.skeleton

import com.valvirio.android.SkeletonFragment
import com.valvirio.android.views.adapters.SkeletonScreen

class SkeletonRecurringOrdersFragment : SkeletonFragment() {

    override val skeletonScreen: SkeletonScreen
        get() = SkeletonScreen.EARN_HISTORY_CHILD
}
