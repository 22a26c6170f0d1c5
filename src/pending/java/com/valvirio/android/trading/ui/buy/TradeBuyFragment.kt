/*
 * Runs a buy screen: the user enters a fiat amount to spend on a crypto asset, sees the fee and
 * estimated crypto quantity, picks a payment method and promo code, and asks for an order quote.
 * Data arrives through TradeViewContract callbacks and LiveData observers. Wallet balances lead to
 * refreshPair, which requests pair user info, feature flags and the reload fee; pair user info
 * then starts a spot or depth price request. Typed amounts are reformatted at once, and after a
 * 500 ms pause they trigger a depth price request whose reply recomputes fee, total and validity.
 * All of this reads and writes shared fields for the selected pair, method, promo and fee.
 */
package com.valvirio.android.trading.ui.buy

import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.valvirio.R
import com.valvirio.android.AppConfig
import com.valvirio.android.AppContainer
import com.valvirio.android.AppPreferences
import com.valvirio.android.BaseFragment2
import com.valvirio.android.CoinRepository
import com.valvirio.android.CryptoCurrency
import com.valvirio.android.CurrencyItem
import com.valvirio.android.DepthPriceEvent
import com.valvirio.android.FeatureFlagResponse
import com.valvirio.android.FeatureFlagStore
import com.valvirio.android.GrabPayWarningResponse
import com.valvirio.android.IconLoader
import com.valvirio.android.OrderQuoteResponse
import com.valvirio.android.PairUserInfo
import com.valvirio.android.PriceFormatter
import com.valvirio.android.PromoCodeResponse
import com.valvirio.android.SharedViewModel
import com.valvirio.android.SpotPrice
import com.valvirio.android.TradeBuyBinding
import com.valvirio.android.TradeBuyScreenEvent
import com.valvirio.android.TradeViewContract
import com.valvirio.android.WalletBalances
import com.valvirio.android.afterTextChangedDelay
import com.valvirio.android.bindText
import com.valvirio.android.currencySettings
import com.valvirio.android.decimalPlacesOf
import com.valvirio.android.hide
import com.valvirio.android.hideKeyboard
import com.valvirio.android.initTradingModule
import com.valvirio.android.loadImage
import com.valvirio.android.removeNumberFormat
import com.valvirio.android.setBackgroundColorRes
import com.valvirio.android.onClick
import com.valvirio.android.showIf
import com.valvirio.android.toBigDecimalOrZero
import com.valvirio.android.toPercentText
import com.valvirio.android.trackEvent
import com.valvirio.android.show
import com.valvirio.android.mvvm.common.models.Pair
import com.valvirio.android.mvvm.common.view_model.CheckOutViewModel
import com.valvirio.android.mvvm.common.view_model.FeatureFlagViewModel
import com.valvirio.android.mvvm.common.view_model.TradeViewModel
import com.valvirio.android.mvvm.common.view_model.TwoFactorViewModel
import com.valvirio.android.mvvm.common.view_model.UserWalletViewModel
import com.valvirio.android.mvvm.view.custom.CustomPercentBar
import com.valvirio.android.data.remote.response.TradePaymentMethod
import com.valvirio.android.data.remote.response.TradePromotion
import com.valvirio.android.data.remote.response.TradeType
import com.valvirio.android.trading.ui.trade.TradeBuyCreditCardFragment
import com.valvirio.android.views.adapters.TradeCryptoItemModel
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel

/**
 * Implements TradeViewContract, so the trade view model reports pair info, prices, quotes and
 * promo results through the override methods below, and each of them updates the fields and views.
 */
class TradeBuyFragment : BaseFragment2<TradeBuyBinding>(), TradeViewContract {

    // region ViewModels
    private val tradeViewModel: TradeViewModel by koinViewModel()
    private val userWalletViewModel: UserWalletViewModel by koinViewModel()
    private val featureFlagViewModel: FeatureFlagViewModel by koinViewModel()
    /**
     * Scoped to the host activity rather than this fragment, so its credit card list is shared
     * across screens of that activity; here it is only read for saved cards.
     */
    val mSharedViewModel: SharedViewModel by activityViewModels()
    /**
     * Used here only for the GRAB_PAY warning: it is told whether that method is available and
     * publishes the warning message observed in setupViewModel.
     */
    val checkOutViewModel: CheckOutViewModel by koinViewModel()
    private val twoFactorViewModel: TwoFactorViewModel by koinViewModel()

    override fun viewModel(): TradeViewModel = tradeViewModel
    override fun userWallet(): UserWalletViewModel = userWalletViewModel
    override fun featureFlags(): FeatureFlagViewModel = featureFlagViewModel
    // endregion

    // region State Management
    private var currentPair: Pair? = null
    private var currentUserInfo: PairUserInfo? = null
    /**
     * Set true by the debounced amount listener and false once a depth price arrives, so the rerun
     * of onAmountUpdated inside onDepthPriceChanged does not send another depth request.
     */
    private var isDepthEnabled: Boolean = false
    /**
     * Set in onCreate and cleared on the first view creation, so the screen event is tracked once
     * per fragment instance, not again each time the view is recreated.
     */
    private var isFirstLoad: Boolean = false
    /**
     * Elapsed-realtime millis of the last error that was actually shown; errors within 2000 ms of
     * it are dropped.
     */
    private var lastErrorTime: Long = 0
    // endregion

