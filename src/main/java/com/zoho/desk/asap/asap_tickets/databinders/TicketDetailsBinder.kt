/*
 * Runs a ticket detail screen: it loads one ticket, reusing the cached ticketResponse when
 * present, then starts async loads of its fields, form, secondary contacts and resolution, each
 * bracketed by dispatcherGrp enter/leave. In the group's notify block it resolves open and closed
 * status names, hands the ticket to the platform header callback and renders the header and bottom
 * bar. Bottom-bar options are shown, hidden or re-iconed from the ticket config, the closed and
 * blueprint flags, the first thread's draft state and the current pager page. Actions navigate
 * with bundles from getBundle, and results that come back under the same keys update the cached
 * state and are passed on to the conversation and property pages.
 */
package com.zoho.desk.asap.asap_tickets.databinders

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.desk.asap.api.ZDPortalContactsAPI
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.ZDPortalTicketsAPI
import com.zoho.desk.asap.api.response.ASAPContact
import com.zoho.desk.asap.api.response.Ticket
import com.zoho.desk.asap.api.response.TicketField
import com.zoho.desk.asap.api.response.TicketResolution
import com.zoho.desk.asap.api.response.TicketSection
import com.zoho.desk.asap.asap_tickets.R
import com.zoho.desk.asap.asap_tickets.entities.TicketEntity
import com.zoho.desk.asap.asap_tickets.entities.TicketThreadEntity
import com.zoho.desk.asap.asap_tickets.repositorys.ContactsCallback
import com.zoho.desk.asap.asap_tickets.repositorys.ResolutionResultCallback
import com.zoho.desk.asap.asap_tickets.repositorys.TicketStatusCallback
import com.zoho.desk.asap.asap_tickets.repositorys.TicketsAPIRepo
import com.zoho.desk.asap.asap_tickets.utils.TicketBinderUtil
import com.zoho.desk.asap.asap_tickets.utils.TicketFieldHelper
import com.zoho.desk.asap.asap_tickets.utils.TicketUtil
import com.zoho.desk.asap.common.databinders.ZDPortalDetailsBinder
import com.zoho.desk.asap.common.databinders.getContext
import com.zoho.desk.asap.common.utils.ASAPDispatcherGroup
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPageContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnDetailUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

