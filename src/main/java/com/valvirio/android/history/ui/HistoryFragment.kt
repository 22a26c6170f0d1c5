/*
 * Hosts the history screen, a tabbed pager whose pages share one activity-scoped HistoryViewModel.
 * Initial data loads only while the view model has no current page, and refresh events reload it.
 * Each time the view is set up, one-shot values in the parent fragment's arguments pick the
 * starting tab and pass transaction ids to the view model, and then they are removed.
 */
package com.valvirio.android.history.ui

import android.os.Bundle
import com.valvirio.R
import com.valvirio.android.AnalyticsTracker3
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.FragmentHistoryBinding
import com.valvirio.android.HistoryPagerAdapter
import com.valvirio.android.HistoryViewModel
import com.valvirio.android.mvvm.common.enums.HistoryPage
import com.valvirio.android.onClick
import com.valvirio.android.setRippleBackground
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class HistoryFragment : BaseBindingFragment<FragmentHistoryBinding>() {

    override val layoutResourceId = R.layout.fragment_history
    override var isPaddingTopStatusBar: Boolean = true
    override var isPaddingBottomNavigation: Boolean = false

    /**
     * Koin's sharedViewModel scopes this to the activity. Its state therefore outlives this
     * fragment's view and is shared with other fragments in the same activity.
     */
    private val historyViewModel: HistoryViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker3.trackScreen()
    }

    override fun setupViewModel() {
        // loadInitialData is skipped once currentPage is set, so a recreated view reuses the state
        // already held by the view model.
        if (historyViewModel.currentPage == null) {
            historyViewModel.loadInitialData()
        }
        screenEventViewModel.refreshEvent.observe(viewLifecycleOwner) {
            historyViewModel.refresh()
        }
    }

    override fun onViewBindingCreated() {
        setupUi()
    }

    private fun setupUi() {
        with(binding) {
            ibBack.apply {
                setRippleBackground()
                onClick { popBackStack() }
            }

            viewPager.also { viewPager ->

                viewPager.adapter =
                    HistoryPagerAdapter(requireContext(), childFragmentManager)

                tabLayout.setupWithViewPager(viewPager)

                // This reads the parent's arguments, not this fragment's own. "STATUS_TRADE"
                // selects tab 0, any other value selects tab 1, and a missing key leaves the tab
                // unchanged. Removing the key stops a later view recreation from forcing the tab
                // again.
                parentFragment?.arguments?.getString("HISTORY_TYPE")?.let {
                    when (it) {
                        "STATUS_TRADE" -> {
                            viewPager.currentItem = 0
                        }
                        else -> {
                            viewPager.currentItem = 1
                        }
                    }

                    // Clear the value once used
                    parentFragment?.arguments?.remove("HISTORY_TYPE")
                }

                // handle wallet transaction id
                parentFragment?.arguments?.getString("WALLET_TRANSACTION_ID")?.let {
                    historyViewModel.setWalletTransactionId(it)
                    // Clear the value once used
                    parentFragment?.arguments?.remove("WALLET_TRANSACTION_ID")
                }

                // handle order transaction id
                parentFragment?.arguments?.getString("ORDER_TRANSACTION_ID")?.let {
                    // A value that is not a decimal integer makes toInt throw
                    // NumberFormatException.
                    historyViewModel.setOrderTransactionId(it.toInt())
                    parentFragment?.arguments?.remove("ORDER_TRANSACTION_ID")
                }

                screenEventViewModel.observe(viewLifecycleOwner) { walletId ->
                    historyViewModel.setWalletTransactionId(walletId)
                    // Each wallet id that is emitted also moves the pager to the tab at
                    // HistoryPage.WALLET's ordinal, so the adapter's tab order must match that
                    // enum.
                    viewPager.currentItem = HistoryPage.WALLET.ordinal
                }
            }
        }
    }
}
