package com.valvirio.android

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valvirio.android.data.remote.response.earn.EarnDisplayStatus
import com.valvirio.android.data.remote.response.earn.EarnDurationType
import com.valvirio.android.data.remote.response.earn.EarnSubscribeStatus
import com.valvirio.android.data.remote.response.earn.EarnType
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * An Earn product group of one coin (`earns/product`): its durations, each a fixed-term product,
 * and the one the user picked. The subscribe screens hand it on as "earn_subscribe" under the names
 * EarnSubscribeData / EarnSubscribeInfo, reading `products`, `selectedProduct` and `asset`.
 */
@Parcelize
data class EarnProduct(
    val id: String? = null,
    val currency: String? = null,
    val name: String? = null,
    val durations: List<EarnProductDuration>? = null,
    var selectedDurationId: String? = null,
) : Parcelable {
    /** The duration of `selectedDurationId`, else the first one open for earning. */
    @IgnoredOnParcel
    val selectedDuration: EarnProductDuration?
        get() = durations?.firstOrNull { it.id == selectedDurationId }
            ?: durations?.firstOrNull { it.displayStatus == EarnDisplayStatus.EARN_NOW }

    @IgnoredOnParcel
    val products: List<EarnProductDuration>? get() = durations

    @IgnoredOnParcel
    val selectedProduct: EarnProductDuration? get() = selectedDuration

    @IgnoredOnParcel
    val asset: String? get() = currency
}

typealias EarnSubscribeData = EarnProduct
typealias EarnSubscribeInfo = EarnProduct
typealias EarnProduct2 = EarnProduct

/** One duration of a product group and its terms; `subscriptionAmount` is what the user types. */
@Parcelize
data class EarnProductDuration(
    val id: String? = null,
    @SerializedName("arrangement_id") val arrangementId: String? = null,
    val name: String? = null,
    val duration: String? = null,
    @SerializedName("display_status") val displayStatus: EarnDisplayStatus? = null,
    @SerializedName("is_recommended") val isRecommended: Boolean? = null,
    val rate: EarnRate? = null,
    val interest: EarnInterest? = null,
    @SerializedName("currency_config") val currencyConfig: EarnCurrencyConfig? = null,
    @SerializedName("subscribe_rule") val subscribeRule: EarnCurrencyConfig? = null,
    @SerializedName("minimum_amount") val minimumAmount: BigDecimal? = null,
    @SerializedName("minimum_amount_text") val minimumAmountText: String? = null,
    @SerializedName("maximum_amount") val maximumAmount: BigDecimal? = null,
    @SerializedName("available_amount") val availableAmount: BigDecimal? = null,
    @SerializedName("interest_day") val interestDay: String? = null,
    @SerializedName("interest_time") val interestTime: String? = null,
    @SerializedName("value_date") val valueDate: String? = null,
    @SerializedName("redemption_date") val redemptionDate: String? = null,
    @SerializedName("expected_interest") var expectedInterest: EarnExpectedInterest? = null,
    @SerializedName("subscription_amount") var subscriptionAmount: BigDecimal = BigDecimal.ZERO,
) : Parcelable {
    @IgnoredOnParcel
    val amount: BigDecimal get() = subscriptionAmount
}

/** APY in percent, as shown, and the coin it is paid in. */
@Parcelize
data class EarnRate(val value: String? = null, val currency: String? = null) : Parcelable

/** APY as a fraction. */
@Parcelize
data class EarnInterest(val rate: BigDecimal? = null) : Parcelable

@Parcelize
data class EarnCurrencyConfig(@SerializedName("decimal_places") val decimalPlaces: Int? = null) : Parcelable

@Parcelize
data class EarnExpectedInterest(val amount: BigDecimal? = null) : Parcelable

/** Body of POST `earns`. */
data class EarnSubscriptionRequest(
    val amount: String = "",
    val asset: String = "",
    @SerializedName("product_id") val productId: String = "",
    @SerializedName("earn_type") val earnType: EarnType = EarnType.FIXED,
    val duration: String? = null,
    val currency: String? = null,
)

/** Reply of POST `earns`: the outcome and the subscription made. */
@Parcelize
data class EarnSubscriptionResponse(
    val status: EarnSubscribeStatus? = null,
    val message: String? = null,
    @SerializedName("end_date") val endDate: String? = null,
    val data: EarnSubscription? = null,
) : Parcelable

/** The subscription made, by the id shown to the user. */
@Parcelize
data class EarnSubscription(
    val id: String? = null,
    @SerializedName("friendly_id") val friendlyId: String? = null,
) : Parcelable

/** A row of the duration, ROI and time-filter sheets, and the duration sheet's result. */
@Parcelize
data class EarnDurationResult(
    val name: String = "",
    val interestRate: BigDecimal? = null,
    val estimatedReturn: String = "",
    val duration: String? = null,
    val productId: String? = null,
    val type: EarnDurationType = EarnDurationType.ITEM,
    var isSelected: Boolean = false,
) : Parcelable

/** A row of the duration sheet. */
data class DurationItem(
    val productId: String? = null,
    val interestRate: String? = null,
    val duration: String = "",
    val displayStatus: EarnDisplayStatus? = null,
    val isRecommended: Boolean = false,
    var isSelected: Boolean = false,
)
