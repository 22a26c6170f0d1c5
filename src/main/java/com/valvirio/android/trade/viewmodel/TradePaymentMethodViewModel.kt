/*
 * Builds the list of ways to pay for a buy order: a wallets section with the fiat balance and
 * GrabPay, then a card section with saved cards, warnings and an add-card row. getTradeUserInfo
 * fetches which methods are enabled, then getPaymentMethods fetches the fiat balance and saved
 * cards together, and loadPaymentMethods rebuilds the rows in _tradeCreditCardAdapterModels and
 * publishes a copy to mTradePayment. Most flags are computed getters over mPaymentMethodSelected,
 * mBuyPaymentMethod and mFiatWallet, so they reflect whatever those hold when the list is rebuilt.
 * When no row ends up selected, the selection falls back to the user balance.
 */
package com.valvirio.android.trade.viewmodel

import androidx.lifecycle.MutableLiveData
import com.valvirio.android.BaseApiViewModel
import com.valvirio.android.BuyPaymentMethod
import com.valvirio.android.CardDetail
import com.valvirio.android.DecimalUtils
import com.valvirio.android.FiatWalletState
import com.valvirio.android.GetTradeUserInfoUseCase
import com.valvirio.android.GetWalletBalancesWithFiatUseCase
import com.valvirio.android.SingleEventLiveData
import com.valvirio.android.PaymentMethodUseCase
import com.valvirio.android.PriceFormatter
import com.valvirio.android.TradeUserInfoRequest
import com.valvirio.android.collectIn
import com.valvirio.android.currencyDecimal
import com.valvirio.android.dataOrNull
import com.valvirio.android.scopeOf
import com.valvirio.android.zipWithResource
import com.valvirio.android.data.remote.response.TradePaymentMethod
import com.valvirio.android.data.remote.response.checkout.CreditCardStatusType
import com.valvirio.android.trade.R
import com.valvirio.android.trade.data.TradeStateLocal
import com.valvirio.android.trade.ui.adapter.TradeCreditCardAdapterModel
import com.valvirio.android.trade.ui.adapter.TradePaymentMethodAdapterModel
import kotlinx.coroutines.flow.MutableStateFlow
import java.math.BigDecimal

