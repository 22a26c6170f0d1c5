/*
 * Confirmation screen for a recurring buy plan. A parcelled model from the arguments seeds the
 * view model, and the confirm button creates the plan only after the policy checkbox is ticked.
 * When the plan response arrives, two trade events go to the EventBus, then the screen navigates
 * to the success screen with the response attached. A cut-off error code opens a dedicated dialog,
 * and other errors fall back to the base handler.
 */
package com.valvirio.android.recurring.ui.create

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.valvirio.android.EventBus
import com.valvirio.android.AppNavigator
import com.valvirio.android.ScreenLifecycleCallbacks
import com.valvirio.android.TradeOrderConfirmedEvent
import com.valvirio.android.TradeOrderPlacedEvent
import com.valvirio.android.TradeStrings
import com.valvirio.android.hide
import com.valvirio.android.recurring.R
import com.valvirio.android.recurring.base.BaseRecurringOrdersFragment
import com.valvirio.android.recurring.data.RecurringConfirmModel
import com.valvirio.android.recurring.data.RecurringOrdersCode
import com.valvirio.android.recurring.databinding.FragmentRecurringOrdersConfirmBinding
import com.valvirio.android.recurring.viewmodel.RecurringOrdersConfirmViewModel
import com.valvirio.android.onClick
import com.valvirio.android.show
import com.valvirio.android.toPriceValue
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.math.BigDecimal

class RecurringOrdersConfirmFragment : BaseRecurringOrdersFragment<FragmentRecurringOrdersConfirmBinding>(), ScreenLifecycleCallbacks {

    private val mViewModel: RecurringOrdersConfirmViewModel by viewModel()

    override val layoutResourceId get(): Int = R.layout.fragment_recurring_orders_confirm

    override fun onViewBindingCreated() {
        binding?.let { binding ->
            binding.viewModel = mViewModel
            // With no arguments or no "recurring_confirm" parcel, the view model's model stays
            // unset and the title keeps its layout text; later the event code then posts nothing.
            arguments?.let { arg ->
                val model: RecurringConfirmModel? =
                    arg.getParcelable("recurring_confirm")
                if (model != null) {
                    mViewModel.mRecurringConfirmModel.value = model
                    // A null base currency puts an empty symbol into the title rather than
                    // failing.
                    binding.tvConfirmOrderTitle.text = getString(R.string.dca_text_confirm_crypto_order_with_coin, model.base?.symbol() ?: "")
                }
            }

            // The link in the policy text opens the service agreement page in a web view bottom
            // sheet, using the agreement string as its title.
            binding.txtPolicyConfirm.setTextViewHTML(context?.getString(com.valvirio.R.string.general_valvirio_internal_support) ?: "", getContext()?.getString(R.string.dca_text_confirm_read).orEmpty()) { _, _ ->
                val title = getString(R.string.dca_text_recurring_buy_service_agreement)

                navigateToBaseInfoBottomWithWebiewFragment(title, getString(R.string.dca_text_term_condition_url), true)
            }

            // The checkbox gates the request: if it is unticked, only the error text appears and
            // no plan is created.
            binding.btConfirm.onClick {
                if (!binding.cbPolicyConfirm.isChecked)
                    binding.txtRecoveryPolicyError.show()
                else
                    mViewModel.createPlan()
            }

            // Ticking the box hides the error. Unticking does not show it again; it reappears only
            // on the next confirm tap.
            binding.cbPolicyConfirm.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    binding.txtRecoveryPolicyError.hide()
                }
            }

            binding.ibBack.onClick {
                popBackStack()
            }
        }
    }

    /**
     * Only the cut-off code is intercepted here, so that case shows its dialog instead of the
     * default error display.
     */
    override fun onError(code: Int, error: String) {
        if (code == RecurringOrdersCode.CUT_OFF_TIME.errorCode) {
            AppNavigator.navigate(this, R.id.recurringOrdersCutOffTimeDialog)
        } else {
            super.onError(code, error)
        }
    }

    override fun setupViewModel() {
        observeDefaultError(mViewModel)

        // The events are posted before navigating, while this fragment and its view model model
        // are still current. The response object itself is passed to the success screen as the
        // plan detail.
        mViewModel.mRecurringOrderResponse.observeEvent(viewLifecycleOwner, Observer {
            sendTradeOrderPlacedEvent(it.fiatAmount())

            AppNavigator.navigate(
                this,
                R.id.action_recurringOrdersConfirmFragment_to_recurringOrdersSuccessFragment,
                bundleOf("recurring_plan_detail" to it)
            )
        })
    }

    private fun sendTradeOrderPlacedEvent(fiatAmount: BigDecimal) {
        // runCatching swallows any exception from building or posting the events, so the observer
        // still reaches the navigation call.
        kotlin.runCatching {
            mViewModel.mRecurringConfirmModel.value?.let { model ->
                val labelArray = model.label.split(",")
                val time = if (labelArray.isNotEmpty()) labelArray.firstOrNull() ?: "" else ""
                var week = if (labelArray.size > 1) {
                    when (model.frequency) {
                        2 -> labelArray.getOrNull(1)?.trim() ?: ""
                        else -> ""
                    }
                } else {
                    ""
                }
                // Only frequency 3 fills month from the trimmed second label segment. A label
                // without a comma leaves all three period fields empty.
                var month = if (labelArray.size > 1) {
                    when (model.frequency) {
                        3 -> labelArray.getOrNull(1)?.trim() ?: ""
                        else -> ""
                    }
                } else {
                    ""
                }
                // Only frequency 4 fills bimonth, so at most one of week, month and bimonth is
                // non-empty.
                var bimonth = if (labelArray.size > 1) {
                    when (model.frequency) {
                        4 -> labelArray.getOrNull(1)?.trim() ?: ""
                        else -> ""
                    }
                } else {
                    ""
                }

                // tradePair and timeInForce are sent empty and leverage is zero. The counter
                // symbol serves as both counterCurrency and currency.
                val tradeOrderPlacedEvent = TradeOrderPlacedEvent(
                    event_type = TradeStrings.eventType,
                    orderType = TradeStrings.orderType,
                    baseCurrency = model.base?.symbol() ?: "",
                    counterCurrency = model.counter?.symbol() ?: "",
                    quantity = model.amount,
                    currency = model.counter?.symbol() ?: "",
                    price = fiatAmount.toPriceValue(),
                    timeInForce = "",
                    tradingPlatformType = TradeStrings.tradingPlatformType,
                    tradePair = "",
                    leverage = BigDecimal.ZERO,
                    estimatePriceValue = model.estimatePriceValue,
                    investTime = time,
                    week = week,
                    month = month,
                    bimonth = bimonth,
                )

                EventBus.post(tradeOrderPlacedEvent)

                // The confirmed event repeats the placed event's currency, amount, price and
                // schedule fields, so both describe the same plan.
                val event = TradeOrderConfirmedEvent(
                    event_type = TradeStrings.eventType,
                    baseCurrency = model.base?.symbol() ?: "",
                    counterCurrency = model.counter?.symbol() ?: "",
                    quantity = model.amount,
                    currency = model.counter?.symbol() ?: "",
                    price = fiatAmount.toPriceValue(),
                    investTime = time,
                    week = week,
                    month = month,
                    bimonth = bimonth,
                )
                EventBus.post(event)
            }
        }
    }
}
