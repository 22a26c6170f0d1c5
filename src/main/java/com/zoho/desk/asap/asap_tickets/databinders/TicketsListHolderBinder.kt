/*
 * Drives a tickets screen that pages between open, closed and on-hold lists and applies one filter
 * (department, account, ticket type) across them. Filter state lives in fields;
 * getCurrentStateBundle packs it with a per-list refresh flag, and
 * notifyCurrentListAndSaveForOtherList publishes that bundle through the navigation handler under
 * the key of the shown list. initialize has to run first, because it seeds the refresh flags,
 * renders the segments and subscribes for results. Filter or refresh results in onResultData mark
 * every list stale, and onPageSelected publishes the state for the newly shown list before
 * clearing its flag, so each list reloads once.
 */
package com.zoho.desk.asap.asap_tickets.databinders

import android.content.Context
import android.os.Bundle
import com.zoho.desk.asap.asap_tickets.R
import com.zoho.desk.asap.asap_tickets.repositorys.TicketsAPIRepo
import com.zoho.desk.asap.asap_tickets.utils.e
import com.zoho.desk.asap.common.databinders.ZDPortalDetailsBinder
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPageContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnDetailUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

class TicketsListHolderBinder(private val c: Context) : ZDPortalDetailsBinder(c, ZDPCommonConstants.TICKETS_ID) {

    private var apiRepository: TicketsAPIRepo = e.getInstance().getAPIRepoInstance(c)
    /**
     * Filter selections start at these defaults, are replaced only by a filterTicket result in
     * onResultData, and are written into every state bundle.
     */
    private var selectedDeptId = "101"
    private var selectedAccountId = "201"
    private var selectedDeptName =  deskCommonUtil.getString(context, R.string.DeskPortal_Ticket_Label_all_dept)
    private var selectedAccountName =  deskCommonUtil.getString(context, R.string.DeskPortal_Ticket_Label_all_account)
    private var selectedTicketType = "1101"
    /**
     * When set from the ticketStatus argument, only that status is shown: bindItems hides
     * baseStackHolder, the pager builds one page, and results are published under this status
     * instead of currentList.
     */
    private var ticketStatusNeedToDisplay:String? = null
    /**
     * Key of the list on screen, set from the pager index in onPageSelected; it picks which
     * refresh flag goes into the state bundle.
     */
    private var currentList = "open"
    /**
     * Makes a ticketId argument open the detail screen only on the first initialize.
     */
    private var ticketNavToDetails = false
    /**
     * Staleness flags keyed by open, closed and onhold; true means that list still owes a reload.
     */
    private val listAndRefreshMap = hashMapOf<String, Boolean>()

    /**
     * Flags every key already in the map, so before initialize seeds them no list is flagged. When
     * definedCurrentList is true the new state is also published at once, so the visible list
     * reloads without waiting for a page change.
     */
    private fun changeListRefreshState(definedCurrentList: Boolean = true) {
        listAndRefreshMap.keys.forEach {
            listAndRefreshMap[it] = true
        }
        if (definedCurrentList)
            notifyCurrentListAndSaveForOtherList(getCurrentStateBundle())
    }

    /**
     * Publishes before clearing, so the bundle still carries needRefresh true for a stale list;
     * swapping the two lines would drop the pending reload.
     */
    private fun checkAndSetResultForCurrentScreen() {
        notifyCurrentListAndSaveForOtherList(getCurrentStateBundle())
        listAndRefreshMap[currentList] = false
    }

    /**
     * Writes into the given bundle, or a new one, so keys the base class put there are kept; a
     * missing flag for currentList counts as false.
     */
    private fun getCurrentStateBundle(bundle: Bundle? = null): Bundle {
        val currentStateBundle = bundle ?: Bundle()
        currentStateBundle.putString("deptId", selectedDeptId)
        currentStateBundle.putString("accountId", selectedAccountId)
        currentStateBundle.putString("accountName", selectedAccountName)
        currentStateBundle.putString("departmentName", selectedDeptName)
        currentStateBundle.putString("ticketType", selectedTicketType)
        currentStateBundle.putBoolean("needRefresh", listAndRefreshMap[currentList] == true)
        return currentStateBundle
    }

    private fun notifyCurrentListAndSaveForOtherList(bundle: Bundle?) {
        bundle?.let {
            // With ticketStatus closed, every result goes out under closed even while currentList
            // reads open.
            navHandler?.setResult(ticketStatusNeedToDisplay ?: currentList, it)
        }
    }

