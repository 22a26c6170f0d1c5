/*
 * Drives the screen where a user confirms a quoted buy, sell or swap before it is placed. The
 * quote arrives in the fragment arguments and is shown with a countdown; when the countdown ends,
 * the confirm button is turned off until the user fetches a fresh quote. After a confirm dialog,
 * card and GrabPay orders are created through the order view model and their payment URL opens a
 * sheet, while other payment methods go straight to the processing screen. Card checkout comes
 * back through onActivityResult and a payment status check, and GrabPay comes back through a
 * navigation result; both end in openTradeProcessingOrDefaults.
 */
package com.valvirio.android.trading.ui.trade

import android.app.Activity.RESULT_OK
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.hardware.fingerprint.FingerprintManager
import android.os.Bundle
import android.text.Html

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope

import com.valvirio.R
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.BiometricConfirmHandler
import com.valvirio.android.CreateOrderRequest
import com.valvirio.android.DialogHandler
import com.valvirio.android.FragmentNavigator
import com.valvirio.android.FragmentTradeConfirmBinding
import com.valvirio.android.GrabPayResult
import com.valvirio.android.OrderQuote
import com.valvirio.android.OrderQuoteResponse
import com.valvirio.android.OrderResponse
import com.valvirio.android.OrderViewModel
import com.valvirio.android.PaymentStatusResult
import com.valvirio.android.SpannableHelper
import com.valvirio.android.TradeDetails
import com.valvirio.android.onClick
import com.valvirio.android.data.remote.response.TradePaymentMethod
import com.valvirio.android.data.remote.response.TradeType
import com.valvirio.android.disable
import com.valvirio.android.enable
import com.valvirio.android.hide
import com.valvirio.android.loadImage
import com.valvirio.android.mvvm.common.fragments.WebViewBottomSheetFragment
import com.valvirio.android.mvvm.common.view_model.CheckOutViewModel
import com.valvirio.android.mvvm.common.view_model.TradeViewModel
import com.valvirio.android.show

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as its own DialogHandler and BiometricConfirmHandler, so the confirm dialog's outcome comes
 * back through onConfirmResult below.
 */
class TradeConfirmFragment : BaseBindingFragment<FragmentTradeConfirmBinding>(), DialogHandler, BiometricConfirmHandler {

    companion object

    private val tradeViewModel: TradeViewModel by viewModel()

    /**
     * Creates the card and GrabPay orders and reports either the order, carrying its payment URL,
     * or an error message.
     */
    private val grabPayViewModel: OrderViewModel by viewModel()

    private val checkOutViewModel : CheckOutViewModel by viewModel()

    /**
     * Lazy and built with requireContext, so it may only be read while the fragment is attached.
     */
    private val fingerprintService: FingerprintManager by lazy {
        requireContext().getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager
    }
    override fun getFingerprintManager(): FingerprintManager {
        return fingerprintService
    }

    private val keyguardService: KeyguardManager by lazy {
        requireContext().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
    }
    override fun getKeyguardManager(): KeyguardManager {
        return keyguardService
    }

    /**
     * Parsed once per fragment instance; later writes to its quote data stay on this cached object
     * and are seen by every method that reads args.
     */
    private val args: TradeDetails? by lazy {
        TradeDetails.fromBundle(arguments)
    }
    override val layoutResourceId get() = R.layout.fragment_trade_confirm

    // -1: countdown not started, 0: quote expired
    private var countdownSeconds = -1L
    // The running countdown; a new one cancels it, so only one loop decrements countdownSeconds
    private var countdownJob: Job? = null

    /**
     * The lock screen event is passed to the base handling only when checkCurrentDestination
     * accepts this screen's name; otherwise it is dropped.
     */
    override fun onShowLockScreenEvents() {
        if (checkCurrentDestination("TradeConfirmFragment")) {
            super.onShowLockScreenEvents()
        }
    }

