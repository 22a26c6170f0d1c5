/*
 * Supplies and binds the list of ticket layouts for one department so the user can pick a layout
 * before moving on to the ticket property editor. initialize reads the department fields from the
 * incoming bundle and subscribes for results. getZPlatformListData then does one of three things:
 * it serves totalList from memory, filters it by the search string, or loads layouts from the
 * repository cache or the portal API. When exactly one layout arrives, it is chosen automatically
 * and the screen is replaced by the editor; otherwise the list is shown and doPerform navigates on
 * a click. Both paths pass on the bundle built by getBundle.
 */
package com.zoho.desk.asap.asap_tickets.databinders

import android.content.Context
import android.os.Bundle
import com.zoho.desk.asap.api.ZDPortalAPI
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.response.Layout
import com.zoho.desk.asap.asap_tickets.repositorys.LayoutsCacheCallback
import com.zoho.desk.asap.asap_tickets.repositorys.TicketsAPIRepo
import com.zoho.desk.asap.asap_tickets.utils.TicketUtil
import com.zoho.desk.asap.common.R
import com.zoho.desk.asap.common.databinders.getNavHandler
import com.zoho.desk.asap.common.databinders.getUiHandler
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

class LayoutsListBinder(var con: Context): SearchListBinder(con) {

    /**
     * Keeps "-1" unless the incoming bundle carries a departmentId; the value is used as the cache
     * key and as the API parameter.
     */
    private var departmentId: String = "-1"

    /**
     * Set by doPerform on every action, or by the single-layout auto-pick; getBundle adds layout
     * fields only while this is non-null.
     */
    private var selectedLayout:Layout? = null

    private var departmentName: String? = null
    private var isDeptFinished: Boolean = false
    /**
     * Its ticketDetailsCache is consulted by department id before any layouts request is made.
     */
    private var apiRepository: TicketsAPIRepo = TicketUtil.getInstance().getAPIRepoInstance(c)

    override fun getZPlatformListData(
        onListSuccess: (ArrayList<ZPlatformContentPatternData>) -> Unit,
        onFail: (Any?) -> Unit,
        searchKey: String?,
        isRefresh: Boolean
    ) {
        // Cleared on every call, so oldListData only ever holds the list that was shown just
        // before this call.
        oldListData.clear()
        when {
            // Once a load has filled totalList, an empty search is answered from memory; isRefresh
            // is not consulted here, so no network call happens.
            totalList.isNotEmpty() && searchString.isNullOrBlank() -> {
                //Render the list from cache when not searching.
                oldListData.addAll(currentListData)
                currentListData.clear()
                currentListData.addAll(totalList)
                onListSuccess(totalList)
                return
            }
            // Searching only filters totalList and never calls the API; the search-specific
            // empty-state image and texts are set first so a no-match failure shows them.
            !searchString.isNullOrBlank() -> {
                noDataErrorImg = R.drawable.zdp_ic_error_search
                noDataErrorImgDark = R.drawable.zdp_ic_error_search_night
                noDataErrorHeaderRes = R.string.DeskPortal_errormsg_no_matching_results
                noDataErrorDescRes = "" //No I18N

                // Match against the layout name first, then the description
                val fil = totalList.filter {
                    // A case-insensitive name match accepts the item without looking at the
                    // description; for example, search "inc" matches the name "Incident". Items
                    // whose data is not a Layout are dropped.
                    if (it.data is Layout && (it.data as Layout).getLayoutName() != null && (
                                it.data as Layout
                                ).getLayoutName()!!.contains(
                            searchString!!,
                            true
                        )
                    ) {
                        return@filter true
                    }
                    if (it.data is Layout) {
                        return@filter ((it.data as Layout).layoutDesc != null && (it.data as Layout).layoutDesc!!.contains(
                            searchString!!,
                            true
                        ))
                    }
                    false
                } as ArrayList

                if (!fil.isEmpty()) {
                    oldListData.addAll(currentListData)
                    currentListData.clear()
                    currentListData.addAll(fil)
                    onListSuccess(fil)
                } else {
                    // No matching layouts reports a failure with code 104 rather than an empty
                    // success, so the search error state configured above is shown.
                    invokeOnFail(onFail, ZDPortalException(104, "No data"), false)
                }
            }
            else -> {
                // Reached only when nothing is held in totalList yet and no search is active.
                val dId = departmentId

                val onLayoutSuccess: (Any) -> Unit = { layouts ->
                    val layoutsList = (layouts as ArrayList<Layout>).map {
                        ZPlatformContentPatternData(it.id, data = it)
                    } as ArrayList<ZPlatformContentPatternData>

                    totalList.clear()
                    totalList.addAll(layoutsList)

                    if (layoutsList.size == 1) {
                        // A single layout is picked automatically
                        getNavHandler()?.setResult("layoutPassOnRes",
                            Bundle().also { it.putBoolean("layoutPassOnRes", true) })

                        // Must be set before getBundle runs below, so the layoutName and layoutId
                        // of this single layout travel to the editor.
                        selectedLayout = (layouts as ArrayList<Layout>)[0]

                        val bundle = getBundle("onListItemClick")
                        bundle.putBoolean("isLayoutFinished", true)

                        // finishCurrentScreen removes this list, so going back does not land on a
                        // screen with one choice; the layoutPassOnRes result is set just before.
                        getNavHandler()?.startNavigation(ZPlatformNavigationData.invoke()
                            .passOn()
                            .passData(bundle)
                            .add()
                            .finishCurrentScreen()
                            .setNavigationKey("ticketPropertyEditorScreen") //No I18N
                            .build())
                    } else {
                        // Done once per binder: search is allowed only above five layouts, so 6
                        // layouts enable it and 5 do not. The top bar is re-rendered to reflect
                        // that choice.
                        if (!isDataLoaded) {
                            isSearchAllowed = layoutsList.size > 5
                            isDataLoaded = true
                            getUiHandler()?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
                        }
                        oldListData.addAll(currentListData)
                        currentListData.clear()
                        currentListData.addAll(layoutsList)
                        onListSuccess(layoutsList)
                    }
                }
                val onLayoutFailure: (ZDPortalException) -> Unit = { exception ->
                    checkDataAndInvokeOnFail(onFail, exception)
                }

                // A missing entry, a non-list value, or an empty list all count as a miss. On a
                // miss, the request goes through LayoutsCacheCallback, which receives the
                // repository, the department id and both handlers.
                val cache = (apiRepository.ticketDetailsCache)[dId] as? ArrayList<*>
                if (cache != null && cache.isNotEmpty()) {
                    onLayoutSuccess.invoke(cache)
                } else {
                    val params = HashMap<String, String>()
                    params["departmentId"] = dId
                    ZDPortalAPI.getLayouts(
                        LayoutsCacheCallback(
                            apiRepository, dId,
                            onLayoutSuccess, onLayoutFailure
                        ),
                        params
                    )
                }
            }
        }
    }

