/*
 * Builds a home screen that lists feature cards (help center, community, ticket submission, topic
 * creation, live chat and a bot) and then a recent-tickets section. getZPlatformListData fills the
 * shared currentListData, either from the cached list or through loadHomeItems. Once the ASAP
 * config sync succeeds, loadHomeItems calls fetchMyTickets, which appends a section header and up
 * to three ticket rows. bindItems and bindListItem turn each pattern into text and icons.
 * doPerform maps a tap to a key that picks the target screen, which usually opens inside the
 * drawer navigation screen. Results keyed "ticketsWidgetRefresh" or "ticketDetails" that carry
 * needRefresh re-run fetchMyTickets.
 */
package com.zoho.desk.asap.databinders

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.zoho.desk.asap.R
import com.zoho.desk.asap.api.ZDPortalCallback
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.ZDPortalTicketsAPI
import com.zoho.desk.asap.api.response.TicketsList
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl
import com.zoho.desk.asap.asap_tickets.entities.TicketEntity
import com.zoho.desk.asap.asap_tickets.utils.TicketBinderUtil
import com.zoho.desk.asap.common.databinders.ZDPortalListBinder
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.asap.common.utils.ZDPEvents
import com.zoho.desk.asap.livechat.ZDPortalLiveChat
import com.zoho.desk.asap.utils.ZDPHomeMenuItem
import com.zoho.desk.asap.utils.ZDPortalHomeUtil
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

class ASAPHomeWithHeaderBinder(context: Context): ZDPortalListBinder(context) {

    private val homeUtil = ZDPortalHomeUtil.getInstance()
    /**
     * Rows last inserted for the ticket section, the header plus the ticket rows, are kept here so
     * fetchMyTickets can remove exactly those rows from currentListData and the UI before adding
     * fresh ones.
     */
    private val ticketSectionData = arrayListOf<ZPlatformContentPatternData>()
    /**
     * Set when "openTicketDetail" fires and read when the "ticketDetails" bundle is built. It is
     * never cleared, so it keeps the last opened ticket.
     */
    private var selectedTicket: TicketEntity? = null

    override fun doPerform(
        actionKey: String,
        patternData: ZPlatformPatternData?
    ) {
        super.doPerform(actionKey, patternData)
        // The data's shape depends on the action. For view-all and first-menu clicks the data is a
        // Pair and its first element is the key. For second-menu clicks the key is the second
        // element, and the remaining click actions carry a plain String. Any other type gives a
        // null key, and nothing navigates.
        val key: String? = when (actionKey) {
            "onTicketsViewAllClick", "onFirstHomeMenuClick" -> {
                ((patternData as? ZPlatformContentPatternData)?.data as? Pair<*, *>)?.first as String?
            }
            "openTicketDetail" -> {
                // The ticket is stored in the field because the "ticketDetails" branch below reads
                // it from there, not from patternData.
                selectedTicket = (patternData as? ZPlatformContentPatternData)?.data as? TicketEntity
                "ticketDetails"
            }
            "onSecondHomeMenuClick" -> {
                ((patternData as? ZPlatformContentPatternData)?.data as? Pair<*, *>)?.second as String?
            }
            "onHomeMenuClick", "cardCellClick", "cardBtnClick" -> {
                (patternData as? ZPlatformContentPatternData)?.data as? String
            }
            else -> null
        }
        key?.run {
            val bundle = Bundle()
            // This default applies to "Solutions" and to any key that no branch matches. For
            // example, a key "foo" still opens the drawer with asapScreenKey
            // "kbCategoryListScreen".
            var navKey: String? = "kbCategoryListScreen"
            when (this) {
                "tickets" -> {
                    bundle.putString("currentModuleId", ZDPCommonConstants.TICKETS_ID)
                    navKey = "ticketDashboardScreen"
                }
                "Community" -> {
                    bundle.putString("currentModuleId", ZDPCommonConstants.COMMUNITY_ID)
                    navKey = "communityCategoryListParentScreen"
                }
                "addTopic" -> {
                    // Topic creation opens its editor directly rather than inside the drawer, so
                    // the return skips the drawer navigation at the end.
                    navHandler?.startNavigation(ZPlatformNavigationData().setNavigationKey("communityTopicEditorScreen").passData(bundle).add().build())
                    return
                }
                "gc" -> {
                    (context as Activity?)?.run {
                        // The bot is shown on the hosting activity, and the return skips drawer
                        // navigation.
                        ZDPortalLiveChat.show(this)
                    }
                    return
                }
                "submitTicket" -> {
                    // When a department/layout pair is available, the ticket form opens directly
                    // with both IDs. Otherwise the flow falls through to the department picker
                    // inside the drawer.
                    deskCommonUtil.getFormToLoad()?.run {
                        bundle.putString("departmentId", first)
                        bundle.putString("layoutId", second)
                        navHandler?.startNavigation(ZPlatformNavigationData().setNavigationKey("ticketPropertyEditorScreen").passData(bundle).add().build())
                        return
                    }
                    bundle.putString("currentModuleId", ZDPCommonConstants.SUBMIT_TICKET_ID)
                    navKey = "ticketDepartmentScreen"
                }
                "ticketDetails" -> {
                    bundle.putString("currentModuleId", ZDPCommonConstants.TICKETS_ID)
                    // The side-menu visibility of this screen is passed on so the ticket detail
                    // screen can match it.
                    bundle.putBoolean("isHideSideMenu", isHideSideMenu)
                    selectedTicket?.run {
                        bundle.putString("reqKey", key)
                        bundle.putString("ticketId", id)
                        bundle.putString("ticketNumber", ticketNumber)
                        bundle.putString("ticketChannel", channel)
                    }
                    navKey = "ticketDetailScreen"
                }
                "Solutions" -> {
                    bundle.putString("currentModuleId", ZDPCommonConstants.KB_ID)
                    // Only an analytics event is raised here, and navKey keeps its default
                    // category-list screen. The event screen is given explicitly, although the
                    // override below would default it to HOME anyway.
                    triggerAnEvent(ZDPEvents.EventName.HOME_KB_CLICK, ZDPEvents.EventScreen.HOME)
                }
                "liveChat" -> {
                    (context as Activity?)?.run {
                        // Chat start is delegated to the shared util with the activity, and the
                        // return skips drawer navigation.
                        zdpCommonUtil.checkAndStartChat(this)
                    }
                    return
                }
            }
            // Every branch that reaches this point opens the drawer screen, and asapScreenKey
            // tells it which inner screen to show.
            bundle.putString("asapScreenKey", navKey)
            // The request key is the resolved key, so a result from a ticket detail comes back to
            // onResultData under "ticketDetails".
            navHandler?.startNavigation(ZPlatformNavigationData().setRequestKey(key).setNavigationKey("asapDrawerNavigationScreen").passData(bundle).add().build())
        }
    }

