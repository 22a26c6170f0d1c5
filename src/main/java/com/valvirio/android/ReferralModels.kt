package com.valvirio.android

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.valvirio.android.data.remote.service.GrabService
import androidx.lifecycle.LiveData
import com.valvirio.android.data.remote.service.ReferralService
import com.valvirio.android.data.remote.service.ReferralServiceV4
import com.valvirio.android.data.remote.service.RewardService
import kotlinx.parcelize.Parcelize
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import java.io.Serializable
import java.math.BigDecimal

/** The user's affiliate programme (`affiliates/info`): their code and link, who referred them, how many they referred. */
data class AffiliateInfo(
    val code: String? = null,
    @SerializedName("referral_code") val referralCode: String? = null,
    @SerializedName("referral_link") val referralLink: String? = null,
    val title: String? = null,
    @SerializedName("referral_count") val referralCount: Int = 0,
    @SerializedName("referred_by") val referredBy: String? = null,
    @SerializedName("share_content") val shareContent: ShareContent? = null,
) : Serializable {
    data class ShareContent(val message: String? = null) : Serializable
}

/** A link that opened the app, with the referral code it carries. */
@Parcelize
data class DeepLink(val referralCode: String? = null) : Parcelable

/** Where the point system's terms and conditions are (`point_systems/tcs`). */
data class TermsConditions(val url: String? = null)

/** A redeem code typed by the user (`reward_campaigns/redeem`). */
data class Token(val token: String)

/** A friend's referral code that the user applies. */
data class ReferralCodeInput(@SerializedName("referral_code") val code: String)

/** What a redeem code gave. */
data class RewardRedeemResult(val message: String? = null)

/** A row of the month's points table (`ps/point_accounts/top_current_month`). */
data class LeaderboardEntry(val name: String? = null, val points: BigDecimal? = null)

/** A gift of the points catalogue, as the my-rewards screen names it. */
typealias PSGiftAward = RewardAward

/** Analytics: an article of the rewards was opened. */
data class AnalyticsEvent2(val title: String)

/** Analytics: a button of the point system was tapped ("" when the screen opened). */
data class PointSystemClickEvent(val name: String, val buttonClicked: String)

/** Analytics: a reward was redeemed by [method] (e.g. a code). */
data class RedemptionMethodEvent(val method: String, val code: String)

/** The rewards hub: the points and gifts, the affiliate programme, its terms, and applying a friend's code. */
class ReferralViewModel(
    private val service: ReferralService,
    private val repository: RewardRepository,
    private val serviceV4: ReferralServiceV4,
) : BaseApiViewModel() {
    val pointAccount = SingleEventLiveData<PointAccount>()
    val awards = SingleEventLiveData<ArrayList<RewardAward>>()
    val affiliateInfo = SingleEventLiveData<AffiliateInfo?>()
    val termsConditions = SingleEventLiveData<TermsConditions>()
    val referralCodeApplied = SingleEventLiveData<ApiMessage>()

    private fun <T> request(call: suspend () -> retrofit2.Response<DataWrapper<T>>, onData: (T) -> Unit) =
        executeAPI { repository.executeAPI(call) }.onSuccess { _, data -> data?.let(onData) }.execute()

    fun fetchPointAccount() = request({ service.getUserPointAccount() }) { pointAccount.value = it }

    fun fetchAwards() = request({ service.getGiftAward() }) { awards.value = it }

    /** The points again, when the user comes back to the points page. */
    fun refreshPointSystem() = fetchPointAccount()

    fun fetchAffiliateInfo() = request({ service.getAffiliateInfo() }) { affiliateInfo.value = it }

    fun fetchTermsConditions() = request({ service.getTermConditions() }) { termsConditions.value = it }

    fun applyReferralCode(input: ReferralCodeInput) = request({ service.applyReferCode(input) }) { referralCodeApplied.value = it }

    // The refer-a-friend page (v4): the programme's settings, who referred the user, the statistics.
    internal val v4 = ReferFriendState()
    val isLoading: LiveData<Boolean> get() = v4.loading
    val errorEvent: SingleEventLiveData<Pair<Int, String>> get() = v4.errors
    val applyCodeResult: SingleEventLiveData<Resource<ApiMessage>> get() = v4.applied
    val referralInformation: LiveData<ReferralInformation> get() = v4.information
    val myReferrer: LiveData<MyReferrerInformation> get() = v4.referrer
    val statistics: LiveData<ReferralStatistics> get() = v4.statistics

    fun loadReferralInfo() = loadReferFriend(serviceV4, repository)

    fun refresh() = loadReferralInfo()

    /** Applies a friend's referral code (v4). */
    fun applyReferralCode(code: String) = applyReferFriendCode(serviceV4, repository, code)
}

/** Redeeming a code for a reward; its refusals go to [redeemError]. */
class RedeemViewModel(private val service: GrabService, private val repository: RewardRepository) : BaseApiViewModel() {
    val redeemResult = SingleEventLiveData<RewardRedeemResult>()
    val redeemError = SingleEventLiveData<ErrorResponse>()

    fun redeemCode(token: Token) {
        executeAPI { repository.executeAPI { service.redeemReward(token) } }
            .onSuccess { _, data -> data?.let { redeemResult.value = it } }
            .onError { redeemError.value = it }
            .execute()
    }
}

/** My rewards: the gifts the points buy, the points, and the awards held (paged). */
class GiftRedeemViewModel(private val service: RewardService, private val repository: RewardRepository) : BaseApiViewModel() {
    val giftAwards = SingleEventLiveData<List<PSGiftAward>>()
    val pointAccount = SingleEventLiveData<PointAccount>()
    val userAwards = SingleEventLiveData<List<RewardItem>>()
    private var page = 1
    private var lastPage = false
    private var loading = false
    private var generation = 0
    private val loaded = ArrayList<RewardItem>()

