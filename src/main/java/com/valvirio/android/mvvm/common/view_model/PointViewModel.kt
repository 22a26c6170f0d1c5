/*
 * Exposes point-system data to the UI. Each public fetch method runs a repository call through
 * executeAPI and, in its onSuccess callback, posts the result to one of the SingleEventLiveData
 * fields the view observes. Most fetches drop a null or empty result instead of posting it, while
 * getSpentHistory wraps whatever comes back. The V4 transaction fetch first reshapes the response
 * into titled sections through transformRecentlyTransactionsData. The paged history calls stamp
 * the requested page number onto the posted object.
 */
package com.valvirio.android.mvvm.common.view_model

import com.valvirio.R
import com.valvirio.android.BaseApiViewModel
import com.valvirio.android.ConsecutiveLoginAward
import com.valvirio.android.DayStatusItem
import com.valvirio.android.SingleEventLiveData
import com.valvirio.android.PointHistory
import com.valvirio.android.PointRepository
import com.valvirio.android.PriceFormatter
import com.valvirio.android.RecentTransaction
import com.valvirio.android.RecentTransactionV4
import com.valvirio.android.SpentHistory
import com.valvirio.android.TodayLogin
import com.valvirio.android.TransactionSection
import com.valvirio.android.mvvm.AppApplication

class PointViewModel(private val repository: PointRepository) : BaseApiViewModel() {

    val earnedPointHistory = SingleEventLiveData<PointHistory>()
    val spentHistory = SingleEventLiveData<SpentHistory>()
    val mGetTodayLogin = SingleEventLiveData<TodayLogin>()
    val mGetRecentlyTransactions = SingleEventLiveData<ArrayList<RecentTransaction>>()
    val mGetConsecutiveLoginAwardLiveData = SingleEventLiveData<List<ConsecutiveLoginAward>>()

    /**
     * Holds the sectioned list built by transformRecentlyTransactionsData; the type allows null
     * elements, though the builder only adds non-null sections.
     */
    val mGetRecentlyTransactionsV4 = SingleEventLiveData<List<TransactionSection?>>()


    /**
     * Builds one fixed points section from transactions, followed by one section per group in
     * response order. A section's summary is overwritten by each positive item, so the last one
     * wins: positive amounts 100 then 250 leave a summary built from 250. A section with no
     * positive items keeps the default summary of TransactionSection.
     */
    private fun transformRecentlyTransactionsData(recentlyTransactions: RecentTransactionV4): MutableList<TransactionSection> {
        //apply formatting here
        var transactionSectionList = mutableListOf<TransactionSection>()
        val context = AppApplication.appContext

        // This first section is added even when transactions is null, so the returned list has at
        // least one element.
        var transactionSection = TransactionSection()
        transactionSection.title = context.getString(R.string.pointsystem_text_point_reward)
        transactionSection.iconRes = R.drawable.ic_check_icon
        recentlyTransactions.transactions?.forEach {
            // Point amounts use formatAmount, while group amounts further down go through
            // formatThousand.
            val amount = PriceFormatter.formatAmount(it.amount)
            if(it.isPositive==true)transactionSection.summary=String.format("+%s %s",amount,context.getString(R.string.point))
            transactionSection.items.add(DayStatusItem(
                it.title,amount,it.date,it.isPositive
            ))
        }
        transactionSectionList.add(transactionSection)

        recentlyTransactions.groups?.forEach { group ->
            val transactionSection = TransactionSection()
            transactionSection.title =
                context.getString(R.string.pointsystem_text_reward, group.name ?: "")
            transactionSection.iconRes = group.icon
            group.details?.forEach {
                val amount = formatDynamicPriceThousand(it.amount)
                // Group summaries use the group's own unit instead of the point string used in the
                // first section.
                if(it.isPositive==true)transactionSection.summary=String.format("+%s %s",amount,group.unit)
                transactionSection.items.add(
                    DayStatusItem(
                        it.title, amount,it.date,it.isPositive
                    )
                )
            }
            transactionSectionList.add(transactionSection)

        }
        return transactionSectionList

    }

    fun getConsecutiveLoginAward() {
        executeAPI {
            repository.getConsecutiveLoginAward()
        }.onSuccess { code, items ->
            if (!items.isNullOrEmpty()) {
                // An empty list is not posted, so observers keep whatever value they last
                // received.
                mGetConsecutiveLoginAwardLiveData.value = items
            }
        }.hasShowLoading().execute()
    }

    fun getEarnedHistory(page: Int) {
        executeAPI {
            repository.getEarnedHistory(page)
        }.onSuccess { code, items ->
            if (items != null) {
                // The requested page is copied into the response so observers can tell which page
                // the posted data belongs to.
                items.page = page
                earnedPointHistory.value = items
            }

        }.execute()
    }

    fun getRecentlyTransactions() {
        executeAPI {
            repository.getRecentlyTransactions()
        }.onSuccess { code, items ->
            if (items != null) {
                mGetRecentlyTransactions.value = items
            }

        }.hasShowLoading().execute()
    }

    fun getRecentlyTransactionsV4() {
        executeAPI {
            repository.getRecentlyTransactionsV4()
        }.onSuccess { code, items ->
            if (items != null) {
                val sectionList = transformRecentlyTransactionsData(items)
                mGetRecentlyTransactionsV4.value = sectionList
            }

        }.hasShowLoading().execute()
    }

    fun getTodayLogin() {
        executeAPI {
            repository.getTodayLogin()
        }.onSuccess { code, items ->
            if (items != null) {
                mGetTodayLogin.value = items
            }
        }.hasShowLoading().execute()
    }

    fun getSpentHistory(page: Int) {
        executeAPI {
            repository.getSpentHistory(page)
        }.onSuccess { code, items ->
            spentHistory.value = SpentHistory(items)
                .apply { this.page = page }

        }.execute()
    }
    /**
     * Thin wrapper so group amounts share one thousand-style formatting path.
     */
    private fun formatDynamicPriceThousand(amount: String) : String {
        return PriceFormatter.formatThousand(amount)
    }

}
