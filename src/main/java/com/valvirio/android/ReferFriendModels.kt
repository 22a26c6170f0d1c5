package com.valvirio.android

import android.os.Parcelable
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.google.gson.annotations.SerializedName
import com.valvirio.android.data.remote.service.ReferralServiceV4
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

/** The referral programme's settings (`referral/programs/get_settings`): the commission, the friend's share options, KYC. */
data class ReferralInformation(
    @SerializedName("commission_rate") val commissionRate: Int = 0,
    @SerializedName("friend_ratio_options") val friendRatioOptions: List<Int> = emptyList(),
    @SerializedName("max_links") val maxLinks: Int = 0,
    @SerializedName("kyc_verified") val kycVerified: Boolean = true,
)

/** Who referred the user (`users/my_referrer`); no code when nobody did. */
data class MyReferrerInformation(@SerializedName("referral_code") val referralCode: String? = null, val email: String? = null)

/** The user's referrals in all (`referral/programs/statistics`). */
data class ReferralStatistics(
    @SerializedName("referred_users") val referredUsers: Int = 0,
    @SerializedName("total_commission") val totalCommission: String = "0",
)

/** One of the user's referral links (`referral/programs`): its code and URL, the friend's share, active, the default. */
@Parcelize
data class ReferralLinkDetails(
    val id: String = "",
    val label: String = "",
    val code: String = "",
    val url: String = "",
    @SerializedName("share_message") val shareMessage: String = "",
    @SerializedName("friend_ratio") val friendRatio: Int = 0,
    val enabled: Boolean = true,
    @SerializedName("is_default") val isDefault: Boolean = false,
    @SerializedName("referred_users") val referredUsers: Int = 0,
) : Parcelable {
    val linkName: String get() = label
}

typealias ReferralLink = ReferralLinkDetails

data class AddReferralLinkRequest(val label: String, @SerializedName("friend_ratio") val friendRatio: Int)
data class EditReferralLinkRequest(val label: String)
data class ApplyReferralCodeRequest(@SerializedName("referral_code") val referralCode: String)
data class InviteFriendsRequest(val emails: List<String>)

/** A commission earned from a referred friend's trade (`referral/commission_histories`). */
data class CommissionHistory(
    val email: String? = null,
    val amount: String? = null,
    val currency: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
)

/** A friend who signed up with one of the user's links (`referral/referred_users`). */
data class ReferredUser2(val email: String? = null, @SerializedName("created_at") val createdAt: String? = null)

/** An email typed into the invite dialog, and whether it is one. */
data class InviteeEmail(val email: String, val isValid: Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches())

// Analytics events of the refer-a-friend screens (EventBus).
class ReferralProgramEvent
class FaqEvent
class InviteFriendsEvent
data class OpenArticleEvent(val title: String)

/** Runs a call of the referral service and tells its outcome as a [Resource]. */
private suspend fun <T> RewardRepository.call(api: suspend () -> retrofit2.Response<DataWrapper<T>>): Resource<T> =
    executeAPI(api).toResource()

/** What [ReferralViewModel] holds of the refer-a-friend page. */
class ReferFriendState {
    val loading = MutableLiveData(false)
    val errors = SingleEventLiveData<Pair<Int, String>>()
    val applied = SingleEventLiveData<Resource<ApiMessage>>()
    val information = MutableLiveData<ReferralInformation>()
    val referrer = MutableLiveData<MyReferrerInformation>()
    val statistics = MutableLiveData<ReferralStatistics>()
}

internal fun ReferralViewModel.loadReferFriend(service: ReferralServiceV4, repository: RewardRepository) = viewModelScope.launch {
    v4.loading.value = true
    fun <T> report(result: Resource<T>, target: MutableLiveData<T>) = when (result) {
        is Resource.Success -> target.value = result.data
        is Resource.Error -> v4.errors.value = result.error.code to result.error.message.orEmpty()
        else -> Unit
    }
    report(repository.call { service.getReferralInformation() }, v4.information)
    report(repository.call { service.getMyReferrerInformation() }, v4.referrer)
    report(repository.call { service.getReferralStatistics() }, v4.statistics)
    v4.loading.value = false
}

internal fun ReferralViewModel.applyReferFriendCode(service: ReferralServiceV4, repository: RewardRepository, code: String) =
    viewModelScope.launch {
        v4.applied.value = Resource.Loading
        v4.applied.value = repository.call { service.applyReferralCode(ApplyReferralCodeRequest(code)) }
    }

/**
 * The user's referral links, shared by the screens of the refer-friend graph: the list, the
 * default link, adding a link, renaming it, switching it on or off and making it the default.
 */
class ReferralLinksViewModel(private val service: ReferralServiceV4, private val repository: RewardRepository) : ViewModel() {
    private val links = MutableLiveData<List<ReferralLinkDetails>>()
    val isLoading = MutableLiveData(false)
    val defaultLink: LiveData<ReferralLinkDetails?> = links.map { list -> list.firstOrNull { it.isDefault } }
    private val errors = SingleEventLiveData<Pair<Int, String?>>()
    private val defaultResult = SingleEventLiveData<Resource<Unit>>()
    private val toggleResult = SingleEventLiveData<Resource<ReferralLinkDetails>>()
    private val updated = SingleEventLiveData<ReferralLinkDetails>()
    /** The outcome of adding a link or renaming one. */
    val saveResult = SingleEventLiveData<Resource<ReferralLinkDetails>>()

