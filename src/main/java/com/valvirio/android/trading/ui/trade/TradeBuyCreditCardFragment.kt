/*
 * Drives the screen for buying a cryptocurrency with a credit card, priced in SGD. initViews wires
 * up the amount field, which reformats itself on each edit, and the buttons that open the coin
 * picker, card selector, voucher list and add-card screen. setupViewModel listens for results from
 * those screens and observes the view model's currency, card, quote and promo data, so the views
 * follow view model state rather than being set directly. A new order quote sends the user on to
 * the confirm screen, passing the quote, card, promotion and fee as arguments.
 */
package com.valvirio.android.trading.ui.trade

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.valvirio.R
import com.valvirio.android.AnalyticsInit
import com.valvirio.android.BaseFragment
import com.valvirio.android.CardItem
import com.valvirio.android.CreditCardSelectorDialog
import com.valvirio.android.CryptoCurrency
import com.valvirio.android.CurrencyUtils
import com.valvirio.android.ImageBindingAdapter
import com.bumptech.glide.Glide
import com.valvirio.android.OrderQuoteResponse
import com.valvirio.android.PriceFormatter
import com.valvirio.android.PromoCodeResponse
import com.valvirio.android.TradeBuyCreditCardBinding
import com.valvirio.android.TradeBuyCreditCardViewModel
import com.valvirio.android.data.remote.response.TradeType
import com.valvirio.android.mvvm.view.fragments.creditcard.add.CreditCardAddFragment
import com.valvirio.android.registerFragmentResultListener
import com.valvirio.android.onClick
import java.math.BigDecimal
import org.koin.androidx.viewmodel.ext.android.viewModel

