/*
 * Backs a trade screen by turning each public call into one repository request through executeAPI
 * and publishing the result on a matching single-event LiveData that the UI observes. Order
 * quotes, depth prices, spot prices, fees, promo-code checks, pair limits and supported currencies
 * are independent one-shot requests. Rewards are paged: getUserAward resets the cursor and
 * replaces the list, and loadMoreReward then appends later pages, so it should follow an initial
 * getUserAward. The ObservableData fields hold form selections, with the fiat currency starting at
 * "SGD" and the payment method at user balances.
 */
package com.valvirio.android.mvvm.common.view_model

import androidx.lifecycle.MutableLiveData
import com.valvirio.android.DepthPriceEvent
import com.valvirio.android.BaseApiViewModel
import com.valvirio.android.ObservableData
import com.valvirio.android.SingleEventLiveData
import com.valvirio.android.OrderQuoteResponse
import com.valvirio.android.PairUserInfo
import com.valvirio.android.PromoCodeResponse
import com.valvirio.android.RewardItem
import com.valvirio.android.RewardRepository
import com.valvirio.android.SpotPrice
import com.valvirio.android.SupportedCurrencies2
import com.valvirio.android.data.remote.response.TradePaymentMethod
import com.valvirio.android.data.remote.response.TradePromotion
import com.valvirio.android.repository.repo.TradeRepository
import java.math.BigDecimal

class TradeViewModel(private val tradeRepository: TradeRepository, private val rewardRepository: RewardRepository) : BaseApiViewModel() {
    val observePromoCode = ObservableData<String>()
    val fiatCurrency = ObservableData("SGD")
    val observePaymentMethod = ObservableData(TradePaymentMethod.USER_BALANCES)
    val tradingSupportedCurrencies: SingleEventLiveData<SupportedCurrencies2> = SingleEventLiveData()
    val pairUserInfo: SingleEventLiveData<PairUserInfo> = SingleEventLiveData()
    val mGetNewSpotPrice: SingleEventLiveData<SpotPrice> = SingleEventLiveData()
    val mValidatePromoCodeLiveData: SingleEventLiveData<PromoCodeResponse> = SingleEventLiveData()
    val userRewards = SingleEventLiveData<List<RewardItem>>()
    val userRewardsEmpty = MutableLiveData<Boolean>(false)
    val mValidatePromoCodeErrorLiveData: SingleEventLiveData<String> = SingleEventLiveData()
    val mCreateOrderQuoteV4: SingleEventLiveData<OrderQuoteResponse> = SingleEventLiveData()
    val mDepthPriceSell: SingleEventLiveData<DepthPriceEvent> = SingleEventLiveData()
    val mDepthPriceBuy: SingleEventLiveData<DepthPriceEvent> = SingleEventLiveData()
    val mReloadFeeLiveData: SingleEventLiveData<BigDecimal> = SingleEventLiveData()
    var observeNotSupportContent = ObservableData<String>()
    var observerWarningCard = ObservableData<String>()
    /**
     * Set before a buy depth request and cleared in its onFinish, so further getDepthBuyPrice
     * calls return early while it is true.
     */
    private var depthPriceLoading = false
    /**
     * Number of the last reward page requested, starting at 1.
     */
    private var page = 1
    /**
     * Becomes false once a loaded page comes back empty or null, which stops loadMoreReward.
     */
    private var hasNextPage = true

    fun createOrderQuote(
        baseCurrency: String,
        counterCurrency: String,
        amount: String,
        direction: String,
        paymentMethod: String,
        cardUUID: String,
        exchangePrice: String
    ) {
        // The result is published unchanged, so observers may receive null.
        executeAPI {
            tradeRepository.createOrderQuote(
                baseCurrency = baseCurrency,
                counterCurrency = counterCurrency,
                amount = amount,
                direction = direction,
                paymentMethod = paymentMethod,
                cardUUID = cardUUID,
                exchangePrice
            )
        }.onSuccess { _, it ->
            mCreateOrderQuoteV4.setValue(it)
        }.hasShowLoading()
            .execute()
    }

    /**
     * Asks the repository's getSellQuote and publishes on mDepthPriceBuy, so this pairing must be
     * kept when either side is changed.
     */
    fun getDepthBuyPrice(baseCurrency: String, counterCurrency: String, amount: String = "0.001", ) {
        // Only one buy depth request runs at a time
        if (depthPriceLoading) return
        depthPriceLoading = true

        executeAPI {
            tradeRepository.getSellQuote(
                baseCurrency = baseCurrency,
                counterCurrency = counterCurrency,
                amount = amount
            )
        }.onSuccess { _, it ->
            it?.let {
                // A null quote publishes nothing, and errors are ignored.
                mDepthPriceBuy.setValue(it)
            }
        }.onError {

        }.onFinish {
            // Without this reset, the guard above would block every later buy depth request.
            depthPriceLoading = false
        }.execute()
    }