    override fun onViewBindingCreated() {
        binding.setTradeDetails(args)
        binding.setSummary(args?.summary)
        if (arguments != null) {
            // The payment method travels as an enum constant name, so valueOf throws if the string
            // matches no TradePaymentMethod constant.
            val payMethodString = arguments?.getString("trading_payment_method")
            if (payMethodString != null) {
                binding.setPaymentMethod(TradePaymentMethod.valueOf(payMethodString))
            }
        }
        binding.toolbar.backBtn.onClick { popBackStack() }

        // SELL and SWAP get their own label; any other type, including a null args, is shown as
        // buying.
        binding.toolbar.tvTitle.text = StringBuilder()
            .append(
                resources.getString(
                    when (args?.tradeType) {
                        TradeType.SELL -> R.string.selling
                        TradeType.SWAP -> R.string.swap
                        else -> R.string.buying
                    }
                )
            ).append(" ").append(args?.coinName)
            .toString()

        setupClickListeners()
        // If countdownSeconds is already 0, for example after returning from the processing
        // screen, this shows the expired state at once instead of restarting the timer.
        countDown2UpdateLastPrice()
    }

    /**
     * Either shows the expired state (countdownSeconds is 0) or starts a new per-second countdown
     * from the quote's validSeconds, falling back to 15.
     */
    fun countDown2UpdateLastPrice() {
        if (countdownSeconds == 0L) {
            binding.tvPriceValid.text = Html.fromHtml(
                "<font color=\"#457DF5\"> " + resources.getString(
                    R.string.update_price
                ) + "</font>"
            )
            binding.tvConfirmTradeExpireTimeNotice.show()
            binding.llConfirmTradeValidPrice.enable()
            binding.btConfirm.disable()
        } else {
            // Cancels any earlier loop so only one coroutine decrements countdownSeconds.
            countdownJob?.cancel()
            countdownJob = viewLifecycleOwner.lifecycleScope.launch {
                // The extra second lets the first value shown match validSeconds: with
                // validSeconds 30 the counter starts at 31, the first pass shows 00:30 after one
                // second, and the last shows 00:00 about 31 seconds in.
                countdownSeconds = (args?.orderQuoteResponse?.data?.validSeconds ?: 15L) + 1L

                binding.btConfirm.enable()
                binding.tvConfirmTradeExpireTimeNotice.hide()
                binding.llConfirmTradeValidPrice.disable()

                while (true) {
                    // Ends the loop once a pass has shown 00:00; the completion handler below then
                    // switches to the expired state.
                    if (countdownSeconds <= 0) break

                    countdownSeconds -= 1
                    delay(1000)
                    var timerColor = "#457DF5"
                    var timer : String
                    // Both branches format the same way; only the colour differs, turning red for
                    // the last five seconds, from 00:05 down to 00:00.
                    if (countdownSeconds > 5) {
                        timer = String.format("%02d:%02d",
                            0,
                            countdownSeconds
                        )
                    } else {
                        timer = String.format("%02d:%02d",
                            0,
                            countdownSeconds
                        )
                        timerColor = "#FF647D"
                    }
                    val spannableString = SpannableHelper.highlightText(
                        resources.getString(R.string.price_valid, timer),
                        timer,
                        false,
                        false,
                        Color.parseColor(timerColor)
                    )
                    binding.tvPriceValid.text = spannableString

                }
            }
            // Runs once the job completes for any reason, including cancellation, and leaves the
            // refresh row enabled and the confirm button disabled.
            countdownJob?.invokeOnCompletion {
                binding.tvPriceValid.text = Html.fromHtml(
                    "<font color=\"#457DF5\"> " + resources.getString(
                        R.string.update_price
                    ) + "</font>"
                )
                binding.tvConfirmTradeExpireTimeNotice.show()
                binding.llConfirmTradeValidPrice.enable()
                binding.btConfirm.disable()
            }
        }
    }

    override fun setupViewModel() {
        initDefaults()
        observeBaseViewModel(tradeViewModel)
        observeBaseViewModel(checkOutViewModel)
        observeBaseViewModel(grabPayViewModel)

        // A refreshed quote comes back here after the refresh row is tapped.
        tradeViewModel.mCreateOrderQuoteV4.observe(this) { result ->
            onOrderQuoteResult(result)
        }

        // A card checkout status result means the order exists, so its id is carried to the
        // processing screen.
        checkOutViewModel.mPaymentStatusLiveData.observe(this) { result ->
            onPaymentStatusChanged(result)
        }

        grabPayViewModel.newOrder.observe(this) { result ->
            onOrderResponse(result)
        }

        grabPayViewModel.newOrderError.observe(this) { result ->
            onOrderError(result)
        }

        // The GrabPay sheet reports back under this key; the processing overlay is shown for one
        // second before moving on with that result.
        getNavigationResult<GrabPayResult>("trading_grab_pay_result_code") {
            lifecycleScope.launch {
                setProcessingVisible(true)
                delay(1000)
                openTradeProcessingOrDefaults(grabPayResult = it)
            }

        }

    }

