/*
 * Shows a full-screen list of time options for filtering earn history and delivers the chosen
 * value either into a temporary filter passed in by the caller or into the shared view model. On
 * creation it reads the optional filter from arguments, splits its time into from and to strings,
 * and builds five options, marking the one that matches the current value. Tapping a preset
 * applies it and closes the dialog. Tapping the custom range row only marks that row. Its from and
 * to rows open a date picker whose answers return through navigation results, and
 * onDateRangeSelected applies the finished range.
 */
package com.valvirio.android.earn.ui.history

import androidx.core.os.bundleOf
import com.valvirio.android.BaseDialogFragment
import com.valvirio.android.DateFormatter
import com.valvirio.android.DateRangeListener
import com.valvirio.android.EarnDurationResult
import com.valvirio.android.EarnFilter
import com.valvirio.android.EarnHistoryViewModel
import com.valvirio.android.EarnLayoutEarnHistorySelectTimeBinding
import com.valvirio.android.EarnSelectTimeFilterAdapter
import com.valvirio.android.data.remote.response.earn.EarnDurationType
import com.valvirio.android.data.remote.response.earn.FilterType
import com.valvirio.earn.R
import org.koin.androidx.navigation.koinNavGraphViewModel
import java.util.Date
import com.valvirio.R as appR