class TicketDetailsBinder(context: Context) : ZDPortalDetailsBinder(
    context, ZDPCommonConstants.TICKETS_ID
) {

    /**
     * Repository used for the ticket details fetch, the fields and form loads, and the status
     * update callback.
     */
    private var apiRepository: TicketsAPIRepo = TicketUtil.getInstance().getAPIRepoInstance(getContext())
    private var ticketId: String? = null
    private var ticketNumber: String? = null
    private val ticketUtil: TicketUtil = TicketUtil.getInstance()
    /**
     * Cached ticket; while non-null, getZPlatformHeaderData skips the network fetch, and a
     * zpEditProperties result replaces it.
     */
    internal var ticketResponse: Ticket? = null
    /**
     * Name of the first status mapping whose mappingValue is "open"; closedStatus below is the
     * same for "closed". Both are used when the closed state flips.
     */
    private var openStatus: String? = null
    private var closedStatus: String? = null
    /**
     * Parsed from the "firstThread" result; its isDraft flag picks the reply icon and turns
     * zpReply into editDraft.
     */
    private var firstThread: TicketThreadEntity? = null
    /**
     * One list that is cleared and refilled in place by contact fetches and reply results, then
     * serialized into every outgoing bundle.
     */
    private var secondaryContacts: ArrayList<ASAPContact> = ArrayList()
    private var ticketChannel: String? = null
    private var ticketRes: TicketResolution? = null
    private var isOnHold = false
    /**
     * Set true only when the form has a writable secondaryContacts field; nothing resets it to
     * false.
     */
    private var canEnableCC = false
    /**
     * Preview mode and the two finished-step flags choose the pop target in onBackPressed.
     */
    private var isTicketPreview = false
    private var isDeptClosed = false
    private var isLayoutClosed = false
    private var ticketSectionsList: ArrayList<TicketSection>? = null
    /**
     * A blueprint ticket never shows the close option.
     */
    private var hasBluePrint = false
    private var isClosed = false
    internal var dispatcherGrp: ASAPDispatcherGroup = ASAPDispatcherGroup()
    /**
     * Keyed by field id, in the order the API returned the fields; one load per binder, see
     * onTicketFetchSucc.
     */
    internal var ticketFieldsList: LinkedHashMap<String, TicketField> = LinkedHashMap()
    /**
     * Stays -1 until onPageSelected, which hides both page-specific bottom holders; 0 is the
     * conversation page and 1 the properties page, matching the order built in
     * getZPlatformViewPagerData.
     */
    private var currentPage = -1
    /**
     * View data captured during binding so later results can change the priority label and reply
     * icon in place; both are null until their items are bound.
     */
    private var priorityView:ZPlatformViewData?=null
    private var replyIconData:ZPlatformViewData?=null
    private val tanslationUtil = TicketFieldHelper.getInstance(getContext())

    override fun onPageSelected(
        recordId: String?, fieldName: String?, currentPage: Int
    ) {
        super.onPageSelected(recordId, fieldName, currentPage)
        // The page must be stored before re-rendering, because bindBottomNavigation reads
        // currentPage to toggle the two bottom holders.
        this.currentPage = currentPage
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar)
    }

    override fun onBackPressed(): Pair<*, *>? {
        if (isTicketPreview) {
            // Pops back to the first unfinished creation step. Example: isDeptClosed true and
            // isLayoutClosed false gives "ticketLayoutScreen"; both true gives the property
            // editor.
            val defaultPopupTarget = when {
                !isDeptClosed -> "ticketDepartmentScreen"
                !isLayoutClosed -> "ticketLayoutScreen"
                else -> "ticketPropertyEditorScreen"
            }
            // The side menu gets resumeFromBackStack before the pop is started.
            navHandler?.setResult("regKeySideMenu", Bundle().apply {
                putBoolean("resumeFromBackStack", true)
            })
            navHandler?.startNavigation(ZPlatformNavigationData.Builder().popUpTo(defaultPopupTarget).build())
            // Preview mode returns here without calling super, so the parent refresh result below
            // is not sent.
            return Pair(true, null)
        }
        // Tells the tickets widget whether to refresh; a null needRefresh is sent as false.
        navHandler?.setParentResult("ticketsWidgetRefresh", Bundle().apply {
            putBoolean("needRefresh", needRefresh ?: false)
        })
        return super.onBackPressed()
    }

    override fun bindBottomNavigation(bottomOptionList: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        super.bindBottomNavigation(bottomOptionList)
        for (option in bottomOptionList) {
            when (option.key) {
                "zpEditTicketParentHolder" -> {
                    // Elvis binds tighter than ||, so the option shows when there is no config or
                    // the flag is true. Example: config null gives isHide false; config present
                    // with a null flag gives isHide true.
                    option.isHide =
                        !(ticketUtil.ticketConfig == null || ticketUtil.ticketConfig?.isTicketUpdateAllowed ?: false)
                }

                "zpcommentParentHolder" -> {
                    option.isHide =
                        !(ticketUtil.ticketConfig == null || ticketUtil.ticketConfig?.isCommentAllowed ?: false)
                }

                "zpreplyParentHolder" -> {
                    option.isHide =
                        !(ticketUtil.ticketConfig == null || ticketUtil.ticketConfig?.isReplyAllowed ?: false)
                }

                "zpcloseTicketParentHolder" -> {
                    // Close also hides when the ticket is already closed or has a blueprint,
                    // whatever the config says.
                    option.isHide =
                        isClosed || hasBluePrint || !(ticketUtil.ticketConfig == null || ticketUtil.ticketConfig?.isTicketUpdateAllowed ?: false)
                }

                "zpreplyicon" -> {
                    // Kept so checkAndChangeOption can swap the icon later without rebinding the
                    // whole bar.
                    this.replyIconData = option
                    option.setImageData(
                        null, deskCommonUtil.getDrawable(
                            context, if (firstThread?.isDraft == true) R.drawable.zdp_ic_action_edit
                            else R.drawable.zdp_ic_reply
                        )
                    )
                }

                "zpcommenticon" -> {
                    option.setImageData(
                        null, deskCommonUtil.getDrawable(
                            context, R.drawable.zdp_ic_action_comment
                        )
                    )
                }

                "zpcloseTicketicon" -> {
                    option.setImageData(
                        null, deskCommonUtil.getDrawable(
                            context, R.drawable.zdp_ic_ticket_close
                        )
                    )
                }

                "zpeditPropertiesicon" -> {
                    option.setImageData(
                        null, deskCommonUtil.getDrawable(
                            context, R.drawable.zdp_ic_action_edit
                        )
                    )
                }

                "zpeditPropertiesDesc" ->{
                    option.setData(deskCommonUtil.getString(context,R.string.DeskPortal_Options_edit))
                }

                "ZPConversationBottomHolder" -> {
                    // Visible only when bottom actions are enabled and the conversation page is
                    // selected, so currentPage -1 hides it.
                    option.isHide = !(!isHideBottomActions() && currentPage == 0)
                }

                "ZPPropertyBottomHolder" -> {
                    option.isHide = !(!isHideBottomActions() && currentPage == 1)
                }

            }
        }
        return bottomOptionList
    }

    override fun bindItems(
        contentPatternData: ZPlatformContentPatternData,
        screenItems: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        // A Gson round trip turns the Ticket into a TicketEntity, which is the type
        // renderTicketMeta takes; a null ticket gives null, and the loop below is skipped.
        val ticketEntity = ticketResponse?.let { detailTicket ->
            val gson = Gson()
            gson.fromJson<TicketEntity>(
                gson.toJson(detailTicket), object : TypeToken<TicketEntity>() {}.type
            )
        }
        ticketResponse?.let { _ ->
            for (item in screenItems) {
                TicketBinderUtil.getInstance(context)
                    .renderTicketMeta(ticketEntity, item, true)
                // The priority label gets the translated priority on top of the shared meta
                // rendering, and its view data is kept so a property edit can update it.
                if(item.key == "zpPriorityLabel") {
                    this.priorityView = item
                    priorityView?.setData(tanslationUtil.translate("priority",ticketEntity?.priority))
                }
            }
        }
        return screenItems
    }

    override fun doPerform(actionKey: String, dataForPositionOrIndex: ZPlatformPatternData?) {
        super.doPerform(actionKey, dataForPositionOrIndex)
        when (actionKey) {
            "zpReply", "zpComment" -> {
                var keyToProcess = actionKey
                // A draft first thread turns reply into editDraft; the same key is used as the
                // request key and for getBundle, so the result comes back under that key in
                // onResultData.
                if (actionKey == "zpReply" && firstThread?.isDraft == true) {
                    keyToProcess = "editDraft"
                }
                navHandler?.let {
                    val replyNavigationData = ZPlatformNavigationData().setRequestKey(keyToProcess)
                        .add()
                        .passData(getBundle(keyToProcess))
                    it.startNavigation(replyNavigationData.build())
                }

            }
            "zpEditProperties" -> {
                navHandler?.let {
                    val naigationData = ZPlatformNavigationData().setRequestKey(actionKey)
                        .passData(getBundle(actionKey))
                    it.startNavigation(naigationData.build())
                }
            }
            "zpCloseTicket"->{
                navHandler?.let {
                    val naigationData = ZPlatformNavigationData().setRequestKey(actionKey)
                        .add().setNavigationKey("asapAlertDialogScreen")
                        .passData(getBundle(actionKey))
                    it.startNavigation(naigationData.build())
                }
            }

        }
    }

    override fun onResultData(requestKey: String, data: Bundle?) {
        super.onResultData(requestKey, data)
        when (requestKey) {
            "firstThread" -> {
                data?.let {
                    // Swaps the reply icon to match the new first thread's draft state.
                    checkAndChangeOption(it.getString("firstThread"))
                }
                // needRefresh is sticky: once true it stays true; otherwise it takes the result's
                // flag. Example: needRefresh null and data needRefresh true gives true; a missing
                // flag gives false.
                if (needRefresh == true) {
                    this.needRefresh = true
                } else if (data?.getBoolean("needRefresh", false) == true) {
                    this.needRefresh = true
                } else {
                    this.needRefresh = false
                }
            }

            "editDraft", "zpComment", "zpReply" -> {
                if (data != null) {
                    val addEditRes = data.getString("addEditRes")
                    // Only results that carry addEditRes are processed; without it, contacts and
                    // status stay unchanged.
                    if (addEditRes != null) {
                        val contactsList = data.getString("contactsData")
                        if (contactsList != null) {
                            // The shared contact list is replaced in place and the same JSON is
                            // forwarded to both the conversation and property screens.
                            secondaryContacts.clear()
                            secondaryContacts.addAll(
                                gson.fromJson<ArrayList<ASAPContact>>(
                                    contactsList, object : TypeToken<ArrayList<ASAPContact>>() {}.type
                                )
                            )
                            val contactsResultBundle: Bundle = Bundle().apply {
                                putString("contactsData", contactsList)
                            }
                            navHandler?.setResult("contactsDataToConversation",contactsResultBundle)
                            navHandler?.setResult("contactsData",contactsResultBundle)

                        }
                        // A missing convType defaults to 1, which skips this branch; for 0 the
                        // conversation JSON is parsed and its isDraft value passed to
                        // updateTheStatusToProperties.
                        if (data.getInt("convType", 1) == 0) {
                            val thread = gson.fromJson(
                                data.getString("conversation", ""), TicketThreadEntity::class.java
                            )
                            updateTheStatusToProperties(thread.isDraft)
                        }
                        // The whole result bundle is forwarded to listeners of ticketResolution.
                        navHandler?.setResult("ticketResolution", data)
                    }
                }
            }

            "zpEditProperties" -> {
                data?.let {
                    val ticket = it.getString("ticketDetails")
                    if (ticket != null) {
                        // The edited ticket replaces the cache, so the next header load reuses it
                        // instead of fetching.
                        this.ticketResponse =
                            gson.fromJson(ticket, Ticket::class.java)
                        // Contacts are cleared before the refetch; when the fetch ends, even on
                        // failure or with no ids, the list as it then stands is pushed as
                        // contactsData.
                        secondaryContacts.clear()
                        ticketResponse?.let { ticketResponse ->
                            checkAndFetchContacts(ticketResponse) { contactsList ->
                                val contactsResultBundle: Bundle = Bundle().apply {
                                    putString("contactsData", gson.toJson(secondaryContacts))
                                }
                                navHandler?.setResult("contactsData", contactsResultBundle)
                            }
                            this.priorityView?.let{
                                val priority:String ?= ticketResponse.priority
                                // A null priority is shown as "-None-" rather than translated.
                                it.setData(priority?.let { p -> tanslationUtil.translate("priority", p) } ?:"-None-")
                                uiHandler?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.collapsingHeader,it)
                            }
                            navHandler?.setResult("ticketPropertiesReqKey", it)
                        }
                        // Marks the list for refresh so back press and the widget result report
                        // the edit.
                        this.needRefresh = true
                    }
                }
            }

            "isClosed" -> {
                data?.let {
                    updateTheStatusToProperties(it.getBoolean("isClosed"))
                }
            }

            "zpCloseTicket" -> {
                data?.let {
                    // Only the dialog's ok answer starts the close request; any other answer is
                    // ignored.
                    if (data.getString("alertRes") == "zdp_alert_ok") {
                        handleCloseTicket()
                    }
                }
            }
        }
    }

    override fun initialize(
        bundle: Bundle?,
        successCallback: () -> Unit,
        failureCallback: (Any?) -> Unit,
        detailUIHandler: ZPlatformOnDetailUIHandler?,
        navigationHandler: ZPlatformOnNavigationHandler?
    ) {
        // Makes back press pass getBundleForBackPress, which carries needRefresh.
        setNeedToPassDataOnBackPress(true)
        // Search defaults to allowed when no ticket config is loaded.
        setSearchAvailable(
            TicketUtil.getInstance().ticketConfig?.isTicketDetailSearchAllowed ?: true
        )
        super.initialize(
            bundle, successCallback, failureCallback, detailUIHandler, navigationHandler
        )
        // Success is reported before the bundle is read; the ticket itself arrives later through
        // getZPlatformHeaderData.
        successCallback.invoke()
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.container)
        ticketId = bundle?.getString("ticketId")
        ticketNumber = bundle?.getString("ticketNumber")
        ticketChannel = bundle?.getString("ticketChannel")
        // When the caller passed a ticket number, the title is set now and onTicketFetchSucc
        // leaves it alone.
        ticketNumber?.let {
            setScreenTitle("#$it")
        }
        // getBoolean returns false for a missing key, so the Elvis fallback applies only when the
        // bundle itself is null.
        isTicketPreview = bundle?.getBoolean("isPreview") ?: isTicketPreview
        isDeptClosed = bundle?.getBoolean("isDeptFinished",false) ?: isDeptClosed
        isLayoutClosed = bundle?.getBoolean("isLayoutFinished",false) ?: isLayoutClosed
    }

    private fun checkAndChangeOption(firstThreadStr: String?) {
        firstThreadStr?.let {
            // Replaces firstThread; a null string leaves the previous thread and icon unchanged.
            firstThread = gson.fromJson(it, TicketThreadEntity::class.java)
            firstThread?.let { thread ->
                val itemList = ArrayList<ZPlatformViewData>()
                // Only the stored reply item is updated and pushed; if the bar was never bound, an
                // empty list is sent.
                if (thread.isDraft) {
                    replyIconData?.let { data ->
                        itemList.add(data)
                        data.setImageData(
                            null,
                            deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_action_edit)
                        )
                    }
                } else {
                    replyIconData?.let { data ->
                        itemList.add(data)
                        data.setImageData(
                            null,
                            deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_reply)
                        )
                    }
                }
                uiHandler?.updateSegmentItemUI(
                    ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar,
                    itemList
                )
            }
        }
    }

    override fun getZPlatformHeaderData(
        successCallback: (ZPlatformContentPatternData) -> Unit,
        failureCallback: (Any?) -> Unit,
    ) {
        // Runs through tanslationUtil.runAsync; a cached ticket is reused, otherwise it is fetched
        // by ticketId and cached before the shared success path.
        tanslationUtil.runAsync {
            ticketResponse?.let { ticket ->
                onTicketFetchSucc(ticket, successCallback)
            } ?: run {
                apiRepository.getTicketDetails(
                    ticketId, {
                        ticketResponse = it
                        onTicketFetchSucc(it, successCallback)
                    }, failureCallback
                )
            }
        }
    }

    private fun checkAndFetchContacts(
        ticket: Ticket, onComplete: ((ArrayList<ASAPContact>?) -> Unit)? = null
    ) {
        // onComplete is called exactly once: with the list after a successful fetch, or with null
        // on failure, an empty id list or a null id list.
        ticket.secondaryContacts?.let { ids ->
            if (ids.isNotEmpty()) {
                // The group is entered only when a request is actually made, and both callbacks
                // leave it, so a failed fetch does not leave it unbalanced.
                dispatcherGrp.enter()
                val params = HashMap<String, String>()
                // Ids are comma-joined into one "ids" parameter. Example: ["11","12"] gives
                // "11,12".
                params["ids"] = TextUtils.join(
                    ",", ids
                )
                ZDPortalContactsAPI.getContactsByIds(
                    ContactsCallback({
                        secondaryContacts.clear()
                        secondaryContacts.addAll(it)
                        onComplete?.invoke(secondaryContacts)
                        dispatcherGrp.leave()
                    }, {
                        onComplete?.invoke(null)
                        dispatcherGrp.leave()
                    }), params
                )
                // Returns from the let block so the trailing null callback does not fire a second
                // time.
                return@let
            }
            onComplete?.invoke(null)
        } ?: run {
            onComplete?.invoke(null)
        }
    }

    override fun getBundle(actionKey: String): Bundle {
        // ticketId goes on the base bundle, which every key but the reply keys returns.
        val bundle = super.getBundle(actionKey)
        bundle.putString("ticketId",ticketId)
        when (actionKey) {
            "zpComment", "editDraft", "zpReply" -> {
                // Reply, comment and draft keys get a separate bundle from passDataToTicketReply,
                // so the base bundle is dropped and a null ticketId is sent as "-1".
                return TicketBinderUtil.getInstance(
                    context
                ).passDataToTicketReply(
                    actionKey,
                    ticketId ?: "-1",
                    firstThread,
                    null,
                    canEnableCC,
                    secondaryContacts,
                    ticketChannel
                )
            }
            "zpEditProperties" -> {
                bundle.putString("contactsData",gson.toJson(secondaryContacts))
                bundle.putString("ticketDetails",gson.toJson(ticketResponse))
            }
            "zpCloseTicket" -> {
                bundle.putString("alertMsg",deskCommonUtil.getString(context,R.string.DeskPortal_Tickets_Label_close_ticket_hint))
            }
            "zpsearch" -> {
            }
        }
        return bundle
    }

    override fun getBundleForBackPress(): Bundle {
        return Bundle().apply {
            putBoolean("needRefresh", needRefresh ?: false)
        }
    }

    internal fun onTicketFetchSucc(
        detailResponse: Ticket,
        successCallback: (ZPlatformContentPatternData) -> Unit,
    ) {
        // The Elvis runs the title block only when ticketNumber is null, setting "#" plus the
        // fetched number and refreshing the top bar.
        ticketNumber ?: setScreenTitle("#${detailResponse.ticketNumber}").let {
            getScreenTitleViewData()?.setData(getScreenTitle())
            getScreenTitleViewData()?.let {
                uiHandler?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar, it)
            }
        }
        // Fields and form are fetched once per binder; a failed form load leaves the list empty,
        // so the next header load tries again.
        if (ticketFieldsList.isEmpty()) {
            fetchTicketFields(dispatcherGrp, detailResponse.departmentId, detailResponse.layoutId)
        }
        if (ticketSectionsList.isNullOrEmpty()) {
            fetchTicketForm(dispatcherGrp, detailResponse.departmentId, detailResponse.layoutId)
        }
        hasBluePrint = detailResponse.hasBluePrint()
        // Called without a callback, so it only fills the shared contact list while holding the
        // group.
        checkAndFetchContacts(detailResponse)
        // Resolution is requested only when the ticket has one; the second callback stores it in
        // ticketRes, which the conversation page bundle reads.
        detailResponse.resolution?.let {
            dispatcherGrp.enter()
            ZDPortalTicketsAPI.getTicketResolution(
                ResolutionResultCallback({
                    dispatcherGrp.leave()
                }, {
                    ticketRes = it
                    dispatcherGrp.leave()
                }), ticketId, null
            )
        }
        dispatcherGrp.notify {
            // Bottom actions are enabled only after all pending loads have left the group.
            setHideBottomActions(false)
            val statusFld =
                ticketFieldsList.filter { it.value.apiName.equals("status", ignoreCase = true) }
            for (i in statusFld) {
                // The filter ignores case, but this check is exact, so a field named "Status"
                // passes the filter yet is skipped here.
                if ("status" == i.value.apiName) {
                    i.value.statusMapping.forEach {
                        // The first matching mapping wins for each name. Example: mappings
                        // Open/open, Escalated/open and Closed/closed with status Escalated give
                        // openStatus "Open", closedStatus "Closed" and isClosed false.
                        if (it.mappingValue.equals("open", true) && (openStatus.isNullOrBlank())) {
                            this.openStatus = it.name
                        }
                        if (it.mappingValue.equals(
                                "closed", true
                            ) && TextUtils.isEmpty(closedStatus)
                        ) {
                            this.closedStatus = it.name
                        }
                        if (it.name == ticketResponse?.status) {
                            isClosed = it.mappingValue.equals("closed", true)
                            isOnHold = it.mappingValue.equals("On Hold", true)
                        }
                    }
                }
            }
            // The header receives the ticket keyed by its id, then the header and bottom bar are
            // rendered with the new closed and blueprint state.
            successCallback.invoke(
                ZPlatformContentPatternData(
                    detailResponse.id, detailResponse
                )
            )
            uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.collapsingHeader)
            uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar)
        }
    }

    private fun fetchTicketFields(
        group: ASAPDispatcherGroup, deptId: String, layoutId: String
    ) {
        group.enter()
        // A fresh map is assigned before the load; null entries and fields without an id are
        // skipped.
        ticketFieldsList = LinkedHashMap()
        apiRepository.loadTicketFields(deptId, layoutId, {
            for (field in it as ArrayList<TicketField?>) {
                field?.let { ticketField ->
                    ticketField.id?.let { fieldId ->
                        ticketFieldsList[fieldId] = ticketField
                    }
                }
            }
            // The group is left on both success and failure so notify still fires.
            group.leave()
        }, { group.leave() })
    }

    private fun fetchTicketForm(
        group: ASAPDispatcherGroup, deptId: String, layoutId: String
    ) {
        group.enter()
        apiRepository.loadTicketForm(deptId, layoutId, {
            // A result that is not an ArrayList becomes null, which counts as empty on the next
            // header load.
            ticketSectionsList = it as? ArrayList<TicketSection>
            ticketSectionsList?.forEach { section ->
                section.fields.forEach { field ->
                    if ("secondaryContacts" == field.fieldName && !field.isReadOnly) {
                        canEnableCC = true
                    }
                }
            }
            group.leave()
        }, { group.leave() })
    }

    private fun handleCloseTicket() {
        val params = HashMap<String, Any>()
        // The status mapping name closedStatus goes to TicketStatusCallback next to the literal
        // "Closed" parameter.
        params["status"] = "Closed"
        ZDPortalTicketsAPI.updateTicket(
            TicketStatusCallback(apiRepository, ticketId, closedStatus, {
                uiHandler?.showToast(deskCommonUtil.getString(context,R.string.DeskPortal_Tickets_Toastmsg_close_ticket_success))
                // On success the list is marked for refresh and the local state flips to closed;
                // failure only shows a toast.
                needRefresh = true
                updateTheStatusToProperties(true)
            }, {
                uiHandler?.showToast(deskCommonUtil.getString(context,R.string.DeskPortal_Tickets_Toastmsg_close_ticket_failure))
            }), ticketId, params, null
        )
    }

    private fun updateTheStatusToProperties(isCloseState: Boolean) {
        // Status changes only on a real flip: closed to open sets openStatus, open to closed sets
        // closedStatus; either may be null if no mapping matched.
        if (isClosed && !isCloseState) {
            isClosed = false
            ticketResponse?.status = openStatus
        } else if (!isClosed && isCloseState) {
            isClosed = true
            ticketResponse?.status = closedStatus
        }
        // The current state is always broadcast and the bar re-rendered, so the close option's
        // visibility follows isClosed even when nothing flipped.
        navHandler?.setResult(
            "ticketStatusUpdate", Bundle(
            ).apply {
                putBoolean("isClosed", isClosed)
                putString("ticketStatus", ticketResponse?.status)
            })
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar)
    }

    override fun retryAction() {
        super.retryAction()
        // Refreshes the UI after the base retry runs.
        uiHandler?.refresh()
    }

    override fun getZPlatformViewPagerData(
        recordId: String?,
        fieldName: String?
    ): java.util.ArrayList<ZPlatformPageContentPatternData> {
        val platformPageContentPatternData: ArrayList<ZPlatformPageContentPatternData> = ArrayList()
        // The values are serialized when the pager asks for them, so later changes reach the pages
        // only through the setResult calls above; a null ticketRes is sent as the JSON text
        // "null".
        val conversationDetails = Bundle().apply {
            putString("ticketId", ticketId)
            putString("ticketResolution", gson.toJson(ticketRes))
            putString("contactsData", gson.toJson(secondaryContacts))
            putString("ticketChannel", ticketChannel)
            putBoolean("isCCEnabled", canEnableCC)
        }
        // The conversation page is always first, at index 0, to match the currentPage checks in
        // bindBottomNavigation.
        platformPageContentPatternData.add(
            ZPlatformPageContentPatternData(
                "threadList", "threadList", conversationDetails,
                deskCommonUtil.getString(context, R.string.DeskPortal_Ticket_Label_conversaiton)
            )
        )
        (TicketUtil.getInstance().ticketConfig?.isTicketPropertiesAllowed ?: true).let { isAllowed ->
            if (isAllowed) {
                // The properties page is added only when allowed, and allowed is the default when
                // there is no config; it gets the ticket JSON and the closed and on-hold flags
                // worked out in onTicketFetchSucc.
                val propertyDetails = Bundle().apply {
                    putString("ticketId", ticketId)
                    putString("ticketDetails", gson.toJson(ticketResponse))
                    putString("contactsData", gson.toJson(secondaryContacts))
                    putBoolean("isClosed", isClosed)
                    putBoolean("isOnHold", isOnHold)
                }
                platformPageContentPatternData.add(
                    ZPlatformPageContentPatternData(
                        "propertyDetail", "propertyDetail", propertyDetails,
                        deskCommonUtil.getString(context, R.string.DeskPortal_Ticket_Label_properites)
                    )
                )
            }

        }
        return platformPageContentPatternData
    }
}
