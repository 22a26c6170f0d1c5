package com.valvirio.android.recurring.ui.dialog

import com.valvirio.android.mvvm.view.dialog.base.BaseBindingDialogFragment
import com.valvirio.android.onClick
import com.valvirio.android.recurring.R
import com.valvirio.android.recurring.databinding.DialogRecurringOrdersCutOffTimeBinding

/**
 * Destination `recurringOrdersCutOffTimeDialog`: tells the user that recurring buys are paused
 * around the daily order time, when the form, the confirm screen or a plan's detail meets it.
 */
class RecurringOrdersCutOffTimeDialog : BaseBindingDialogFragment<DialogRecurringOrdersCutOffTimeBinding>() {

    override val layoutResourceId: Int get() = R.layout.dialog_recurring_orders_cut_off_time

    override fun onViewBindingCreated() {
        binding.tvGotIt.onClick { dismiss() }
    }

    override fun setupViewModel() {}
}
