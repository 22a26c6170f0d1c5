/*
 * When a wallet tab is selected, this scrolls the list to the item at the tab's index and expands
 * the view. It then updates the shared balance header state and logs an analytics event for the
 * section.
 */
package com.valvirio.android.wallet.ui.dashboard

import com.valvirio.android.AnalyticsEvents
import com.valvirio.android.WalletListViews
import com.google.android.material.tabs.TabLayout

class WalletTabSelectedListener(
    private val views: WalletListViews,
    private val fragment: WalletFragmentK
) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab counts as index 0 here and below, so it acts like the first tab.
        views.recyclerView.scrollToPosition(tab?.position ?: 0)
        fragment.forceExpandedView()

        val position = tab?.position ?: 0
        // The header flag is true past the first tab: position 2 gives true, position 0 gives
        // false.
        WalletFragmentK.balanceHeaderState.update(position != 0)
        fragment.sendWalletSectionVisitedEvent(
            if (position == 0) {
                AnalyticsEvents.tabZeroEvent()
            } else {
                AnalyticsEvents.tabOtherEvent()
            }
        )
    }
}
