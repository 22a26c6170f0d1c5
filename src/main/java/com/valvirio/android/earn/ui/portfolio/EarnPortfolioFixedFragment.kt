/*
 * Shows the user's fixed earn portfolio as a list and reloads it from the view model. Both
 * setupViewModel and onVisible call clearData, which resets the page to 1, marks a load as
 * running, passes the fiat currency and starts the fetch. Each portfolioData event goes to
 * onPortfolioLoaded, which switches between the empty view and the content. Failures arrive in
 * onError. Both paths end in finishLoading, which clears the isLoading flag that refreshData
 * checks before it allows a pull-to-refresh. Tapping an item opens the detail screen with the
 * cut-off flag from the latest load.
 */
package com.valvirio.android.earn.ui.portfolio

import android.content.Context
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.valvirio.R
import com.valvirio.android.AnalyticsTracker
import com.valvirio.android.AppInitializer
import com.valvirio.android.BaseFragment2
import com.valvirio.android.CoroutineUtils
import com.valvirio.android.EarnPortfolioFixedAdapter
import com.valvirio.android.EarnPortfolioFixedViewModel
import com.valvirio.android.FragmentEarnPortfolioFixedBinding
import com.valvirio.android.AppNavigator
import com.valvirio.android.PortfolioData
import com.valvirio.android.PortfolioItem
import com.valvirio.android.hide
import com.valvirio.android.onClick
import com.valvirio.android.show
import com.valvirio.android.views.common.BaseItemAction
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.valvirio.earn.R as EarnR

class EarnPortfolioFixedFragment :
    BaseFragment2<FragmentEarnPortfolioFixedBinding>() {

    override val titleResId get(): Int {
        return R.string.earn_text_my_portfolio
    }

    override fun onBackPressed() {
        popBackStack()
    }

    override val layoutResourceId get() = EarnR.layout.fragment_earn_portfolio_fixed

    private val adapter: EarnPortfolioFixedAdapter by lazy { EarnPortfolioFixedAdapter() }

    private var totalCount: Int = 0
    /**
     * Set to true by clearData and back to false by finishLoading; while it is true, refreshData
     * ignores pulls.
     */
    private var isLoading: Boolean = false

    private val viewModel: EarnPortfolioFixedViewModel by viewModel()

    /**
     * Copied from each loaded PortfolioData and passed to the detail screen; it stays false until
     * the first load arrives.
     */
    private var earnAtCutOffTime = false

    /**
     * Falls back to "SGD" when there is no user profile or its fiat currency is null; because it
     * is lazy, it is read only once for each fragment instance.
     */
    val primaryFiatCurrency by lazy {
        AnalyticsTracker.AppConfig.getUserProfile()?.fiatCurrency ?: "SGD"
    }

    private var page = 1

    override fun onViewBindingCreated() {
        handleEvents()
    }

    fun handleEvents() {
        with(binding) {
            recyclerView.adapter = adapter

            txtTotalEarnBalanceTitle.onClick {
                openTotalEarnBalanceTooltip()
            }

            txtTotalInterestEarnedTitle.onClick {
                openTotalExpectedInterestTooltip()
            }

            // The action and the position are ignored, so every item action opens the detail
            // screen for that item.
            adapter.addOnActionAdapterListener { data: PortfolioItem, _: BaseItemAction, _: Int ->
                AppNavigator.navigate(
                    this@EarnPortfolioFixedFragment,
                    R.id.actionToDetail,
                    bundleOf(
                        "DATA" to data,
                        "earn_at_cut_off_time" to earnAtCutOffTime
                    )
                )
            }

            // Goes through refreshData so that a pull made while a load is running is dropped.
            swipeRefresh.setOnRefreshListener {
                refreshData(this@EarnPortfolioFixedFragment)
            }

            viewEmptyGeneral.setOnClick {
                popBackStack()
            }
        }
    }

    override fun onVisible() {
        super.onVisible()
        showErrorView(false)
        showRefreshing()
        clearData()
    }

    override fun clearData() {
        page = 1
        isLoading = true
        // The currency is set before fetchPortfolio so that the request uses it.
        viewModel.setFiatCurrency(primaryFiatCurrency)
        viewModel.fetchPortfolio(page)
    }

    private fun finishLoading() {
        // The binding is captured in a local so the delayed lambda hides the skeleton on this
        // binding instance.
        val binding = binding
        // Hide the loading skeleton after a short delay
        CoroutineUtils.launchDelayed(lifecycleScope, 500L) {
            binding.fragmentSkeleton.hide()
        }
        // The spinner and isLoading are cleared at once; only the skeleton waits 500 ms.
        binding.swipeRefresh.isRefreshing = false
        isLoading = false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppInitializer.init()
    }

    /**
     * Ends the loading state so that a later pull can retry, then shows the error message.
     */
    override fun onError(code: Int, error: String) {
        finishLoading()
        showErrorView(true, error)
    }

    private fun showRefreshing() {
        binding.swipeRefresh.isRefreshing = true
    }

    override fun setupViewModel() {
        val binding = binding
        onExecuting(false)
        binding.setViewModel(viewModel)
        observeDefaultError(viewModel)
        clearData()

        viewModel.portfolioData.observeEvent(viewLifecycleOwner) {
            onPortfolioLoaded(binding, it)
        }
    }

    private fun onPortfolioLoaded(
        binding: FragmentEarnPortfolioFixedBinding,
        it: PortfolioData
    ) {
        showErrorView(false)
        earnAtCutOffTime = it.earnAtCutOffTime
        // A null totalCount is stored as 0.
        totalCount = it.totalCount ?: 0

        val itemList = it.items
        // An empty list shows the empty view, and a click on it pops back (see handleEvents).
        if (itemList.isEmpty()) {
            binding.viewEmptyGeneral.show()
            binding.groupContent.hide()
            finishLoading()
        } else {
            binding.viewEmptyGeneral.hide()
            binding.groupContent.show()
            adapter.submitList(itemList)
            finishLoading()
        }
    }

    companion object {

        /**
         * Takes the fragment as an explicit parameter and returns early while a load is running,
         * so pulls never start overlapping fetches.
         */
        private fun refreshData(fragment: EarnPortfolioFixedFragment) {
            if (fragment.isLoading) {
                return
            }
            fragment.showRefreshing()
            fragment.clearData()
        }
    }
}
