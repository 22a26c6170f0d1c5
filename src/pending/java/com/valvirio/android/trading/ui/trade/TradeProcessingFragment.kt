/*
 * Runs a trade order from submission to its final status and then routes to a success or error
 * screen. When the view is created, the fragment reads the quote and wallet arguments. It then
 * does one of three things: it passes a GrabPay result to the view model, fetches detail for an
 * order id it was given, or submits a new buy, sell or swap request. Every view model stream that
 * yields an order id leads into fetchOrderDetailById, which stores the id and requests its detail.
 * handleOrderDetail then navigates on success, and in every other case it calls
 * updateProcessingStatus, which posts a delayed re-fetch of the stored orderId. This loop repeats
 * until the status reaches success or the retry count runs out.
 */
package com.valvirio.android.trading.ui.trade

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.navOptions
import com.valvirio.R
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.CheckoutPaymentStatus
import com.valvirio.android.FragmentBuySellProcessingBinding
import com.valvirio.android.GrabPayViewModel
import com.valvirio.android.GrabPaymentResult
import com.valvirio.android.AppNavigator
import com.valvirio.android.OrderDetailResponse
import com.valvirio.android.OrderQuote
import com.valvirio.android.OrderResponse
import com.valvirio.android.PaymentRequest
import com.valvirio.android.data.remote.response.TradeType
import com.valvirio.android.koinViewModelFactory
import com.valvirio.android.mvvm.common.models.Pair
import com.valvirio.android.setImage
import com.valvirio.android.onClick
import org.koin.android.ext.android.getKoinScope

open class TradeProcessingFragment : BaseBindingFragment<FragmentBuySellProcessingBinding>() {

    // The view model is resolved through the dependency scope of this fragment.
    private val processingViewModel: GrabPayViewModel by run {
        // The producer returns the fragment itself, so the view model lives in this fragment's
        // ViewModelStore rather than the activity's.
        val ownerProducer: () -> ViewModelStoreOwner = { this }
        val scope = getKoinScope()
        // createViewModelLazy builds the view model on first access, using a factory bound to the
        // Koin scope captured just above.
        createViewModelLazy(
            GrabPayViewModel::class,
            { ownerProducer().viewModelStore },
            factoryProducer = { koinViewModelFactory(ownerProducer(), GrabPayViewModel::class, null, null, null, scope) },
        )
    }

    var orderQuote: OrderQuote? = null

    override val layoutResourceId: Int
        get() = R.layout.fragment_buy_sell_processing
    /**
     * The status value that handleOrderDetail treats as a completed order.
     */
    private val successStatus: Int = 6
    /**
     * The status value that handleOrderDetail routes to onError.
     */
    private var failedStatus: Int = 0

    override fun setupViewModel() {
        observeBaseViewModel(processingViewModel)

        // This observer uses the fragment as owner, not viewLifecycleOwner, so it stays registered
        // for the fragment's whole lifecycle instead of just the view's.
        processingViewModel.checkoutStatus.observe(
            this,
            this@TradeProcessingFragment::onOrderIdStringReceived,
        )
        processingViewModel.quoteOrderId.observe(
            viewLifecycleOwner,
            ::onQuoteOrderIdReceived,
        )
        processingViewModel.pendingOrderId.observe(
            viewLifecycleOwner,
            ::onPendingOrderIdReceived,
        )
        processingViewModel.orderId.observe(
            viewLifecycleOwner,
            ::onOrderIdReceived,
        )
        processingViewModel.orderDetail.observe(
            viewLifecycleOwner,
            ::onOrderDetailReceived,
        )
        processingViewModel.tradeError.observe(viewLifecycleOwner, ::showTradeError)

        // When a result arrives under this key, the processing screen removes itself from the back
        // stack.
        getNavigationResult(viewLifecycleOwner, "TRIGGER_FINISH_COUNT_DOWN_TIMER") {
            popBackStack()
        }
    }

    override fun onExecuting(isExecuting: Boolean) {
    }

    private fun onOrderIdReceived(
        orderResponse: OrderResponse,
    ) {
        fetchOrderDetailById(orderResponse.orderId)
    }