    /**
     * Toggles the full-screen processing overlay and loads its in-progress image each time it is
     * shown.
     */
    fun setProcessingVisible(hasShow: Boolean) {
        if (hasShow) {
            binding.ivProcessing.loadImage(R.drawable.in_progress)
            binding.rlProcessing.show()
        } else {
            binding.rlProcessing.hide()
        }
    }

    fun onOrderQuoteResult(result: OrderQuoteResponse) {
        // The countdown restarts after the new quote is stored, so the coroutine's first read of
        // validSeconds sees this update.
        result.data?.let { createOrderQuoteResponse ->
            args?.orderQuoteResponse?.data = createOrderQuoteResponse
            updateOrder(createOrderQuoteResponse)
        }
        countDown2UpdateLastPrice()

    }

    /**
     * The refresh row is enabled only in the expired state, and the confirm button only while the
     * countdown runs.
     */
    fun setupClickListeners() {
        binding.llConfirmTradeValidPrice.onClick {
            // Resetting from 0 to -1 makes the countDown2UpdateLastPrice call in
            // onOrderQuoteResult start a new countdown instead of staying expired.
            countdownSeconds = -1
            // Asks again for the same pair, product, type and amount, falling back to the BUY
            // direction, the user-balances method and an empty wallet code when those values are
            // missing.
            args?.orderQuoteResponse?.data?.let { createOrderQuoteResponse ->
                tradeViewModel.createOrderQuote(
                    createOrderQuoteResponse.pair, createOrderQuoteResponse.product,
                    createOrderQuoteResponse.type,
                    args?.orderQuoteResponse?.data?.direction ?: TradeType.BUY.direction,
                    args?.paymentMethod?.method ?: TradePaymentMethod.USER_BALANCES.method,
                    args?.wallet?.code ?: "",
                    createOrderQuoteResponse.amount
                )
            }
        }

        binding.btConfirm.onClick {
            // 256 is the request code that onConfirmResult acts on.
            showActionDialog(256)
        }

    }

    override fun onConfirmResult(requestCode: Int, confirmResult: Boolean) {
        // A declined or failed confirmation clears both the loading indicator and the processing
        // overlay, and nothing is submitted.
        if (!confirmResult) {
            hideLoading()
            setProcessingVisible(false)
            return
        }
        when (requestCode) {
            256 -> {
                when (args?.paymentMethod) {
                    TradePaymentMethod.CREDIT_CARD -> {
                        // Card orders send the wallet code taken from the quote's wallet details
                        // as the last argument.
                        val request = CreateOrderRequest(
                            args?.orderQuoteResponse?.data?.pair,
                            args?.orderQuoteResponse?.data?.product,
                            args?.orderQuoteResponse?.data?.type,
                            args?.paymentMethod?.method,
                            args?.orderQuoteResponse?.data?.ref,
                            args?.promotion?.promo?.code,
                            args?.orderQuoteResponse?.data?.details?.walletInfo?.wallet?.code
                        )

                        grabPayViewModel.createOrder(request)
                    }
                    // GrabPay orders send the same fields as card orders, except that the wallet
                    // code is null.
                    TradePaymentMethod.GRAB_PAY -> {
                        val request = CreateOrderRequest(
                            args?.orderQuoteResponse?.data?.pair,
                            args?.orderQuoteResponse?.data?.product,
                            args?.orderQuoteResponse?.data?.type,
                            args?.paymentMethod?.method,
                            args?.orderQuoteResponse?.data?.ref,
                            args?.promotion?.promo?.code,
                            null
                        )
                        grabPayViewModel.createOrder(request)
                    }
                    else -> {
                        // Methods other than card and GrabPay create no order here; the screen
                        // moves straight to processing with no order id.
                        openTradeProcessingOrDefaults()
                    }
                }
            }
            else -> {}
        }

    }

