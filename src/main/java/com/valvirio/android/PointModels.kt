package com.valvirio.android

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Reply of `ps/daily_logins/today`, which checks the user in for today: whether they had checked
 * in already, and whether this is their first check-in ever.
 */
data class TodayLogin(
    @SerializedName("has_checked_in") val hasCheckedIn: Boolean? = null,
    @SerializedName("is_first_check_in") val isFirstCheckIn: Boolean? = null,
    /** Whether the point system is on, and the points today's check-in brings. */
    val enabled: Boolean? = null,
    val reward: Reward? = null,
) {
    val alreadyCheckedIn: Boolean? get() = hasCheckedIn

    data class Reward(val amount: BigDecimal? = null)
}

/** A points transaction of the daily check-in (`ps/daily_logins/recently_transactions`). */
data class RecentTransaction(
    val title: String? = null,
    val amount: String = "0",
    val date: String? = null,
    @SerializedName("is_positive") val isPositive: Boolean? = null,
)

/** Reply of `ps/daily_logins/recently_transactions` (v4): the points transactions, and the other rewards by group. */
data class RecentTransactionV4(
    val transactions: List<RecentTransaction>? = null,
    val groups: List<Group>? = null,
) {
    /** A reward of another kind (a coin, a voucher), with its unit and transactions. */
    data class Group(
        val name: String? = null,
        val icon: Int? = null,
        val unit: String? = null,
        val details: List<RecentTransaction>? = null,
    )
}

/** A day of the check-in: what it brought and when. */
@Parcelize
data class DayStatusItem(
    val title: String?,
    val amount: String,
    val date: String?,
    val isPositive: Boolean?,
) : Parcelable {
    /** The day the user checked in, which is the transaction's date. */
    val completedDate: String? get() = date

    val isToday: Boolean? get() = date?.let { it.take(10) == DateFormatter.format("yyyy-MM-dd") }
}

/** One block of the check-in popup: a reward kind, its icon, what it summed to, and its days. */
@Parcelize
data class TransactionSection(
    var title: String? = null,
    var iconRes: Int? = null,
    var summary: String? = null,
    val items: ArrayList<DayStatusItem> = ArrayList(),
) : Parcelable {
    @IgnoredOnParcel
    val dayStatuses: ArrayList<DayStatusItem> get() = items

    /** The section's icon, for the image loader. */
    @IgnoredOnParcel
    val imageUrl: Int? get() = iconRes

    /** The points section of the check-ins [transactions] (the v3 reply). */
    constructor(transactions: List<RecentTransaction>) : this(items = ArrayList(transactions.map { DayStatusItem(it.title, it.amount, it.date, it.isPositive) }))

    /** Whether the point system is on for the user. */
    @IgnoredOnParcel
    var isPointSystemEnabled: Boolean = false
        private set

    fun setPointSystemEnabled(enabled: Boolean) {
        isPointSystemEnabled = enabled
    }

    /** Today's check-in [amount] as the section's summary. */
    fun setRewardAmount(amount: BigDecimal?) {
        amount?.let { summary = "+${it.toPlainString()}" }
    }
}

/** The points a run of consecutive check-in days brings (`ps/awards/consecutive`). */
@Parcelize
data class ConsecutiveLoginAward(
    val days: Int? = null,
    val points: String? = null,
) : Parcelable

/** A slice of the earned-points chart: a category's points and share. */
data class PieChartData(
    val name: String? = null,
    val points: BigDecimal = BigDecimal.ZERO,
    val percentage: BigDecimal = BigDecimal.ZERO,
    /** The slice's colour (#RRGGBB, or "#000"). */
    val color: String = "#000",
)

/** A page of the points history (`ps/history/earned`, `ps/history/spent`). */
data class PointHistory(
    val total: BigDecimal? = null,
    val categories: Map<String, PieChartData>? = null,
    val transactions: List<RecentTransaction> = emptyList(),
) {
    var page: Int = 1
}

/** A page of spent points. */
data class SpentHistory(val history: PointHistory?) {
    var page: Int = 1
}

/** A block of the daily check-in popup, as the home screen hands them on. */
typealias DailyCheckInItem = TransactionSection?