    override fun bindListItem(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        // Null when the item does not hold a Layout; every field below then binds null text or
        // image data.
        val model = data.data as? Layout
        items.forEach {
            when (it.key) {
                "zplogoimage" -> {
                    val imageUrl = model?.getPhotoURL()
                    it.setImageData(
                        placeHolderText = deskCommonUtil.getPlaceHolderText(model?.layoutName),
                        photoURL = imageUrl
                    )
                }
                "zptitle" -> {
                    zdpCommonUtil?.bindSearchResult(it, searchString, model?.getLayoutName())
                }
                "zpcontent" -> {
                    // Prefers the description and falls back to the name when the description is
                    // null or blank; the row is hidden only if both yield nothing.
                    val title = if (model?.getLayoutDesc() != null && !model.layoutDesc.isBlank()) model.getLayoutDesc() else model?.getLayoutName()
                    zdpCommonUtil?.bindSearchResult(it, searchString, title)
                    it.isHide = title.isNullOrEmpty() || title.isBlank()
                }
                "arrowIcon" -> {
                    it.setImageData(drawable = deskCommonUtil?.getDrawable(context, com.zoho.desk.asap.asap_tickets.R.drawable.zdp_ic_arrow_right))
                }
            }
        }

        return items
    }

    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        // The super call runs first. After it, selectedLayout is overwritten for every action key,
        // not just clicks, and can become null when data is not a Layout item.
        super.doPerform(actionKey, data)
        val dat = data as? ZPlatformContentPatternData
        selectedLayout = dat?.data as? Layout

        if (actionKey == "onListItemClick") {
            getNavHandler()?.startNavigation(ZPlatformNavigationData.invoke()
                .add()
                .setNavigationKey("ticketPropertyEditorScreen") //No I18N
                .passData(getBundle(actionKey))
                .build())
        }
    }

    override fun getBundle(actionKey: String): Bundle {
        val bundle = super.getBundle(actionKey)
        bundle.putString("departmentId", departmentId)
        // isDeptFinished is always passed on; departmentName goes only together with a selected
        // layout.
        bundle.putBoolean("isDeptFinished", isDeptFinished)

        selectedLayout?.let {
            bundle.putString("departmentName", departmentName)
            bundle.putString("layoutName", it.getLayoutName())
            bundle.putString("layoutId", it.id)
        }

        return bundle
    }

    override fun initialize(
        bundle: Bundle?,
        onSuccess: () -> Unit,
        onFail: (Any?) -> Unit,
        listUIHandler: ZPlatformOnListUIHandler?,
        navigationHandler: ZPlatformOnNavigationHandler?
    ) {
        super.initialize(bundle, onSuccess, onFail, listUIHandler, navigationHandler)

        // getString yields null for a missing key, so the default "-1" survives. getBoolean yields
        // false for a missing key, so the fallback to the current value applies only when the
        // bundle itself is null.
        departmentId = bundle?.getString("departmentId") ?: departmentId
        isDeptFinished = bundle?.getBoolean("isDeptFinished") ?: isDeptFinished
        // Becomes "" when the key is absent and null when no bundle was given.
        departmentName = bundle?.getString("departmentName", "")

        // Success is signalled before the titles are set and the result subscriptions are made.
        onSuccess()

        screenTitle = deskCommonUtil.getString(context, com.zoho.desk.asap.asap_tickets.R.string.DeskPortal_Dashboard_addticket_title)
        chooseTitle = deskCommonUtil.getString(context, com.zoho.desk.asap.asap_tickets.R.string.DeskPortal_Ticket_Label_choose_layout)
        // These subscriptions are what route the two keys to onResultData.
        getNavHandler()?.subscribeForResult("resumeFromBackStackLayout")
        getNavHandler()?.subscribeForResult("addTicketResLayout")

        getUiHandler()?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
        getUiHandler()?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
        getUiHandler()?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar)
    }


    override fun onResultData(requestKey: String, bundle: Bundle?) {
        super.onResultData(requestKey, bundle)
        if(requestKey == "addTicketResLayout"){ //No I18N
            // Any non-null result for this key marks the form for closing; the bundle's contents
            // are ignored.
            bundle?.let { needToCloseForm = true }
        } else if (requestKey == "resumeFromBackStackLayout") { //No I18N
            // Resuming happens only when the returned flag is true.
            bundle?.let { if(it.getBoolean("resumeFromBackStack")) resumeFromBackStack() }
        }
    }

    override fun retryAction() {
        super.retryAction()
        // The list UI is refreshed after the base retry logic has run.
        getUiHandler()?.let {it.refresh()}
    }
}
