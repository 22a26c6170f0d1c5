/*
 * Shows earn transaction history as tabs over a view pager, with one tab per filter option taken
 * from a view model shared across the earn history navigation graph. Each filter result from the
 * view model rebuilds the tabs and their listener, then loads the selected tab. A tab change
 * clears pending prefs, resets the view model, turns the date range text into from/to dates and
 * loads that tab's type. A result from the type dialog does the same date work and load but skips
 * the reset. When product details arrive while the first tab is selected, a guide tour is opened
 * once after a short delay.
 */
package com.valvirio.android.earn.ui.history

import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.valvirio.R
import com.valvirio.android.AppConfig
import com.valvirio.android.AppInitializer
import com.valvirio.android.BaseFragment2
import com.valvirio.android.CoroutineUtils
import com.valvirio.android.DateFormatter
import com.valvirio.android.EarnFilterModel
import com.valvirio.android.EarnHistoryPrefs
import com.valvirio.android.EarnHistoryViewModel
import com.valvirio.android.FilterOption
import com.valvirio.android.FragmentEarnHistoryBinding
import com.valvirio.android.FragmentExtensions
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.NavHostFragment
import com.valvirio.android.AppNavigator
import com.valvirio.android.ProductDetail
import com.valvirio.android.TransactionPagerAdapter
import com.valvirio.android.hide
import com.valvirio.android.show
import com.valvirio.android.ViewModelResolver
import com.valvirio.android.data.remote.response.earn.EarnTransactionType
import com.google.android.material.tabs.TabLayout
import java.util.ArrayList
import java.util.Date

class EarnHistoryFragment : BaseFragment2<FragmentEarnHistoryBinding>() {

    override val titleResId get(): Int {
        return R.string.earn_text_earn_history
    }

    override val layoutResourceId get(): Int {
        return com.valvirio.earn.R.layout.fragment_earn_history
    }

    override var isPaddingBottomNavigation: Boolean = false

    private val navGraph by lazy {
        NavHostFragment.findNavController(this)
            .getBackStackEntry(R.id.earn_history_graph)
    }

    /**
     * Captured when the fragment is constructed and handed to the view model factory.
     */
    private val creationExtras = FragmentExtensions.creationExtras(this)

    // The view model is shared across the earn history navigation graph
    private val viewModel: EarnHistoryViewModel by createViewModelLazy(EarnHistoryViewModel::class, {
        // The back stack entry of earn_history_graph owns the store, so the view model outlives
        // this fragment and is shared with the graph's dialogs.
        navGraph.viewModelStore
    }, factoryProducer = {
        ViewModelResolver.createFactory(
            navGraph,
            EarnHistoryViewModel::class,
            null,
            null,
            null,
            creationExtras
        )
    })

    private val tabItems = ArrayList<FilterOption>()
    /**
     * Keeps the guide tour to at most once per fragment instance.
     */
    private var productDetailShown = false
    private val tabAdapter: TransactionPagerAdapter by lazy {
        TransactionPagerAdapter(
            childFragmentManager
        )
    }

    private var filterModel: EarnFilterModel? = null

    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    override fun onViewBindingCreated() {
        // no use
    }

    override fun onRefresh() {
        super.onRefresh()

        // The skeleton stays hidden until bindFilterModel shows it again for the new result.
        binding.fragmentSkeleton.hide()
        viewModel.fetch()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppInitializer.initialize()
    }

    override fun onError(code: Int, error: String) {
        showError(true, error)
    }

    override fun setupViewModel() {
        observeDefaultError(viewModel)

        viewModel.selectedType.observe(
            viewLifecycleOwner
        ) { transactionType -> viewModel.updateType(transactionType) }

        // Results without a model are ignored; a model pushes its filter back into the view model,
        // saves its date range to the prefs and rebuilds the tabs.
        viewModel.filterResult.observe(this) { earnFilterResult ->
            earnFilterResult.model?.let { earnFilterModel ->
                viewModel.setFilter(earnFilterModel.filter)
                setLoading(false)
                filterModel = earnFilterResult.model
                EarnHistoryPrefs.saveDateRange(earnFilterModel.filter.dateRange)
                bindFilterModel(earnFilterModel)
            }
        }

        viewModel.productDetail.observe(this) { productDetail ->
            if (!productDetailShown) {
                // If the first tab is not selected when details arrive, the flag stays false, so a
                // later emission can still show the tour.
                val activeTab = binding.tabTxnsLayout.getTabAt(0)
                if (activeTab?.isSelected == true) {
                    productDetailShown = true
                    showGuideTour(productDetail)
                }
            }
        }

        observeFilterSelection()
        viewModel.fetch()
    }

