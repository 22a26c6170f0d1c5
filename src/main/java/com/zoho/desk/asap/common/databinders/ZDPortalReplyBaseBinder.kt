/*
 * Base for reply and comment editors. It checks the typed rich-text content, shows field errors,
 * and builds the result bundle and toast text. initialize reads the conversation and event type
 * from the bundle and sets the title. bindListItem attaches a web view binder whose change
 * callback keeps typedContent current and updates the empty and length errors as the user types.
 * sendAction repeats those checks on send and records a failure in isErrorEnabled.
 * checkForContentTagRemoval gets the cleaned content and then hands off to the subclass through
 * triggerSendAPI.
 */
package com.zoho.desk.asap.common.databinders

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.zoho.desk.asap.api.response.ASAPAttachmentUploadResponse
import com.zoho.desk.asap.common.R
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnEditListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler

abstract class ZDPortalReplyBaseBinder(
    c: Context,
) : ZDPortalEditListBinder(c) {

    /**
     * A value of 1 selects comment wording in errors and toasts, while the title shows reply only
     * for 0.
     */
    var conversationType = 0
    /**
     * A value of 1 selects the "updated" toast wording; any other value selects the "added"
     * wording.
     */
    var eventType = 0
    var typedContent: String? = null
    /**
     * Reset at the start of each sendAction and set when validation fails, so subclasses can check
     * it after calling super.
     */
    var isErrorEnabled = false
    var typedPlainContent: String? = null
    var webViewBinder: ZDPortalWebViewBinder? = null

    /**
     * Unique id of the content field; errors for the content are keyed by it.
     */
    var descId = "msgContent"
    val ccId = "ccView"
    /**
     * Content must be strictly shorter than this: 49,999 characters pass and 50,000 fail, both
     * while typing and on send.
     */
    var maxLength: Int = 50000
    var attachmentResponse: HashMap<Int, ASAPAttachmentUploadResponse> = hashMapOf()


    /**
     * A final argument of false shows the message, as sendAction uses it. Empty content shows the
     * empty error, and non-empty content is then also checked against maxLength.
     */
    var onWebComContentChanged: (String) -> Unit = { content: String ->
        typedContent = content
        enableDisableError(
            descId,
            deskCommonUtil.getString(
                context, if (conversationType ==
                    1
                ) R.string.DeskPortal_Errormsg_comment_empty else R.string.DeskPortal_Errormsg_reply_content_empty
            ),
            TextUtils.isEmpty(content).not()
        )
        if (content.isNotEmpty()) enableDisableError(
            descId,
            deskCommonUtil.getString(
                context,
                R.string.DeskPortal_Errormsg_content_length_exceeds
            ),
            content.length < maxLength
        )
    }

    override fun bindListItem(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {

        // The editor starts with the item's data when it is a String, otherwise with no content.
        val initialContent = data.data as? String
        items.forEach {
            when (it.key) {
                "zpeditfield", "zpwebcontentview" -> {
                    // A new binder is made each time either edit key is bound and replaces the
                    // previous one, and checkForContentTagRemoval uses the latest.
                    webViewBinder = ZDPortalWebViewBinder(
                        context,
                        initialContent,
                        isEditable = true,
                        hint = R.string.DeskPortal_Label_content_hint,
                        onContentChange = onWebComContentChanged
                    )
                    it.setWebViewDataBridge(webViewBinder)

                }
                "zpwarning" -> {
                    // Warning views are stored per field uniqueId so enableDisableError can find
                    // them by ids such as descId.
                    errorViewMap[data.uniqueId] = it
                }
                "warningHolder" -> {
                    errorViewHolderMap[data.uniqueId] = it
                }
                "zpmandatorylabel" -> {
                    // The mandatory label is hidden only on the cc field.
                    it.setData(
                        deskCommonUtil.getString(
                            context,
                            R.string.DeskPortal_Label_madatory
                        )
                    ).setHide(data.uniqueId == ccId)
                }
                "descriptionLabel" -> {
                    it.setData(
                        deskCommonUtil.getString(
                            context,
                            R.string.DeskPortal_Label_Description
                        )
                    )
                }

            }
        }

        return items
    }

    /**
     * With no bound binder nothing happens and no send is triggered. Otherwise changed content
     * replaces typedContent, and the send runs once either way.
     */
    fun checkForContentTagRemoval() {
        webViewBinder?.getContentAfterTagRemoval(onContentChange = { value ->
            typedContent = value
            triggerSendAPI()
        }, onNoChange = {
            triggerSendAPI()
        })
    }

    abstract fun triggerSendAPI()


    override fun initialize(
        bundle: Bundle?,
        onSuccess: () -> Unit,
        onFail: (error: Any?) -> Unit,
        editListUIHandler: ZPlatformOnEditListUIHandler?,
        navigationHandler: ZPlatformOnNavigationHandler?
    ) {
        super.initialize(bundle, onSuccess, onFail, editListUIHandler, navigationHandler)
        bundle?.run {
            // Bundle.getInt returns 0 for a missing key, so an absent convType means reply.
            conversationType = getInt("convType")
        }
        bundle?.run {
            eventType = getInt("eventType")
        }
        setScreenTitle(
            if (conversationType == 0)
                deskCommonUtil.getString(context, R.string.DeskPortal_Options_reply)
            else
                deskCommonUtil.getString(context, R.string.DeskPortal_Options_comment)
        )
    }

    override fun sendAction() {
        super.sendAction()
        isErrorEnabled = false
        // Covers both null and "". On the next branch typedContent is non-null because
        // TextUtils.isEmpty returned false.
        if (TextUtils.isEmpty(typedContent)) {
            enableDisableError(
                descId,
                deskCommonUtil.getString(
                    context, if (conversationType == 1)
                        R.string.DeskPortal_Errormsg_comment_empty
                    else R.string.DeskPortal_Errormsg_reply_content_empty
                ),
                false
            )
            isErrorEnabled = true
            return
        } else if (typedContent!!.length >= maxLength) {
            enableDisableError(
                descId,
                deskCommonUtil.getString(
                    context,
                    R.string.DeskPortal_Errormsg_content_length_exceeds
                ),
                false
            )
            isErrorEnabled = true
            return
        }
    }

    /**
     * The result carries a success marker, the conversation serialized to JSON with gson, and both
     * types so the caller can tell which case finished.
     */
    open fun getResultBundle(convData: Any): Bundle {
        return Bundle().apply {
            putString("addEditRes", "addEditResSucc")
            putString("conversation", gson.toJson(convData))
            putInt("convType", conversationType)
            putInt("eventType", eventType)
        }
    }

    /**
     * Picks the message by both types: (1,1) comment updated, (1,other) comment added, (other,1)
     * reply updated, (other,other) reply added.
     */
    val successToastMsg: String
        get() {
            return if (conversationType == 1)
                deskCommonUtil.getString(
                    context, if (eventType == 1)
                        R.string.DeskPortal_Toastmsg_comment_update_success
                    else R.string.DeskPortal_Toastmsg_comment_added_success
                ) else deskCommonUtil.getString(
                context, if (eventType == 1)
                    R.string.DeskPortal_Toastmsg_reply_updated_success
                else R.string.DeskPortal_Toastmsg_reply_added_success
            )
        }
    /**
     * Uses the same type matrix as successToastMsg, with the failure strings.
     */
    val failedToastMsg: String
        get() {
            return if (conversationType == 1)
                deskCommonUtil.getString(
                    context, if (eventType == 1)
                        R.string.DeskPortal_Toastmsg_comment_update_failed
                    else R.string.DeskPortal_Errormsg_add_comment_failed
                ) else deskCommonUtil.getString(
                context, if (eventType == 1)
                    R.string.DeskPortal_Toastmsg_reply_updated_failed
                else R.string.DeskPortal_Toastmsg_reply_added_failure
            )
        }

}
