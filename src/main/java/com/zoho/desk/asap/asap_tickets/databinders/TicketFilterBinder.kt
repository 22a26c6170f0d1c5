/*
 * Drives a filter screen for a ticket list. It loads departments and accounts, builds picklist
 * rows and ticket-type rows, and returns the chosen filters to the caller. initialize seeds the
 * current selection from the incoming bundle. getZPlatformListData then waits on a dispatcher
 * group for the department and account requests before emitting rows, and records each row in
 * viewDataMap by its id. Picklist taps open a lookup screen whose answer returns through
 * onResultData; ticket-type taps move the selection; the done action packs the five current values
 * into a result bundle and finishes.
 */
package com.zoho.desk.asap.asap_tickets.databinders

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.zoho.desk.asap.api.response.ASAPAccount
import com.zoho.desk.asap.asap_tickets.R
import com.zoho.desk.asap.asap_tickets.entities.DepartmentEntity
import com.zoho.desk.asap.asap_tickets.repositorys.TicketsAPIRepo
import com.zoho.desk.asap.asap_tickets.utils.FilterItemData
import com.zoho.desk.asap.asap_tickets.utils.TicketUtil
import com.zoho.desk.asap.common.databinders.ZDPortalListBinder
import com.zoho.desk.asap.common.utils.ASAPDispatcherGroup
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

/**
 * Holds the in-progress selection in the five current fields below; they start at the init
 * defaults and change only through the incoming bundle, lookup results or ticket-type taps.
 */
