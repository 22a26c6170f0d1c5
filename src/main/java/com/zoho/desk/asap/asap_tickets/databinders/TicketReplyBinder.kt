/*
 * Drives the form for replying to or editing a ticket conversation, either a thread
 * (conversationType 0) or a comment. initialize reads the ticket id and conversation JSON from the
 * bundle. getZPlatformEditListData then builds the rows: an optional CC chip field, then a
 * textarea, sometimes after fetching thread details to prefill the text. On send, sendAction may
 * first update the ticket's secondary contacts and then calls the base checkForContentTagRemoval,
 * while triggerSendAPI deletes queued attachments, builds the payload and adds or updates the
 * thread or comment. The methods share typedContent, uploadedAttachment, isSaveAsDraft and
 * chipListBinder's contact list.
 */
package com.zoho.desk.asap.asap_tickets.databinders

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.zoho.desk.asap.api.ZDPortalCallback
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.ZDPortalTicketsAPI
import com.zoho.desk.asap.api.response.ASAPContact
import com.zoho.desk.asap.api.response.Ticket
import com.zoho.desk.asap.asap_tickets.R
import com.zoho.desk.asap.asap_tickets.entities.TicketCommentEntity
import com.zoho.desk.asap.asap_tickets.entities.TicketThreadEntity
import com.zoho.desk.asap.asap_tickets.repositorys.AddTicketCommentCallback
import com.zoho.desk.asap.asap_tickets.repositorys.ThreadDetailsSaveCallback
import com.zoho.desk.asap.asap_tickets.repositorys.TicketsAPIRepo
import com.zoho.desk.asap.asap_tickets.utils.TicketUtil
import com.zoho.desk.asap.common.databinders.ZDPortalEditListBinder
import com.zoho.desk.asap.common.databinders.ZDPortalReplyBaseBinder
import com.zoho.desk.asap.common.utils.ZDPActionField
import com.zoho.desk.asap.common.utils.ZDPCommonUtil
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnEditListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import java.io.File

class TicketReplyBinder(c: Context) : ZDPortalReplyBaseBinder(c) {

    /**
     * Kept as a property because the initializers below use it. Property initializers run in
     * declaration order, so it must stay above apiRepository and chipListBinder.
     */
    var c: Context = c
    private var mTicketId: String? = null
    private var mCommentId: String? = null
    private var mThreadId: String? = null
    private var ticketChannel: String? = null
    private val apiRepository: TicketsAPIRepo = TicketUtil.getInstance().getAPIRepoInstance(this.c)
    private var threadResponse: TicketThreadEntity? = null
    /**
     * The same list instance is handed to chipListBinder, so clearing and refilling it in
     * initialize changes what the CC field shows. currentContactIds gets the ids of those parsed
     * contacts.
     */
    private val currentContacts = ArrayList<ASAPContact>()
    private val currentContactIds = ArrayList<String?>()
    private var isCCEnabled = false
    private var isDraft = false

    /**
     * The callback's Boolean is inverted before it reaches enableDisableError. A false result
     * shows the invalid-email error on the CC field, and a true result clears it.
     */
    private val chipListBinder = CcContactListBinder(this.c, currentContacts, true,
        {
            enableDisableError(getCcId(), getDeskCommonUtil().getString(context, R.string.DeskPortal_Errormsg_invalid_email), !it)
        })

    /**
     * Contacts JSON is added only when the CC list was edited and this is not a draft save, which
     * matches when sendAction pushes the contacts to the server.
     */
    override fun getResultBundle(convData: Any): Bundle {
        val resultBundle = super.getResultBundle(convData)
        if(chipListBinder.contactsChanged && !isSaveAsDraft) {
            resultBundle.putString("contactsData", getGson().toJson(chipListBinder.contacts))
        }
        return resultBundle
    }