class EarnHistoryFilterSelectTimeDialogFragment : BaseDialogFragment<EarnLayoutEarnHistorySelectTimeBinding>(),
    DateRangeListener {

    /**
     * Both hold "MMM dd, yyyy" strings and bound each other's picker: timeTo gives the latest date
     * the from picker allows, and timeFrom gives the earliest date the to picker allows.
     */
    private var timeFrom: String? = null
    private var timeTo: String? = null

    private var tempFilter: EarnFilter? = null
    private var hasTempFilter: Boolean = false
    private var isRangeSelected: Boolean = false

    private val adapter by lazy { EarnSelectTimeFilterAdapter() }
    private val itemList by lazy { arrayListOf<EarnDurationResult>() }

    private val viewModel: EarnHistoryViewModel by koinNavGraphViewModel(appR.id.earn_history_graph)

    override val layoutResourceId: Int
        get() = R.layout.layout_earn_history_select_time
    override val dialogTitleResourceId: Int
        get() = appR.string.history_popup_time
    override val enableFullScreen: Boolean
        get() = true
    override val enableDrag2Close: Boolean
        get() = false

    override fun onViewBindingCreated() {
        tempFilter = arguments?.getParcelable<EarnFilter>("earn_history_filter_temp")
        hasTempFilter = tempFilter != null
        if (tempFilter == null) tempFilter = EarnFilter(
            time = viewModel.selectedTime.value,
        )
        // A range value "A - B" gives timeFrom "A" and timeTo "B"; a preset name with no hyphen
        // puts the same string in both.
        tempFilter?.time?.split("-")?.let { times ->
            timeFrom = times.first().trim()
            timeTo = times.last().trim()
        }

        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = adapter
        adapter.listener = this
        // The RANGES row stays open so dates can be picked; any other row sends its display name
        // as the time value and closes the dialog.
        adapter.addOnActionAdapterListener { data, _, _ ->
            if (data.type == EarnDurationType.RANGES) {
                isRangeSelected = true
                resetRangeSelection()
                // Items are changed in place, so the list is handed back to the adapter to redraw
                // the new selection.
                adapter.setItems(itemList)
            } else {
                isRangeSelected = false
                applySelectedTime(data.name)
            }
        }

        initTimeOptions()
        adapter.setItems(itemList)
    }

    override fun setupViewModel() {
        // A null date is ignored. A picked date moves the selection to the range row if it was not
        // already chosen, then fills that row's date text.
        getNavigationResult<Date?>("earn_history_filter_time_from") { timeFromVal ->
            if (timeFromVal != null) {
                val fromVal: String =
                    DateFormatter.format("MMM dd, yyyy", timeFromVal)
                timeFrom = fromVal
                if (isRangeSelected.not()) {
                    resetRangeSelection()
                }
                val item = itemList.firstOrNull { it.type == EarnDurationType.RANGES }
                item?.fromDate = fromVal
                adapter.setItems(itemList)
            }
        }

        getNavigationResult<Date?>("earn_history_filter_time_to") { timeToVal ->
            if (timeToVal != null) {
                val toVal: String =
                    DateFormatter.format("MMM dd, yyyy", timeToVal)
                timeTo = toVal
                if (isRangeSelected.not()) {
                    resetRangeSelection()
                }
                val item = itemList.firstOrNull { it.type == EarnDurationType.RANGES }
                item?.toDate = toVal
                adapter.setItems(itemList)
            }
        }
    }

    override fun onDateRangeSelected(rangeDateString: String) {
        applySelectedTime(rangeDateString)
    }

    override fun onCloseClickEvent() {
        popBackStack()
    }

    override fun onTouchOutSide() {
        popBackStack()
    }

    fun initTimeOptions() {
        itemList.addAll(
            listOf(
                EarnDurationResult(
                    name = getString(appR.string.general_text_all_time),
                    type = EarnDurationType.ITEM,
                ),
                EarnDurationResult(
                    name = getString(appR.string.last_7_days),
                    type = EarnDurationType.ITEM,
                ),
                EarnDurationResult(
                    name = getString(appR.string.last_15_days),
                    type = EarnDurationType.ITEM,
                ),
                EarnDurationResult(
                    name = getString(appR.string.last_30_days),
                    type = EarnDurationType.ITEM,
                ),
                EarnDurationResult(
                    name = getString(appR.string.general_popup_custom_time_range),
                    type = EarnDurationType.RANGES,
                ),
            ),
        )

        val hasTemp = tempFilter?.time.isNullOrEmpty().not()
        if (hasTemp) {
            // Presets are matched by exact display text, so the stored time must equal the
            // localized string.
            val currentItem = itemList.find { tempFilter?.time == it.name }
            if (currentItem != null) {
                currentItem.isSelected = true
            } else {
                // Not a preset option: the value is a custom "from - to" range
                val temp = tempFilter?.time
                var isSet = false
                if (temp != null) {
                    // Any value that is not a preset name is read as "from - to". The first and
                    // last pieces fill the range row, so "A - B" shows A and B.
                    val arr = temp.split("-")
                    itemList.last().fromDate = arr.first().trim()
                    itemList.last().toDate = arr.last().trim()
                    itemList.last().isSelected = true
                    isSet = true
                }
                if (!isSet) {
                    itemList.first().isSelected = true
                }
            }
        } else {
            itemList.first().isSelected = true
        }
    }

    /**
     * Leaves only the custom range row selected and clears every preset.
     */
    fun resetRangeSelection() {
        itemList.forEach {
            it.isSelected = it.type == EarnDurationType.RANGES
        }
    }

    /**
     * With a caller-supplied filter, this sets its time, resets filterType to ALL and returns the
     * whole filter under the temp key. Otherwise it writes the view model and sends false under
     * the selected key. Both paths then close the dialog.
     */
    fun applySelectedTime(timeSelected: String) {
        if (hasTempFilter) {
            tempFilter?.time = timeSelected
            tempFilter?.filterType = FilterType.ALL
            setNavigationResult("earn_history_filter_temp", tempFilter)
        } else {
            viewModel.selectedTime.value = timeSelected
            setNavigationResult("earn_history_filter_selected", false)
        }
        popBackStack()
    }

    override fun onFromDateClick() {
        // The current to-date, in epoch millis, caps the from picker; if parsing yields null, the
        // bundle carries null.
        val maxTimeFrom = DateFormatter.toDate("MMM dd, yyyy", timeTo)
        navigateTo(
            appR.id.action_earnHistoryFilterSelectTimeDialogFragment_to_datePickerFragment,
            bundleOf(
                "date_picker_from_key" to "earn_history_filter_time_from",
                "date_picker_max_time" to maxTimeFrom?.time,
            ),
        )
    }

    override fun onToDateClick() {
        // Mirrors onFromDateClick: the current from-date sets the earliest day the to picker
        // allows.
        val minTimeTo = DateFormatter.toDate("MMM dd, yyyy", timeFrom)
        navigateTo(
            appR.id.action_earnHistoryFilterSelectTimeDialogFragment_to_datePickerFragment,
            bundleOf(
                "date_picker_from_key" to "earn_history_filter_time_to",
                "date_picker_min_time" to minTimeTo?.time,
            ),
        )
    }
}
