/*
 * Shows one trade's details in a full-screen dialog, filled from either of two fragment arguments:
 * a TradingHistory, or a TradeOrderDetail that TradeOrderMapper turns into a TradingHistory. Both
 * paths end in bindTradingHistory, which sets the binding's tradingHistory and then fills the
 * payment-method, status and fee views. isOrderDetailLoaded records whether the order-detail path
 * succeeded, and the points-earned click handler checks it. Tapping the order ID copies the bound
 * history's displayOrderId.
 */
package com.valvirio.android.history.ui.trading

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import com.valvirio.android.BaseDialogFragment
import com.valvirio.android.BundleFactory
import com.valvirio.android.ClipboardHelper
import androidx.core.content.ContextCompat
import com.valvirio.android.FragmentTradingDetailsBinding
import androidx.navigation.fragment.NavHostFragment
import com.valvirio.android.AppNavigator
import com.valvirio.android.PaymentInfo
import com.valvirio.android.StatusColorMapper
import com.valvirio.android.TradeOrderDetail
import com.valvirio.android.TradeOrderMapper
import com.valvirio.android.TradeOrderParams
import com.valvirio.android.TradingHistory
import com.valvirio.android.bindImageToPaymentIcon
import com.valvirio.android.copyToClipboard
import com.valvirio.android.history.model.PaymentMethod
import com.valvirio.android.navigateBack
import com.valvirio.android.onClick

@SuppressLint("SetTextI18n")
class TradingDetailsFragment : BaseDialogFragment<FragmentTradingDetailsBinding>() {

    companion object {
        /**
         * Stores the history under "KEY_TRADING_DETAILS", the same key onViewBindingCreated reads;
         * the "trade_order_detail" argument is not built here.
         */
        fun buildArguments(tradingHistory: TradingHistory) = BundleFactory.of(
            "KEY_TRADING_DETAILS" to tradingHistory
        )
    }

    /**
     * Stays empty until an argument supplies an ID; if both arguments are present, the order
     * detail's ID wins because it is read second.
     */
    private var orderId: String = ""
    /**
     * Becomes true only when the mapper returns a non-null history.
     */
    private var isOrderDetailLoaded = false

    override val layoutResourceId: Int
        get() = com.valvirio.history.R.layout.fragment_trading_details
    override val enableFullScreen: Boolean
        get() = true

    override fun setupViewModel() {
        // No view model to set up.
    }

    override fun onViewBindingCreated() {
        // If both arguments exist, both get bound in turn and the second overwrites the views the
        // first set.
        arguments?.getParcelable<TradingHistory>("KEY_TRADING_DETAILS")?.let {
            orderId = it.id
            bindTradingHistory(it)
        }
        arguments?.getParcelable<TradeOrderDetail>("trade_order_detail")?.let {
            orderId = it.id.orEmpty()
            // Set on the parcelled object before mapping, so TradeOrderMapper sees cancellation
            // enabled.
            it.enableCancellation = true
            val orderParams = TradeOrderParams(it, orderId)
            // When the mapper returns null, nothing is bound and the flag stays false, so the
            // points-earned tap still opens the referral screen.
            TradeOrderMapper().map(orderParams)?.let { history ->
                isOrderDetailLoaded = true
                bindTradingHistory(history)
            }
        }
        // Referral screen opens only for history entries, not for order details.
        binding.viewPointsEarned.onClick {
            if (!isOrderDetailLoaded) {
                navigateToReferral()
            }
        }
        binding.tvOrderId.onClick {
            // Reads the value from binding.tradingHistory, which bindTradingHistory sets; if no
            // history was bound it copies an empty string.
            copyToClipboard(
                getString(com.valvirio.R.string.order_id),
                binding.tradingHistory?.displayOrderId.orEmpty()
            )
        }
    }

    override fun onCloseClickEvent() {
        NavHostFragment.findNavController(this).navigateBack()
    }

    override val dialogTitleResourceId get(): Int = com.valvirio.R.string.history_text_transaction_details

    private fun navigateToReferral() {
        AppNavigator.navigate(this,
            com.valvirio.R.id.referralFragmentK, BundleFactory.of("OPEN_FROM_ACCOUNT" to 1))
    }

    private fun bindTradingHistory(tradingHistory: TradingHistory) {
        // Set first so the layout's bindings and the order-ID copy handler both read this history.
        binding.tradingHistory = tradingHistory
        bindPaymentMethod(tradingHistory.paymentInfo)
        bindAmounts(tradingHistory)
    }

    private fun bindAmounts(tradingHistory: TradingHistory) {
        binding.tvBuyingCrypto.text = tradingHistory.statusText
        binding.tvBuyingCrypto.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                StatusColorMapper.textColorRes(tradingHistory.status)
            )
        )
        // Tints the status label's background with the colour StatusColorMapper picks for the same
        // status as the text colour.
        binding.tvBuyingCrypto.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                requireContext(),
                StatusColorMapper.backgroundColorRes(tradingHistory.status)
            )
        )

        val feeDetail = tradingHistory.feeDetail

        // A percent-off promotion gives the formatted percent label, e.g. discountPercent 10 goes
        // into trade_text_promotion_percent_off; any other case, including no promotion, gives the
        // plain promotion label.
        binding.tvPromotionLabel.text =
            if (feeDetail.promotion != null && (feeDetail.promotion?.isPercentOff == true)) {
                getString(
                    com.valvirio.R.string.trade_text_promotion_percent_off,
                    tradingHistory.feeDetail.discountPercent
                )
            } else {
                getString(com.valvirio.R.string.trade_text_promotion)
            }
        // With a promotion that was applied, a percent-off one shows its raw value and any other
        // kind shows the value inside trading_text_applied_fee; otherwise the view shows "-- "
        // followed by feeText.
        binding.tvPromotionApplied.text =
            if (feeDetail.promotion != null && tradingHistory.isPromotionApplied) {
                if (feeDetail.promotion?.isPercentOff == true) {
                    feeDetail.promotion?.value
                } else {
                    getString(com.valvirio.R.string.trading_text_applied_fee, feeDetail.promotion?.value)
                }
            } else {
                "-- ${tradingHistory.feeText}"
            }
    }

    private fun bindPaymentMethod(paymentInfo: PaymentInfo) {
        // Only WALLET and CREDIT_CARD write to views; any other method leaves the payment views as
        // the layout set them.
        when (paymentInfo.method) {
            PaymentMethod.WALLET -> binding.tvPaymentMethod.text = paymentInfo.displayName
            PaymentMethod.CREDIT_CARD -> {
                val last4 = paymentInfo.card.lastFourDigits
                // Last four digits "1234" give "**** 1234"; an empty string falls back to
                // displayName.
                binding.tvCardPaymentMethod.text = if (last4.isEmpty()) paymentInfo.displayName else "**** $last4"
                binding.ivCardPaymentMethod.bindImageToPaymentIcon(paymentInfo.card.iconUrl)
            }
            else -> {}
        }
    }

    private fun copyToClipboard(key: String, value: String) {
        // Copies through the host activity only when rootActivity is non-null, then passes the
        // label and the dialog's decor view to ClipboardHelper.
        rootActivity?.copyToClipboard(key, value)
        ClipboardHelper.copyToClipboard(context, dialog?.window?.decorView, key)
    }
}