    override fun bindTopNavigation(items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        super.bindTopNavigation(items)
        // Only the item keyed zpticketFilter gets the filter icon; other items keep what the base
        // class bound.
        val filterItem = items.find { it.key == "zpticketFilter" }
        filterItem?.let {
            it.setImageData(drawable = deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_action_filter))
        }
        return items
    }

    override fun bindItems(data: ZPlatformContentPatternData, items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {

        for (item in items) {
            when (item.key) {
                "baseStackHolder" -> {
                    // Hidden whenever a single status is forced, since the pager then holds one
                    // page.
                    item.hide = ticketStatusNeedToDisplay != null
                }

                "zpFilter" -> {
                    item.setImageData(drawable = deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_action_filter))
                }
            }
        }
        return items
    }

    override fun getZPlatformHeaderData(onHeaderSuccess: (ZPlatformContentPatternData) -> Unit, onFail: (Any?) -> Unit) {
        // The header is rendered empty whether the load succeeds or fails
        apiRepository.loadDepartments(HeaderSuccessHandler(onHeaderSuccess), HeaderFailHandler(onHeaderSuccess))
    }

    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        super.doPerform(actionKey, data)
        // Opens the filter screen with the current filter state as input; its answer comes back to
        // onResultData under the same request key.
        if(actionKey=="filterTicket"){
            navHandler?.startNavigation(
                ZPlatformNavigationData.invoke().setRequestKey(actionKey).passData(getBundle(actionKey)).build()
            )
        }
    }

    override fun getBundle(actionKey: String): Bundle {
        val initialBundle = super.getBundle(actionKey)
        // Search and language-chooser navigations get the base bundle untouched; every other
        // action gets the filter state added on top.
        return if (actionKey != "zpsearch" && actionKey != "onLangChoserClick")
            getCurrentStateBundle(initialBundle)
        else
            initialBundle
    }

    override fun getZPlatformViewPagerData(recordId: String?, fieldName: String?): ArrayList<ZPlatformPageContentPatternData> {
        val pageList = ArrayList<ZPlatformPageContentPatternData>()
        // With no forced status, pages are built in the order open, closed, onhold, matching
        // indices 0, 1 and 2 in onPageSelected. A forced status builds just its own page at index
        // 0, so currentList becomes open while results still use the forced key.
        if(ticketStatusNeedToDisplay == null || ticketStatusNeedToDisplay == "open") {
            pageList.add(ZPlatformPageContentPatternData("open", "ticketListScreen", Bundle().apply {
                putString("currentStatus", "open")
            }, deskCommonUtil.getString(c, R.string.DeskPortal_Label_status_open)))
        }
        if(ticketStatusNeedToDisplay == null || ticketStatusNeedToDisplay == "closed") {
            pageList.add(ZPlatformPageContentPatternData("closed", "ticketListScreen", Bundle().apply {
                putString("currentStatus", "closed")
            }, deskCommonUtil.getString(c, R.string.DeskPortal_Label_status_closed)))
        }
        if(ticketStatusNeedToDisplay == null || ticketStatusNeedToDisplay == "onhold") {
            pageList.add(ZPlatformPageContentPatternData("onhold", "ticketListScreen", Bundle().apply {
                putString("currentStatus", "onhold")
            }, deskCommonUtil.getString(c, R.string.DeskPortal_Label_status_on_hold)))
        }
        return pageList
    }
    
    override fun initialize(bundle: Bundle?, onSuccess: () -> Unit, onFail: (Any?) -> Unit, detailUIHandler: ZPlatformOnDetailUIHandler?, navigationHandler: ZPlatformOnNavigationHandler?) {
        super.initialize(bundle, onSuccess, onFail, detailUIHandler, navigationHandler)
        // Forwards the same bundle to the detail screen; the flag keeps later initialize calls
        // from opening it again.
        if (bundle?.getString("ticketId") != null) {
            if (!ticketNavToDetails) {
                navHandler?.startNavigation(
                    ZPlatformNavigationData.invoke().passOn().add()
                        .setNavigationKey("ticketDetailScreen").passData(bundle).build()
                )
            }
            ticketNavToDetails = true
        }
        // Only a present ticketStatus overrides; an absent key leaves any earlier value.
        bundle?.getString("ticketStatus")?.let {
            ticketStatusNeedToDisplay = it
        }
        setScreenTitle(bundle?.getString("moduleTitle") ?: deskCommonUtil.getString(context, R.string.DeskPortal_Dashboard_myticket_title))
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.container)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar)
        // All three lists start fresh, and these are the only keys changeListRefreshState will
        // ever flag.
        listAndRefreshMap["open"] = false
        listAndRefreshMap["closed"] = false
        listAndRefreshMap["onhold"] = false
        // The add-ticket result lands in the last branch of onResultData.
        navHandler?.subscribeForResult("addTicketRes")
    }

    override fun onPageSelected(recordId: String?, fieldName: String?, index: Int) {
        super.onPageSelected(recordId, fieldName, index)
        // An index outside 0 to 2 leaves currentList as it was but still republishes its state.
        when (index) {
            2 -> currentList = "onhold"
            1 -> currentList = "closed"
            0 -> currentList = "open"
        }
        checkAndSetResultForCurrentScreen()
    }

    override fun onResultData(requestKey: String, bundle: Bundle?) {
        super.onResultData(requestKey, bundle)
        if (requestKey == "filterTicket") {
            // Only department, account or ticket type count as a change; names are copied for
            // display alone. A bundle holding just departmentName updates the label but publishes
            // nothing.
            var isNeedToBeChanged = false
            if (bundle != null && bundle.getString("deptId") != null) {
                selectedDeptId = bundle.getString("deptId")!!
                isNeedToBeChanged = true
            }
            if (bundle != null && bundle.getString("accountId") != null) {
                selectedAccountId = bundle.getString("accountId")!!
                isNeedToBeChanged = true
            }
            if (bundle != null && bundle.getString("ticketType") != null) {
                selectedTicketType = bundle.getString("ticketType")!!
                isNeedToBeChanged = true
            }
            if (bundle != null && bundle.getString("departmentName") != null) {
                selectedDeptName = bundle.getString("departmentName")!!
            }
            if (bundle != null && bundle.getString("accountName") != null) {
                selectedAccountName = bundle.getString("accountName")!!
            }
            if (isNeedToBeChanged)
                changeListRefreshState()
        } else if (requestKey == "openTicketDetail") {
            // Lists are flagged stale without publishing now; the visible list picks up its flag
            // on the next onPageSelected.
            if (bundle != null && bundle.getBoolean("needRefresh", false)) {
                changeListRefreshState(false)
            }
        } else {
            // Any other result carrying needRefresh, such as addTicketRes, flags all lists and
            // publishes the state at once.
            if(bundle != null && bundle.getBoolean("needRefresh", false)) {
                changeListRefreshState()
            }
        }
    }
}