    // region Trading State
    private var currentTradingPaymentMethod: TradePaymentMethod = TradePaymentMethod.USER_BALANCES
    private var currentUserWalletBalances: WalletBalances? = null
    /**
     * Fiat currencies from onTradingCurrencies, passed to the wallet selector as its choices.
     */
    private var currentTradingCurrencies: List<CurrencyItem>? = null
    private var currentCrypto: CryptoCurrency? = null
    private var currentFiatCurrency: CurrencyItem? = null
    /**
     * Filled by updateBalanceDisplay from the fiat wallet balance in pair info, parsed back from
     * its formatted text; it is the cap for the over-balance check, the base of the percent bar
     * and the value the balance tap fills in.
     */
    private var currentCryptoUserBalance: BigDecimal? = BigDecimal.ZERO
    /**
     * Holds the price from the last DepthPriceEvent; updateFeeAndTotal divides the fiat amount by
     * it to estimate the crypto quantity, and zero means no price yet.
     */
    private var currentAmountBuy: BigDecimal = BigDecimal.ZERO
    /**
     * Fee as a fraction of the amount, so 0.01 is 1%; updateFeeDisplay overwrites it from the
     * reload fee, the pair info fee or the applied promo.
     */
    private var currentPlatformBuyFee: BigDecimal = BigDecimal("0.01")
    private var currentPromoDescription: String = ""
    /**
     * Null or empty means no promo, and validatePromo then sends nothing. It is set from the text
     * field, a voucher navigation result or the PROMO_CODE argument.
     */
    private var currentPromoCode: String? = null
    /**
     * Non-null while a validated promo is applied; the apply button acts as a remove button while
     * it is set.
     */
    private var currentPromoResponse: PromoCodeResponse? = null
    /**
     * Last fee from the reload fee LiveData; once set, it takes precedence over the pair info fee
     * in updateFeeDisplay.
     */
    private var currentReloadFee: BigDecimal? = null
    private val activeStatus: String = "active"
    /**
     * Guards onAmountChanged against its own setText, which fires the TextWatcher a second time.
     */
    private var isAmountChanging: Boolean = false
    // endregion

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTradingModule()
        isFirstLoad = true
        // Asks early for the 2FA message; the observer in setupViewModel opens the recommendation
        // dialog when it is non-null.
        twoFactorViewModel.getMessage2faEnable()
    }

    override fun onError(code: Int, error: String) {
        val now = SystemClock.elapsedRealtime()
        // Shows only the first error in any 2000 ms window. Example: errors at 10000 ms and 11500
        // ms show once (1500 is not over 2000), and one at 12100 ms shows again, because the gap
        // is measured from the last shown error.
        if (now - lastErrorTime > 2000) {
            lastErrorTime = SystemClock.elapsedRealtime()
            super.onError(code, error)
        }
    }

    override fun onNetworkChanged(it: Boolean) {
        super.onNetworkChanged(it)
        // When connectivity returns and pair user info never arrived, the screen is replaced by a
        // fresh instance with the current pair and the PROMO_CODE argument, so the whole load
        // chain restarts.
        if (it && currentUserInfo == null) {
            popBackStack()
            navigateReplace(
                R.id.tradeBuyFragment, bundleOf(
                    "PAIR" to currentPair,
                    "PROMO_CODE" to arguments?.getString("PROMO_CODE")
                )
            )
        }
    }

    /**
     * Prepares the view before any data arrives: continue is disabled, fiat and crypto get
     * defaults, and the rate and not-supported texts get placeholders.
     */
    override fun onViewBindingCreated() {

        viewModel().getObserverWarningCard().set(getString(R.string.trade_warning_card))
        // Continue stays disabled until onAmountUpdated finds a positive amount within the allowed
        // balance.
        binding.continueTradeCoinButton.isEnabled = false

        binding.setViewModel(viewModel())

        val updating = resources.getString(R.string.updating)

        // Defaults apply only when the fields are still null, so on a view recreation the fiat and
        // crypto chosen earlier are kept; the fiat default comes from the SELECTED_FIAT
        // preference, else "SGD".
        if (currentFiatCurrency == null) {
            currentFiatCurrency = CurrencyItem().apply {
                symbol = AppPreferences.preferences.getString("SELECTED_FIAT", "SGD")
            }
        }

        if (currentCrypto == null) {
            currentCrypto = CryptoCurrency(symbol = "BTC")
        }

        // Placeholder pair built from the current symbols, with the updating text in the two
        // middle arguments, so the title and rate line have values before pair data arrives.
        currentPair = Pair(
            "${currentCrypto?.symbol ?: "BTC"}/${currentFiatCurrency?.symbol ?: "SGD"}",
            updating,
            updating,
            currentCrypto?.symbol ?: "BTC",
            currentFiatCurrency?.symbol ?: "SGD"
        )

        // A PAIR argument overrides the placeholder and is then removed, so a later view
        // recreation does not apply it again over the pair built from the current selection.
        arguments?.getParcelable<Pair>("PAIR")?.let { pair ->
            currentPair = pair
            arguments?.remove("PAIR")
        }

        if (isFirstLoad) {
            isFirstLoad = false
            trackEvent(
                TradeBuyScreenEvent(
                    currentPair?.base ?: "",
                    fromDestination
                )
            )
        }

        // The fiat observable must be set before showNotSupportContent, which reads it to build
        // its text.
        viewModel().getFiatCurrency().set(currentPair?.counter ?: "SGD")

        showNotSupportContent()

        updateExchangeRateText(
            currentPair?.base ?: "",
            "${resources.getString(R.string.updating)} ${currentPair?.counter}"
        )

        // Resets depth state for the new view; the debounced listener turns isDepthEnabled back on
        // when the user types.
        currentAmountBuy = BigDecimal.ZERO
        isDepthEnabled = false

        setupClickListeners()
    }

    override fun setupViewModel() {

        observeBaseViewModel(viewModel())

        twoFactorViewModel.getTwoFAMessage().observe(viewLifecycleOwner) { warningMessage ->
            if (warningMessage != null) {
                navigateTo(R.id.twofa_recommend_dialog)
            }
        }

        // Starts the load chain: the balances reply reaches onUserWalletBalances, which calls
        // refreshPair and so requests pair user info, feature flags and the reload fee.
        userWallet().getUserWalletBalances(currentFiatCurrency?.symbol ?: "SGD")

        initDefaults()

        setupObservers()

        registerNavigationResults()

        // Depth prices, reload fees and the checkout warning come through LiveData tied to the
        // view lifecycle, so these observers stop when the view is destroyed.
        viewModel().getMDepthPriceBuy().observe(viewLifecycleOwner) { depthPrice ->
            onDepthPriceChanged(depthPrice)
        }

        viewModel().getMReloadFeeLiveData().observe(viewLifecycleOwner) {
            onReloadFeeChanged(it)
        }

        checkOutViewModel.getMGrabPayWarningMessage().observe(viewLifecycleOwner) { warningMessage ->
            showGrabPayWarning(warningMessage)
        }
    }

    override val titleResId get(): Int = R.string.buy

    override val layoutResourceId get(): Int =
        com.valvirio.trading.R.layout.fragment_trade_buy_container

    // endregion

    // region Setup Methods
    private fun setupClickListeners() {
        with(binding) {
            binding.aboveCoinIconPanel.onClick({ launchWalletSelector() })

            binding.belowCoinIconPanel.onClick({ launchCryptoSelector() })

            binding.selectPromoCodeTv.onClick({
                launchVoucherSelector()
            })

            // Acts as a toggle: with a promo applied it removes it; otherwise it takes the typed
            // code and validates it. With an empty field the earlier currentPromoCode is kept and
            // validated again, and nothing is sent if that is empty too.
            binding.applyPromoCodeButton.onClick({
                if (currentPromoResponse != null) {
                    currentPromoCode = ""
                    binding.promoCodeEt.text.clear()
                    updatePromoCodeView(null)
                } else {
                    if (!binding.promoCodeEt.text.isNullOrEmpty()) {
                        currentPromoCode = binding.promoCodeEt.text.toString()
                    }
                    validatePromo()
                }
            })

            binding.continueTradeCoinButton.onClick({
                // Cuts the amount to two decimals with US symbols, so the quote request always has
                // a dot separator whatever the device locale; 12.349 becomes "12.34" because DOWN
                // rounding drops the extra digits. The reply arrives in onOrderQuote.
                val value = DecimalFormat("0.00", DecimalFormatSymbols(Locale.US))
                value.roundingMode = RoundingMode.DOWN
                val returnTwoDec =
                    value.format(binding.etBuyAboveAmount.text.toString().removeNumberFormat().toDouble())
                invokeWithCurrencies { baseCurrency, counterCurrency ->
                    viewModel().getOrderQuote(
                        baseCurrency,
                        counterCurrency,
                        returnTwoDec,
                        currentTradingPaymentMethod.method,
                        currentPromoCode
                    )
                }
            })

            val savedCards = mSharedViewModel.creditCards.value?.cards
            var isCreditCardEnabled = false
            // A failure while reading user data is ignored and leaves the flag false. The credit
            // card entry shows only when a saved card list exists and the user has the flag.
            try {
                isCreditCardEnabled =
                    AppContainer.getInstance().getUserData(AppPreferences.userId)?.isCreditCardEnabled ?: false
            } catch (e: Exception) {
            }
            creditCardView.visibility =
                if (savedCards != null && isCreditCardEnabled) View.VISIBLE else View.GONE

            creditCardView.onClick({
                navigateTo(
                    R.id.action_tradeBuyFragment_to_tradeBuyCreditCardFragment,
                    TradeBuyCreditCardFragment.newInstance(currentCrypto?.symbol)
                )
            })

            val buyDecimal = currencySettings().trading
            // Decimal places for the counter currency, default 2. With 0 the field accepts digits
            // only, and the same count is passed to the formatter on every edit.
            val decimals = buyDecimal.decimalPlaces[currentPair?.counter] ?: 2
            if (decimals == 0) {
                binding.etBuyAboveAmount.inputType = InputType.TYPE_CLASS_NUMBER
            }

            // Runs on every edit and reformats the text immediately; fee, pricing and validation
            // wait for the debounced listener below.
            binding.etBuyAboveAmount.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                override fun afterTextChanged(editable: Editable?) {
                    val input = editable.toString()
                    onAmountChanged(input, decimals)
                }
            })

            // After 500 ms without edits, the amount allows a depth request and is validated
            // again.
            binding.etBuyAboveAmount.afterTextChangedDelay(500L, { sat ->
                val input = sat.toString()
                isDepthEnabled = true
                onAmountUpdated(input)
            })

            binding.etBuyAboveAmount.afterTextChangedDelay(500L, { sat ->
                val input = sat.toString()
                isDepthEnabled = true
                onAmountUpdated(input)
            })

            binding.percentBar.setListener(object : CustomPercentBar.OnPercentClickListener {
                override fun onClick(position: Int, percent: Float) {
                    binding.etBuyAboveAmount.clearFocus()
                    // The Float goes through toString so the BigDecimal gets its short decimal
                    // form, such as 0.25, instead of the binary expansion of the float.
                    val perValue = BigDecimal(percent.toString())
                    if (perValue.compareTo(BigDecimal.ZERO) != 0 &&
                        currentCryptoUserBalance!!.compareTo(BigDecimal.ZERO) != 0
                    ) {
                        // Example: a balance of 200.00 at 0.25 gives 50.0000. Setting the text
                        // fires the TextWatcher, which reformats it and moves the bar. A zero
                        // percent or a zero balance writes "0".
                        binding.etBuyAboveAmount.setText(
                            currentCryptoUserBalance!!.multiply(perValue).toPlainString()
                        )
                    } else {
                        binding.etBuyAboveAmount.setText("0")
                    }
                }
            })
        }
    }

    private fun registerNavigationResults() {
        // Result from the wallet selector, which was launched with the fiat symbol under
        // KEY_CRYPTO_CURRENCY, so this item is a fiat currency. The balance method is selected
        // first, then the amount and bar are cleared before the new pair loads.
        getNavigationResult<CurrencyItem>(KEY_CRYPTO_CURRENCY) { result ->
            with(binding) {
                layoutSelectPaymentMethod.rlFiatMethod.callOnClick()
                etBuyAboveAmount.setText("")
                percentBar.setPercentage(0f)
                currentFiatCurrency = result
                viewModel().getFiatCurrency().set(result.symbol)
                refreshPair()
            }
        }

        // The crypto chosen in the selector dialog replaces the current one, and the pair is
        // reloaded for it.
        getNavigationResult<TradeCryptoItemModel>(DIALOG_CRYPTO_CURRENCY) { result ->
            currentCrypto = result.currency
            refreshPair()
        }

        // Promo picked on the voucher screen; it is validated at once against the current pair and
        // method.
        getNavigationResult<String>(TRADE_PROMOTION) { result ->
            currentPromoCode = result
            validatePromo()
        }
    }

    // endregion

    // region Launch Sub Screen
    private fun launchCryptoSelector() =
        navigateTo(
            R.id.action_tradeBuyFragment_to_selectCryptoCurrencyDialog,
            bundleOf(
                KEY_CRYPTO_CURRENCY to currentCrypto?.symbol,
                USER_WALLET_BALANCES to currentUserWalletBalances,
                TRADING_TYPE to "BUY",
                KEY_FIAT_CURRENCY to currentFiatCurrency?.symbol,
            )
        )

    /**
     * Sends the fiat symbol under KEY_CRYPTO_CURRENCY together with the fiat list from
     * onTradingCurrencies; the choice comes back under the same key in registerNavigationResults.
     */
    private fun launchWalletSelector() =
        navigateTo(
            R.id.action_tradeBuyFragment_to_selectWalletCurrencyBottomDialog, bundleOf(
                KEY_CRYPTO_CURRENCY to currentFiatCurrency?.symbol,
                TRADE_CRYPTO_USER_WALLET_SUPPORT to currentTradingCurrencies,
            )
        )

    private fun launchVoucherSelector() = navigateTo(R.id.action_tradeBuyFragment_to_selectVoucherFragment)

    /**
     * Called when the quote requested by the continue button succeeds. The confirm screen receives
     * the pair info, applied promo and reload fee as they stand now, with no credit card for this
     * path.
     */
    override fun onOrderQuote(orderQuote: OrderQuoteResponse) {
        navigateTo(
            R.id.action_tradeBuyFragment_to_tradeConfirmFragment, bundleOf(
                TRADING_TYPE to TradeType.BUY.name,
                TRADING_PAYMENT_METHOD to currentTradingPaymentMethod.name,
                TRADING_ORDER_QUOTE_OBJECT to orderQuote,
                TRADING_CREDIT_CARD_OBJECT to null,
                TRADING_PAIR_USER_INFO_OBJECT to currentUserInfo,
                TRADING_PROMOTION to currentPromoResponse,
                RELOAD_FEE to currentReloadFee,
            )
        )
    }
    // endregion

    // region UI Update Methods
    private fun onAmountChanged(input: String, decimals: Int) {
        // The setText below fires this watcher again; the flag makes that nested call only reset
        // the flag and return, so each edit is formatted once.
        if (isAmountChanging) {
            isAmountChanging = false
            return
        }
        // Formats to the counter currency's decimals, then moves the cursor to the end, because
        // replacing the text would otherwise reset it.
        val formatted: String = PriceFormatter.formatInput(input, decimals)
        isAmountChanging = true
        binding.etBuyAboveAmount.setText(formatted, TextView.BufferType.NORMAL)
        binding.etBuyAboveAmount.setSelection(formatted.length)
        val value = formatted.toBigDecimalOrZero()
        val balance = currentCryptoUserBalance ?: BigDecimal.ZERO
        // Bar position is amount over balance to 3 decimals, rounded up: 50 of 200 gives 0.25, and
        // 1 of 3 gives 0.334. A zero balance gives 0.
        val percent = when {
            balance.compareTo(BigDecimal.ZERO) == 0 -> 0f
            else -> value.divide(balance, 3, RoundingMode.CEILING).toFloat()
        }
        binding.percentBar.updatePercentage(percent)
    }

    private fun onAmountUpdated(rawAmount: String) {
        // Drop letters and thousand separators before parsing
        val amount = Regex("[a-zA-Z,]").replace(rawAmount, "").trim()
        // A depth price is requested only when the debounced listener allowed it. Other callers,
        // such as the rerun from onDepthPriceChanged, get zero here and rely on updateFeeDisplay
        // at the end to recompute with the real amount.
        if (amount.isNotEmpty() && amount != "." && isDepthEnabled) {
            invokeWithCurrencies { base, counter ->
                viewModel().getDepthBuyPrice(base, counter, amount)
            }
        } else {
            updateFeeAndTotal(BigDecimal.ZERO)
        }
        with(binding) {
            aboveWarningTv.hide()
            etBuyAboveAmount.setTextColor(resources.getColor(R.color.valvirio_primary))
            // A zero amount disables continue. An amount above the wallet balance disables it with
            // a warning, but only for USER_BALANCES, so GRAB_PAY amounts are not capped. Anything
            // else enables it. Comparisons use compareTo, so 50.0 equals 50.
            if (amount.isNotEmpty() && amount != ".") {
                val buyAmount = BigDecimal(amount)
                when {
                    buyAmount.compareTo(BigDecimal.ZERO) == 0 -> {
                        aboveWarningTv.visibility = View.INVISIBLE
                        etBuyAboveAmount.setTextColor(resources.getColor(R.color.valvirio_primary))
                        continueTradeCoinButton.isEnabled = false
                    }

                    buyAmount > currentCryptoUserBalance!! && currentTradingPaymentMethod == TradePaymentMethod.USER_BALANCES -> {
                        aboveWarningTv.visibility = View.VISIBLE
                        aboveWarningTv.text = resources.getString(R.string.exceed_balance)
                        etBuyAboveAmount.setTextColor(resources.getColor(R.color.sell_red))
                        continueTradeCoinButton.isEnabled = false
                    }

                    else -> {
                        aboveWarningTv.visibility = View.INVISIBLE
                        etBuyAboveAmount.setTextColor(resources.getColor(R.color.valvirio_primary))
                        continueTradeCoinButton.isEnabled = true
                    }
                }
            } else {
                aboveWarningTv.visibility = View.INVISIBLE
                etBuyAboveAmount.setTextColor(resources.getColor(R.color.valvirio_primary))
                continueTradeCoinButton.isEnabled = false
            }
        }

        // Redraws the fee and totals from the current field text after the checks above.
        updateFeeDisplay(currentPromoResponse)
    }

    /**
     * Arrival of pair info starts the price stage: the payment section is shown and icons, balance
     * and payment methods are refreshed, then a spot price is requested when no amount is entered,
     * or a depth price for the entered amount.
     */
    override fun onPairUserInfo(userInfo: PairUserInfo) {
        currentUserInfo = userInfo
        binding.layoutSelectPaymentMethod.layoutMain.apply {
            visibility = View.VISIBLE
        }

        updateFeeAndTotal(BigDecimal.ZERO)
        updateCurrencyIcons()
        updateBalanceDisplay()
        updatePaymentMethodView()

        invokeWithCurrencies { crypto, fiat ->
            arguments?.getString("PROMO_CODE")?.let {
                currentPromoCode = it
                arguments?.remove("PROMO_CODE")
            }
            val amount = binding.etBuyAboveAmount.text

            if (amount.isNullOrEmpty()) {
                viewModel().getNewSpotPrice(crypto, fiat)
            } else {
                viewModel().getDepthBuyPrice(crypto, fiat, amount.toString().removeNumberFormat())
            }
        }
    }

    /**
     * Stores the price for the quantity estimate and clears isDepthEnabled, so the following
     * onAmountUpdated does not request again. It then refreshes the rate line and validates any
     * promo again.
     */
    private fun onDepthPriceChanged(depthPriceEvent: DepthPriceEvent) {
        currentAmountBuy = depthPriceEvent.price
        invokeWithCurrencies { crypto, fiat ->
            isDepthEnabled = false
            val amount = binding.etBuyAboveAmount.text
            if (!amount.isNullOrEmpty()) {
                onAmountUpdated(amount.toString().removeNumberFormat())
            }
            updateExchangeRateText(crypto, "${depthPriceEvent.displayPrice} $fiat")
            validatePromo()
        }
    }

    /**
     * GRAB_PAY uses the pair info fee for that method, with null taken as 0; other methods use
     * currentPlatformBuyFee. Example: 100 at 0.01 gives a fee of 1.00, and at a price of 50000 the
     * quantity is 100/50000 = 0.00200000, kept at 8 decimals and rounded down. With no price yet
     * the quantity is 0.
     */
    private fun updateFeeAndTotal(amount: BigDecimal) {
        val currencyCode = currentFiatCurrency?.symbol ?: ""

        try {
            currentUserInfo?.let { userInfo ->
                val fee = when (currentTradingPaymentMethod) {
                    TradePaymentMethod.GRAB_PAY -> userInfo.grabPayFee ?: "0".toBigDecimal()
                    else -> currentPlatformBuyFee
                }

                val totalFee = amount.multiply(fee)
                val assetPrice = if (currentAmountBuy.compareTo(BigDecimal.ZERO) == 0) {
                    BigDecimal.ZERO
                } else {
                    amount.divide(currentAmountBuy, 8, BigDecimal.ROUND_DOWN)
                }


                with(binding) {
                    platformFeeTv.text =
                        "${getString(R.string.trading_text_platform_fee_inclusive)} (${
                            fee.toPercentText()
                        }%)"
                    val totalFeeFormatted = PriceFormatter.formatAmount(totalFee.toPlainString())
                    totalFeeTv.text = "$totalFeeFormatted $currencyCode"
                    cryptoAmountTv.text =
                        PriceFormatter.formatAmount(assetPrice.toPlainString())
                }
            } ?: run {
                // Without pair info, the fee and quantity show as zero.
                binding.totalFeeTv.text =
                    "${PriceFormatter.formatAmount("0.00")} $currencyCode"
                binding.cryptoAmountTv.text =
                    PriceFormatter.formatAmount("0.00")
            }
        } catch (e: NumberFormatException) {
            // A parsing failure also falls back to zero fee and quantity.
            binding.totalFeeTv.text =
                "${PriceFormatter.formatAmount("0.00")} $currencyCode"
            binding.cryptoAmountTv.text = PriceFormatter.formatAmount("0.00")
        }
    }

    private fun updateExchangeRateText(depart: String, price: String) {
        with(binding) {
            animateWhenViewChanged(llTradeBuyExchangeView)
            // For base BTC and the price text "50000 SGD", this shows "1 BTC ≈ 50000 SGD"; the
            // change is animated on the exchange row.
            exchangeRateTv.text = "${"1 $depart"} \u2248 $price"
        }
    }

    private fun updateCurrencyIcons() {
        // USD loads its icon from the currency item's icon field; other fiats, and the crypto, use
        // bitmaps looked up by symbol.
        if (KEY_USD == currentFiatCurrency?.symbol) {
            binding.fiatIcon.loadImage(currentFiatCurrency?.icon)
        } else {
            binding.fiatIcon.setImageBitmap(
                IconLoader.getInstance().getBitmap(
                    currentFiatCurrency?.symbol
                )
            )
        }
        binding.fiatCurrencyTv.text = currentFiatCurrency?.symbol

        binding.cryptoIcon.setImageBitmap(
            IconLoader.getInstance().getBitmap(
                currentCrypto?.symbol
            )
        )
        binding.cryptoCurrencyTv.text = currentCrypto?.symbol
    }

    private fun updateBalanceDisplay() {
        val balanceLabel = "${resources.getString(R.string.balance)}: "
        // Wallet title depends on the method: the balance wallet for the fiat, the GRAB_PAY wallet
        // string, or empty, in which case both labels keep their previous text.
        val titleBalance = when (currentTradingPaymentMethod) {
            TradePaymentMethod.USER_BALANCES -> String.format(
                this.getString(R.string.stablecoin_trading_wallet_type),
                if (currentFiatCurrency == null) currentPair?.counter else currentFiatCurrency?.symbol
            )

            TradePaymentMethod.GRAB_PAY -> getString(R.string.grabpay_wallet)
            else -> ""
        }
        if (titleBalance.isNotEmpty()) {
            val titleBalanceSpannable: Spannable = SpannableString(titleBalance)
            val selectedStart = balanceLabel.length
            val selectedEnd = titleBalance.length
            val colorSpan = ForegroundColorSpan(resources.getColor(R.color.text_blue))
            titleBalanceSpannable.setSpan(
                colorSpan,
                selectedStart,
                selectedEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.balanceLabelTv.text = titleBalanceSpannable
            binding.layoutSelectPaymentMethod.txtPaymentLabel.text = titleBalance
        }
        // The deposit link is hidden for USD unless the feature config exists and enables USD
        // deposits; it is shown for every other fiat.
        binding.layoutSelectPaymentMethod.txtDepositTitle.visibility =
            if (currentFiatCurrency?.symbol == KEY_USD && AppConfig.getFeatureConfig()?.usdDepositEnabled != true) {
                View.GONE
            } else {
                View.VISIBLE
            }

        val text = "${resources.getString(R.string.balance)}: "
        val balance = currentUserInfo?.paymentMethods?.userBalance?.balance ?: BigDecimal.ZERO
        val balanceCurrencyCode = PriceFormatter.formatBalance(balance.toPlainString(),
            currentFiatCurrency?.symbol ?: "",
            decimalPlacesOf(currentFiatCurrency?.symbol ?: ""))
        // The balance is formatted to the fiat's decimal places and then parsed back from that
        // text, so validation, the percent bar and the balance tap all use the displayed value.
        currentCryptoUserBalance = BigDecimal(balanceCurrencyCode.removeNumberFormat())
        val content = "$text$balanceCurrencyCode"
        val spannable = SpannableString(content)
        val spannableSpan: Spannable = SpannableString(spannable)
        val selectedStart = text.length
        val selectedEnd = content.length
        val colorSpan = ForegroundColorSpan(resources.getColor(R.color.text_blue))

        spannableSpan.setSpan(colorSpan, selectedStart, selectedEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Tapping the balance fills in the full balance as the amount; the watcher formats it, and
        // the debounced listener validates and prices it.
        binding.aboveCryptoBalanceTv.onClick({
            binding.etBuyAboveAmount.setText(
                currentCryptoUserBalance!!.toPlainString()
            )
            binding.etBuyAboveAmount.setSelection(binding.etBuyAboveAmount.text.length)
            context?.hideKeyboard(binding.root)
        })

        binding.aboveCryptoBalanceTv.setText(
            spannableSpan as CharSequence?,
            TextView.BufferType.SPANNABLE
        )
        binding.layoutSelectPaymentMethod.txtBalance.text = content

        /**
         * Update Available Balance Section
         */
        runCatching {
            // Crypto balance from cached user data, shown in the lower row; any failure is ignored
            // and the previous text stays.
            AppContainer.getInstance().getUserData(AppPreferences.userId)?.let { userData ->
                userData.balances[currentCrypto?.symbol]?.let { userBalance ->
                    val formattedBalance = PriceFormatter.formatCrypto(userBalance.toPlainString())
                    binding.belowCryptoBalanceTv.text = "$text$formattedBalance"
                }
            }
        }

    }

    private fun updatePaymentMethodView() {
        with(binding) {
            // A null GRAB_PAY availability hides the whole payment section. Otherwise either the
            // method row or its not-supported row is shown, and the checkout view model is told
            // whether a warning applies.
            val isAvailedGrabPay = currentUserInfo?.paymentMethods?.grabPay?.isAvailable
            isAvailedGrabPay?.let { isAvailed ->
                layoutSelectPaymentMethod.llGrabPay.showIf(isAvailed)
                layoutSelectPaymentMethod.llGrabPayNoneSupport.showIf(!isAvailed)
                checkOutViewModel.grabPayWarningMessage(isAvailed)
                // Choosing GRAB_PAY drops any promo and stores the method in the view model
                // observable. It then validates the amount again without the balance cap.
                layoutSelectPaymentMethod.llGrabPay.onClick({
                    currentPromoCode = ""
                    updatePromoCodeView(null)
                    viewModel().getObservePaymentMethod().set(TradePaymentMethod.GRAB_PAY)
                    currentTradingPaymentMethod = TradePaymentMethod.GRAB_PAY
                    updatePaymentUi()
                    onAmountUpdated(binding.etBuyAboveAmount.text.toString().removeNumberFormat())
                })
            }
            if (isAvailedGrabPay == null) {
                layoutSelectPaymentMethod.layoutMain.visibility = View.GONE
            }
            layoutSelectPaymentMethod.txtDepositTitle.onClick(
                {
                    navigateTo(
                        R.id.matchMoveRequestDepositFragment, bundleOf(
                            DEPOSIT_FIAT_TYPE to (currentFiatCurrency?.symbol ?: "")
                        )
                    )
                }
            )
            // Choosing the balance method validates the promo again only when the amount is empty,
            // "." or "0", and then requests a fresh fee for this method.
            layoutSelectPaymentMethod.rlFiatMethod.onClick({
                viewModel().getObservePaymentMethod().set(TradePaymentMethod.USER_BALANCES)
                currentTradingPaymentMethod = TradePaymentMethod.USER_BALANCES
                updatePaymentUi()
                val input = binding.etBuyAboveAmount.text.toString()
                if (input.isEmpty() || input == "." || input == "0") {
                    validatePromo()
                }
                reloadFee()
            })
        }

        // Replays a click on the method saved in the view model observable, or on the balance
        // method for any other value, so the selection, fee and validation match the saved method.
        lifecycleScope.launch {
            when (viewModel().getObservePaymentMethod().get()) {
                TradePaymentMethod.GRAB_PAY -> binding.layoutSelectPaymentMethod.llGrabPay.performClick()
                else -> binding.layoutSelectPaymentMethod.rlFiatMethod.callOnClick()
            }
        }
    }

    private fun updatePromoCodeView(promoResponse: PromoCodeResponse?) {

        currentPromoResponse = promoResponse

        // The with block yields the let result, which is null when the response or its code is
        // null. In that case the run branch below resets the promo UI and also clears
        // currentPromoCode.
        with(binding) {
            animateWhenViewChanged(rlTradingMainContentView)
            promoResponse?.code?.let {
                promoCodeEt.setText(it.promoCode)
                // Promo values are fractions shown as percentages. A fixed fee of 0.005 shows as
                // 0.5%, and a discount of 0.25 as 25%. Trailing zeros are dropped, so a discount
                // of 0.125 shows as 12.5%.
                if (promoResponse.isFixedFee) {
                    val percent = it.fee?.multiply("100".toBigDecimal())
                    currentPromoDescription =
                        resources.getString(R.string.applied_fee, "${percent?.toFloat()}%")
                } else if (promoResponse.isDiscount) {
                    val percent = it.amount?.multiply("100".toBigDecimal())
                    currentPromoDescription =
                        resources.getString(R.string.off_fee, "${percent?.stripTrailingZeros()?.toPlainString()}%")
                }
                // A response that is neither a fixed fee nor a discount keeps the previous
                // description text.
                promoCodeDescTv.show()
                promoCodeDescTv.text = currentPromoDescription
                promoCodeStatus.show()
                promoCodeStatus.text =
                    "${getString(R.string.trading_applied)} - $currentPromoDescription"
                promoCodeStatus.setTextColor(resources.getColor(R.color.toast_green))
                applyPromoCodeButton.text = getString(R.string.remove)
                applyPromoCodeButton.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        android.R.color.white
                    )
                )
                applyPromoCodeButton.setBackgroundResource(R.drawable.bg_rounded_end_bottom_red)
                // The code field stays locked while the promo is applied, and the button now
                // removes it.
                promoCodeEt.isEnabled = false
            }
        } ?: run {
            currentPromoCode = ""
            binding.promoCodeDescTv.hide()
            binding.promoCodeDescTv.text = ""
            binding.promoCodeStatus.hide()
            binding.promoCodeStatus.text = ""
            binding.applyPromoCodeButton.text = getString(R.string.apply)
            binding.applyPromoCodeButton.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.text_blue
                )
            )
            binding.applyPromoCodeButton.setBackgroundResource(R.drawable.bg_rounded_end_bottom_blue)
            binding.promoCodeEt.isEnabled = true
            binding.promoCodeEt.setSelection(binding.promoCodeEt.length())
        }

        // The fee is recomputed for the new promo, or for its removal.
        updateFeeDisplay(promoResponse)
    }

    /**
     * Sets currentPlatformBuyFee from a base fee (reload fee, else pair info fee, else 0) and the
     * promo. A discount scales the base: 0.01 with an amount of 0.25 gives 0.01 × 0.75 = 0.0075. A
     * fixed fee replaces it with the code's fee, or 0.01. With no promo the base is used as it is.
     */
    private fun updateFeeDisplay(res: PromoCodeResponse?) {
        val currency = currentFiatCurrency?.symbol ?: ""
        val fee = currentReloadFee ?: (currentUserInfo?.fee ?: BigDecimal.ZERO)

        fee?.let {
            if (res != null) {
                res.let {
                    if (it.isDiscount) {
                        currentPlatformBuyFee =
                            fee.multiply(BigDecimal.ONE.subtract(res.code?.amount))
                    } else if (it.isFixedFee) {
                        currentPlatformBuyFee = res.code?.fee ?: BigDecimal("0.01")
                    }
                }
            } else {
                currentPlatformBuyFee = fee
            }
            binding.platformFeeTv.text =
                "${getString(R.string.trading_text_platform_fee_inclusive)} (${
                    currentPlatformBuyFee.toPercentText()
                }%)"
            // The total is reset to zero first, then updateFeeAndTotal redraws it; an empty or "."
            // field counts as zero.
            binding.totalFeeTv.text =
                "${CoinRepository.getInstance().formatPrice(currency, BigDecimal.ZERO)} $currency"
            if (binding.etBuyAboveAmount.text
                    .trim().isNotEmpty() && binding.etBuyAboveAmount.text.toString() != "."
            ) {
                updateFeeAndTotal(
                    BigDecimal(
                        binding.etBuyAboveAmount.text.toString().removeNumberFormat()
                    )
                )
            } else {
                updateFeeAndTotal(BigDecimal.ZERO)
            }
        } ?: run {
            binding.platformFeeTv.text =
                "${getString(R.string.trading_text_platform_fee_inclusive)} ( ${getString(R.string.updating)})"
            binding.totalFeeTv.text =
                "${CoinRepository.getInstance().formatPrice(currency, BigDecimal.ZERO)} $currency"
        }
    }

    /**
     * Every change of crypto or fiat ends here; the pair info reply from this call then starts the
     * price requests.
     */
    private fun refreshPair() {
        invokeWithCurrencies { crypto, fiat ->
            updateExchangeRateText(
                crypto,
                "${resources.getString(R.string.updating)} $fiat"
            )
            viewModel().getPairUserInfo(crypto, fiat)

            featureFlags().getFlag(crypto)

            showNotSupportContent()

            reloadFee()
        }
    }

    /**
     * Requests the fee for an amount of 1 with the current method; the value comes back through
     * the reload fee LiveData into onReloadFeeChanged.
     */
    private fun reloadFee() {
        invokeWithCurrencies { base, counter ->
            viewModel().reloadFee(base, counter, 1, currentTradingPaymentMethod.method)
        }
    }

    override fun onFeatureFlag(featureFlagResponse: FeatureFlagResponse) {
        handleFlagResponse(featureFlagResponse)
    }

    /**
     * Reads the fiat from the view model observable, so it reflects only values set there before
     * this call.
     */
    private fun showNotSupportContent() {
        viewModel().getObserveNotSupportContent().set(
            getString(
                R.string.not_support_content,
                viewModel().getFiatCurrency().get()
            )
        )
    }

    /**
     * The depth chart is set to the selected crypto against the chart's configured counter
     * currency, not the selected fiat.
     */
    private fun handleFlagResponse(featureFlagResponse: FeatureFlagResponse) {
        FeatureFlagStore.update(featureFlagResponse)
        invokeWithCurrencies { crypto, _ ->
            binding.depthChart.setCurrencyPair(
                crypto,
                AppConfig.Chart.counterCurrency(),
                false
            )
        }
    }

    override fun onSpotPrice(priceEvent: SpotPrice) {
        invokeWithCurrencies { base, counter ->
            updateExchangeRateText(base, "${priceEvent.displayPrice} $counter")
        }
        // Runs even when no currency pair is set; validatePromo then sends nothing.
        validatePromo()
    }

    private fun onReloadFeeChanged(it: BigDecimal) {
        currentReloadFee = it
        updateFeeDisplay(currentPromoResponse)
    }

    override fun onPromoCodeValidated(promoCodeResponse: PromoCodeResponse) {
        updatePromoCodeView(promoCodeResponse)
    }

    /**
     * Balances are kept for the crypto selector. The crypto is looked up again from the pair's
     * base, and the pair is refreshed.
     */
    override fun onUserWalletBalances(balances: WalletBalances) {
        currentUserWalletBalances = balances

        currentCrypto = CoinRepository.getInstance().findCrypto(currentPair?.base ?: "")
        refreshPair()
    }

    /**
     * Picks the item matching the pair's counter symbol, keeping the full item with its icon, and
     * refreshes for each match; a symbol listed twice refreshes twice.
     */
    override fun onTradingCurrencies(tradingCurrencies: List<CurrencyItem>) {
        currentTradingCurrencies = tradingCurrencies

        tradingCurrencies.forEach { fiat ->
            if ((fiat.symbol == currentPair?.counter)) {
                currentFiatCurrency = fiat
                viewModel().getFiatCurrency().set(fiat.symbol)
                refreshPair()
            }
        }
    }

    // endregion

    // region Promo Code Methods
    private fun validatePromo() {
        invokeWithCurrencies { base, counter ->
            val code = currentPromoCode
            val payment = currentTradingPaymentMethod
            // Nothing is sent for an empty code. The promo is checked against the current method,
            // and the reply arrives in onPromoCodeValidated or onPromoCodeError.
            if (!code.isNullOrEmpty()) {
                viewModel().validatePromoCode(
                    code, TradePromotion.SERVER_BUY, base, counter,
                    payment.method
                )
            }
        }
    }


    override fun onPromoCodeError(error: String) {
        screenEventViewModel.showErrorMessage(error)

        // Clearing the promo view also empties currentPromoCode, so later validatePromo calls do
        // not send the rejected code again.
        updatePromoCodeView(null)
    }
    // endregion

    // region Payment Methods
    private fun showGrabPayWarning(warningResponse: GrabPayWarningResponse) {
        // Only an active warning with text is bound; updatePaymentUi shows the row only while it
        // has text and GRAB_PAY is selected.
        warningResponse.data?.attributes?.let { attributes ->
            if (attributes.status == activeStatus && !attributes.message.isNullOrEmpty()) {
                binding.layoutSelectPaymentMethod.txtWarnGrabPayment.bindText(attributes.message ?: "")
            }
        }
    }

    private fun updatePaymentUi() {
        invokeWithCurrencies { _, _ ->

            with(binding) {

                // Both rows are reset to unselected first, so only the chosen row ends up
                // highlighted.
                layoutSelectPaymentMethod.rlFiatMethod.setBackgroundColorRes(R.color.transparent)
                layoutSelectPaymentMethod.llMainGrabPay.setBackgroundColorRes(R.color.transparent)
                layoutSelectPaymentMethod.imgFiatChecked.setImageResource(R.drawable.ic_not_checked)
                layoutSelectPaymentMethod.imgGrabPayChecked.setImageResource(R.drawable.ic_not_checked)
                binding.layoutSelectPaymentMethod.txtWarnGrabPayment.hide()

                when (currentTradingPaymentMethod) {
                    TradePaymentMethod.USER_BALANCES -> {
                        layoutSelectPaymentMethod.imgFiatChecked.setImageResource(R.drawable.ic_checked_day_range)
                        layoutSelectPaymentMethod.rlFiatMethod.setBackgroundColorRes(R.color.text_blue_1)
                    }

                    TradePaymentMethod.GRAB_PAY -> {
                        // Selecting GRAB_PAY shows its row and hides the not-supported row.
                        layoutSelectPaymentMethod.llGrabPay.show()
                        layoutSelectPaymentMethod.llGrabPayNoneSupport.hide()
                        layoutSelectPaymentMethod.imgGrabPayChecked.setImageResource(R.drawable.ic_checked_day_range)
                        layoutSelectPaymentMethod.llMainGrabPay.setBackgroundColorRes(R.color.text_blue_1)
                        if (binding.layoutSelectPaymentMethod.txtWarnGrabPayment.text.isNotEmpty()) {
                            binding.layoutSelectPaymentMethod.txtWarnGrabPayment.show()
                        }
                    }

                    else -> {
                    }

                }

                // With an amount, validation and the fee are redone under the new method. Without
                // one, the fees are redrawn at zero.
                if (binding.etBuyAboveAmount.text.trim().isNotEmpty()) {
                    onAmountUpdated(binding.etBuyAboveAmount.text.toString().removeNumberFormat())
                } else {
                    updateFeeDisplay(currentPromoResponse)
                    updateFeeAndTotal(BigDecimal.ZERO)
                }
            }

        }

    }

    /**
     * Bundle and navigation result keys shared with the selector, voucher, deposit and confirm
     * screens; KEY_USD is compared with the fiat symbol for icons and deposits.
     */
    companion object {
        const val USER_WALLET_BALANCES = "user_wallet_balances"
        const val DIALOG_CRYPTO_CURRENCY = "crypto_selection_dialog"
        const val KEY_CRYPTO_CURRENCY = "crypto_currency"
        const val KEY_FIAT_CURRENCY = "fiat_currency"
        const val KEY_USD = "USD"
        const val TRADING_TYPE = "trading_type"
        const val TRADING_PAYMENT_METHOD = "trading_payment_method"
        const val TRADING_ORDER_QUOTE_OBJECT = "trading_order_quote_object"
        const val TRADING_CREDIT_CARD_OBJECT = "trading_credit_card"
        const val TRADING_PAIR_USER_INFO_OBJECT = "trading_pair_user_info"
        const val TRADING_PROMOTION = "trading_promotion"
        const val TRADE_CRYPTO_USER_WALLET_SUPPORT =
            "TRADE_CRYPTO_USER_WALLET_SUPPORT"
        const val TRADE_PROMOTION = "TRADE_PROMOTION"
        const val RELOAD_FEE = "RELOAD_FEE"
        const val DEPOSIT_FIAT_TYPE = "DEPOSIT_FIAT_TYPE"
    }

    /**
     * Runs the callback only when both the fiat and crypto symbols are set, passing the crypto as
     * base and the fiat as counter. Otherwise the call is skipped without notice, so every request
     * routed through here waits for both selections.
     */
    private fun invokeWithCurrencies(callback: (baseCurrency: String, counterCurrency: String) -> Unit) {
        currentFiatCurrency?.symbol?.let { fiatCurrency ->
            currentCrypto?.symbol?.let { cryptoCurrency ->
                callback(cryptoCurrency, fiatCurrency)
            }
        }
    }
}