    /**
     * Nothing is sent if the base send left a validation error. When contacts changed on a
     * non-draft send, the ticket's secondaryContacts (ids only) are updated first. Both the
     * success and the failure callback continue to checkForContentTagRemoval, so a failed CC
     * update does not block the reply.
     */
    override fun sendAction() {
        super.sendAction()
        if(isErrorEnabled().not()) {
            showLoader()
            if (chipListBinder.contactsChanged && !isSaveAsDraft) {
                val data = HashMap<String, Any>()
                data["secondaryContacts"] = chipListBinder.contacts.map { it.id }
                val successCallback: ((Ticket) -> Unit) = {
                    checkForContentTagRemoval()
                }
                val failCallback: ((ZDPortalException?) -> Unit) = {
                    checkForContentTagRemoval()
                }
                apiRepository.updateTicket(mTicketId, data, successCallback, failCallback)
            } else {
                checkForContentTagRemoval()
            }
        }
    }
    override fun triggerSendAPI() {
        // Message priority: a network error message if ZDPCommonUtil returns one. Otherwise, for a
        // draft save, the update-failed or add-failed text depending on isDraft. Otherwise the
        // base failed message. The flags are then reset so the next tap is a normal send.
        val failCallback: ((ZDPortalException) -> Unit) = { exception ->
            val msg = ZDPCommonUtil.getInstance(context).checkForNetworkErrorMessage(exception)
                ?: if (isSaveAsDraft) {
                    getDeskCommonUtil().getString(context,
                        if (isDraft) {
                            R.string.DeskPortal_Toastmsg_draft_updated_failed
                        }else{
                            R.string.DeskPortal_Toastmsg_draft_added_failed
                        }
                    )
                } else {
                    getFailedToastMsg()
                }
            getUiHandler()?.showToast(msg)
            isdataloading = false
            setSaveAsDraft(false)
            getUiHandler()?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
            hideLoader()
        }

        // The payload comes from the typed text, the draft flag, the base attachment response and
        // the conversation type.
        val data = getDeskCommonUtil()
            .formDataObjectForTicket(typedContent, isSaveAsDraft, getAttachmentResponse(), conversationType)
        // Attachments queued for removal are deleted before the new content is sent.
        for (id in getToDelete()) {
            deleteAttachments(id)
        }
        // Only server response ids of uploaded attachments go into the payload.
        val attachments = ArrayList<String?>()
        for (attachment in uploadedAttachment.values) {
            attachments.add(attachment.responseId)
        }
        if (conversationType == 0) {
            // If the loaded thread is a draft, updateThread targets its id. Otherwise addThread
            // creates a new thread, including when a new reply is saved as draft.
            data["uploads"] = attachments       // No I18N
            (if(isDraft) mThreadId else null)?.let { threadId ->
                ZDPortalTicketsAPI.updateThread(ThreadDetailsSaveCallback(threadId, {
                    // Example: editing an existing draft (isDraft true) and sending normally
                    // (isSaveAsDraft false) shows the reply-added text. A fresh reply sent
                    // normally shows the base successToastMsg.
                    val msg = if(isSaveAsDraft) {
                        getDeskCommonUtil().getString(context,
                            if (isDraft) {
                                R.string.DeskPortal_Toastmsg_draft_update_success
                            }else{
                                R.string.DeskPortal_MyTicket_Toastmsg_draft_added_success
                            }
                        )
                    }else{
                        if (!isDraft) {
                            successToastMsg
                        } else {
                            getDeskCommonUtil().getString(context, R.string.DeskPortal_Toastmsg_reply_added_success)
                        }
                    }
                    getUiHandler()?.showToast(msg)
                    // The response object is passed into getResultBundle so the caller gets the
                    // saved conversation back.
                    setResultAndFinishForm(getResultBundle(it))
                }, apiRepository, mTicketId, failCallback), mTicketId, threadId, data, null)
            } ?: run {
                // Same toast choice as the update path; the save callback gets a null thread id
                // because nothing exists yet.
                ZDPortalTicketsAPI.addThread(ThreadDetailsSaveCallback(null, {
                    val msg = if(isSaveAsDraft) {
                        getDeskCommonUtil().getString(context,
                            if (isDraft) {
                                R.string.DeskPortal_Toastmsg_draft_update_success
                            }else{
                                R.string.DeskPortal_MyTicket_Toastmsg_draft_added_success
                            }
                        )
                    }else{
                        if (!isDraft) {
                            successToastMsg
                        } else {
                            getDeskCommonUtil().getString(context, R.string.DeskPortal_Toastmsg_reply_added_success)
                        }
                    }
                    getUiHandler()?.showToast(msg)
                    setResultAndFinishForm(getResultBundle(it))
                }, apiRepository, mTicketId, failCallback), mTicketId, data, null)
            }
        } else {
            // Comments send attachment ids under a different key than threads.
            data["attachmentIds"] = attachments     // No I18N
            (mCommentId)?.let { commentId ->
                ZDPortalTicketsAPI.updateComment(AddTicketCommentCallback(apiRepository, mTicketId, {
                    getUiHandler()?.showToast(successToastMsg)
                    setResultAndFinishForm(getResultBundle(it))
                }, failCallback), mTicketId, commentId, data, null, true)
            } ?: run {
                ZDPortalTicketsAPI.addComment(AddTicketCommentCallback(apiRepository, mTicketId, {
                    getUiHandler()?.showToast(successToastMsg)
                    setResultAndFinishForm(getResultBundle(it))
                }, failCallback), mTicketId, data, null, true)
            }
        }
    }

