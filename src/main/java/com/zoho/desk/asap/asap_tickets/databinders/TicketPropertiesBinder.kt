/*
 * Builds the read-only property list for one ticket: ticket id, created time, fields outside the
 * form layout, form sections with their fields, assignee, CC contacts and attachments.
 * getZPlatformListData uses a dispatcher group to load any missing fields, form sections, layout
 * rules and attachments in parallel. It then turns each field into a row whose FilterItemData
 * holds the display value, and runs the layout rules again and again until the set of visible rows
 * stops changing. bindListItem fills each view of a row. onResultData takes status, contact,
 * ticket and download results, updates the shared state, and either refreshes only the affected
 * rows or clears the cached list to force a rebuild.
 */
package com.zoho.desk.asap.asap_tickets.databinders

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.ZDPortalTicketsAPI
import com.zoho.desk.asap.api.response.ASAPContact
import com.zoho.desk.asap.api.response.LayoutRule
import com.zoho.desk.asap.api.response.LayoutRuleAction
import com.zoho.desk.asap.api.response.Ticket
import com.zoho.desk.asap.api.response.TicketField
import com.zoho.desk.asap.api.response.TicketSection
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil
import com.zoho.desk.asap.asap_tickets.R
import com.zoho.desk.asap.asap_tickets.repositorys.AttachmentsResultCallback
import com.zoho.desk.asap.asap_tickets.utils.FilterItemData
import com.zoho.desk.asap.asap_tickets.utils.OrgLabelOverrides
import com.zoho.desk.asap.asap_tickets.utils.TicketBinderUtil
import com.zoho.desk.asap.asap_tickets.utils.TicketFieldHelper
import com.zoho.desk.asap.asap_tickets.utils.TicketUtil
import com.zoho.desk.asap.asap_tickets.utils.ValidationUtil
import com.zoho.desk.asap.common.databinders.ZDPortalListBinder
import com.zoho.desk.asap.common.databinders.getAttachment
import com.zoho.desk.asap.common.databinders.getAttachmentUtil
import com.zoho.desk.asap.common.databinders.getData
import com.zoho.desk.asap.common.databinders.getGson
import com.zoho.desk.asap.common.databinders.getNavHandler
import com.zoho.desk.asap.common.databinders.getUiHandler
import com.zoho.desk.asap.common.utils.ASAPDispatcherGroup
import com.zoho.desk.asap.common.utils.DeskCommonUtil
import com.zoho.desk.asap.common.utils.ZDPAttachmentListData
import com.zoho.desk.asap.common.utils.ZDPAttachmentStatus
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import android.graphics.drawable.Drawable
import com.zoho.desk.asap.common.utils.ZDPortalAttachmentData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData as PatternData
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Rows are cached in the base binder's current list, and later loads return that cache unless it
 * is cleared, as the ticketPropertiesReqKey result does.
 */
