/*
 * Runs the portal-wide search list over the modules passed in "globalSearchPages". Search strings
 * arrive as results under ALL_ID. A new string clears the cached rows, resets the offset and asks
 * the list UI to refresh, which leads to getZPlatformListData querying the global search API in
 * pages of 50. Each hit is bound and opened by its "module" value as a ticket, a community topic
 * or a help-center article. doPerform stores the opened item's id, module and titles in fields
 * that getBundle then copies into the navigation bundle, so those fields must be set before
 * getBundle runs.
 */
package com.zoho.desk.asap.common.databinders

import android.content.Context
import android.os.Bundle
import com.google.gson.JsonObject
import com.zoho.desk.asap.api.ZDPortalCallback
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.repositorys.DeskBaseAPIRepository
import com.zoho.desk.asap.common.R
import com.zoho.desk.asap.common.utils.DeskCommonUtil
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

class GlobalSearchBinder(context : Context) : ZDPortalListBinder(context) {

    /**
     * One-based offset sent as "from". The first request uses 1; a full page of 50 moves it to 51.
     * onResultData resets it to 1 when the search string changes.
     */
    var fromIndex = 1

    /**
     * Read from the "globalSearchPages" bundle entry and joined into the "searchModule" request
     * parameter.
     */
    var globalSearchModules: ArrayList<String>? = null

    /**
     * This and the fields below hold values from the last opened result; getBundle reads them when
     * building the detail screen's arguments.
     */
    var moduleName: String? = null

    var recordId: String? = null

    var ticketNumber: String? = null
    var topicSubject: String? = null

    var articleTitle: String? = null
    var categoryName: String? = null

    val repository = DeskBaseAPIRepository.getInstance(context)

    /**
     * True only when the last page returned exactly 50 rows; it drives enableLoadMore.
     */
    var hasMoreResults: Boolean = false