    /**
     * Fills only the header's title and description views. Every other view is returned unchanged.
     */
    override fun bindItems(
        patternData: ZPlatformContentPatternData,
        listOfViewData: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        listOfViewData.forEach {
            val text = when (it.key) {
                "hcTitle" -> deskCommonUtil.getString(context, R.string.DeskPortal_Dashboard_title)
                "hcDesc" -> deskCommonUtil.getString(context, R.string.DeskPortal_Dashboard_header_description)
                else -> return@forEach
            }
            it.setData(text)
        }
        return listOfViewData
    }

    override fun getZPlatformListData(
        listCallback: (list: ArrayList<ZPlatformContentPatternData>) -> Unit,
        errorCallback: (error: Any?) -> Unit,
        location: String?,
        triggerPagination: Boolean
    ) {
        // The error texts and images are reset on every call, before any loading, so an empty or
        // failed result shows the help-center-unavailable state.
        noDataErrorDescRes = deskCommonUtil.getString(context, R.string.DeskPortal_Errormsg_helpcenter_unavailable)
        serverErrorDescRes = deskCommonUtil.getString(context, R.string.DeskPortal_Errormsg_helpcenter_unavailable)
        noDataErrorHeaderRes = R.string.DeskPortal_Label_locked_category_error_label
        serverErrorHeaderRes = R.string.DeskPortal_Label_locked_category_error_label
        noDataErrorImg = R.drawable.zdp_ic_locked_category_error
        noDataErrorImgDark = R.drawable.zdp_ic_locked_category_error_night
        // A non-empty cached list is delivered as is, with no config sync and no ticket refresh.
        if (currentListData.isNotEmpty()) {
            listCallback(currentListData)
        }
        else {
            // After an earlier initial fetch, the cards are shown at once from the current config
            // without tickets. The sync callback below then rebuilds them and fetches tickets.
            if (prefUtil.isInitFetchDone) {
                loadHomeItems(listCallback, errorCallback, false)
            }
            ZohoDeskAPIImpl.getInstance(context).checkAndSyncASAPConfig(object :
                ZDPortalCallback.ASAPSyncCallback {
                // Nothing happens when a server hit is reported as needed; only success or
                // exception drive the list.
                override fun serverHitNeeded() {}

                override fun onASAPSyncSuccess() {
                    loadHomeItems(listCallback, errorCallback, true)
                }

                override fun onException(exception: ZDPortalException) {
                    checkDataAndInvokeOnFail(errorCallback, exception)
                }
            })
        }
    }

