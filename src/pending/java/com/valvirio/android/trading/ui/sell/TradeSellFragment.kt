/*
 * Runs a sell screen where the user picks a crypto amount to sell from their balance for a fiat
 * currency, with exchange rate, fee, proceeds and an optional promo code. Loaded balances lead to
 * refreshPairInfo, which requests pair user info and flags. onUserInfoLoaded then fills the wallet
 * and fee views and either shows the base price or requests a depth price. Each depth price
 * updates latestPrice, revalidates the amount and re-applies the promo. The fields fiatCurrency,
 * baseCurrency, userInfo, latestPrice, feeRate and maxBalance are the shared state, and
 * withCurrencyPair holds back most requests until both currencies are known.
 */
package com.valvirio.android.trading.ui.sell

import android.os.Bundle
import com.valvirio.android.hideKeyboard
import android.os.SystemClock
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.valvirio.R as appR
import com.valvirio.android.AnalyticsInit
import com.valvirio.android.AppUtils
import com.valvirio.android.BaseFragment2
import com.valvirio.android.CoinRepository
import com.valvirio.android.CryptoCurrency
import com.valvirio.android.CurrencyItem
import com.valvirio.android.CurrencyRules
import com.valvirio.android.DecimalPercentFormatter
import com.valvirio.android.DepthPriceEvent
import com.valvirio.android.EventBus
import com.valvirio.android.FeatureFlagResponse
import com.valvirio.android.IconLoader
import com.valvirio.android.AppNavigator
import com.valvirio.android.OrderQuoteResponse
import com.valvirio.android.PairUserInfo
import com.valvirio.android.PriceFormatter
import com.valvirio.android.PromoCodeResponse
import com.valvirio.android.SpotPrice
import com.valvirio.android.TradeMenu
import com.valvirio.android.TradeSellBinding
import com.valvirio.android.TradeStartEvent
import com.valvirio.android.TradeViewContract
import com.valvirio.android.WalletBalances
import com.valvirio.android.WarningMessage
import com.valvirio.android.bindImageSrc
import com.valvirio.android.onClick
import com.valvirio.android.digitParsing
import com.valvirio.android.getCurrencyMaxDecimal
import com.valvirio.android.invisible
import com.valvirio.android.onAfterDebounceTextChanged
import com.valvirio.android.show
import com.valvirio.android.data.remote.response.TradePromotion
import com.valvirio.android.data.remote.response.TradeType
import com.valvirio.android.mvvm.common.models.Pair
import com.valvirio.android.mvvm.common.view_model.FeatureFlagViewModel
import com.valvirio.android.mvvm.common.view_model.TradeViewModel
import com.valvirio.android.mvvm.common.view_model.TwoFactorViewModel
import com.valvirio.android.mvvm.common.view_model.UserWalletViewModel
import com.valvirio.android.mvvm.view.custom.CustomPercentBar
import com.valvirio.android.views.adapters.TradeCryptoItemModel
import com.valvirio.trading.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.math.BigDecimal
import java.math.RoundingMode

class TradeSellFragment : BaseFragment2<TradeSellBinding>(), TradeViewContract {
    /**
     * Starts as a placeholder built in onViewBindingCreated. Its base and counter are the symbol
     * fallbacks while baseCurrency or fiatCurrency are unknown, and it is passed on when the
     * screen is reopened after connectivity returns.
     */
    private var selectedPair: Pair? = null
    /**
     * Stays null until onUserInfoLoaded. While null, fee views show the updating text, proceeds
     * show zero, and onNetworkChanged reopens the screen.
     */
    private var userInfo: PairUserInfo? = null
    /**
     * Set true only by the debounced text listener, which lets validateAmount request a depth
     * price. handleDepthPrice clears it before revalidating, so a depth response does not trigger
     * another depth request in an endless cycle.
     */
    private var userEditing = false
    private var lastErrorTime = 0L
    /**
     * Non-null means a promo code is currently applied. The apply button then acts as a remove
     * button.
     */
    private var promoResponse: PromoCodeResponse? = null
    private var walletBalances: WalletBalances? = null
    private var tradingCurrencies: List<CurrencyItem>? = null
    private var baseCurrency: CryptoCurrency? = null
    private var fiatCurrency: CurrencyItem? = null
    private var promoCode: String? = null

