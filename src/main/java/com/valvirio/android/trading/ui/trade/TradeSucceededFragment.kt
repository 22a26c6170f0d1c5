/*
 * Shows the result screen for a finished buy, sell or swap trade. onViewBindingCreated reads the
 * order details, an optional wallet icon URL and an optional wallet label from the fragment
 * arguments, then fills the fee, price, total, summary and payment-source rows. It hands the
 * per-order-type headline section to updateResultViews. Separately, the view model's earn group id
 * stream reveals the Earn card and stores the id that the Earn button later uses for navigation.
 * onTrackingComplete asks for an app review when this screen's launch count reaches one of three
 * fixed values.
 */
package com.valvirio.android.trading.ui.trade

import androidx.core.view.isVisible
import com.valvirio.R
import com.valvirio.android.ActivityBuySellSucceededBinding
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.CollectionUtils
import com.valvirio.android.CoinRepository
import com.valvirio.android.CryptoCurrency
import com.valvirio.android.DecimalParser
import com.valvirio.android.DecimalPercentFormatter
import com.valvirio.android.IconLoader
import com.valvirio.android.JsonUtils
import com.valvirio.android.OrderDetails
import com.valvirio.android.PriceFormatter
import com.valvirio.android.ReviewRequester
import com.valvirio.android.StringUtils
import com.valvirio.android.TradeSucceededViewModel
import androidx.core.os.bundleOf
import com.valvirio.android.decimalsFor
import com.valvirio.android.hide
import com.valvirio.android.loadImage
import com.valvirio.android.onClick
import com.valvirio.android.show
import com.valvirio.android.data.remote.response.TradePaymentMethod
import com.valvirio.android.data.remote.response.order_detail.TransactionOrderType
import com.valvirio.android.mvvm.common.ScreenLauncher
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.math.BigDecimal

class TradeSucceededFragment : BaseBindingFragment<ActivityBuySellSucceededBinding>(), ReviewRequester  {

    override val layoutResourceId: Int
        get() = com.valvirio.trading.R.layout.activity_buy_sell_succeeded

    private val viewModel: TradeSucceededViewModel by viewModel()

    /**
     * Both coins are looked up from CoinRepository by code and stay null until
     * onViewBindingCreated runs.
     */
    private var counterCoin: CryptoCurrency? = null
    private var baseCoin: CryptoCurrency? = null
    /**
     * Stays empty unless the arguments carry a URL. It is only used for a sell into USD, where a
     * non-empty value replaces the bundled coin bitmap.
     */
    private var walletIconUrl: String = ""

    /**
     * Remains null until a non-empty id arrives from the view model, so tapping the Earn button
     * before then does nothing.
     */
    private var earnGroupId: String? = null