    private fun onOrderDetailReceived(
        orderResponse: OrderDetailResponse,
    ) {
        handleOrderDetail(orderResponse)
    }

    private fun onOrderIdStringReceived(
        checkoutPaymentStatus: CheckoutPaymentStatus,
    ) {
        // A null orderId stays null, and fetchOrderDetailById then returns without making a
        // request.
        val orderId = checkoutPaymentStatus.orderId?.toInt()
        fetchOrderDetailById(orderId)
    }

    private fun onQuoteOrderIdReceived(
        orderResponse: OrderResponse,
    ) {
        fetchOrderDetailById(orderResponse.orderId)
    }

    private fun onPendingOrderIdReceived(
        orderResponse: OrderResponse,
    ) {
        fetchOrderDetailById(orderResponse.orderId)
    }

    private var paymentMethod: String? = null
    private var amount: String? = null
    private var orderQuoteId: String? = null
    private var orderId: Int = 0

    private var tradingWallet: String? = null
    private var promoCode: String? = null
    private var selectedWalletIcUrl: String? = null
    private var cardUuid: String? = null

    private fun showTradeError(errorMessage: String) {
        try {
            // popUpTo with inclusive removes the processing screen, so back from the error screen
            // does not land here again. Any exception thrown by navigate is caught, so a failed
            // navigation does not crash the screen.
            navController.navigate(
                R.id.action_trade_processing_to_trade_error,
                bundleOf("ERROR_MESSAGE" to errorMessage),
                navOptions {
                    anim {
                        enter = R.anim.screen_enter
                        exit = R.anim.screen_exit
                        popEnter = R.anim.screen_pop_enter
                        popExit = R.anim.screen_pop_exit
                    }
                    popUpTo(R.id.trade_processing) {
                        inclusive = true
                    }
                },
            )
        } catch (ex: Exception) {
            "mNewOrderError ex= $ex"
        }
    }

    internal fun submitOrder(
        base: String,
        counter: String,
        amount: String,
        paymentMethod: String,
        orderQuoteId: String,
        promoCode: String,
        cardUUID: String?,
    ) {
        // The request is skipped if base, counter, amount or the quote id is empty. paymentMethod
        // and promoCode may be empty.
        if (base.isEmpty() ||
            counter.isEmpty() ||
            amount.isEmpty() ||
            orderQuoteId.isEmpty()
        ) {
            return
        }

        when (tradeType) {
            TradeType.BUY -> processingViewModel.buy(
                PaymentRequest(
                    base,
                    counter,
                    amount,
                    paymentMethod,
                    orderQuoteId,
                    promoCode,
                    cardUUID,
                ),
            )
            TradeType.SELL -> processingViewModel.sell(
                PaymentRequest(
                    base,
                    counter,
                    amount,
                    paymentMethod,
                    orderQuoteId,
                    promoCode,
                    cardUUID,
                ),
            )
            // A swap always sends "user_balance" as its payment method, whatever paymentMethod
            // holds.
            TradeType.SWAP -> processingViewModel.swap(
                PaymentRequest(
                    base,
                    counter,
                    amount,
                    "user_balance",
                    orderQuoteId,
                    promoCode,
                    cardUUID,
                ),
            )
            else -> {}
        }
    }

    /**
     * Example: status 6 opens the success screen with the detail, wallet and icon URL. Status 0
     * calls onError, and the override below turns that into updateProcessingStatus, so both this
     * branch and every other status schedule another poll.
     */
    internal fun handleOrderDetail(orderDetail: OrderDetailResponse) {
        when (orderDetail.status) {
            successStatus ->
                AppNavigator.navigate(
                    this,
                    R.id.action_trade_processing_to_trade_succeeded,
                    bundleOf(
                        "ORDER_DETAILS" to orderDetail,
                        "TRADING_WALLET" to tradingWallet,
                        "SELECTED_WALLET_IC_URL" to selectedWalletIcUrl,
                    ),
                )
            failedStatus -> onError(
                400,
                orderDetail.errorMessage ?: getString(R.string.fail),
            )
            else -> updateProcessingStatus()
        }
    }