    // Skips the text change caused by formatAmountInput rewriting the amount field
    private var ignoreNextChange = false

    /**
     * Remains zero until updateWalletInfo finds a balance for the base currency. While zero, the
     * percent bar reads 0 and any positive amount fails the exceed-balance check.
     */
    private var maxBalance = BigDecimal.ZERO

    private var latestPrice: BigDecimal = BigDecimal.ZERO
    /**
     * Fee as a fraction of the gross amount, so 0.01 means 1%. It keeps this default until
     * updateFeeInfo runs with user info loaded.
     */
    private var feeRate: BigDecimal = BigDecimal("0.01")
    private var promoDescription: String = ""

    override val tradeViewModel: TradeViewModel by viewModel()

    override val userWalletViewModel: UserWalletViewModel by viewModel()

    override val featureFlagViewModel: FeatureFlagViewModel by viewModel()

    val twoFactorViewModel: TwoFactorViewModel by viewModel()

    /**
     * Any non-null message opens the 2FA recommendation dialog. The message content itself is not
     * read.
     */
    private fun onTwoFactorMessage(message: WarningMessage?) {
        message?.let {
            AppNavigator.navigate(this, appR.id.twofa_recommend_dialog)
        }
    }

    private fun onDepthPriceEvent(depthPriceEvent: DepthPriceEvent) {
        handleDepthPrice(depthPriceEvent)
    }

    override val layoutResourceId get(): Int = R.layout.fragment_trade_sell_container

    override val titleResId get(): Int = appR.string.sell