    /**
     * Which fields are read depends on "module". Tickets use subject and customerResponseTime;
     * Community uses subject and createdTime; Solutions uses title and createdTime. Any other
     * module binds empty strings.
     */
    override fun bindListItem(data: ZPlatformContentPatternData, items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        (data.data as JsonObject?)?.let {
            var subject = ""
            var createdTime = ""
            var getCategory = ""
            when(it.get("module").asString) {
                "tickets" -> {
                    subject = it.get("subject").asString
                    getCategory = deskCommonUtil.getString(context, R.string.DeskPortal_Dashboard_myticket_title)
                    createdTime = it.get("customerResponseTime").asString
                }
                "Community" -> {
                    subject = it.get("subject").asString
                    getCategory = deskCommonUtil.getString(context, R.string.DeskPortal_Dashboard_community_title)
                    createdTime = it.get("createdTime").asString
                }
                "Solutions" -> {
                    subject = it.get("title").asString
                    getCategory = deskCommonUtil.getString(context, R.string.DeskPortal_Dashboard_helpcenter_title)
                    createdTime = it.get("createdTime").asString
                }
                else ->  {
                    subject = ""
                    getCategory = ""
                    createdTime = ""
                }
            }
            items.forEach {
                when(it.key) {
                    "dueDate" -> {
                        it.setData(data = deskCommonUtil.getDisplayTimeString(context, createdTime).toString())
                    }
                    "contactName" -> {
                        it.setData(data = getCategory)
                    }
                    "subject" -> {
                       // The current searchString is passed along with the subject so the matched
                       // text can be marked in the result.
                       zdpCommonUtil.bindSearchResult(it, searchString, subject)
                    }
                }
            }
        }

        return items
    }

    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        super.doPerform(actionKey, data)
        when(actionKey) {
            "openDetail" -> {
                ((data as ZPlatformContentPatternData).data as JsonObject?)?.let {
                    recordId = it.get("id").asString
                    // Module names are matched case-sensitively, as "tickets" in lowercase but
                    // "Community" and "Solutions" capitalised.
                    moduleName = it.get("module").asString
                    val navKey = when(moduleName) {
                        "tickets" -> {
                            this.ticketNumber = it.get("ticketNumber").asString
                            "ticketDetailScreen"

                        }
                        "Community" -> {
                            this.topicSubject = it.get("subject").asString
                            "communityTopicDetailScreen"
                        }
                        "Solutions" -> {
                            this.articleTitle = it.get("title").asString
                            // For articles, the category name is nested inside the "category"
                            // object.
                            this.categoryName = it.get("category").asJsonObject.get("name").asString
                            "kbArticleDetailScreen"
                        }
                        else -> null
                    }
                    // A result with an unrecognised module is ignored and no navigation happens.
                    if (navKey != null) {
                        navHandler?.startNavigation(
                            ZPlatformNavigationData.invoke()
                                .add()
                                .setNavigationKey(navKey)
                                .passData(getBundle(actionKey))
                                .build()
                        )
                    }
                }
            }
        }
    }

    /**
     * Only "openDetail" adds keys, chosen by the stored moduleName. Each branch puts the stored
     * record id under a module-specific key. "isHideSideMenu" is set to true for every module.
     */
    override fun getBundle(actionKey: String): Bundle {
        val data = super.getBundle(actionKey)
        when(actionKey) {
            "openDetail" -> {
                when(moduleName) {
                    "tickets" -> {
                        data.putString("ticketId",recordId)
                        data.putString("ticketNumber", ticketNumber)
                    }
                    "Community" -> {
                        data.putString("communityTopicId", recordId)
                        data.putString("topicSubject", topicSubject)
                        // Both community keys are put with explicit null values rather than being
                        // omitted.
                        data.putString("isLocked", null)
                        data.putString("communityPermission", null)
                    }
                    "Solutions" -> {
                        data.putString("articleId", recordId)
                        data.putString("categoryName", categoryName)
                        data.putString("articleTitle", articleTitle)
                    }
                }
                data.putBoolean("isHideSideMenu", true)
            }
        }
        return data
    }

    override fun getLoadMoreOffset(): Int {
        // Matches the page size of 50 used as "limit" and as the full-page test.
        return 50
    }

    override fun getZPlatformListData(
        onListSuccess: (list: ArrayList<ZPlatformContentPatternData>) -> Unit,
        onFail: (error: Any?) -> Unit,
        listInitParams: String?,
        isRefresh: Boolean
    ) {
        // A non-refresh call reuses the cached rows instead of querying again.
        if (currentListData.isNotEmpty() && !isRefresh) {
            onListSuccess(currentListData)
            return
        }
        // The search string is snapshotted so the asynchronous reply can be checked against the
        // string current at that time.
        val searchedText = searchString
        searchedText?.let {
            if (!it.isBlank()) {
                // The "no matching results" state is set before the request, so an empty reply
                // shows it.
                noDataErrorImg = R.drawable.zdp_ic_error_search
                noDataErrorImgDark = R.drawable.zdp_ic_error_search_night
                noDataErrorHeaderRes = R.string.DeskPortal_errormsg_no_matching_results
                noDataErrorDescRes = ""
                repository.globalSearch(
                    object : ZDPortalCallback.GlobalSearchCallback {
                        override fun onException(exception: ZDPortalException) {
                            invokeOnFail(onFail,exception)
                        }

                        override fun onSearchCompleted(response: JsonObject?) {
                            // Ignore results of a search that is no longer the current one
                            if (searchedText == searchString) {
                                // An empty array reports noData and stops. Exactly 50 rows advance
                                // fromIndex and enable more loading. Any other count, including a
                                // missing "data" array, ends paging. A missing array also yields
                                // an empty list passed to onListSuccess.
                                val dataArray = response?.get("data")?.asJsonArray
                                if (dataArray?.size() == 0) {
                                    onFail(ZPlatformUIProtoConstants.ZPUIStateType.noData)
                                    return
                                } else if (dataArray?.size() == 50) {
                                    fromIndex += 50
                                    hasMoreResults = true
                                } else {
                                    hasMoreResults = false
                                }
                                val list = arrayListOf<ZPlatformContentPatternData>()
                                dataArray?.forEach {
                                    (it as JsonObject?)?.run {
                                        // Each row uses its "id" as the pattern key and keeps the
                                        // whole JSON object as its data.
                                        list.add(ZPlatformContentPatternData(get("id").asString,this))
                                    }
                                }
                                // The new page is appended to the cache, but only the new page is
                                // passed to onListSuccess.
                                currentListData.addAll(list)
                                onListSuccess(list)
                                uiHandler?.enableLoadMore(hasMoreResults)
                            }
                        }
                    },
                    HashMap<String, String>().apply {
                        this["from"] = "$fromIndex"
                        this["limit"] = 50.toString()
                        // For ["tickets", "Community"], toString gives "[tickets, Community]",
                        // which becomes "tickets,Community". A null list becomes "null".
                        this["searchModule"] =
                            globalSearchModules.toString().removeSurrounding("[", "]").replace(" ", "")
                        this["searchStr"] = it
                        this["locale"] = DeskCommonUtil.getInstance().language
                    }
                )
                return
            }
        }
        // Reached when the search string is null or blank; the list then shows a start-searching
        // prompt as its noData state.
        noDataErrorHeaderRes = R.string.DeskPortal_errormsg_your_search_ends
        noDataErrorDescRes = deskCommonUtil.getString(context, R.string.DeskPortal_Label_start_search)
        noDataErrorImg = R.drawable.zdp_ic_start_search
        noDataErrorImgDark = R.drawable.zdp_ic_start_search_night
        onFail(ZPlatformUIProtoConstants.ZPUIStateType.noData)
    }

    override fun initialize(
        bundle: Bundle?,
        onSuccess: () -> Unit,
        onFail: (error: Any?) -> Unit,
        listUIHandler: ZPlatformOnListUIHandler?,
        navigationHandler: ZPlatformOnNavigationHandler?
    ) {
        super.initialize(bundle, onSuccess, onFail, listUIHandler, navigationHandler)
        globalSearchModules = bundle?.getStringArrayList("globalSearchPages")
        // Subscribes to ALL_ID, the key under which onResultData receives new search strings.
        navHandler?.subscribeForResult(ZDPCommonConstants.ALL_ID)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
        onSuccess()
    }

    override fun onResultData(requestKey: String, bundle: Bundle?) {
        super.onResultData(requestKey, bundle)
        if (requestKey == ZDPCommonConstants.ALL_ID && bundle != null) {
            val string = bundle.getString("searchString")
            // An unchanged string is ignored, so the list and the offset are not reset for a
            // repeat of the same search.
            if (string != null && string != searchString) {
                searchString = string
                currentListData.clear()
                fromIndex = 1
                uiHandler?.refresh()
            }
        }
    }

    override fun retryAction() {
        super.retryAction()
        // After the base retry handling, the list UI is refreshed so the search request runs
        // again.
        uiHandler?.refresh()
    }
}
