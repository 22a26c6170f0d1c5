/*
 * Reads the department, layout and flags from the bundle in initialize. An edit bundle swaps in
 * the ticket's own ids and prefills values. getZPlatformEditListData starts the form load and the
 * field load together under a dispatcher group, and publishes rows only when both have left it.
 * Typing stores values under each field's apiName. sendAction checks mandatory fields, builds the
 * request map and hands the description to DescriptionSubmitListener. triggerSendAPI then picks
 * update, signed-in create or guest create, and setResultToBinders or navigateToTicketDetails
 * finish the flow.
 */
package com.zoho.desk.asap.asap_tickets.databinders

import android.content.Context
import android.os.Bundle
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.ZDPortalTicketsAPI
import com.zoho.desk.asap.api.response.Ticket
import com.zoho.desk.asap.api.response.TicketField
import com.zoho.desk.asap.api.response.TicketSection
import com.zoho.desk.asap.asap_tickets.R
import com.zoho.desk.asap.asap_tickets.repositorys.CreateGuestTicketResultCallback
import com.zoho.desk.asap.asap_tickets.repositorys.CreateTicketResultCallback
import com.zoho.desk.asap.asap_tickets.utils.TicketUtil
import com.zoho.desk.asap.common.databinders.ZDPortalEditListBinder
import com.zoho.desk.asap.common.utils.ASAPDispatcherGroup
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnEditListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

/**
 * The submit-ticket form (ticketPropertyEditorScreen): one row per field of the chosen layout, its mandatory
 * fields checked before the ticket is sent; with "ticketDetails" in the bundle it edits that ticket instead.
 */
class AddEditTicketBinder(c: Context) : ZDPortalEditListBinder(c) {

    @JvmField val ticketUtil = TicketUtil.getInstance()
    val apiRepository = ticketUtil.getAPIRepoInstance(context)
    @JvmField var isTicketEdit = false
    var ccField: TicketField? = null

    private var departmentId: String? = null
    private var layoutId: String? = null
    private var editTicketId: String? = null
    /**
     * Only forwarded to the ticket details screen by navigateToTicketDetails; the form itself
     * never reads these two flags.
     */
    private var isDeptFinished = false
    private var isLayoutFinished = false
    /**
     * The loaded form's fields in section order, without departmentId and, for signed-in users,
     * without email. It is cleared at the start of each form load, so a reload doesn't duplicate
     * rows.
     */
    private val fields = ArrayList<TicketField>()
    /**
     * Entered or prefilled values keyed by apiName. It can hold keys that aren't form fields,
     * taken from the edit prefill, and sendAction leaves those out.
     */
    private val values = HashMap<String, Any?>()

    override fun initialize(
        bundle: Bundle?, onSuccess: () -> Unit,
        onFail: (Any?) -> Unit, editListUIHandler: ZPlatformOnEditListUIHandler?,
        navigationHandler: ZPlatformOnNavigationHandler?
    ) {
        super.initialize(bundle, onSuccess, onFail, editListUIHandler, navigationHandler)
        departmentId = bundle?.getString("departmentId")
        layoutId = bundle?.getString("layoutId")
        isDeptFinished = bundle?.getBoolean("isDeptFinished", false) ?: false
        isLayoutFinished = bundle?.getBoolean("isLayoutFinished", false) ?: false
        // The ticket's departmentId and layoutId replace the bundle's, so the form loaded is the
        // ticket's own layout. The same JSON is parsed again as a map, so any field whose apiName
        // matches a top-level key starts with the ticket's value.
        bundle?.getString("ticketDetails")?.let {
            val ticket = gson.fromJson(it, Ticket::class.java)
            isTicketEdit = true
            editTicketId = ticket.id
            departmentId = ticket.departmentId
            layoutId = ticket.layoutId
            values.putAll(gson.fromJson(it, HashMap::class.java) as HashMap<String, Any?>)
        }
        // Without a layoutName the generic add-ticket title is used, in edit mode too.
        setScreenTitle(bundle?.getString("layoutName") ?: deskCommonUtil.getString(context, R.string.DeskPortal_Dashboard_addticket_homeTitle))
        onSuccess()
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
    }

    override fun getZPlatformEditListData(onSuccess: (Any?) -> Unit, onFail: (Any?) -> Unit) {
        // The group counts enter and leave pairs, and notify runs once both loads have left. The
        // form load leaves in its success lambda, and the group is handed to CcFieldFinder for the
        // field load.
        val group = ASAPDispatcherGroup()
        // A failure that isn't a ZDPortalException reaches invokeOnFail as null through the safe
        // cast.
        val onFailure: (Any?) -> Unit = { zdpCommonUtil.invokeOnFail(onFail, it as? ZDPortalException, false) }
        group.enter()
        apiRepository.loadTicketForm(departmentId, layoutId, { sections: Any? ->
            fields.clear()
            (sections as ArrayList<TicketSection>).forEach { section ->
                // The department is the one chosen before the form; a signed-in user's email is the account's own.
                fields.addAll(section.fields.filter {
                    it.apiName != "departmentId" && !(it.apiName == "email" && prefUtil.isUserSignedIn)
                })
            }
            group.leave()
        }, onFailure)
        group.enter()
        apiRepository.loadTicketFields(departmentId, layoutId, CcFieldFinder(group, this), onFailure)
        group.notify {
            // Each row's uniqueId is the field's apiName. This is why onTextChange's recordId,
            // bindListItem and sendAction all meet on the same key in values.
            onSuccess(ArrayList(fields.map { ZPlatformContentPatternData(it.apiName, it, it.type) }))
            // After a load that follows a shown error, the flag is reset and the top bar is
            // re-rendered.
            if (isErrorShowing) {
                isErrorShowing = false
                uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
            }
        }
    }

