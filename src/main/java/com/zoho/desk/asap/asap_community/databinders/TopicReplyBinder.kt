/*
 * Drives the form for writing a new comment or reply on a community topic, or editing an existing
 * one. initialize reads ids and an optional JSON-encoded existing entry from the Bundle, which
 * fill the shared id fields and the typed text. bindItems and getZPlatformEditListData build the
 * header label and the editor from that state. sendAction shows the loader, and triggerSendAPI
 * picks one of four community API calls based on which ids are set. Success finishes the form with
 * a result bundle; failure resets the loading state and shows a toast.
 */
package com.zoho.desk.asap.asap_community.databinders

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.zoho.desk.asap.api.ZDPortalCallback
import com.zoho.desk.asap.api.ZDPortalCommunityAPI
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.asap_community.R
import com.zoho.desk.asap.asap_community.entities.CommunityTopicCommentEntity
import com.zoho.desk.asap.asap_community.repositorys.CommentAddCallback
import com.zoho.desk.asap.asap_community.repositorys.CommentUpdateCallback
import com.zoho.desk.asap.asap_community.repositorys.CommunityRepository
import com.zoho.desk.asap.common.databinders.ZDPortalReplyBaseBinder
import com.zoho.desk.asap.common.utils.ZDPCommonUtil
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnEditListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import java.io.File
import java.util.HashMap

class TopicReplyBinder(var c: Context) : ZDPortalReplyBaseBinder(c) {

    /**
     * A single repository instance, passed to both the add and the update callbacks built in
     * triggerSendAPI.
     */
    private val apiRepository: CommunityRepository = CommunityRepository.getInstance(
        c
    )

    private var mCategId: String? = null
    private var mTopicId: String? = null
    private var mCommentId: String? = null
    /**
     * Set from the bundle or, when editing, from the decoded entry; a non-null mReplyId means the
     * edited item is a reply under mCommentId.
     */
    private var mReplyId: String? = null
    private var commentData: CommunityTopicCommentEntity? = null
    /**
     * Filled from replyToName and cleared when editing, so the list header segment is rendered
     * only for new entries.
     */
    private var inReplyToName: String? = null

    override fun triggerSendAPI() {

        // Failure path shared by both callbacks: it shows the network error message from
        // ZDPCommonUtil, or failedToastMsg if there is none, then clears the loading flag and
        // redraws the top bar.
        val onFail = { e: ZDPortalException? ->
            uiHandler?.apply {
                showToast(ZDPCommonUtil.getInstance(context).checkForNetworkErrorMessage(e) ?: this@TopicReplyBinder.failedToastMsg)
            }
            isdataloading = false
            uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
            hideLoader()
        }

        val reqData = deskCommonUtil.formDataObjectForTopic(typedContent,attachmentResponse, conversationType)
        // Removals queued in toDelete are sent to the server first; the request then lists the
        // response ids of every uploaded attachment.
        toDelete.forEach {
            deleteAttachments(it)
        }
        reqData["attachmentIds"] = uploadedAttachment.values.map { it.responseId }

        val topicId = mTopicId
        val commentId = mCommentId
        val replyId = mReplyId
        val categId = mCategId
        val isForEdit = eventType == 1
        // When a reply was edited, the returned entity gets its commentId set to the parent
        // comment id before it is packed into the result bundle.
        val func = {comment: CommunityTopicCommentEntity->
            mReplyId?.let { comment.commentId = mCommentId }
            uiHandler?.showToast(this.successToastMsg)
            setResultAndFinishForm(getResultBundle(comment))
        }
        val addCall = CommentAddCallback(apiRepository,categId, commentId, func, onFail)
        val editCall = CommentUpdateCallback(apiRepository,func, onFail)
        // A reply id takes priority over a comment id. For example, editing a reply decoded with
        // id r1 and commentId c1 calls editTopicCommentReply with c1 and r1. A bundle with only
        // commentId c1 and an eventType other than 1 adds a reply under c1. With no ids, a new
        // top-level comment is added.
        when {
            replyId != null -> {
            ZDPortalCommunityAPI.editTopicCommentReply(editCall, reqData,topicId,commentId,replyId,null)
            }
            commentId != null -> {
                if (isForEdit) {
                    ZDPortalCommunityAPI.editTopicComment(editCall, reqData,topicId,commentId,null)
                }else {
                    ZDPortalCommunityAPI.addTopicCommentReply(addCall, reqData,topicId,commentId,null)
                }
            }
            else -> ZDPortalCommunityAPI.addTopicComment(addCall, reqData,topicId,null)
        }
    }

