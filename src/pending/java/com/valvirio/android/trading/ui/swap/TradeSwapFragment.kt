/*
 * Runs a screen that swaps one crypto currency, the "above" side being sold, into another, the
 * "below" side being received. `initViews` fills both sides from a "PAIR" argument or from the
 * coin list, then `loadPairInfo` asks the view models for pair info and a feature flag. The
 * observers in `setupViewModel` take it from there: pair info, wallet balances, depth sell prices,
 * promo validation and order quotes each update the shared fields and redraw the screen. The
 * amount typed is reformatted at once and debounced for 500 ms before a depth price is requested
 * and the amount is checked against the balance. The continue button asks for an order quote, and
 * that quote opens the confirm screen.
 */
package com.valvirio.android.trading.ui.swap

import android.os.Bundle
import com.valvirio.android.hideKeyboard
import android.os.SystemClock
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.valvirio.R
import com.valvirio.android.AnalyticsTracker
import com.valvirio.android.AppInitializer
import com.valvirio.android.BaseFragment
import com.valvirio.android.CoinRepository
import com.valvirio.android.CommonExtensions
import com.valvirio.android.CryptoCurrency
import com.valvirio.android.DecimalPercentFormatter
import com.valvirio.android.FeatureFlagManager
import com.valvirio.android.FeatureFlagResponse
import com.valvirio.android.FeatureGate
import com.valvirio.android.FragmentExtensions
import com.valvirio.android.FragmentTradeSwapContainerBinding
import com.valvirio.android.HtmlTextHelper
import com.valvirio.android.IconLoader
import com.valvirio.android.AppNavigator
import com.valvirio.android.NumberParser
import com.valvirio.android.OrderQuoteResponse
import com.valvirio.android.PairUserInfo
import com.valvirio.android.PriceFormatter
import com.valvirio.android.PromoCodeResponse
import com.valvirio.android.TradeSwapScreenEvent
import com.valvirio.android.UserViewModel
import com.valvirio.android.onClick
import com.valvirio.android.WalletBalances
import com.valvirio.android.data.remote.response.TradePromotion
import com.valvirio.android.data.remote.response.TradeType
import com.valvirio.android.mvvm.common.models.Pair
import com.valvirio.android.mvvm.common.models.WalletSorter
import com.valvirio.android.mvvm.common.view_model.FeatureFlagViewModel
import com.valvirio.android.mvvm.common.view_model.TradeViewModel
import com.valvirio.android.mvvm.common.view_model.TwoFactorViewModel
import com.valvirio.android.mvvm.common.view_model.UserWalletViewModel
import com.valvirio.android.mvvm.view.custom.CustomPercentBar
import com.valvirio.android.views.adapters.TradeCryptoItemModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Timer
import java.util.TimerTask

/**
 * Most screen state lives in the mutable fields below and is changed from view-model observers and
 * click handlers, so helpers such as `updateFee` and `updateQuoteAmount` read whatever the last
 * callback stored.
 */
class TradeSwapFragment : BaseFragment<FragmentTradeSwapContainerBinding, TradeViewModel>() {

    override val mViewModel: TradeViewModel by viewModel()
    private val userWalletViewModel: UserWalletViewModel by viewModel()
    private val featureFlagViewModel: FeatureFlagViewModel by viewModel()
    private val userViewModel: UserViewModel by activityViewModels()
    private val twoFactorViewModel: TwoFactorViewModel by viewModel()

    override val denyRunningUserAccess: Boolean = false

    override val titleResId get() = R.string.swap

    override val layoutResourceId get() = com.valvirio.trading.R.layout.fragment_trade_swap_container

    private var tradingPair: Pair? = null
    /**
     * Stays null until the pair info observer stores it; while null, fee and quote views show
     * placeholders and `onNetworkChanged` reopens the screen when the connection returns.
     */
    private var pairUserInfo: PairUserInfo? = null
    /**
     * The promo currently applied, or null when none is; set through `applyPromoResponse`, and the
     * apply button uses it to choose between removing and validating.
     */
    private var promoResponse: PromoCodeResponse? = null
    /**
     * `aboveCrypto` is the currency sold and `belowCrypto` the one received; `doIfPairSelected`
     * acts only when both carry a symbol.
     */
    private var aboveCrypto: TradeCryptoItemModel? = null
    private var belowCrypto: TradeCryptoItemModel? = null
    private var pairSymbols: ArrayList<String>? = null
    private var userBalances: WalletBalances? = null
    /**
     * Time of the last error shown, read and written only by `onError` for throttling.
     */
    private var lastErrorTimeMs = 0L
    /**
     * Set just before `formatAmountInput` rewrites the field, so the text change it causes skips
     * one round of reformatting.
     */
    private var ignoreTextChange: Boolean = false
    /**
     * Spendable balance of the above currency as parsed in `updateBalances`; it drives the
     * over-balance check, the percent bar and the balance shortcut.
     */
    private var balance = BigDecimal.ZERO
    /**
     * Depth sell price per unit of the above currency; it stays zero until the first depth
     * response, so quotes read zero before then.
     */
    private var latestPrice: BigDecimal = BigDecimal.ZERO

