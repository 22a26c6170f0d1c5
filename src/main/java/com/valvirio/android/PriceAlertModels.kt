package com.valvirio.android

import com.google.gson.annotations.SerializedName
import com.valvirio.android.mvvm.common.models.PriceAlertInputK
import java.io.Serializable
import java.math.BigDecimal

/** An alert as the exchange lists, creates and updates it: `{"price_alert": {…}}`. */
data class PriceAlert(
    @SerializedName("price_alert") val priceAlert: PriceAlertItem? = null,
) {
    /** The alert an update left. */
    fun getSuccess(): PriceAlertItem? = priceAlert
}

typealias PriceAlertEntry = PriceAlert
typealias CreatePriceAlertResponse = PriceAlert
typealias PriceAlertUpdateResult = PriceAlert

/** The body of `POST price_alerts`. */
typealias CreatePriceAlertParams = PriceAlertInputK

/** The alerts of one coin ([currencyPair]), as the list of all alerts groups them. */
data class PriceAlertGeneralItem(
    val items: ArrayList<PriceAlertItem>,
    val currencyPair: String,
) {
    val id: String get() = currencyPair
    val coinCode: String get() = currencyPair
    val alerts: ArrayList<PriceAlertItem> get() = items
}

/** The body of `PUT price_alerts/{alert_id}`; the id goes in the path. */
data class PriceAlertUpdateInput(
    @SerializedName("base_currency") val mBaseCurrency: String?,
    @SerializedName("price") val mPrice: BigDecimal?,
    @SerializedName("counter_currency") val mCounter: String?,
    @SerializedName("higher") val mIsAbove: Boolean,
    @SerializedName("enabled") val mIsEnabled: Boolean,
    @Transient val mPriceAlertId: Int,
)

/** The pair whose spot price `price/price` gives. */
data class GetNewSpotPriceParams(val assetCode: String, val currencyCode: String)

/** A fiat wallet of the user: its currency and the name it is shown under. */
data class FiatWalletState(
    val currency: String,
    val name: String? = currency,
    /** The cash held in this fiat. */
    val balance: java.math.BigDecimal? = null,
    /** The least that can be withdrawn from it. */
    @com.google.gson.annotations.SerializedName("minimum_withdrawal") val minimumWithdrawal: java.math.BigDecimal? = null,
) : Serializable

typealias DeleteAllPriceAlertParams = com.valvirio.android.mvvm.common.models.PriceAlertDeleteAllInput

typealias PriceAlertGeneralBinding = ItemPriceAlertGeneralBinding
typealias PriceAlertListAllBinding = ItemPriceAlertListAllBinding
