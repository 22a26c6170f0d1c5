/*
 * Shows one recurring-order plan, taken from the fragment arguments, and lets the user pause,
 * resume or remove it. Each action first locks all three controls, shows its own spinner and
 * recolors the labels. It then asks the view model to do the work. Results come back through
 * LiveData observed in setupViewModel, which restores the controls, updates the active flag, posts
 * an analytics event and shows a message, or leaves the screen after a delete. The plan stored in
 * the view model is the single source for both the screen and the analytics events, so it must be
 * set before any action runs.
 */
package com.valvirio.android.recurring.ui.detail

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.annotation.ColorRes
import com.valvirio.R as appR
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.ConfirmDialog
import com.valvirio.android.DecimalUtils
import com.valvirio.android.EventBus
import com.valvirio.android.MessageDialogHelper
import com.valvirio.android.AppNavigator
import com.valvirio.android.PlanCancelledEvent
import com.valvirio.android.PlanPausedEvent
import com.valvirio.android.PlanResumedEvent
import com.valvirio.android.TradeAnalyticsEvent
import com.valvirio.android.disable
import com.valvirio.android.enable
import com.valvirio.android.onClick
import com.valvirio.android.hide
import com.valvirio.android.show
import com.valvirio.android.recurring.R
import com.valvirio.android.recurring.data.RecurringOrdersCode
import com.valvirio.android.recurring.databinding.FragmentRecurringOrdersDetailBinding
import com.valvirio.android.recurring.viewmodel.RecurringOrdersDetailViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@SuppressLint("ResourceType")
class RecurringOrdersDetailFragment : BaseBindingFragment<FragmentRecurringOrdersDetailBinding>() {

    override var isPaddingTopStatusBar: Boolean = true

    /**
     * Resolved lazily through Koin and scoped to this fragment's ViewModelStore, so it survives
     * configuration changes along with the plan it holds.
     */
    private val mViewModel: RecurringOrdersDetailViewModel by viewModel()

    /**
     * Only blocks input so that a second request cannot start while one is running; it leaves
     * spinners and label colors for the caller to set.
     */
    private fun disable() {
        this.binding.apply {
            llPause.disable()
            llRemove.disable()
            llResume.disable()
        }
    }

    /**
     * Returns the screen to its idle state: all controls enabled, every spinner hidden and the
     * default label colors. It runs on first setup, when a dialog is cancelled, after a status
     * result and on most errors, so each of those paths clears whatever busy state an action set.
     */
    private fun enableController() {
        this.binding.apply {
            llPause.enable()
            llRemove.enable()
            llResume.enable()
            // hide progress bars
            pbPause.hide()
            pbRemove.hide()
            pbResume.hide()
            // text color
            setTextColor(tvResume, appR.color.submit_button_enable_text_color)
            setTextColor(tvPause, appR.color.cancel_button_enable_text_color)
            setTextColor(tvRemove, appR.color.shuttle_gray)
        }
    }

    /**
     * The cut-off-time code is handled only by opening its dialog, and the base handler is
     * skipped. Any other code restores the controls first, then passes to the base class.
     */
    override fun onError(code: Int, error: String) {
        if (code == RecurringOrdersCode.CUT_OFF_TIME.errorCode) {
            AppNavigator.navigate(
                this,
                R.id.recurringOrdersCutOffTimeDialog
            )
        } else {
            enableController()
            super.onError(code, error)
        }
    }

    override val layoutResourceId get(): Int = R.layout.fragment_recurring_orders_detail

    /**
     * The plan must be in the view model before handleEvents wires the buttons, because the
     * analytics senders read it from there. If the argument is missing, both the plan and
     * mActiveUI stay null.
     */
    override fun onViewBindingCreated() {
        binding.apply {
            viewModel = mViewModel
            mViewModel.mRecurringOrdersPlan.value =
                arguments?.getParcelable("recurring_plan_detail")
            mViewModel.mActiveUI.value = mViewModel.mRecurringOrdersPlan.value?.isActive
        }
        handleEvents()
    }