    /**
     * Rebuilds the card list from scratch. Each card needs its feature to be available and the
     * matching config flag not to be false. Because of the safe call, a null config gives null,
     * and null != false is true, so cards show when no config is loaded. Tickets are fetched only
     * when shouldFetchTickets is true, that is, after a successful sync.
     */
    private fun loadHomeItems(
        listCallback: (list: ArrayList<ZPlatformContentPatternData>) -> Unit,
        errorCallback: (error: Any?) -> Unit,
        shouldFetchTickets: Boolean
    ) {
        currentListData.clear()
        val homeList = arrayListOf<String>()
        val contentList = arrayListOf<ZPlatformContentPatternData>()
        if (zdpCommonUtil.isKBAvailable()) {
            if (homeUtil.getCurrentConfig()?.isKBEnabled != false) {
                homeList.add("Solutions")
                contentList.add(ZPlatformContentPatternData("Solutions", "Solutions", "cardCell"))
            }
        }
        if(zdpCommonUtil.isCommunityAvailable()) {
            if (homeUtil.getCurrentConfig()?.isCommunityEnabled != false) {
                homeList.add("Community")
                contentList.add(ZPlatformContentPatternData("Community", "Community", "cardCell"))
            }
        }
        if(zdpCommonUtil.isAddTicketAvailable()) {
            if (homeUtil.getCurrentConfig()?.isSubmitTicketEnabled != false) {
                homeList.add("submitTicket")
                contentList.add(ZPlatformContentPatternData("submitTicket", "submitTicket", "cardCellWithBtn"))
            }
        }
        // Topic creation additionally requires community availability, a signed-in user and the
        // portal-level add-topic setting.
        if (zdpCommonUtil.isCommunityAvailable() && prefUtil.isUserSignedIn && deskCommonUtil.isAddTopicEnabled()) {
            if (homeUtil.getCurrentConfig()?.isAddTopicEnabled != false) {
                homeList.add("addTopic")
                contentList.add(ZPlatformContentPatternData("addTopic", "addTopic", "cardCellWithBtn"))
            }
        }
        // Live chat needs chat to have been initiated, chat allowed by business hours and live
        // chat enabled.
        if (prefUtil.isLiveChatInitiated() && zdpCommonUtil.isChatAllowedByBusinessHours(context) && deskCommonUtil.isLiveChatEnabled()) {
            if (homeUtil.getCurrentConfig()?.isLiveChatEnabled != false) {
                homeList.add("liveChat")
                contentList.add(ZPlatformContentPatternData("liveChat", "liveChat", "cardCellWithBtn"))
            }
        }
        // The bot card needs either Zia guide or Zia bot enabled, plus the chat-bot setting.
        if ((prefUtil.isZiaGuideEnabled() || prefUtil.isZiaBotEnabled()) && deskCommonUtil.isChatBotEnabled()) {
            if (homeUtil.getCurrentConfig()?.isChatBotEnabled != false) {
                homeList.add("gc")
                contentList.add(ZPlatformContentPatternData("gc", "gc", "cardCellWithBtn"))
            }
        }
        currentListData.addAll(contentList)
        // Existing rows are cleared before the new list is delivered so cards are not duplicated
        // on a rebuild.
        uiHandler?.clearData()
        // An empty list is treated as an error (code 106) only on the post-sync pass. The early
        // pass delivers an empty list without error.
        if (currentListData.isEmpty() && shouldFetchTickets) {
            checkDataAndInvokeOnFail(errorCallback, ZDPortalException(106, "Server exception"))
        }
        else{
            listCallback(contentList)
        }
        // Tickets are loaded after the cards so their section is inserted below them.
        if (shouldFetchTickets && zdpCommonUtil.isMyTicketsAvailable()) {
            if (homeUtil.getCurrentConfig()?.isMyTicketsEnabled != false) {
                fetchMyTickets()
            }
        }
    }