    override fun bindListItem(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        val field = data.data as TicketField
        items.forEach {
            when (it.key) {
                "warningHolder" -> errorViewHolderMap[data.uniqueId] = it
                "zpwarning" -> errorViewMap[data.uniqueId] = it
                "zplabel" -> it.setData(field.displayLabel)
                "zpmandatorylabel" -> {
                    // Optional fields hide the mandatory marker; the label text is set either way.
                    it.hide = !field.isMandatory
                    it.setData(deskCommonUtil.getString(context, R.string.DeskPortal_Label_madatory))
                }
                "zpeditfield" -> it.setData(data = values[field.apiName]?.toString(), placeHolderData = field.displayLabel)
            }
        }
        return items
    }

    override fun onTextChange(recordId: String, fieldName: String, text: String?) {
        super.onTextChange(recordId, fieldName, text)
        // recordId is the row's uniqueId, which is the field's apiName. Non-blank text clears that
        // row's error. Blanking a mandatory field raises nothing until the next
        // isAllDataAvailable.
        values[recordId] = text
        if (!text.isNullOrBlank()) enableDisableError(recordId, null, true)
    }

    /** Each mandatory field left blank shows its error; the ticket is sent only when none is. */
    fun isAllDataAvailable(): Boolean {
        var valid = true
        // Missing, null and whitespace-only values all count as blank, so " " in a mandatory field
        // fails. Every failing field is flagged, not only the first.
        fields.filter { it.isMandatory && values[it.apiName]?.toString().isNullOrBlank() }.forEach {
            enableDisableError(it.apiName, deskCommonUtil.getString(context, R.string.DeskPortal_Errormsg_field_mandatory), false)
            valid = false
        }
        return valid
    }

    override fun sendAction() {
        super.sendAction()
        // Validation runs before the loader, so a failed check leaves the form usable with its
        // errors shown.
        if (!isAllDataAvailable()) return
        isdataloading = true
        showLoader()
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
        val map = HashMap<String, Any?>()
        // Only the current form's fields are copied, and null values are skipped here.
        fields.forEach { field -> values[field.apiName]?.let { map[field.apiName] = it } }
        // A new ticket also gets departmentId and layoutId; an edit sends only field values.
        if (!isTicketEdit) {
            map["departmentId"] = departmentId
            map["layoutId"] = layoutId
        }
        // An absent description is passed as an empty string.
        DescriptionSubmitListener(map, this, AddTicketSuccessHandler(this) as (Any?) -> Unit,
            AddTicketErrorHandler(this) as (Any?) -> Unit).invoke(map["description"]?.toString() ?: "")
    }

    fun triggerSendAPI(map: HashMap<String, Any?>, onSuccess: (Any?) -> Unit, onFail: (Any?) -> Unit) {
        val data = HashMap<String, Any>()
        // Nulls are dropped again because the APIs take HashMap<String, Any>. For example, a
        // departmentId that was never set is left out rather than sent as null.
        map.forEach { (key, value) -> if (value != null) data[key] = value }
        when {
            isTicketEdit -> apiRepository.updateTicket(editTicketId, data, onSuccess, onFail)
            prefUtil.isUserSignedIn -> ZDPortalTicketsAPI.createTicket(CreateTicketResultCallback(onSuccess, onFail), data, null)
            else -> ZDPortalTicketsAPI.createGuestTicket(CreateGuestTicketResultCallback(onSuccess, onFail), data, null)
        }
    }

    /** Tells the ticket lists to refresh; a guest stays on an emptied form to submit another. */
    fun setResultToBinders(stayOnForm: Boolean) {
        // The refresh result is posted whether or not the form stays open.
        navHandler?.setParentResult("ticketsWidgetRefresh", Bundle().apply { putBoolean("needRefresh", true) })
        if (stayOnForm) {
            hideLoader()
            isdataloading = false
            uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
            // values is cleared before refresh, so the rebound rows read empty while the field
            // list is kept.
            values.clear()
            uiHandler?.refresh()
        }
    }

    fun navigateToTicketDetails(ticket: Ticket?) {
        val bundle = Bundle()
        bundle.putString("ticketId", ticket?.id)
        bundle.putString("ticketNumber", ticket?.ticketNumber)
        bundle.putBoolean("isPreview", true)
        bundle.putBoolean("isDeptFinished", isDeptFinished)
        bundle.putBoolean("isLayoutFinished", isLayoutFinished)
        // Finishing the current screen removes the submitted form, so back from the details screen
        // doesn't return to it.
        navHandler?.startNavigation(ZPlatformNavigationData.invoke()
            .add()
            .finishCurrentScreen()
            .setNavigationKey("ticketDetailScreen") //No I18N
            .passData(bundle)
            .build())
    }

    override fun retryAction() {
        uiHandler?.refresh()
    }
}
