/*
 * Shows a non-fullscreen dialog where the user picks a redemption-type option from a list. The
 * list comes from the view model's filterResult. The initial selection comes from a temporary
 * filter passed in the arguments, or else from the view model's selected option. A tap either
 * writes the choice into that temporary filter and returns it as a navigation result, or stores it
 * on the view model and signals with false; either way the dialog then closes.
 */
package com.valvirio.android.earn.ui.history

import android.annotation.SuppressLint
import com.valvirio.android.EarnFilter
import com.valvirio.android.EarnFilterResult
import com.valvirio.android.EarnHistoryViewModel
import com.valvirio.android.BaseDialogFragment
import com.valvirio.android.FilterOption
import com.valvirio.android.FilterOptionAdapter
import com.valvirio.android.EarnHistoryFilterSelectStatusBinding
import com.valvirio.earn.R
import org.koin.androidx.navigation.koinNavGraphViewModel

class EarnHistoryFilterRedemptionTypeDialogFragment : BaseDialogFragment<EarnHistoryFilterSelectStatusBinding>() {

    /**
     * Scoped to the earn_history_graph back-stack entry, so destinations in that graph get the
     * same instance and see selectedOption changes made here.
     */
    private val viewModel by koinNavGraphViewModel<EarnHistoryViewModel>(com.valvirio.R.id.earn_history_graph)

    private lateinit var mAdapter: FilterOptionAdapter
    private var pendingFilter: EarnFilter? = null
    /**
     * True only when the arguments carried a temporary filter; it decides which branch
     * onRedemptionTypeSelected takes.
     */
    private var fromTempFilter: Boolean = false

    override val layoutResourceId: Int
        get() = R.layout.fragment_earn_history_filter_select_status
    override val enableFullScreen: Boolean
        get() = false
    override val enableDrag2Close: Boolean
        get() = false
    override val dialogTitleResourceId: Int
        get() = R.string.earn_text_select_redemption_type

    override fun onCloseClickEvent() {
        popBackStack()
    }

    override fun onTouchOutSide() {
        popBackStack()
    }

    override fun setupViewModel() {
        viewModel.filterResult.observe(this) {
            // Each emission replaces the whole list.
            applyFilterState(it)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewBindingCreated() {
        binding.apply {
            val pending = arguments?.getParcelable<EarnFilter>("earn_history_filter_temp")
            pendingFilter = pending
            fromTempFilter = pending != null
            val selected = pending?.option ?: viewModel.selectedOption.value
            // applyFilterState reads this lateinit adapter, so it must be assigned before any
            // filterResult emission reaches it.
            mAdapter = FilterOptionAdapter(selected)
            recyclerView.apply {
                setHasFixedSize(true)
                adapter = mAdapter
            }
        }
        mAdapter.addOnActionAdapterListener { item, _, _ ->
            onRedemptionTypeSelected(item)
        }
    }

    private fun applyFilterState(result: EarnFilterResult) {
        // A null model yields an empty list.
        val items = result.model?.options ?: emptyList()
        mAdapter.submitList(items)
    }

    private fun onRedemptionTypeSelected(data: FilterOption) {
        if (fromTempFilter) {
            // Mutates the filter from the arguments in place and sends it back under the same key.
            pendingFilter?.option = data
            setNavigationResult("earn_history_filter_temp", pendingFilter)
        } else {
            viewModel.selectedOption.value = data
            // Only false is sent; the chosen option itself reaches the caller through the shared
            // view model.
            setNavigationResult("earn_history_filter_selected", false)
        }
        popBackStack()
    }
}
