/*
 * Binds ticket data to platform view items and builds the arguments passed between ticket screens.
 * One cached instance holds a context, the common and ticket utilities, the tickets database and a
 * Gson serializer. The render methods switch on each view item's key and set its data, image or
 * hidden flag from a ticket field or ticket entity. They read department names from the database
 * and channel visibility from the ticket configuration. Other helpers map a form key to a ticket
 * response value, pack reply or comment arguments into a Bundle as JSON, drop empty strings and
 * set the CC tooltip on a field.
 */
package com.zoho.desk.asap.asap_tickets.utils

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.google.gson.Gson
import com.zoho.desk.asap.api.response.ASAPContact
import com.zoho.desk.asap.api.response.Ticket
import com.zoho.desk.asap.api.response.TicketField
import com.zoho.desk.asap.asap_tickets.R
import com.zoho.desk.asap.asap_tickets.entities.ConversationItem
import com.zoho.desk.asap.asap_tickets.entities.TicketCommentEntity
import com.zoho.desk.asap.asap_tickets.entities.TicketEntity
import com.zoho.desk.asap.asap_tickets.entities.TicketThreadEntity
import com.zoho.desk.asap.asap_tickets.localdata.DeskTicketsDatabase
import com.zoho.desk.asap.common.utils.DeskCommonUtil
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData

class TicketBinderUtil(private val context: Context){

    private val deskCommonUtil: DeskCommonUtil = DeskCommonUtil.getInstance()
    private val ticketUtil: TicketUtil = TicketUtil.getInstance()
    private val ticketsDB = DeskTicketsDatabase.getInstance(context)
    private var gson = Gson()

    companion object {
        private var instance: TicketBinderUtil? = null

        fun getInstance(context: Context): TicketBinderUtil {
            // The first call builds and stores the instance with its context. Every later call
            // returns that stored instance, and the context passed to it is ignored.
            return instance ?: TicketBinderUtil(context).also { instance = it }
        }
    }

    // Keeps only the fields that are neither hidden nor removed from the form.
    fun getCurrentVisibleViewsIntheForm(patternDataMap: LinkedHashMap<String, ZPlatformContentPatternData>) : HashMap<String, ZPlatformContentPatternData> {
        val currentVisibleViews = hashMapOf<String, ZPlatformContentPatternData>()
        for (key in patternDataMap.keys) {
            // Entries whose data is not FilterItemData are skipped. The result is a plain HashMap,
            // so the form order of the LinkedHashMap is not kept.
            val data: FilterItemData? = patternDataMap[key]?.data as? FilterItemData
            if(data != null) {
                if(!data.isHidden && !data.isRemoved) {
                    patternDataMap[key]?.let { currentVisibleViews.put(key, it) }
                }
            }
        }
        return currentVisibleViews
    }

    /**
     * Item keys not listed below are left untouched. When filterItemData is null, field is null,
     * so both tooltip items and both PHI items end up hidden.
     */
    fun renderTicketField(item: ZPlatformViewData, filterItemData: FilterItemData?) {
        var field =  filterItemData?.ticketField

        when(item.key) {
            "zpStaticToolTip" -> {
                // A tooltip of type "icon" hides this placeholder item and is shown instead
                // through the zpinfoIcon branch.
                item.setHide(field?.toolTip == null || field?.toolTipType != "placeHolder")
                item.setData(field?.toolTip)
            }
            "zplabel" -> {
                // The helper is created on demand and stored in TicketFieldHelper.instance for
                // reuse. A null resolved field keeps the original field, so the label falls back
                // to its displayLabel.
                var fieldHelper = TicketFieldHelper.instance
                if (fieldHelper == null) {
                    fieldHelper = TicketFieldHelper(context)
                    TicketFieldHelper.instance = fieldHelper
                }
                val resolvedField = fieldHelper.resolveField(field)
                if(resolvedField != null) {
                    field = resolvedField
                }
                item.setData(field?.displayLabel)
            }
            "zpePHIlabel" -> {
                // A null or false isPHI hides both the label and the icon.
                item.setHide(!(field?.isPHI ?: false))
                item.setData(deskCommonUtil.getString(context,R.string.DeskPortal_Ticket_Label_ephi))
            }
            "zpePHIIcon" -> {
                item.setHide(!(field?.isPHI ?: false))
                item.setImageData(null,deskCommonUtil.getDrawable(context,R.drawable.zdp_ic_field_ephi))
            }
            "zpinfoIcon" -> {
                item.setHide(field?.toolTip == null || field?.toolTipType != "icon")
                item.setData(null,field?.toolTip)
                item.setImageData(null,deskCommonUtil.getDrawable(context,R.drawable.zdp_ic_field_info))
            }
        }
    }