    /**
     * After the base error handling, the processing overlay is hidden so the screen is usable
     * again.
     */
    override fun onError(code: Int, error: String) {
        super.onError(code, error)
        setProcessingVisible(false)
    }
    fun openTradeProcessingOrDefaults(orderId: String? = null, grabPayResult : GrabPayResult? = null) {
        // Marks the quote as expired, so coming back to this screen shows the refresh prompt
        // instead of a new countdown.
        countdownSeconds = 0
        // A missing order id is sent as an empty string; the GrabPay result and promo code may be
        // null.
        FragmentNavigator.navigate(
            this, R.id.action_tradeConfirmFragment_to_trade_processing,
            bundleOf(
                "trading_grab_pay_result_code" to grabPayResult,
                "trading_type" to args?.tradeType,
                "PAIR" to com.valvirio.android.mvvm.common.models.Pair(
                    pair = args?.orderQuoteResponse?.data?.pair,
                    product = args?.orderQuoteResponse?.data?.product
                ),
                "PROMO_CODE" to args?.promotion?.promo?.code,
                "TRADING_WALLET" to String.format(
                    getString(R.string.stablecoin_trading_wallet_type),
                    args?.orderQuoteResponse?.data?.product
                ),
                "ORDER_QUOTE_OBJECT" to args?.orderQuoteResponse?.data,
                "trading_order_id" to (orderId ?: "")
            )
        )
    }

    fun onPaymentStatusChanged(it : PaymentStatusResult) {
        openTradeProcessingOrDefaults(it.orderId)
    }

    fun onOrderResponse(it: OrderResponse) {
        handlePaymentUrl(it)
    }

    /**
     * Sends the error message from order creation to the trade error screen.
     */
    fun onOrderError(it: String) {
        try {
            navController.navigate(R.id.action_tradeConfirmFragment_to_trade_error, bundleOf(
                "ERROR_MESSAGE" to it
            ))
        } catch (ex: Exception) {
            // Navigation failures are ignored
        }
    }

    /**
     * Rebinding makes the layout show the refreshed quote figures.
     */
    fun updateOrder(order: OrderQuote) {
        args?.orderQuoteResponse?.data = order
        binding.setTradeDetails(args)
    }

    /**
     * A null or empty payment URL does nothing; otherwise the payment method decides which sheet
     * opens.
     */
    fun handlePaymentUrl(orderRes: OrderResponse) {
        orderRes.paymentUrl?.let {what ->
            if (what.isEmpty()) {
                return
            }
            when (args?.paymentMethod) {
                // The GrabPay sheet opens through navigation, and its outcome arrives through the
                // navigation result watched in setupViewModel.
                TradePaymentMethod.GRAB_PAY -> {
                    val bundle = bundleOf(
                        "trading_grab_pay_url" to orderRes.paymentUrl
                    )
                    FragmentNavigator.showBottomSheet(
                        this, R.id.action_tradeConfirmFragment_to_grabPaymentBottomSheetFragment,
                        bundle
                    )
                }

                TradePaymentMethod.CREDIT_CARD -> {
                    val fragment = WebViewBottomSheetFragment()
                    // This local Bundle hides the fragment's args property inside this branch.
                    val args = Bundle()
                    args.putString("URL", orderRes.paymentUrl)
                    args.putBoolean("CHECK_OUT", true)
                    fragment.arguments = args

                    // Request code 1508 ties the checkout sheet's result to the matching branch in
                    // onActivityResult.
                    fragment.setTargetFragment(this, 1508)
                    fragment.show(parentFragmentManager, WebViewBottomSheetFragment::class.java.simpleName)
                }
                else -> {}
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are handled; any other result code is ignored without feedback.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                1508 -> {
                    val sessionId = data?.getStringExtra("SESSION_ID")
                    // An empty or missing checkout session id is skipped; otherwise the overlay
                    // stays up while the payment status is fetched, and that status leads to
                    // onPaymentStatusChanged.
                    if (sessionId!= null && sessionId.isNotEmpty()) {
                        setProcessingVisible(true)
                        checkOutViewModel.checkOutPaymentStatus(sessionId!!)
                    }
                }
            }
        }
    }
}