    override fun bindItems(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData>? {
        items.find {
            it.key == "zpListHeaderLabel"
        }?.apply {
            // No comment id means a top-level comment, so the comment-on template is used;
            // otherwise the reply template is used. Both templates get inReplyToName as their
            // format argument.
            val commentReplyTemplate = if (mCommentId == null) {
                R.string.DeskPortal_Community_comments_commentOn
            } else {
                R.string.DeskPortal_Community_comments_reply
            }
            setData(
                deskCommonUtil.getString(
                    context,
                    commentReplyTemplate,
                    inReplyToName
                )
            )
        }
        return items
    }

    override fun deleteFromServer(
        callback: ZDPortalCallback.AttachmentDeleteCallback,
        id: String?,
        removeFromList: HashMap<String, String>?
    ) {
        // The base handling runs first, then the community delete endpoint is called with the same
        // callback.
        super.deleteFromServer(callback, id, removeFromList)
        ZDPortalCommunityAPI.deleteAttachment(callback, id, removeFromList)
    }

    override fun getZPlatformEditListData(
        onSuccess: (Any?) -> Unit,
        onFail: (Any?) -> Unit
    ) {
        // The editor holds one description item seeded with typedContent, which initialize fills
        // when editing.
        val list = arrayListOf(
            ZPlatformContentPatternData(descId, typedContent, "descriptionHolder")
        )
        onSuccess(list)
    }

    override fun initialize(
        data: Bundle?,
        onSuccess: () -> Unit,
        onFail: (Any?) -> Unit,
        editListUIHandler: ZPlatformOnEditListUIHandler?,
        navigationHandler: ZPlatformOnNavigationHandler?
    ) {
        super.initialize(data, onSuccess, onFail, editListUIHandler, navigationHandler)

        mCategId = data?.getString("categoryId")
        mTopicId = data?.getString("communityTopicId")
        mCommentId = data?.getString("commentId")
        data?.getString("replyToName")?.let { inReplyToName = it }
        // Editing an existing comment or reply
        data?.getString("conversation")?.let {
            inReplyToName = null
            commentData = gson.fromJson(it, object : TypeToken<CommunityTopicCommentEntity>() {}.type)
            typedContent = commentData?.content
            // A decoded entry that has a commentId is a reply: its own id becomes mReplyId and the
            // parent id becomes mCommentId. Otherwise it is a comment and its id becomes
            // mCommentId.
            if (commentData?.commentId != null) {
                mReplyId = commentData?.id
                mCommentId = commentData?.commentId
            } else {
                mCommentId = commentData?.id
            }
        }
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar)
        // Throws if the bundle had no topic id while the edited item has attachments. The parent
        // id is the reply id, falling back to the comment id only when the reply id is null.
        commentData?.attachments?.let { setAttachments(it, this.mTopicId!!, if(this.mReplyId == null) this.mCommentId else this.mReplyId, 3) }
        // The list header appears only for a new comment or reply that was given a replyToName.
        if (inReplyToName != null) {
            uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listHeader)
        }
    }

    override fun needToShowAlert(): Boolean {
        // True when there is non-empty text or at least one uploaded attachment.
        return !TextUtils.isEmpty(typedContent) || uploadedAttachment.size != 0
    }

    override fun sendAction() {
        super.sendAction()

        // Skipped while the base binder's isErrorEnabled is set, so no loading state or loader is
        // shown in that case.
        if (!isErrorEnabled()) {
            isdataloading = true
            uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
            showLoader()
            checkForContentTagRemoval()
        }
    }

    override fun uploadToServer(
        callback: ZDPortalCallback.UploadAttachmentCallback,
        file: File?,
        removeFromlist: HashMap<String, String>?
    ) {
        // Uploads go straight to the community endpoint, with no base-class call first, unlike
        // deleteFromServer.
        ZDPortalCommunityAPI.uploadAttachment(callback, file, removeFromlist)
    }

}

/**
 * Exposes the base isErrorEnabled property as a call, used by sendAction.
 */
private fun ZDPortalReplyBaseBinder.isErrorEnabled() = isErrorEnabled
