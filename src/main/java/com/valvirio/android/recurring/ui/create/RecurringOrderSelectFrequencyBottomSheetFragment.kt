/*
 * Full-screen bottom sheet where the user picks how often a recurring order runs. Each time the
 * shared view model publishes recurring metadata, the sheet turns every cadence into a row with a
 * preselected sub option. It records that sub option's value in the shared frequency map and
 * submits the rows to the adapter. Tapping a row only stages it in tempFrequency and sets the
 * adapter's selectValue, and for non-daily cadences it also opens the date sheet. The shared main
 * and sub options change only when Confirm is pressed.
 */
package com.valvirio.android.recurring.ui.create

import com.valvirio.android.BundleUtils
import com.valvirio.android.ListUtils
import com.valvirio.android.ViewUtils
import com.valvirio.android.recurring.R
import com.valvirio.android.recurring.base.BaseRecurringOrdersBottomDialogFragment
import com.valvirio.android.recurring.databinding.FragmentRecurringOrderSelectFrequencyBinding
import com.valvirio.android.recurring.ui.adapter.RecurringFrequencyData
import com.valvirio.android.recurring.ui.adapter.RecurringFrequencyType
import com.valvirio.android.recurring.ui.adapter.RecurringOrderSelectFrequencyAdapter
import java.util.Calendar

class RecurringOrderSelectFrequencyBottomSheetFragment :
    BaseRecurringOrdersBottomDialogFragment<FragmentRecurringOrderSelectFrequencyBinding>() {

    /**
     * Cadence values matched against each metadata item; any other value becomes a daily row with
     * no sub option.
     */
    companion object {
        private const val VALUE_OF_WEEKLY = 2
        private const val VALUE_OF_TWICE_MONTHLY = 3
        private const val VALUE_OF_MONTHLY = 4
    }

    /**
     * Row staged by the last tap; it stays null until a row is tapped, and in that case Confirm
     * writes nothing.
     */
    private var tempFrequency: RecurringFrequencyData? = null
    override val layoutResourceId: Int
        get() = R.layout.fragment_recurring_order_select_frequency
    override val enableFullScreen: Boolean
        get() = true

    private val mAdapter by lazy {
        RecurringOrderSelectFrequencyAdapter()
    }

    override fun onViewBindingCreated() {
        handleEvents()
        binding.rclSelectFrequency.apply {
            setHasFixedSize(true)
            adapter = mAdapter
        }
        // Every tap moves selectValue to the tapped cadence; weekly, twice monthly and monthly
        // rows also open the date sheet, passing the tapped cadence item under
        // recurring_sub_values.
        mAdapter.addOnActionAdapterListener { data, _, _ ->
            tempFrequency = data
            if (data.type == RecurringFrequencyType.DAILY) {
                mAdapter.selectValue = data.data.cadenceValue
            } else {
                mAdapter.selectValue = data.data.cadenceValue
                navigateTo(
                    R.id.action_recurringOrderSelectFrequencyBottomSheetFragment_to_recurringOrdersDateBottomSheetFragment,
                    BundleUtils.bundleOf(
                        "recurring_sub_values" to data.data,
                    )
                )
            }
        }
    }

    override fun setupViewModel() {
        // Each emission rebuilds the whole row list, so the rows reflect the latest metadata and
        // the current shared selection.
        mShareRecurringOrderViewModel.mRecurringMetadata.observe(viewLifecycleOwner) {
            val arrList = mutableListOf<RecurringFrequencyData>()
            it?.let { list ->
                for (item in list) {
                    val currentValue =
                        mShareRecurringOrderViewModel.mRecurringCadenceMainOption.value?.cadenceValue
                    val frequencyData: RecurringFrequencyData = when (item.cadenceValue) {
                        VALUE_OF_WEEKLY -> {
                            // A cadence that is already the chosen main option keeps its chosen
                            // sub option; any other cadence falls back to a default taken from the
                            // view model.
                            val subOption = if (currentValue != item.cadenceValue) {
                                mShareRecurringOrderViewModel.getDefaultWeekly(item.subOptions)
                            } else {
                                mShareRecurringOrderViewModel.mRecurringCadenceSubOption.value
                            }
                            RecurringFrequencyData(
                                type = RecurringFrequencyType.WEEKLY,
                                data = item,
                                sub = subOption,
                            )
                        }
                        VALUE_OF_TWICE_MONTHLY -> {
                            val subOption = if (currentValue != item.cadenceValue) {
                                item.subOptions?.let { ListUtils.firstOrNull(it) }
                            } else {
                                mShareRecurringOrderViewModel.mRecurringCadenceSubOption.value
                            }
                            RecurringFrequencyData(
                                type = RecurringFrequencyType.TWICE_MONTHLY,
                                data = item,
                                sub = subOption
                            )
                        }
                        VALUE_OF_MONTHLY -> {
                            val subOption = if (currentValue != item.cadenceValue) {
                                // Preselect today's day of month when the options cover it
                                val date = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                                // For example, on day 15 with 31 options this picks options[14];
                                // on day 30 with only 28 options it picks the first option
                                // instead. A null option list gives no sub option.
                                item.subOptions?.let { options ->
                                    if (options.size >= date && date > 0) {
                                        options[date - 1]
                                    } else {
                                        ListUtils.firstOrNull(options)
                                    }
                                }
                            } else {
                                mShareRecurringOrderViewModel.mRecurringCadenceSubOption.value
                            }
                            RecurringFrequencyData(
                                type = RecurringFrequencyType.MONTHLY,
                                data = item,
                                sub = subOption
                            )
                        }
                        else -> {
                            RecurringFrequencyData(
                                type = RecurringFrequencyType.DAILY,
                                data = item,
                                sub = null,
                            )
                        }
                    }
                    // The map gets one entry per cadence, holding the sub option's value or 0 when
                    // there is none, so daily rows always store 0.
                    mShareRecurringOrderViewModel.mRecurringFrequencyMap.put(
                        frequencyData.data.cadenceValue,
                        frequencyData.sub?.value ?: 0
                    )
                    arrList.add(frequencyData)
                }
            }
            mAdapter.submitList(arrList)
            // selectValue follows the shared main option, not the staged tap, and falls back to
            // cadence 1 when no main option is set.
            mAdapter.selectValue =
                mShareRecurringOrderViewModel.mRecurringCadenceMainOption.value?.cadenceValue ?: 1
        }
    }

    private fun handleEvents() {
        with(binding) {
            ViewUtils.setOnClick(ibBack) {
                popBackStack()
            }
            // Confirm copies the staged row's cadence and sub option into the shared view model
            // before closing; Back closes without touching them.
            ViewUtils.setOnClick(btConfirm) {
                tempFrequency?.let {
                    mShareRecurringOrderViewModel.mRecurringCadenceMainOption.value = it.data
                    mShareRecurringOrderViewModel.mRecurringCadenceSubOption.value = it.sub
                }
                popBackStack()
            }
        }
    }
}
