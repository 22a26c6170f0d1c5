/*
 * Drives a paged ticket list screen. It fetches tickets through a repository, either as a status
 * list filtered by department, account and ticket type, or as a search. It turns each ticket into
 * list pattern data and binds ticket fields and a sort label into view items. Paging state lives
 * in fromIdx, currentListData and isLoadMoreAvailable: renderTicketData advances it and
 * refreshList resets it. Filter, search, sort and detail results come back through onResultData,
 * keyed by request key. Each change clears the list and asks the UI handler to refresh, which
 * leads back into getZPlatformListData.
 */
package com.zoho.desk.asap.asap_tickets.databinders

import android.content.Context
import android.os.Bundle
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.asap_tickets.R
import com.zoho.desk.asap.asap_tickets.entities.TicketEntity
import com.zoho.desk.asap.asap_tickets.repositorys.TicketsAPIRepo
import com.zoho.desk.asap.asap_tickets.utils.TicketBinderUtil
import com.zoho.desk.asap.asap_tickets.utils.TicketUtil
import com.zoho.desk.asap.common.databinders.ZDPortalListBinder
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

/**
 * TICKETS_ID is both the binder's id and the request key under which new search strings arrive in
 * onResultData.
 */
class TicketsListBinder(context: Context) : ZDPortalListBinder(context, ZDPCommonConstants.TICKETS_ID) {

    /**
     * Set from each fetch callback in renderTicketData; while false, load-more requests return
     * without fetching.
     */
    private var isLoadMoreAvailable = false
    private var needRefreshAfterFetch = false
    private var isTicketFetchInProgress = false
    /**
     * Defaults to "open" and can be replaced from the input bundle; it is also the request key for
     * filter results, so the subscription follows the status.
     */
    private var currentStatus = "open"
    private lateinit var apiRepository : TicketsAPIRepo
    // "101" stands for all departments, "201" for all accounts, "1101" for the user's own tickets
    private var selectedDeptId : String = "101"
    private var selectedAccountId : String = "201"
    private var selectedTicketType : String = "1101"
    /**
     * Gates getZPlatformListData. It becomes false when initialize receives a status, and no fetch
     * happens until a result for that status arrives in onResultData.
     */
    private var resultSet = true
    private var selectedTicket : TicketEntity? = null
    /**
     * Built lazily by getMapForSortOption and reused afterwards.
     */
    private var  sortOptionsMap : LinkedHashMap<String, String>? = null
    /**
     * Captured in bindItems so that a new sort choice can update the header label in onResultData.
     */
    private var sortLabelView: ZPlatformViewData? = null
    private  var currentSortOption : String? = null
    private  var currentSortLabelRes : Int? = null
    /**
     * Last list-fetch failure; retryAction reads it to choose between navigating and refreshing.
     */
    private var currentException : ZDPortalException? =null

    init {
        // The repository is obtained once per binder and used for every list and search fetch.
        apiRepository = TicketUtil.getInstance().getAPIRepoInstance(context)
    }

    /**
     * Matches the step of 20 that renderTicketData adds to fromIdx after each server page.
     */
    override fun getLoadMoreOffset(): Int = 20


    override fun initialize(
        inputBundle: Bundle?,
        onSuccess: () -> Unit,
        onFail: (Any?) -> Unit,
        listUIHandler: ZPlatformOnListUIHandler?,
        navigationHandler: ZPlatformOnNavigationHandler?
    ) {
        super.initialize(inputBundle, onSuccess, onFail, listUIHandler, navigationHandler)
        inputBundle?.let {
            it.getString("currentStatus")?.let { status ->
                resultSet = false
                currentStatus = status
            }
        }
        onSuccess();
        // The bundle's sort option is applied only when none is set yet, so a later choice made
        // through onResultData is not overwritten.
        if(currentSortOption == null && inputBundle != null  &&  inputBundle.getString("sortOption")!= null ){
            currentSortOption = inputBundle.getString("sortOption")
            changeSortLabelValue()
        }

        listUIHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
        listUIHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.floatingHeader)

