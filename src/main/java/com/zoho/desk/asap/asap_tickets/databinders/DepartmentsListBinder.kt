/*
 * Shows the portal's departments as a searchable list for starting a new ticket, and hands the
 * chosen department to the ticket layout screen. getZPlatformListData fetches departments once
 * through TicketsAPIRepo and caches them in totalList. After that, it filters the cache locally by
 * searchString instead of calling the API again. A tap stores the department in
 * selectedDepartment, and getBundle turns it into departmentId and departmentName for navigation.
 * When exactly one department with an id comes back, the list is skipped and the layout screen
 * opens directly. Results subscribed in initialize decide whether to close the form or resume from
 * the back stack.
 */
package com.zoho.desk.asap.asap_tickets.databinders

import android.content.Context
import android.os.Bundle
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.asap_tickets.R
import com.zoho.desk.asap.asap_tickets.entities.DepartmentEntity
import com.zoho.desk.asap.asap_tickets.repositorys.TicketsAPIRepo
import com.zoho.desk.asap.asap_tickets.utils.TicketUtil
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

class DepartmentsListBinder(con: Context) : SearchListBinder(con) {

    var con: Context = con
    private var apiRepository: TicketsAPIRepo = TicketUtil.getInstance().getAPIRepoInstance(c)
    /**
     * Set on every doPerform and by the single-department shortcut, and read only by getBundle.
     */
    private var selectedDepartment: DepartmentEntity? = null

    /**
     * Becomes true once a layoutPassOnRes result reports true, and nothing in this class sets it
     * back to false. It gates resumeFromBackStack.
     */
    private var layoutPassedOn = false