    override fun onViewBindingCreated() {
        val binding = binding
        // Get Order Data from arguments
        arguments?.let { bundle ->
            bundle.getString("SELECTED_WALLET_IC_URL")?.let { url ->
                walletIconUrl = url
            }
            // When the arguments or this parcelable are absent, none of the order rows are filled
            // and they keep their layout defaults.
            val orderDetails = bundle.getParcelable<OrderDetails>("ORDER_DETAILS")

            orderDetails?.let {
                binding.apply {
                    // The fee and price rows are filled only when a payment method is present. The
                    // rest of the order rows below are filled regardless.
                    it.paymentMethod?.let { _ ->
                        val formatDecFeePercent = DecimalPercentFormatter.format(it.feePercent)
                        // Buy orders append the percent in parentheses after the platform-fee
                        // label. Every other type passes the percent as the string's format
                        // argument.
                        val isBuy = it.orderType == TransactionOrderType.OrderBuy

                        tradeFeesExtended.text = if (isBuy) {
                            "${getString(R.string.trading_text_platform_fee_inclusive)} ($formatDecFeePercent%)"
                        } else {
                            getString(R.string.trading_text_fee_inclusive, "$formatDecFeePercent%")
                        }

                        // A missing price becomes zero. toPlainString keeps large or small values
                        // out of exponent form, so a BigDecimal of 1E+3 reaches the formatter as
                        // "1000".
                        val decPrice: BigDecimal = it.price?.let { pr ->
                            DecimalParser.parse(pr)
                        } ?: BigDecimal.ZERO
                        tradePriceExtended.text = "${PriceFormatter.formatPlain(decPrice.toPlainString())} ${it.priceCurrency}"
                    }
                    baseCoin = CoinRepository.instance().getCoin(it.baseCoinCode)
                    counterCoin = CoinRepository.instance().getCoin(it.counterCoinCode)

                    // The view model's price tracking for buys and swaps starts inside this call,
                    // so it runs even when the payment method is null.
                    updateResultViews(it, it.baseCoinCode, it.counterCoinCode)

                    // A missing received amount is formatted as "0.00" rather than left blank.
                    val formatDecTotal = PriceFormatter.format(it.receivedAmount ?: "0.00")
                    totalAmount.text = JsonUtils.toDisplayText(
                        CollectionUtils.join(formatDecTotal, " ", it.totalCurrency)
                    )

                    // The fee-off badge is only made visible here. Without a discount percentage,
                    // its visibility stays as the layout sets it.
                    it.discount?.percentage?.let { discount ->
                        feeOff.isVisible = true
                        feeOff.text = getString(R.string.off_fee, discount)
                    }

                    // Trade summary rows: price, date & time, trading point.
                    val summaryMap = it.toSummary(requireContext()).getFields()
                    summaryMap["Price"]?.let { price -> tradePrice.text = price }
                    summaryMap["Date & Time"]?.let { date -> tradeDateTime.text = date }
                    summaryMap["Trading Point"]?.let { tp -> tradingPoint.text = tp }

                    // Payment source row, chosen by payment method.
                    when (it.paymentMethod) {
                        TradePaymentMethod.GRAB_PAY.method -> {
                            rlPayWithCard.hide()
                            imgGrabPay.show()
                        }
                        TradePaymentMethod.CREDIT_CARD.method -> {
                            // If any link in the card chain is null, the icon is still made
                            // visible but gets no image, and the name keeps its previous text.
                            val card = it.cardWrapper?.cardItem?.cardDetail
                            card?.let { detail ->
                                tradingFromIcon.loadImage(detail.imageUrl)
                                // The masked prefix is joined in front of the card's last digits,
                                // followed by an empty string.
                                tradingFromName.text = JsonUtils.toDisplayText(
                                    CollectionUtils.join(
                                        "*** ",
                                        detail.lastDigits,
                                        ""
                                    )
                                )
                            }
                            tradingFromIcon.isVisible = true
                        }
                        else -> {
                            // An explicit wallet label from the arguments wins. Otherwise the
                            // label is built from the counter coin code.
                            tradingFromName.text = bundle.getString("TRADING_WALLET")
                                ?: getString(
                                    R.string.stablecoin_trading_wallet_type,
                                    it.counterCoinCode,
                                )
                        }
                    }
                }
            }
        }
        binding.backToWalletButton.onClick { customBackNewBottomNav("ITEM_WALLET") }
        binding.viewHistoryButton.onClick { customBackNewBottomNav("ITEM_HISTORY") }
        binding.btEarn.onClick {
            // A null or empty group id makes the tap a no-op instead of navigating with a blank
            // id.
            earnGroupId
                ?.takeIf { !StringUtils.isEmpty(it) }
                ?.let { groupId ->
                    screenEventViewModel.navigateTo(
                        R.id.earn_fixed_nav_graph,
                        bundleOf("earn_group_id" to groupId)
                    )
                }
        }
    }