    /**
     * isCreated chooses between a full date and an elapsed-time string for zptime. mGroupKey is
     * read only by zpTicketStatusHolder.
     */
    fun renderTicketMeta(ticket: TicketEntity?, item: ZPlatformViewData, isCreated: Boolean = false, mGroupKey: String? = null) {

        when(item.key) {
            "zpsubject" -> { item.setData(ticket?.subject) }
            "zpticketnumber" -> { item.setData("#${ticket?.ticketNumber}") }
            "zpticketstatus" -> { item.setData(deskCommonUtil.getString(context,R.string.DeskPortal_Tickets_Label_overdue)) }
            "zpdepartmentname" -> {
                val department = ticketsDB.departmentDao().getDeptNameInCustPortal(ticket?.departmentId)
                item.setData(department?.nameInCustomerPortal)
                // The department name is hidden when the lookup finds nothing or the name is
                // empty.
                item.setHide(TextUtils.isEmpty(department?.nameInCustomerPortal))
            }
            "zptime" -> {
                val displayTime = deskCommonUtil.getDisplayTime(context, ticket?.createdTime)
                val formattedTime = if(isCreated) {
                    deskCommonUtil.getFullDisplayDate(context, displayTime)
                }
                else {
                    deskCommonUtil.calculateTimeElapsed(context, displayTime)
                }
                item.setData(formattedTime)
            }
            "zprepliescount" -> {
                // threadCount is a String that is used both as the displayed count and, converted
                // to Int, to pick the singular or plural label. For example, "3" selects the
                // plural label with 3. A null count passes an empty string and 0.
                item.setData(deskCommonUtil.getString(context, R.string.DeskPortal_Ticket_Label_Reply, R.string.DeskPortal_Ticket_Label_Replies, ticket?.threadCount ?: "", ticket?.threadCount?.toInt() ?: 0))
                // Only the exact string "0" hides the count and its separator.
                if(ticket?.threadCount == "0") {
                    item.setHide(true)
                }
            }
            "zprepliescountseparator" -> {
                if(ticket?.threadCount == "0") {
                    item.setHide(true)
                }
            }
            "zpticketnumberseparator" -> {
                val ticketConfig = TicketUtil.getInstance().configuration
                // The separator and the channel icon are hidden only when a configuration exists
                // and disallows channels. Without a configuration they stay visible.
                val hide = if(ticketConfig != null) {
                    !ticketConfig.isTicketChannelAllowed
                }
                else {
                    false
                }
                item.setHide(hide)
            }
            "zpchannelicon" -> {
                val imageData = item.setImageData(null, deskCommonUtil.getDrawable(context, ticketUtil.getChannelIcon(ticket?.channel)))
                val ticketConfig = TicketUtil.getInstance().configuration
                val hide = if(ticketConfig != null) {
                    !ticketConfig.isTicketChannelAllowed
                }
                else {
                    false
                }
                imageData.setHide(hide)
            }
            "zpticketowner" -> { item.setData(ticket?.creatorName) }
            "zpUserImage" -> {
                val imageData = item.setImageData(
                    null,
                    deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_agent_default),
                    ticket?.assigneePhotoURL
                )
                // The default agent drawable is supplied alongside the URL. The image is hidden
                // when the URL is null or empty.
                imageData.setHide(ticket?.assigneePhotoURL.isNullOrEmpty())
            }
            "zpTicketStatusHolder" -> {
                // Shown only for tickets outside the closed group whose due date has passed.
                val hide = if (mGroupKey.equals("Closed", true)) {
                    true
                }
                else{
                    if(ticket?.dueDate != null) {
                        // This is hidden while the due time is now or later. For example, a due
                        // date one hour ahead gives a negative difference, so the item is hidden.
                        // A due date one hour past gives a positive difference, so the item is
                        // shown.
                        System.currentTimeMillis() - TicketUtil.getInstance().parseDate(ticket!!.dueDate!!).time <= 0
                    }
                    else{
                        true
                    }
                }
                item.setHide(hide)
            }

        }
    }

    /**
     * Maps a form field key to the value shown for it. Lookup keys return a name rather than an
     * id, such as accountId giving the account name. An unknown key or a null ticket gives null.
     */
    fun getTicketPropValueFromTicketResponse(key: String?, ticket: Ticket?) : String? {

        return when(key) {
            "subject" -> ticket?.subject
            "accountId" ->  ticket?.account?.accountName
            "description" -> ticket?.description
            "language" ->  ticket?.language
            "layoutId" ->  ticket?.layoutDetails?.layoutName
            "priority" ->  ticket?.priority
            "productId" ->  ticket?.product?.productName
            "departmentId" ->  ticket?.departmentId
            "status" ->  ticket?.status
            "category" ->  ticket?.category
            "email" ->  ticket?.email
            "phone" ->  ticket?.phone
            "classification" ->  ticket?.classification
            "channel" ->  ticket?.channel
            "assigneeId" ->  ticket?.assignee?.name
            "subCategory" ->  ticket?.subCategory
            "dueDate" ->  ticket?.dueDate
            else -> null
        }
    }

    fun passDataToTicketReply(
        action: String,
        ticketId: String,
        conversation: ConversationItem?,
        comment: TicketCommentEntity?,
        isCCEnabled: Boolean,
        ccContacts: List<ASAPContact>? = null,
        ticketChannel: String?
    ) : Bundle{
        // An action outside the four listed returns an empty Bundle.
        val bundle = Bundle()
        when(action){
            "zpComment", "commentEdit" -> {
                // A null comment leaves out the "conversation" key. convType 1 marks a comment,
                // and eventType 1 marks an edit.
                comment?.let { bundle.putString("conversation", gson.toJson(it)) }
                bundle.putString("reqKey",action)
                bundle.putString("ticketId",ticketId)
                bundle.putInt("convType",1)
                bundle.putInt("eventType",if(action == "commentEdit") 1 else 0 )

            }
            "zpReply", "editDraft" -> {

                if(conversation != null){
                    bundle.putString("conversation", gson.toJson(conversation))
                }
                else {
                    // A reply with no conversation sends a placeholder thread whose id is
                    // "firstThread". This means "conversation" is always present for replies.
                    val firstThreadEntity = TicketThreadEntity()
                    firstThreadEntity.id = "firstThread"
                    bundle.putString("conversation", gson.toJson(firstThreadEntity))
                }

                // contactsData is added only for a non-null, non-empty CC list.
                if(!ccContacts.isNullOrEmpty()){
                    bundle.putString("contactsData", gson.toJson(ccContacts))
                }

                bundle.putString("reqKey",action)
                bundle.putString("ticketId",ticketId)
                bundle.putInt("convType",0)
                bundle.putInt("eventType",if(action == "editDraft") 1 else 0)
                bundle.putBoolean("isCCEnabled", isCCEnabled)
                bundle.putString("ticketChannel", ticketChannel)
            }
        }
        return bundle
    }

    /**
     * The original order is kept. Only zero-length strings are dropped, so whitespace-only entries
     * stay; for example, ["a", "", " "] becomes ["a", " "].
     */
    fun removeEmptyStrings(list: List<String>): ArrayList<String> {
        val nonEmptyList = ArrayList<String>()
        for (string in list) {
            if (string.isNotEmpty()) {
                nonEmptyList.add(string)
            }
        }
        return nonEmptyList
    }

    fun updateTooltipForCC(field: TicketField) {
        // The passed field is changed in place. Setting the type to "icon" makes renderTicketField
        // show this text through zpinfoIcon and hide the placeholder tooltip.
        field.toolTip = deskCommonUtil.getString(context,R.string.DeskPortal_Tickets_Toast_cc_tooltip)
        field.toolTipType = "icon"
    }
}