    override fun setupViewModel() {
        mViewModel.apply {
            observeDefaultError(mViewModel)
            // Fires after updateStatusPlan completes. true posts the resumed event and the
            // reactivated message, and false posts the paused event and the paused message. Only
            // the paused message is given the root view as snackBarView.
            mUpdateStatusPlanResult.observe(viewLifecycleOwner) { isActive ->
                enableController()
                mViewModel.mActiveUI.value = isActive
                if (isActive == true) {
                    sendRecurringOrderResumed()
                } else {
                    sendRecurringOrderPaused()
                }
                if (isActive == false) {
                    val message =
                        getString(R.string.dca_message_your_recurring_order_paused)
                    MessageDialogHelper.show(
                        fragment = this@RecurringOrdersDetailFragment,
                        message = message,
                        isDismiss = true,
                        snackBarView = binding.root
                    )
                } else {
                    MessageDialogHelper.show(
                        fragment = this@RecurringOrdersDetailFragment,
                        message = getString(R.string.dca_message_your_recurring_order_reactivated),
                        isDismiss = true
                    )
                }
            }
            // Controls are not restored here because the screen is left at once. The "TRIGGER"
            // result lets the previous screen react to the removal.
            mDeletePlanResult.observe(viewLifecycleOwner) {
                setNavigationResult("TRIGGER", true)
                popBackStack()
            }
        }
    }

    private fun handleEvents() {
        binding.apply {
            ibBack.onClick {
                popBackStack()
            }
            // Sets the initial idle state before any click can happen.
            enableController()
            // Pause needs confirmation; cancelling just restores the controls. Confirming
            // highlights the pause label with text_content, greys the other two labels and
            // requests isActive = false.
            llPause.onClick {
                showDialog(
                    mTitle = getString(R.string.dca_text_pause_recurring_buy_order),
                    mMessage = getString(R.string.dca_message_pause_recurring_buy_order),
                    mPositiveTitle = getString(R.string.dca_btn_pause),
                    mClickNegativeButton = { enableController() },
                    mClickPositiveButton = {
                        disable()
                        pbPause.show()
                        // disable text
                        setTextColor(tvResume, appR.color.submit_button_disable_text_color)
                        setTextColor(tvPause, appR.color.text_content)
                        setTextColor(tvRemove, appR.color.submit_button_disable_text_color)
                        mViewModel.updateStatusPlan(isActive = false)
                    }
                )
            }
            // Remove is confirmed the same way. The cancelled event is posted right after
            // deletePlan is requested, not when mDeletePlanResult arrives.
            llRemove.onClick {
                showDialog(
                    mTitle = getString(R.string.dca_text_remove_recurring_buy_order),
                    mMessage = getString(R.string.dca_message_remove_recurring_buy_order),
                    mPositiveTitle = getString(appR.string.remove),
                    mClickNegativeButton = { enableController() },
                    mClickPositiveButton = {
                        disable()
                        pbRemove.show()
                        // disable text
                        setTextColor(tvResume, appR.color.submit_button_disable_text_color)
                        setTextColor(tvPause, appR.color.submit_button_disable_text_color)
                        setTextColor(tvRemove, appR.color.text_content)
                        mViewModel.deletePlan()
                        sendRecurringOrderCancelled()
                    }
                )
            }
            // Resume runs without a confirmation dialog. The qualified binding here is the same
            // object that apply already exposes.
            llResume.onClick {
                disable()
                pbResume.show()
                // disable text
                setTextColor(
                    this@RecurringOrdersDetailFragment.binding.tvResume,
                    appR.color.text_content
                )
                setTextColor(
                    this@RecurringOrdersDetailFragment.binding.tvPause,
                    appR.color.submit_button_disable_text_color
                )
                setTextColor(
                    this@RecurringOrdersDetailFragment.binding.tvRemove,
                    appR.color.submit_button_disable_text_color
                )
                mViewModel.updateStatusPlan(isActive = true)
            }
        }
    }