class TradePaymentMethodViewModel(
    val getTradeCreditCardListUseCase: PaymentMethodUseCase,
    private val walletBalancesUseCase: GetWalletBalancesWithFiatUseCase,
    private val getTradeUserInfoUseCase: GetTradeUserInfoUseCase

) :
    BaseApiViewModel() {

    private val _baseCurrency: String
        get() = mPaymentMethodSelected?.baseCurrency ?: ""

    /**
     * Without a selection the counter currency defaults to SGD, which then drives the balance
     * request and the row labels.
     */
    private val _counterCurrency: String
        get() = mPaymentMethodSelected?.counterCurrency ?: "SGD"

    private val _amountFromBuy: BigDecimal
        get() =DecimalUtils.parseDecimal(mPaymentMethodSelected?.amount)

    private val _fiatBalance: BigDecimal
        get() = mFiatWallet.value?.totalBalance ?: BigDecimal.ZERO

    private val _isCheckOutEnable: Boolean
        get() = mBuyPaymentMethod?.creditCard?.isEnabled ?: false

    private val _isGrabEnable: Boolean
        get() = mBuyPaymentMethod?.grabPay?.isEnabled ?: false

    /**
     * Compares the buy amount with the fiat balance; amount 100 against balance 80 gives true.
     * Before the wallet loads the balance reads as zero, so any positive amount counts as
     * insufficient.
     */
    private val _isInsufficientBalances: Boolean
        get() = _amountFromBuy > _fiatBalance

    private val _isUserBalanceEnable: Boolean
        get() = mBuyPaymentMethod?.userBalances?.isEnabled ?: false

    /**
     * Lazy, so the decimal count is fixed from the selection present at first use; a later change
     * to mPaymentMethodSelected, including the reset in loadListCard, does not alter it.
     */
    private val _counterDecimal: Int by lazy { (mPaymentMethodSelected?.counterCurrency ?: "").currencyDecimal() }

    var mBuyPaymentMethod: BuyPaymentMethod? = null
    var mPaymentMethodSelected: TradeStateLocal? = null
    val mTradePayment = MutableLiveData<List<TradePaymentMethodAdapterModel>>()
    private val _tempModels = ArrayList<TradeCreditCardAdapterModel>()
    private val _tradeCreditCardAdapterModels = ArrayList<TradePaymentMethodAdapterModel>()
    val mFiatWallet: MutableStateFlow<FiatWalletState?> = MutableStateFlow(null)
    /**
     * Starts true and becomes false when the user info reply carries no credit card entry; it then
     * hides the add-card row and shows the empty-card state.
     */
    private var _isCheckoutAvailable: Boolean = true

    fun getTradeUserInfo() {
        val request = TradeUserInfoRequest(_baseCurrency, _counterCurrency)

        getTradeUserInfoUseCase.getUserInfo(request)
            .onSuccess {
                mBuyPaymentMethod = it.buyPaymentMethod
                _isCheckoutAvailable = it.buyPaymentMethod?.creditCard != null
                getPaymentMethods()
            }
            .collectIn(scopeOf(this))
    }


    private fun getPaymentMethods() {
        // Cleared first so cards from an earlier load are not listed twice and so the sort values
        // in toCreditCardModel restart at 10.
        _tempModels.clear()

        walletBalancesUseCase
            .getBalances(_counterCurrency)
            .zipWithResource(getTradeCreditCardListUseCase.getCards("")) { wallet, card ->
                // Nothing to update when neither request returned data
                if (wallet.dataOrNull() == null && card.dataOrNull() == null) return@zipWithResource
                // A reply without wallet data sets the wallet to null, so the balance falls back
                // to zero.
                mFiatWallet.value = wallet.dataOrNull()?.toFiatWalletState(_counterCurrency)
                card.dataOrNull()?.cards?.forEach { cardItem ->
                    val cardDetail = cardItem.cardDetail ?: return@forEach
                    val cardItem = toCreditCardModel(cardDetail) ?: return@forEach
                    _tempModels.add(cardItem)
                }
                loadPaymentMethods()
            }
            .injectLoadingLiveData(isRequestExecuting)
            .collectIn(scopeOf(this))

    }

    private fun addTradeCardWarning() {
        _tradeCreditCardAdapterModels.add(
            TradePaymentMethodAdapterModel.TradeCardWarning(
                binCardMsg, _counterCurrency, _isCheckOutEnable, isCheckOutAvailable = _isCheckoutAvailable
            )
        )
    }

    private fun loadListCard() {

        // A card is selected only when the chosen method is credit card, its uuid matches the
        // stored card, checkout is enabled and the card is active.
        val tempListCard = _tempModels.map {
            val isSelected = if (mPaymentMethodSelected?.tradePaymentMethod == TradePaymentMethod.CREDIT_CARD) {
                val cardUUidSelected = mPaymentMethodSelected?.tradeCardLocal?.cardUUID ?: ""
                val isSelected = cardUUidSelected == it.uuid  && _isCheckOutEnable && it.isActive
                isSelected
            } else {
                false
            }

            // Find a card that matches the credit card of the buy screen
            val matchingCard = mPaymentMethodSelected?.tradeCardLocal?.let { local -> local.cardUUID == it.uuid } ?: true
            val isMatchingCard = matchingCard

            // A card is flagged as changed when a stored card exists with a different uuid; with
            // no stored card every card counts as matching.
            val isUnavailable = !isMatchingCard
            TradePaymentMethodAdapterModel.TradeCreditCard(
                card = it, isSelected = isSelected, isActive = _isCheckOutEnable, isChange = isUnavailable
            )
        }


        val isCardEmpty = tempListCard.isEmpty()
        var isAnyCardSelected = false
        _tradeCreditCardAdapterModels.add(TradePaymentMethodAdapterModel.TradeTitle(R.string.credit_debit_card))

        // Three layouts: checkout missing shows the warning and an empty state; no saved cards
        // shows an empty state, with the warning only when checkout is disabled; otherwise the
        // warning, a spacer and the cards.
        if (!_isCheckoutAvailable) {
            addTradeCardWarning()
            _tradeCreditCardAdapterModels.add(TradePaymentMethodAdapterModel.TradeCardEmpty(_isCheckoutAvailable))
        } else if (isCardEmpty) {
            if (!_isCheckOutEnable) {
                addTradeCardWarning()
            }
            _tradeCreditCardAdapterModels.add(TradePaymentMethodAdapterModel.TradeCardEmpty())
        } else {
            addTradeCardWarning()
            _tradeCreditCardAdapterModels.add(TradePaymentMethodAdapterModel.TradeSpace())
            _tradeCreditCardAdapterModels.addAll(tempListCard)
        }
        // The add-card row appears only when checkout exists, even if it is disabled.
        if (_isCheckoutAvailable) {
            _tradeCreditCardAdapterModels.addAll(
                listOf(
                    TradePaymentMethodAdapterModel.TradeSpace(),
                    TradePaymentMethodAdapterModel.TradeAddNewCard(_isCheckOutEnable),
                    TradePaymentMethodAdapterModel.TradeSpace(),
                    TradePaymentMethodAdapterModel.TradeSpace(),
                ))
        }

        var defaultSelectedIndex = -1
        // Scans every row, wallets included, so a selected coin or GrabPay wallet also counts.
        // loadPaymentMethods puts the coin wallet at index 2, so when it is unselected
        // defaultSelectedIndex becomes 2.
        _tradeCreditCardAdapterModels.forEachIndexed { index, element ->
            if (element.isSelected) {
                isAnyCardSelected = true
            } else if (element is TradePaymentMethodAdapterModel.TradeCoinWallet) defaultSelectedIndex = index
        }

        // With nothing selected the choice falls back to the user balance: the state is replaced,
        // the coin wallet row is marked selected and the one-shot triggerSetDataForTradeStateLocal
        // event fires.
        if (!isAnyCardSelected) {
            mPaymentMethodSelected =
                TradeStateLocal(
                    tradePaymentMethod = TradePaymentMethod.USER_BALANCES
                )
            _tradeCreditCardAdapterModels[defaultSelectedIndex].isSelected = true
            triggerSetDataForTradeStateLocal.setValue(true)
        }
        // Posts a copy, so the next clear of the working list does not change what observers
        // already hold.
        mTradePayment.postValue(_tradeCreditCardAdapterModels.toList())
    }

    val triggerSetDataForTradeStateLocal = SingleEventLiveData<Boolean>()

    fun loadPaymentMethods() {
        // With no selection yet, the coin wallet is drawn as selected.
        val stateData = mPaymentMethodSelected ?: TradeStateLocal(tradePaymentMethod = TradePaymentMethod.USER_BALANCES)
        _tradeCreditCardAdapterModels.clear()

        _tradeCreditCardAdapterModels.addAll(
            listOf(
                TradePaymentMethodAdapterModel.TradeSpace(),
                TradePaymentMethodAdapterModel.TradeTitle(R.string.trading_text_wallets),
                TradePaymentMethodAdapterModel.TradeCoinWallet(
                    stateData.tradePaymentMethod == TradePaymentMethod.USER_BALANCES,
                    _isUserBalanceEnable,
                    _isInsufficientBalances,
                    "${PriceFormatter.format(_fiatBalance.toPlainString(), _counterCurrency, _counterDecimal)} $_counterCurrency"
                ),
                TradePaymentMethodAdapterModel.TradeGrabWallet(
                    _isGrabEnable && stateData.tradePaymentMethod == TradePaymentMethod.GRAB_PAY,
                    _isGrabEnable,
                    _counterCurrency
                ),
                TradePaymentMethodAdapterModel.TradeSpace(),
            )
        )

        loadListCard()
    }
    private fun toCreditCardModel(cardDetail: CardDetail): TradeCreditCardAdapterModel {
        // The id is the number of cards collected so far plus 10. For example, the third card gets 12.
        val currentSize = _tempModels.size
        return TradeCreditCardAdapterModel(
            uuid = cardDetail.uuid.orEmpty(),
            cardNumberDisplay = cardDetail.cardNumber.orEmpty(),
            cardIconUrl = cardDetail.cardIconUrl.orEmpty(),
            cardHolderName = cardDetail.cardHolder.orEmpty(),
            sortView = currentSize + 10,
            scheme = cardDetail.cardBrand.orEmpty(),
            isActive = cardDetail.cardStatus?.type == CreditCardStatusType.AVAILABLE,
            blockedMsg = cardDetail.cardStatus?.message.orEmpty(),
            bankName = cardDetail.issuingDetail?.bankName.orEmpty(),
            blocked = cardDetail.cardStatus?.type == CreditCardStatusType.BLOCKED,
            last4Digits = cardDetail.lastDigits.orEmpty(),
            binRestrictedInfo = cardDetail.issuingDetail,
            creditCardStatus = cardDetail.cardStatus
        )
    }

    /**
     * Read each time a warning row is built, so it must be set before the list is loaded for the
     * message to appear.
     */
    var binCardMsg = ""

}