    private val currencyManager = CoinRepository.getInstance()
    /**
     * Starts at 0.01 and is replaced by `updateFee` once pair info or a promo arrives.
     */
    private var feeRate = BigDecimal("0.01")
    private var promoText = ""
    private var cryptoItems: ArrayList<TradeCryptoItemModel> = arrayListOf()
    /**
     * Replaced on every keystroke because a cancelled `java.util.Timer` cannot schedule again; it
     * is cancelled in `onDestroyView`.
     */
    private var amountDebounceTimer = Timer()

    /**
     * Cleans the amount, then either requests a depth price for it or, when empty or a lone ".",
     * shows the pair price and a zero quote. It then sets the warning, text colour and validity
     * flag by comparing with `balance`. Returns null when the fragment has no activity.
     */
    private fun handleAmountInput(amount: String): Unit? {
        val binding = binding
        // Removes letters and commas, e.g. "1,250.5 BTC" becomes "1250.5".
        val formattedAmount = Regex("[a-zA-Z,]").replace(amount, "").trim()
        return activity?.runOnUiThread {
            if (formattedAmount.isNotEmpty() && formattedAmount != ".") {
                requestDepthPrice(formattedAmount)
            } else {
                doIfPairSelected { fromCrypto, toCrypto ->
                    showExchangeRate(fromCrypto, "${pairUserInfo?.price?.toPlainString()} $toCrypto")
                }
                updateQuoteAmount(BigDecimal.ZERO)
            }
            clearWarning()
            if (formattedAmount.isNotEmpty() && formattedAmount != ".") {
                val enteredAmount = BigDecimal(formattedAmount)
                // `compareTo` is used rather than `equals` so "0.00" counts as zero regardless of
                // scale; a zero amount is invalid but shows no warning.
                if (enteredAmount.compareTo(BigDecimal.ZERO) == 0) {
                    binding.aboveWarningTv.visibility = View.INVISIBLE
                    binding.aboveAmountEt.setTextColor(resources.getColor(R.color.valvirio_primary))
                    binding.setIsAmountValid(false)
                } else if (enteredAmount.compareTo(balance) > 0) {
                    binding.aboveWarningTv.visibility = View.VISIBLE
                    binding.aboveWarningTv.text = resources.getString(R.string.exceed_balance)
                    binding.aboveAmountEt.setTextColor(resources.getColor(R.color.sell_red))
                    binding.setIsAmountValid(false)
                } else {
                    binding.aboveWarningTv.visibility = View.INVISIBLE
                    binding.aboveAmountEt.setTextColor(resources.getColor(R.color.valvirio_primary))
                    binding.setIsAmountValid(true)
                }
            } else {
                binding.aboveWarningTv.visibility = View.INVISIBLE
                binding.aboveAmountEt.setTextColor(resources.getColor(R.color.valvirio_primary))
                binding.setIsAmountValid(false)
            }
        }
    }

    /**
     * Skips null or empty codes; the result comes back through the promo LiveData observers in
     * `setupViewModel`.
     */
    private fun validatePromoCode(promoCode: String?, base: String, counter: String) {
        if (promoCode.isNullOrEmpty()) return
        mViewModel.validatePromoCode(promoCode, TradePromotion.SERVER_SELL, base, counter, "user_balance")
    }

    /**
     * Clearing the field fires the text watcher once it is attached, which reformats and debounces
     * the now empty amount.
     */
    private fun resetAmountInput() {
        binding.aboveAmountEt.text.clear()
        binding.percentBar.setPercentage(0F)
        binding.aboveWarningTv.visibility = View.INVISIBLE
        binding.setIsAmountValid(false)
    }

    private fun clearWarning() {
        binding.aboveWarningTv.hide()
        binding.aboveAmountEt.setTextColor(resources.getColor(R.color.valvirio_primary))
    }

    /**
     * The default 0.001 is used when no amount is entered; the price arrives through the depth
     * price observer, which updates `latestPrice`.
     */
    private fun requestDepthPrice(amount: String = "0.001") {
        doIfPairSelected { fromCrypto, toCrypto ->
            mViewModel.getDepthSellPrice(fromCrypto, toCrypto, amount)
        }
    }