    /**
     * Unlike the buy side, this has no in-flight guard, so overlapping calls each send a request.
     * It publishes getBuyQuote results on mDepthPriceSell.
     */
    fun getDepthSellPrice(baseCurrency: String, counterCurrency: String, amount: String = "0.001") {
        executeAPI {
            tradeRepository.getBuyQuote(
                baseCurrency = baseCurrency,
                counterCurrency = counterCurrency,
                amount = amount
            )
        }.onError {

        }.onSuccess { _, it ->
            it?.let {
                mDepthPriceSell.setValue(it)
            }
        }.execute()
    }

    fun getNewSpotPrice(base: String, counter: String) {
        executeAPI {
            tradeRepository.getNewSpotPrice(
                baseCurrency = base,
                counterCurrency = counter
            )
        }.onSuccess { _, it ->
            mGetNewSpotPrice.setValue(it)
        }.hasShowLoading()
            .execute()
    }

    fun getUserAward() {
        // Restarts paging at page 1 and reopens it, dropping any earlier paging state.
        page = 1
        hasNextPage = true
        executeAPI {
            rewardRepository.getUserAward(page, true)
        }.onSuccess { _, it ->
            it?.let {
                // Replaces the whole list rather than appending, and leaves hasNextPage true
                // whatever this page holds.
                userRewards.setValue(it)

            }
        }.execute()
    }

    fun loadMoreReward() {
        if (!hasNextPage) return
        // Advances the page before the request, so the error branch has to undo it.
        page++
        executeAPI {
            rewardRepository.getUserAward(page, true)
        }.onSuccess { _, it ->
            val list = it?.let { list ->
                (userRewards.value ?: emptyList()) + list
            }
            // The page is appended to the current list. For example, 10 loaded rewards plus a page
            // of 5 gives 15. An empty page still republishes the same 10, while a null page
            // publishes nothing.
            if (list != null) {
                userRewards.setValue(list)
            }
            // An empty or missing page ends the paging
            hasNextPage = it.isNullOrEmpty().not()
        }.onError {
            // Steps back so the next loadMoreReward asks for the same page again.
            page--
        }.hasShowLoading()
            .execute()
    }

    /**
     * A missing response or a missing fee publishes zero, so observers always get a number. Errors
     * are ignored.
     */
    fun reloadFee(baseCurrency: String, counterCurrency: String, direction: Int, paymentMethod: String) {
        executeAPI {
            tradeRepository.reloadFee(
                base = baseCurrency,
                counter = counterCurrency,
                direction = direction,
                paymentMethod = paymentMethod
            )
        }.onSuccess { _, t1 ->
            mReloadFeeLiveData.setValue(t1?.fee ?: BigDecimal.ZERO)
        }.onError {

        }.execute()
    }

    /**
     * The direction comes from the promotion, and currency and wallet are sent as base and
     * counter.
     */
    fun validatePromoCode(
        promoCode: String,
        tradePromotion: TradePromotion,
        currency: String,
        wallet: String,
        paymentMethod: String
    ) {
        executeAPI {
            tradeRepository.validatePromoCode(
                code = promoCode,
                direction = tradePromotion.direction,
                base = currency,
                counter = wallet,
                paymentMethod = paymentMethod,
            )
        }.onSuccess { _, it ->
            mValidatePromoCodeLiveData.setValue(it)
        }.onError {
            // A failure without a message is still published, as an empty string, so the error
            // observer fires on every failure.
            mValidatePromoCodeErrorLiveData.setValue(it?.message ?: "")
        }.execute()
    }

    /**
     * Sends the pair to getTradeLimits and publishes the result as pairUserInfo.
     */
    fun getPairUserInfo(baseCurrency: String, counterCurrency: String) {
        executeAPI {
            tradeRepository.getTradeLimits(
                baseCurrency = baseCurrency,
                counterCurrency = counterCurrency
            )
        }.onSuccess { _, it ->
            pairUserInfo.setValue(it)
        }.hasShowLoading()
            .execute()
    }

    fun fetchTradingSupportedCurrencies() {
        executeAPI {
            tradeRepository.getTradingSupportedCurrencies()
        }.onSuccess { _, it ->
            tradingSupportedCurrencies.setValue(it)
        }.hasShowLoading()
            .execute()
    }
}
