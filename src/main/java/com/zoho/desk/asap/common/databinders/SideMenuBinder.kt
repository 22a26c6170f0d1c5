/*
 * Builds the side menu of portal modules and handles taps on it. initialize copies the module map,
 * may restore the selected module from its bundle, and subscribes for results.
 * getZPlatformListData turns the map into a header cell plus one cell per module, marking the
 * selected one, and bindListItem fills each cell's icon and label. doPerform switches the shared
 * selected module kept by zdpCommonUtil, remembers the previous one, navigates and refreshes.
 * onResultData reacts to other screens reporting module changes, back-stack resumes and community
 * category picks. The community category is held only while the community module is selected and
 * is parked otherwise, so getBundle can hand it to the topic editor.
 */
package com.zoho.desk.asap.common.databinders

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.zoho.desk.asap.api.ZDPortalCallback
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl
import com.zoho.desk.asap.common.R
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.asap.common.utils.ZDPCommonUtil
import com.zoho.desk.asap.common.utils.ZDPEvents
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

class SideMenuBinder(c: Context) : ZDPortalListBinder(c) {
    /**
     * Maps module id to menu entry, copied from zdpCommonUtil.getMapForSideMenu(). The insertion
     * order of this LinkedHashMap decides the order of the menu cells.
     */
    private var sideMenuMap: LinkedHashMap<String, Any>? = null

    /**
     * The latest community category and subcategory, received under "reqCommunityCategId" and
     * passed to the topic editor by getBundle.
     */
    private var communityCategId: String? = null
    private var communitySubCategoryId: String? = null

    /**
     * Parked copies of the category pair, held while another module is selected.
     */
    private var savedCommunityCategId: String? = null
    private var savedCommunitySubCategoryId: String? = null

    /**
     * Stays true until the first initialize, so the module id in the launch bundle is applied once
     * and later re-initializations keep the current selection.
     */
    private var pendingModuleRestore = true
    /**
     * The module selected before the latest switch; onResultData swaps it with the current module
     * on a back-stack resume.
     */
    private var previousModuleId: String? = null

    // Stashes the community category selection while another module is active and restores it on return.
    private fun swapCommunityCategory() {
        // Parks the category only when one is set, and restores only when none is set and one is
        // parked, so a fresh pick made inside community is never overwritten. Example: with
        // category A set, switching to KB leaves saved A and current null; returning to community
        // brings A back.
        if (zdpCommonUtil.getCurrentSelectedModule() != ZDPCommonConstants.COMMUNITY_ID) {
            communityCategId?.let {
                savedCommunityCategId = it
                savedCommunitySubCategoryId = communitySubCategoryId
                communityCategId = null
                communitySubCategoryId = null
            }
        } else if (communityCategId == null && savedCommunityCategId != null) {
            communityCategId = savedCommunityCategId
            communitySubCategoryId = savedCommunitySubCategoryId
            savedCommunityCategId = null
            savedCommunitySubCategoryId = null
        }
    }

    override fun bindListItem(
        data: ZPlatformContentPatternData,
        items: java.util.ArrayList<ZPlatformViewData>
    ): java.util.ArrayList<ZPlatformViewData> {
        var label: String? = null
        var icon: Int? = null

        (data.data as? Pair<*, *>)?.let { pair ->
            label = pair.second as String?
            icon = pair.first as Int?
        } ?: run {
            label = "${data.data}"
        }

        items.forEach { viewData ->
            when (viewData.key) {

                "cardIcon" -> icon?.let {
                    viewData.setImageData(null, deskCommonUtil.getDrawable(context, it))
                }

                "zpItemLabel" -> {
                    viewData.setData(label)
                }

                "zpTickIcon" -> {
                    // The tick image is bound whenever the cell contains a zpTickIcon view; no
                    // selection check is made here.
                    viewData.setImageData(null, deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_select))
                }
            }
        }

