/*
 * Shows a community topic's comments with their nested replies as a paged list, and runs the menu,
 * reply, edit and delete flows for them. getZPlatformListData fetches 25 top-level comments per
 * request and flattens each comment and its replies into rows in totalCommentsList and
 * currentListData. bindListItem fills each row's views and records the row in patternDataMap so a
 * later delete can find it. doPerform and getBundle open menu, editor or alert screens, and
 * onResultData applies their results by inserting, replacing or deleting rows. initialize must run
 * first, because the topic id, lock state and permissions it reads from the bundle drive the
 * fetch, the menus and every outgoing bundle.
 */
package com.zoho.desk.asap.asap_community.databinders

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import com.zoho.desk.asap.api.ZDPortalCommunityAPI
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.asap_community.R
import com.zoho.desk.asap.asap_community.entities.CommunityTopicCommentEntity
import com.zoho.desk.asap.asap_community.entities.CommunityTopicEntity
import com.zoho.desk.asap.asap_community.repositorys.CommentDeleteCallbackImpl
import com.zoho.desk.asap.asap_community.repositorys.CommunityAPIRepoGetTopicComments
import com.zoho.desk.asap.asap_community.repositorys.CommunityRepository
import com.zoho.desk.asap.asap_community.utils.CommunityConfigProvider
import com.zoho.desk.asap.asap_community.utils.ZDPCommunityConfiguration
import com.zoho.desk.asap.common.databinders.ZDPortalAttachmentsBridge
import com.zoho.desk.asap.common.databinders.ZDPortalListBinder
import com.zoho.desk.asap.common.databinders.ZDPortalWebViewBinder
import com.zoho.desk.asap.common.utils.ZDPActionField
import com.zoho.desk.asap.common.utils.ZDPAttachmentUtil
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.asap.common.utils.ZDPortalAttachmentData
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants.ZPSegmentType
import java.util.ArrayList
import java.util.HashMap

/**
 * List binder for the replies screen of one topic, built on ZDPortalListBinder with the community
 * id; all state below lives for the screen's lifetime and is shared by the fetch, bind and
 * navigation paths.
 */
