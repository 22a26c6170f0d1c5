/*
 * Exposes saved-card, add, delete, primary-card, payment-status, supported-card and GrabPay-state
 * results from CheckOutRepository to observers. Each public method wraps one repository call in
 * executeAPI, attaches an onSuccess handler that writes the response into one SingleEventLiveData
 * field, and starts it with execute().
 */
package com.valvirio.android.mvvm.common.view_model

import com.valvirio.android.ApiMessage
import com.valvirio.android.BaseApiViewModel
import com.valvirio.android.CardItem
import com.valvirio.android.CheckOutRepository
import com.valvirio.android.CheckoutPaymentStatus
import com.valvirio.android.CreditCardList
import com.valvirio.android.CreditCardState
import com.valvirio.android.SingleEventLiveData
import com.valvirio.android.SupportedCardInfo

open class CheckOutViewModel(
    private val checkOutRepository: CheckOutRepository
) : BaseApiViewModel() {
    val mSavedCardListLiveData = SingleEventLiveData<CreditCardList>()
    val mSetPrimaryCardLiveData = SingleEventLiveData<ApiMessage>()
    val mAddCardLiveData = SingleEventLiveData<CardItem>()
    val mDeleteCardLiveData = SingleEventLiveData<ApiMessage>()
    val mPaymentStatusLiveData = SingleEventLiveData<CheckoutPaymentStatus>()
    var mSupportedCard = SingleEventLiveData<SupportedCardInfo>()
    var mGrabPayWarningMessage = SingleEventLiveData<CreditCardState>()

    fun checkOutAddCard(token: String, bin: String? = null) {
        // Only a non-null response whose data is non-null is published; otherwise mAddCardLiveData
        // keeps its last value. bin is passed through unchanged and defaults to null.
        executeAPI { checkOutRepository.addCard(token, bin) }
            .onSuccess { _, res ->
                res?.data?.let {
                    mAddCardLiveData.value = it
                }
            }.hasShowLoading()
            .execute()
    }

    fun checkOutDeleteCard(uuid: String) {
        // The response is published as received, null included; add and delete are the only calls
        // chained with hasShowLoading().
        executeAPI { checkOutRepository.checkOutDeleteCard(uuid) }
            .onSuccess { _, res ->
                mDeleteCardLiveData.value = res
            }.hasShowLoading()
            .execute()
    }

    /**
     * Open so subclasses can override; a null response is skipped.
     */
    open fun checkOutListSavedCards() {
        executeAPI { checkOutRepository.listSavedCards() }
            .onSuccess { _, res ->
                res?.let {
                    mSavedCardListLiveData.value = it
                }
            }.execute()
    }

    fun checkOutPaymentStatus(ssID: String) {
        executeAPI { checkOutRepository.checkOutPaymentStatus(ssID) }
            .onSuccess { _, res ->
                mPaymentStatusLiveData.value = res
            }.execute()
    }

    fun checkOutSetPrimaryCard(uuid: String) {
        // A null response is replaced with a default ApiMessage, so observers still get a value on
        // success.
        executeAPI { checkOutRepository.checkOutSetPrimaryCard(uuid) }
            .onSuccess { _, res ->
                mSetPrimaryCardLiveData.value = res ?: ApiMessage()
            }.execute()
    }

    fun checkOutSupportedCard() {
        executeAPI { checkOutRepository.checkOutSupportedCard() }
            .onSuccess { _, res ->
                mSupportedCard.value = res
            }.execute()
    }

    fun grabPayWarningMessage(isGrabPaySupported: Boolean) {
        // When GrabPay is unsupported, no request is made and mGrabPayWarningMessage is left
        // unchanged.
        if (!isGrabPaySupported) return

        executeAPI { checkOutRepository.getCreditCardState("GrabPay") }
            .onSuccess { _, res ->
                mGrabPayWarningMessage.value = res
            }.execute()
    }
}