    /**
     * Already typed text wins, so rebinding never overwrites the user's draft. The trim loop only
     * tests whether the content is blank; the untrimmed content is what gets returned. Forums
     * content is used only when eventType is 1.
     */
    private fun getThreadContentToLoad(
        threadResponse: TicketThreadEntity,
        eventType: Int
    ): String {
        (typedContent)?.let { return it }
        threadResponse.content?.let {
            val text: CharSequence = it
            // Skip leading and trailing whitespace and control characters
            var start = 0
            // For empty content, end is -1, the loop never runs and subSequence(0, 0) is empty, so
            // "" is returned.
            var end = it.length - 1
            var startedToTrim = false
            while (start <= end) {
                val index = if (!startedToTrim) start else end
                // Any char with code 32 or below counts as whitespace or control. Example: " \nHi
                // " moves start to 2 and end to 3, leaving "Hi", which is not empty.
                val match = it[index].code <= 32
                // Phase one advances start to the first visible char; phase two walks end back
                // from the tail.
                if (!startedToTrim) {
                    if (!match) {
                        startedToTrim = true
                    } else {
                        start++
                    }
                } else {
                    if (!match) {
                        break
                    }
                    end--
                }
            }
            if (!TextUtils.isEmpty(text.subSequence(start, end + 1).toString())
                && (ticketChannel != "Forums" || eventType == 1)) {
                var content = threadResponse.content
                // Anything other than an edit quotes the original message
                if (eventType != 1) {
                    val quotedMail: String
                    if (threadResponse.getFromEmail() != null) {
                        val fromMail = threadResponse.getFromEmail()
                        // A quoted header with date and sender appears only when eventType is 0
                        // and a from-address exists. Other cases get a bare blockquote.
                        quotedMail = if (eventType == 0 && fromMail != null) {
                            "<br /><br /><blockquote style=\"border-left: 1px dotted rgb(229, 229, 229); margin-left: 5px; padding-left: 5px\"><br />----&nbsp On &nbsp${getDeskCommonUtil().getFullDisplayDate(
                                c, getDeskCommonUtil().getDisplayTime(c, threadResponse.getCreatedTime())
                            )}&nbsp${fromMail}&nbsp wrote &nbsp----<br /><br />"
                        } else {
                            "<br /><br /><blockquote style=\"border-left: 1px dotted rgb(229, 229, 229); margin-left: 5px; padding-left: 5px\">"
                        }
                    } else {
                        quotedMail =
                            "<br /><br /><blockquote style=\"border-left: 1px dotted rgb(229, 229, 229); margin-left: 5px; padding-left: 5px\">"
                    }
                    // The original content is wrapped, and the leading breaks leave room above it
                    // for the reply.
                    content = quotedMail + threadResponse.content + "</blockquote>"
                }
                return content ?: ""
            }
            return ""
        }
        // Null thread content yields an empty string.
        return ""
    }

    /**
     * The textarea row is always appended last, so a CC row added earlier stays above it.
     */
    private fun triggerSuccess(
        responses: ArrayList<ZPlatformContentPatternData>,
        success: (Any?) -> Unit
    ) {
        responses.add(
            ZPlatformContentPatternData(
                descId,
                typedContent,
                "Textarea"
            )
        )
        success(responses)
    }

    /**
     * After the base binding, the chip field is wired to chipListBinder, and the info icon is
     * unhidden with the CC tooltip and icon.
     */
    override fun bindListItem(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        super.bindListItem(data, items)
        for (item in items) {
            when (item.key) {
                "zpeditfield" -> item.setListDataBridge(chipListBinder)
                "zpinfoIcon" -> {
                    item.isHide = false
                    item.setData(null, getDeskCommonUtil().getString(context, R.string.DeskPortal_Tickets_Toast_cc_tooltip))
                    item.setImageData(null, getDeskCommonUtil().getDrawable(context, R.drawable.zdp_ic_field_info))
                }
                "zplabel" -> item.setData(getDeskCommonUtil().getString(context, R.string.DeskPortal_Ticket_Label_ccs))
            }
        }
        return items
    }

    /**
     * The base work runs first, then the ticket API deletes the attachment.
     */
    override fun deleteFromServer(
        deleteAttachmentCallback: ZDPortalCallback.AttachmentDeleteCallback,
        attachmentId: String?,
        deleteType: HashMap<String, String>?
    ) {
        super.deleteFromServer(deleteAttachmentCallback, attachmentId, deleteType)
        ZDPortalTicketsAPI.deleteAttachment(deleteAttachmentCallback, attachmentId, deleteType)
    }

    /**
     * The "More" action opens a menu screen whose items come from getBundle.
     */
    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        super.doPerform(actionKey, data)
        if (actionKey == "onMoreClick") {
            getNavHandler()?.startNavigation(
                ZPlatformNavigationData.invoke().setRequestKey(actionKey).passData(getBundle(actionKey)).build()
            )
        }
    }

    /**
     * The menu holds a single item, "saveAsDraft", serialized with Gson for the next screen.
     */
    override fun getBundle(actionKey: String): Bundle {
        val bundle = super.getBundle(actionKey)
        if (actionKey == "onMoreClick") {
            val zdpActionFields = arrayListOf(
                ZDPActionField("saveAsDraft", R.drawable.zdp_ic_draft, getDeskCommonUtil().getString(context, R.string.DeskPortal_Options_save_as_draft))
            )
            bundle.putString("menuData", getGson().toJson(zdpActionFields))
        }
        return bundle
    }

    /**
     * The CC row needs all three: the CC preference, thread mode, and the isCCEnabled flag from
     * the bundle.
     */
    override fun getZPlatformEditListData(
        success: (Any?) -> Unit,
        fail: (Any?) -> Unit
    ) {
        val responses = ArrayList<ZPlatformContentPatternData>()
        if (prefUtil.isCCTicketsEnabled() && conversationType == 0 && isCCEnabled) {
            val cc = ZPlatformContentPatternData(getCcId(), null, "ChipForEmail")
            responses.add(cc)
        }
        threadResponse?.let {
            // Details are fetched only for a thread other than "firstThread" whose content was not
            // in the passed JSON. The success and error listeners both call triggerSuccess, so the
            // form always renders.
            if(mThreadId != "firstThread" && it.content == null) {
                val responseListener: ((TicketThreadEntity) -> Unit) = { entity ->
                    typedContent = getThreadContentToLoad(entity, eventType)

                    if (eventType == 1) {
                        // In edit mode, attachments come from the freshly loaded entity.
                        entity.attachments?.let { attachments ->
                            setAttachments(attachments, mTicketId!!, mThreadId, 4)
                        }
                    }
                    attachmentCountView?.let { uploadattachmentCountview ->
                        uploadattachmentCountview.isHide = uploadedAttachment.size <= 0
                        // The count badge is hidden when there are no uploads and refreshed in the
                        // top bar.
                        uploadattachmentCountview.setData(uploadedAttachment.size.toString())
                        getUiHandler()?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar,uploadattachmentCountview)
                    }
                    triggerSuccess(responses, success)
                }
                val errorListener: ((ZDPortalException) -> Unit) = {
                    triggerSuccess(responses, success)
                }
                // "-1" is passed when an id is missing.
                apiRepository.loadThreadDetails(
                    mTicketId ?: "-1", mThreadId ?: "-1", responseListener, errorListener
                )
            }else{
                // Content is already present, so no request is made.
                typedContent = getThreadContentToLoad(it, eventType)
                triggerSuccess(responses, success)
            }
        } ?: run {
            // No thread entity, as in comment mode, leaves just the textarea, prefilled only for
            // comment edits.
            triggerSuccess(responses, success)
        }
    }

    override fun initialize(
        data: Bundle?,
        success: () -> Unit,
        fail: (Any?) -> Unit,
        editListUIHandler: ZPlatformOnEditListUIHandler?,
        navigationHandler: ZPlatformOnNavigationHandler?
    ) {
        super.initialize(data, success, fail, editListUIHandler, navigationHandler)

        setFileSizeAllowed(40000000L)
        // The bundle is parsed only when there is no UI handler or no saved instance state;
        // otherwise the fields keep their current values.
        if(uiHandler == null || uiHandler?.getSavedInstanceState() == null) {
            mTicketId = data?.getString("ticketId")     // No I18N
            if (conversationType == 0) {
                setMaxLength(16000000)
                // Threads allow 16000000 characters and comments 30000, set through setMaxLength.
                threadResponse = getGson().fromJson(data?.getString("conversation"), TicketThreadEntity::class.java)       // No I18N
                mThreadId = threadResponse?.id
                isDraft = threadResponse?.isDraft() == true
                // Bundle.getBoolean returns false when the key is absent, so CC stays off by
                // default.
                data?.let { isCCEnabled = it.getBoolean("isCCEnabled") }
                data?.let {
                    // A passed contacts list replaces the shared list behind the CC chips.
                    it.getString("contactsData")?.let { contactsData ->
                        currentContacts.clear()
                        currentContacts.addAll(getGson().fromJson<ArrayList<ASAPContact>>(contactsData, object : TypeToken<ArrayList<ASAPContact>>() {}.type))
                        currentContacts.forEach { currentContactIds.add(it.id) }
                    }
                }
                if (eventType == 1) {
                    threadResponse?.let {
                        it.attachments?.let { attachments ->
                            setAttachments(
                                attachments,
                                mTicketId!!,
                                mThreadId,
                                4
                            )
                        }
                    }
                }
                // A missing channel becomes "", and only the "Forums" channel disables
                // attachments.
                ticketChannel = data?.getString("ticketChannel", "")        // No I18N
                hasAttachPerm = ticketChannel != "Forums"        // No I18N
            } else {
                setMaxLength(30000)
                if (eventType == 1) {
                    // Comments are parsed only for edits (eventType 1), which prefill text, id and
                    // attachments.
                    val comment: TicketCommentEntity? = getGson().fromJson(data?.getString("conversation"), TicketCommentEntity::class.java)     // No I18N
                    mCommentId = comment?.id
                    typedContent = comment?.content
                    comment?.attachments?.let { attachments ->
                        setAttachments(
                            attachments,
                            mTicketId!!,
                            mCommentId,
                            5
                        )
                    }
                }
            }
        }

        // After success, the top bar, list and bottom bar are rendered.
        success()
        getUiHandler()?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
        getUiHandler()?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
        getUiHandler()?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar)
    }

    override fun onResultData(requestKey: String, data: Bundle?) {
        super.onResultData(requestKey, data)
        when(requestKey) {
            "onMoreClick" -> {
                // Picking "saveAsDraft" sets the draft flag before the base attachment check and
                // send, so triggerSendAPI builds a draft payload.
                data?.getString("selectedMenu")?.let {
                    when(it) {
                        "saveAsDraft" -> {
                            setSaveAsDraft(true)
                            checkAttachmentsAndSend()
                        }
                    }
                }
            }
        }
    }

    override fun needToShowAlert(): Boolean {
        // Text prefilled from a quoted thread also counts as non-empty here.
        return typedContent?.isNotEmpty() == true || uploadedAttachment.size != 0
    }

    override fun uploadToServer(
        uploadAttachmentCallback: ZDPortalCallback.UploadAttachmentCallback,
        file: File?,
        contentType: HashMap<String, String>?
    ) {
        // Uploads go to the ticket attachment endpoint; the base binder supplies the callback.
        ZDPortalTicketsAPI.uploadAttachment(uploadAttachmentCallback, file, contentType)
    }
}