        return items
    }

    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        super.doPerform(actionKey, data)

        if (actionKey == "onASAPMenuItemClick") {

            // Tapping the module that is already selected just goes back, without navigating or
            // refreshing.
            if (zdpCommonUtil.getCurrentSelectedModule() == data?.uniqueId) {
                navHandler?.onBackPressed()
                return
            }

            try {
                // Records the module being left as previousModuleId before the selection changes.
                // Only the KB, community, tickets and department-path submit-ticket branches call
                // it.
                fun previousId() {
                    if (previousModuleId == zdpCommonUtil.getCurrentSelectedModule()) return

                    previousModuleId = zdpCommonUtil.getCurrentSelectedModule()
                }

                when (data?.uniqueId) {
                    ZDPCommonConstants.KB_ID -> {

                        previousId()
                        zdpCommonUtil.setCurrentSelectedModule(ZDPCommonConstants.KB_ID)
                        triggerAnEvent(ZDPEvents.EventName.MENU_KB_CLICK, ZDPEvents.EventScreen.MODULES_MENU)
                        navHandler?.startNavigation(
                            ZPlatformNavigationData.invoke().add().finishCurrentScreen()
                                .setNavigationKey("kbCategoryListScreen").build()
                        )
                    }

                    ZDPCommonConstants.COMMUNITY_ID -> {
                        previousId()
                        zdpCommonUtil.setCurrentSelectedModule(ZDPCommonConstants.COMMUNITY_ID)
                        triggerAnEvent(ZDPEvents.EventName.MENU_COMMUNITY_CLICK, ZDPEvents.EventScreen.MODULES_MENU)
                        navHandler?.startNavigation(
                            ZPlatformNavigationData.invoke().add().finishCurrentScreen()
                                .setNavigationKey("communityCategoryListParentScreen").build()
                        )
                    }

                    ZDPCommonConstants.TICKETS_ID -> {
                        previousId()
                        zdpCommonUtil.setCurrentSelectedModule(ZDPCommonConstants.TICKETS_ID)
                        triggerAnEvent(ZDPEvents.EventName.MENU_TICKETS_CLICK, ZDPEvents.EventScreen.MODULES_MENU)
                        navHandler?.startNavigation(
                            ZPlatformNavigationData.invoke().add().finishCurrentScreen()
                                .setNavigationKey("ticketDashboardScreen").build()
                        )
                    }

                    ZDPCommonConstants.SUBMIT_TICKET_ID -> {
                        // With a preset form the menu jumps straight to the property editor.
                        // getBundle(SUBMIT_TICKET_ID) adds the form's department and layout ids,
                        // and the selected module is left unchanged.
                        if (deskCommonUtil.getFormToLoad() != null && navHandler != null) {
                            navHandler?.startNavigation(
                                ZPlatformNavigationData.invoke().add().setRequestKey(actionKey)
                                    .finishCurrentScreen()
                                    .passData(this.getBundle(data!!.uniqueId!!))
                                    .setNavigationKey("ticketPropertyEditorScreen").build()
                            )
                        } else {
                            previousId()
                            zdpCommonUtil.setCurrentSelectedModule(ZDPCommonConstants.SUBMIT_TICKET_ID)
                            triggerAnEvent(
                                ZDPEvents.EventName.MENU_SUBMIT_TICKET_CLICK,
                                ZDPEvents.EventScreen.MODULES_MENU
                            )
                            // This path passes getBundle(actionKey), whose key is the tap action
                            // key. That key matches neither special case in getBundle, so only the
                            // base bundle's contents go along.
                            navHandler?.startNavigation(
                                ZPlatformNavigationData.invoke().add().setRequestKey(actionKey)
                                    .finishCurrentScreen()
                                    .passData(this.getBundle(actionKey))
                                    .setNavigationKey("ticketDepartmentScreen").build()
                            )
                        }
                    }

                    // Adding a topic and starting either kind of chat leave the selected module
                    // and previousModuleId untouched.
                    ZDPCommonConstants.ADD_TOPIC_ID -> {
                        triggerAnEvent(
                            ZDPEvents.EventName.MENU_ADD_TOPIC_CLICK,
                            ZDPEvents.EventScreen.MODULES_MENU
                        )
                        navHandler?.startNavigation(
                            ZPlatformNavigationData.invoke().add()
                                .passData(getBundle(data!!.uniqueId!!)).finishCurrentScreen()
                                .setNavigationKey("communityTopicEditorScreen").build()
                        )
                    }

                    ZDPCommonConstants.LIVE_CHAT_ID -> {
                        triggerAnEvent(ZDPEvents.EventName.MENU_AGENT_CHAT_CLICK, ZDPEvents.EventScreen.MODULES_MENU)

                        (context as? Activity)?.let {
                            zdpCommonUtil.checkAndStartChat(it)
                        }
                    }

                    ZDPCommonConstants.GC_ID -> {
                        triggerAnEvent(ZDPEvents.EventName.MENU_GC_CLICK, ZDPEvents.EventScreen.MODULES_MENU)

                        (context as Activity?)?.let {
                            deskCommonUtil.gcInterface?.startChat(it)
                        }
                    }
                }

                // Runs after every handled tap, so the community category is parked or restored
                // against the new selection before the list is redrawn.
                swapCommunityCategory()
                uiHandler?.refresh()
            } catch (e: Exception) {/* no op */
            }
        }
    }

    override fun getBundle(actionKey: String): Bundle {
        val bundle = super.getBundle(actionKey)

        // The topic editor gets the community category and subcategory only when they are set. The
        // ticket editor gets department and layout ids from formToLoad only when a form is
        // configured.
        if (actionKey == ZDPCommonConstants.ADD_TOPIC_ID) {
            communityCategId?.let { bundle.putString("communityCategId", it) }
            communitySubCategoryId?.let { bundle.putString("communitySubCategoryId", it) }
        } else if (actionKey == ZDPCommonConstants.SUBMIT_TICKET_ID) {
            deskCommonUtil.formToLoad?.let {
                bundle.putString("departmentId", it.first)
                bundle.putString("layoutId", it.second)
            }
        }

        return bundle
    }

    override fun getZPlatformListData(
        onListSuccess: (ArrayList<ZPlatformContentPatternData>) -> Unit,
        onFail: (Any?) -> Unit,
        paginationToken: String?,
        isPagination: Boolean
    ) {
        // Clears and rebuilds the whole list on every call, so the pagination arguments have no
        // effect here.
        currentListData.clear()
        val headerData = ZPlatformContentPatternData(
            uniqueId = "11101",
            data = ZDPCommonUtil.getInstance(context).getAppLabel(context),
            key = "headerCell"
        )

        currentListData.add(headerData)

        sideMenuMap?.forEach {
            // The cell key chooses the layout: the entry whose id equals the current module gets
            // "selectedCell" and all others get "defaultCell". For example, with tickets selected
            // only the tickets entry becomes selectedCell.
            val data = ZPlatformContentPatternData(
                uniqueId = it.key,
                data = it.value,
                key = if (zdpCommonUtil.getCurrentSelectedModule() == it.key)
                    "selectedCell" else "defaultCell"
            )
            currentListData.add(data)
        }

        onListSuccess(currentListData)
    }

    override fun initialize(
        bundle: Bundle?,
        onSuccess: () -> Unit,
        onFail: (Any?) -> Unit,
        listUIHandler: ZPlatformOnListUIHandler?,
        navigationHandler: ZPlatformOnNavigationHandler?
    ) {
        super.initialize(bundle, onSuccess, onFail, listUIHandler, navigationHandler)

        // Takes a copy of the map, so the menu changes only when it is rebuilt here or in the sync
        // callback.
        sideMenuMap = LinkedHashMap<String, Any>(zdpCommonUtil.getMapForSideMenu())
        // On the first opening the portal's configuration may still be on its way: the menu is built again once it is stored.
        if (!prefUtil.isInitFetchDone) ZohoDeskAPIImpl.getInstance(context).checkAndSyncASAPConfig(object : ZDPortalCallback.ASAPSyncCallback {
            override fun onASAPSyncSuccess() {
                sideMenuMap = LinkedHashMap<String, Any>(zdpCommonUtil.getMapForSideMenu())
                uiHandler?.refresh()
            }

            override fun serverHitNeeded() {}

            override fun onException(exception: ZDPortalException) {}
        })

        if (pendingModuleRestore) {
            bundle?.getString("currentModuleId")?.let { zdpCommonUtil.setCurrentSelectedModule(it) }
            pendingModuleRestore = false
        }

        // Subscribes for the three result keys handled in onResultData: module changes, community
        // category picks and back-stack resumes.
        navHandler?.subscribeForResult("reqKeySideMenu")
        navHandler?.subscribeForResult("reqCommunityCategId")
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
        navHandler?.subscribeForResult("regKeySideMenu")
    }

    override fun onResultData(requestKey: String, bundle: Bundle?) {
        if (requestKey == "regKeySideMenu") {
            val pendingRefresh = bundle?.getBoolean("resumeFromBackStack")
            // On a back-stack resume the current and previous modules swap places. For example,
            // current KB with previous tickets becomes current tickets with previous KB.
            if (pendingRefresh == true) {
                val tempInitialId = zdpCommonUtil.getCurrentSelectedModule()
                zdpCommonUtil.setCurrentSelectedModule(previousModuleId)
                previousModuleId = tempInitialId
                uiHandler?.refresh()
            }
        } else if (requestKey == "reqKeySideMenu") {
            // When another screen reports its module, the selection and previous module are
            // updated; the category swap runs even when no module id arrives.
            val moduleId = bundle?.getString("currentModuleId")
            moduleId?.let {
                previousModuleId = zdpCommonUtil.getCurrentSelectedModule()
                zdpCommonUtil.setCurrentSelectedModule(it)
                uiHandler?.refresh()
            }
            swapCommunityCategory()
        } else if (requestKey == "reqCommunityCategId") {
            // A category result replaces both ids, and a key missing from the bundle leaves that
            // id null.
            communityCategId = bundle?.getString("communityCategId")
            bundle?.getString("communityCategId")?.let {
                communitySubCategoryId = null
            }
            communitySubCategoryId = bundle?.getString("communitySubCategoryId")
        } else if (requestKey == ZDPCommonConstants.ADD_TOPIC_ID) {

        }
    }

}