class TopicCommentsListBinder(context: Context) :
    ZDPortalListBinder(context, ZDPCommonConstants.COMMUNITY_ID) {

    /**
     * Passed into every comment-fetch callback; this class reads nothing else from it.
     */
    private var communityRepository = CommunityRepository.getInstance(context)

    /**
     * Stays "-1" until initialize reads the topic id; every fetch, delete, attachment bridge and
     * editor bundle sends this value.
     */
    private var topicId = "-1"
    private var topicData: CommunityTopicEntity? = null

    /**
     * Flat list in display order, with each top-level comment followed by its replies;
     * checkAndInsertNewComment depends on this order to place a reply, and getBundleForBackPress
     * reads its first entry.
     */
    private var totalCommentsList = ArrayList<CommunityTopicCommentEntity>()
    /**
     * Maps a comment id to the row that was bound for it; entries are added only when a row is
     * bound, so checkAndRemoveComments can only remove rows that have been bound.
     */
    private var patternDataMap = HashMap<String, ZPlatformContentPatternData>()
    /**
     * Set by doPerform from the row that raised an action, then read by getBundle and
     * deleteComment for the follow-up screens.
     */
    private var selectedComment: CommunityTopicCommentEntity? = null
    private var selectedCommentData: ZPlatformContentPatternData? = null
    /**
     * Holds top-level comments only; replies are never put here.
     */
    private var commentsMap = HashMap<String, CommunityTopicCommentEntity>()
    private var commentCount: String = "0"

    /**
     * Read from the "communityPermission" flag in initialize, where a missing key gives false; it
     * gates the reply menu option and isAddReplyAllowed.
     */
    private var hasPermToRespond: Boolean= true
    private var isLocked = false
    /**
     * Copied from each response; a load-more request is sent only while the last response reported
     * more data.
     */
    private var isLoadMoreAvailable = false
    private var topicCreatorName:String? = null
    private val communityConfiguration: ZDPCommunityConfiguration? =
        CommunityConfigProvider.getInstance().getCommunityConfiguration()
    /**
     * Set to "commentDelete" while the delete alert is built and cleared once the user confirms.
     */
    private var actionType = ""
    /**
     * Worked out once in initialize; it hides the top add icon and, for top-level comments,
     * decides whether the more icon is shown.
     */
    private var isAddReplyAllowed = true

    /**
     * Matches the "limit" of 25 sent with every comment request.
     */
    override fun getLoadMoreOffset(): Int {
        return 25
    }

    override fun getZPlatformListData(
        onListSuccess: ((ArrayList<ZPlatformContentPatternData>) -> Unit),
        onFail: ((Any?) -> Unit),
        searchKey: String?,
        isLoadMore: Boolean
    ) {
        // A first load that already has rows returns the cached rows without a network call, so a
        // redraw does not refetch.
        if (!isLoadMore && currentListData.isNotEmpty()) {
            onListSuccess.invoke(currentListData)
        } else if (!isLoadMore || (isLoadMore && isLoadMoreAvailable)) {
            // A request is made for a first load with no cached rows, or for load more only while
            // isLoadMoreAvailable is true; any other load-more call does nothing.
            val callback = CommunityAPIRepoGetTopicComments(
                communityRepository,
                { commentsList, loadMoreAvailable ->
                    commentsList as List<CommunityTopicCommentEntity>
                    loadMoreAvailable as Boolean
                    isLoadMoreAvailable = loadMoreAvailable
                    val uiList = ArrayList<ZPlatformContentPatternData>()
                    // fromIdx moves by the number of top-level comments only, because replies
                    // arrive nested inside them; for example, 25 comments with 40 replies between
                    // them move it by 25.
                    fromIdx += commentsList.size
                    commentsList.forEach { currentComment ->
                        totalCommentsList.add(currentComment)
                        uiList.add(
                            ZPlatformContentPatternData(
                                currentComment.id,
                                currentComment,
                                "zpCommentPattern"
                            )
                        )
                        // Only the parent is stored in commentsMap; replies are reached through
                        // the parent's replies list.
                        commentsMap[currentComment.id] = currentComment
                        currentComment.replies?.forEach { reply ->
                            totalCommentsList.add(reply)
                            // Each reply takes its parent's id in commentId, and later code uses
                            // that field to tell a reply from a top-level comment when choosing
                            // the pattern, the menu options and the delete API.
                            reply.commentId = currentComment.id
                            uiList.add(
                                ZPlatformContentPatternData(
                                    reply.id,
                                    reply,
                                    "zpChildCommentPattern"
                                )
                            )
                        }
                    }
                    if (fromIdx == 1) {
                        currentListData.clear()
                    }
                    // currentListData keeps every row loaded so far, while onListSuccess gets only
                    // this page's rows.
                    currentListData.addAll(uiList)
                    if (uiList.isNotEmpty()) {
                        onListSuccess.invoke(uiList)
                        uiHandler?.enableLoadMore(isLoadMoreAvailable)
                    } else {
                        // An empty page sets up the "no comments" header, description and light
                        // and dark images, then reports failure with code 104 so the empty state
                        // is shown.
                        setNoDataErrorHeaderRes(R.string.DeskPortal_errormsg_no_comments_header)
                        setNoDataErrorDescRes(
                            deskCommonUtil.getString(
                                context,
                                R.string.DeskPortal_errormsg_no_comments_desc
                            )
                        )
                        setNoDataErrorImg(R.drawable.zdp_ic_no_comments)
                        setNoDataErrorImgDark(R.drawable.zdp_ic_no_comments_night)
                        checkDataAndInvokeOnFail(
                            onFail,
                            ZDPortalException(104, "No data")
                        )
                    }
                }, {
                    // A failed request is passed on as a ZDPortalException, or null if the error
                    // is null.
                    checkDataAndInvokeOnFail(onFail, it as ZDPortalException?)
                })
            val paginationData = HashMap<String, String>()
            // Each request asks for 25 items starting at the current fromIdx, with isDescending
            // set to "true".
            paginationData["from"] = fromIdx.toString()
            paginationData["limit"] = "25"
            paginationData["isDescending"] = "true"
            ZDPortalCommunityAPI.getTopicComments(
                callback, topicId, paginationData)
        }
    }

    override fun bindListItem(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        // The safe cast leaves commentData null for any other payload; the attachment holder is
        // then bound with a null size and every view binding below is skipped.
        val commentData = data.data as? CommunityTopicCommentEntity
        ZDPAttachmentUtil.getInstance(context)
            .bindAttachmentHolder(items, commentData?.attachments?.size)
        bindAttachmentItems(data, items)
        commentData?.apply {
            // Recording the row by comment id is what lets checkAndRemoveComments find it and its
            // replies after a delete.
            patternDataMap[this.id] = data
            items.forEach { viewData ->
                when (viewData.key) {
                    "zpUserImage" -> {
                        viewData.setImageData(
                            placeHolderText = deskCommonUtil.getPlaceHolderText(creator?.name),
                            photoURL = creator?.photoURL
                        )
                    }

                    "zpCommenterName" -> {
                        viewData.setData(creator?.name)
                    }

                    "zpUserLabel" -> {
                        // The label text colour is parsed from the label preference string with
                        // Color.parseColor; with no label, the view is hidden.
                        creator?.label?.let {
                            viewData.setData(it.name)
                                .setDataColor(Color.parseColor(it.preferences.textColor))
                        } ?: viewData.setHide(true)
                    }

                    "zpUserLabelHolder" -> {
                        creator?.label?.let {
                            viewData.setDataColor(Color.parseColor(it.preferences.bgColor))
                            // The shape is compared in lower case, so "Rectangle" or "RECTANGLE"
                            // gives Rectangle, and any other value, including null, gives Rounded.
                            viewData.setConditionalValue(if(it.preferences.shape?.lowercase() == "rectangle") "Rectangle"
                                else "Rounded")
                        } ?: viewData.setHide(true)
                    }

                    "zpCommentCreatedTime" -> {
                        // The edited time is shown when present; otherwise the creation time is
                        // shown.
                        viewData.setData(
                            deskCommonUtil.getFullDisplayDate(
                                context,
                                deskCommonUtil.getDisplayTime(
                                    context,
                                    modifiedTime ?: createdTime
                                )
                            )
                        )
                    }

                    "zpCommentContent" -> {
                        // The callback given to ZDPortalWebViewBinder unhides the content view and
                        // asks the list UI to update this item.
                        viewData.webViewDataBridge = ZDPortalWebViewBinder(context, content) {
                            viewData.setHide(false)
                            uiHandler?.updateSegmentItemUI(ZPSegmentType.listItem, viewData)
                        }
                    }

                    "moreIconHolder" -> {
                        // The more icon shows only for a signed-in user on an unlocked topic and a
                        // comment not awaiting approval, and then only if it is a top-level
                        // comment while replies are allowed, or the user wrote it and the
                        // configuration is absent or allows editing or deleting; for example,
                        // another user's reply keeps it hidden.
                        viewData.setHide(
                            !(prefUtil.isUserSignedIn &&
                                    !isLocked
                                    && status != "AWAITINGAPPROVAL"
                                    && (commentId == null && isAddReplyAllowed || (creator.id == prefUtil.currentUserID && (communityConfiguration == null || communityConfiguration.isReplyEditAllowed || communityConfiguration.isReplyDeleteAllowed)))
                                    )
                        )
                    }

                    "zpMoreIcon" -> {
                        viewData.setImageData(imageDrawable = deskCommonUtil.getDrawable(context, R.drawable.zdp_action_more_hori))
                    }

                    "zpAttachmentCollectionView" -> {
                        // One attachments bridge is built per row id with type 3 and reused on
                        // every rebind; a commentEdit result removes it so the edited attachments
                        // get a fresh bridge.
                        if (attachmentsBridge[data.uniqueId] == null) {
                            attachmentsBridge[data.uniqueId] = ZDPortalAttachmentsBridge(
                                context,
                                attachments,
                                this@TopicCommentsListBinder.topicId,
                                this.id!!,
                                3
                            ) {
                                // no action
                            }
                        }
                        // A null attachments list gives false here, so the attachment view is
                        // hidden only when the list is present and empty.
                        items.find { it.key == "zpAttachmentView" }
                            ?.setHide(attachments?.isEmpty() ?: false)
                        viewData.setListDataBridge(attachmentsBridge[data.uniqueId])
                    }

                    "zpCommentLabelsHolder"->{
                        // The labels holder stays visible if either label below is visible: the
                        // comment is awaiting approval or it is the topic's best comment.
                        viewData.setHide(status != "AWAITINGAPPROVAL" && topicData?.bestCommentId != id)
                    }

                    "zpBestSolutionLabel"->{
                        // With topicData null, the comparison is null against the id, so for any
                        // comment with an id the best-solution label is hidden.
                        viewData.setHide(topicData?.bestCommentId != id)
                        viewData.setData(deskCommonUtil.getString(context,R.string.DeskPortal_Community_Label_best_solution))
                    }

                    "zpStatusLabel" -> {
                        viewData.setHide(status != "AWAITINGAPPROVAL")
                        viewData.setData(deskCommonUtil.getString(context, R.string.DeskPortal_Community_Label_awaiting_moderation))
                    }

                }
            }
        }
        return items
    }

    override fun bindTopNavigation(items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        super.bindTopNavigation(items)
        // The add-reply icon in the top bar follows isAddReplyAllowed, which initialize has
        // already worked out.
        items.find { it.key == "zpaddtopic" }
            ?.let {viewData->
                viewData.setHide(!isAddReplyAllowed)
                viewData.setImageData(
                    imageDrawable = deskCommonUtil.getDrawable(
                        context,
                        R.drawable.zdp_ic_action_topic_reply
                    )
                )
            }
        return items
    }

    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        // The tapped row is saved before the action is dispatched, so getBundle builds its bundle
        // from this row.
        super.doPerform(actionKey, data)
        (data as? ZPlatformContentPatternData)?.let { wrappedData ->
            selectedCommentData = wrappedData
            selectedComment = (wrappedData.data as? CommunityTopicCommentEntity)
        }
        when (actionKey) {
            "onCommentMoreClick" -> {
                // The more-menu request carries the option list that getBundle builds for the
                // selected comment.
                navHandler?.startNavigation(
                    ZPlatformNavigationData().setRequestKey("onCommentMoreClick").add()
                        .passData(getBundle("onCommentMoreClick")).build()
                )
            }

            "onAddCommentClick" -> {
                navHandler?.startNavigation(
                    ZPlatformNavigationData().setRequestKey("onAddCommentClick").add()
                        .passData(getBundle("onAddCommentClick")).build()
                )
            }
        }
    }


    override fun getBundle(actionKey: String): Bundle {
        // Keys for each action are added on top of the parent's bundle.
        val bundle = super.getBundle(actionKey)
        when (actionKey) {
            "commentEdit" -> {
                bundle.putString("reqKey", actionKey)
                selectedComment?.apply {
                    bundle.putString("conversation", gson.toJson(this))
                }
                // convType is 0 for a top-level comment and 1 for a reply, decided by whether
                // commentId is blank; eventType is 1 for an edit and 0 for the new-comment and
                // reply bundles below.
                bundle.putInt(
                    "convType",
                    if (selectedComment?.commentId.isNullOrBlank()) 0 else 1
                )
                bundle.putInt(
                    "eventType",
                    1
                )
                bundle.putString(
                    "communityTopicId",
                    topicId
                )
                bundle.putString("categoryId", topicData?.categoryId)
            }

            "commentDelete" -> {
                // Only the alert text is passed; the actual delete waits for the alert result in
                // onResultData.
                actionType = actionKey
                bundle.putString(
                    "alertMsg",
                    deskCommonUtil.getString(
                        context,
                        R.string.DeskPortal_Tickets_Label_delete_ticket_hint
                    )
                )
            }

            "onCommentMoreClick" -> {
                // Edit and delete appear only for the current user's own comments, subject to the
                // configuration, and delete is left out for the topic's best comment; reply
                // appears only on top-level comments when the user may respond.
                val optionList = ArrayList<ZDPActionField>()
                selectedComment?.apply {
                    if (creator.id == prefUtil.currentUserID) {
                        if (communityConfiguration == null || communityConfiguration.isReplyEditAllowed) {
                            optionList.add(
                                ZDPActionField(
                                    "commentEdit",
                                    R.drawable.zdp_ic_action_edit,
                                    deskCommonUtil.getString(context, R.string.DeskPortal_Options_edit)
                                )
                            )
                        }
                        if((communityConfiguration == null || communityConfiguration.isReplyDeleteAllowed) && (topicData?.bestCommentId != id)) {
                            optionList.add(
                                ZDPActionField(
                                    "commentDelete",
                                    R.drawable.zdp_ic_action_delete,
                                    deskCommonUtil.getString(context, R.string.DeskPortal_Options_delete)
                                )
                            )
                        }
                    }
                    if (commentId.isNullOrEmpty() && hasPermToRespond && (communityConfiguration == null || communityConfiguration.isReplyAllowed)) {
                        optionList.add(
                            ZDPActionField(
                                "topicReplyComment",
                                R.drawable.zdp_ic_action_comment,
                                deskCommonUtil.getString(context, R.string.DeskPortal_Options_comment)
                            )
                        )
                    }
                }
                // The options are sent as JSON under "menuData", and an empty list is still sent
                // when nothing applies.
                bundle.putString(
                    "menuData",
                    gson.toJson(optionList)
                )
            }

            "topicReplyComment" -> {
                // A reply is aimed at the selected comment's id and addressed to its author.
                bundle.putString("reqKey", actionKey)
                selectedComment?.apply {
                    bundle.putString("commentId", id)
                    bundle.putString("replyToName", creator?.name)
                }
                bundle.putInt(
                    "convType",
                    1
                )
                bundle.putInt(
                    "eventType",
                    0
                )
                bundle.putString(
                    "communityTopicId",
                    topicId
                )
                bundle.putString("categoryId", topicData?.categoryId)
            }

            "onAddCommentClick" -> {
                // A new top-level comment is addressed to the topic's creator, taken from the
                // topic JSON in initialize.
                bundle.putString("reqKey", actionKey)
                bundle.putInt(
                    "convType",
                    0
                )
                bundle.putInt(
                    "eventType",
                    0
                )
                bundle.putString(
                    "communityTopicId",
                    topicId
                )
                bundle.putString(
                    "replyToName",
                    topicCreatorName
                )
                bundle.putString("categoryId", topicData?.categoryId)
            }
        }
        return bundle
    }

    override fun initialize(
        bundle: Bundle?,
        onSuccess: () -> Unit,
        onFail: ((Any?) -> Unit),
        listUIHandler: ZPlatformOnListUIHandler?,
        navigationHandler: ZPlatformOnNavigationHandler?
    ) {
        // The parent is set up first, so uiHandler and navHandler are in place before the render
        // calls at the end.
        super.initialize(bundle, onSuccess, onFail, listUIHandler, navigationHandler)
        bundle?.apply {
            isLocked = this.getBoolean("isLocked", false)
            // The topic id comes from "communityTopicIdFrmDetails" and falls back to "-1".
            this.getString("communityTopicIdFrmDetails", "-1")?.let {
                topicId = it
            }
            // The topic JSON provides bestCommentId and categoryId, which the bind and bundle code
            // read later.
            val topicData = getString("topicData")
            if(topicData!=null){
                this@TopicCommentsListBinder.topicData = gson.fromJson(topicData, CommunityTopicEntity::class.java)
            }
            hasPermToRespond = getBoolean("communityPermission")
            // The same JSON is parsed again for the comment count and the creator name used as the
            // reply target.
            val data = getString("topicData")
            if(data!=null){
                val topicEntity = gson.fromJson(data, CommunityTopicEntity::class.java)
                this@TopicCommentsListBinder.commentCount = topicEntity.commentCount
                this@TopicCommentsListBinder.topicCreatorName =  topicEntity.creator?.name
            }
        }
        // This flag makes the screen send getBundleForBackPress's result back when the user
        // leaves.
        needToPassDataOnBackPress = true
        screenTitle = deskCommonUtil.getString(context, R.string.DeskPortal_Title_replies)
        // This must come after the bundle is read, since it depends on isLocked and
        // hasPermToRespond from it.
        isAddReplyAllowed = prefUtil.isUserSignedIn &&
                !isLocked && (communityConfiguration == null || communityConfiguration.isReplyAllowed) && hasPermToRespond
        // Each segment is rendered again so the top bar and list pick up the permissions just
        // computed.
        uiHandler?.renderSegmentUI(ZPSegmentType.topNavigationBar)
        uiHandler?.renderSegmentUI(ZPSegmentType.listItem)
        uiHandler?.renderSegmentUI(ZPSegmentType.bottomNavigationBar)
        uiHandler?.renderSegmentUI(ZPSegmentType.container)
    }

    override fun getBundleForBackPress(): Bundle {
        val bundle = Bundle()
        // Data goes back only after an add, reply, edit or delete; it carries the updated count
        // and the creation time of the first entry in totalCommentsList.
        if(needRefresh){
            bundle.putString(
                "commentCount",
                topicData?.commentCount
            )
            if(totalCommentsList.size > 0) {
                if(totalCommentsList[0].createdTime != null) {
                    bundle.putString(
                        "commentTime",
                        totalCommentsList[0].createdTime
                    )
                }
            }
        }
        return bundle
    }

    override fun onResultData(requestKey: String, bundle: Bundle?) {
        super.onResultData(requestKey, bundle)
        // A screen that returns without a bundle leaves the list unchanged.
        if(bundle == null){
            return
        }
        when(requestKey) {
            "onAddCommentClick" -> {
                // needRefresh is set before parsing, so the back-press data is sent even if the
                // returned comment cannot be read.
                needRefresh = true
                val conv = getCommentData(bundle) ?: return
                val data = ZPlatformContentPatternData(
                    conv.id,
                    conv,
                    "zpCommentPattern"
                )
                checkAndInsertNewComment(data, conv)
            }

            "onCommentMoreClick" -> {
                // The menu returns the chosen key under "selectedMenu", and each key opens the
                // editor or the alert with that key as its request key.
                val selectedMenu = bundle.getString("selectedMenu")
                selectedMenu?.let {action ->
                    when(action) {
                        "commentEdit" -> {
                            navHandler?.startNavigation(
                                ZPlatformNavigationData().passOn().setRequestKey("commentEdit").add()
                                    .setNavigationKey("communityTopicCommentEditorScreen")
                                    .passData(getBundle("commentEdit")).build()
                            )
                        }

                        "topicReplyComment" -> {
                            navHandler?.startNavigation(
                                ZPlatformNavigationData().passOn().setRequestKey("topicReplyComment").add()
                                    .setNavigationKey("communityTopicCommentEditorScreen")
                                    .passData(getBundle("topicReplyComment")).build()
                            )
                        }

                        "commentDelete" -> {
                            navHandler?.startNavigation(
                                ZPlatformNavigationData().passOn().setRequestKey("commentDelete").add()
                                    .setNavigationKey("asapAlertDialogScreen")
                                    .passData(getBundle("commentDelete")).build()
                            )
                        }
                    }
                }
            }

            "commentDelete" -> {
                // Only the "zdp_alert_ok" response starts the delete; any other response leaves
                // the comment in place.
                val action = bundle.getString("alertRes")
                if (action != null && action == "zdp_alert_ok") {
                    actionType = ""
                    deleteComment()
                }
            }

            "topicReplyComment" -> {
                // A returned reply is inserted right after its parent's last reply.
                needRefresh = true
                val conv = getCommentData(bundle) ?: return
                val data = ZPlatformContentPatternData(
                    conv.id,
                    conv,
                    "zpChildCommentPattern"
                )
                checkAndInsertNewComment(data, conv)
            }

            "commentEdit" -> {
                needRefresh = true
                val conv = getCommentData(bundle) ?: return
                // The cached attachments bridge is dropped so the next bind builds one from the
                // edited attachments.
                attachmentsBridge.remove(conv.id)
                // The row is replaced in place, keeping the reply pattern when commentId is set.
                uiHandler?.updateData(
                    ZPlatformContentPatternData(
                        conv.id,
                        conv,
                        if(conv.commentId.isNullOrEmpty()) "zpCommentPattern" else "zpChildCommentPattern"
                    )
                )
            }
        }
    }

    /**
     * Always true, so the platform caches list items.
     */
    override fun isItemCacheNeeded(): Boolean {
        return true
    }

    /**
     * After the parent's retry handling, the UI refresh calls getZPlatformListData again.
     */
    override fun retryAction() {
        super.retryAction()
        uiHandler?.refresh()
    }

    override fun getAttachmentData(patternData: ZPlatformContentPatternData): ArrayList<ZDPortalAttachmentData> {
        val attachList = ArrayList<ZDPortalAttachmentData>()
        // Each attachment is wrapped with the topic id, the comment id and type 3, the same ids
        // the attachments bridge gets in bindListItem.
        val commentData = patternData.data as CommunityTopicCommentEntity
        commentData.attachments?.forEach { attach ->
            val attachData = ZDPortalAttachmentData()
            attachData.attachment = attach
            attachData.attachId = topicId
            attachData.attachId2 = commentData.id
            attachData.type = 3
            attachList.add(attachData)
        }
        return attachList
    }

    /**
     * Removes the bound row whose key equals id and every bound row whose commentId equals id,
     * then updates the counts and the UI. For example, deleting comment c1 with bound replies r1
     * and r2 removes three rows, lowers commentCount by 3 and fromIdx by 1, while deleting only r1
     * removes one row and leaves fromIdx as it is.
     */
    private fun checkAndRemoveComments(id: String?) {
        val totalRemovedCmtsList = ArrayList<ZPlatformContentPatternData>()
        // Iterate over a copy of the keys, since matching entries are removed from the map
        patternDataMap.keys.toList().forEachIndexed { _, key ->
            val data = patternDataMap[key]
            // The cast result is used by both checks below, so a top-level row is matched by its
            // key and a reply row by its parent id.
            val cmtData = data?.data as? CommunityTopicCommentEntity
            if (key == id) {
                patternDataMap[key]?.let {
                    totalRemovedCmtsList.add(it)
                }
                totalCommentsList.remove(cmtData)
                patternDataMap.remove(key)
            }
            if ((cmtData?.commentId != null) && (cmtData.commentId == id)) {
                patternDataMap[key]?.let {
                    totalRemovedCmtsList.add(it)
                }
                totalCommentsList.remove(cmtData)
                patternDataMap.remove(key)
            }
        }
        // The offset drops by one when a top-level comment is deleted, whatever number of rows went with it.
        if (totalRemovedCmtsList.any { (it.data as? CommunityTopicCommentEntity)?.commentId == null }) fromIdx -= 1
        currentListData.removeAll(totalRemovedCmtsList)

        // The stored count, a numeric string, is parsed and lowered by the number of rows removed,
        // replies included.
        topicData?.apply {
            commentCount = commentCount?.let { data ->
                (data.toInt() - totalRemovedCmtsList.size).toString()
            }
        }
        uiHandler?.removeData(totalRemovedCmtsList)
        // When no comments are left, a refresh reloads the list so the empty state can appear.
        if (totalCommentsList.isEmpty()) {
            uiHandler?.refresh()
        }
    }

    /**
     * For a reply, commentId holds the parent and replyId the reply; for a top-level comment the
     * block below moves its id into commentId.
     */
    private fun deleteComment() {
        var commentId = selectedComment?.commentId
        var replyId = selectedComment?.id
        // A top-level comment has no parent, so its own id is the comment id
        if (commentId.isNullOrEmpty()) {
            commentId = replyId
            replyId = null
        }

        // Rows are removed only in the success callback; the failure callback does nothing, so a
        // failed delete leaves the list unchanged.
        val commentDeleteCB = CommentDeleteCallbackImpl(
            {
                needRefresh = true
                // For a reply this removes just that reply row; for a top-level comment it removes
                // the comment and its bound replies.
                checkAndRemoveComments(replyId ?: commentId)
            },
            {}
        )
        // A null replyId means a top-level comment, which goes to deleteTopicComment; a reply goes
        // to deleteTopicCommentReply with both ids.
        if (replyId.isNullOrEmpty()) {
            ZDPortalCommunityAPI.deleteTopicComment(
                commentDeleteCB,
                topicId, commentId, null
            )
        } else {
            ZDPortalCommunityAPI.deleteTopicCommentReply(
                commentDeleteCB,
                topicId, commentId, replyId, null
            )
        }
    }

    /**
     * Puts a newly created comment or reply into totalCommentsList, currentListData and the UI at
     * the matching position, and raises the topic's comment count by one.
     */
    private fun checkAndInsertNewComment(
        data: ZPlatformContentPatternData,
        conv: CommunityTopicCommentEntity
    ) {
        val newList = ArrayList<CommunityTopicCommentEntity?>()
        topicData?.apply {
            commentCount = commentCount?.let { (Integer.parseInt(it) + 1).toString() }
        }
        // A new top-level comment goes first, matching the newest-first order requested from the
        // API.
        if (conv.commentId.isNullOrEmpty()) {
            newList.add(conv)
            newList.addAll(totalCommentsList)
            totalCommentsList.clear()
            totalCommentsList.addAll(newList as Collection<CommunityTopicCommentEntity>)
            currentListData.add(0, data)
            // While the empty or error state is showing, the list is reloaded from the start
            // instead of inserting a row into it.
            if (isErrorShowing()) {
                fromIdx = 1
                uiHandler?.refresh()
            } else {
                // fromIdx counts top-level comments, so it grows by one for each new top-level
                // comment.
                fromIdx++
                uiHandler?.insertData(data, 0)
            }
        } else {
            // Locate the parent comment and the last of its consecutive replies
            var index = 0
            // The loop finds the parent and moves index across its consecutive replies. For
            // example, with [c1, r1, r2, c2], a new reply to c1 gives index 2 and goes in at 3. If
            // the parent is not in the list, index stays 0 and the reply goes in at 1.
            totalCommentsList.forEachIndexed { position, cmt ->
                if (conv.commentId == cmt.id) {
                    index = position
                    for (i in position+1 until totalCommentsList.size) {
                        if (conv.commentId == totalCommentsList[i].commentId) {
                            index = i
                        } else {
                            break
                        }
                    }
                }
            }
            for (i in 0..index) {
                newList.add(totalCommentsList[i])
            }
            newList.add(conv)
            for (i in index + 1 until totalCommentsList.size) {
                newList.add(totalCommentsList[i])
            }
            totalCommentsList.clear()
            totalCommentsList.addAll(newList as Collection<CommunityTopicCommentEntity>)
            // The same index + 1 is used for the UI and for currentListData, whose rows were built
            // in the same order as totalCommentsList.
            uiHandler?.insertData(data, index + 1)
            currentListData.add(index + 1, data)
        }
    }

    /**
     * A bundle without "conversation" is parsed from an empty string; both callers return early
     * when the result is null.
     */
    private fun getCommentData(bundle: Bundle?): CommunityTopicCommentEntity? {
        val comment = bundle?.getString("conversation", "") ?: ""
        return gson.fromJson(comment, CommunityTopicCommentEntity::class.java)
    }
}
