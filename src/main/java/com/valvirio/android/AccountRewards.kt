package com.valvirio.android

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName
import com.valvirio.android.core.model.UserAward
import com.valvirio.android.data.remote.service.RewardService
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.io.Serializable
import java.math.BigDecimal

/** The user's points (`ps/point_accounts/current_user_account`). */
data class PointAccount(val points: BigDecimal = BigDecimal.ZERO) : Serializable {
    /** The balance as the points hub reads it: the total and the points in detail. */
    val data: State get() = State(points, State.Detail(points))
    /** The balance as my rewards reads it. */
    val account: Account get() = Account(points)

    data class State(val totalPoints: BigDecimal?, val detail: Detail?) {
        data class Detail(val points: BigDecimal?)
    }

    data class Account(val balance: BigDecimal?)
}

/** An award the user holds (`ps/user_awards`): its code and what it gives. */
data class RewardItem(
    val id: String = "",
    val quantity: Int = 1,
    val detail: PromoCode = PromoCode(),
) : Serializable {
    data class PromoCode(
        val code: String? = null,
        /** "reduce_fee", "promotion" or "partner_code". */
        val type: String? = null,
        @SerializedName("expired_at") val expiredAt: String? = null,
        val content: Content? = null,
    ) : Serializable

    data class Content(
        val name: String? = null,
        val description: String? = null,
        @SerializedName("icon_url") val iconUrl: String? = null,
        @SerializedName("banner_url") val bannerUrl: String? = null,
    ) : Serializable

    /** The award as the my-rewards rows show it. */
    val rewardDetail: RowDetail get() = RowDetail(detail.expiredAt, quantity, RowDetail.Image(detail.content?.iconUrl, detail.content?.name), detail.code)

    data class RowDetail(val expiry: String?, val count: Int?, val image: Image?, val promoCode: String?) : Serializable {
        data class Image(val imageUrl: String?, val title: String?) : Serializable
    }

    /** The award as the voucher screens show it. */
    fun toUserAward() = UserAward(
        detail.code.orEmpty(), id, id, detail.content?.name.orEmpty(), detail.content?.bannerUrl.orEmpty(),
        detail.content?.iconUrl.orEmpty(), quantity, detail.expiredAt.orEmpty(), detail.content?.description.orEmpty(),
        detail.type == "partner_code",
    )
}

/** A user award with whether it is the voucher applied to the trade. */
data class UserAwardWithSelection(val userAward: UserAward, val isSelected: Boolean) {
    companion object {
        fun diffCallback() = object : DiffUtil.ItemCallback<UserAwardWithSelection>() {
            override fun areItemsTheSame(oldItem: UserAwardWithSelection, newItem: UserAwardWithSelection) = oldItem.userAward.id == newItem.userAward.id
            override fun areContentsTheSame(oldItem: UserAwardWithSelection, newItem: UserAwardWithSelection) = oldItem == newItem
        }
    }
}

/** A voucher was applied to the trade (analytics). */
data class VoucherSelectedEvent(val code: String, val voucherType: String)

/** A promo code was typed or chosen for the trade (analytics). */
data class PromoCodeAppliedEvent(val promoCode: String)

/** The point system's reward calls. */
class RewardRepository(context: android.content.Context, private val service: RewardService) : BaseRepository(context) {
    suspend fun getAllUserAwards(exceptPartnerCode: Boolean) = executeAPI { service.getAllUserAwards(exceptPartnerCode) }
    /** One page of the user's rewards (the trade screens' list). */
    suspend fun getUserAward(page: Int, exceptPartnerCode: Boolean) = executeAPI { service.getUserAward(page, exceptPartnerCode) }
}

/** The vouchers the user holds, for the trade's voucher picker (partner codes left out). */
class RewardViewModel(private val repository: RewardRepository) : ViewModel() {
    private val awards = MutableStateFlow<List<UserAward>>(emptyList())
    private val loading = MutableStateFlow(false)
    private val empty = MutableStateFlow(false)
    val userAwards: StateFlow<List<UserAward>> = awards
    val isLoading: StateFlow<Boolean> = loading
    val isEmpty: StateFlow<Boolean> = empty
    val errorMessage = MutableSharedFlow<String>(extraBufferCapacity = 1)

    fun refresh() {
        viewModelScope.launch {
            loading.value = true
            val result = repository.getAllUserAwards(exceptPartnerCode = true)
            loading.value = false
            val items = result.unwrapOrNull()
            if (items == null) {
                errorMessage.emit(result.message.orEmpty())
                return@launch
            }
            awards.value = items.map { it.toUserAward() }
            empty.value = items.isEmpty()
        }
    }
}

