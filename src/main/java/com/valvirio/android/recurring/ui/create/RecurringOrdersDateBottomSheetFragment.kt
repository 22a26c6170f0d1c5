/*
 * Shows a bottom sheet with a snapping list of cadence sub-options for the one main cadence option
 * passed in the arguments, and writes the user's pick to a shared view model. setupViewModel finds
 * that option in the shared metadata, pads its sub-options with blank rows, submits them, and
 * scrolls to a stored position. onViewBindingCreated wires the adapter, the snap helper and the
 * buttons. On confirm, the snapped row is read back from the same list.
 */
package com.valvirio.android.recurring.ui.create

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import com.valvirio.android.CadenceMainOption
import com.valvirio.android.CadenceSubOption
import com.valvirio.android.ListUtils
import com.valvirio.android.ScreenUtils
import com.valvirio.android.onClick
import com.valvirio.android.recurring.R
import com.valvirio.android.recurring.base.BaseRecurringOrdersBottomDialogFragment
import com.valvirio.android.recurring.base.RecurringOrdersDateAdapter
import com.valvirio.android.recurring.databinding.FragmentRecurringOrdersDateBottomSheetBinding

class RecurringOrdersDateBottomSheetFragment :
    BaseRecurringOrdersBottomDialogFragment<FragmentRecurringOrdersDateBottomSheetBinding>() {

    companion object {
        /**
         * Main-option value that scroll2Center treats as weekly. It uses the stored position as it
         * is and defaults to 3, the first real row after the three padding rows.
         */
        private const val VALUE_OF_WEEKLY = 2
    }

    private var tempSelectPos = 0
    /**
     * Main option passed under the "recurring_sub_values" argument key. It is read once, on first
     * use, and is null when there are no arguments or no such entry.
     */
    private val mRecurringMetadata: CadenceMainOption? by lazy {
        arguments?.getParcelable("recurring_sub_values")
    }
    val mAdapter: RecurringOrdersDateAdapter by lazy {
        RecurringOrdersDateAdapter()
    }

    /**
     * Backing list for the adapter, padding rows included. The confirm handler indexes it by
     * adapter position, so the two must stay in the same order.
     */
    private val listItems: ArrayList<CadenceSubOption> = ArrayList()


    private fun getPos() {
        (binding.rclDate.layoutManager as? LinearLayoutManager)
            ?.let {
                tempSelectPos = it.findFirstCompletelyVisibleItemPosition() + 3
            }
    }

    /**
     * Stores both the main option from the arguments and the chosen sub-option, then pops back to
     * recurringOrdersFragment and keeps that destination on the stack.
     */
    private fun onConfirmClickListener(selectedItem: CadenceSubOption) {
        mShareRecurringOrderViewModel.mRecurringCadenceMainOption.value = mRecurringMetadata
        mShareRecurringOrderViewModel.mRecurringCadenceSubOption.value = selectedItem
        popBackStack(R.id.recurringOrdersFragment, false)
    }

    /**
     * Scrolls to the position stored in the shared frequency map for this main option. Weekly uses
     * that position unchanged, while other values step back one row, so a stored 5 scrolls to 4.
     */
    private fun scroll2Center() {
        (binding.rclDate.layoutManager as? LinearLayoutManager)
            ?.let {
                if (mRecurringMetadata?.value == VALUE_OF_WEEKLY) {
                    val position =
                        mShareRecurringOrderViewModel.mRecurringFrequencyMap.get(mRecurringMetadata?.value) ?: 3

                    it.scrollToPosition(position)
                }
                else {
                    val position = mShareRecurringOrderViewModel.mRecurringFrequencyMap.get(mRecurringMetadata?.value) ?: 0

                    it.scrollToPosition(position - 1)
                }
            }
    }

    /**
     * Keeps the first metadata option whose value matches the argument's, and shows its
     * sub-options only when they are non-empty. For example, four sub-options give ten rows, with
     * the real ones at indices 3 to 6.
     */
    override fun setupViewModel() {
        mShareRecurringOrderViewModel.mRecurringMetadata.observe(viewLifecycleOwner, { recurringMetadata ->
            recurringMetadata?.let {
                recurringMetadata.firstOrNull { option ->
                    option.value == mRecurringMetadata?.value
                }?.let { filterOption ->
                    filterOption.subOptions?.let { ls ->
                        ListUtils.toList(ls)?.let { list ->
                            if (list.isNotEmpty()) {
                                // Three blank items on each side let the first and last options reach the centre
                                listItems.add(CadenceSubOption("", -1))
                                listItems.add(CadenceSubOption("", -1))
                                listItems.add(CadenceSubOption("", -1))
                                listItems.addAll(list)
                                listItems.add(CadenceSubOption("", -1))
                                listItems.add(CadenceSubOption("", -1))
                                listItems.add(CadenceSubOption("", -1))
                                mAdapter.submitList(listItems)
                                scroll2Center()
                            }
                        }
                    }
                }
            }
        })
    }

    private fun hasSelected(): Boolean =
        mShareRecurringOrderViewModel.mRecurringCadenceMainOption.value?.value == mRecurringMetadata?.value


    override val enableFullScreen: Boolean
        get() = true

    override fun onGetPeckHeightFullScreen(): Int {
        return ScreenUtils.getScreenHeight(requireContext())
    }

    override fun onViewBindingCreated() {
        binding.apply {
            tvConfirm.onClick {
                (rclDate.layoutManager as? LinearLayoutManager)?.let {
                    // Returns -1 when no row is fully visible, and then confirm does nothing; an
                    // index past the end of the list also gives null.
                    val position = it.findFirstCompletelyVisibleItemPosition()
                    // The centred item sits three rows below the first fully visible one
                    val item = if (position >= 0) listItems.getOrNull(position + 3) else null
                    item?.let { selected -> onConfirmClickListener(selected) }
                }
            }

            // Snapping a row to the centre after each scroll lets confirm find the selection at a
            // fixed offset from the first visible row.
            LinearSnapHelper().attachToRecyclerView(rclDate)
            rclDate.setHasFixedSize(true)
            rclDate.adapter = mAdapter

            ibBack.onClick {
                popBackStack()
            }
        }
    }

    override val layoutResourceId get() = R.layout.fragment_recurring_orders_date_bottom_sheet
}
