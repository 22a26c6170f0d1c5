package com.valvirio.android

import android.content.Context
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valvirio.android.data.remote.response.checkout.CreditCardStatusType
import com.valvirio.android.data.remote.service.CheckOutService
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/** The country a card was issued in. */
@Parcelize
data class CardCountry(val code: String? = null, val name: String? = null) : Parcelable

/** Where a card was issued, from its BIN. */
@Parcelize
data class CreditCardDetails(
    val country: CardCountry? = null,
    val scheme: String? = null,
    @SerializedName("bank_name") val bankName: String? = null,
) : Parcelable

/** Whether a card may pay, and why not. */
@Parcelize
data class CreditCardStatus(val type: CreditCardStatusType? = null, val message: String? = null) : Parcelable

/** A saved card, as the exchange keeps it (the card number is masked). */
@Parcelize
data class CardDetail(
    val uuid: String? = null,
    @SerializedName("card_id") val cardId: String? = null,
    @SerializedName("card_number") val cardNumber: String? = null,
    @SerializedName("expiration_date") val expirationDate: String? = null,
    @SerializedName("card_holder") val cardHolder: String? = null,
    @SerializedName("card_brand") val cardBrand: String? = null,
    @SerializedName("card_icon_url") val cardIconUrl: String? = null,
    @SerializedName("card_status") val cardStatus: CreditCardStatus? = null,
    @SerializedName("issuing_detail") val issuingDetail: CreditCardDetails? = null,
    @SerializedName("nick_name") val nickName: String? = null,
    @SerializedName("card_token") val cardToken: String? = null,
    @SerializedName("last_digits") val lastDigits: String? = null,
    @SerializedName("is_default") val isDefault: Boolean = false,
    /** The card's state and the page that helps with it, as the legacy card buy reads them. */
    val status: String? = null,
    @SerializedName("help_link") val helpLink: String? = null,
) : Parcelable {
    val id: String? get() = uuid
    val imageUrl: String? get() = cardIconUrl
    val lastFourDigits: String? get() = lastDigits

    /** The card the user picked in the card selector. */
    @IgnoredOnParcel
    var isSelected: Boolean = false
}

@Parcelize
data class CardItem(@SerializedName("card_detail") val cardDetail: CardDetail? = null) : Parcelable {
    val detail: CardDetail? get() = cardDetail
    val id: String? get() = cardDetail?.id
}

/** The user's saved cards (`credit_cards`). */
data class CreditCardList(val cards: List<CardItem>? = null) {
    val items: List<CardItem> get() = cards.orEmpty()
}

/** The body of `credit_cards`: the token the card form made, and the card's BIN. */
data class AddCardRequest(val token: String, val bin: String? = null)

/** The card schemes the exchange takes (`credit_cards/info`). */
data class SupportedCardInfo(
    @SerializedName("supported_schemes") val supportedSchemes: List<String>? = null,
    val cards: List<SupportedCard>? = null,
)

/** A card scheme the exchange takes, by the name the card form gives its type. */
data class SupportedCard(val name: String? = null)

/** What the exchange says of a BIN (`bin_restricted_infos/bin_info`). */
data class CreditCardState(val status: String? = null, val message: String? = null)

/** The card calls: saved cards, and the result of a card payment's 3-DS check. */
class CheckOutRepository(context: Context, private val service: CheckOutService) : BaseRepository(context) {

    suspend fun addCard(token: String, bin: String?): ApiResult<DataWrapper<CardItem>> =
        executeAPI { service.checkOutAddCard(AddCardRequest(token, bin)) }

    suspend fun checkOutDeleteCard(uuid: String): ApiResult<ApiMessage> = executeAPI { service.checkOutDeleteCard(uuid) }

    suspend fun listSavedCards(): ApiResult<CreditCardList> = executeAPI { service.checkOutListSavedCards() }

    suspend fun checkOutPaymentStatus(ssID: String): ApiResult<CheckoutPaymentStatus> =
        executeAPI { service.checkOutPaymentStatus(ssID) }

    suspend fun checkOutSetPrimaryCard(uuid: String): ApiResult<ApiMessage> = executeAPI { service.checkOutSetPrimaryCard(uuid) }

    suspend fun checkOutSupportedCard(): ApiResult<SupportedCardInfo> = executeAPI { service.checkOutSupportedCard() }

    suspend fun getCreditCardState(bin: String): ApiResult<CreditCardState> = executeAPI { service.getCreditCardState(bin) }
}