    init {
        refresh()
    }

    fun items(): LiveData<List<ReferralLinkDetails>> = links
    fun loading(): LiveData<Boolean> = isLoading
    fun error(): LiveData<Pair<Int, String?>> = errors
    fun referralResult(): LiveData<Resource<Unit>> = defaultResult
    fun referralDetailsResult(): LiveData<Resource<ReferralLinkDetails>> = toggleResult
    fun showEmpty(): LiveData<Boolean> = links.map { it.isEmpty() }
    fun linkUpdated(): LiveData<ReferralLinkDetails> = updated

    fun refresh() = viewModelScope.launch {
        isLoading.value = true
        when (val result = repository.call { service.getReferralLinks() }) {
            is Resource.Success -> links.value = result.data
            is Resource.Error -> errors.value = result.error.code to result.error.message
            else -> Unit
        }
        isLoading.value = false
    }

    fun setDefaultReferralLink(link: ReferralLinkDetails) = viewModelScope.launch {
        defaultResult.value = Resource.Loading
        val result = repository.call { service.setDefaultReferralLink(link.id) }
        defaultResult.value = if (result is Resource.Success) Resource.Success(Unit) else result as Resource<Nothing>
    }

    /** Switches [link] on or off; a refusal puts its switch back. */
    fun setActive(link: ReferralLinkDetails, enabled: Boolean) = viewModelScope.launch {
        toggleResult.value = Resource.Loading
        val result = repository.call { service.toggleEnableReferralLink(link.id, enabled) }
        toggleResult.value = result
        if (result !is Resource.Success) updated.value = link
    }

    /** Keeps [link] as it is: its row's switch goes back on. */
    fun deactivate(link: ReferralLinkDetails) {
        updated.value = link
    }

    /** Takes the link as the exchange now has it into the list. */
    fun setDefault(details: ReferralLinkDetails) {
        links.value = links.value.orEmpty().map { if (it.id == details.id) details else it }
        updated.value = details
    }

    fun addReferralLink(label: String, friendRatio: Int) = save { service.addReferralLink(AddReferralLinkRequest(label, friendRatio)) }

    fun editReferralLink(link: ReferralLinkDetails, label: String) =
        save { service.editReferralLink(link.id, EditReferralLinkRequest(label)) }

    private fun save(api: suspend () -> retrofit2.Response<DataWrapper<ReferralLinkDetails>>) = viewModelScope.launch {
        saveResult.value = Resource.Loading
        val result = repository.call(api)
        saveResult.value = result
        if (result is Resource.Success) refresh()
    }
}

/** The emails to invite with one referral link: each is checked, then all are sent at once. */
class InviteFriendsViewModel(private val service: ReferralServiceV4, private val repository: RewardRepository) : ViewModel() {
    private val emailList = MutableStateFlow<List<InviteeEmail>>(emptyList())
    private val required = MutableStateFlow(false)
    private val invalid = MutableStateFlow(false)
    private val result = kotlinx.coroutines.flow.MutableSharedFlow<Resource<Unit>>(replay = 1)

    fun emails(): StateFlow<List<InviteeEmail>> = emailList
    fun requiredError(): StateFlow<Boolean> = required
    fun invalidEmailError(): StateFlow<Boolean> = invalid
    fun inviteResult(): kotlinx.coroutines.flow.SharedFlow<Resource<Unit>> = result

    fun addEmail(text: String) {
        val added = text.split(',', ' ').map { it.trim() }.filter { it.isNotEmpty() && emailList.value.none { e -> e.email == it } }.distinct()
        emailList.value = emailList.value + added.map { InviteeEmail(it) }
        required.value = false
        invalid.value = emailList.value.any { !it.isValid }
    }

    fun removeEmail(email: InviteeEmail) {
        emailList.value = emailList.value - email
        invalid.value = emailList.value.any { !it.isValid }
    }

    /** Sends the invites; none without an email, nor while one is not an email. */
    fun inviteFriends(referralLinkId: String) {
        val emails = emailList.value
        if (emails.isEmpty()) {
            required.value = true
            return
        }
        if (emails.any { !it.isValid }) {
            invalid.value = true
            return
        }
        viewModelScope.launch {
            result.emit(Resource.Loading)
            val sent = repository.call { service.inviteFriends(referralLinkId, InviteFriendsRequest(emails.map { it.email })) }
            result.emit(if (sent is Resource.Success) Resource.Success(Unit) else sent as Resource<Nothing>)
        }
    }
}

/** Renamed LiveData combiner: the latest values of both sources, once each has one. */
object LiveDataMerge {
    fun <A, B> combine(first: LiveData<A>, second: LiveData<B>): LiveData<Pair<A, B>> = MediatorLiveData<Pair<A, B>>().apply {
        fun update() {
            val a = first.value ?: return
            val b = second.value ?: return
            value = a to b
        }
        addSource(first) { update() }
        addSource(second) { update() }
    }
}

/** The text of a TextView. */
fun android.widget.TextView.textValue(): String = text?.toString().orEmpty()

/** The refer-a-friend screens' service and view models. */
object ReferFriendKoin {
    val module: Module = module {
        single { get<Retrofit>(named("v4")).create(ReferralServiceV4::class.java) }
        viewModel { ReferralLinksViewModel(get(), get()) }
        viewModel { InviteFriendsViewModel(get(), get()) }
    }
}