class TicketPropertiesBinder(context: Context): ZDPortalListBinder(context,
    ZDPCommonConstants.TICKETS_ID
) {

    /**
     * Repository that loads ticket fields, form sections and layout rules; its database also maps
     * a department id to its customer-portal name.
     */
    private val apiRepository = TicketUtil.getInstance().getAPIRepoInstance(context)

    /**
     * Ticket being shown, parsed from the bundle or from a result; while it is null the list load
     * fails with a server error.
     */
    private var ticketDetails: Ticket? = null

    /**
     * Form sections in layout order; their fields become sectioned rows, and a field found in any
     * section is not repeated among the unsectioned rows.
     */
    private var ticketSectionsList : ArrayList<TicketSection>? = null

    /**
     * Layout fields keyed by id, or by name when the id is missing; insertion order sets the order
     * of unsectioned rows, and custom fields fall back to the defaultValue stored here.
     */
    internal var ticketFieldsList = LinkedHashMap<String, TicketField>()

    /**
     * Layout rules for the department and layout; an empty list is fetched again on each full
     * load.
     */
    internal var layoutRulesList = ArrayList<LayoutRule>()

    /**
     * Row of the status field, kept so a status change can rewrite its value and refresh only that
     * row.
     */
    private var statusViewData : ZPlatformContentPatternData? = null

    /**
     * Row of the CC contacts, refreshed when a new contact list arrives.
     */
    private var secondaryContactFieldData : ZPlatformContentPatternData? = null

    /**
     * Row of the on-hold time, refreshed when closing the ticket clears isOnHold so bindListItem
     * can hide it.
     */
    private var onHoldSinceData : ZPlatformContentPatternData? = null

    /**
     * Row of the due date, refreshed on a status change because bindListItem hides it once the
     * ticket is closed.
     */
    private var dueDateData : ZPlatformContentPatternData? = null

    /**
     * Id read from the bundle; attachments are requested for it and stored only when it is not
     * null.
     */
    private var ticketId : String? = null

    /**
     * CC field taken from the layout's fields; its row is added on its own after all other rows.
     */
    private var secondaryContactField : TicketField? = null

    /**
     * Attachment rows shown after the properties; also the source for preview data and download
     * status updates.
     */
    private var attachList = arrayListOf<ZPlatformContentPatternData>()

    private val ticketUtil = TicketUtil.getInstance()

    /**
     * Chip list for the CC contacts; created in initialize only when there is no saved instance
     * state, and it shares the secondaryContacts list.
     */
    private lateinit var ccChipListBinder : CcContactListBinder

    /**
     * Contacts shown as CC chips; refilled in place so the chip binder and the ccFieldHolder
     * visibility check see the same list.
     */
    private val secondaryContacts = ArrayList<ASAPContact>()

    private val ticketIdFieldId = "ticketId"

    /**
     * Placeholder text for empty values in displayed rows; the filterItems copies hold null
     * instead.
     */
    private val emptyValue = "-"

    /**
     * Chip binders for multiselect rows keyed by row unique id, so each row's values are split
     * only once until a ticket reload clears the map.
     */
    private val multiSelectValuesBridge = hashMapOf<String,CcChipListBinder>()

    /**
     * Latest status from a status-update result; it overrides the status inside any ticket JSON
     * parsed later.
     */
    private var ticketCurrentStatus : String? = null

    private val tanslationUtil = TicketFieldHelper.getInstance(context)

    /**
     * A closed ticket hides the due date row and the overdue text.
     */
    private var isClosed = false

    /**
     * When false, the onHoldTime row is hidden in bindListItem.
     */
    private var isOnHold = false

    override fun initialize(
        bundle: Bundle?,
        onSuccess: () -> Unit,
        onFail: (Any?) -> Unit,
        listUIHandler: ZPlatformOnListUIHandler?,
        navigationHandler: ZPlatformOnNavigationHandler?
    ) {
        super.initialize(bundle, onSuccess, onFail, listUIHandler, navigationHandler)
        // Success is reported at once, before any data loads; the rows themselves come later from
        // getZPlatformListData.
        onSuccess()
        // Registers for the three result keys handled by the chain at the top of onResultData.
        getNavHandler()?.subscribeForResult("contactsData")
        getNavHandler()?.subscribeForResult("ticketStatusUpdate")
        getNavHandler()?.subscribeForResult("ticketPropertiesReqKey")
        ticketId = bundle?.getString("ticketId")

        // Bundle values are applied only when there is no saved instance state.
        if(getUiHandler()?.getSavedInstanceState() == null) {

            bundle?.getString("contactsData")?.let {
                secondaryContacts.clear()
                // Gson needs the TypeToken to keep the ArrayList<ASAPContact> element type at
                // runtime.
                secondaryContacts.addAll(getGson().fromJson(it, object : TypeToken<ArrayList<ASAPContact>>() {}.type))
            }

            ccChipListBinder = CcContactListBinder(context, secondaryContacts, false, null)
            bundle?.getString("ticketDetails")?.let {
                // A status set by an earlier status-update result replaces the status in the JSON.
                ticketDetails = getGson().fromJson(it, Ticket::class.java)?.apply {
                    status = ticketCurrentStatus ?: status
                }
            }
            // getBoolean returns false for a missing key, so only a null bundle skips these
            // assignments.
            bundle?.getBoolean("isClosed")?.let {
                isClosed = it
            }
            bundle?.getBoolean("isOnHold")?.let {
                isOnHold = it
            }


        }
        getUiHandler()?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
    }
    override fun bindListItem(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        // Attachment rows carry ZDPAttachmentListData, so viewData is null for them and only the
        // attachment util binds their views.
        val viewData = data.getData() as? FilterItemData
        if (data.getData() is ZDPAttachmentListData) {
             getAttachmentUtil().bindAttachments(data, items)
        }
        for (item in items) {
            // Every view is first rendered generically from the row's FilterItemData; the
            // key-specific branches below then adjust it.
            TicketBinderUtil.getInstance(context).renderTicketField(item, viewData)
            when (item.key) {
                "fieldHolder" -> {
                    val field = viewData?.ticketField
                    // The onHoldTime row is hidden unless the ticket is on hold.
                    val hideViewData = field?.getApiName() == "onHoldTime" && !isOnHold
                    item.setHide(hideViewData)
                }

                "dueDateHolder" -> {
                    // Hidden when no due date is set, shown as the placeholder, or when the ticket
                    // is closed.
                    item.setHide(viewData?.value == emptyValue || isClosed)
                }

                "zpsectiontitle" -> {
                    item.setData(TicketFieldHelper.getInstance(context).getTranslatedSectionName(viewData?.sectionName))
                }

                "assigneeImage" -> {
                    // The default agent drawable is passed together with the assignee photo URL.
                    val assigneeDrawable =
                        deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_agent_default)
                    val assigneeProfileUrl = ticketDetails?.assignee?.photoURL
                    item.setImageData(drawable = assigneeDrawable, url = assigneeProfileUrl)
                }

                "overdueValue" -> {
                    val userTimeZone = ZohoDeskPrefUtil.getInstance(context).getUserTimeZone()
                    val dueTime = ticketUtil.parseDate(viewData?.value).time
                    val currentTime = Date().time
                    // Current time moved into the user's time zone when that zone is known
                    val userCurrentTime = if (!TextUtils.isEmpty(userTimeZone)
                        && !DeskCommonUtil.getInstance().getMissingTZ().containsKey(userTimeZone)
                        && TimeZone.getTimeZone(userTimeZone) != null
                    ) {
                        // Date().time is UTC epoch millis; the code subtracts the device zone's
                        // offset and adds the user zone's offset. With the device at UTC+2 and the
                        // user at UTC-3, the current time moves back five hours before it is
                        // compared with the due time.
                        val utcTime = currentTime - TimeZone.getDefault().getOffset(currentTime)
                        utcTime + TimeZone.getTimeZone(userTimeZone).getOffset(utcTime)
                    } else {
                        Date().time
                    }
                    // Lateness is reduced to the largest whole unit. For example, 90 seconds gives
                    // 1 minute and the singular minute string, and 7,200 seconds gives 2 hours and
                    // the plural hours string. A due time that has not passed gives an empty
                    // string.
                    val lateSeconds = (userCurrentTime - dueTime) / 1000L
                    val text = if (lateSeconds > 0L) {
                        val lateMinutes = lateSeconds / 60L
                        if (lateMinutes > 0L) {
                            val lateHours = lateMinutes / 60L
                            if (lateHours > 0L) {
                                val lateDays = lateHours / 24L
                                if (lateDays > 0L) {
                                    val calendar = Calendar.getInstance()
                                    var month = calendar.get(Calendar.MONTH)
                                    val year = calendar.get(Calendar.YEAR)
                                    val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
                                    // Day counts for each month of the current year, with 29 days
                                    // for February in leap years.
                                    val monthDays = intArrayOf(
                                        31,
                                        if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) 29 else 28,
                                        31, 30, 31, 30, 31, 31, 30, 31, 30, 31
                                    )
                                    val currentMonthDays = monthDays[month]
                                    var lateMonths: Int
                                    // Counts whole months backwards from today. Each pass
                                    // subtracts one month's length and moves to the previous
                                    // month, wrapping from January to December. One more month is
                                    // added when the lateness also exceeds today's day of month.
                                    // Example: on March 15 of a non-leap year with 400 late days,
                                    // 369 remain after March, twelve passes leave 4 days,
                                    // lateMonths becomes 12 and then 13, and lateYears is 1.
                                    if (lateDays > currentMonthDays) {
                                        var remainingDays = lateDays - currentMonthDays
                                        lateMonths = 0
                                        while (remainingDays > monthDays[month]) {
                                            remainingDays -= monthDays[month]
                                            month = if (month - 1 < 0) 11 else month - 1
                                            lateMonths++
                                        }
                                        if (lateDays > dayOfMonth) {
                                            lateMonths++
                                        }
                                    } else {
                                        // Lateness within the current month's length gives -1
                                        // months; -1 / 12 is 0, so the text falls through to days.
                                        lateMonths = -1
                                    }
                                    // Months only decide whether years are shown; below 12 months
                                    // the text is in days, so 45 late days reads as 45 days.
                                    val lateYears = (lateMonths / 12).toLong()
                                    if (lateYears > 0L) {
                                        if (lateYears == 1L) {
                                            DeskCommonUtil.getInstance().getLocalisedString(context, R.string.DeskPortal_timeformat_late_by_year)
                                        } else {
                                            DeskCommonUtil.getInstance().getLocalisedString(context, R.string.DeskPortal_timeformat_late_by_years, lateYears)
                                        }
                                    } else if (lateDays == 1L) {
                                        DeskCommonUtil.getInstance().getLocalisedString(context, R.string.DeskPortal_timeformat_late_by_day)
                                    } else {
                                        DeskCommonUtil.getInstance().getLocalisedString(context, R.string.DeskPortal_timeformat_late_by_days, lateDays)
                                    }
                                } else if (lateHours == 1L) {
                                    DeskCommonUtil.getInstance().getLocalisedString(context, R.string.DeskPortal_timeformat_late_by_hour)
                                } else {
                                    DeskCommonUtil.getInstance().getLocalisedString(context, R.string.DeskPortal_timeformat_late_by_hours, lateHours)
                                }
                            } else if (lateMinutes == 1L) {
                                DeskCommonUtil.getInstance().getLocalisedString(context, R.string.DeskPortal_timeformat_late_by_min)
                            } else {
                                DeskCommonUtil.getInstance().getLocalisedString(context, R.string.DeskPortal_timeformat_late_by_mins, lateMinutes)
                            }
                        } else {
                            ""
                        }
                    } else {
                        ""
                    }
                    val overdueView = item.setData(text)
                    val dueValue = viewData?.value
                    // Visibility uses the raw current time, not the zone-shifted time used for the
                    // text, and a closed ticket never shows the overdue view.
                    val isOverdue = !isClosed && dueValue != null &&
                            System.currentTimeMillis() - ticketUtil.parseDate(dueValue).time > 0L
                    overdueView.setHide(!isOverdue)
                }

                "ccFieldHolder" -> item.setHide(secondaryContacts.isEmpty())

                "zpvaluefield" -> {
                    if (viewData?.ticketField?.id == "secondaryContacts") {
                        // CC value views show chips from the shared contact binder.
                        item.setListDataBridge(ccChipListBinder)
                    } else if (viewData?.ticketField?.apiName == "dueDate") {
                        var dateValue = ""
                        if (!viewData?.value.isNullOrEmpty()) {
                            dateValue = deskCommonUtil.getFullDisplayDate(
                                context, deskCommonUtil.getDisplayTime(
                                    context, viewData?.value
                                )
                            )
                        }
                        item.setData(dateValue)
                    } else if (viewData?.ticketField?.type == "Boolean") {
                      // Boolean fields pass the parsed value as the third setData argument;
                      // toBoolean gives true only for "true", ignoring case.
                      item.setData(null, null, viewData.value?.toBoolean())
                    } else if (viewData?.ticketField?.type == "Multiselect") {
                        // Multiselect values are one string separated by ";", so "a;b" becomes two
                        // chips. The binder is created once per row and reused on later binds.
                        if (multiSelectValuesBridge[data.getUniqueId()] == null) {
                            val existingValues = viewData.value?.split(";")?.toList()
                            multiSelectValuesBridge[data.getUniqueId()] =
                                CcChipListBinder(context,data.getUniqueId(), existingValues?.let { ArrayList(it) }, null)
                        }
                        item.setListDataBridge(multiSelectValuesBridge[data.getUniqueId()])
                    }  else if (viewData?.ticketField?.type == "Picklist") {
                        // Picklist values are translated, with a separate lookup for nested
                        // picklists.
                        item.setData(
                            if (viewData.ticketField?.isNested() == true) {
                                tanslationUtil.getTranslatedNestedValue(viewData.ticketField?.apiName, viewData.value)
                            } else {
                                tanslationUtil.getTranslatedPicklistValue(viewData.ticketField?.apiName, viewData.value)
                            }
                        )
                    } else {
                        item.setData(viewData?.value)
                    }
                }
            }

        }
        return items
    }

    private fun fetchTicketAttachments(dispatcherGroup: ASAPDispatcherGroup) {
        // The group is entered before the request and left in each of the two callbacks, so notify
        // waits for this call either way. Only the second callback receives the list and turns it
        // into attachment rows for this ticket.
        dispatcherGroup.enter()
        ZDPortalTicketsAPI.getTicketAttachments(
            AttachmentsResultCallback(
                {
                    dispatcherGroup.leave()
                },
                { attachmentsList ->
                    ticketId?.let { id ->
                        this.attachList = getAttachmentUtil().getAttachmentsData(
                            attachmentsList,
                            id,
                            null,
                            6,
                            removeViewTag = "attachmentsHolder"
                        )
                    }
                    dispatcherGroup.leave()
                }
            ),
            ticketId,
            null
        )
    }



    /**
     * Returns the text for one field. Custom fields come from the ticket's customFields by api
     * name, then the layout field's default, then "-" or null depending on handleEmpty, and are
     * formatted by type. System fields are read from the stored ticketDetails. Rows use
     * handleEmpty true to show "-"; filterItems entries, which the layout rules read, use false.
     */
    private fun getPropertyValue(field: TicketField, ticket: Ticket?, handleEmpty: Boolean): String? {
        if (field.isCustomField) {
            var value: String? = ticket?.customFields?.get(field.apiName)
            if (TextUtils.isEmpty(value)) {
                // The default is looked up in ticketFieldsList by id rather than taken from the
                // passed field.
                value = if (ticketFieldsList[field.id]?.defaultValue == null) {
                    null
                } else {
                    ticketFieldsList[field.id]?.defaultValue.toString()
                }
            }
            if (TextUtils.isEmpty(value)) {
                value = if (handleEmpty) emptyValue else null
            }

            return when(field.type){
                "DateTime" -> {
                    // The "-" placeholder is never passed to date formatting.
                    if (!TextUtils.isEmpty(value) && value != emptyValue) {
                        deskCommonUtil.getFullDisplayDate(
                            context,
                            deskCommonUtil.getDisplayTime(context, value)
                        )
                    } else {
                        value
                    }
                }
                "Date" -> {
                    if (!TextUtils.isEmpty(value) && value != emptyValue) {
                       ticketUtil.getDisplayDate(value)
                    } else {
                        value
                    }
                }
                "Picklist" ->{
                  // "-None-" and blank picklist values count as empty.
                  if (value == "-None-" || (value != null && value.isBlank())) {
                      if(handleEmpty) {
                          emptyValue
                      }else{
                          null
                      }
                    } else {
                        value
                    }
                }
                else -> {
                    value
                }
            }
        } else {
            var value: String? = TicketBinderUtil.getInstance(context).getTicketPropValueFromTicketResponse(
                field.apiName,
                ticketDetails
            )
            if ("departmentId" == field.apiName) {
                // The department is shown by its customer-portal name from the local database,
                // looked up with the ticket argument's department id; when no row is found the
                // value becomes empty.
                value = apiRepository.database.departmentDao().getDeptNameInCustPortal(ticket?.departmentId)?.nameInCustomerPortal
            }
            return if(TextUtils.isEmpty(value)){
                if(handleEmpty){
                    emptyValue
                }else{
                    null
                }
            }else{
                value
            }
        }
    }

    override fun onResultData(requestKey: String, data: Bundle?) {
         super.onResultData(requestKey, data)

        // A status change from another screen updates the flags, the stored ticket, and the
        // status, due date and on-hold rows in place, without rebuilding the list.
        if(requestKey == "ticketStatusUpdate"){
            val ticketEditedStatus = data?.getString("ticketStatus")

            data?.getBoolean("isClosed")?.let { closed ->
                if(isOnHold && closed){
                    isOnHold = false
                    onHoldSinceData?.let { it1 -> getUiHandler()?.updateData(it1) }
                }
              // Net effect: isClosed takes the received value.
              if(isClosed && !closed){
                  isClosed = false
              }else if(!isClosed && closed){
                  isClosed = true
              }

                // Kept so a later ticketPropertiesReqKey reload keeps this status instead of the
                // one in its JSON.
                ticketCurrentStatus = ticketEditedStatus
                ticketDetails?.status = ticketEditedStatus
                statusViewData?.let {
                    val viewData = it.getData() as? FilterItemData
                    viewData?.value = ticketEditedStatus
                    getUiHandler()?.updateData(it)
                }
                dueDateData?.let { getUiHandler()?.updateData(it) }
            }

        }
        else if(requestKey == "ticketPropertiesReqKey"){
            // A new ticket clears the multiselect binders and the cached rows. refresh then makes
            // getZPlatformListData rebuild, reusing the fields, sections, rules and attachments
            // already loaded.
            data?.getString("ticketDetails")?.let {
                ticketDetails = getGson().fromJson(it,Ticket::class.java)?.apply {
                    status = ticketCurrentStatus ?: status
                }
                multiSelectValuesBridge.clear()
                getCurrentListData().clear()
                getUiHandler()?.refresh()
            }
        }
        else if(requestKey == "contactsData"){
            data?.getString("contactsData")?.let {
                // The list is refilled in place, so the chip binder gets the same list object
                // before its row is refreshed.
                secondaryContacts.clear()
                secondaryContacts.addAll(getGson().fromJson(it, object : TypeToken<ArrayList<ASAPContact>>() {}.type))
                ccChipListBinder.setContacts(secondaryContacts)
                secondaryContactFieldData?.let { viewData -> getUiHandler()?.updateData(viewData) }
            }
        }
        // Checked apart from the chain above. The result intent carries the document Uri chosen in
        // the writer that doPerform started. The selected attachment is marked downloading, then
        // reset on failure, or marked downloaded and passed with that Uri to copyAttachments.
        if (requestKey == "zpAttachmentDownload") {
            (data?.get("ZPlatformResultIntent") as Intent?)?.let { dataReceived ->
                getSelectedItem()?.getData()?.let { patternData ->
                    if (patternData is ZDPAttachmentListData) {
                        val attachmentData = patternData.getAttachmentData()
                        updateDownloadProgress(
                            ZDPAttachmentStatus.DOWNLOADING, attachmentData.getAttachment().getId()
                        )
                        attachmentData.let {
                            getAttachmentUtil().checkAndDownloadFile(
                                it,
                                onFailed = {
                                    updateDownloadProgress(
                                        ZDPAttachmentStatus.DOWNLOAD_NOT_STARTED,
                                        attachmentData.getAttachment().getId()
                                    )
                                },
                                onDownloaded = {
                                    updateDownloadProgress(
                                        ZDPAttachmentStatus.DOWNLOADED,
                                        attachmentData.getAttachment().getId()
                                    )
                                    dataReceived.getData()?.let { selUri ->
                                        getDeskFileHandler().copyAttachments(
                                            selUri,
                                            getDeskFileHandler().getAttachmentPath(
                                                attachmentData.getAttachment().getId(),
                                                attachmentData.getAttachment().getName()
                                            )
                                        )
                                    }
                                })
                        }
                    }
                }
            }
        }
    }

    private fun fetchLayoutRules(dispatcherGroup: ASAPDispatcherGroup, departmentId: String, layoutId: String) {
        dispatcherGroup.enter()
        // Rules are replaced only when the result is an ArrayList, otherwise the old list stays;
        // the group is left in every case.
        apiRepository.loadLayoutRules(departmentId, layoutId) { rules ->
            (rules as? ArrayList<LayoutRule>)?.let { layoutRulesList = it }
            dispatcherGroup.leave()
        }
    }

    private fun fetchTicketFields(dispatcherGroup: ASAPDispatcherGroup, departmentId: String, layoutId: String) {
        dispatcherGroup.enter()
        // The map is reset before the request, so a failed load leaves it empty and the next full
        // load fetches again; fields without an id are keyed and identified by their name.
        ticketFieldsList = LinkedHashMap()
        apiRepository.loadTicketFields(departmentId, layoutId,
            {
                (it as ArrayList<TicketField>).forEach { field ->
                    field.id = field.id ?: field.name
                    ticketFieldsList[field.id] = field
                }
                dispatcherGroup.leave()
            },
            {
                dispatcherGroup.leave()

            })

    }

    private fun fetchTicketForm(dispatcherGroup: ASAPDispatcherGroup, departmentId: String, layoutId: String) {
        dispatcherGroup.enter()
        apiRepository.loadTicketForm(departmentId, layoutId,
            {
               // Sections become null when the result is not an ArrayList, so the next full load
               // requests them again.
               this.ticketSectionsList = it as? ArrayList<TicketSection>
                dispatcherGroup.leave()
            },
            {
                dispatcherGroup.leave()
            })
    }

    private fun applyLayoutRules(
        currentPattern: String,
        currentPatternValueIndex: ArrayList<Int>?,
        layoutRuleAction: LayoutRuleAction?,
        filterItems: HashMap<String, FilterItemData>,
        allViewsMap: MutableMap<String, ZPlatformContentPatternData>,
        shudReverse: Boolean
    ) {
        // Applies one condition's actions to every row. With shudReverse true it acts only when
        // the condition is not matched, hiding the listed fields and sections; with false it acts
        // only when matched, showing them. Both the row's FilterItemData and the filterItems copy
        // change together. Mandatory flags are only ever set here, never cleared.
        if (layoutRuleAction == null) return

        val showFields = layoutRuleAction.getShowFields() ?: arrayListOf()
        val showSections = layoutRuleAction.getShowSections() ?: arrayListOf()
        val setMandatoryFields = layoutRuleAction.getSetMandatoryFields() ?: arrayListOf()

        val shudVisibleView =
            ticketUtil.isPatternMatched(currentPattern, currentPatternValueIndex)

        if(shudReverse){
            if(shudVisibleView){
                return
            }
        }else{
            if(!shudVisibleView){
                return
            }
        }

            for (key in allViewsMap.keys) {
                val viewPatternData = allViewsMap[key]
                val filterItemData = viewPatternData?.getData() as? FilterItemData
                filterItemData?.let {
                    // Fields are matched by the map key, which is the field's api name; sections
                    // are matched by each row's sectionName, so a listed section affects its
                    // header and all its field rows.
                    val fieldPos = showFields.indexOf(key)
                    val sectionPos = showSections.indexOf(it.sectionName)
                    val mandatoryFieldPos = setMandatoryFields.indexOf(key)
                    if (fieldPos != -1) {
                        it.isFieldHidden = !shudVisibleView
                        filterItems[key]?.isFieldHidden = !shudVisibleView
                    }
                    if (sectionPos != -1) {
                        it.isSectionHidden = !shudVisibleView
                        filterItems[key]?.isSectionHidden = !shudVisibleView
                    }
                    if (mandatoryFieldPos != -1) {
                        it.isMandatory = true
                        filterItems[key]?.isMandatory = true
                    }
                }
            }
    }

    private fun checkAndValidateForLayoutRules(
        layoutRuleList: ArrayList<LayoutRule>,
        filterItems: HashMap<String, FilterItemData>,
        allViewsMap: LinkedHashMap<String, ZPlatformContentPatternData>
    ): ArrayList<ZPlatformContentPatternData> {

        // Snapshot of the visible rows before this round, compared afterwards to decide whether
        // another round is needed.
        val currentVisibleViews =
            TicketBinderUtil.getInstance(context).getCurrentVisibleViewsIntheForm(allViewsMap)
        var shudRepeatLoop = false

        // One index list per field condition, in rule order and then condition order; both passes
        // below start from index 0 and walk the conditions in the same order, so each condition
        // reads its own entry.
        val indexOfValueToPattern =
            ValidationUtil(context).getIndexOfValueToPattern(layoutRuleList, filterItems)

        var index = 0
        // The hide pass runs first and the show pass second, so a field hidden by one unmet
        // condition and shown by a met one ends up visible.
        for (layoutRuleObj in layoutRuleList) {
            layoutRuleObj.getFieldConditions()?.let { fieldConditionsList ->
                for (fieldCondition in fieldConditionsList) {
                    val currentPattern = fieldCondition.getPattern()
                    val currentPatternValueIndex = indexOfValueToPattern[index]
                    applyLayoutRules(
                        currentPattern,
                        currentPatternValueIndex,
                        fieldCondition.getActions(),
                        filterItems,
                        allViewsMap,
                        true
                    )
                    index += 1
                }
            }
        }

        index = 0
        for (layoutRuleObj in layoutRuleList) {
            layoutRuleObj.getFieldConditions()?.let { fieldConditionsList ->
                for (fieldCondition in fieldConditionsList) {
                    val currentPattern = fieldCondition.getPattern()
                    val currentPatternValueIndex = indexOfValueToPattern[index]
                    applyLayoutRules(
                        currentPattern,
                        currentPatternValueIndex,
                        fieldCondition.getActions(),
                        filterItems,
                        allViewsMap,
                        false
                    )
                    index += 1
                }
            }
        }

        val newVisibleViews =
            TicketBinderUtil.getInstance(context)
                .getCurrentVisibleViewsIntheForm(allViewsMap)

        // A key present in only one of the two snapshots counts as a change.
        for (key in currentVisibleViews.keys){
            if (!newVisibleViews.containsKey(key)){
                shudRepeatLoop = true
                break
            }
        }
        for (key in newVisibleViews.keys){
            if (!currentVisibleViews.containsKey(key)){
                shudRepeatLoop = true
                break
            }
        }
        // Visibility changed, so the rules are applied again until the visible views settle
        if (shudRepeatLoop) {
            return checkAndValidateForLayoutRules(
                layoutRuleList,
                filterItems,
                allViewsMap,
            )
        } else {

            // Builds the output in map order, skipping hidden rows and dropping a section header
            // when no visible field row follows it before the next header. Example: header A,
            // hidden a1, header B, visible b1 gives [B, b1].
            val finalVisibleViews = java.util.ArrayList<ZPlatformContentPatternData>()
            var shudshowSection = false
            var lastSectionPatternData: ZPlatformContentPatternData? = null
            for ((key, value) in allViewsMap.entries) {
                val filterItemData = value.getData() as? FilterItemData
                if (filterItemData != null && filterItemData.isSection && lastSectionPatternData != value) {
                    if (!shudshowSection) {
                        finalVisibleViews.remove(lastSectionPatternData)
                    }
                    lastSectionPatternData = value
                    shudshowSection = false
                }
                if (filterItemData?.isFieldHidden == true || filterItemData?.isSectionHidden == true) {
                   continue
                }
                // Any visible non-section row, including rows before the first header, marks the
                // current section as having content.
                if( filterItemData?.isSection != true){
                    shudshowSection = true
                }
                finalVisibleViews.add(value)
            }
            return finalVisibleViews
        }

    }

    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        super.doPerform(actionKey, data)

        if(actionKey=="onAttachmentClick"){
            // Opens the attachment preview with the bundle from getBundle, which holds all
            // attachments and the tapped one's position.
            getNavHandler()?.startNavigation(ZPlatformNavigationData.invoke().add().setNavigationKey("asapAttachmentPreviewBaseScreen").passData(getBundle(actionKey)).build())
        }
        else if (actionKey == "zpAttachmentDownload") {
            getSelectedItem()?.getData()?.let { patternData ->
                if (patternData is ZDPAttachmentListData) {
                    patternData.getAttachmentData()?.getAttachment()?.let { attachment ->
                        getNavHandler()?.startNavigation(ZPlatformNavigationData.invoke().setRequestKey(actionKey)
                                .setNavigationKey("startDocumentWriter")
                                .setDocumentWriterData(
                                    attachment.getName(),
                                    deskCommonUtil.getAttachmentType(attachment.getName()) ?: "document/*"
                                ).build()
                        )
                    }
                }
            }
        }
    }

    override fun getBundle(actionKey: String): Bundle {
        val bundle =  super.getBundle(actionKey)
        if(actionKey=="onAttachmentClick"){
            // Preview data is every attachment row serialized, plus the position of the tapped one
            // when a row is selected.
            bundle.putString("attachmentPreviewData",getAttachmentUtil().parseAttachmentsFromPatternData(attachList))
                (getSelectedItem()?.getData() as? ZDPAttachmentListData)?.let {
                        attachmentListData ->
                    bundle.putInt("selectedAttachment", attachmentListData.getAttachmentData().getAttachPos())
                }
        }
        return bundle
    }

    override fun getZPlatformListData(
        onListSuccess: (ArrayList<ZPlatformContentPatternData>) -> Unit,
        onFailure: (Any?) -> Unit,
        searchText: String?,
        isLoadMore: Boolean
    ) {

        // A normal load reuses the cached rows; they are rebuilt only after the cache has been
        // cleared.
        if(!isLoadMore && getCurrentListData().isNotEmpty()){
            onListSuccess(getCurrentListData())
            return
        }

        // Without ticket details no request is made, and the failure callback gets a
        // ZDPortalException with code 106.
        ticketDetails?.run {

            // Each missing piece is fetched in parallel, and notify runs the build once every
            // entered request has left the group.
            val networkDispatcher = ASAPDispatcherGroup()

            if(ticketFieldsList.isEmpty()){
                fetchTicketFields(networkDispatcher, departmentId, layoutId)
            }

            if(ticketSectionsList.isNullOrEmpty()){
                fetchTicketForm(networkDispatcher, departmentId, layoutId)
            }

            if(layoutRulesList.isEmpty()){
                fetchLayoutRules(networkDispatcher, departmentId, layoutId)
            }

            if(attachList.isEmpty()){
                fetchTicketAttachments(networkDispatcher)
            }

            networkDispatcher.notify {
                val mainViewsMap = LinkedHashMap<String,ZPlatformContentPatternData>()
                val allViewsMap = LinkedHashMap<String,ZPlatformContentPatternData>()
                val filterItems = hashMapOf<String,FilterItemData>()
                // These system fields never get a property row of their own but are still added to
                // filterItems so layout rules can test them; assignee and CC get dedicated rows
                // later.
                val ignoreSystemAPINames = arrayListOf("contactId", "subject", "resolution",
                   "description", "secondaryContacts", "assigneeId")

                //ticket id row
                TicketField().apply {
                    this.apiName = ticketIdFieldId
                    this.name = ticketIdFieldId
                    this.displayLabel = deskCommonUtil.getString(context,R.string.DeskPortal_Label_TicketID)
                    // The ticket number row shows "#" followed by the number, for example "#1024".
                    this.defaultValue = "#"+ticketDetails?.ticketNumber
                }.also { field->
                    val filterItemObj = FilterItemData(field,field.defaultValue,field.apiName,false)
                    allViewsMap[field.apiName!!] = ZPlatformContentPatternData(field.apiName,filterItemObj,"fieldHolder")
                }

                //created row
                TicketField().apply {
                    this.apiName = "createdTime"
                    this.name = "createdTime"
                    this.displayLabel = deskCommonUtil.getString(context,R.string.DeskPortal_Tickets_Label_created_on)
                    // The created time is converted to display time and formatted as a full date.
                    this.defaultValue =  deskCommonUtil.getFullDisplayDate(context,deskCommonUtil.getDisplayTime(context,ticketDetails?.createdTime))
                }.also { field->
                    val field1 = FilterItemData(field,field.defaultValue,field.apiName,false)
                    allViewsMap[field.apiName!!] = ZPlatformContentPatternData(field.apiName,field1,"fieldHolder")
                }

                // Walks every layout field in map order; fields that are in no form section become
                // unsectioned rows right after the created row, unless they are ignored or hidden
                // by org overrides.
                ticketFieldsList.forEach { (_ , field) ->

                    var type = "fieldHolder"
                    val finalField = TicketFieldHelper.getInstance(context).getTranslatedField(field) ?: field
                    var isPartOfFormLayout = false

                    ticketSectionsList?.forEach {
                        it.getFields().forEach { formField ->
                            if (formField?.apiName == finalField.apiName) {
                                isPartOfFormLayout = true
                                return@forEach
                            }
                        }
                    }
                    if("secondaryContacts" == finalField.name){
                        secondaryContactField = finalField
                    }
                    if (!isPartOfFormLayout && !ignoreSystemAPINames.contains(finalField.apiName) && !OrgLabelOverrides.shouldHideField(context, finalField.apiName)) {
                        // filterItems gets the raw value, null when empty, while the row gets the
                        // "-" version; the due date uses its own holder so bindListItem can hide
                        // it.
                        filterItems[finalField.apiName] = FilterItemData(
                            finalField, getPropertyValue(finalField, ticketDetails, false), null, false
                        )
                        if(finalField.apiName == "dueDate"){
                            type = "dueDateHolder"
                        }
                        allViewsMap[finalField.apiName] = ZPlatformContentPatternData(
                            finalField.id, FilterItemData(finalField, getPropertyValue(finalField, ticketDetails, true), null, false), type
                        )
                    }
                    // Only ignored or override-hidden fields fall through here, getting a
                    // filterItems entry without a row.
                    if (!ignoreSystemAPINames.contains(finalField.apiName) && !OrgLabelOverrides.shouldHideField(context, finalField.apiName)) {
                        return@forEach
                    }
                    filterItems[finalField.apiName] = FilterItemData(
                        finalField, getPropertyValue(finalField, ticketDetails, false), null, false
                    )
                }

                    //onHold since row
                    TicketField().apply {
                        // The on-hold row is always built; bindListItem hides it unless isOnHold,
                        // and onHoldSinceData keeps it for refreshes.
                        this.apiName = "onHoldTime"
                        this.name = "onHoldTime"
                        this.displayLabel = deskCommonUtil.getString(context,R.string.DeskPortal_Tickets_Label_onhold_since)
                        this.defaultValue =  deskCommonUtil.getFullDisplayDate(context,deskCommonUtil.getDisplayTime(context,ticketDetails?.onholdTime))
                    }.also { field->
                        val field1 = FilterItemData(field,field.defaultValue,field.apiName,false)
                        allViewsMap[field.apiName!!] = ZPlatformContentPatternData("onHoldTime",field1,"fieldHolder")
                    }

                var assigneeField: TicketField? = null
                // Each section adds a header row keyed by its name, then its fields in form order,
                // each keyed by api name.
                ticketSectionsList?.forEach { section ->

                    allViewsMap[section.getSectionName()] = ZPlatformContentPatternData(section.getSectionName(),FilterItemData(TicketField(),null,section.getSectionName(),true), "sectionHolder")

                    val fieldList = section.getFields()
                    fieldList.forEach { formFields ->

                        val finalSFField = TicketFieldHelper.getInstance(context).getTranslatedField(formFields) ?: return@forEach
                        finalSFField.id ?: return@forEach

                        if(!OrgLabelOverrides.shouldHideField(context, finalSFField.apiName)) {

                            if (finalSFField.apiName == "assigneeId") {

                                // The assignee is held back and placed first in the list later.
                                assigneeField = finalSFField

                            } else if (!ignoreSystemAPINames.contains(finalSFField.apiName)) {

                                var viewPattern = "fieldHolder"

                                when (finalSFField.type) {
                                    "Boolean" -> {
                                        viewPattern = "booleanHolder"
                                    }

                                    "Multiselect" -> {
                                        // A multiselect with a value shows chips; an empty one
                                        // stays a plain row showing "-".
                                        if (emptyValue != getPropertyValue(finalSFField, ticketDetails, true)) {
                                            viewPattern = "multiPickListHolder"
                                        }
                                    }

                                }

                                if ("assigneeId" == finalSFField.apiName) {
                                    viewPattern = "assignToHolder"
                                }

                                filterItems[finalSFField.apiName] = FilterItemData(
                                    finalSFField, getPropertyValue(finalSFField, ticketDetails, false), section.getSectionName(), false)
                                allViewsMap[finalSFField.apiName] = ZPlatformContentPatternData(
                                    finalSFField.id,
                                    FilterItemData(
                                        finalSFField,
                                        getPropertyValue(finalSFField, ticketDetails, true),
                                        section.getSectionName(),
                                        false
                                    ),
                                    viewPattern
                                )
                            }
                        }

                        // As in the unsectioned loop, only ignored or override-hidden fields reach
                        // this filterItems-only entry, which has no section name.
                        if(!ignoreSystemAPINames.contains(finalSFField.apiName) && !OrgLabelOverrides.shouldHideField(context,finalSFField.apiName)){
                            return@forEach
                        }
                        filterItems[finalSFField.apiName] = FilterItemData(
                            finalSFField, getPropertyValue(finalSFField,ticketDetails,false),null,false
                        )

                    }
                }

                // The assignee row exists only when the layout has the field and the ticket has an
                // assignee; putting it in mainViewsMap before allViewsMap makes it the first row.
                assigneeField?.let { field ->
                    ticketDetails?.assignee?.let {
                        filterItems[field.apiName] = FilterItemData(
                            field, getPropertyValue(field,ticketDetails,false),null,false
                        )
                        mainViewsMap[field.apiName] = ZPlatformContentPatternData(
                            field.id,
                            FilterItemData(
                                field,
                                getPropertyValue(field, ticketDetails, true),
                                null,
                                false
                            ),
                            "assignToHolder"
                        )
                    }
                }

                mainViewsMap.putAll(allViewsMap)

                // The CC row is appended last before the rules run; its api name is replaced with
                // the field name, and it is keyed "secondaryContacts" in both maps.
                secondaryContactField?.let { field->
                    TicketBinderUtil.getInstance(context).updateTooltipForCC(field)
                    field.apiName = field.name

                    val viewDataHandleEmpty = getPropertyValue(field, ticketDetails, true)
                    val viewDataHandleNonEmpty = getPropertyValue(field, ticketDetails, false)
                    filterItems["secondaryContacts"] = FilterItemData(
                        field, viewDataHandleNonEmpty, null, false
                    )
                    secondaryContactFieldData = ZPlatformContentPatternData(field.id,FilterItemData(field,viewDataHandleEmpty,null,false),"ccFieldHolder")
                    mainViewsMap["secondaryContacts"] = secondaryContactFieldData!!
                }

                // Rules run on the combined rows, and the result is the visible list in order.
                val sectionList = checkAndValidateForLayoutRules(layoutRulesList, filterItems, mainViewsMap)

                // Attachments get their own section header and are added after the rules, so no
                // rule hides them.
                if(attachList.isNotEmpty()) {
                    sectionList.add(ZPlatformContentPatternData(
                        ZDPCommonConstants.ATTACHMENTS_ID,FilterItemData(TicketField(),null, deskCommonUtil.getString(context,R.string.DeskPortal_Label_attachments),true), "sectionHolder"))
                    sectionList.addAll(attachList)
                }

                // Row references come from allViewsMap, which holds the same objects as
                // mainViewsMap, so onResultData can refresh them in place.
                dueDateData = allViewsMap["dueDate"]
                statusViewData = allViewsMap["status"]
                onHoldSinceData = allViewsMap["onHoldTime"]

                // The result is cached in the base binder's list for the reuse check at the top of
                // this method.
                getCurrentListData().clear()
                getCurrentListData().addAll(sectionList)
                onListSuccess(sectionList)
            }

        } ?: kotlin.run {
            setServerErrorHeaderRes(R.string.DeskPortal_Errormsg_tickets_fetch_failure)
            invokeOnFail(onFailure, ZDPortalException(106, "Server exception"))
        }

    }

    /**
     * Finds the attachment row whose unique id equals the attachment id, then updates its status
     * and view; nothing happens if no row matches.
     */
    private fun updateDownloadProgress(status: ZDPAttachmentStatus, uniqueId: String) {
        attachList.find { it.getUniqueId() == uniqueId }?.let {
            (it.getData() as ZDPAttachmentListData).setAttachmentStatus(status)
            getUiHandler()?.updateData(it)
        }
    }

}

// The accessor forms this binder calls on its base binder and the attachment rows' data.
private fun ZDPortalListBinder.getCurrentListData() = currentListData
private fun ZDPortalListBinder.getSelectedItem() = selectedItem
private fun ZDPortalListBinder.getDeskFileHandler() = deskFileHandler
/**
 * Row unique id, used as the key for multiselect chip binders and for attachment status lookups.
 */
private fun PatternData.getUniqueId() = uniqueId
private fun ZDPAttachmentListData.getAttachmentData() = attachmentData
private fun ZDPAttachmentListData.setAttachmentStatus(status: ZDPAttachmentStatus) { attachmentStatus = status }
private fun ZDPortalAttachmentData.getAttachPos() = attachPos
private fun ZPlatformViewData.setImageData(drawable: Drawable?, url: String?) = setImageData(placeHolderIcon = drawable, photoURL = url)