    /**
     * Falls back to the default amount when the cleaned input is empty or only ".".
     */
    private fun requestDepthPriceForInput() {
        val amount = NumberParser.sanitize(binding.aboveAmountEt.text.toString())
        if (amount.isNotEmpty() && amount != ".") requestDepthPrice(amount) else requestDepthPrice()
    }

    /**
     * Passes the quote, pair info and any applied promo to the confirm screen under the keys that
     * screen reads.
     */
    private fun navigateToConfirm(createOrderQuoteResponse: OrderQuoteResponse) {
        AppNavigator.navigate(
            this@TradeSwapFragment,
            R.id.action_tradeSwapFragment_to_tradeConfirmFragment,
            bundleOf(
                "trading_type" to TradeType.SWAP.name,
                "trading_order_quote_object" to createOrderQuoteResponse,
                "trading_pair_user_info" to pairUserInfo,
                "trading_promotion" to promoResponse
            )
        )
    }

    /**
     * Runs the callback with the above and below symbols only when both are set; otherwise it does
     * nothing.
     */
    private fun doIfPairSelected(callback: (String, String) -> Unit) {
        aboveCrypto?.currency?.symbol?.let { fromCurrency ->
            belowCrypto?.currency?.symbol?.let { toCurrency ->
                callback(fromCurrency, toCurrency)
            }
        }
    }

