/*
 * Shows a user's point history in two tabs, earned and spent, each a paged list inside a scroll
 * view with pull-to-refresh. The earned tab also draws a pie chart of point categories. Changing
 * tabs or pulling to refresh resets that tab to page 1, and scrolling to the bottom asks for the
 * next page. Results arrive through the view model's LiveData: page 1 replaces the kept list,
 * later pages append, and the adapter receives the whole list. On resume, if no tab is checked,
 * the earned tab is checked, and the group listener then starts the first load.
 */
package com.valvirio.android.account.ui.point_history

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvirio.account.R
import com.valvirio.android.AccountScreenTracker
import com.valvirio.android.BaseFragment2
import com.valvirio.android.EarnedHistoryAdapter
import com.valvirio.android.PieChartData
import com.valvirio.android.PointHistory
import com.valvirio.android.PointHistoryBinding
import com.valvirio.android.SpentHistoryAdapter
import com.valvirio.android.Transaction
import com.valvirio.android.fragmentScope
import com.valvirio.android.mvvm.common.view_model.PointViewModel
import com.github.mikephil.charting.data.PieData
import androidx.fragment.app.createViewModelLazy
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieDataSet

class PointHistoryFragment :
    BaseFragment2<PointHistoryBinding>() {

    override val layoutResourceId: Int = R.layout.activity_point_history

    /**
     * The fragment is both the store owner and the source of the factory, which uses the
     * fragment's Koin scope. Nothing is created until pointViewModel is first read.
     */
    private val viewModelLazy: Lazy<PointViewModel> = run {
        val ownerProducer = FragmentOwnerProvider(this)
        val scope = fragmentScope()
        createViewModelLazy(
            PointViewModel::class,
            ViewModelStoreProvider(ownerProducer),
            factoryProducer = ViewModelFactoryProvider(ownerProducer, scope = scope)
        )
    }

    private val pointViewModel: PointViewModel by viewModelLazy

    override fun titleRes(): Int {
        return com.valvirio.R.string.point_history
    }

    /**
     * Both page counters stay 0 until loadHistory sets them to 1. Each bottom-of-scroll event then
     * adds one.
     */
    private var earnedPage = 0
    private var spentPage = 0
    /**
     * The lists keep every page loaded so far, and the same instance is handed to the adapter on
     * each update.
     */
    private var earnedItems: ArrayList<Transaction> = arrayListOf()
    private var spentItems: ArrayList<Transaction> = arrayListOf()
    private var earnedAdapter: EarnedHistoryAdapter? = null
    private var spentAdapter: SpentHistoryAdapter? = null

    fun renderPieChart(earnedHistoryResponse: PointHistory) {
        val colorList = arrayListOf<Int>()

        binding.pieChart.setDrawCenterText(true)
        // intValueExact throws ArithmeticException unless the total is exactly representable as an
        // Int.
        binding.pieChart.centerText =
            "${earnedHistoryResponse.total?.intValueExact()}\n${resources.getString(com.valvirio.R.string.total)}"
        binding.pieChart.setCenterTextSize(16f)
        // Slice labels are turned off, so the "points name" text only appears in the legend.
        binding.pieChart.setDrawEntryLabels(false)
        binding.pieChart.description?.setEnabled(false)

        binding.pieChart.holeRadius = 75f
        binding.pieChart.setTouchEnabled(false)

        val legend = binding.pieChart.legend

        legend?.setTextSize(15f)
        legend?.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER)
        legend?.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT)
        legend?.setOrientation(Legend.LegendOrientation.VERTICAL)
        legend?.setDrawInside(false)
        legend?.setXEntrySpace(50f)
        legend?.setYEntrySpace(0f)
        legend?.setYOffset(0f)

        val entries = arrayListOf<PieEntry>()
        // Each category adds one slice sized by its percentage and one color in the same order.
        // Entry i therefore takes color i.
        earnedHistoryResponse.categories
            ?.forEach { (_: String, value: PieChartData) ->
                entries.add(
                    PieEntry(
                        value.percentage.toFloat(),
                        "${value.points.intValueExact()} ${value.name}"
                    )
                )

                // Color.parseColor accepts only the #RRGGBB and #AARRGGBB forms, so the short
                // "#000" is rewritten. Any other value is passed through as it stands and must
                // already be in a parseable form.
                if (value.color != "#000") colorList.add(Color.parseColor(value.color)) else colorList.add(
                    Color.parseColor("#000000")
                )
            }

        // create Pie Data Set
        val dataSet = PieDataSet(entries, "")
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE)

        // Create Pie Data
        val chartData = PieData(dataSet)

        chartData.setDrawValues(false)

        // These colors come after the per-category ones, so they do not change the colors of the
        // category slices.
        colorList.add(Color.rgb(69, 101, 173))
        colorList.add(Color.rgb(122, 199, 194))
        colorList.add(Color.rgb(246, 218, 20))
        colorList.add(Color.rgb(231, 80, 106))
        colorList.add(Color.rgb(200, 246, 139))
        colorList.add(Color.rgb(176, 219, 233))
        colorList.add(Color.rgb(183, 176, 253))
        dataSet.setColors(colorList)

        binding.pieChart.data = chartData
        binding.pieChart.invalidate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AccountScreenTracker.track()
    }

    /**
     * Both spinners stop on error, whichever tab made the request. The page counters are left
     * unchanged.
     */
    override fun onError(code: Int, error: String) {
        binding.earnedSwipeRefresh.setRefreshing(false)
        binding.spentSwipeRefresh.setRefreshing(false)
    }

    override fun setupViewModel() {
        observeBaseViewModel(pointViewModel)
        pointViewModel.earnedPointHistory.observe(this) {
            binding.earnedSwipeRefresh.setRefreshing(false)

            // The chart is drawn from the categories, but it is hidden when the first page has no
            // transactions.
            if (it.transactions.isEmpty()) { if (it.page == 1) binding.pieChart.visibility =
                View.GONE } else {
                binding.pieChart.visibility =
                    View.VISIBLE
                renderPieChart(
                    it
                )
            }

            // Page 1 clears the list, and later pages append to it. For example, page 1 with 10
            // items followed by page 2 with 5 items leaves 15 in the adapter.
            if (it.page == 1) earnedItems.clear()
            earnedItems.addAll(it.transactions)
            earnedAdapter?.updateItems(earnedItems)
        }

        pointViewModel.spentHistory.observe(this) {
            binding.spentSwipeRefresh.setRefreshing(false)

            if (it.page == 1) spentItems.clear()

            // A null history adds nothing, but a page-1 result has still cleared the list above.
            it.history?.let { transaction ->
                spentItems.addAll(transaction.transactions)
            }
            spentAdapter?.updateItems(spentItems)
        }
    }

    override fun onViewBindingCreated() {
        // Toggle
        binding.pointTypeGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                // Both buttons take the same path, and loadHistory reads which button is checked
                // to pick the tab.
                R.id.earned_point_btn -> loadHistory()
                R.id.spent_point_btn -> loadHistory()
            }
        }

        // One divider instance is shared by both lists.
        val dividerItemDecoration = DividerItemDecoration(
            requireContext(),
            DividerItemDecoration.VERTICAL
        )

        // Earned History List with Pagination
        with(binding.earnedRecyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            earnedAdapter =
                EarnedHistoryAdapter()
            addItemDecoration(dividerItemDecoration)
            adapter = earnedAdapter
            setEmptyView(binding.earnedEmptyView)
        }

        binding.earnedSwipeRefresh.setOnRefreshListener {
            loadHistory()
        }

        binding.backButton.setOnClickListener {
            screenEventViewModel.navigateBack()
        }

        binding.earnedRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Pull-to-refresh works only while the list is idle, so a drag that scrolls the
                // list does not also start a refresh.
                binding.earnedSwipeRefresh.setEnabled(newState == RecyclerView.SCROLL_STATE_IDLE)
            }
        })

        // The bottom is reached when scrollY equals the content height minus the viewport height.
        // For example, content 2000 and viewport 800 trigger at scrollY 1200.
        binding.earnedScrollView.setOnScrollChangeListener { v: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
            // if we have scrolled to the bottom of the scroll view, load the next page
            if (scrollY == v.getChildAt(0).measuredHeight - v.measuredHeight) {
                earnedPage += 1
                pointViewModel.getEarnedHistory(earnedPage)
            }
        }

        // Spent History List with Pagination
        with(binding.spentRecyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            spentAdapter =
                SpentHistoryAdapter()
            addItemDecoration(dividerItemDecoration)
            adapter = spentAdapter
            setEmptyView(binding.spentEmptyView)
        }

        binding.spentSwipeRefresh.setOnRefreshListener {
            loadHistory()
        }

        // The spent list uses the same bottom test as the earned list to ask for its next page.
        binding.spentScrollView.setOnScrollChangeListener { v: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
            if (scrollY == v.getChildAt(0).measuredHeight - v.measuredHeight) {
                spentPage += 1
                pointViewModel.getSpentHistory(spentPage)
            }
        }
    }

    override fun onResumeAfterCheckShowPin() {
        super.onResumeAfterCheckShowPin()
        ensureTabChecked()
    }

    private fun ensureTabChecked() {
        // -1 means no button in the group is checked. Checking the earned button fires the group
        // listener, which loads page 1. Later resumes find a tab already checked and do not
        // reload.
        if (binding.pointTypeGroup.checkedRadioButtonId == -1) {
            binding.earnedPointBtn.setChecked(true)
        }
    }

    private fun isEarnedTabSelected(): Boolean {
        return binding.earnedPointBtn.isChecked
    }

    /**
     * The selected tab is reset to page 1 and scrolled to the top, and its page is requested. The
     * flipper then shows child 0 for earned and child 1 for spent.
     */
    private fun loadHistory() {
        if (isEarnedTabSelected()) {
            earnedPage = 1
            binding.earnedScrollView.scrollTo(0, 0)
            pointViewModel.getEarnedHistory(earnedPage)
            binding.historyFlipper.setDisplayedChild(0)
        } else {
            spentPage = 1
            binding.spentScrollView.scrollTo(0, 0)
            pointViewModel.getSpentHistory(spentPage)
            binding.historyFlipper.setDisplayedChild(1)
        }
    }
}
