/*
 * Shows the confirmation screen after a recurring order plan is set up. It reads the plan from the
 * fragment arguments and fills a summary sentence whose wording depends on the schedule's
 * frequency type. It also wires two buttons: one to the order list and one back to the wallet. The
 * back press takes the same wallet route. Each time the view binding is created, the shared
 * recurring-order view model is cleared and a Braze custom event is logged.
 */
package com.valvirio.android.recurring.ui.create

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import androidx.core.content.ContextCompat
import com.braze.Braze
import com.valvirio.android.AnalyticsTracker
import com.valvirio.android.AppNavigator
import com.valvirio.android.DrawableSpan
import com.valvirio.android.RecurringOrdersPlan
import com.valvirio.android.braze.BrazeCustomEvent
import com.valvirio.android.hide
import com.valvirio.android.isNullOrZero
import com.valvirio.android.mvvm.AppApplication
import com.valvirio.android.recurring.R
import com.valvirio.android.recurring.base.BaseRecurringOrdersFragment
import com.valvirio.android.recurring.databinding.FragmentRecurringOrdersSuccessBinding
import com.valvirio.android.setImageText
import com.valvirio.android.onClick
import com.valvirio.android.toSpannedText
import java.math.BigDecimal
import java.util.Locale

class RecurringOrdersSuccessFragment :
    BaseRecurringOrdersFragment<FragmentRecurringOrdersSuccessBinding>() {

    /**
     * Lazily read once from the arguments under the "recurring_plan_detail" key; if the arguments
     * or the entry are missing, this is null and no summary text is set.
     */
    private val mRecurringOrdersPlan by lazy {
        arguments?.getParcelable<RecurringOrdersPlan>("recurring_plan_detail")
    }

    override fun setupViewModel() {

    }

    override val layoutResourceId get(): Int = R.layout.fragment_recurring_orders_success

    /**
     * Returning true consumes the back press, so the user goes to the wallet instead of the
     * previous step.
     */
    override fun onCustomBackPresses(): Boolean {
        openSuperWalletScreen()
        return true
    }

    override fun onViewBindingCreated() {
        val binding = binding
        // Clears the shared view model's state as soon as this screen's views are bound.
        mShareRecurringOrderViewModel.clear()

        mRecurringOrdersPlan?.let {
            val formattedGmtTime = getString(R.string.dca_text_time_15_gmt_8)
            // Type 1 picks the daily wording and 2 the weekly wording; every other value, null
            // included, falls through to the monthly wording.
            when (mRecurringOrdersPlan?.schedule?.frequency?.type) {
                VALUE_OF_DAILY -> {
                    binding.tvContent.setImageText(
                        getString(
                            R.string.dca_text_success_summary_daily,
                            it.amount,
                            it.currency?.code ?: "",
                            it.schedule?.frequency?.value
                                ?.lowercase(),
                            formattedGmtTime
                        )
                    )
                }
                // If the weekly schedule has no day name, the summary view is left unset.
                VALUE_OF_WEEKLY -> {
                    val day = it.schedule?.frequency?.day?.name
                    day?.let { dayName ->
                        binding.tvContent.setImageText(getString(
                            R.string.dca_text_success_summary_weekly,
                            it.amount,
                            mRecurringOrdersPlan?.currency?.code ?: "",
                            dayName,
                            formattedGmtTime
                        ))
                    }
                }
                else -> {
                    // Takes only the first comma-separated entry, so a value of "15,30" gives "15"
                    // and a null value gives an empty string.
                    val days = it.schedule?.frequency
                        ?.value
                        ?.split(",")
                        ?.firstOrNull() ?: ""
                    binding.tvContent.setImageText(getString(
                        R.string.dca_text_success_summary_monthly,
                        it.amount,
                        it.currency?.code ?: "",
                        days.lowercase(Locale.ROOT),
                        it.schedule?.frequency?.day?.name ?: "",
                        formattedGmtTime
                    ))
                }
            }
        }

        binding.btOrderDetail.onClick {
            // The list screen is reused by popping back to it when it is in the back stack; when
            // the pop fails, it is navigated to with the main fragment id as the last argument.
            if (!AppNavigator.popBackStack(this, R.id.recurringOrdersListFragment)) {
                AppNavigator.navigate(this,
                    R.id.recurringOrdersListFragment,
                    null,
                    R.id.recurringOrdersMainFragment)
            }
        }

        binding.btBackToWallet.onClick {
            openSuperWalletScreen()
        }

        // Sent on every call to onViewBindingCreated, so recreating the view logs the event again.
        requestBrazeSendCustomSurvey()
    }

    private fun earnedPointUI(point: BigDecimal?) {
        val binding = binding

        if (point.isNullOrZero()) {
            binding.tvRecurringSuccessEarn.hide()
        } else {
            val textMessage = getString(R.string.dca_text_success_earn, "F4ke ${point?.toPlainString()}")
            val spanText = SpannableString(textMessage.toSpannedText())

            // The placeholder text is replaced by the token icon
            val fakeString = "F4ke"
            spanText.indexOf(fakeString).let { startIndex ->

                getDrawableRes(R.drawable.ic_cgc_token_border)?.let { drawable ->
                    drawable.setBounds(0, 0, 60, 60)
                    spanText.setSpan(
                        DrawableSpan(drawable),
                        startIndex,
                        startIndex.plus(fakeString.length),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
                binding.tvRecurringSuccessEarn.setText(spanText)
            }
        }
    }

    private fun openSuperWalletScreen() {
        // Marks the wallet item as selected before asking the screen event view model to return to
        // the wallet.
        AnalyticsTracker.AppConfig.setSelectedItem("ITEM_WALLET")
        screenEventViewModel.backToWallet()
    }

    private fun requestBrazeSendCustomSurvey() {
        Braze.getInstance(AppApplication.appContext).logCustomEvent(BrazeCustomEvent.RECURRING_COMPLETED_SURVEY.eventName)
    }

    private fun getDrawableRes(value: Int): Drawable? =
        ContextCompat.getDrawable(requireContext(), value)

    companion object {
        // Compared against the schedule frequency type in the summary branch.
        private const val VALUE_OF_DAILY = 1
        private const val VALUE_OF_WEEKLY = 2
    }
}
