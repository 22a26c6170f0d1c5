/*
 * Shows a date picker dialog configured from arguments: an optional title, optional minimum and
 * maximum dates in milliseconds, and a result key. Apply builds a Date from the picked year, month
 * and day, posts it under that key and pops back.
 */
package com.valvirio.android.earn.ui.history

import com.valvirio.R
import com.valvirio.android.BaseDialogFragment
import com.valvirio.android.DateFormatter
import com.valvirio.android.DatePickerDialogBinding
import com.valvirio.android.onClick
import java.util.Date

class DatePickerFragment : BaseDialogFragment<DatePickerDialogBinding>() {

    override fun setupViewModel() {}

    /**
     * A missing key gives an empty string, so the result is still posted under "".
     */
    fun getFromKey() = arguments?.getString("date_picker_from_key") ?: ""

    fun getMinTime(): Long =
        arguments?.getLong("date_picker_min_time") ?: 0L

    fun getMaxTime(): Long =
        arguments?.getLong("date_picker_max_time") ?: 0L

    override val enableDrag2Close get() = false

    override val enableFullScreen get() = false

    override val layoutResourceId get() = R.layout.fragment_date_picker_dialog

    override fun onViewBindingCreated() {
        calculatorPeckHeight()
        arguments?.getString("date_picker_title")?.let {
            setTitle(it)
        }
        if (getMinTime() > 0) {
            binding.datePicker.minDate = getMinTime()
        }
        if (getMaxTime() > 0) {
            binding.datePicker.maxDate = getMaxTime()
        }
        binding.btnApply.onClick {
            val date: Date =
                DateFormatter.toDate(
                    binding.datePicker.year,
                    binding.datePicker.month,
                    binding.datePicker.dayOfMonth
                )
            setNavigationResult(getFromKey(), date)
            popBackStack()
        }
    }

    override val dialogTitleResourceId get(): Int = R.string.select_date_range
}
