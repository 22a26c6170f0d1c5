package com.valvirio.android.data.remote.service

import com.valvirio.android.ApiMessage
import com.valvirio.android.CardItem
import com.valvirio.android.CheckoutPaymentStatus
import com.valvirio.android.CreditCardList
import com.valvirio.android.CreditCardState
import com.valvirio.android.DataWrapper
import com.valvirio.android.AddCardRequest
import com.valvirio.android.SupportedCardInfo
import retrofit2.http.DELETE as bo1
import retrofit2.http.Path as cg7
import retrofit2.http.GET as f04
import retrofit2.http.Body as he0
import retrofit2.http.PUT as nd7
import retrofit2.http.Query as nx7
import retrofit2.http.POST as vc7
import retrofit2.Response as ym8

interface CheckOutService {

    /**
     * The card sits two DataWrapper levels deep, so callers unwrap twice to reach CardItem.
     */
    @vc7("credit_cards")
    suspend fun checkOutAddCard(@he0 request: AddCardRequest)
    : ym8<DataWrapper<DataWrapper<CardItem>>>

    @f04("credit_cards/info")
    suspend fun checkOutSupportedCard(): ym8<DataWrapper<SupportedCardInfo>>

    /**
     * Same path and return type as CheckOutV4Service.checkOutListSavedCards.
     */
    @f04("credit_cards")
    suspend fun checkOutListSavedCards()
    : ym8<DataWrapper<CreditCardList>>

    @bo1("credit_cards/{uuid}")
    suspend fun checkOutDeleteCard(@cg7("uuid") uuid: String)
    : ym8<DataWrapper<ApiMessage>>

    /**
     * The key contains hyphens and must stay exactly "cko-session-id".
     */
    @f04("v1_orders/checkout_payment_completed")
    suspend fun checkOutPaymentStatus(@nx7("cko-session-id") ssID: String)
    : ym8<DataWrapper<CheckoutPaymentStatus>>

    @nd7("credit_cards/{uuid}/set_primary_card")
    suspend fun checkOutSetPrimaryCard(@cg7("uuid") uuid: String)
    : ym8<DataWrapper<ApiMessage>>

    /**
     * The bin is a String, so leading zeros survive.
     */
    @f04("bin_restricted_infos/bin_info")
    suspend fun getCreditCardState(@nx7("bin") bin: String)
    : ym8<DataWrapper<CreditCardState>>
}