class TicketFilterBinder(var c : Context) : ZDPortalListBinder(c, ZDPCommonConstants.TICKETS_ID) {
    private val TICKETS_ID = "1001"
    private var apiRepository : TicketsAPIRepo
    private var selectedTicketType : String
    /**
     * Maps row ids to the very row objects handed to the list, so later updates can change a row's
     * FilterItemData in place and pass that same object to updateData; cleared and refilled on
     * every list load.
     */
    private val viewDataMap = HashMap<String, ZPlatformContentPatternData>()
    /**
     * Both lists are read only for their sizes, to decide whether the department and account
     * picklist rows are built.
     */
    private val deptList = arrayListOf<DepartmentEntity>()
    private val accountsList = arrayListOf<ASAPAccount>()
    private var currentAccountId : String
    private var currentDepartmentId : String
    private var currentAccountsName : String
    private var currentDepartmentName : String
    init {
        apiRepository = TicketUtil.getInstance().getAPIRepoInstance(c)
        // The default ticket type "1101" is the My Tickets row built in getZPlatformListData; the
        // account and department ids start as the values paired with the all-account and
        // all-department labels set just below.
        selectedTicketType = "1101"
        currentAccountId = "201"
        currentDepartmentId = "101"
        currentAccountsName = deskCommonUtil.getString(context, R.string.DeskPortal_Ticket_Label_all_account)
        currentDepartmentName = deskCommonUtil.getString(context, R.string.DeskPortal_Ticket_Label_all_dept)
    }
    /**
     * Builds the lookup screen's arguments. The title is the row's FilterItemData label, or null
     * when the row holds other data. For "1003" or "1002" it adds the request key, the field name
     * and the currently selected id so the lookup can mark it; any other id gets only the common
     * keys.
     */
    private fun getBundle(actionKey : String, patternData : ZPlatformPatternData?) : Bundle {
        val bundle = Bundle()
        val listItemData = ((patternData as? ZPlatformContentPatternData)?.data as? FilterItemData)
        bundle.putString("screenTitle", listItemData?.label)
        bundle.putBoolean("isLookup", true)
        bundle.putBoolean("123001", true)
        when (patternData?.uniqueId) {
            "1003" -> {
                bundle.putString("reqKey", "1003")
                bundle.putString("selectedId", currentAccountId)
                bundle.putString("fieldApiName", "accountId")
            }
            "1002" -> {
                bundle.putString("reqKey", "1002")
                bundle.putString("fieldApiName", "departmentId")
                bundle.putString("selectedId", currentDepartmentId)
            }
        }
        return bundle
    }
    override fun bindListItem(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        // Ticket-type and header rows carry a plain String as data, so itemTitle holds it and
        // listItemData is null; picklist rows carry FilterItemData, so the reverse holds and
        // itemTitle is empty.
        val uniqueId = data.uniqueId
        val itemTitle = (data.data as? String) ?: ""
        val listItemData = (data.data as? FilterItemData)
        items.forEach {
            when (it.key) {
                "filterCell" -> {
                    // Selection is found by comparing the row id with selectedTicketType; with
                    // "1102" selected, only the "1102" row gets the selector colour and the others
                    // get the normal background.
                    it.dataColor = if (selectedTicketType == uniqueId) deskCommonUtil.currentThemeBuilder.listSelector else deskCommonUtil.currentThemeBuilder.itemBackground
                }
                "zpediticon" -> {
                    it.setImageData(null, deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_down_arrow), null, null)
                }
                "zpTickIcon" -> {
                    // Hidden first, then shown with the tick image only on the row whose id equals
                    // selectedTicketType, so exactly one ticket-type row shows a tick.
                    it.hide = true
                    if(selectedTicketType == uniqueId) {
                        it.hide = false
                        it.setImageData(null, deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_select), null, null)
                    }
                }
                "zplabel" -> {
                    it.setData(listItemData?.label)
                }
                "zpeditfield" -> {
                    it.setData(listItemData?.value)
                }
                "zpDepartmentFilterLabel", "zpFilterTitle" -> {
                    it.setData(itemTitle)
                }

            }
        }
        return items
    }

    /**
     * The request key is the row uniqueId set as the navigation key in doPerform, which is how
     * department and account results are told apart. Each value is replaced only when the bundle
     * carries it, so a result missing a key keeps the old value.
     */
    override fun onResultData(requestKey: String, bundle: Bundle?) {
        super.onResultData(requestKey, bundle)
        when(requestKey) {
            "1002" -> {
                bundle?.getString(ZDPCommonConstants.BUNDLE_KEY_SELECTED_VAL)?.let {
                    currentDepartmentName = it
                }
                bundle?.getString(ZDPCommonConstants.BUNDLE_KEY_SELECTED_ID)?.let {
                    currentDepartmentId = it
                }
                // The row is absent when it was not built (for departments, when fewer than two
                // came back); then only the stored values change, and the done bundle still
                // carries them.
                val deptPatternData = this.viewDataMap["1002"]
                val deptItemData = deptPatternData?.data as? FilterItemData
                // Changes the same FilterItemData the list holds, so passing the row to updateData
                // redraws it with the new name in zpeditfield.
                deptItemData?.value = currentDepartmentName
                deptPatternData?.let {
                    uiHandler?.updateData(it)
                }
            }
            "1003" -> {
                bundle?.getString(ZDPCommonConstants.BUNDLE_KEY_SELECTED_VAL)?.let {
                    currentAccountsName = it
                }
                bundle?.getString(ZDPCommonConstants.BUNDLE_KEY_SELECTED_ID)?.let {
                    currentAccountId = it
                }
                val accountPatternData = this.viewDataMap["1003"]
                val accountsItemData = accountPatternData?.data as? FilterItemData
                accountsItemData?.value = currentAccountsName
                accountPatternData?.let {
                    uiHandler?.updateData(it)
                }
            }
        }
    }


    override fun bindTopNavigation(items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        super.bindTopNavigation(items)
        items.find {
            it.key == "zpdone"
        }?.apply {
            // Only the zpdone item's text is set here; the other items keep whatever the base
            // binding gave them.
            this.setData(deskCommonUtil.getString(context, R.string.DeskPortal_Options_done))
        }
        return items
    }

    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        super.doPerform(actionKey, data)
        when(actionKey) {
            "openLookup" -> {
                if(data != null) {
                    data.uniqueId?.let {
                        // The row uniqueId is the navigation request key and returns as requestKey
                        // in onResultData; the bundle from getBundle carries the current selection
                        // to the lookup.
                        navHandler?.startNavigation(ZPlatformNavigationData.invoke().setRequestKey(it).add().passData(getBundle(actionKey, data)).build())
                    }
                }
            }
            "doneSelection" -> {
                val bundle = Bundle()
                // These keys match the ones initialize reads, so this bundle can be passed back in
                // to restore the same selection.
                bundle.putString("deptId", currentDepartmentId)
                bundle.putString("ticketType", selectedTicketType)
                bundle.putString("accountId", currentAccountId)
                bundle.putString("departmentName", currentDepartmentName)
                bundle.putString("accountName", currentAccountsName)
                navHandler?.setResultAndFinish(reqKey, bundle)
            }
            "onDepartmentFilterClick" -> {
                // The old selection is kept so both the previously and the newly selected rows are
                // redrawn. Ids other than the three ticket types, such as the "1001" header, leave
                // the selection unchanged, and the same row is then redrawn twice.
                val currentscrollTicket = selectedTicketType
                val newTicketType = data?.uniqueId
                if(newTicketType != null && (newTicketType == "1101"
                    || newTicketType == "1102"
                    || newTicketType == "1103"))
                    selectedTicketType = newTicketType
                viewDataMap[currentscrollTicket]?.let {
                    uiHandler?.updateData(it)
                }
                viewDataMap[selectedTicketType]?.let {
                    uiHandler?.updateData(it)
                }
            }
        }
    }

    private fun fetchAccounts(dispatcherGroup: ASAPDispatcherGroup) {
        dispatcherGroup.enter()
        // Enter must come before the request so the group cannot fire early; the repository calls
        // back on failure too (with no accounts), so notify runs once the accounts request ends.
        apiRepository.loadAccounts(1, 50, null, { accounts, _ ->
            accountsList.addAll(accounts)
            dispatcherGroup.leave()
        })
    }
    
    private fun fetchDepartments(dispatcherGroup: ASAPDispatcherGroup) {
        dispatcherGroup.enter()
        // The group is left on both success and failure, so a failed department request still lets
        // notify run, with deptList empty and no department row.
        apiRepository.loadDepartments({ departments ->
            deptList.addAll(departments)
            dispatcherGroup.leave()
        }, {
            dispatcherGroup.leave()
        })
    }

    override fun getZPlatformListData(
        onListSuccess: (ArrayList<ZPlatformContentPatternData>) -> Unit,
        onFail: (Any?) -> Unit,
        pageToken: String?,
        loadMore: Boolean
    ) {
        // The whole list is rebuilt on every call whatever the page token, and the map and lists
        // are emptied first so that repeated loads do not pile up stale rows.
        viewDataMap.clear()
        deptList.clear()
        accountsList.clear()
        val dispatcherGroup = ASAPDispatcherGroup()
        // Departments are fetched only when preferences hold no department id; with one stored,
        // deptList stays empty and no department row is shown.
        if(TextUtils.isEmpty(prefUtil.getDepartmentId())) {
            fetchDepartments(dispatcherGroup)
        }
        fetchAccounts(dispatcherGroup)
        // Runs once each request entered above has left. Rows are added in a fixed order:
        // department, account, ticket header, then ticket types.
        dispatcherGroup.notify {
            val firstListItemDataList = arrayListOf<ZPlatformContentPatternData>()
            // A department picklist needs at least two departments, so a single department yields
            // no row since there is nothing to choose.
            if (deptList.isNotEmpty() && deptList.size > 1) {
                val departmentData = ZPlatformContentPatternData(
                    "1002",
                    FilterItemData(null, currentDepartmentName, deskCommonUtil.getString(context, R.string.DeskPortal_Ticket_Label_dept), false),
                    "Picklist"
                )
                firstListItemDataList.add(departmentData)
                viewDataMap["1002"] = departmentData
            }
            if (accountsList.isNotEmpty()) {
                val accountData = ZPlatformContentPatternData(
                    "1003",
                    FilterItemData(null, currentAccountsName, deskCommonUtil.getString(context, R.string.DeskPortal_Ticket_Label_account), false),
                    "Picklist"
                )
                firstListItemDataList.add(accountData)
                viewDataMap["1003"] = accountData
            }
            // The ticket section appears only when team or CC tickets are enabled; then My Tickets
            // ("1101") is always added, "1102" only with the accounts-tickets flag and "1103" only
            // with the CC flag.
            if(prefUtil.isAccountsTicketsEnabled || prefUtil.isCCTicketsEnabled) {
                val allTicketsHeaderItemData = ZPlatformContentPatternData(
                    TICKETS_ID, deskCommonUtil.getString(context, R.string.DeskPortal_Ticket_Label_tickets), "filterHeaderCell")
                // The header is stored in viewDataMap like the others but is not one of the ids
                // doPerform accepts as a ticket type.
                viewDataMap[TICKETS_ID] = allTicketsHeaderItemData
                firstListItemDataList.add(allTicketsHeaderItemData)
                val myTicketItemData = ZPlatformContentPatternData(
                    "1101", deskCommonUtil.getString(context, R.string.DeskPortal_Dashboard_myticket_title), "filterCell")
                viewDataMap["1101"] = myTicketItemData
                firstListItemDataList.add(myTicketItemData)
                if(prefUtil.isAccountsTicketsEnabled) {
                    val accountTicketsItemData = ZPlatformContentPatternData(
                        "1102",
                        deskCommonUtil.getString(context, R.string.DeskPortal_Ticket_Label_team_tickets),
                        "filterCell"
                    )
                    viewDataMap["1102"] = accountTicketsItemData
                    firstListItemDataList.add(accountTicketsItemData)
                }
                if(prefUtil.isCCTicketsEnabled) {
                    val accountTicketsItemData =
                        ZPlatformContentPatternData(
                            "1103",
                            deskCommonUtil.getString(context, R.string.DeskPortal_Ticket_Label_cc_tickets),
                            "filterCell"
                        )
                    viewDataMap["1103"] = accountTicketsItemData
                    firstListItemDataList.add(accountTicketsItemData)
                }
            }
            onListSuccess(firstListItemDataList)
        }
    }

    override fun initialize(
        bundle: Bundle?,
        onSuccess: () -> Unit,
        onFail: (Any?) -> Unit,
        listUIHandler: ZPlatformOnListUIHandler?,
        navigationHandler: ZPlatformOnNavigationHandler?
    ) {
        super.initialize(bundle, onSuccess, onFail, listUIHandler, navigationHandler)
        // Each key from the caller's bundle overrides its init default only when present; a null
        // bundle keeps all defaults.
        bundle?.getString("deptId")?.let {
            currentDepartmentId = it
        }
        bundle?.getString("accountId")?.let {
            currentAccountId = it
        }
        bundle?.getString("accountName")?.let {
            currentAccountsName = it
        }
        bundle?.getString("departmentName")?.let {
            currentDepartmentName = it
        }
        bundle?.getString("ticketType")?.let {
            selectedTicketType = it
        }
        // onSuccess is called before the title is set and the three segments are rendered.
        onSuccess()
        screenTitle = deskCommonUtil.getString(context, R.string.DeskPortal_Label_filters)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar)

    }
}