    override fun initialize(
        bundle: Bundle?,
        successCallback: () -> Unit,
        errorCallback: (exception: Any?) -> Unit,
        listUIHandler: ZPlatformOnListUIHandler?,
        navigationHandler: ZPlatformOnNavigationHandler?
    ) {
        super.initialize(
            bundle,
            successCallback,
            errorCallback,
            listUIHandler,
            navigationHandler
        )
        screenTitle = deskCommonUtil.getString(context, R.string.DeskPortal_Dashboard_Heading)
        // The subscription lets a "ticketsWidgetRefresh" result reach onResultData.
        navHandler?.subscribeForResult("ticketsWidgetRefresh")
        // Four segments are rendered: collapsing header, top navigation bar, list items and bottom
        // navigation bar.
        uiHandler?.apply {
            renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.collapsingHeader)
            renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
            renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
            renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar)
        }
    }

    /**
     * A refresh happens only when the result bundle is non-null and needRefresh is true. Other
     * request keys are ignored.
     */
    override fun onResultData(reqKey: String, bundle: Bundle?) {
        when (reqKey) {
            "ticketsWidgetRefresh", "ticketDetails" -> {
                bundle?.run {
                    if (getBoolean("needRefresh")) {
                        fetchMyTickets()
                    }
                }
            }
        }
    }

    override fun retryAction() {
        super.retryAction()
        // The UI is refreshed after the base retry so the list is requested again through
        // getZPlatformListData.
        uiHandler?.refresh()
    }

    /**
     * Binds three kinds of rows. TicketEntity data gives a ticket row. The
     * "zpSectionHeaderPattern" key gives the recent-tickets header. Any other row is a feature
     * card chosen by its string data.
     */
    override fun bindListItem(
        patternData: ZPlatformContentPatternData,
        listOfViewData: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        val data = patternData.data
        if (data is TicketEntity) {
            // Matching ignores case, so "OPEN" becomes "Open". Any status other than open or
            // closed, including null, becomes "On Hold".
            val status = when {
                data.status.equals("open", true) -> "Open"
                data.status.equals("closed", true) -> "Closed"
                else -> "On Hold"
            }
            listOfViewData.forEach {
                // Meta rendering runs for every view, before the status views are handled below.
                TicketBinderUtil.getInstance(context).renderTicketMeta(data, it, false, data.status)
                when (it.key) {
                    "zpTicketStatusMappingHolder" -> {
                        it.setHide(false)
                    }
                    "zpTicketStatusMapping" -> {
                        // The view shows the raw status, while conditionalValue gets the
                        // normalized label used for conditional styling.
                        it.setData(data.status)
                        it.conditionalValue = status
                    }
                }
            }
        }
        else {
            val isHeader = patternData.patternKey == "zpSectionHeaderPattern"
            val headerData = patternData.data
            if (isHeader) {
                // The header's Pair second value says whether more tickets exist. If the data is
                // not a Pair, "View all" stays visible.
                val viewAll = (headerData as? Pair<*, *>)?.run { second as Boolean } ?: true
                listOfViewData.forEach {
                    when(it.key) {
                        "zpSectionHeaderTitle" -> {
                            it.setData(deskCommonUtil.getString(context, R.string.DeskPortal_Dashboard_recentTickets))
                        }
                        "zpSectionHeaderViewAll" -> {
                            it.setData(deskCommonUtil.getString(context, R.string.DeskPortal_Dashboard_recentTickets_viewAll)).setHide(!viewAll)
                        }
                    }
                }
            }
            else {
                // A null string gives no menu item, so the card views get null data. Any
                // unrecognized non-null string, such as "gc", falls to the bot card.
                val homeMenuItem = when (headerData as? String) {
                    "Solutions" -> ZDPHomeMenuItem(R.drawable.zdp_ic_home_menu_kb, R.string.DeskPortal_Dashboard_helpcenter_title, R.string.DeskPortal_Dashboard_helpcenter_homeDescription)
                    "Community" -> ZDPHomeMenuItem(R.drawable.zdp_ic_home_menu_community, R.string.DeskPortal_Dashboard_community_title, R.string.DeskPortal_Dashboard_community_homeDescription)
                    "tickets" -> ZDPHomeMenuItem(R.drawable.zdp_ic_home_menu_tickets, R.string.DeskPortal_Dashboard_myticket_title, R.string.DeskPortal_Dashboard_myticket_description)
                    "submitTicket" -> ZDPHomeMenuItem(R.drawable.zdp_ic_home_menu_add_ticket, R.string.DeskPortal_Dashboard_addticket_homeTitle, R.string.DeskPortal_Dashboard_addticket_homeDescription, R.string.DeskPortal_Dashboard_addticket_button)
                    "addTopic" -> ZDPHomeMenuItem(R.drawable.zdp_ic_home_menu_add_topic, R.string.DeskPortal_Community_addTopic_title, R.string.DeskPortal_Community_addTopic_homeDescription, R.string.DeskPortal_Dashboard_addTopic_button)
                    "liveChat" -> ZDPHomeMenuItem(R.drawable.zdp_ic_home_menu_chat, R.string.DeskPortal_Dashboard_livechat_homeTitle, R.string.DeskPortal_Dashboard_livechat_homeDescription, R.string.DeskPortal_Dashboard_chat_button)
                    null -> null
                    else ->  ZDPHomeMenuItem(R.drawable.zdp_ic_home_menu_gc, R.string.DeskPortal_Dashboard_gc_homeTitle, R.string.DeskPortal_Dashboard_gc_homeDescription, R.string.DeskPortal_Dashboard_chat_button)
                }
                listOfViewData.forEach {
                    val data = when (it.key) {
                        "cardTitle" -> {
                            homeMenuItem?.run {
                                deskCommonUtil.getString(context, titleRes)
                            }
                        }
                        "cardDesc" -> {
                            homeMenuItem?.run {
                                deskCommonUtil.getString(context, descRes)
                            }
                        }
                        "cardIcon" -> {
                            val icon = homeMenuItem?.run {
                                deskCommonUtil.getDrawable(context, iconId)
                            }
                            // Icons go through setImageData, and return@forEach skips the setData
                            // call below.
                            it.setImageData(null, icon)
                            return@forEach
                        }
                        "cardBtn" -> {
                            // Only cards built with a button resource get button text. For
                            // Solutions, Community and tickets the button view gets null.
                            homeMenuItem?.submitBtnRes?.run {
                                deskCommonUtil.getString(context, this)
                            }
                        }
                        else -> return@forEach
                    }
                    it.setData(data)
                }
            }
        }
        return listOfViewData
    }

    /**
     * Removes the previous ticket section from both the shared list and the UI, then requests
     * tickets again.
     */
    private fun fetchMyTickets() {
        currentListData.removeAll(ticketSectionData)
        uiHandler?.removeData(ticketSectionData)
        // Four tickets are requested but only three are shown, so getting exactly four signals
        // that more exist. With 4 returned, "View all" shows and three rows appear. With 2
        // returned, "View all" is hidden and two rows appear.
        val uParams = hashMapOf(
            "from" to "1",
            "limit" to "4",
            "include" to "assignee"
        )
        // The list is filtered to the stored department only when one is set.
        if (!TextUtils.isEmpty(prefUtil!!.departmentId)) {
            uParams["departmentId"] = prefUtil!!.departmentId
        }
        ZDPortalTicketsAPI.getTicketsList(object : ZDPortalCallback.TicketsCallback {
            override fun onTicketsListDownloaded(tickets: TicketsList?) {
                var tickets1 = tickets?.data
                // An empty list is turned into null. Gson then serializes it as "null" and parses
                // that back to null, so the elvis return leaves the ticket section removed.
                if (tickets1 == null || tickets1.size <= 0) {
                    tickets1 = null
                }
                val content = gson.toJson(tickets1)
                val ticketEntityList: List<TicketEntity> = gson.fromJson(content, object : TypeToken<List<TicketEntity?>?>() {}.type) ?: return
                ticketSectionData.clear()
                ticketSectionData.add(ZPlatformContentPatternData("tickets", Pair("tickets", ticketEntityList.size == 4), "zpSectionHeaderPattern"))
                // Rows are keyed by ticket id, and the third row uses the shadow pattern to close
                // the section.
                ticketSectionData.addAll(ticketEntityList.take(3).mapIndexed { index, ticketEntity ->
                    ZPlatformContentPatternData(ticketEntity.id, ticketEntity, if (index == 2) "zpTicketWithShadowPattern" else "zpTicketPattern")
                })
                currentListData.addAll(ticketSectionData)
                uiHandler?.insertData(ticketSectionData)

            }

            // Failures are ignored, so the section removed at the start of fetchMyTickets stays
            // absent.
            override fun onException(zdPortalException: ZDPortalException?) {

            }
        }, uParams)
    }

    override fun bindTopNavigation(listOfViewData: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        super.bindTopNavigation(listOfViewData)
        // The view keyed "zpback" shows the home logo instead of a back icon. Nothing changes if
        // that view is absent.
        val backIcon = listOfViewData.firstOrNull { it.key == "zpback" }
        backIcon?.setImageData(null, deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_home_logo))
        return listOfViewData
    }

    override fun triggerAnEvent(
        eventName: ZDPEvents.EventName,
        eventScreen: ZDPEvents.EventScreen?,
        eventSource: ZDPEvents.EventSource?,
        md5Category: String?
    ) {
        // A missing event screen defaults to HOME, so events raised here without a screen are
        // attributed to the home screen.
        super.triggerAnEvent(eventName, eventScreen ?: ZDPEvents.EventScreen.HOME, eventSource, md5Category)
    }
}