    /** The gifts, and the points that buy them. */
    fun loadGiftAwards() {
        executeAPI { repository.executeAPI { service.getGiftAward() } }.onSuccess { _, data -> giftAwards.value = data.orEmpty() }.execute()
        executeAPI { repository.executeAPI { service.getUserPointAccount() } }.onSuccess { _, data -> data?.let { pointAccount.value = it } }.execute()
    }

    /** The first page of the awards held. */
    fun getUserAward() {
        page = 1
        lastPage = false
        generation += 1
        loadPage()
    }

    /** The next page, unless the last one came already. */
    fun loadMoreReward() {
        if (lastPage || loading) return
        page += 1
        loadPage()
    }

    fun refreshRewards() {
        loadGiftAwards()
        getUserAward()
    }

    private fun loadPage() {
        val requested = page
        val gen = generation
        loading = true
        executeAPI { repository.getUserAward(requested, false) }.onSuccess { _, data ->
            if (gen != generation) return@onSuccess
            loading = false
            val items = data.orEmpty()
            if (items.isEmpty()) lastPage = true
            // A first page replaces what was loaded (a reload may answer after another).
            if (requested == 1) loaded.clear()
            loaded.addAll(items)
            userAwards.value = ArrayList(loaded)
        }.onError { if (gen == generation) loading = false }.execute()
    }
}

/** The rewards screens' services and view models. */
object AccountRewardsKoin {
    val module: Module = module {
        includes(ReferFriendKoin.module)
        single { get<Retrofit>(named("v3")).create(ReferralService::class.java) }
        single { get<Retrofit>(named("v3")).create(GrabService::class.java) }
        viewModel { ReferralViewModel(get(), get(), get()) }
        viewModel { RedeemViewModel(get(), get()) }
        viewModel { GiftRedeemViewModel(get(), get()) }
    }
}

/** A points transaction of the points history. */
typealias Transaction = RecentTransaction

/** The earned points of the points history, newest first. */
class EarnedHistoryAdapter : PointRowsAdapter<RowEarnedPointsBinding>(RowEarnedPointsBinding::inflate, "+") {
    override fun bind(binding: RowEarnedPointsBinding, item: Transaction) = show(item, binding.tvTitle, binding.tvDate, binding.tvAmount)
}

/** The spent points of the points history, newest first. */
class SpentHistoryAdapter : PointRowsAdapter<RowSpentPointsBinding>(RowSpentPointsBinding::inflate, "-") {
    override fun bind(binding: RowSpentPointsBinding, item: Transaction) = show(item, binding.tvTitle, binding.tvDate, binding.tvAmount)
}

/** Rows of points transactions: title, date and the points with [sign]. */
abstract class PointRowsAdapter<B : androidx.databinding.ViewDataBinding>(
    private val inflate: (android.view.LayoutInflater, android.view.ViewGroup?, Boolean) -> B,
    private val sign: String,
) : androidx.recyclerview.widget.RecyclerView.Adapter<PointRowsAdapter.Holder<B>>() {
    private var items: List<Transaction> = emptyList()

    class Holder<B : androidx.databinding.ViewDataBinding>(val binding: B) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)

    fun updateItems(items: List<Transaction>) {
        this.items = ArrayList(items)
        notifyDataSetChanged()
    }

    abstract fun bind(binding: B, item: Transaction)

    fun show(item: Transaction, title: android.widget.TextView, date: android.widget.TextView, amount: android.widget.TextView) {
        title.text = item.title
        date.text = item.date
        amount.text = "$sign${item.amount}"
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int) =
        Holder(inflate(android.view.LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder<B>, position: Int) = bind(holder.binding, items[position])
}

/** A list that shows its empty view instead while its adapter has no rows. */
class EmptyStateRecyclerView @JvmOverloads constructor(context: android.content.Context, attrs: android.util.AttributeSet? = null) :
    androidx.recyclerview.widget.RecyclerView(context, attrs) {
    private var emptyView: android.view.View? = null
    private val observer = object : AdapterDataObserver() {
        override fun onChanged() = updateEmptyView()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = updateEmptyView()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = updateEmptyView()
    }

    fun setEmptyView(view: android.view.View) {
        emptyView = view
        updateEmptyView()
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        this.adapter?.unregisterAdapterDataObserver(observer)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(observer)
        updateEmptyView()
    }

    private fun updateEmptyView() {
        val empty = (adapter?.itemCount ?: 0) == 0
        emptyView?.visibility = if (empty) VISIBLE else GONE
        visibility = if (empty) GONE else VISIBLE
    }
}


/** Asks for the next page once the list is scrolled near its last row. */
abstract class EndlessScrollListener(private val layoutManager: androidx.recyclerview.widget.RecyclerView.LayoutManager) :
    androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
    abstract fun onLoadMore()

    /** How close to the last row the next page starts loading. */
    open fun visibleThreshold(): Int = 2

    override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
        val last = (layoutManager as? androidx.recyclerview.widget.LinearLayoutManager)?.findLastVisibleItemPosition() ?: return
        if (dy > 0 && last >= layoutManager.itemCount - visibleThreshold()) onLoadMore()
    }
}

/** The checks the rewards make before a reward is used. */
object FeatureFlagMgr {
    /** True, after running [block], when KYC is [enforced] and the reward may not be used yet. */
    fun checkKycOrRun(enforced: Boolean, block: () -> Unit): Boolean {
        if (enforced) block()
        return enforced
    }

    fun isKycVerified(): Boolean =
        AppConfig.currentUserState()?.kycInfo()?.step() == com.valvirio.android.data.remote.response.kyc.KYCStep.FINISHED
}