// The accessor forms this binder calls on its base binders and its thread.
private fun ZDPortalEditListBinder.getDeskCommonUtil() = deskCommonUtil
private fun ZDPortalEditListBinder.getUiHandler() = uiHandler
private fun ZDPortalEditListBinder.getNavHandler() = navHandler
private fun ZDPortalEditListBinder.getGson() = gson
private fun ZDPortalEditListBinder.getToDelete() = toDelete
/**
 * isSaveAsDraft is set to true from the draft menu and reset to false after a failed send.
 */
private fun ZDPortalEditListBinder.setSaveAsDraft(saveAsDraft: Boolean) { isSaveAsDraft = saveAsDraft }
private fun ZDPortalEditListBinder.setFileSizeAllowed(size: Long) { fileSizeAllowed = size }
private fun ZDPortalReplyBaseBinder.getCcId() = ccId
/**
 * Called from initialize with the per-type length limits.
 */
private fun ZDPortalReplyBaseBinder.setMaxLength(length: Int) { maxLength = length }
private fun ZDPortalReplyBaseBinder.isErrorEnabled() = isErrorEnabled
private fun ZDPortalReplyBaseBinder.getFailedToastMsg() = failedToastMsg
private fun ZDPortalReplyBaseBinder.getAttachmentResponse() = attachmentResponse
private fun TicketThreadEntity.getCreatedTime() = createdTime
private fun TicketThreadEntity.isDraft() = isDraft