/** A gift the points buy (`ps/awards/gift`). */
data class RewardAward(
    val id: Int = 0,
    val title: String? = null,
    val subtitle: String? = null,
    val description: String? = null,
    val category: String? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("banner_url") val bannerUrl: String? = null,
    @SerializedName("expiry_time") val expiryTime: String? = null,
    @SerializedName("required_points") val requiredPoints: BigDecimal? = null,
    val amount: BigDecimal? = null,
    val points: BigDecimal? = null,
    /** Whether the gift can still be redeemed (false once it is used up). */
    @SerializedName("is_redeemed") val isRedeemed: Boolean? = null,
    /** Whether the gift is on offer now (the points hub shows only these). */
    @SerializedName("is_active") val isActive: Boolean? = null,
) : Serializable {
    /** The points the gift costs. */
    fun getPoint(): BigDecimal? = requiredPoints ?: points

    fun getImage(): String? = imageUrl
}

/** What `ps/awards/purchase_gift` buys: the gift of [requiredPoints] points. */
data class RedeemRequest(@SerializedName("required_points") val requiredPoints: Int, @SerializedName("award_id") val awardId: Int? = null)

/** The gift bought: its award code and details. */
data class GiftResponse(val data: GiftDetail = GiftDetail())

data class GiftDetail(
    @SerializedName("display_name") val displayName: String? = null,
    val amount: BigDecimal? = null,
    val currency: Currency? = null,
    @SerializedName("item_detail") val itemDetail: GiftItemDetail? = null,
) {
    data class Currency(val symbol: String? = null)

    data class GiftItemDetail(
        val name: String? = null,
        val description: String? = null,
        @SerializedName("image_url") val imageUrl: String? = null,
        @SerializedName("banner_url") val bannerUrl: String? = null,
        @SerializedName("terms_and_conditions") val termsAndConditions: String? = null,
        @SerializedName("reward_type") val rewardType: String? = null,
        @SerializedName("expired_at") val expiredAt: String? = null,
    )
}

/** The affiliate's commissions (`affiliates/commission_history`). */
data class CommissionHistoryResponse(val items: List<CommissionHistoryItem> = emptyList())

data class CommissionHistoryItem(
    val date: String? = null,
    val info: String? = null,
    val amount: String? = null,
    val currency: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
)

/** A user the affiliate referred: their name and when they signed up. */
data class ReferredUser(val info: Info? = null) {
    data class Info(val name: String? = null, @SerializedName("created_at") val createdAt: String? = null)
}

/** The text typed in this field, trimmed. */
fun android.widget.EditText.getInputString(): String = text?.toString()?.trim().orEmpty()

/** Expiry dates of vouchers as the voucher cards show them (dd MMM yyyy); an unreadable date is shown as it came. */
object DateFormatter2 {
    fun format(serverDate: String): String = DateFormatter.format("dd MMM yyyy", serverDate) ?: serverDate
}

/** What a redeemed gift gives, as the reward details show it. */
data class RewardDetail(
    val value: BigDecimal,
    val currency: GiftDetail.Currency?,
    val name: String?,
    val description: String?,
    val imageUrl: String?,
    val bannerUrl: String?,
    val symbol: String?,
    val termsAndConditions: String?,
    val rewardType: String?,
    val expiredAt: String?,
    val amount: BigDecimal?,
) : Serializable

/** A gift just redeemed, for its details screen. */
data class UserAward(val id: Int, val code: String, val name: String, val detail: RewardDetail) : Serializable {
    fun toRewardItem() = RewardItem(id.toString(), 1, RewardItem.PromoCode(code.ifEmpty { null }, detail.rewardType, detail.expiredAt,
        RewardItem.Content(name, detail.description, detail.imageUrl, detail.bannerUrl)))
}

/** Redeeming the points for a gift (`ps/awards/purchase_gift`). */
class RewardsViewModel(private val service: RewardService, private val repository: RewardRepository) : BaseApiViewModel() {
    val giftResponse = SingleEventLiveData<GiftResponse>()
    private val commissions = SingleEventLiveData<CommissionHistoryResponse>()
    private val referred = SingleEventLiveData<List<ReferredUser>>()

    /** The affiliate's commissions and the users they referred. */
    fun commissionHistory(): androidx.lifecycle.LiveData<CommissionHistoryResponse> = commissions

    fun referredUsers(): androidx.lifecycle.LiveData<List<ReferredUser>> = referred

    fun loadCommissionHistory() {
        executeAPI { repository.executeAPI { service.getCommissionHistories() } }
            .onSuccess { _, data -> commissions.value = data ?: CommissionHistoryResponse() }
            .execute()
    }

    fun loadReferredUsers() {
        executeAPI { repository.executeAPI { service.getReferredUsers() } }
            .onSuccess { _, data -> referred.value = data.orEmpty() }
            .execute()
    }

    fun redeem(request: RedeemRequest) {
        executeAPI { repository.executeAPI { service.purchaseGift(request) } }
            .onSuccess { _, data -> data?.let { giftResponse.value = it } }
            .execute()
    }
}

/** The screen views of the rewards screens. */
object FirebaseAnalyticsTracker {
    fun trackScreenView2() = EventBus.post(ScreenTrackEvent("rewards_screen_viewed"))
}

/** Shows [text] (HTML) in this view. */
fun android.widget.TextView.bindText(text: String) {
    this.text = androidx.core.text.HtmlCompat.fromHtml(text, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY)
}
