/*
 * Shows a dialog for one cryptocurrency, with its name, icon, held balance and approximate fiat
 * value, plus buy, sell, swap and recurring-buy actions. The crypto and fiat codes are read from
 * the fragment arguments. The header starts with "updating" placeholders and requests wallet
 * balances; when the UserWalletViewModel LiveData emits, updateBalances replaces the placeholders.
 * The recurring-buy option is bound each time CoinDetailViewModel's mDCASupport emits after
 * checkDCASupport runs. Each enabled action sends its CLICK_ constant to the parent under
 * ACTION_CALLBACK. Both view models live in this dialog's own ViewModelStore.
 */
package com.valvirio.android.trading.ui.detail.dialog

import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.valvirio.R
import com.valvirio.android.AnalyticsInit
import com.valvirio.android.mvvm.view.dialog.base.BaseBindingDialogFragment
import com.valvirio.android.CoinDetailViewModel
import com.valvirio.android.CoinRepository
import com.valvirio.android.CurrencyRules
import com.valvirio.android.ImageBindingAdapter
import com.valvirio.android.PriceFormatter
import com.valvirio.android.TradingActionDialogBinding
import com.valvirio.android.WalletBalances
import com.valvirio.android.fragmentScope
import androidx.fragment.app.createViewModelLazy
import com.valvirio.android.mvvm.common.view_model.UserWalletViewModel
import com.valvirio.android.onClick

class TradingActionDialog : BaseBindingDialogFragment<TradingActionDialogBinding>() {