    override fun bindListItem(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        val department = data.data as? DepartmentEntity
        items.forEach { viewData ->
            when (viewData.key) {
                "zptitle" -> {
                    zdpCommonUtil.bindSearchResult(viewData, searchString, department?.getNameInCustomerPortal())
                }
                "zpcontent" -> {
                    // Falls back to the portal name when the description is null or blank. The row
                    // is hidden only when both are blank.
                    var deptDesc = department?.getDescription()
                    if (deptDesc.isNullOrBlank()) {
                        deptDesc = department?.getNameInCustomerPortal()
                    }
                    zdpCommonUtil.bindSearchResult(viewData, searchString, deptDesc)
                    viewData.isHide = deptDesc.isNullOrBlank()
                }
                "zplogoimage" -> {
                    // Placeholder text comes from the portal name and is shown alongside photoURL,
                    // which may be null.
                    val profilePlaceHolder = deskCommonUtil.getPlaceHolderText(department?.getNameInCustomerPortal())
                    viewData.setImageData(profilePlaceHolder, null, department?.photoURL)
                }
                "arrowIcon" -> {
                    val arrowRightIcon = deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_arrow_right)
                    viewData.setImageData(null, arrowRightIcon)
                }
            }

        }
        return items
    }

    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        super.doPerform(actionKey, data)
        // Recomputed on every action, so an action whose data is not a content pattern holding a
        // DepartmentEntity clears the previous selection to null.
        selectedDepartment = (data as? ZPlatformContentPatternData)?.data as? DepartmentEntity
        when (actionKey) {
            "onListItemClick" -> {
                navHandler?.startNavigation(
                    ZPlatformNavigationData.invoke()
                        .add()
                        .passData(getBundle(actionKey))
                        .build()
                )
            }
        }

    }

    override fun getBundle(actionKey: String): Bundle {
        val bundle = super.getBundle(actionKey)
        // Search actions never carry the department. Other keys add it only when one is selected,
        // so the bundle may lack both keys.
        if (actionKey != "zpsearch") {
            if (selectedDepartment != null) {
                bundle.putString("departmentId", selectedDepartment?.getId())
                bundle.putString("departmentName", selectedDepartment?.getNameInCustomerPortal())
            }
        }
        return bundle
    }

    override fun getZPlatformListData(
        onListSuccess: (ArrayList<ZPlatformContentPatternData>) -> Unit,
        onFail: (Any?) -> Unit,
        key: String?,
        tag: Boolean
    ) {
        // Rebuilt on each call to hold the list shown before this update.
        oldListData.clear()
        // With a cached list and no search text, the cache is replayed without a network call. If
        // nothing is cached yet, a blank or null query falls through to the API load below.
        if (totalList.isNotEmpty() && searchString.isNullOrBlank()) {
            oldListData.addAll(currentListData)
            currentListData.clear()
            currentListData.addAll(totalList)
            onListSuccess.invoke(totalList)
            return
        }
        searchString?.let { query ->
            if (query.isNotBlank()) {
                // Switches the empty-state visuals to the search variant first, so a failed search
                // shows the no-matching-results header with an empty description.
                noDataErrorImg = com.zoho.desk.asap.common.R.drawable.zdp_ic_error_search
                noDataErrorImgDark = com.zoho.desk.asap.common.R.drawable.zdp_ic_error_search_night
                noDataErrorHeaderRes = com.zoho.desk.asap.common.R.string.DeskPortal_errormsg_no_matching_results
                noDataErrorDescRes = ""
                // Filters only the cached totalList. For example, with Sales, Support and Billing,
                // the query "sup" keeps Support, plus any department whose name or description
                // also contains it.
                val filteredList = totalList.filterTo(ArrayList()) { pattern ->
                    val department = pattern.data as? DepartmentEntity
                    // Matches getName(), the displayed portal name or the description, ignoring
                    // case.
                    department?.getName()?.contains(query, true) == true
                            || department?.getNameInCustomerPortal()?.contains(query, true) == true
                            || department?.description?.contains(query, true) == true
                }
                // An empty result reports error code 104 through invokeOnFail instead of
                // delivering an empty list.
                if (!filteredList.isNullOrEmpty()) {
                    oldListData.addAll(currentListData)
                    currentListData.clear()
                    currentListData.addAll(filteredList)
                    onListSuccess.invoke(filteredList)
                } else
                    invokeOnFail(
                        onFail,
                        ZDPortalException(
                            104,
                            "No data"
                        ),
                        false
                    )
                // Every non-blank query returns here, so searching never triggers an API call.
                return
            }
        }

        apiRepository.loadDepartments({ departments ->
            val totalData = departments.mapNotNullTo(ArrayList()) { department ->
                department.getId()?.let {
                    ZPlatformContentPatternData(
                        it,
                        department
                    )
                }
            }
            totalList.clear()
            totalList.addAll(totalData)
            // For example, two departments returned where one lacks an id leaves size 1, which
            // still triggers this shortcut.
            if (totalData.size == 1) {
                //if there is only one department navigating to the layouts screen otherwise render list
                selectedDepartment = (totalData[0].data as DepartmentEntity)
                val bundle = getBundle("onListItemClick")
                bundle.putBoolean("isDeptFinished", true)

                // Replaces this screen with ticketLayoutScreen, with isDeptFinished set to true.
                // onListSuccess is not invoked on this path.
                navHandler?.startNavigation(
                    ZPlatformNavigationData.invoke()
                        .passOn()
                        .add()
                        .passData(bundle)
                        .finishCurrentScreen()
                        .setNavigationKey("ticketLayoutScreen")
                        .build()
                )
            } else {
                // Decided only on the first successful load: six departments enable search, while
                // five or fewer do not. The top bar is rendered again after the flag is set.
                if (!isDataLoaded) {
                    searchAllowed = totalData.size > 5
                    isDataLoaded = true
                    uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
                }
                oldListData.addAll(currentListData)
                currentListData.clear()
                currentListData.addAll(totalData)
                onListSuccess.invoke(totalData)
            }

        }, { exception ->
            checkDataAndInvokeOnFail(onFail, exception)
        })

    }

    override fun initialize(
        bundle: Bundle?,
        onSuccess: () -> Unit,
        onFail: (Any?) -> Unit,
        listUIHandler: ZPlatformOnListUIHandler?,
        navigationHandler: ZPlatformOnNavigationHandler?
    ) {
        super.initialize(bundle, onSuccess, onFail, listUIHandler, navigationHandler)
        // Reported right after the base initialization, before the titles and result subscriptions
        // below are set up.
        onSuccess()
        screenTitle = deskCommonUtil.getString(context, R.string.DeskPortal_Dashboard_addticket_title)
        chooseTitle = deskCommonUtil.getString(context, R.string.DeskPortal_Ticket_Label_choose_dept)
        // These three keys are the results handled in onResultData.
        navHandler?.subscribeForResult("resumeFromBackStackDepartment")
        navHandler?.subscribeForResult("layoutPassOnRes")
        navHandler?.subscribeForResult("addTicketResDept")

        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar)
    }

    override fun onResultData(requestKey: String, bundle: Bundle?) {
        super.onResultData(requestKey, bundle)
        when (requestKey) {
            "addTicketResDept" -> {
                bundle?.let {
                    // Any non-null bundle for this key sets needToCloseForm, whatever it contains.
                    needToCloseForm = true
                }
            }
            "resumeFromBackStackDepartment" -> {
                bundle?.let {
                    // Resumes only when the bundle asks for it and a layout pass-on was reported
                    // earlier.
                    if (it.getBoolean("resumeFromBackStack") && layoutPassedOn) {
                        resumeFromBackStack()
                    }
                }
            }
            "layoutPassOnRes" -> {
                bundle?.let {
                    if (it.getBoolean("layoutPassOnRes"))
                        layoutPassedOn = true
                }
            }
        }
    }

    override fun retryAction() {
        super.retryAction()
        // After the base retry, the list UI is refreshed.
        uiHandler?.refresh()
    }

}