    private fun boldTabTitles() {
        // Assumes TabLayout's internal tree: its first child holds one ViewGroup per tab, and any
        // TextView inside is made bold; the casts depend on this structure.
        val vg = binding.tabTxnsLayout.getChildAt(0) as ViewGroup
        for (i in 0 until vg.childCount) {
            val tab = vg.getChildAt(i) as ViewGroup
            for (j in 0 until tab.childCount) {
                val tv = tab.getChildAt(j)
                if (tv is TextView) {
                    tv.setTypeface(tv.typeface, Typeface.BOLD)
                }
            }
        }
    }

    private fun bindFilterModel(model: EarnFilterModel) {
        binding.fragmentSkeleton.show()
        tabItems.also {
            it.clear()
            it.addAll(model.filterOptions)
        }

        tabAdapter.submitItems(tabItems)
        binding.viewPager.adapter = tabAdapter
        binding.tabTxnsLayout.setupWithViewPager(binding.viewPager)
        // Keeps up to three pages on each side of the current one alive.
        binding.viewPager.offscreenPageLimit = 3
        boldTabTitles()
        // The old listener is removed before a new one is added, so repeated filter results do not
        // stack listeners that would each reload the tab.
        tabSelectedListener?.let { binding.tabTxnsLayout.removeOnTabSelectedListener(it) }
        tabSelectedListener = object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                EarnHistoryPrefs.clearPending()
                refreshSelectedTab()
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                // no-op
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // no-op
            }
        }
        binding.tabTxnsLayout.addOnTabSelectedListener(tabSelectedListener!!)

        // A saved redemption type is used once: it is cleared and page 1 is shown, and the load
        // then comes from the tab listener instead of a direct refresh.
        if (EarnHistoryPrefs.savedType == EarnTransactionType.REDEMPTION.symbol) {
            EarnHistoryPrefs.savedType = null
            binding.viewPager.currentItem = 1
        } else {
            refreshSelectedTab()
        }
    }

    // A custom range reads as "start - end"; otherwise it is one of the preset periods
    private fun updateDateRange() {
        // A value like "start - end" splits into two parts, each parsed with Date(String);
        // whole-string matches on the three preset labels give dates 7, 15 or 30 days back; any
        // other value gives "".
        val from = viewModel.dateRange.value
            ?.split("-")
            ?.let { parts ->
                if (parts.size == 2) {
                    val date = Date(parts.first().trim())
                    // The start is moved to 00:00 of its day so that day's transactions are
                    // included; the end is used as parsed.
                    date.hours = 0
                    date.minutes = 0
                    DateFormatter.format("yyyy-MM-dd'T'HH:mm:ssZZZZZ", date)
                } else if (viewModel.dateRange.value == getString(R.string.last_7_days)) {
                    DateFormatter.formatDaysAgo(7)
                } else if (viewModel.dateRange.value == getString(R.string.last_15_days)) {
                    DateFormatter.formatDaysAgo(15)
                } else if (viewModel.dateRange.value == getString(R.string.last_30_days)) {
                    DateFormatter.formatDaysAgo(30)
                } else {
                    ""
                }
            }

        // A null date range gives an empty from date.
        viewModel.setFromDate(from ?: "")

        val to = viewModel.dateRange.value
            ?.split("-")
            ?.let { parts ->
                if (parts.size == 2) {
                    DateFormatter.format("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Date(parts.last().trim()))
                } else {
                    // For presets and unrecognised values the range ends at the current moment.
                    DateFormatter.format("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Date())
                }
            }

        viewModel.setToDate(to ?: "")
    }

    private fun refreshSelectedTab() {
        // Clears the previous tab's state before loading; the dialog-result path skips this step.
        viewModel.reset()
        updateDateRange()
        val idx = binding.tabTxnsLayout.selectedTabPosition
        // getOrNull covers a selected position of -1 or one past the current items, in which case
        // nothing is loaded.
        val txnType = tabItems.getOrNull(idx)
        if (txnType != null) {
            viewModel.loadFor(txnType)
        }
    }

    private fun observeFilterSelection() {
        // The payload is unused; the dialog has already written the chosen type to the prefs.
        getNavigationResult(this, "earn_history_filter_selected") { _: Boolean ->
            updateDateRange()
            val idx = binding.tabTxnsLayout.selectedTabPosition
            val txnType = tabItems.getOrNull(idx)
            if (txnType != null) {
                viewModel.loadFor(txnType)
            }
        }
    }

    private fun showGuideTour(productDetail: ProductDetail) {
        // Waits 500 ms within lifecycleScope, then opens the tour only if the user info has an
        // enabled guide tour, passing the product detail along.
        CoroutineUtils.runDelayed(lifecycleScope, 500L) {
            val guideTour = AppConfig.userInfo?.guideTour
            if (guideTour != null && guideTour.isEnabled) {
                AppNavigator.navigate(
                    this,
                    R.id.action_earnHistoryFragment_to_earnHistoryGuideTourDialog,
                    bundleOf("earn_product_detail" to productDetail)
                )
            }
        }
    }
}