        if(isSearchEnabled) {
            // In search mode, new search strings come back under TICKETS_ID; filter results come
            // under currentStatus, subscribed just below.
            navHandler?.subscribeForResult(ZDPCommonConstants.TICKETS_ID)
        }
        navHandler?.subscribeForResult(currentStatus)
        val screenTitle = deskCommonUtil.getString(context, R.string.DeskPortal_Dashboard_myticket_title)
        setScreenTitle(screenTitle)
    }

    override fun retryAction() {
        // The local copy lets Kotlin smart-cast the mutable property to non-null for the errorCode
        // check.
        var currentException=currentException
        // Error code 104: no departments available, so route to adding a ticket
        if(currentException!=null && currentException.errorCode == 104){
            navHandler?.startNavigation(
                ZPlatformNavigationData.invoke().add()
                    .setNavigationKey("navigateToAddTicket")
                    .passData(getBundle(""))
                    .build())
        }else {
            // Any other failure just refreshes, which runs the list fetch again.
            uiHandler?.let { it.refresh() }
        }
    }

    override fun getZPlatformListData(
        onListSuccess: (ArrayList<ZPlatformContentPatternData>) -> Unit,
        onFail: (Any?) -> Unit,
        searchStr: String?,
        isLoadMore: Boolean
    ) {
        // Returns without calling either callback while fetching is disabled.
        if(!resultSet){
            return
        }
        // A first-page request with entries already in memory replays them instead of fetching;
        // only refreshList and a sort change empty the cache.
        if(!isLoadMore && !currentListData.isEmpty()){
            onListSuccess(currentListData)
            return
        }
        // A load-more request after the last page reported no more data does nothing.
        if(isLoadMore && !isLoadMoreAvailable){
            return
        }
        val renderTickets : (ticketEntity : List<TicketEntity>, isLoadMoreAvailable : Boolean, isLocalData : Boolean) -> Unit = {ticketEntity, isLoadMoreAvailable, isLocalData ->
            renderTicketData(onListSuccess,ticketEntity,isLoadMoreAvailable,isLocalData)
        }
        val exceptionFail : (exception : ZDPortalException) -> Unit = { exception ->
            checkDataAndInvokeOnFail(onFail,exception)
        }
        // Responses whose query no longer equals searchString are dropped, so a slower earlier
        // search cannot overwrite a newer one. Kept results count as server data and advance
        // fromIdx.
        val searchResult: (ticketEntityList : List<TicketEntity>, isLoadMoreAvailable : Boolean, query : String) -> Unit = { ticketEntityList : List<TicketEntity>, isLoadMoreAvailable : Boolean, query : String ->
            if (query == searchString) {
                renderTicketData(onListSuccess,ticketEntityList,isLoadMoreAvailable,false)
            }
        }
        if(isSearchEnabled && !searchString.isNullOrBlank()) {
            noDataErrorImg = R.drawable.zdp_ic_error_search
            noDataErrorImgDark = R.drawable.zdp_ic_error_search_night
            setNoDataErrorHeaderRes(R.string.DeskPortal_errormsg_no_matching_results)
            setNoDataErrorDescRes("")
            // The !! holds because this branch has already checked that searchString is not null
            // or blank; the sort option is only passed on this search path.
            apiRepository.searchTickets(searchString!!, searchResult, exceptionFail,fromIdx,currentSortOption)
        }
        else if(isSearchEnabled && searchString.isNullOrBlank()) {
            setNoDataErrorHeaderRes(R.string.DeskPortal_errormsg_your_search_ends)
            setNoDataErrorDescRes(deskCommonUtil.getString(context, R.string.DeskPortal_Label_start_search))
            this.noDataErrorImg = R.drawable.zdp_ic_start_search
            this.noDataErrorImgDark = R.drawable.zdp_ic_start_search_night
            onFail(ZPlatformUIProtoConstants.ZPUIStateType.noData)
        }
        else if(!isSearchEnabled) {
            val ticketEntityListDataBlock: (ticketEntity: List<TicketEntity>, isLoadMoreAvailable: Boolean, isLocalData: Boolean) -> Unit =
                { ticketEntity, isLoadMoreAvailable, isLocalData ->
                    isTicketFetchInProgress = isLocalData
                    renderTickets(ticketEntity, isLoadMoreAvailable, isLocalData)
                }
            // On failure, sets the no-tickets empty state, the server-error header and the add
            // button, then stores the error for retryAction.
            val failDataBlock: (error: ZDPortalException) -> Unit = { error ->
                isTicketFetchInProgress = false
                noDataErrorImg = R.drawable.zdp_ic_error_no_tickets
                noDataErrorImgDark = R.drawable.zdp_ic_error_no_tickets_night
                setNoDataErrorHeaderRes(R.string.DeskPortal_errormsg_no_tickets_header)
                setNoDataErrorDescRes( deskCommonUtil.getString(context, R.string.DeskPortal_errormsg_no_tickets_desc))
                setServerErrorHeaderRes(R.string.DeskPortal_Errormsg_ticket_fetch_failed)
                addBtnMsg = if(TicketUtil.getInstance().ticketAccessUtil!=null && ! TicketUtil.getInstance().ticketAccessUtil.isAddTicketAllowed) -1 else R.string.DeskPortal_Dashboard_addticket_title
                currentException = error;
                exceptionFail(error)
            }
            // The status list is paged by fromIdx and filtered by the three selected ids; the sort
            // option is not sent here.
            apiRepository.getTicketsList(
                fromIdx,
                currentStatus,
                selectedTicketType,
                selectedDeptId,
                selectedAccountId,
                ticketEntityListDataBlock, failDataBlock
            )
        }
    }

    private fun changeSortLabelValue(){
        // Any id other than the two listed, including null, gets the relevance label.
        currentSortLabelRes = when (currentSortOption) {
            "122336" -> R.string.DeskPortal_Label_SortOption_created_time
            "122337" -> R.string.DeskPortal_Label_SortOption_modified_time
            else -> {
                R.string.DeskPortal_Label_SortOption_relevance
            }
        }
    }

    private fun getMapForSortOption(): LinkedHashMap<String, String> {
        // LinkedHashMap keeps insertion order, so the pick list shows relevance, created time,
        // then modified time.
        return sortOptionsMap ?: run {
            sortOptionsMap = LinkedHashMap<String, String>().apply {
                put("122333",
                    deskCommonUtil.getString(context, R.string.DeskPortal_Label_SortOption_relevance))
                put("122336",
                    deskCommonUtil.getString(context, R.string.DeskPortal_Label_SortOption_created_time))
                put("122337",
                    deskCommonUtil.getString(context, R.string.DeskPortal_Label_SortOption_modified_time))
            }
            sortOptionsMap!!
        }
    }

    private fun renderTicketData(
        onSuccess: (ArrayList<ZPlatformContentPatternData>) -> Unit,
        tickets: List<TicketEntity>,
        isLoadMore: Boolean,
        isLocalData: Boolean
    ) {
        isLoadMoreAvailable = isLoadMore
        val dataList = arrayListOf<ZPlatformContentPatternData>()
        // Only server data moves paging. A server batch at fromIdx 1 first clears any entries
        // shown from local data, then fromIdx steps 1 → 21 → 41. Local batches are appended
        // without moving the index.
        if (!isLocalData) {
            if (fromIdx == 1)
                currentListData.clear()
            fromIdx += 20
        }
        tickets.forEach {
            dataList.add(ZPlatformContentPatternData(it.id, it))
        }
        // currentListData accumulates every page for replay, while onSuccess receives only this
        // batch.
        currentListData.addAll(dataList)

        onSuccess(dataList)

        uiHandler?.enableLoadMore(isLoadMoreAvailable)
    }

    /**
     * Resets the search string and paging and empties the cache, so the refresh makes
     * getZPlatformListData fetch again from index 1.
     */
    private fun refreshList(filterStr: String?) {
        needRefreshAfterFetch = false
        currentListData.clear()
        this.searchString = filterStr
        fromIdx = 1
        uiHandler?.refresh()
    }

    override fun bindItems(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        // Header items get the down-arrow icon and the sort label text; the label is null until a
        // sort option has been chosen.
        items.forEach {
            when (it.key) {
                "zpSortDownArrow" ->{
                    it.setImageData(null, deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_down_arrow))
                }
                "ticketSearchSortLabel" -> {
                    sortLabelView = it
                    val data = currentSortLabelRes?.let {
                        deskCommonUtil.getString(context, it)
                    }
                    it.setData(data)
                }
            }
        }

        return items
    }

    override fun bindListItem(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        val ticket = data.data as? TicketEntity
        ticket?.let { entity ->
            items.forEach { viewData ->
                TicketBinderUtil.getInstance(context).renderTicketMeta(entity, viewData,false, currentStatus)
                when(viewData.key) {
                    "zpticketnumber" -> {
                        // The ticket number is bound with a leading "#" together with the current
                        // search string.
                        zdpCommonUtil.bindSearchResult(viewData,searchString,"#"+entity.ticketNumber)
                    }
                    "zpsubject" -> {
                        zdpCommonUtil.bindSearchResult(viewData,searchString,entity.subject)
                    }
                    "zpticketowner" -> {
                        // The owner and its separator are hidden while selectedTicketType is
                        // "1101".
                        viewData.isHide = selectedTicketType == "1101"
                    }
                    "zpticketownerseparator" -> {
                        viewData.isHide = selectedTicketType == "1101"
                    }
                    "zpdepartmentname" -> {
                        // The department name is hidden once a specific department is selected,
                        // and an earlier hide from renderTicketMeta is kept.
                        viewData.isHide = selectedDeptId != "101" || viewData.isHide
                    }

                }
            }
        }
        return items
    }

    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        super.doPerform(actionKey, data)
        when(actionKey) {
            "openTicketDetail" -> {
                // The ticket is stored before navigating because getBundle reads selectedTicket to
                // add its id, number and channel.
                selectedTicket = (data as? ZPlatformContentPatternData)?.data as? TicketEntity
                navHandler?.startNavigation(
                    ZPlatformNavigationData.invoke().add().setNavigationKey("ticketDetailScreen")
                        .setRequestKey(actionKey).passData(getBundle(actionKey)).build()
                )
            }
            "addButtonClick" ->{
                val bundleForEditor = Bundle()
                // Defaults to the department screen. When formToLoad gives a pair, it goes
                // straight to the property editor with that department and layout id.
                var navKey = "ticketDepartmentScreen";
                var pair  = deskCommonUtil.formToLoad
                pair?.let {
                    navKey = "ticketPropertyEditorScreen";
                    bundleForEditor.putString("departmentId", it.first)
                    bundleForEditor.putString("layoutId", it.second)
                }
                navHandler?.startNavigation(
                    ZPlatformNavigationData.invoke().add().setNavigationKey(navKey).passData(bundleForEditor).build())
            }
            "onTicketSearchSort" -> {
                // The picker is opened with this request key, so the choice returns under
                // "onTicketSearchSort".
                navHandler?.startNavigation(
                    ZPlatformNavigationData.invoke().setRequestKey(actionKey).add().passData(getBundle(actionKey)).build()
                )
            }
        }
    }
    override fun getBundle(actionKey: String): Bundle {
        val bundle = super.getBundle(actionKey)
        when(actionKey) {
            "openTicketDetail" -> {
                bundle.putBoolean("isHideSideMenu",isHideSideMenu)
                selectedTicket?.let {
                    bundle.apply {
                        putString("ticketId",it.id)
                        putString("ticketNumber",it.ticketNumber)
                        putString("ticketChannel",it.channel)
                    }
                }
                return bundle
            }
            "onTicketSearchSort" -> {
                // Picker data is added only when a sort option exists; otherwise the base bundle
                // is returned unchanged.
                currentSortOption?.let {
                    bundle.putAll(zdpCommonUtil.getBundleForPickList(getMapForSortOption(), deskCommonUtil.getString(context, R.string.DeskPortal_Label_sory_by), it))
                }

                return bundle
            }
        }
        return bundle
    }
    override fun onResultData(requestKey: String, data: Bundle?) {
        super.onResultData(requestKey, data)
        when (requestKey) {
            // Only the filter values present in the result replace the stored ones; missing keys
            // keep their earlier values.
            currentStatus -> {
                data?.getString("deptId")?.let {
                    selectedDeptId = it
                }
                data?.getString("ticketType")?.let {
                    selectedTicketType = it
                }
                data?.getString("accountId")?.let {
                    selectedAccountId = it
                }
                // With fetching enabled and no needRefresh flag, the filters are stored but the
                // list is not reloaded. While fetching is disabled, any result for the current
                // status turns it on and reloads.
                if (resultSet && (data == null || !(data.getBoolean("needRefresh", false)))){
                    return;
                }

                else{
                    resultSet = true
                    refreshList(null)
                }
            }
            ZDPCommonConstants.TICKETS_ID -> {
                val newStrString = data?.getString("searchString")

                // An unchanged search string, including null to null, is ignored and does not
                // cause a reload.
                if(newStrString == searchString)
                    return
                else
                    refreshList(newStrString)
            }
            "openTicketDetail" -> {
                data?.let {
                    if(it.getBoolean("needRefresh", false)) {
                        refreshList(searchString)
                        // The detail screen's result is forwarded to the parent after reloading
                        // the list.
                        navHandler?.setParentResult(requestKey,data)
                    }

                }
            }
            "onTicketSearchSort" -> {
                val currentSelectedOption = data?.getString("selectedId")
                // Picking the current option again does nothing. A missing selectedId becomes a
                // null option, which shows the relevance label.
                if(currentSortOption == currentSelectedOption)
                    return;

                currentSortOption = currentSelectedOption
                changeSortLabelValue()
                fromIdx = 1
                // The list is replaced and the refresh fetches from index 1 under the new order.
                currentListData =ArrayList()
                uiHandler?.refresh()
                sortLabelView?.let {
                    val data = currentSortLabelRes?.let {
                        deskCommonUtil.getString(context, it)
                    }
                    it.setData(data)
                    // The stored header view is updated directly, so the new label shows without
                    // rebinding the header.
                    uiHandler?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.floatingHeader,it)
                }
            }
        }
    }
}