  override val enableFullScreen: Boolean = false
  override val layoutResourceId: Int = com.valvirio.trading.R.layout.trading_action_dialog

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    AnalyticsInit.initialize()
  }

  override fun onViewBindingCreated() {
    // The safe call skips this when the fragment has no Dialog; otherwise a tap outside cancels
    // the dialog.
    dialog?.setCanceledOnTouchOutside(true)
    bindHeader()
    bindBuyButtons()
    bindSellAndSwapButtons()
  }

  override fun setupViewModel() {
    observeDcaSupport()
    observeUserWalletBalances()
  }

  private fun observeUserWalletBalances() {
    // Tied to viewLifecycleOwner, so updates stop when the dialog's view is destroyed, and every
    // emission redraws both balance texts.
    userWalletViewModel.userWalletBalances.observe(
      viewLifecycleOwner,
      { balance ->
        updateBalances(balance)
      }
    )
  }

  private fun observeDcaSupport() {
    tradingViewModel.apply {
      // The label is needed because inside apply an unqualified name would resolve on the view
      // model first; this passes the dialog's argument-derived code.
      checkDCASupport(this@TradingActionDialog.cryptoCurrency)
      // Runs bindRecurringBuyOption on every emission, so listeners and colours are simply set
      // again on repeat emissions.
      mDCASupport.observe(viewLifecycleOwner, {
        bindRecurringBuyOption()
      })
    }
  }

  override fun onTouchOutSide() {
    popBackStack()
  }

  private fun bindHeader() {
    binding.apply {
      // These placeholders stay visible until the first balance emission reaches updateBalances.
      balanceText.text = "${getString(R.string.updating)} ..."
      equivalentText.text = "${getString(R.string.updating)} ..."
      // Starts the balance load; the result arrives through userWalletBalances, observed in
      // setupViewModel. A missing fiat argument sends an empty string.
      userWalletViewModel.getUserWalletBalances(fiatCurrency)
      cryptoCurrencyText.text = cryptoCurrency
      coinNameText.text = CoinRepository.getInstance().getCoinName(cryptoCurrency)
      ImageBindingAdapter.setImage(ivCoin, CoinRepository.getInstance().getCoinIconUrl(cryptoCurrency))
    }
  }

  /**
   * Bind buy related buttons for the dialog,
   * The way it works is to enable the button and set up propagating users choice back to parent fragment,
   * User then choose these buttons to start their buy journey.
   */
  private fun bindBuyButtons() {
    // Reads the arguments Bundle once here, because the property getter re-reads it on every
    // access.
    val cryptoCurrency = this.cryptoCurrency
    val isBuyable = CurrencyRules.canBuy(cryptoCurrency)
    binding.approximateBuyButton.apply {
      // When the coin is not buyable, the button is disabled and greyed, and no listener is
      // attached to it or to its description.
      isEnabled = isBuyable
      if (isBuyable) {
        // Enabled buy button
        setTextColor(ContextCompat.getColor(requireContext(), R.color.valvirio_primary))
        // The description text is also clickable, so either view sends the same CLICK_BUY result.
        onClick { sendActionResult(CLICK_BUY) }
        binding.tvBuyDescription.onClick { sendActionResult(CLICK_BUY) }
      } else {
        setTextColor(ContextCompat.getColor(requireContext(), R.color.heather))
      }
    }
  }

  private fun bindSellAndSwapButtons() {
    val cryptoCurrency = this.cryptoCurrency
    // One rule result governs both the sell and the swap button.
    val isActionable = CurrencyRules.canSellOrSwap(cryptoCurrency)
    binding.sellButton.apply {
      isEnabled = isActionable
      if (isActionable) {
        // Enabled sell button
        setTextColor(ContextCompat.getColor(requireContext(), R.color.valvirio_primary))
        onClick { sendActionResult(CLICK_SELL) }
        binding.tvSellDescription.onClick { sendActionResult(CLICK_SELL) }
      } else {
        setTextColor(ContextCompat.getColor(requireContext(), R.color.heather))
      }
    }
    // Swap follows the same enable, colour and listener pattern as sell, using CLICK_SWAP.
    binding.swapButton.apply {
      isEnabled = isActionable
      if (isActionable) {
        // Enabled swap button
        setTextColor(ContextCompat.getColor(requireContext(), R.color.valvirio_primary))
        onClick { sendActionResult(CLICK_SWAP) }
        binding.tvSwapDescription.onClick { sendActionResult(CLICK_SWAP) }
      } else {
        setTextColor(ContextCompat.getColor(requireContext(), R.color.heather))
      }
    }
  }

  /**
   * Unlike the buy, sell and swap bindings, this never changes isEnabled; it only sets the "new"
   * tag, the colours and click listeners on both the button and its description.
   */
  private fun bindRecurringBuyOption() {
    binding.recurringBuyButton.apply {
      binding.recurringBuyTag.text = getString(R.string._new)
      setTextColor(ContextCompat.getColor(requireContext(), R.color.valvirio_primary))
      onClick { sendActionResult(CLICK_RECURRING_BUY) }
      binding.recurringBuyDescription.apply {
        onClick { sendActionResult(CLICK_RECURRING_BUY) }
        setTextColor(ContextCompat.getColor(requireContext(), R.color.text_content))
      }
    }
  }

  /**
   * Whenever an action is taken, call this to propagate result back to the parent to start respective actions.
   * e.g - @Buy, @Sell, @Swap
   */
  fun sendActionResult(action: String) {
    // The parent must read the result under ACTION_CALLBACK and compare it with the public CLICK_
    // constants.
    setNavigationResult(ACTION_CALLBACK, action)
  }

  /**
   * Re-reads the arguments on each access; a missing Bundle or key yields an empty string.
   */
  private val cryptoCurrency: String
    get() = arguments?.getString(CRYPTO_CURRENCY_KEY).orEmpty()

  /**
   * Same as cryptoCurrency: an absent fiat argument becomes an empty string, which matches neither
   * the "USD" branch nor any normal code.
   */
  private val fiatCurrency: String
    get() = arguments?.getString(FIAT_CURRENCY_KEY).orEmpty()

  /**
   * Shows the crypto balance and its approximate value in the fiat currency.
   */
  private fun updateBalances(userWalletBalances: WalletBalances) {
    // For "USD", the value comes from the fiatBalances entry whose currency() is "USD", then that
    // entry's cryptoBalances map keyed by crypto code; for any other fiat, e.g. "EUR" with "BTC",
    // it is equivalentBalances().get("BTC"). A missing entry at any step gives null.
    val equivalentBalance = if (fiatCurrency == "USD") {
      userWalletBalances.fiatBalances?.find { it.currency() == fiatCurrency }?.cryptoBalances()?.get(cryptoCurrency)
    } else {
      userWalletBalances.equivalentBalances().get(cryptoCurrency)
    }
    // Null when the wallet has no entry for this crypto code; the null is passed on to
    // PriceFormatter.format.
    val balance = userWalletBalances.cryptoBalances().get(cryptoCurrency)
    binding.balanceText.setText(
      PriceFormatter.format(
        balance?.toPlainString()
      ),
      TextView.BufferType.NORMAL
    )
    // Prefixes the approximately-equal sign and appends the fiat code, e.g. for "EUR" the text
    // ends in " EUR" after the formatted value.
    binding.equivalentText.setText(
      "\u2248${
        PriceFormatter.formatWithCurrency(
          equivalentBalance?.toPlainString(),
          fiatCurrency
        )
      } $fiatCurrency",
      TextView.BufferType.NORMAL
    )
  }

  /**
   * Created on first access, not at construction; the store and the factory owner both resolve to
   * this dialog, and no qualifier or parameters are given.
   */
  private val tradingViewModel: CoinDetailViewModel by createViewModelLazy(
    CoinDetailViewModel::class,
    DialogViewModelStoreProvider(DialogFragmentProvider(this)),
    factoryProducer = FiatViewModelFactory(
      DialogFragmentProvider(this),
      null,
      null,
      fragmentScope()
    )
  )

  /**
   * Uses the same dialog-owned store as tradingViewModel, because both provider chains resolve to
   * this fragment.
   */
  private val userWalletViewModel: UserWalletViewModel by createViewModelLazy(
    UserWalletViewModel::class,
    DialogStoreOwnerProvider(DialogFragmentOwnerProvider(this)),
    factoryProducer = UserWalletViewModelFactory(
      DialogFragmentOwnerProvider(this),
      null,
      null,
      fragmentScope()
    )
  )

  /**
   * The argument keys are private, so the arguments Bundle must be filled with exactly these
   * strings for the getters to find the codes.
   */
  companion object {
    const val ACTION_CALLBACK = "ACTION_CALLBACK"
    private const val CRYPTO_CURRENCY_KEY: String = "crypto_currency"
    private const val FIAT_CURRENCY_KEY: String = "fiat_currency"
    const val CLICK_BUY: String = "CLICKED_BUY"
    const val CLICK_SELL: String = "CLICKED_SELL"
    const val CLICK_SWAP: String = "CLICKED_SWAP"
    // The stored value differs from the constant's name, so callers should compare against the
    // constant rather than a literal.
    const val CLICK_RECURRING_BUY: String = "CLICKED_SET_RECURRING_BUY"
  }
}