class TradeBuyCreditCardFragment :
    BaseFragment<TradeBuyCreditCardBinding, TradeBuyCreditCardViewModel>() {

  // Set while the formatted amount is written back, so the resulting text change is skipped.
  private var suppressAmountUpdate: Boolean = false

  override val titleResId get(): Int = R.string.trading_text_buy_by_credit

  override val denyRunningUserAccess get(): Boolean = true

  override val layoutResourceId get(): Int = R.layout.fragment_trade_buy_credit_card

  override val mViewModel: TradeBuyCreditCardViewModel by viewModel()

  override fun TradeBuyCreditCardBinding.initViews() {
    // Decimal places for the amount come from the currency config's SGD entry, falling back to 2
    // when SGD has no entry.
    val scale = CurrencyUtils.getInstance().currencyConfig.decimals["SGD"] ?: 2
    with(etBuyAboveAmount) {
      addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
          val amount = editable?.toString().orEmpty()
          updateAmountText(amount, scale)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
      })
    }
    btnBackToBuyWallet.onClick { popBackStack() }
    // The picker receives the current base currency and wallet balances, and its choice comes back
    // through the crypto_selection_dialog result registered in setupViewModel.
    btnSelectReceivingCoin.onClick {
      with(mViewModel) {
        navigateTo(
          id = R.id.action_tradeBuyCreditCardFragment_to_selectCryptoCurrencyDialog,
          args = bundleOf(
            "crypto_currency" to baseCurrency,
            "user_wallet_balances" to userWalletBalances.value,
            "trading_type" to "BUY",
            "fiat_currency" to "SGD"
          )
        )
      }
    }
    btnChangeCard.onClick { showCardSelector() }
    btnBuy.onClick { mViewModel.onBuyClicked() }
    btnSelectPromotion.onClick {
      navigateTo(R.id.action_tradeBuyCreditCardFragment_to_selectVoucherFragment)
    }
    btnApplyPromotion.onClick {
      // Works as a toggle: when a promo is applied, clearing the field and the response removes
      // it; when the flag is false or not yet set, the typed code is applied.
      when (mViewModel.isPromoApplied.value) {
        true -> {
          etPromoCode.setText("")
          mViewModel.promoResponse.value = null
        }
        else -> mViewModel.applyPromoCode()
      }
    }
    btnAddCard.onClick {
      navigateTo(R.id.creditCardAddFragment, CreditCardAddFragment.newInstance())
    }
    viewModel = mViewModel
  }

  /**
   * Writing the formatted text back with setText fires afterTextChanged again synchronously, and
   * the flag makes that second call only clear itself, so each user edit is formatted once instead
   * of looping; the cursor is then put at the end of the formatted text.
   */
  private fun updateAmountText(amount: String, decimal: Int) {
    with(binding.etBuyAboveAmount) {
      if (suppressAmountUpdate) {
        suppressAmountUpdate = false
      } else {
        val inputText = PriceFormatter.format(amount, decimal)
        suppressAmountUpdate = true
        setText(inputText, TextView.BufferType.NORMAL)
        setSelection(inputText.length)
      }
    }
  }

  override fun TradeBuyCreditCardViewModel.setupViewModel() {
    observeBaseViewModel(this)
    navController.registerFragmentResultListener(
      resultKey = "crypto_selection_dialog",
      lifecycleOwner = viewLifecycleOwner,
      listener = SelectedCurrencyHandler(this)
    )
    // A chosen voucher is written into the promo field and applied right away, without the user
    // pressing apply.
    navController.registerFragmentResultListener(
      resultKey = "TRADE_PROMOTION",
      lifecycleOwner = viewLifecycleOwner,
      listener = { voucherCode: String ->
        binding.etPromoCode.setText(voucherCode)
        applyPromoCode()
      }
    )
    // Only the fact that a card was added is used here; the card list is reloaded rather than
    // taking the returned card.
    navController.registerFragmentResultListener(
      resultKey = "RESULT_ADD_CARD",
      lifecycleOwner = viewLifecycleOwner,
      listener = { _: CardItem ->
        mViewModel.refreshCards()
      }
    )
    selectedCurrency.observe(viewLifecycleOwner) {
      bindCurrencyCode(this, it)
    }
    creditCard.observe(viewLifecycleOwner) {
      bindCreditCard(it)
    }
    // Every quote the view model posts triggers navigation, so posting a quote is what moves the
    // user on to the confirm screen.
    orderQuote.observe(viewLifecycleOwner) { quote ->
      navigateToConfirm(this, quote)
    }
    promoResponse.observe(viewLifecycleOwner) { bindFee(it) }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    AnalyticsInit.init()
    // The coin passed under the CRYPTO key by newInstance reaches the view model as soon as the
    // fragment attaches; a missing argument passes null.
    mViewModel.setCrypto((arguments?.getString("CRYPTO")))
  }

  private fun bindCurrencyCode(viewModel: TradeBuyCreditCardViewModel, currency: CryptoCurrency) {
    // A currency without a symbol is ignored and does not reach the view model.
    val code = currency.symbol ?: return
    viewModel.onCurrencySelected(code)
  }

  private fun bindCreditCard(card: CardItem?) {
    // With no card, the image load gets a null source, the number shows only the mask, and the
    // warning is hidden.
    val detail = card?.detail

    Glide.with(binding.root.context)
      .load(detail?.imageUrl)
      .into(binding.ivCardImage)
    binding.tvCardNumber.text =
      "*** ${detail?.lastFourDigits.orEmpty()}"
    with(binding.tvCardWarning) {
      val shouldShowWarning = detail != null
      isVisible = shouldShowWarning
      val helpLink = detail?.helpLink.orEmpty()
      // An active card with a help link shows that HTML with link handling and no click listener,
      // so taps go to the embedded links; every other case shows the generic warning and opens the
      // help article in a web view when tapped.
      if (helpLink.isNotBlank() && detail?.status == "active") {
        ImageBindingAdapter.setHtml(this, helpLink)
        setOnClickListener(null)
        movementMethod = LinkMovementMethod.getInstance()
      } else {
        ImageBindingAdapter.setHtml(this, getString(R.string.trade_warning_card))
        onClick {
          navigateToBaseWebViewFragment(
            title = "",
            url = "https://help.example/portal/en/kb/articles/faqs-about-buying-crypto-with-credit-and-debit-card-on-tradeapp"
          )
        }
      }
    }
  }

  private fun navigateToConfirm(
    viewModel: TradeBuyCreditCardViewModel,
    order: OrderQuoteResponse
  ) = navigateTo(
    R.id.action_tradeBuyCreditCardFragment_to_tradeConfirmFragment,
    bundleOf(
      "trading_type" to TradeType.BUY.name,
      "trading_payment_method" to viewModel.paymentMethod.name,
      "trading_order_quote_object" to order,
      "trading_credit_card" to viewModel.creditCard.value?.detail,
      "trading_pair_user_info" to viewModel.pairUserInfo.value,
      "trading_promotion" to viewModel.promoResponse.value,
      "RELOAD_FEE" to viewModel.reloadFee.value
    )
  )

  private fun showCardSelector() {
    // The dialog takes the card items as they are now, and both handlers receive the dialog as
    // this, so one can update its cards and the other can dismiss it.
    CreditCardSelectorDialog.create {
      cards = mViewModel.cardList.value?.items.orEmpty()
      onCardSelected = CardSelectHandler(this, this@TradeBuyCreditCardFragment)
      onAddCardClick = AddCardClickHandler(this, this@TradeBuyCreditCardFragment)
    }.show(childFragmentManager, TAG_DIALOG_CARD_SELECTOR)
  }

  // region handle fee / promo code
  private fun bindFee(response: PromoCodeResponse?) {
    // A null response, or one without a promo code, returns early and leaves the fee views as they
    // are.
    response ?: return
    val promoCode = response.promoCode ?: return
    val displayFee = when {
      // isApplied is checked before isDiscount; for example an applied rate of 0.015 times 100
      // becomes 1.5 and shows as 1.5%.
      response.isApplied -> {
        val feeRate =
          promoCode.appliedFeeRate?.multiply(BigDecimal(100))?.toFloat()
        getString(R.string.applied_fee, "$feeRate%")
      }
      response.isDiscount -> {
        // The percentage keeps any fractional part. For
        // example, 0.10 gives 10, and 0.125 gives 12.5.
        val discountRate =
          promoCode.discountRate?.multiply(BigDecimal(100))?.stripTrailingZeros()?.toPlainString()
        getString(R.string.off_fee, "$discountRate%")
      }
      else -> ""
    }
    with(binding) {
      tvFee.text = displayFee
      tvAppliedFee.text = "${getString(R.string.trading_applied)} - $displayFee"
      tvAppliedFee.setTextColor(resources.getColor(R.color.toast_green))
    }
  }
  // endregion

  override fun onCustomBackPresses(): Boolean {
    // Back pops to the trading graph destination, and returning true marks the press as handled.
    popBackStackTo(R.id.trading_graph)
    return true
  }

  companion object {
    /**
     * Builds the arguments that onAttach reads under the CRYPTO key.
     */
    fun newInstance(crypto: String?): Bundle = bundleOf("CRYPTO" to crypto)

    @JvmStatic
    private val TAG_DIALOG_CARD_SELECTOR = "CreditCardSelectorDialog"
  }
}
