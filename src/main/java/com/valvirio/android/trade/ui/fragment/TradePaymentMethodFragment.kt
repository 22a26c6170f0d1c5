/*
 * Lets the user choose how a trade is paid for (the app wallet, a credit card or GrabPay) from a
 * list supplied by the view model, and writes the choice back into the shared trade state. Item
 * taps copy the view model's working selection with a new payment method and display model, then
 * ask the view model to reload the list. Confirming copies that working selection into
 * mShareEventViewModel.mTradeState, keeping the promotion only if the method is unchanged. When
 * the Flutter flag is on and the fragment's arguments request it, the choice is also serialized to
 * JSON and returned as a result. The selection handlers change the working selection only when it
 * is already non-null, so they rely on setupViewModel seeding it from the shared trade state.
 */
package com.valvirio.android.trade.ui.fragment

import android.content.Context
import androidx.core.os.bundleOf
import com.valvirio.R as appR
import com.valvirio.android.AppPreferences
import com.valvirio.android.CurrencyInfo
import com.valvirio.android.FeatureFlags
import com.valvirio.android.TradePaymentMethodUiModel
import com.valvirio.android.core.model.Voucher
import com.valvirio.android.core.viewmodel.SelectVoucherViewModel
import com.valvirio.android.data.remote.response.TradePaymentMethod
import com.valvirio.android.registerResultListener
import com.valvirio.android.onClick
import com.valvirio.android.trade.R
import com.valvirio.android.trade.base.BaseTradeBindingFragment
import com.valvirio.android.trade.data.TradeCardLocal
import com.valvirio.android.trade.data.TradeStateLocal
import com.valvirio.android.trade.databinding.FragmentTradePaymentMethodBinding
import com.valvirio.android.trade.injectTradeModule
import com.valvirio.android.trade.ui.adapter.TradePaymentMethodAdapter
import com.valvirio.android.trade.ui.adapter.TradePaymentMethodAdapterModel.TradeAddNewCard
import com.valvirio.android.trade.ui.adapter.TradePaymentMethodAdapterModel.TradeCardWarning
import com.valvirio.android.trade.ui.adapter.TradePaymentMethodAdapterModel.TradeCoinWallet
import com.valvirio.android.trade.ui.adapter.TradePaymentMethodAdapterModel.TradeCreditCard
import com.valvirio.android.trade.ui.adapter.TradePaymentMethodAdapterModel.TradeGrabWallet
import com.valvirio.android.trade.viewmodel.TradePaymentMethodViewModel
import com.valvirio.android.views.common.TradePaymentMethodAction
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class TradePaymentMethodFragment :
    BaseTradeBindingFragment<FragmentTradePaymentMethodBinding>() {

    private val mViewModel: TradePaymentMethodViewModel by viewModel()
    private val mVoucherSelected: SelectVoucherViewModel by sharedViewModel()
    private val mAdapter by lazy { TradePaymentMethodAdapter() }
    /**
     * Lazy, so it holds the shared state's promotion as of the first read. Later writes to
     * mTradeState, such as the one made on confirm, do not change it.
     */
    private val currentPromotion by lazy {
        mShareEventViewModel.mTradeState.promotion
    }
    /**
     * Also captured once. getPromotion first runs inside the copy on confirm, before mTradeState
     * is reassigned, so this records the method the screen was opened with rather than the new
     * choice.
     */
    private val currentPaymentMethod by lazy {
        mShareEventViewModel.mTradeState.tradePaymentMethod
    }
    /**
     * Unlike the lazy values above, this is re-read from the view model on every access, so it
     * always reflects the latest tap.
     */
    private val selectedPaymentMethod
        get() = mViewModel.mPaymentMethodSelected?.tradePaymentMethod

    /**
     * Set only as a side effect of getJsonStringFromSelectedPayment. It stays empty if that method
     * gets a null state, and it is sent as-is in the Flutter result.
     */
    private var selectedTradeStateJson: String = ""

    private val paymentMethodJsonTypeParam = "type"
    private val paymentMethodJsonTitleParam = "title"
    private val paymentMethodJsonCardInfoParam = "cardInfo"

    /**
     * Builds a small JSON object from the given trade state. For example, a credit card with
     * holder name "A" gives type = its method string, title = "A", plus a cardInfo object when
     * card data is present. Unknown methods fall back to the wallet title, and a null state
     * returns an empty string.
     */
    private fun getJsonStringFromSelectedPayment(tradeState: TradeStateLocal?): String {
        var jsonString = ""
        tradeState?.let { data ->
            val title: String = when (data.tradePaymentMethod) {
                TradePaymentMethod.CREDIT_CARD -> data.cardInfo?.cardHolderName ?: ""
                TradePaymentMethod.USER_BALANCES -> getString(R.string.trading_text_valvirio_wallet)
                TradePaymentMethod.GRAB_PAY -> getString(appR.string.grabpay_wallet)
                else -> getString(R.string.trading_text_valvirio_wallet)
            }
            val gson = Gson()
            val clientObject = JsonObject()

            clientObject.addProperty(paymentMethodJsonTypeParam, data.tradePaymentMethod?.method ?: "")
            clientObject.addProperty(paymentMethodJsonTitleParam, title)
            data.cardInfo?.let { cardInfo -> clientObject.add(paymentMethodJsonCardInfoParam, gson.toJsonTree(cardInfo).asJsonObject) }
            jsonString = gson.toJson(clientObject)
            selectedTradeStateJson = gson.toJson(tradeState)
        }
        return jsonString
    }

    /**
     * Keeps the existing voucher only when the chosen method equals the original one. Otherwise it
     * resets the shared voucher view model as a side effect and returns null, so switching methods
     * drops the promotion.
     */
    private fun getPromotion(): Voucher? {
        return if (selectedPaymentMethod == currentPaymentMethod) {
            currentPromotion
        } else {
            mVoucherSelected.resetState()
            null
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Reading the property triggers injection of the trade feature module
        injectTradeModule
    }

    /**
     * After the base class handles the error, the payment list is requested again.
     */
    override fun onError(code: Int, error: String) {
        super.onError(code, error)
        mViewModel.loadPaymentMethods()
    }

    override fun onViewBindingCreated() {
        binding.ibBack.onClick {
            if (FeatureFlags.TRADE_FLUTTER.isEnabled()) {
                screenEventViewModel.navigateBack()
            } else {
                popBackStack()
            }
        }
        binding.btSelected.onClick {
            // Only a non-null working selection is committed, and getPromotion is evaluated before
            // the assignment.
            mViewModel.mPaymentMethodSelected?.let {
                mShareEventViewModel.mTradeState = it.copy(promotion = getPromotion())
            }

            // If the argument is missing this is null, which the check below treats the same as
            // false.
            val flutterSelectedPaymentMethod = arguments?.getBoolean("trade_flutter_key")

            if (FeatureFlags.TRADE_FLUTTER.isEnabled() && flutterSelectedPaymentMethod == true) {
                // The JSON is built from the state just committed above. Building it also fills
                // selectedTradeStateJson, which the bundle below reads.
                val tradeTypeData = getJsonStringFromSelectedPayment(mShareEventViewModel.mTradeState)
                popBackStack()
                screenEventViewModel.returnResult(
                    bundleOf(
                        "trade_type_data_key" to tradeTypeData,
                        "trade_selected_item_state" to selectedTradeStateJson
                    )
                )
            } else {
                popBackStack()
            }
        }

        setupRVAdapter()
    }

    private fun setupRVAdapter() {
        binding.rclCreditCard.setHasFixedSize(true)
        binding.rclCreditCard.adapter = mAdapter
        mAdapter.submitList(emptyList())
        // Every action first clears the BIN message, so only a credit-card tap sets it again. The
        // deposit action is checked before the item type, so it is handled the same way whichever
        // item raised it.
        mAdapter.addOnActionAdapterListener { data, action, _ ->
            mViewModel.binCardMsg = ""
            if (action == TradePaymentMethodAction.ON_ITEM_DEPOSIT) {
                handleDepositProcess()
                return@addOnActionAdapterListener
            }
            when (data) {
                is TradeCardWarning -> {
                    openBaseWebView()
                }
                is TradeCreditCard -> {
                    handleTradeCreditCardSelected(data)
                }
                is TradeCoinWallet -> {
                    handleTradeCoinWalletSelected()
                }
                is TradeGrabWallet -> {
                    handleTradeGrabWalletSelected(action)
                }
                is TradeAddNewCard -> {
                    openCreditCardAddScreen()
                }
                else -> {}
            }
        }
    }

    override fun setupViewModel() {
        // Seeds the working selection from the shared state. Without this, every selection handler
        // would leave it null.
        mViewModel.mPaymentMethodSelected = mShareEventViewModel.mTradeState
        observeDefaultError(mViewModel)

        with(mViewModel) {
            getTradeUserInfo()
            // Empty lists are ignored, so the adapter keeps showing the previous list instead of
            // being cleared.
            mTradePayment.observe(viewLifecycleOwner) { data ->
                if (data.isNotEmpty()) {
                    mAdapter.submitList(data)
                }
            }
            // Unlike item taps, this writes the wallet method straight into the shared trade
            // state. Other fields of the working selection, such as card data, are carried over
            // unchanged.
            triggerSetDataForTradeStateLocal.observe(viewLifecycleOwner) {
                mViewModel.mPaymentMethodSelected?.let {
                    val tradePaymentMethod = TradePaymentMethod.USER_BALANCES
                    val title = getString(R.string.trading_text_valvirio_wallet)
                    val paymentMethodUiModel = TradePaymentMethodUiModel(appR.drawable.ic_wallet, title = title)
                    mShareEventViewModel.mTradeState =
                        it.copy(
                            promotion = getPromotion(),
                            tradePaymentMethod = tradePaymentMethod,
                            tradePaymentMethodUIModel = paymentMethodUiModel
                        )
                }
            }
        }

        // Only shows a confirmation when the add-card screen reports a result. The list is not
        // reloaded here.
        navController.registerResultListener(
            "RESULT_ADD_CARD",
            viewLifecycleOwner
        ) {
            showMessage(getString(appR.string.account_cards_msg_notify_new_added))
        }
    }

    private fun handleDepositProcess() {
        // A missing or empty saved value leaves currencyInfo null, and that leads to the
        // unavailable-deposit dialog below.
        val fiatWalletJsonData: String? = AppPreferences.preferences.getString("wallet_data", null)
        val currencyInfo = if (fiatWalletJsonData.isNullOrEmpty()) {
            null
        } else {
            Gson().fromJson(fiatWalletJsonData, CurrencyInfo::class.java)
        }
        val fiatInfo = mViewModel.mFiatWallet.value
        if (currencyInfo?.isFiatEnabled() == true) {
            // Any currency other than USD, including a null fiat wallet value, is sent as SGD.
            if (fiatInfo?.currency == "USD") {
                navigate(
                    appR.id.chooseDepositMethod,
                    bundleOf("DEPOSIT_FIAT_TYPE" to "USD")
                )
            } else {
                navigate(
                    appR.id.chooseDepositMethod,
                    bundleOf("DEPOSIT_FIAT_TYPE" to "SGD")
                )
            }
        } else {
            displayDialogUnavailableDeposit()
        }
    }

    private fun handleTradeCoinWalletSelected() {
        // The copy keeps any earlier card fields and changes only the method and its display
        // model. A null selection stays null.
        mViewModel.mPaymentMethodSelected = mViewModel.mPaymentMethodSelected?.let {
            val tradePaymentMethod = TradePaymentMethod.USER_BALANCES
            val title = getString(R.string.trading_text_valvirio_wallet)
            val paymentMethodUiModel = TradePaymentMethodUiModel(appR.drawable.ic_wallet, title = title)
            it.copy(
                tradePaymentMethod = tradePaymentMethod,
                tradePaymentMethodUIModel = paymentMethodUiModel
            )
        }
        mViewModel.loadPaymentMethods()
    }

    private fun handleTradeCreditCardSelected(data: TradeCreditCard) {
        // A card is refused only when it is inactive and has a block message. An inactive card
        // with an empty message is still selected, and its inactive flag is stored in
        // TradeCardLocal.
        if (data.card.isActive.not() && data.card.blockedMsg.isNotEmpty()) {
            val title = getString(R.string.trade_text_card_blocked_title)
            navigateToBaseInfoBottomFragment(title, data.card.blockedMsg, false)
        } else {
            mViewModel.mPaymentMethodSelected = mViewModel.mPaymentMethodSelected?.let {
                val tradePaymentMethod = TradePaymentMethod.CREDIT_CARD
                val paymentMethodUiModel =
                    TradePaymentMethodUiModel(iconUrl = data.card.cardIconUrl, title = data.card.cardNumberDisplay)
                it.copy(
                    tradeCardLocal = TradeCardLocal(data.card.uuid, data.card.isActive),
                    tradePaymentMethod = tradePaymentMethod,
                    tradePaymentMethodUIModel = paymentMethodUiModel,
                    cardInfo = data.card
                )
            }
            // Set after the clear in the adapter listener, so this card's BIN message survives
            // until the next tap.
            mViewModel.binCardMsg = data.card.binMsg
            mViewModel.loadPaymentMethods()
        }
    }

    private fun handleTradeGrabWalletSelected(action: TradePaymentMethodAction) {
        // The limit action only opens the help page and leaves the current selection as it is.
        if (action == TradePaymentMethodAction.ON_GRAB_PAY_LIMIT) {
            navigateToBaseWebViewFragment("", "https://help.grab.com/passenger/en-sg/360023805451-What-are-my-GrabPay-Wallet-balance-and-transaction-limits")
        } else {
            mViewModel.mPaymentMethodSelected = mViewModel.mPaymentMethodSelected?.let {
                val tradePaymentMethod = TradePaymentMethod.GRAB_PAY
                val title = getString(appR.string.grabpay_wallet)
                val paymentMethodUiModel = TradePaymentMethodUiModel(appR.drawable.ic_grabpay_small, title = title)
                it.copy(
                    tradePaymentMethod = tradePaymentMethod,
                    tradePaymentMethodUIModel = paymentMethodUiModel
                )
            }
            mViewModel.loadPaymentMethods()
        }
    }

    /**
     * Shown when the fiat deposit is not enabled or the saved wallet data is missing.
     */
    private fun displayDialogUnavailableDeposit() = navigate(appR.id.unavailableDepositDialogFragment)

    private fun openCreditCardAddScreen() {
        // This goes through screenEventViewModel rather than navigate, and its outcome comes back
        // through the RESULT_ADD_CARD listener.
        screenEventViewModel.navigateTo(appR.id.creditCardAddFragment)
    }

    private fun openBaseWebView() {
        // Opened when the card warning item is tapped. An empty title is passed.
        navigateToBaseWebViewFragment(
            "",
            "https://help.exchange.example/portal/en/kb/articles/faqs-about-buying-crypto-with-credit-and-debit-card"
        )
    }

    override val layoutResourceId get(): Int = R.layout.fragment_trade_payment_method

    override val skipSetupStatusBar = true
}