    override fun setupViewModel() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so
        // handleEarnGroupId never touches a dead binding.
        viewModel.mEarnProductGroupIdResponse.observe(viewLifecycleOwner) { productGroupId ->
            handleEarnGroupId(productGroupId)
        }
    }

    private fun handleEarnGroupId(productGroupId: String) {
        // Empty ids are ignored. An earlier non-empty id and the already-shown card are kept,
        // never cleared.
        if(productGroupId.isNotEmpty()) {
            earnGroupId = productGroupId
            binding.cvEarn.show()
        }

    }

    private fun updateResultViews(orderDetails: OrderDetails?, baseCoinCode: String?, counterCoinCode: String?) {
        val binding = binding

        // If either coin code is null, the whole headline section is left as the layout defines
        // it.
        baseCoinCode ?: return
        counterCoinCode ?: return

        when (orderDetails?.orderType) {
            // For a buy, the headline shows the received amount in the base coin. The second line
            // shows the amount spent in the order's spent coin, with decimals chosen for that
            // coin.
            TransactionOrderType.OrderBuy -> {
                binding.singleCoinLayout.isVisible = true
                binding.swapCoinLayout.isVisible = false

                // The coin is registered with the tracker before refresh, so the refresh includes
                // its price.
                viewModel.priceTracker().track(baseCoinCode)
                viewModel.refresh()
                binding.tradeCoinImage.setImageBitmap(
                    IconLoader.shared().loadBitmap(baseCoinCode)
                )
                binding.tradeTitle.setText(R.string.you_buy)

                binding.tradeCoinAmount.text =
                    JsonUtils.toDisplayText(
                        CollectionUtils.join(
                            PriceFormatter.format(
                                orderDetails?.receivedAmount ?: "0.00"
                            ),
                            " ",
                            baseCoinCode
                        )
                    )

                binding.tradePriceTitle.text = resources.getString(R.string.net_amt_spent)

                binding.tradePriceAmount.text =
                    JsonUtils.toDisplayText(
                        CollectionUtils.join(
                            PriceFormatter.formatWithCurrency(orderDetails?.spentAmount ?: "0.00", orderDetails?.spentCoin ?: "", decimalsFor(orderDetails?.spentCoin ?: "")),
                            " ",
                            orderDetails?.spentCoin
                        )
                    )
            }
            TransactionOrderType.OrderSell -> {
                binding.singleCoinLayout.isVisible = true
                binding.swapCoinLayout.isVisible = false

                // The remote wallet icon is used only for a USD counter coin with a known URL.
                // Every other case uses the bundled bitmap for the counter coin.
                if ("USD" == counterCoinCode && walletIconUrl.isNotEmpty()) {
                    binding.tradeCoinImage.loadImage(walletIconUrl)
                } else {
                    binding.tradeCoinImage.setImageBitmap(
                        IconLoader.shared().loadBitmap(counterCoinCode)
                    )
                }

                binding.tradeTitle.setText(R.string.you_sell_new_trading)

                // For a sell, the headline shows the spent amount in the base coin. The second
                // line shows the received amount in the counter coin, using that coin's decimals.
                binding.tradeCoinAmount.text =
                    JsonUtils.toDisplayText(
                        CollectionUtils.join(
                            PriceFormatter.format(
                                orderDetails?.spentAmount ?: "0.00"
                            ),
                            " ",
                            baseCoinCode
                        )
                    )

                binding.tradePriceTitle.text = resources.getString(R.string.net_amt_received)

                binding.tradePriceAmount.text =
                    JsonUtils.toDisplayText(
                        CollectionUtils.join(
                            PriceFormatter.formatWithCurrency(orderDetails?.receivedAmount ?: "0.00", counterCoinCode, decimalsFor(counterCoinCode)),
                            " ",
                            counterCoinCode
                        )
                    )
            }
            // For a swap, both coin icons are shown and the USD-equivalent line is hidden. Unlike
            // a buy, the tracked coin is the counter coin being received.
            TransactionOrderType.OrderSwap -> {
                binding.singleCoinLayout.isVisible = false
                binding.swapCoinLayout.isVisible = true

                binding.tradeCoinAmountDisplayedInUsd.isVisible = false

                viewModel.priceTracker().track(counterCoinCode)
                viewModel.refresh()
                binding.sendCoinImage.setImageBitmap(
                    IconLoader.shared().loadBitmap(baseCoinCode)
                )
                binding.receiveCoinImage.setImageBitmap(
                    IconLoader.shared().loadBitmap(counterCoinCode)
                )

                binding.tradeTitle.setText(R.string.you_spend)

                binding.tradeCoinAmount.text =
                    JsonUtils.toDisplayText(
                        CollectionUtils.join(
                            PriceFormatter.format(
                                orderDetails?.spentAmount ?: "0.00"
                            ),
                            " ",
                            baseCoinCode
                        )
                    )

                binding.tradePriceTitle.text = resources.getString(R.string.net_amt_received)

                // Unlike the sell branch, the received amount here goes through plain format, with
                // no coin-specific decimal count.
                binding.tradePriceAmount.text =
                    JsonUtils.toDisplayText(
                        CollectionUtils.join(
                            PriceFormatter.format(
                                orderDetails?.receivedAmount ?: "0.00"
                            ),
                            " ",
                            counterCoinCode
                        )
                    )
            }
            // A null order type changes nothing in the headline section.
            null -> {}
        }
    }

    override fun onTrackingComplete(screens: List<ScreenLauncher>) {
        super.onTrackingComplete(screens)
        // Counts only launches whose screen name exactly equals this screen's. A count of 13
        // requests a review, while 12 or 14 do not.
        val count = screens.filter { it.screenName == currentScreenName }.count()
        if (intArrayOf(5, 13, 26).contains(count)) {
            requestReview()
        }
    }

    override fun onCustomBackPresses(): Boolean {
        // Returning true marks the back press as handled after delegating navigation to the shared
        // screen event view model.
        screenEventViewModel.navigateBack()
        return true
    }
}
