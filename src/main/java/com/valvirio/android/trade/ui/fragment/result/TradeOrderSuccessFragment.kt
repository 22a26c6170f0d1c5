/*
 * Shows the confirmation screen after a trade order, built from the order detail passed in the
 * fragment arguments. On view creation it fills in the amount and reward points and, depending on
 * the order type, asks the view model whether an earn product group and recurring buy exist for
 * the traded currency. Observers registered in setupViewModel reveal the earn and recurring-buy
 * cards when those answers arrive. The earn group id they store is then read by the click handlers
 * that navigate onward.
 */
package com.valvirio.android.trade.ui.fragment.result

import android.text.Spannable
import android.text.SpannableString
import androidx.core.os.bundleOf
import com.valvirio.android.AnalyticsTracker
import com.valvirio.android.DrawableSpan
import com.valvirio.android.AppNavigator
import com.valvirio.android.PriceFormatter
import com.valvirio.android.TradeOrderDetail
import com.valvirio.android.getDrawableCompat
import com.valvirio.android.hide
import com.valvirio.android.htmlSpanned
import com.valvirio.android.isZeroOrNegatives
import com.valvirio.android.onClick
import com.valvirio.android.show
import com.valvirio.android.trade.R
import com.valvirio.android.trade.base.BaseTradeBindingFragment
import com.valvirio.android.trade.databinding.FragmentTradeOrderSuccessBinding
import com.valvirio.android.trade.viewmodel.TradeOrderSuccessViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.math.BigDecimal

class TradeOrderSuccessFragment : BaseTradeBindingFragment<FragmentTradeOrderSuccessBinding>() {

    /**
     * Read once from the arguments, so it stays null if the fragment was opened without an order
     * detail.
     */
    private val orderDetailData: TradeOrderDetail? by lazy {
        arguments?.getParcelable<TradeOrderDetail>("trade_order_detail")
    }

    /**
     * Null until the observer receives a non-empty id, so both navigation bundles carry null
     * before that.
     */
    private var mEarnProductGroupId: String? = null

    override fun onCustomBackPresses(): Boolean {
        AnalyticsTracker.track("ITEM_WALLET")
        screenEventViewModel.navigateBack()
        return true
    }

    override val layoutResourceId get(): Int = R.layout.fragment_trade_order_success

    private val mViewModel: TradeOrderSuccessViewModel by viewModel()

    override fun onViewBindingCreated() {
        binding.run {
            // With no order detail, no amount, points or view model lookups are set up, but the
            // click handlers are still attached.
            orderDetailData?.let { data ->
                setAmountAddedUI("${PriceFormatter.format(data.amount)} ${data.amountCurrency}")
                // Only starts the lookups; their results reach the screen through the observers in
                // setupViewModel.
                handleEarnScreen(data.type, data.baseCurrency, data.counterCurrency)
                earnedPointUI(data.rewardPoints?.points)
            }

            // Nav to Trading Details View
            txtViewOrderDetail.onClick {
                // Passes the same argument key this fragment reads, plus whatever earn group id
                // has arrived by the time of the click.
                AppNavigator.navigate(
                    this@TradeOrderSuccessFragment,
                    com.valvirio.R.id.fragmentTradingDetails,
                    bundleOf(
                        "trade_order_detail" to orderDetailData,
                        "earn_group_id" to mEarnProductGroupId
                    )
                )
            }

            // Back to Trade
            btBackToTrade.onClick {
                AppNavigator.popBackStack(
                    this@TradeOrderSuccessFragment,
                    R.id.buySellSwapParentFragment
                )
            }

            // Back to Wallet
            btBackToWallet.onClick {
                screenEventViewModel.backToWallet()
            }

            btnEarn.onClick {
                val bundle = bundleOf(
                    "earn_group_id" to mEarnProductGroupId,
                )
                screenEventViewModel.navigateTo(com.valvirio.R.id.earn_fixed_nav_graph, bundle)
            }

            cvDCA.onClick {
                // An order without a base currency sends an empty crypto currency.
                screenEventViewModel.navigateTo(
                    com.valvirio.R.id.recurring_graph,
                    bundleOf("crypto_currency" to (orderDetailData?.baseCurrency ?: ""), "fiat_currency" to "SGD")
                )
            }
        }
    }

    override fun setupViewModel() {
        super.setupViewModel()
        observeBaseViewModel(mViewModel)
        // Earn Product Group Id
        mViewModel.mEarnProductGroupIdResponse.observe(viewLifecycleOwner) { response ->

            response?.let {
                // A null or empty response leaves the stored id and the earn card unchanged.
                if (it.isNotEmpty()) {
                    mEarnProductGroupId = it
                    show(binding.cvEarn)
                }
            }
        }

        // Display Recurring buy option
        mViewModel.mDCASupport.observe(viewLifecycleOwner) { show(binding.cvDCA) }

    }

    private fun earnedPointUI(point: BigDecimal?) {
        binding.run {
            // 1. Check point
            if (point.isZeroOrNegatives()) {
                // Hide
                txtEarnedPoint.hide()
            } else {
                // Builds the notice by putting a marker text into the formatted string, then
                // drawing the reward icon over that marker.
                point?.let {
                    val pointString = "F4ke ${it.toPlainString()}"
                    // 2. Update text layout (point vs points)
                    val format = if (it.compareTo(BigDecimal.ONE) > 0) {
                        // The plural string is used only for values above one: 1 gives the
                        // singular text, 1.5 the plural.
                        getString(R.string.trading_text_view_earned_points_notice, pointString)
                    } else {
                        getString(R.string.trading_text_view_earned_point_notice, pointString)
                    }
                    // The HTML is converted before searching, so the marker index is taken from
                    // the text that is actually displayed.
                    val resultString = SpannableString(format.htmlSpanned())
                    // 3. Append icon for placeholder text
                    val startPointPlaceHolder = resultString.indexOf("F4ke")
                    // The span covers exactly the four characters of the marker.
                    val endPointPlaceHolder = startPointPlaceHolder + 4
                    // The icon is drawn at a fixed 60 by 60 pixel size. If there is no context or
                    // drawable, the text is set without the icon, and the marker stays visible.
                    context?.getDrawableCompat(R.drawable.ic_reward_points)?.let { drawable ->
                        drawable.setBounds(0, 0, 60, 60)
                        resultString.setSpan(
                            DrawableSpan(drawable),
                            startPointPlaceHolder,
                            endPointPlaceHolder,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                    // 4. Set text
                    txtEarnedPoint.text = resultString
                }
            }
        }
    }

    /**
     * A buy order checks recurring-buy support and the earn group for the bought currency. A swap
     * checks only the earn group for the counter currency. Any other type makes no request, so
     * neither card is revealed by this path.
     */
    private fun handleEarnScreen(
        type: String?,
        cryptoCurrency: String?,
        counterCurrency: String?
    ) {
        // Check Matching Earn Group ID
        if (type == "OrderBuy") {
            // A null currency is sent as an empty string here, while the earn lookup below
            // receives it unchanged.
            mViewModel.checkDCASupport(cryptoCurrency ?: "")
            mViewModel.getEarnGroupIdByCryptoCurrency(cryptoCurrency)
        } else if (type == "OrderSwap") {
            mViewModel.getEarnGroupIdByCryptoCurrency(counterCurrency)
        }
    }
}