    /**
     * Sends the analytics event for a cancelled plan
     *
     */

    private fun sendRecurringOrderCancelled() {

        // Any exception while reading the plan or building the event is swallowed, and
        // return@runCatching skips the event entirely when no plan is set.
        runCatching {
            val plan = mViewModel.mRecurringOrdersPlan.value ?: return@runCatching
            // Splitting a non-null string always yields at least one element, so the emptiness
            // check below only rejects a null schedule. An empty value gives schedule = "".
            val scheduleFrequency =
                plan.recurringSchedule?.schedule?.value?.split(",")

            var day = ""
            var date = ""
            var month = ""
            var schedule = ""

            if (!scheduleFrequency.isNullOrEmpty()) {
                // The first element is used untrimmed, and the second, trimmed, goes into exactly
                // one of day, date or month by frequencyType. For example, a value "A, B" with
                // type 3 gives schedule "A" and date "B". Other types leave all three empty, and
                // elements after the second are ignored.
                schedule = scheduleFrequency.firstOrNull() ?: ""

                if (scheduleFrequency.size > 1) {
                    val rawValues = scheduleFrequency.getOrNull(1) ?: ""

                    when (plan.recurringSchedule?.frequencyType) {
                        2 -> day = rawValues.trim()
                        3 -> date = rawValues.trim()
                        4 -> month = rawValues.trim()
                    }
                }
            }
            // The plan's currency code fills both currencyCode and transactionCurrencyCode, while
            // currencyId comes from TradeStrings rather than the plan. Missing names and codes
            // become "", a non-numeric orderCount becomes 0 and a non-numeric thresholdPercent
            // becomes 0f.
            EventBus.post(
                PlanCancelledEvent(
                    currencyId = TradeAnalyticsEvent.TradeStrings.getCurrencyId(),
                    currencyName = plan.currency?.name ?: "",
                    currencyCode = plan.currency?.code ?: "",
                    transactionAmount = DecimalUtils.parseDecimal(plan.amount),
                    transactionCurrencyCode = plan.currency?.code ?: "",
                    transactionFeeAmount = DecimalUtils.parseDecimal(plan.feeAmount),
                    schedule = schedule,
                    day = day,
                    date = date,
                    month = month,
                    frequency = plan.recurringSchedule?.frequencyName ?: "",
                    orderCount = plan.orderCount?.toIntOrNull() ?: 0,
                    thresholdAmount = DecimalUtils.parseDecimal(plan.thresholdAmount),
                    thresholdPercent = plan.thresholdPercent?.toFloatOrNull() ?: 0f,
                    tradeStatus = getString(R.string.dca_text_cancelled)
                )
            )
        }
    }

    /**
     * Sends the analytics event for a paused plan
     *
     */

    private fun sendRecurringOrderPaused() {

        // Same extraction as the cancelled event; only the event type and the tradeStatus string
        // differ.
        runCatching {
            val plan = mViewModel.mRecurringOrdersPlan.value ?: return@runCatching
            val scheduleFrequency =
                plan.recurringSchedule?.schedule?.value?.split(",")

            var day = ""
            var schedule = ""
            var month = ""
            var date = ""

            if (!scheduleFrequency.isNullOrEmpty()) {
                schedule = scheduleFrequency.firstOrNull() ?: ""
                if (scheduleFrequency.size > 1) {
                    val rawValues = scheduleFrequency.getOrNull(1) ?: ""
                    when (plan.recurringSchedule?.frequencyType) {
                        2 -> day = rawValues.trim()
                        3 -> date = rawValues.trim()
                        4 -> month = rawValues.trim()
                    }
                }
            }

            EventBus.post(
                PlanPausedEvent(
                    currencyId = TradeAnalyticsEvent.TradeStrings.getCurrencyId(),
                    currencyName = plan.currency?.name ?: "",
                    currencyCode = plan.currency?.code ?: "",
                    transactionAmount = DecimalUtils.parseDecimal(plan.amount),
                    transactionCurrencyCode = plan.currency?.code ?: "",
                    transactionFeeAmount = DecimalUtils.parseDecimal(plan.feeAmount),
                    schedule = schedule,
                    day = day,
                    date = date,
                    month = month,
                    frequency = plan.recurringSchedule?.frequencyName ?: "",
                    orderCount = plan.orderCount?.toIntOrNull() ?: 0,
                    thresholdAmount = DecimalUtils.parseDecimal(plan.thresholdAmount),
                    thresholdPercent = plan.thresholdPercent?.toFloatOrNull() ?: 0f,
                    tradeStatus = getString(R.string.dca_text_paused)
                )
            )
        }
    }