    /**
     * The id is kept in orderId so that retryOrderDetail can query the same order again later.
     */
    internal fun fetchOrderDetailById(orderID: Int?) {
        if (orderID == null) return

        orderId = orderID
        processingViewModel.getOrderDetail(orderId)
    }

    var checkoutOrderId: String? = null

    private var retryCount = 0
    private val maxRetries = 5

    /**
     * retryCount grows on every call, and the message index is retryCount minus one, capped at the
     * last index. Call 1 shows being_processed, call 2 shows longer_1, and call 4 and later show
     * longer_3. A re-fetch is posted 5000 ms later only while retryCount is at most 5, so the
     * sixth call updates the text but stops polling.
     */
    fun updateProcessingStatus() {
        retryCount++
        binding.backToWalletButton.visibility = View.VISIBLE
        val statusMessages = listOf(
            resources.getString(R.string.being_processed),
            resources.getString(R.string.longer_1),
            resources.getString(R.string.longer_2),
            resources.getString(R.string.longer_3),
        )
        val statusIndex = retryCount.minus(1).coerceAtMost(statusMessages.lastIndex)
        binding.statusText.text = statusMessages[statusIndex]
        if (retryCount <= maxRetries) { // To avoid retrying endlessly
            Handler(Looper.getMainLooper()).postDelayed({ retryOrderDetail() }, 5000)
        }
    }

    private fun retryOrderDetail() {
        // Re-queries whichever id fetchOrderDetailById stored most recently.
        processingViewModel.getOrderDetail(orderId)
    }

    var pair: Pair? = null
    var tradeType: TradeType = TradeType.BUY

    /**
     * Every error reported here is treated as "still processing" and feeds the same retry loop.
     */
    override fun onError(errorCode: Int, error: String) {
        updateProcessingStatus()
    }

    override fun onResume() {
        super.onResume()
        // The in-progress image is set again on every resume.
        binding.inProgressIcon.setImage(R.drawable.in_progress)
    }

    override fun onViewBindingCreated() {
        // Arguments are read before any submission, because submitOrder branches on tradeType and
        // needs the pair, amount and quote id.
        arguments?.let {
            orderQuote = it.getParcelable("ORDER_QUOTE_OBJECT")
            orderQuote?.let { quote ->
                paymentMethod = quote.paymentMethod
                amount = quote.amount
                orderQuoteId = quote.orderQuoteId
            }
            tradingWallet = it.getString("TRADING_WALLET")
            checkoutOrderId = it.getString("CHECK_OUT_ORDER_ID", "")
            tradeType = it.getSerializable("trading_type") as TradeType
            pair = it.getParcelable("PAIR")
            promoCode = it.getString("PROMO_CODE")
            selectedWalletIcUrl = it.getString("SELECTED_WALLET_IC_URL")
        }

        val orderResult =
            arguments?.getParcelable<GrabPaymentResult>("trading_grab_pay_result_code")

        // Priority: a GrabPay result comes first, then an existing order id, and only when both
        // are absent is a new order submitted.
        if (orderResult != null) {
            processingViewModel.handleGrabPayResult(orderResult)
        } else {
            val orderId = arguments?.getString("trading_order_id")
            if (orderId.isNullOrEmpty()) {
                submitOrder(
                    pair?.base ?: "",
                    pair?.counter ?: "",
                    amount ?: "",
                    paymentMethod ?: "",
                    orderQuoteId ?: "",
                    promoCode ?: "",
                    cardUuid,
                )
            } else {
                // The order id string must parse as an Int here.
                fetchOrderDetailById(orderId.toInt())
            }
        }

        // This button becomes visible once updateProcessingStatus has run.
        binding.backToWalletButton.onClick {
            customBackNewBottomNav("ITEM_WALLET")
        }
    }

    override fun onCustomBackPresses(): Boolean {
        // Back always navigates back, and returning true consumes the press.
        screenEventViewModel.navigateBack()
        return true
    }

    override val isShowUnlockScreen: Boolean
        get() = unlockScreenShown

    private var unlockScreenShown = false
}
