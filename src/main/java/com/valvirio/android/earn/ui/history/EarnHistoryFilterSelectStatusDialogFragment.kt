/*
 * Shows a small, non-fullscreen dialog listing earn status options taken from the status list in
 * the history view model's filter result. If the arguments carry a temporary filter, the chosen
 * status is written into it, its type is reset, and it is returned as a navigation result.
 * Otherwise the choice goes straight into the view model's selected status. Both paths then close
 * the dialog. The observer in setupViewModel uses the adapter built in onViewBindingCreated, so
 * the adapter must exist before any result arrives.
 */
package com.valvirio.android.earn.ui.history

import android.annotation.SuppressLint

import androidx.annotation.StringRes
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController

import com.valvirio.android.BaseDialogFragment
import com.valvirio.android.EarnFilter
import com.valvirio.android.EarnHistoryViewModel
import com.valvirio.android.FilterOption
import com.valvirio.android.FilterOptionAdapter
import com.valvirio.android.FilterSelectStatusBinding
import com.valvirio.android.data.remote.response.earn.FilterType
import com.valvirio.earn.R

import com.valvirio.android.getKoinScope
import com.valvirio.android.getViewModelFactory

class EarnHistoryFilterSelectStatusDialogFragment :
        BaseDialogFragment<FilterSelectStatusBinding>() {

    // View model scoped to the earn history navigation graph
    private val viewModel: EarnHistoryViewModel by run {
        // The back stack entry is resolved only when the view model is first read, so the nav
        // controller is not queried while the property is being set up.
        val backStackEntry = lazy {
            findNavController().getBackStackEntry(com.valvirio.R.id.earn_history_graph)
        }
        val scope = getKoinScope()
        // The store and the factory both come from the graph's back stack entry, so every
        // destination inside earn_history_graph that resolves it the same way shares this one
        // instance.
        createViewModelLazy(
                EarnHistoryViewModel::class,
                { backStackEntry.value.viewModelStore },
                factoryProducer = {
                    getViewModelFactory(
                            backStackEntry.value,
                            EarnHistoryViewModel::class,
                            null,
                            null,
                            null,
                            scope
                    )
                }
        )
    }

    private lateinit var mAdapter: FilterOptionAdapter

    // Filter passed in the arguments; when present the selection is returned instead of applied
    private var tempFilter: EarnFilter? = null
    /**
     * Set together with tempFilter in onViewBindingCreated, and decides which branch
     * applySelection takes.
     */
    private var hasTempFilter: Boolean = false

    override val layoutResourceId: Int
        get() = R.layout.fragment_earn_history_filter_select_status

    override val enableFullScreen: Boolean
        get() = false

    override val enableDrag2Close: Boolean
        get() = false

    @get:StringRes
    override val dialogTitleResourceId: Int
        get() = R.string.earn_text_select_earn_status

    override fun onCloseClickEvent() {
        popBackStack()
    }

    override fun onTouchOutSide() {
        popBackStack()
    }

    override fun setupViewModel() {
        // Each result replaces the whole list, and null data shows an empty list.
        viewModel.filterResult.observe(this) { mg ->
            mAdapter.submitList(mg.data?.statuses ?: emptyList())
        }
    }

    private fun applySelection(data: FilterOption) {
        if (hasTempFilter) {
            // Changes the filter read from the arguments in place and returns that same object.
            tempFilter?.status = data
            // Reset the type filter to ALL
            tempFilter?.type = FilterType.ALL
            setNavigationResult("earn_history_filter_temp", tempFilter)
        } else {
            viewModel.selectedStatus.value = data
            setNavigationResult("earn_history_filter_selected", false)
        }
        popBackStack()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewBindingCreated() {
        with(binding) {
            val tempFilter =
                    this@EarnHistoryFilterSelectStatusDialogFragment
                            .arguments
                            ?.getParcelable<EarnFilter>(
                                    "earn_history_filter_temp"
                            )

            this@EarnHistoryFilterSelectStatusDialogFragment.tempFilter = tempFilter
            this@EarnHistoryFilterSelectStatusDialogFragment.hasTempFilter = tempFilter != null

            // The initial highlight is the temporary filter's status if there is one, otherwise
            // the view model's current value, which may be null.
            val lg = tempFilter?.status ?: viewModel.selectedStatus.value

            this@EarnHistoryFilterSelectStatusDialogFragment.mAdapter = FilterOptionAdapter(lg)
            recyclerView.setHasFixedSize(true)
            recyclerView.adapter = mAdapter
            // Any row tap goes through applySelection, and the callback's last two arguments are
            // ignored.
            mAdapter.addOnActionAdapterListener { data, _, _ ->
                applySelection(data)
            }
        }
    }
}
