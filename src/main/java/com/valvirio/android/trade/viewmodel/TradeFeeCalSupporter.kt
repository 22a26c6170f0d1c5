/*
 * Works out the trade fee percent from four state flows that callers fill in: the reloaded fee,
 * the pair user info, the payment method and a validated promo code. feePercentWithoutPromotion
 * picks a base rate, and mainFeePercent applies the promo to it. While mainFeePercent is
 * collected, it also writes the platform and promotion state flows. Their mapped UI strings only
 * change through those writes.
 */
package com.valvirio.android.trade.viewmodel

import com.valvirio.android.BaseApiViewModel
import com.valvirio.android.FeeResponse
import com.valvirio.android.PairUserInfo
import com.valvirio.android.PromoCodeResponse
import com.valvirio.android.data.remote.response.TradePaymentMethod
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

abstract class TradeFeeCalSupporter : BaseApiViewModel() {

    val mFlowReloadFee: MutableStateFlow<FeeResponse?> = MutableStateFlow(null)
    val mTradePaymentMethod: MutableStateFlow<TradePaymentMethod?> = MutableStateFlow(null)
    val mFlowPairUserInfo: MutableStateFlow<PairUserInfo?> = MutableStateFlow(null)
    val mValidatePromoCode: MutableStateFlow<PromoCodeResponse?> = MutableStateFlow(null)

    /** Fee percent before any promo code; falls back to the payment method's rate when the reloaded fee is zero. */
    val feePercentWithoutPromotion: Flow<BigDecimal> = combine(
        mFlowReloadFee,
        mFlowPairUserInfo,
        mTradePaymentMethod
    ) { fee, pairUserInfo, method ->
        val feePercent = fee?.feePercent() ?: BigDecimal.ZERO
        // compareTo is used because it ignores scale, so a fee of 0.00 also falls back; equals
        // would treat 0.00 and 0 as different.
        if (feePercent.compareTo(BigDecimal.ZERO) == 0) {
            // A null method uses the default rate, and null pair info gives zero.
            return@combine when (method) {
                TradePaymentMethod.GRAB_PAY -> pairUserInfo?.grabPayFeePercent()
                TradePaymentMethod.CREDIT_CARD -> pairUserInfo?.creditCardFeePercent()
                else -> pairUserInfo?.defaultFeePercent()
            } ?: BigDecimal.ZERO
        }
        return@combine feePercent
    }
    /**
     * Starts at zero; a null value is shown as "0%".
     */
    val mPlatFormFeePercent: MutableStateFlow<BigDecimal?> = MutableStateFlow(BigDecimal.ZERO)
    val mPlatFormFeePercentUI: Flow<String> = mPlatFormFeePercent.map {
        "${(it ?: BigDecimal.ZERO).toPlainString()}%"
    }

    val mPromotionFeePercentInCaseReduce: MutableStateFlow<BigDecimal> =
        MutableStateFlow(BigDecimal.ZERO)
    val mPromotionFeePercentInCaseReduceUI: Flow<String> = mPromotionFeePercentInCaseReduce.map {
        "${it.toPlainString()}%"
    }
    val mPromotionFeeAmountInCaseReduce =
        MutableStateFlow(BigDecimal.ZERO)
    val mPromotionFeeAmountInCaseReduceUI =
        mPromotionFeeAmountInCaseReduce.map {
            it.toPlainString()
        }

    val mainFeePercent: Flow<BigDecimal?> = combine(
        feePercentWithoutPromotion,
        mValidatePromoCode
    ) { decimal, promoCode ->
        var result: BigDecimal? = BigDecimal.ZERO
        if (promoCode != null) {
            when {
                // Example: base 2 and amount 0.5 store 1.0 as the promotion amount (2 × 0.5) and
                // return 1.5 (2 − 0.5).
                promoCode.isAmount() -> {
                    mPlatFormFeePercent.value = decimal
                    mPromotionFeePercentInCaseReduce.value =
                        promoCode.code()?.amount() ?: BigDecimal.ZERO
                    mPromotionFeeAmountInCaseReduce.value =
                        decimal.multiply(promoCode.code()?.amount() ?: BigDecimal.ZERO)
                    result = decimal.subtract(promoCode.code()?.amount() ?: BigDecimal.ZERO)
                }
                // The promo percent replaces the base rate, and a null percent returns null.
                promoCode.isPercent() -> {
                    mPlatFormFeePercent.value = promoCode.code()?.percent()
                    result = promoCode.code()?.percent()
                }
                else -> Unit
            }
        }
        result
    }
}