    /**
     * Each edit is both debounced for validation and formatted immediately to 8 decimals.
     */
    private fun setupAmountInput() {
        val binding = binding
        binding.aboveAmountEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                val amount = editable.toString()
                debounceAmount(amount)
                formatAmountInput(amount, 8)
            }
        })
        // fills the amount with the chosen share of the balance
        binding.percentBar.setListener(object : CustomPercentBar.OnPercentClickListener {
            // Float `percent` goes through `toString()` so, for example, 0.1f becomes exactly 0.1
            // instead of its binary expansion; a balance of 4 at 0.25 gives 1.
            override fun onClick(position: Int, percent: Float) {
                binding.aboveAmountEt.clearFocus()
                val selectedPercent = BigDecimal(percent.toString())
                if (selectedPercent.compareTo(BigDecimal("0")) != 0 &&
                    balance.compareTo(BigDecimal("0")) != 0) {
                    val amount = balance.multiply(selectedPercent)
                    binding.aboveAmountEt.setText(amount.toPlainString())
                } else {
                    // A zero share or a zero balance writes "0", which `handleAmountInput` marks
                    // invalid.
                    binding.aboveAmountEt.setText("0")
                }
            }
        })
    }

    /**
     * Builds the selectable items from every repository currency after `WalletSorter` orders them,
     * each item carrying the balances known at that time. It then gives the above side the
     * repository's currency for the pair base.
     */
    private fun setupCryptoItems() {
        val cryptoCurrencies: List<CryptoCurrency> = CoinRepository.getInstance().cryptoCurrencies
        WalletSorter.sortCurrency(cryptoCurrencies)
        for (item in cryptoCurrencies) {
            cryptoItems.add(
                    TradeCryptoItemModel().apply {
                userWalletBalances = userBalances
                currency = item
            })
        }

        aboveCrypto?.userWalletBalances = userBalances
        currencyManager.getCurrency(tradingPair?.base)?.let { baseCurrency ->
            aboveCrypto?.currency = baseCurrency
        }
        // when no pair set it, the first item that differs from the above currency becomes the below currency
        if (belowCrypto == null) aboveCrypto?.let { aboveCurrency ->
            for (item in cryptoItems) {
                // Only runs when no pair supplied a below side; the first item whose symbol
                // differs from the above one is chosen.
                if (item.currency?.symbol != aboveCurrency.currency?.symbol) {
                    belowCrypto = item
                    break
                }
            }
        }
        // Done last so the list reflects both sides as settled above.
        updatePairSymbols()
    }

    private fun setupClickListeners() {
        with(binding) {
            aboveCoinIconPanel.onClick {
                // Both panels pass the same current labels; the dialog returns the chosen item
                // with the panel id, which the "crypto_selection_dialog" result handler uses to
                // pick the side.
                showCryptoTradingCurrencyDialog(aboveCoinIconPanel.id, belowCurrencyTv.text.toString(), aboveCurrencyTv.text.toString())
            }
            belowCoinIconPanel.onClick {
                showCryptoTradingCurrencyDialog(belowCoinIconPanel.id, belowCurrencyTv.text.toString(), aboveCurrencyTv.text.toString())
            }
            ivTradingSwap.onClick {
                swapCurrencies()
            }
            selectPromoCodeTv.onClick {
                openVoucherSelection()
            }
            // When a promo is applied, the field is cleared and the promo removed, so the
            // validation below then finds an empty code and sends nothing; otherwise the typed
            // code is validated for the current pair.
            applyPromoCodeButton.onClick {
                if (promoResponse != null) {
                    promoCodeEt.text.clear()
                    promoResponse = null
                    applyPromoResponse(promoResponse)
                }
                doIfPairSelected { fromCryptoCurrency, toCryptoCurrency ->
                    validatePromoCode(
                        promoCodeEt.text.toString(), fromCryptoCurrency, toCryptoCurrency
                    )
                }
            }
            // Sends the cleaned amount as a "sell" from "user_balance" together with
            // `latestPrice`; the quote observer then navigates to the confirm screen.
            continueTradeCoinButton.onClick {
                val validAmount = NumberParser.sanitize(aboveAmountEt.text.toString())
                doIfPairSelected { fromCrypto, toCrypto ->
                    this@TradeSwapFragment.mViewModel.createOrderQuote(fromCrypto, toCrypto, validAmount, "sell", "user_balance", "", latestPrice.toPlainString())
                }
            }
        }
    }

    /**
     * Shows "1 X ≈ Updating Y" until a depth price or pair info replaces it.
     */
    private fun showUpdatingRate() {
        binding.continueTradeCoinButton.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_swap_in_button,
            0,
            0,
            0
        )
        showExchangeRate(
            aboveCrypto?.currency?.symbol,
            "${resources.getString(R.string.updating)} ${belowCrypto?.currency?.symbol}"
        )
    }

    /**
     * Order matters here: the above item must exist before "PAIR" sets its currency. The items are
     * set up before `resetAmountInput`, and the text watcher is attached last so the initial
     * clearing does not trigger a debounce.
     */
    override fun FragmentTradeSwapContainerBinding.initViews() {
        setViewModel(this@TradeSwapFragment.mViewModel)

        aboveCrypto = TradeCryptoItemModel()

        arguments?.apply {
            // "PAIR" is removed after reading so this bundle supplies it only once; a missing
            // counter falls back to "BTC".
            arguments?.getParcelable<Pair>("PAIR")?.let { pair ->
                tradingPair = pair
                arguments?.remove("PAIR")
                pair.let { safePair ->
                    aboveCrypto?.currency = CryptoCurrency(symbol = safePair.base)
                    belowCrypto = TradeCryptoItemModel().apply {
                        currency = CryptoCurrency(symbol = safePair.counter ?: "BTC")
                    }
                }
            }
        }

        // A below side taken from the pair is kept; `setupCryptoItems` only picks one when it is
        // still null.
        setupCryptoItems()

        resetAmountInput()

        loadPairInfo()

        // Zero price keeps quote amounts at zero until the first depth price arrives.
        latestPrice = BigDecimal.ZERO

        showUpdatingRate()

        setupClickListeners()

        setupAmountInput()

    }

    /**
     * Stores the flags globally, then shows the disabled note when trading is off for the below
     * (received) currency.
     */
    private fun handleFeatureFlag(flagResponse: FeatureFlagResponse) {
        val binding = binding
        FeatureFlagManager.setFlags(flagResponse)
        doIfPairSelected { _, cryptoCurrencySymbol ->
            if (!FeatureFlagManager.isTradingEnabled(cryptoCurrencySymbol)) {
                binding.rlDisableNote.show()
                HtmlTextHelper.setHtmlText(
                    binding.disableNoteTv,
                    getString(R.string.disable_note_trading)
                )
            } else {
                binding.rlDisableNote.hide()
            }
        }
    }

    // waits for typing to pause before handling the amount
    private fun debounceAmount(b: String) {
        // Cancelling the previous timer means only text that stays unchanged for 500 ms reaches
        // `handleAmountInput`.
        amountDebounceTimer.cancel()
        amountDebounceTimer = Timer()
        amountDebounceTimer.schedule(object : TimerTask() {
            override fun run() {
                // `TimerTask` runs on the timer's own thread, so the work is posted to the UI
                // thread.
                activity?.runOnUiThread {
                    handleAmountInput(b)
                }
            }
        }, 500L)
    }

    /**
     * The first call formats the text, sets `ignoreTextChange` and writes the field. That write
     * fires the watcher again, and the second call just clears the flag, so the formatted text is
     * the one debounced last.
     */
    private fun formatAmountInput(amount: String, decimal: Int) {
        val binding = binding
        if (ignoreTextChange) {
            ignoreTextChange = false
            return
        }
        val formattedAmount = PriceFormatter.formatWithDecimals(amount, decimal)
        // Prevent the loop
        ignoreTextChange = true
        binding.aboveAmountEt.setText(formattedAmount, TextView.BufferType.NORMAL)
        // Keeps the caret at the end after the text is replaced.
        binding.aboveAmountEt.setSelection(formattedAmount.length)
        val amountResult = CommonExtensions.toBigDecimalSafe(formattedAmount)
        // The fraction of the balance with 3 decimals rounded up, e.g. 1 of 3 gives 0.334; a zero
        // balance gives 0 and avoids division by zero.
        val percentage = (balance ?: BigDecimal.ZERO).run {
            if (this.compareTo(BigDecimal.ZERO) == 0) {
                0f
            } else {
                amountResult.divide(this, 3, RoundingMode.CEILING)
                    .toFloat()
            }
        }
        binding.percentBar.apply {
            showWithPercent(percentage)
        }
    }

    override fun TradeViewModel.setupViewModel() {
        observeBaseViewModel(mViewModel)
        observeBaseViewModel(userWalletViewModel)

        // A non-null message, requested in `onCreate`, opens the two-factor recommendation dialog.
        twoFactorViewModel.getTwoFAMessage()
            .observe(viewLifecycleOwner, Observer { message ->
                if (message != null) {
                    AppNavigator.navigate(this@TradeSwapFragment, R.id.twofa_recommend_dialog)
                }
            })

        // The voucher screen opened by `openVoucherSelection` returns its code under this key, and
        // the code is validated for the current pair.
        getNavigationResult(
            viewLifecycleOwner,
            "TRADE_PROMOTION"
        ) { promoCode: String ->
            doIfPairSelected { fromCryptoCurrency, toCryptoCurrency ->
                validatePromoCode(
                    promoCode, fromCryptoCurrency, toCryptoCurrency
                )
            }
        }

        getNavigationResult(
            viewLifecycleOwner,
            "crypto_selection_dialog"
        ) { item: TradeCryptoItemModel ->
            when (item.viewId) {
                // Changing the sold currency changes the relevant balance, so the amount is reset
                // before the side is replaced.
                binding.aboveCoinIconPanel.id -> {
                    resetAmountInput()
                    this@TradeSwapFragment.aboveCrypto = item
                }

                binding.belowCoinIconPanel.id -> {
                    this@TradeSwapFragment.belowCrypto = item
                }
            }
            // Both branches reload pair info, whose observer redraws icons, balances, fee and
            // rate.
            loadPairInfo()
        }

        userViewModel.userLiveData.observe(viewLifecycleOwner, Observer { result ->
            result.user?.currency?.let {
                // Fetches balances in the user's currency once the user is loaded.
                userWalletViewModel.getUserWalletBalances(it)
            }
        })

        userWalletViewModel.getUserWalletBalances().observe(viewLifecycleOwner, Observer { balances ->
            this@TradeSwapFragment.userBalances = balances
            updateBalances()
        })

        // The depth price is requested again before the promo is applied, so the rate and quote
        // follow the new fee.
        mViewModel.getMValidatePromoCodeLiveData().observe(viewLifecycleOwner, Observer { response ->
            requestDepthPriceForInput()
            applyPromoResponse(response)
        })

        // A failed code shows its message and clears any applied promo.
        mViewModel.getMValidatePromoCodeErrorLiveData().observe(viewLifecycleOwner, Observer { errorMessage ->
            screenEventViewModel.showErrorMessage(errorMessage)
            applyPromoResponse(null)
        })

        // Stores the price, shows it as the rate, then `updateFee` recomputes the quote through
        // `updateQuoteAmount`.
        mViewModel.getMDepthPriceSell().observe(viewLifecycleOwner, Observer { depthPrice ->
            this@TradeSwapFragment.latestPrice = depthPrice.price
            showExchangeRate(this@TradeSwapFragment.aboveCrypto?.currency?.symbol,
                "${depthPrice.displayPrice} ${this@TradeSwapFragment.belowCrypto?.currency?.symbol}")
            updateFee(this@TradeSwapFragment.promoResponse)
        })

        // Each new pair info first uses up any "PROMO_CODE" argument, then refreshes balances for
        // the pair counter, or "SGD" when no pair was given.
        mViewModel.getPairUserInfo().observe(viewLifecycleOwner, Observer { info ->
            arguments?.let { args ->
                args.getString("PROMO_CODE")?.let { promoCode ->
                    doIfPairSelected { fromCrypto, toCrypto ->
                        validatePromoCode(promoCode, fromCrypto, toCrypto)
                    }
                    args.remove("PROMO_CODE")
                }
            }
            userWalletViewModel.getUserWalletBalances(this@TradeSwapFragment.tradingPair?.counter ?: "SGD")
            this@TradeSwapFragment.pairUserInfo = info
            updateFee(this@TradeSwapFragment.promoResponse)
            updateCurrencyViews()
            updateBalances()
            // Without a promo, an empty amount shows the pair price as the rate and a typed amount
            // gets a depth price. With a promo, the code in the field is validated again for the
            // new pair.
            doIfPairSelected { fromCrypto, toCrypto ->
                if (this@TradeSwapFragment.promoResponse == null) {
                    if (binding.aboveAmountEt.text.isNullOrEmpty()) {
                        showExchangeRate(
                            fromCrypto,
                            "${this@TradeSwapFragment.pairUserInfo?.price?.toPlainString()} $toCrypto"
                        )
                    } else {
                        requestDepthPriceForInput()
                    }
                } else {
                    validatePromoCode(binding.promoCodeEt.text.toString(), fromCrypto, toCrypto)
                }
            }
        })

        mViewModel.getMCreateOrderQuoteV4().observe(viewLifecycleOwner, Observer { quote ->
            navigateToConfirm(quote)
        })

        featureFlagViewModel.getMGetFlagLiveData().observe(viewLifecycleOwner, Observer { flagResponse ->
            handleFeatureFlag(flagResponse)
        })
    }

    /**
     * Exchanges the two sides, clears the amount because the sold balance changes, and reloads
     * pair info.
     */
    private fun swapCurrencies() {
        val temp = aboveCrypto
        aboveCrypto = belowCrypto
        belowCrypto = temp
        resetAmountInput()
        loadPairInfo()
    }

    /**
     * Writes text such as "1 BTC ≈ 25000 USDT", and is skipped when either part is null or empty.
     */
    private fun showExchangeRate(depart: String?, price: String?) {
        if (!depart.isNullOrEmpty() && !price.isNullOrEmpty()) {
            FragmentExtensions.animateWhenViewChanged(this, binding.llTradeSwapExchangeView)
            "1 $depart ≈ ".let { amount ->
                binding.exchangeRateTv.text = amount + price
            }
        }
    }

    /**
     * Tracks the screen with the base from "PAIR", or an empty string, before `initViews` removes
     * that argument; it also requests the 2FA message observed in `setupViewModel`.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppInitializer.ensureInitialized()
        AnalyticsTracker.track(
            TradeSwapScreenEvent(
                arguments?.getParcelable<Pair>("PAIR")?.base ?: "",
                fromDestination
            ))
        twoFactorViewModel.getMessage2faEnable()
    }

    override fun onDestroyView() {
        // Stops a pending debounce from touching the binding after the view is gone.
        amountDebounceTimer.cancel()
        super.onDestroyView()
    }

    override fun onError(code: Int, error: String) {
        // An error is shown only if more than 2000 ms have passed since the last one shown; errors
        // arriving 0.5 s and 1.5 s after it are dropped.
        if (SystemClock.elapsedRealtime() - lastErrorTimeMs > 2000L) {
            lastErrorTimeMs = SystemClock.elapsedRealtime()
            super.onError(code, error)
        }
    }

    override fun onNetworkChanged(hasInternet: Boolean) {
        super.onNetworkChanged(hasInternet)
        // reopen the screen when the connection returns before the pair info was loaded
        if (hasInternet && pairUserInfo == null) {
            // Replaces this screen with a fresh one carrying the same pair and promo code;
            // `popUpTo` with `inclusive` removes the current entry.
            popBackStack()
            AppNavigator.navigate(
                this,
                R.id.tradeSwapFragment,
                bundleOf("PAIR" to tradingPair,
                    "PROMO_CODE" to arguments?.getString("PROMO_CODE")
                ), popUpTo = R.id.tradeSwapFragment, inclusive = true)
        }
    }

    /**
     * Reads the above and below balances from `userBalances` for the selected pair. `balance` is
     * reset to zero first, so a wallet without the sold currency makes any positive amount exceed
     * it.
     */
    private fun updateBalances() {
        val binding = binding
        val balanceText = resources.getString(R.string.balance) + ": "

        doIfPairSelected { depart, quote ->
            userBalances?.let { walletBalances ->
                val walletInfo = walletBalances.balances[depart]
                balance = BigDecimal.ZERO
                walletInfo?.let { departBalance ->
                    val amount = PriceFormatter.format(departBalance.toPlainString())
                    // `balance` is parsed from the formatted text, so checks use the value as
                    // displayed.
                    balance = BigDecimal(NumberParser.sanitize(amount))
                    // The colour span covers only the amount, from the end of the "Balance: "
                    // label to the end of the text.
                    val text = balanceText + amount
                    val textLength = balanceText.length

                    // Create SpannableString
                    val spannableString = SpannableString(text)

                    // Apply ForegroundColorSpan to the part of the text
                    spannableString.setSpan(ForegroundColorSpan(
                            getUtils().getColor(
                                requireContext(),
                                R.color.text_blue
                            )
                        ), textLength, text.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    // Set the modified SpannableString to the TextView
                    binding.aboveCryptoBalanceTv.setText(spannableString, TextView.BufferType.SPANNABLE)

                    // Tapping the balance fills the field with the whole balance and hides the
                    // keyboard.
                    binding.aboveCryptoBalanceTv.onClick {
                        binding.aboveAmountEt.setText(balance.toPlainString())
                        binding.aboveAmountEt.setSelection(binding.aboveAmountEt.text.length)
                        context?.let { safeContext ->
                            safeContext.hideKeyboard(binding.root)
                        }
                    }
                }

                // The received currency's balance is shown without colouring.
                val walletInfoQ = walletBalances.balances[quote]
                walletInfoQ?.let { quoteBalance ->
                    val amount = PriceFormatter.format(quoteBalance.toPlainString())
                    binding.belowCryptoBalanceTv.setText(
                        balanceText + amount,
                        TextView.BufferType.SPANNABLE
                    )
                }
            }
        }
    }

    // update coin icons and currency labels
    private fun updateCurrencyViews() = with(binding) {
        // The above icon and label are set even when the symbol is null; the below ones change
        // only when a symbol exists.
        this.aboveCoinIv.setImageBitmap(
            IconLoader.getInstance().getIcon(
        aboveCrypto?.currency?.symbol)
        )
        this.aboveCurrencyTv.text = aboveCrypto?.currency?.symbol
        belowCrypto?.currency?.symbol?.let { symbol ->
            this.belowCoinIv.setImageBitmap(
                IconLoader.getInstance().getIcon(
                    symbol
                )
            )
            this.belowCurrencyTv.text = symbol
        }
    }

    // update pairSymbols list
    private fun updatePairSymbols() {
        // A two-element list is built only when both symbols exist; otherwise the previous list
        // stays.
        aboveCrypto?.currency?.symbol?.let {
            belowCrypto?.currency?.symbol?.let {
                pairSymbols = arrayListOf(aboveCrypto?.currency?.symbol!!, belowCrypto?.currency?.symbol!!)
            }
        }
    }

    /**
     * Works out `feeRate` from the pair fee and the promo, then shows it. A discount gives fee ×
     * (1 − amount), e.g. 0.01 × 0.75 = 0.0075. A rebate uses the code's rate or 0.01, and a promo
     * that is neither leaves the rate as it was.
     */
    private fun updateFee(response: PromoCodeResponse?) {
        val binding = binding
        val toCurrency = belowCrypto?.currency?.symbol
        pairUserInfo?.let {
            val baseFee = it.fee ?: BigDecimal.ZERO
            if (response != null) {
                if (response.isDiscount) {
                    val discount = BigDecimal.ONE.subtract(response.code?.amount)
                    this.feeRate = baseFee.multiply(discount)
                } else if (response.isRebate) {
                    this.feeRate = response.code?.feeRate ?: BigDecimal("0.01")
                }
            } else {
                this.feeRate = baseFee
            }

            binding.feeTitleTv.text = getString(
                R.string.trading_text_fee_inclusive, DecimalPercentFormatter.format(feeRate) + "%")
            // Shows a zero fee first; when an amount is present, `updateQuoteAmount` overwrites it
            // with the real fee.
            binding.feeAmountTv.text = "${currencyManager.formatAmount(toCurrency, BigDecimal.ZERO)} $toCurrency"
            if (!TextUtils.isEmpty(binding.aboveAmountEt.text.toString()) && binding.aboveAmountEt.text.toString() != ".") {
                updateQuoteAmount(BigDecimal(NumberParser.sanitize(binding.aboveAmountEt.text.toString())))
            }

        } ?: run {
            // Without pair info, the rate reads as updating and the fee is zero in the below
            // currency, or in the pair counter when no below side exists.
            binding.feeTitleTv.text = getString(
                R.string.trading_text_fee_inclusive,
                getString(R.string.updating)
            )
            binding.feeAmountTv.text =
                "${currencyManager.formatAmount(toCurrency ?: tradingPair?.counter, BigDecimal.ZERO)} ${
                    toCurrency ?: tradingPair?.counter
                }"
        }
    }

    /**
     * Chooses the Flutter or native bottom sheet by `FeatureGate`; `view_id` is returned with the
     * picked item so the result handler knows which side to set.
     */
    fun showCryptoTradingCurrencyDialog(
        viewId: Int,
        belowCurrency: String,
        aboveCurrency: String
    ) {
            AppNavigator.navigate(
            this@TradeSwapFragment,
                    if (FeatureGate.isFlutterEnabled()) {
                        R.id.selectCryptoCurrencyBottomSheetDialogFlutter
                    } else {
                        R.id.selectCryptoCurrencyBottomSheetDialog
                    },
            bundleOf(
                "user_wallet_balances" to userBalances,
                "view_id" to viewId,
                "ABOVE_CURRENCY" to aboveCurrency,
                "BELOW_CURRENCY" to belowCurrency,
                "trading_type" to "SWAP",
                "fiat_currency" to belowCurrency
            )
        )
    }

    /**
     * The quote is amount × `latestPrice` and the fee is quote × `feeRate`, e.g. 2 × 30000 = 60000
     * and 60000 × 0.0075 = 450, shown in the below currency. Without pair info, or on a
     * `NumberFormatException`, both show zero.
     */
    private fun updateQuoteAmount(amount: BigDecimal) {
        val binding = binding
        val quoteCurrency = belowCrypto?.currency?.symbol
        try {
            pairUserInfo?.let {
                val quoteAmount = amount.multiply(latestPrice)
                val fee = quoteAmount.multiply(feeRate)
                binding.feeTitleTv.text = getString(R.string.trading_text_fee_inclusive, DecimalPercentFormatter.format(feeRate) + "%")
                binding.feeAmountTv.text =
                    "${PriceFormatter.formatFee(fee.toPlainString())} $quoteCurrency"
                binding.belowAmountTv.text = PriceFormatter.format(quoteAmount.toPlainString())
            } ?: run {
                binding.feeAmountTv.text = "${PriceFormatter.formatFee("0.00")} $quoteCurrency"
                binding.belowAmountTv.text = PriceFormatter.format("0.00")
            }
        } catch (e: NumberFormatException) {
            binding.feeAmountTv.text = "${PriceFormatter.formatFee("0.00")} $quoteCurrency"
            binding.belowAmountTv.text = PriceFormatter.format("0.00")
        }
    }

    /**
     * Stores the promo and switches the promo views between the applied state (code locked, red
     * remove button) and the empty state (field editable, blue apply button).
     */
    private fun applyPromoResponse(response: PromoCodeResponse?) {
        val binding = binding
        promoResponse = response
        FragmentExtensions.animateWhenViewChanged(this, binding.rlTradingMainContentView)
        response?.code?.let {
            binding.promoCodeEt.setText(it.promoCode)
            when {
                response.isRebate -> {
                    // A rebate rate is shown as a percent, e.g. 0.005 gives "0.5%".
                    val discount = it.feeRate?.multiply(BigDecimal(100))
                    promoText =
                        resources.getString(
                            R.string.applied_fee,
                            "${discount?.toFloat()}%"
                        )
                }
                response.isDiscount -> {
                    // The discount amount is shown as a percent, e.g. 0.25 gives "25%" and
                    // 0.125 gives "12.5%".
                    val discount = it.amount?.multiply(BigDecimal(100))
                    promoText =
                        resources.getString(
                            R.string.off_fee,
                            "${discount?.stripTrailingZeros()?.toPlainString()}%"
                        )
                }
            }

            binding.promoCodeDescTv.show()
            binding.promoCodeDescTv.text = promoText

            binding.promoCodeStatus.show()
            binding.promoCodeStatus.text = getString(R.string.trading_applied) + " - " + promoText

            binding.promoCodeStatus.setTextColor(resources.getColor(R.color.toast_green))

            binding.applyPromoCodeButton.text = getString(R.string.remove)
            binding.applyPromoCodeButton.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.white))
            binding.applyPromoCodeButton.setBackgroundResource(R.drawable.bg_rounded_end_bottom_red)

            binding.promoCodeEt.isEnabled = false

        } ?: run {
            // Clearing the bound promo code also empties the field bound to it.
            mViewModel.observePromoCode.set("")

            binding.promoCodeDescTv.hide()
            binding.promoCodeDescTv.text = ""

            binding.promoCodeStatus.hide()
            binding.promoCodeStatus.text = ""

            binding.applyPromoCodeButton.text = getString(R.string.apply)
            binding.applyPromoCodeButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_blue))
            binding.applyPromoCodeButton.setBackgroundResource(R.drawable.bg_rounded_end_bottom_blue)

            binding.promoCodeEt.isEnabled = true
            binding.promoCodeEt.setSelection(binding.promoCodeEt.length())

        }
        // Runs in both states so the fee rate and quote follow the promo just set or cleared.
        updateFee(response)
    }

    private fun openVoucherSelection() {
        // The chosen voucher comes back through the "TRADE_PROMOTION" result handled in
        // `setupViewModel`.
        AppNavigator.navigate(this, R.id.selectVoucherFragment)
    }

    /**
     * Requests pair info for both symbols and the feature flag for the received currency; their
     * observers do the redrawing.
     */
    private fun loadPairInfo() {
        doIfPairSelected { fromCrypto, toCrypto ->
            mViewModel.getPairUserInfo(fromCrypto, toCrypto)
            featureFlagViewModel.getFlag(toCrypto)
        }
    }
}