    /**
     * Sends the analytics event for a resumed plan
     *
     */

    private fun sendRecurringOrderResumed() {
        // Unlike the other two senders, this body is not wrapped in runCatching, so an exception
        // here propagates out of the status observer that calls it.
        val plan = mViewModel.mRecurringOrdersPlan.value ?: return
        val scheduleFrequency =
            plan.recurringSchedule?.schedule?.value?.split(",")

        var day = ""
        var month = ""
        var date = ""
        var schedule = ""

        // Same schedule rules as the other senders: first element untrimmed, second trimmed and
        // routed by frequencyType 2, 3 or 4.
        if (!scheduleFrequency.isNullOrEmpty()) {
            schedule = scheduleFrequency.firstOrNull() ?: ""

            if (scheduleFrequency.size > 1) {
                val rawValues = scheduleFrequency.getOrNull(1) ?: ""
                when (plan.recurringSchedule?.frequencyType) {
                    2 -> day = rawValues.trim()
                    3 -> date = rawValues.trim()
                    4 -> month = rawValues.trim()
                }
            }
        }

        EventBus.post(
            PlanResumedEvent(
                currencyId = TradeAnalyticsEvent.TradeStrings.getCurrencyId(),
                currencyName = plan.currency?.name ?: "",
                currencyCode = plan.currency?.code ?: "",
                transactionAmount = DecimalUtils.parseDecimal(plan.amount),
                transactionCurrencyCode = plan.currency?.code ?: "",
                transactionFeeAmount = DecimalUtils.parseDecimal(plan.feeAmount),
                schedule = schedule,
                day = day,
                date = date,
                month = month,
                frequency = plan.recurringSchedule?.frequencyName ?: "",
                orderCount = plan.orderCount?.toIntOrNull() ?: 0,
                thresholdAmount = DecimalUtils.parseDecimal(plan.thresholdAmount),
                thresholdPercent = plan.thresholdPercent?.toFloatOrNull() ?: 0f,
                tradeStatus = getString(R.string.dca_text_resumed)
            )
        )
    }

    private fun showDialog(
        mTitle: String,
        mMessage: String,
        mPositiveTitle: String,
        mClickNegativeButton: () -> Unit,
        mClickPositiveButton: () -> Unit
    ) {
        // When the fragment is detached, no dialog is shown and neither callback runs, so the
        // controls keep their current state.
        val context = context ?: return
        // Both buttons dismiss with state loss allowed before running their callback. Because the
        // dialog is dismissible, closing it any other way runs neither callback. Controls are only
        // locked by the positive callback, so they are still enabled in that case.
        ConfirmDialog.build {
            setTitle(mTitle)
            setMessage(mMessage)
            setNegativeText(context.getString(appR.string.cancel))
            setOnNegativeClick {
                dismissAllowingStateLoss()
                mClickNegativeButton()
            }
            setPositiveText(mPositiveTitle)
            setOnPositiveClick {
                dismissAllowingStateLoss()
                mClickPositiveButton()
            }
            setDismissible(true)
        }.show(childFragmentManager, "SimpleFragmentDialog")
    }

    /**
     * Resolves the color against the fragment's resources with no theme applied. It needs the
     * fragment to be attached, since Fragment.getResources requires a context.
     */
    private fun setTextColor(textView: TextView, @ColorRes resId: Int) {
        textView.setTextColor(resources.getColor(resId))
    }
}