    /**
     * Every error routed here also clears promo state through applyPromoResponse(null), so a
     * rejected code resets the promo field and recomputes the fee without a discount.
     */
    override fun showErrorMessage(errorString: String) {
        screenEventViewModel.showErrorMessage(errorString)
        applyPromoResponse(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsInit.init()
        // Reads the PAIR argument before onViewBindingCreated removes it. The event carries an
        // empty base when no pair was passed.
        EventBus.post(
            TradeStartEvent(
                arguments?.getParcelable<Pair>("PAIR")?.base ?: "",
                fromDestination
            )
        )
        twoFactorViewModel.getMessage2faEnable()
    }

    override fun onCustomBackPresses(): Boolean {
        hideKeyboard()
        return super.onCustomBackPresses()
    }

    override fun onError(code: Int, error: String) {
        // Shows at most one error per 2000 ms window, and lastErrorTime moves only when an error
        // is shown. For example, errors at 10000 ms, 11500 ms and 12100 ms show the first and
        // third and drop the second.
        if (SystemClock.elapsedRealtime() - lastErrorTime > 2000L) {
            lastErrorTime = SystemClock.elapsedRealtime()
            super.onError(code, error)
        }
    }

    override fun onNetworkChanged(hasInternet: Boolean) {
        super.onNetworkChanged(hasInternet)

        // A null userInfo means the pair data never arrived. The screen replaces itself with a
        // fresh instance for the same pair. PROMO_CODE is still in the arguments here, because
        // only onUserInfoLoaded removes it.
        if (hasInternet && userInfo == null) {
            popBackStack()
            AppNavigator.navigate(
                    this,
                    appR.id.tradeSellFragment, bundleOf(
                    "PAIR" to selectedPair,
                    "PROMO_CODE" to arguments?.getString("PROMO_CODE")
            ))
        }
    }

    override fun onViewBindingCreated() {
        binding.setTradeViewModel(tradeViewModel)

        // Builds a placeholder pair showing the updating text, using BTC/SGD when no currencies
        // are known yet. On a recreated view, the retained baseCurrency and fiatCurrency fields
        // are used instead.
        val default = resources.getString(appR.string.updating)
        val fiat = fiatCurrency?.symbol ?: "SGD"
        selectedPair = Pair(
                "${baseCurrency?.symbol ?: "BTC"}/$fiat",
                default,
                default,
                baseCurrency?.symbol ?: "BTC",
                fiatCurrency?.symbol ?: "SGD"
        )

        arguments?.let {
            it.getParcelable<Pair>("PAIR")?.let { selected ->
                this.selectedPair = selected
                // The argument is removed after use so that a later recreation of the view keeps
                // the user's newer currency choice instead of reverting to the original pair.
                arguments?.remove("PAIR")
                selectedPair?.apply {
                    baseCurrency = CryptoCurrency(symbol = selectedPair!!.base)
                    fiatCurrency = CurrencyItem().apply {
                        symbol = selectedPair?.counter
                    }
                }
            }
        }

        updateExchangeRate(
                selectedPair?.base ?: "",
                "${resources.getString(appR.string.updating)} ${selectedPair?.counter}"
        )

        // A price from a previous view must not feed proceeds or the order quote before a new
        // depth price arrives.
        latestPrice = BigDecimal.ZERO
        userEditing = false

        setupClickListeners()
    }

    /**
     * Replaces the bare fiat item with the full matching entry and refreshes pair data for each
     * symbol match. Duplicate symbols would therefore refresh more than once.
     */
    override fun onTradingCurrenciesLoaded(tradingCurrencies: List<CurrencyItem>) {
        this.tradingCurrencies = tradingCurrencies
        tradingCurrencies.forEach {
            if (it.symbol == selectedPair?.counter) {
                fiatCurrency = it
                refreshPairInfo()
            }
        }
    }

    override fun setupViewModel() {
        observeBaseViewModel(tradeViewModel)
        observeBaseViewModel(userWalletViewModel)

        twoFactorViewModel.twoFAMessage.observe(viewLifecycleOwner, Observer {
            onTwoFactorMessage(it)
        })

        // Uses SGD when no fiat is known yet. The result arrives in onBalancesLoaded, which starts
        // the pair-data chain.
        userWalletViewModel.getUserWalletBalances(fiatCurrency?.symbol ?: "SGD")

        observeLegacyWebSocket()

        observeSummaryEvent()

        // Bound to the view lifecycle, so depth prices are delivered only while the view exists.
        tradeViewModel.mDepthPriceSell.observe(viewLifecycleOwner) {
            onDepthPriceEvent(it)
        }

        registerNavigationResults()
    }

    override fun onBalancesLoaded(balances: WalletBalances) {
        walletBalances = balances
        // Swaps in the repository's full currency info when the base symbol is known there.
        // Otherwise the previous baseCurrency is kept.
        CoinRepository.getInstance().getCryptoCurrencyInfoBySymbol(selectedPair?.base ?: "")?.let {
            baseCurrency = it
        }
        refreshPairInfo()
    }

    private fun setupClickListeners() {
        binding.belowCoinIconPanel.onClick {
            openWalletSelection()
        }
        binding.aboveCoinIconPanel.onClick {
            openCryptoSelection()
        }
        binding.selectPromoCodeTv.onClick {
            openVoucherSelection()
        }
        binding.applyPromoCodeButton.onClick {
            // The button toggles between two actions. With a code applied it clears the field and
            // promo state. Otherwise it takes the typed code and validates it. An empty field
            // keeps any earlier promoCode, such as one chosen from the voucher list.
            if (promoResponse != null) {
                binding.etPromoCode.text.clear()
                promoCode = null
                applyPromoResponse(null)
            } else {
                if (!binding.etPromoCode.text.isNullOrEmpty()) {
                    promoCode = binding.etPromoCode.text.toString()
                }
                applyPromoCode()
            }
        }
        binding.continueTradeCoinButton.onClick {
            // Sends the parsed field text with latestPrice as the quoted price. A missing currency
            // makes withCurrencyPair skip the request silently.
            val sAmount = digitParsing(binding.etSellAboveAmount.text.toString())
            withCurrencyPair { baseCurrency, counterCurrency ->
                tradeViewModel.createOrderQuote(
                        baseCurrency,
                        counterCurrency,
                        sAmount,
                        "sell",
                        "user_balance",
                        "",
                        latestPrice.toPlainString()
                )
            }
        }
        binding.etSellAboveAmount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Runs on every edit and limits the text to 8 decimals. The debounced listener
                // below does the validation and price requests separately.
                formatAmountInput(s.toString(), 8)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Only user edits that settle for 500 ms count as user editing, so this is the path that
        // requests a fresh depth price.
        binding.etSellAboveAmount.onAfterDebounceTextChanged(500L, { editable ->
            userEditing = true
            validateAmount(editable.toString())
        })

        binding.viewPercent.setListener(object : CustomPercentBar.OnPercentClickListener {
            override fun onClick(position: Int, percent: Float) {
                binding.etSellAboveAmount.clearFocus()
                // Converts the float through its string form, so 0.25f becomes exactly 0.25
                // instead of a long binary expansion. For example, a balance of 2 at 25% gives
                // 0.50.
                val decimalPercent = BigDecimal(percent.toString())
                if (decimalPercent.compareTo(BigDecimal.ZERO) == 0 || maxBalance.compareTo(BigDecimal.ZERO) == 0) {
                    binding.etSellAboveAmount.setText("0")
                } else {
                    // Setting the text runs formatAmountInput and the debounced validation, just
                    // as typing does.
                    binding.etSellAboveAmount.setText(maxBalance.multiply(decimalPercent).toPlainString())
                }
            }
        })
    }

    fun handleDepthPrice(depthPriceEvent: DepthPriceEvent) {
        latestPrice = depthPriceEvent.price
        withCurrencyPair { baseCurrency, counterCurrency ->
            userEditing = false //reset the changes
            val org = binding.etSellAboveAmount.text
            if (!org.isNullOrEmpty()) {
                validateAmount(digitParsing(org.toString()))
            }
            updateExchangeRate(baseCurrency, "${depthPriceEvent.formattedPrice} $counterCurrency")
            // Re-validates any pending code against the new price. This is also how a code from
            // arguments or the voucher list gets applied once a price is known.
            applyPromoCode()
        }
    }

    fun withCurrencyPair(callback: (baseCurrency: String, counterCurrency: String) -> Unit) {
        // Returns without calling back when either symbol is unknown. Every request routed through
        // here is silently skipped until both currencies are set.
        val counter = fiatCurrency?.symbol ?: return
        val base = baseCurrency?.symbol ?: return
        callback(base, counter)
    }

    override fun onUserInfoLoaded(userInfo: PairUserInfo) {
        this.userInfo = userInfo
        updateCurrencyIcons()
        updateWalletInfo()
        updateFeeInfo(promoResponse)

        withCurrencyPair { baseCurr, counterCurr ->
            arguments?.getString("PROMO_CODE")?.let {
                promoCode = it
                arguments?.remove("PROMO_CODE")
            }
            val amount = binding.etSellAboveAmount.text
            if (amount.isNullOrEmpty()) {
                // With no amount entered, the pair's reference price is shown and the promo is
                // validated right away. With an amount, a depth price for that size is requested,
                // and handleDepthPrice finishes the update.
                updateExchangeRate(baseCurr, "${PriceFormatter.formatPrice(userInfo.price?.toPlainString())} $counterCurr")
                applyPromoCode()
            } else {
                tradeViewModel.getDepthSellPrice(baseCurr, counterCurr, digitParsing(amount.toString()))
            }
        }
    }

    private fun registerNavigationResults() {
        getNavigationResult<CurrencyItem>("crypto_currency") {
            fiatCurrency = it
            refreshPairInfo()
        }
        // Picking another asset invalidates the entered amount and percentage, so both are reset
        // before the pair data reloads.
        getNavigationResult<TradeCryptoItemModel>("crypto_selection_dialog") {
            binding.etSellAboveAmount.setText("")
            binding.viewPercent.setPercentage(0f)
            baseCurrency = it.currency
            refreshPairInfo()
        }
        getNavigationResult<String>("TRADE_PROMOTION") {
            // The chosen voucher is stored and later validated by applyPromoCode once pair data
            // and a price arrive.
            promoCode = it
            refreshPairInfo()
        }
    }

    fun handleFlagResponse(flagResponse: FeatureFlagResponse) {
        // Updates the shared currency rules, then rebinds the bottom menu for the current base
        // asset. It does nothing until both currencies are known.
        CurrencyRules.applyFlags(flagResponse)
        withCurrencyPair { baseCurrency, _ ->
            binding.tradeBottomMenu.bind(
                    baseCurrency,
                    TradeMenu.Default.items(),
                    false
            )
        }
    }

    private fun formatAmountInput(amount: String, decimal: Int) {
        // setText below re-enters this watcher synchronously. The flag swallows that one nested
        // call, which would otherwise rewrite the field again without end.
        if (ignoreNextChange) {
            ignoreNextChange = false
            return
        }

        val formatted = PriceFormatter.limitDecimals(amount, decimal)

        ignoreNextChange = true
        binding.etSellAboveAmount.setText(formatted, TextView.BufferType.NORMAL)
        binding.etSellAboveAmount.setSelection(formatted.length)

        val sellAmount = AppUtils.parseDecimal(formatted)
        val balance = maxBalance ?: BigDecimal.ZERO
        // Shows the fraction of the balance, rounded up to 3 decimals. For example, 0.5 of a
        // balance of 2 gives 0.25, and 0.0001 of 3 rounds up from 0.0000333 to 0.001. A zero
        // balance gives 0 and avoids dividing by zero.
        binding.viewPercent.updatePercent(
                if (balance.compareTo(BigDecimal.ZERO) == 0)
                    0f
                else
                    sellAmount.divide(balance, 3, RoundingMode.CEILING).toFloat()
        )
    }

    override fun onFlagUpdated(flagResponse: FeatureFlagResponse) {
        handleFlagResponse(flagResponse)
    }

    override fun onSpotPriceUpdated(priceEvent: SpotPrice) {
    }

    fun openCryptoSelection() {
        // Passes the current balances and symbols. The selection comes back through the
        // crypto_selection_dialog result.
        AppNavigator.navigate(
                this,
                appR.id.selectCryptoCurrencyBottomSheetDialog, bundleOf(
                "crypto_currency" to baseCurrency?.symbol,
                "user_wallet_balances" to walletBalances,
                "trading_type" to "SELL",
                "fiat_currency" to fiatCurrency?.symbol
        ))
    }

    fun openWalletSelection() {
        // The chosen fiat returns through the crypto_currency result registered in
        // registerNavigationResults.
        AppNavigator.navigate(
                this,
                appR.id.selectWalletCurrencyBottomDialog, bundleOf(
                "crypto_currency" to fiatCurrency?.symbol,
                "TRADE_CRYPTO_USER_WALLET_SUPPORT" to tradingCurrencies
        ))
    }

    fun openVoucherSelection() {
        AppNavigator.navigate(this, appR.id.selectVoucherFragment)
    }

    fun refreshPairInfo() {
        // Shows the updating rate, then requests user info and flags. Their callbacks,
        // onUserInfoLoaded and onFlagUpdated, redraw the screen.
        withCurrencyPair { baseCurr, counterCurr ->
            updateExchangeRate(baseCurr, "${resources.getString(appR.string.updating)} $counterCurr")
            tradeViewModel.getPairUserInfo(baseCurr, counterCurr)
            featureFlagViewModel.getFlag(baseCurr)
        }
    }

    fun updateExchangeRate(depart: String, price: String) {
        animateWhenViewChanged(binding.llTradeSellExchangeView)
        // Renders as "1 BASE ≈ price". The price argument already includes the counter symbol or
        // the updating text.
        binding.tvExchangeRate.text = "1 $depart ≈ $price"
    }

    fun updateWalletInfo() {
        val retailText = resources.getString(appR.string.trading_wallet) + ": "
        val spannable: Spannable = SpannableString(
                (retailText +
                        String.format(
                                getString(appR.string.stablecoin_trading_wallet_type),
                                if (baseCurrency == null) selectedPair?.counter else baseCurrency?.symbol
                        )
                        )
        )

        // Colors only the part after the "Trading wallet: " prefix, from the prefix length to the
        // end.
        spannable.setSpan(
                ForegroundColorSpan(getUtils().resolveColor(requireContext(), appR.color.text_blue)),
                retailText.length,
                spannable.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.tvWallet.text = spannable

        val balanceLabelFormat = resources.getString(appR.string.balance) + ": "
        withCurrencyPair { baseCurr, _ ->
            walletBalances?.apply {
                // The balance map is looked up by base symbol. A missing entry leaves the balance
                // text, the tap handler and maxBalance unchanged.
                val amount: BigDecimal? = balances[baseCurr] as BigDecimal?
                if (amount != null) {
                    val formattedBalance = PriceFormatter.formatNumber(amount.toPlainString())
                    // maxBalance is parsed back from the displayed string, so the limit and the
                    // max fill use the same figure the user sees.
                    maxBalance = digitParsing(formattedBalance).toBigDecimal()
                    val result = "$balanceLabelFormat$formattedBalance"
                    val spannableContent: Spannable = SpannableString(result)
                    val baseContent: Spannable = SpannableString(spannableContent)
                    baseContent.setSpan(
                            ForegroundColorSpan(getUtils().resolveColor(requireContext(), appR.color.text_blue)),
                            balanceLabelFormat.length,
                            spannableContent.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding.aboveCryptoBalanceTv.setText(baseContent, TextView.BufferType.SPANNABLE)

                    // Tapping the balance fills the field with maxBalance and moves the cursor to
                    // the end. That text change runs the usual formatting and debounced
                    // validation.
                    binding.aboveCryptoBalanceTv.onClick {
                        binding.etSellAboveAmount.setText(maxBalance.toPlainString())
                        binding.etSellAboveAmount.setSelection(binding.etSellAboveAmount.text.length)
                        hideKeyboard()
                    }
                }
            }
        }

        // The fiat balance comes from user info rather than the wallet map, and shows zero until
        // user info loads.
        val balance = userInfo?.wallet?.counterBalance?.available ?: BigDecimal.ZERO

        binding.tvFiatBalance.setText(
                balanceLabelFormat + PriceFormatter.formatCurrency(
                        balance.toPlainString(),
                        fiatCurrency?.symbol ?: "",
                        (fiatCurrency?.symbol ?: "").getCurrencyMaxDecimal()
                ), TextView.BufferType.SPANNABLE
        )
    }

    fun updateCurrencyIcons() {
        // A USD icon is loaded from the item's image URL. Other currencies use locally loaded
        // bitmaps.
        if ("USD" == fiatCurrency?.symbol) {
            binding.ivCurrency1.bindImageSrc(fiatCurrency?.imageUrl)
        } else {
            binding.ivCurrency1.setImageBitmap(IconLoader.getInstance().getIcon(fiatCurrency?.symbol))
        }
        binding.tvCurrency1.text = fiatCurrency?.symbol
        binding.ivSell.setImageBitmap(IconLoader.getInstance().getIcon(baseCurrency?.symbol))
        binding.tvSell.text = baseCurrency?.symbol
    }

    fun updateFeeInfo(response: PromoCodeResponse?) {
        val code = fiatCurrency?.symbol
        val rates = userInfo
        if (rates != null) {
            // A missing fee counts as zero.
            val feeBeforePromo = rates.fee ?: BigDecimal.ZERO

            if (response != null) {
                if (response.isDiscount()) {
                    // A discount scales the base fee. For example, a fee of 0.01 with a 0.2
                    // discount gives 0.01 × 0.8 = 0.008. A response that is neither discount nor
                    // fixed fee leaves feeRate unchanged.
                    feeRate = feeBeforePromo.multiply(BigDecimal.ONE.subtract(response.code?.amount))
                } else if (response.isFixedFee()) {
                    feeRate = response.code?.fee ?: BigDecimal("0.01")
                }
            } else {
                feeRate = feeBeforePromo
            }

            val feeText = getString(appR.string.trading_text_fee_inclusive, "${DecimalPercentFormatter.format(feeRate)}%")
            binding.tvFee.text = feeText
            // Shows a zero fee first. When the field holds a real amount, updateReceiveAmount
            // overwrites it straight away.
            binding.tvFiatFees.text = "${CoinRepository.getInstance().formatAmount(code, BigDecimal.ZERO)} $code"
            if (!binding.etSellAboveAmount.text.isNullOrEmpty() && binding.etSellAboveAmount.text.toString() != ".") {
                updateReceiveAmount(BigDecimal(digitParsing(binding.etSellAboveAmount.text.toString())))
            }
        } else {
            binding.tvFee.text = getString(appR.string.trading_text_fee_inclusive, getString(appR.string.updating))
            // Without user info, the pair's counter symbol stands in when no fiat item has been
            // chosen.
            binding.tvFiatFees.text = "${CoinRepository.getInstance().formatAmount(code ?: selectedPair?.counter, BigDecimal.ZERO)} ${code ?: selectedPair?.counter}"
        }
    }

    fun updateReceiveAmount(amount: BigDecimal) {
        val code = fiatCurrency?.symbol ?: ""
        try {
            userInfo?.also {
                // For example, 0.5 at a price of 60000 gives 30000 as the gross value in
                // tvOriginal. Multiplied by a feeRate of 0.01, that gives 300, which is shown in
                // tvFiatFees.
                val receiveBeforeFee = amount.multiply(latestPrice)
                val receiveAfterFee = receiveBeforeFee.multiply(feeRate)
                val feeText = getString(appR.string.trading_text_fee_inclusive, "${DecimalPercentFormatter.format(feeRate)}%")
                binding.tvFee.text = feeText
                binding.tvFiatFees.text = "${PriceFormatter.formatPrice(receiveAfterFee.toPlainString())} $code"
                binding.tvOriginal.text = PriceFormatter.formatCurrency(
                        receiveBeforeFee.toPlainString(),
                        code,
                        code.getCurrencyMaxDecimal()
                )
            } ?: run {
                binding.tvFiatFees.text = "${PriceFormatter.formatPrice("0.00")} $code"
                binding.tvOriginal.text = PriceFormatter.formatCurrency("0.00", code, code.getCurrencyMaxDecimal())
            }
        } catch (e: NumberFormatException) {
            binding.tvFiatFees.text = "${PriceFormatter.formatPrice("0.00")} $code"
            binding.tvOriginal.text = PriceFormatter.formatCurrency("0.00", code, code.getCurrencyMaxDecimal())
        }
    }

    fun applyPromoCode() {
        // Skipped when no code is stored, when the code is empty, or when either currency is
        // unknown. The result arrives through onPromoCodeResult, and failures come back through
        // showErrorMessage.
        promoCode?.takeIf { it.isNotEmpty() }?.let {
            withCurrencyPair { baseCurrency, counterCurrency ->
                tradeViewModel.validatePromoCode(
                        it,
                        TradePromotion.SERVER_SELL,
                        baseCurrency,
                        counterCurrency,
                        "user_balance"
                )
            }
        }
    }

    fun applyPromoResponse(response: PromoCodeResponse?) {
        promoResponse = response
        animateWhenViewChanged(binding.rlTradingMainContentView)
        val appliedCode = response?.code
        if (response != null && appliedCode != null) {
            binding.etPromoCode.setText(appliedCode.name)
            if (response.isFixedFee()) {
                // A fixed fee is shown as a percent through a float, so a fee of 0.005 reads
                // "0.5%".
                promoDescription = resources.getString(
                        appR.string.applied_fee,
                        "${appliedCode.fee?.multiply(BigDecimal(100))?.toFloat()}%"
                )
            } else if (response.isDiscount()) {
                // A discount is shown without trailing zeros, so 0.20 becomes 20.00 and then
                // "20%".
                promoDescription = resources.getString(
                        appR.string.off_fee,
                        "${appliedCode.amount?.multiply(BigDecimal(100))?.stripTrailingZeros()?.toPlainString()}%"
                )
            }
            binding.promoCodeDescTv.show()
            binding.promoCodeDescTv.text = promoDescription
            binding.promoCodeStatus.show()
            binding.promoCodeStatus.text = "${getString(appR.string.trading_applied)} - $promoDescription"
            binding.promoCodeStatus.setTextColor(resources.getColor(appR.color.toast_green))
            binding.applyPromoCodeButton.text = getString(appR.string.remove)
            binding.applyPromoCodeButton.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))
            binding.applyPromoCodeButton.setBackgroundResource(appR.drawable.bg_rounded_end_bottom_red)
            binding.etPromoCode.isEnabled = false
        } else {
            // A null response, or one without a code, clears the stored code, so later depth
            // prices stop validating it.
            promoCode = null
            binding.promoCodeDescTv.invisible()
            binding.promoCodeDescTv.text = ""
            binding.promoCodeStatus.invisible()
            binding.promoCodeStatus.text = ""
            binding.applyPromoCodeButton.text = getString(appR.string.apply)
            binding.applyPromoCodeButton.setTextColor(ContextCompat.getColor(requireContext(), appR.color.text_blue))
            binding.applyPromoCodeButton.setBackgroundResource(appR.drawable.bg_rounded_end_bottom_blue)
            binding.etPromoCode.isEnabled = true
            binding.etPromoCode.setSelection(binding.etPromoCode.length())
        }

        // Recomputes feeRate for the new promo state, and through it the displayed fee and
        // proceeds.
        updateFeeInfo(response)
    }

    fun validateAmount(amount: String) {
        // Letters and commas, such as thousands separators, are removed before the amount is
        // checked.
        val value = Regex("[a-zA-Z,]").replace(amount, "").trim()
        // Only debounced user edits fetch a depth price. Other calls, such as from
        // handleDepthPrice, show zero proceeds here until updateFeeInfo below recomputes them from
        // the field.
        if (value.isNotEmpty() && value != "." && userEditing) {
            withCurrencyPair { baseCurrency, counterCurrency ->
                tradeViewModel.getDepthSellPrice(baseCurrency, counterCurrency, value)
            }
        } else {
            updateReceiveAmount(BigDecimal.ZERO)
        }
        binding.aboveWarningTv.invisible()
        binding.etSellAboveAmount.setTextColor(resources.getColor(appR.color.valvirio_primary))
        if (value.isNotEmpty() && value != ".") {
            val sellAmount = value.toBigDecimal()
            when {
                // Zero is neither a warning nor valid input. Above maxBalance shows the
                // exceed-balance warning in red. Anything else enables continuing through the
                // binding flag.
                sellAmount.compareTo(BigDecimal.ZERO) == 0 -> {
                    binding.aboveWarningTv.visibility = View.INVISIBLE
                    binding.etSellAboveAmount.setTextColor(resources.getColor(appR.color.valvirio_primary))
                    binding.setIsAmountValid(false)
                }
                sellAmount > maxBalance -> {
                    binding.aboveWarningTv.visibility = View.VISIBLE
                    binding.aboveWarningTv.text = resources.getString(appR.string.exceed_balance)
                    binding.etSellAboveAmount.setTextColor(resources.getColor(appR.color.sell_red))
                    binding.setIsAmountValid(false)
                }
                else -> {
                    binding.aboveWarningTv.visibility = View.INVISIBLE
                    binding.etSellAboveAmount.setTextColor(resources.getColor(appR.color.valvirio_primary))
                    binding.setIsAmountValid(true)
                }
            }
        } else {
            binding.aboveWarningTv.visibility = View.INVISIBLE
            binding.etSellAboveAmount.setTextColor(resources.getColor(appR.color.valvirio_primary))
            binding.setIsAmountValid(false)
        }

        // Recomputes the fee and proceeds from the field text with the current latestPrice and
        // promo.
        updateFeeInfo(promoResponse)
    }

    override fun onPromoCodeResult(promoCodeResponse: PromoCodeResponse) {
        applyPromoResponse(promoCodeResponse)
    }

    override fun onOrderQuoteCreated(order: OrderQuoteResponse) {
        // Passes the quote together with the user info and any applied promo, so the confirm
        // screen can show the same fee terms.
        AppNavigator.navigate(
                this,
                appR.id.action_tradeSellFragment_to_tradeConfirmFragment,
                bundleOf(
                        "trading_type" to TradeType.SELL.name,
                        "trading_order_quote_object" to order,
                        "trading_pair_user_info" to userInfo,
                        "trading_promotion" to promoResponse
                )
        )
    }

    fun hideKeyboard() {
        // Does nothing when the fragment is not attached to a context.
        context?.let {
            it.hideKeyboard(binding.root)
        }
    }
}
