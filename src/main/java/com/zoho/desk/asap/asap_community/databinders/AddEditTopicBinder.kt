/*
 * Drives the form that creates or edits a community topic. It loads postable categories and topic
 * types, builds the rows, binds each row's views, tracks edits in its current* fields and sends
 * the result to the community API. getZPlatformEditListData fills the category and type lookups
 * before emitting the row patterns. bindListItem caches row views in typeVsView and
 * pickListHolderVsView so later changes can redraw single rows. onListRendered then writes an
 * existing topic or draft into those views, and sendAction validates, moves the topic when its
 * category changed, and adds or updates it. Picker, drafts and menu screens answer through
 * onResultData, keyed by the same request keys that getBundle fills.
 */
package com.zoho.desk.asap.asap_community.databinders

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.zoho.desk.asap.api.ZDPortalCallback
import com.zoho.desk.asap.api.ZDPortalCommunityAPI
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.response.ASAPAttachment
import com.zoho.desk.asap.api.response.ASAPUser
import com.zoho.desk.asap.api.response.CommunityTopic
import com.zoho.desk.asap.api.response.CommunityTopicTag
import com.zoho.desk.asap.asap_community.R
import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity
import com.zoho.desk.asap.asap_community.entities.CommunityTopicEntity
import com.zoho.desk.asap.asap_community.entities.TopicEntity
import com.zoho.desk.asap.asap_community.repositorys.CommunityMoveTopicCallbackImpl
import com.zoho.desk.asap.asap_community.repositorys.CommunityRepository
import com.zoho.desk.asap.asap_community.repositorys.ExceptionForwardLambda
import com.zoho.desk.asap.asap_community.repositorys.TopicAddCallback
import com.zoho.desk.asap.asap_community.repositorys.TopicUpdateCallback
import com.zoho.desk.asap.asap_community.repositorys.UsersDownloadedLambda
import com.zoho.desk.asap.asap_community.utils.CommunityConfigProvider
import com.zoho.desk.asap.common.databinders.ZDPortalEditListBinder
import com.zoho.desk.asap.common.databinders.ZDPortalWebViewBinder
import com.zoho.desk.asap.common.utils.ASAPDispatcherGroup
import com.zoho.desk.asap.common.utils.DeskCommonUtil
import com.zoho.desk.asap.common.utils.ZDPActionField
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.asap.common.utils.ZDPCommonUtil
import com.zoho.desk.asap.common.utils.ZDPContentData
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnEditListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import java.io.File

/**
 * Screen binder layered on ZDPortalEditListBinder. It reads and sets the base's attachment,
 * save-as-draft, loading and error state through the private extension accessors at the end of the
 * file. The Context is kept as c and also handed to the base.
 */
class AddEditTopicBinder(var c: Context) : ZDPortalEditListBinder(c) {

    /**
     * Row ids for the form. Each one serves as the ZDPContentData id, the pattern's uniqueId, the
     * key in typeVsView and the request key for lookup navigation, so getBundle and onResultData
     * switch on the same strings.
     */
    private val ID_TITLE = "1"
    private val ID_CONTENT = "2"
    private val ID_CATEGORY = "3"
    private val ID_SUB_CATEGORY = "4"
    private val ID_TAGS = "5"
    private val ID_NOTIFY = "6"
    private val ID_TYPE_LABEL = "7"

    //variables
    @get:JvmName("getTopicDataValue")
    var topicData: TopicEntity? = null
    private val communityUtil = CommunityConfigProvider.getInstance()
    private val communityRepository = CommunityRepository.getInstance(c)
    /**
     * Selected category and subcategory. sendAction sends the subcategory id when one is set and
     * the category id otherwise.
     */
    private var currentCategId: String? = null
    private var currentCategName: String? = null
    private var currentSubCategId: String? = null
    private var currentSubCategName: String? = null
    /**
     * Id of the topic being edited or the draft being resumed. When it is null or empty
     * triggerSendApi adds a new topic, and getTopicData uses "-1" in its place.
     */
    private var currentTopicId: String? = null
    private var currentTitle: String? = null
    /**
     * The "reqKey" launch extra. The value "topicEdit" leaves the category and subcategory rows
     * out of the form.
     */
    private var requestFromId: String? = null
    private var currentContent: String? = null
    private var currentNotify: Boolean = false
    /**
     * Set when the saved topic's detail screen is opened, so that resumeFromBackStack returns
     * topicDataAfterSumission to the previous screen on the way back.
     */
    private var isTopicViewStarted = false
    private var topicDataAfterSumission: CommunityTopic? = null
    private var currentType: String? = null
    /**
     * True when the loaded topic came from the drafts list. It steers the update callback, the
     * toast text, the menu's save-as-draft entry and the reset done when the draft disappears from
     * the drafts list.
     */
    var isDraft = false
    /**
     * Null until the first drafts page answers. bindTopNavigation hides the count badge while it
     * is null, but it hides the drafts holder only at zero.
     */
    private var draftsCount: Int? = null
    /**
     * uniqueId of the row whose lookup was opened last, or empty when the action carried no
     * pattern.
     */
    private var currentField: String = ""

    //lookup variables
    var currentCateList = LinkedHashMap<String, String>()
    private var currentSubCategList = LinkedHashMap<String, String>()
    /**
     * Edit-field views keyed by row id, captured in bindListItem. A change made before a row is
     * bound is dropped by the ?.let calls that read this map.
     */
    private var typeVsView = HashMap<String, ZPlatformViewData>()
    private var moreOption: ZPlatformViewData? = null
    private var draftsHolder: ZPlatformViewData? = null
    private var draftsCountView: ZPlatformViewData? = null
    /**
     * Row holder views keyed by uniqueId. loadExistingTopic uses them to hide the category rows of
     * a published topic.
     */
    private var pickListHolderVsView = HashMap<String, ZPlatformViewData>()
    private var tagsView: ZPlatformViewData? = null
    private var tagsBinder: TagInputBinder? = null


    /**
     * Reloads the children of currentCategId from the local database. The current subcategory is
     * kept when it is one of them, and the first child is taken otherwise. For example, with
     * children [A, B], B stays B, while C or null becomes A. With no children, the id and name are
     * set to null. checkAndUpdateSubCateg then redraws the row and passes that null state on as
     * the row's visibility flag.
     */
    private fun configureSubCategList() {
        val subCateg = communityRepository.database.communityCategoryDao().getSubCategories(currentCategId).takeIf { it.isNotEmpty() }
        if (subCateg != null)
        {
            currentSubCategList = subCateg.toHashMap()
            currentSubCategId = if (currentSubCategId != null) {
                val currentIndex = subCateg.find { it.id == currentSubCategId }
                if(currentIndex != null)
                {
                    currentIndex.id
                }
                else{
                    subCateg[0].id
                }
            }
            else{
                subCateg[0].id
            }
            currentSubCategName = currentSubCategList[currentSubCategId]
        }
        else{
            currentSubCategId = null
            currentSubCategName = null
        }
        checkAndUpdateSubCateg()

    }

    /**
     * Snapshot of the form used only for the preview bundle. A new topic gets the id "-1", and the
     * creator is the signed-in user read from prefUtil.
     */
    private fun getTopicData(): TopicEntity {
        val topic = TopicEntity()
        topic.id = currentTopicId ?: "-1"
        topic.subject = currentTitle
        topic.content = currentContent
        val tags = tagsBinder?.getTags()
        // With no tags entered, the entity keeps its default tag value.
        if (tags != null && tags.isNotEmpty()) {
            topic.tag = tags
        }
        // Only uploaded attachments are included, each using the server's responseId as its id.
        topic.attachments = ArrayList<ASAPAttachment>().apply {
            getUploadedAttachment().values.forEach {
                val attachment = ASAPAttachment()
                attachment.id = it.responseId
                attachment.name = it.name
                add(attachment)
            }
        }
        topic.type = currentType
        val creator = ASAPUser()
        creator.id = prefUtil.currentUserID
        creator.name = prefUtil.currentUserName
        creator.photoURL = prefUtil.currentUserPhotoURL
        topic.creator = creator
        return topic
    }

    /**
     * Checks title, then empty content, then content length, then pending tag text, and stops at
     * the first failure with its error shown. A title of 201 characters fails, while 200 passes.
     * The last step commits any half-typed tag, and that addTag result becomes the overall result,
     * so a rejected pending tag blocks both sending and preview.
     */
    private fun isAllDataAvailable(): Boolean {
        if (currentTitle.isNullOrBlank()) {
            enableDisableError(
                ID_TITLE,
                deskCommonUtil.getString(context, R.string.DeskPortal_Lable_add_title),
                false
            )
            return false
        } else if (currentTitle!!.length > 200) {
            enableDisableError(
                ID_TITLE,
                deskCommonUtil.getString(context, R.string.DeskPortal_Errormsg_title_length_exceeds),
                false
            )
            return false
        }
        if (TextUtils.isEmpty(currentContent)) {
            enableDisableError(
                ID_CONTENT,
                deskCommonUtil.getString(context, R.string.DeskPortal_Errormsg_content_empty),
                false
            )
            return false
        }
        // Passing null re-checks the stored content against the 50000-character limit without
        // replacing it.
        if (!isValidContent(null)) {
            return false
        }
        tagsBinder?.let {
            return it.addTag(it.getLastText(), false)
        }
        return true
    }

    /**
     * Writes a fetched topic or draft into the state fields and the bound row views, so it needs
     * bindListItem to have run. A published topic hides both category rows and stores its
     * categoryId as the subcategory id, so that id is what gets sent unless the category changes.
     * A draft's category is looked up locally and split into a parent and a child.
     */
    private fun loadExistingTopic(existingTopic: TopicEntity) {
        currentTopicId = existingTopic.id
        updateListItemField(ID_TITLE, existingTopic.subject)
        currentTitle = existingTopic.subject
        currentContent = existingTopic.content
        existingTopic.content?.let { webViewHandler.updateContent(it) }
        tagsBinder?.setTags(existingTopic.tag)
        currentNotify = existingTopic.notifyMe
        updateListItemCheckBox(ID_NOTIFY, currentNotify)
        // A resumed draft first clears the form's attachments, so the draft's files replace any
        // already listed rather than adding to them.
        if (isDraft) {
            clearAttachments()
        }
        existingTopic.attachments?.let { setAttachments(it, topicData!!.id, null, 2) }
        currentType = existingTopic.type
        updateListItemField(ID_TYPE_LABEL, communityTypes[existingTopic.type])
        if (!existingTopic.isDraft) {
            currentSubCategId = existingTopic.categoryId
            pickListHolderVsView[ID_CATEGORY]?.let {
                it.setHide(true)
                uiHandler?.updateListItemUI(ID_CATEGORY,it)
            }
            pickListHolderVsView[ID_SUB_CATEGORY]?.let {
                it.setHide(true)
                uiHandler?.updateListItemUI(ID_SUB_CATEGORY,it)
            }
        } else {
            // If the draft's category is not in the local database, the category selection is left
            // as it was.
            val draftCateg = communityRepository.database.communityCategoryDao().getCategory(existingTopic.categoryId)
            draftCateg?.let {
                // A category without a parent is top level. Otherwise the draft sat in a
                // subcategory. For example, categoryId S with parent P gives currentCategId P and
                // currentSubCategId S, and configureSubCategList keeps S because it is among P's
                // children.
                if (TextUtils.isEmpty(it.parentCategoryId)) {
                    currentSubCategId = null
                    currentCategId = draftCateg.id
                } else {
                    currentCategId = draftCateg.parentCategoryId
                    currentSubCategId = draftCateg.id
                }
                configureSubCategList()
                checkAndUpdateCateg()
            }
        }
    }

    /**
     * Returns the saved topic as JSON under "topicData", both through navHandler with the key
     * "addTopicRes" and through setResultAndFinishForm.
     */
    private fun checkAndSetResultToPrevBinders(addedOrUpdatedTopic: CommunityTopic) {
        val navBundle = Bundle()
        navBundle.putString("topicData", gson.toJson(addedOrUpdatedTopic))
        navHandler?.setResult("addTopicRes",navBundle)
        setResultAndFinishForm(navBundle)
    }

    /**
     * Performs the add or update. It first deletes the attachments queued in toDelete. It then
     * sends the subject, content, type, tag names, uploaded attachment ids, notifyMe as a string,
     * isDraft and, when not empty, categoryId, with include=attachments in the query. A non-empty
     * currentTopicId selects updateTopic, and otherwise addNewTopic is used.
     */
    private fun triggerSendApi(categoryId: String, successCallbackLambda: (CommunityTopic) -> Unit, failLambda: (ZDPortalException) -> Unit){
        toDelete.forEach {
            deleteAttachments(it)
        }
        val attachIds = ArrayList<String>()
        getUploadedAttachment().values.forEach {
            attachIds.add(it.responseId)
        }
        val tagsList = ArrayList<String>()
        tagsBinder?.getTags()?.forEach {
            tagsList.add(it.name)
        }
        val id = currentTopicId
        // These !! reads depend on isAllDataAvailable having passed for title and content, and on
        // the topic-types callback having defaulted currentType.
        val subject = currentTitle!!
        val content = currentContent!!
        val type = currentType!!
        // The local isDraft is this send's save-as-draft request. isCallbackForDraft tells the
        // update callback whether the topic was loaded as a draft.
        val isDraft = isSaveAsDraft()
        val isNotifyMe = currentNotify
        val isCallbackForDraft = this.isDraft
        val queryParams = HashMap<String,String>()
        queryParams["include"] = "attachments"
        val reqBody = HashMap<String,Any>()
        reqBody["subject"] = subject
        reqBody["content"] = content
        reqBody["type"] = type
        reqBody["tags"] = tagsList
        reqBody["attachmentIds"] = attachIds
        reqBody["notifyMe"] = isNotifyMe.toString()
        if (!TextUtils.isEmpty(categoryId))
            reqBody["categoryId"] = categoryId
        reqBody["isDraft"] = isDraft
        if (!TextUtils.isEmpty(id))
            ZDPortalCommunityAPI.updateTopic(TopicUpdateCallback(isDraft, isCallbackForDraft,communityRepository,id!!, successCallbackLambda, failLambda),id!!,reqBody,queryParams)
        else
            ZDPortalCommunityAPI.addNewTopic(TopicAddCallback(communityRepository, successCallbackLambda, failLambda),reqBody,queryParams)
    }

    /**
     * Type code to localized label. Only QUESTION, PROBLEM, IDEA and DISCUSSION are added, and any
     * other code the server returns is skipped.
     */
    private val communityTypes = LinkedHashMap<String, String>()
    /**
     * Initial tags handed to TagInputBinder when the tags row is bound. clearDraftData resets it
     * to empty.
     */
    private var tagList: ArrayList<CommunityTopicTag> = ArrayList()

    /**
     * Loads categories and topic types, then builds the rows in display order. Either failure
     * reports through failLambda via invokeOnFail. Only the success paths call dg.leave.
     */
    override fun getZPlatformEditListData(
        successCallbackLambda: (Any?) -> Unit,
        failLambda: (Any?) -> Unit
    ) {
        val dg = ASAPDispatcherGroup()
        dg.enter()
        // Keeps a preselected category if it is among those fetched, and falls back to the first
        // one otherwise. For example, a passed id X with [A, B] fetched gives A.
        val onCategoriesFetched: (ArrayList<CommunityCategoryEntity>?) -> Unit = { categories ->
            if (categories != null) {
                currentCateList = categories.toHashMap()
                if (currentCategId == null) {
                    currentCategId = categories[0].id
                } else {
                    val index = categories.find { it.id == currentCategId }
                    currentCategId = if (index != null) {
                        index.id
                    } else {
                        categories[0].id
                    }
                }
                currentCategName = currentCateList[currentCategId!!]
            }
            dg.leave()
        }
        // Sets the locked-category empty-state text and images before the failure is reported.
        val onCategoriesFailed: (ZDPortalException) -> Unit = { e ->
            val emptyMsg = deskCommonUtil.getString(context, R.string.DeskPortal_Label_locked_category_error_description)
            setNoDataErrorDesc(emptyMsg)
            setNoDataErrorRes(R.string.DeskPortal_Label_locked_category_error_label)
            setNoDataErrorImg(R.drawable.zdp_ic_locked_category_error)
            setNoDataErrorImgDark(R.drawable.zdp_ic_locked_category_error_night)
            ZDPCommonUtil.getInstance(context).invokeOnFail(failLambda, e,false)
        }
        // Categories already loaded by the repository are reused; an empty list means nothing can be posted
        val postableCategories = communityRepository.postableCategories
        // A null list means it has not been fetched yet. The fetched list then reaches
        // onCategoriesFetched through UsersDownloadedLambda.
        if (postableCategories == null) {
            communityRepository.fetchPostableCategories(
                UsersDownloadedLambda(communityRepository, onCategoriesFetched, onCategoriesFailed),
                ExceptionForwardLambda(onCategoriesFailed)
            )
        } else if (postableCategories.isEmpty()) {
            onCategoriesFailed(ZDPortalException(104, "No data"))
        } else {
            onCategoriesFetched(postableCategories)
        }
        dg.enter()
        // currentType is defaulted only while unset, so a type restored or picked earlier survives
        // a reload. A missing preference default becomes an empty string.
        communityRepository.getTopicTypes({
            it as ArrayList<String>
            if (currentType == null) {
                currentType = communityRepository.preference?.defaultTopicType ?: ""
            }
            it.forEach {
                when (it) {
                    "QUESTION" -> communityTypes["QUESTION"] = deskCommonUtil.getString(context,R.string.DeskPortal_Community_topic_type_question)
                    "PROBLEM" -> communityTypes["PROBLEM"] = deskCommonUtil.getString(context,R.string.DeskPortal_Community_topic_type_problem)
                    "IDEA" -> communityTypes["IDEA"] = deskCommonUtil.getString(context,R.string.DeskPortal_Community_topic_type_idea)
                    "DISCUSSION" -> communityTypes["DISCUSSION"] = deskCommonUtil.getString(context,R.string.DeskPortal_Community_topic_type_discussion)
                }
            }
            dg.leave()
        }, {it ->
            val e = it as ZDPortalException
            ZDPCommonUtil.getInstance(context).invokeOnFail(failLambda, e,false)

        })
        // Builds the form from the state both callbacks filled. Subcategories are resolved first,
        // so the subcategory row can be shown with its name.
        dg.notify {
            configureSubCategList()
            val editListData = ArrayList<ZDPContentData>()
            editListData.add(ZDPContentData(ID_TYPE_LABEL,deskCommonUtil.getString(context,R.string.DeskPortal_Community_Label_topic_type),
                "LookUp"))
            editListData.add(ZDPContentData(ID_TITLE,deskCommonUtil.getString(context,R.string.DeskPortal_Label_add_title_hint),
                "Text"))
            editListData.add(ZDPContentData(ID_CONTENT,deskCommonUtil.getString(context,R.string.DeskPortal_Label_Description),
                "Textarea"))
            // A form opened with "topicEdit" gets no category rows, so no category picker is
            // offered there.
            if(requestFromId != "topicEdit") {
                editListData.add(ZDPContentData(ID_CATEGORY,deskCommonUtil.getString(context, R.string.DeskPortal_Helpcenter_section_subheading),
                    "LookUp"))
                editListData.add(ZDPContentData(ID_SUB_CATEGORY,deskCommonUtil.getString(context,R.string.DeskPortal_Label_sub_categ_hint),
                    "LookUp"))
            }
            editListData.add(ZDPContentData(ID_TAGS,deskCommonUtil.getString(context, R.string.DeskPortal_Label_tags),
                "ChipForTag"))
            editListData.add(ZDPContentData(ID_NOTIFY,deskCommonUtil.getString(context,R.string.DeskPortal_Label_notify_me_hint),
                "zpNotificationCell"))
            // The content id becomes the pattern's uniqueId and its fieldType the pattern type.
            // bindListItem later reads both back.
            val zpattern = ArrayList<ZPlatformContentPatternData>()
            editListData.forEach {
                zpattern.add(ZPlatformContentPatternData(it.id,it,it.fieldType))
            }
            successCallbackLambda(zpattern)
            // The drafts badge is refreshed each time the row data is built.
            updateDraftsCount()
            // initialize sets the error flag on a fresh start. Once data is ready the flag is
            // cleared and the top bar redrawn, so the more button and the drafts holder can
            // appear.
            if(isErrorShowing()) {
                setErrorShowing(false)
                uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
            }
        }
    }

    /**
     * Rich-text bridge for the content row. Its change callback stores and validates new content
     * only when it differs from currentContent.
     */
    private var webViewHandler = ZDPortalWebViewBinder(context, null, false, false, null, R.string.DeskPortal_Label_content_hint, { changedContent ->
        if (currentContent != changedContent) {
            isValidContent(changedContent)
        }
    })


    /**
     * Validates, shows the loader, optionally moves the topic, then sends. On success it either
     * returns the topic to the caller or opens its detail screen.
     */
    override fun sendAction() {
        super.sendAction()
        if (isAllDataAvailable()) {
            // Published edits and any save-as-draft go straight back to the caller. A new topic,
            // or a draft being published, opens the detail screen, and resumeFromBackStack returns
            // the result once the user comes back.
            val successCallbackLambda: (CommunityTopic) -> Unit = {
                uiHandler?.showToast(
                    getToastMessage(
                        R.string.DeskPortal_Toastmsg_draft_added_success,
                        R.string.DeskPortal_Toastmsg_topic_added_success,
                        R.string.DeskPortal_Toastmsg_draft_update_success,
                        R.string.DeskPortal_Toastmsg_topic_update_success
                    )
                )
                communityRepository.updateDraftList(it, isDraft, isSaveAsDraft())
                topicDataAfterSumission = it
                if ((topicData != null && !isDraft) || isSaveAsDraft()) {
                    checkAndSetResultToPrevBinders(it)
                } else {
                    isTopicViewStarted = true
                    navHandler?.startNavigation(
                        ZPlatformNavigationData.invoke()
                            .passOn().add().setRequestKey("topicView")
                            .setNavigationKey("communityTopicDetailViewScreen")
                            .passData(getBundle("topicView").apply {
                                putString("topicData",gson.toJson(it))
                                putString("communityTopicId",it.id)
                            }).build()
                    )
                }
            }
            // Clears the loading and save-as-draft flags, so the next send publishes unless draft
            // is chosen again, and redraws the top bar.
            val failLambda: (ZDPortalException) -> Unit = {
                setServerErrorMsg(
                    getToastMessage(
                        R.string.DeskPortal_Toastmsg_draft_added_failed,
                        R.string.DeskPortal_Toastmsg_topic_added_failure,
                        R.string.DeskPortal_Toastmsg_draft_updated_failed,
                        R.string.DeskPortal_Toastmsg_topic_update_failure
                    )
                )
                handleErrorToast(it)
                hideLoader()
                setIsdataloading(false)
                setSaveAsDraft(false)
                uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
            }
            setIsdataloading(true)
            showLoader()
            uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
            // The subcategory takes precedence over the category. The !! relies on a category
            // having been selected during loading.
            val categoryId = currentSubCategId ?: currentCategId!!

            // A move happens only when editing a saved topic whose category changed. For example,
            // a topic in S edited to T calls moveTopic(id, T) and sends once the move succeeds.
            // New topics and unchanged categories go straight to sending.
            if (topicData == null || topicData!!.categoryId == categoryId || currentTopicId == null) {
                checkForTagRemoval(categoryId, successCallbackLambda, failLambda)
            } else {
                ZDPortalCommunityAPI.moveTopic(
                    CommunityMoveTopicCallbackImpl(
                        {
                            checkForTagRemoval(
                                categoryId,
                                successCallbackLambda,
                                failLambda
                            )
                        },
                        failLambda
                    ), currentTopicId!!, categoryId, null
                )
            }
        }
    }

    /**
     * Sends the content returned by getContentAfterTagRemoval, storing it in currentContent first.
     * If that call fails, the stored content is sent unchanged.
     */
    private fun checkForTagRemoval(categoryId: String,successCallbackLambda: (CommunityTopic) -> Unit, failLambda: (ZDPortalException) -> Unit) {
        webViewHandler.getContentAfterTagRemoval({
            currentContent = it
            triggerSendApi(categoryId, successCallbackLambda, failLambda)
        }, {
            triggerSendApi(categoryId, successCallbackLambda, failLambda)
        })
    }

    /**
     * Picks a message from the form state. A new form uses draft-added or topic-added depending on
     * save-as-draft. A loaded published topic uses topic-updated. A loaded draft saved again uses
     * draft-updated, and a loaded draft being published uses topic-added.
     */
    private fun getToastMessage(
        draftAddedMsg: Int,
        topicAddedMsg: Int,
        draftUpdatedMsg: Int,
        topicUpdateMsg: Int
    ): String {
        val messageId = if (topicData == null) {
            if (isSaveAsDraft()) {
                draftAddedMsg
            } else {
                topicAddedMsg
            }
        } else if (!isDraft) {
            topicUpdateMsg
        } else if (isSaveAsDraft()) {
            draftUpdatedMsg
        } else {
            topicAddedMsg
        }
        return deskCommonUtil.getString(context, messageId)
    }

    /**
     * Stores changedContent when it is given, then checks the length. For example, 50001
     * characters shows the length error and returns false, while 50000 clears the error and
     * returns true.
     */
    private fun isValidContent(changedContent: String?): Boolean {
        if (changedContent != null) {
            currentContent = changedContent
        }
        var contentError = ""
        if (currentContent != null && currentContent!!.length > 50000) {
            contentError = deskCommonUtil.getString(
                context,
                R.string.DeskPortal_Errormsg_content_length_exceeds
            )
        }
        enableDisableError(ID_CONTENT, contentError, contentError.isEmpty())
        return contentError.isEmpty()
    }

    /**
     * Maps each category id to its name. A repeated id keeps its first position but takes the last
     * name.
     */
    fun Collection<CommunityCategoryEntity>.toHashMap(): LinkedHashMap<String, String> {
        val currentUserMap = LinkedHashMap<String, String>()
        forEach {
            currentUserMap[it.id] = it.name
        }
        return currentUserMap
    }

    /**
     * Loads the first drafts page to update the count badge, and resets the form when the draft
     * being edited is no longer listed.
     */
    private fun updateDraftsCount() {
        // A count of 0 hides both the drafts holder and the count badge, and any other count shows
        // its number.
        val updateCountViews: (Int) -> Unit = { count ->
            draftsCount = count
            val dataList = ArrayList<ZPlatformViewData>()
            draftsHolder?.let {
                it.setHide(count == 0)
                dataList.add(it)
            }
            draftsCountView?.let {
                it.setData(count.toString())
                it.setHide(count == 0)
                dataList.add(it)
            }
            uiHandler?.updateSegmentItemUI(
                ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar,
                dataList
            )
        }
        // Returns the form to a blank new topic, then redraws everything through
        // uiHandler.refresh.
        val clearDraftData: () -> Unit = {
            topicData = null
            currentCategId = null
            currentSubCategId = null
            currentTopicId = null
            currentCategName = null
            currentSubCategName = null
            currentTitle = null
            currentContent = null
            currentType = null
            currentNotify = false
            isDraft = false
            tagList = ArrayList()
            clearAttachments()
            uiHandler?.refresh()
        }
        communityRepository.getDrafts(1, { page, hasNext ->
            updateCountViews(page.count)
            // The loaded draft is no longer among the drafts, so the form is reset
            if(isDraft && !(page.data.any { it.id == topicData?.id })) {
                clearDraftData()
            }
        }, {
            // A failed drafts load counts as zero drafts and drops any loaded draft.
            updateCountViews(0)
            if(isDraft) {
                clearDraftData()
            }
        })
    }

    /**
     * Sets a bound check box and redraws its row. It does nothing before the row is bound.
     */
    private fun updateListItemCheckBox(recordId: String, isChecked: Boolean) {
        typeVsView[recordId]?.let {
            it.setData(isChecked = isChecked)
            uiHandler?.updateListItemUI(recordId,it)
        }
    }

    /**
     * Sets a bound field's text and redraws its row. It does nothing before the row is bound.
     */
    private fun updateListItemField(recordId: String, data: String?) {
        typeVsView[recordId]?.let {
            it.setData(data)
            uiHandler?.updateListItemUI(recordId,it)
        }
    }

    /**
     * Called for each row with its views. It records the warning views used by enableDisableError,
     * captures edit views by row id, and seeds each view from the current state, so rebinding
     * shows the latest values.
     */
    override fun bindListItem(
        zPlatformPattern: ZPlatformContentPatternData,
        content: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        val item = zPlatformPattern.data as ZDPContentData
        content.forEach {
            when(it.key) {
                "warningHolder" -> {
                    errorViewHolderMap[zPlatformPattern.uniqueId] = it
                }
                "zpwarning" -> {
                    errorViewMap[zPlatformPattern.uniqueId] = it
                }
                "zplabel" -> {
                    it.setData(item.displayLabel)
                }
                "zpediticon" -> {
                    // Only lookup rows get the down-arrow edit icon.
                    if(item.fieldType == "LookUp") {
                        it.setImageData(null,deskCommonUtil.getDrawable(context,R.drawable.zdp_ic_down_arrow))
                    }
                }
                "LookUp","Label","Boolean" -> {
                    pickListHolderVsView[zPlatformPattern.uniqueId] = it
                }
                "zpeditfield" -> {
                    typeVsView[item.id] = it
                    when (item.id) {
                        ID_CATEGORY -> {
                            it.setData(currentCategName)
                        }
                        ID_SUB_CATEGORY -> {
                            it.setData(currentSubCategName)
                        }
                        ID_TYPE_LABEL -> {
                            it.setData(communityTypes[currentType])
                        }
                        "QUESTION","PROBLEM","IDEA","DISCUSSION" -> {
                            it.setData(isChecked = currentType == item.id)
                        }
                        ID_TITLE -> {
                            it.setData(data = currentTitle, hint = deskCommonUtil.getString(context,R.string.DeskPortal_Community_typeSubject))
                        }
                        // The web view is handed the stored content on each bind, with an empty
                        // string when there is none.
                        ID_CONTENT -> {
                            webViewHandler.updateContent(currentContent?: "")
                            it.setWebViewDataBridge(webViewHandler)
                        }
                        ID_NOTIFY -> {
                            it.setData(isChecked = currentNotify)
                        }
                        // Each bind creates a new TagInputBinder seeded from tagList, and its
                        // errors are shown on the tags row.
                        ID_TAGS -> {
                            tagsView = it
                            val binder = TagInputBinder(context,tagList) { error, show ->
                                enableDisableError(ID_TAGS,error,show)
                            }
                            tagsBinder = binder
                            it.setListDataBridge(binder,null)
                        }
                    }
                }
                "zpmandatorylabel" -> {
                    when (item.id) {
                        // The mandatory marker is shown only on the type, title and content rows,
                        // which are the ones sending depends on.
                        ID_TYPE_LABEL,ID_TITLE, ID_CONTENT -> {
                            it.setHide(false)
                            it.setData(deskCommonUtil.getString(context,R.string.DeskPortal_Label_madatory))
                        }
                    }
                }
            }
        }
        return content
    }

    override fun bindTopNavigation(topNavigation: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        super.bindTopNavigation(topNavigation)
        topNavigation.forEach {
            when(it.key) {
                "zpmore" -> {
                    moreOption = it
                    moreOption?.setHide(isErrorShowing())
                    moreOption?.setImageData(null,deskCommonUtil.getDrawable(context,R.drawable.zdp_ic_action_more_verti))
                }
                "zpdraftholder" -> {
                    draftsHolder = it
                    // Hidden on error, while loading, when editing a published topic, or when there are no drafts
                    it.setHide(isErrorShowing() || getIsdataloading() || !(isDraft || topicData == null) || draftsCount == 0)
                }
                "zpdraft" -> {
                    it.setImageData(null,deskCommonUtil.getDrawable(context,R.drawable.zdp_ic_draft))
                }
                "zpdraftcount" -> {
                    draftsCountView = it
                    // A known non-zero count is shown, and return@forEach skips the hide below. A
                    // null or zero count hides the badge.
                    draftsCount?.let {
                        if (it != 0) {
                            draftsCountView?.setData(it.toString())
                            return@forEach
                        }
                    }
                    draftsCountView?.setHide(true)
                }
            }
        }
        return topNavigation
    }

    /**
     * The base runs first, then the delete is sent through the community attachment API.
     */
    override fun deleteFromServer(attachmentDeleteCallback: ZDPortalCallback.AttachmentDeleteCallback, attachId: String?, qParams: HashMap<String, String>?) {
        super.deleteFromServer(attachmentDeleteCallback, attachId, qParams)
        ZDPortalCommunityAPI.deleteAttachment(attachmentDeleteCallback,attachId,qParams)
    }

    /**
     * Uploads go through the community attachment API.
     */
    override fun uploadToServer(uploadAttachmentCallback: ZDPortalCallback.UploadAttachmentCallback, file: File?, qParam: HashMap<String, String>?) {
        ZDPortalCommunityAPI.uploadAttachment(uploadAttachmentCallback,file,qParam)
    }

    /**
     * The leave warning is skipped only when the trimmed title and content are both empty and
     * nothing has been uploaded.
     */
    override fun needToShowAlert(): Boolean {
        if (TextUtils.isEmpty(currentTitle?.trim()) && TextUtils.isEmpty(currentContent?.trim()) && getUploadedAttachment().size == 0) {
            return false
        }
        return true
    }

    override fun onCheckedChange(recordId: String, fieldName: String, newCheckValue: Boolean) {
        super.onCheckedChange(recordId, fieldName, newCheckValue)
        // Only the notify row's check state is kept here. Other check boxes are left to the base.
        if (recordId == ID_NOTIFY)
            currentNotify = newCheckValue
    }

    /**
     * A lookup row navigates with its uniqueId as request key, which onResultData matches against
     * the ID_ constants. The draft and menu actions use their own key.
     */
    override fun doPerform(actionKey: String, formData: ZPlatformPatternData?) {
        super.doPerform(actionKey, formData)
        when (actionKey) {
            "openLookup" -> {
                currentField = formData?.uniqueId ?: ""
                navHandler?.startNavigation(
                    ZPlatformNavigationData.invoke().setRequestKey(
                        currentField
                    ).add().passData(getBundle(currentField)).build()
                )
            }
            "onDraftClick" -> {
                navHandler?.startNavigation(
                    ZPlatformNavigationData.invoke().setRequestKey(actionKey)
                        .add().passData(getBundle(actionKey)).build()
                )
            }
            "onMoreClick" -> {
                navHandler?.startNavigation(
                    ZPlatformNavigationData.invoke().setRequestKey(actionKey)
                        .add().passData(getBundle(actionKey)).build()
                )
            }
        }
    }

    /**
     * Adds per-request extras to the base bundle: title, selected id and choices for the pickers,
     * the menu entries, or the preview snapshot.
     */
    override fun getBundle(key: String): Bundle {
        val bundle = super.getBundle(key)
        when(key) {
            ID_CATEGORY -> {
                bundle.putString("screenTitle",deskCommonUtil.getString(context, R.string.DeskPortal_Helpcenter_section_subheading))
                bundle.putString(ZDPCommonConstants.BUNDLE_KEY_SELECTED_ID, currentCategId)
                bundle.putSerializable("pickListData", currentCateList)
            }
            ID_SUB_CATEGORY -> {
                bundle.putString("screenTitle",deskCommonUtil.getString(context, R.string.DeskPortal_Label_sub_categ_hint))
                bundle.putString(ZDPCommonConstants.BUNDLE_KEY_SELECTED_ID, currentSubCategId)
                bundle.putSerializable("pickListData",currentSubCategList)
            }
            ID_TYPE_LABEL -> {
                bundle.putString("screenTitle",deskCommonUtil.getString(context, R.string.DeskPortal_Community_Label_topic_type))
                bundle.putSerializable("pickListData", communityTypes)
                bundle.putString(ZDPCommonConstants.BUNDLE_KEY_SELECTED_ID, currentType)
            }
            "onMoreClick" -> {
                // The attachment entry carries the uploaded count as its badge, or null at zero.
                // For example, 3 files give "3".
                val list = ArrayList<ZDPActionField>()
                if(DeskCommonUtil.getInstance().isAttachmentUploadEnabled()) {
                    list.add(ZDPActionField("topicAddAttachments",R.drawable.zdp_ic_action_attach,deskCommonUtil.getString(context,
                        R.string.DeskPortal_Label_add_atatchment),getUploadedAttachment().let {
                        val count = it.size
                        if(count == 0) null else return@let "$count"
                    }))
                }
                // Save as draft is offered for new topics and loaded drafts, but not for published
                // topics.
                if (topicData == null || isDraft) {
                    list.add(ZDPActionField("topicSaveAsDraft",R.drawable.zdp_ic_draft, deskCommonUtil.getString(
                        context,
                        R.string.DeskPortal_Options_save_as_draft
                    )))
                }
                list.add(ZDPActionField("topicPreview",R.drawable.zdp_ic_topic_preview,deskCommonUtil.getString(
                    context,
                    R.string.DeskPortal_Community_Options_preview
                )))
                bundle.putString("menuData",gson.toJson(list))
            }
            "topicPreview" -> {
                bundle.putBoolean("isPreview",true)
                bundle.putString("topicData",gson.toJson(getTopicData()))
            }
        }
        return bundle
    }

    /**
     * Reads the launch extras: reqKey, preselected category and subcategory ids, and a topicData
     * JSON that switches the screen to edit mode. It then renders all three segments.
     */
    override fun initialize(ediListData: Bundle?,successCallbackLambda: () -> Unit, failLambda: (Any?) -> Unit,
        editListUIHandler: ZPlatformOnEditListUIHandler?,
        navigationHandler: ZPlatformOnNavigationHandler?) {
        super.initialize(
            ediListData,
            successCallbackLambda,
            failLambda,
            editListUIHandler,
            navigationHandler
        )
        // On a fresh start, with no saved state, the error flag is set. This hides top-bar actions
        // until getZPlatformEditListData clears it.
        if (uiHandler?.getSavedInstanceState() == null) {
            setErrorShowing(true)
        }

        successCallbackLambda()
        requestFromId = ediListData?.getString("reqKey")
        currentCategId = ediListData?.getString("communityCategId")
        currentSubCategId = ediListData?.getString("communitySubCategoryId")

        val title = deskCommonUtil.getString(context, R.string.DeskPortal_Community_Title_create_topic)
        setScreenTitle(title)

        ediListData?.getString("topicData")?.let {
            // Gson parses the passed topic JSON. onListRendered later loads it into the rows.
            topicData = gson.fromJson<TopicEntity>(it,object : TypeToken<TopicEntity>() {}.type)
            val editTitle = deskCommonUtil.getString(context, R.string.DeskPortal_Community_Title_edit_topic)
            setScreenTitle(editTitle)
        }
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar)
    }

    /**
     * Keeps the state fields in step with typed text. Content is validated and stored only when it
     * changed.
     */
    override fun onTextChange(recordId: String, fieldName: String, newText: String?) {
        super.onTextChange(recordId, fieldName, newText)
        when(recordId) {
            ID_CATEGORY -> {
                currentCategName = newText
            }
            ID_SUB_CATEGORY -> {
                currentSubCategName  = newText
            }
            ID_TITLE -> {
                currentTitle  = newText
            }
            ID_CONTENT -> {
                if (currentContent != newText) {
                    isValidContent(newText)
                }
            }
        }
    }

    /**
     * The third argument hides the hint while the field is focused or filled. So leaving an empty
     * title or content shows its error.
     */
    override fun onFocusChange(recordId: String, fieldName: String, isFocused: Boolean) {
        super.onFocusChange(recordId, fieldName, isFocused)
        when(recordId) {
            ID_TITLE -> {
                enableDisableError(ID_TITLE,deskCommonUtil.getString(context,
                    R.string.DeskPortal_Lable_add_title),isFocused || !TextUtils.isEmpty(currentTitle))
            }
            ID_CONTENT -> {
                enableDisableError(ID_CONTENT, deskCommonUtil.getString(context, R.string.DeskPortal_Errormsg_content_empty), isFocused || !TextUtils.isEmpty(currentContent))
            }
        }
    }

    /**
     * Runs when the user returns from the detail screen opened after posting, and passes the
     * posted topic back to the caller.
     */
    override fun resumeFromBackStack() {
        super.resumeFromBackStack()
        if (isTopicViewStarted) {
            topicDataAfterSumission?.let {
                checkAndSetResultToPrevBinders(it)
            }
        }
    }

    /**
     * Rows are bound by now, so an existing topic can be written into their views. A new form only
     * resolves its subcategories.
     */
    override fun onListRendered() {
        super.onListRendered()
        if (topicData != null) {
            loadExistingTopic(topicData!!)
        } else {
            configureSubCategList()
        }
    }

    /**
     * Looks up the name for currentCategId in the fetched list and redraws the category row.
     */
    private fun checkAndUpdateCateg() {
        currentCategName = currentCateList[currentCategId]
        typeVsView[ID_CATEGORY]?.let {
            it.setData(currentCategName)
            uiHandler?.updateListItemUI(ID_CATEGORY,it)
        }
    }

    /**
     * Redraws the subcategory name and passes whether any subcategory is selected as that row's
     * visibility flag.
     */
    private fun checkAndUpdateSubCateg() {
        typeVsView[ID_SUB_CATEGORY]?.let {
            it.setData(currentSubCategName)
            uiHandler?.updateListItemUI(ID_SUB_CATEGORY,it)
        }
        uiHandler?.updateListItemVisibility(ZPlatformContentPatternData(ID_SUB_CATEGORY),currentSubCategId == null)
    }

    /**
     * Retry redraws the whole screen through uiHandler.refresh.
     */
    override fun retryAction() {
        uiHandler?.refresh()
    }

    override fun onResultData(requestKey: String, resultData: Bundle?) {
        super.onResultData(requestKey, resultData)
        when (requestKey) {
            "onDraftClick" -> {
                // The drafts screen sets this flag when the badge count must be reloaded.
                if (resultData != null && resultData.getBoolean("isNeedRefreshDraftsCount")) {
                    updateDraftsCount()
                }
                resultData?.getString("topicData")?.let { data ->
                    val draft = gson.fromJson(
                        data,
                        CommunityTopicEntity::class.java
                    )
                    // A picked draft is fetched in full before loading. Once loaded, the form treats
                    // it as a draft, so save, toast and draft-count logic follow draft rules.
                    if (draft != null) {
                        setIsdataloading(true)
                        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
                        showLoader()
                        // The loader and loading flag are cleared on both outcomes before the
                        // result is handled.
                        communityRepository.getTopicDetails(draft.id,false, { detailedTopic, isfromcache ->
                            setIsdataloading(false)
                            uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
                            hideLoader()
                            topicData = detailedTopic
                            isDraft = true
                            loadExistingTopic(topicData!!)
                        }, {
                            setIsdataloading(false)
                            uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
                            hideLoader()
                            setServerErrorMsg(deskCommonUtil.getString(context, R.string.DeskPortal_Errormsg_server_error_general))
                            handleErrorToast(it)
                        })
                    }
                }
            }
            ID_CATEGORY -> {
                resultData?.getString(ZDPCommonConstants.BUNDLE_KEY_SELECTED_ID)?.let { newCategory ->
                    val categId = if (newCategory != currentCategId) newCategory else null
                    categId?.let {
                        currentCategId = it
                        currentSubCategId = null
                        currentCategName = resultData.getString(ZDPCommonConstants.BUNDLE_KEY_SELECTED_VAL)
                        updateListItemField(ID_CATEGORY,currentCategName)
                        configureSubCategList()
                    }
                }
            }
            ID_SUB_CATEGORY -> {
                resultData?.getString(ZDPCommonConstants.BUNDLE_KEY_SELECTED_ID)?.let { newSubCategory ->
                    val subCategId = if (newSubCategory != currentSubCategId) newSubCategory else null
                    subCategId?.let {
                        currentSubCategId = it
                        currentSubCategName = resultData.getString(ZDPCommonConstants.BUNDLE_KEY_SELECTED_VAL)
                        updateListItemField(ID_SUB_CATEGORY, currentSubCategName)
                        checkAndUpdateSubCateg()
                    }
                }
            }
            ID_TYPE_LABEL -> {
                // Stores the picked type code and shows its label.
                currentType = resultData?.getString(ZDPCommonConstants.BUNDLE_KEY_SELECTED_ID)
                updateListItemField(ID_TYPE_LABEL, resultData?.getString(ZDPCommonConstants.BUNDLE_KEY_SELECTED_VAL))
            }
            "onMoreClick" -> {
                resultData?.getString("selectedMenu")?.let {
                    when (it) {
                        "topicSaveAsDraft" -> {
                            // Marks this send as a draft, then hands over to
                            // checkAttachmentsAndSend.
                            setSaveAsDraft(true)
                            checkAttachmentsAndSend()
                        }
                        "topicPreview" -> {
                            // Preview opens only after validation passes, and it carries the
                            // getTopicData snapshot.
                            if (isAllDataAvailable()) {
                                navHandler?.startNavigation(
                                    ZPlatformNavigationData.invoke().passOn().add()
                                        .setRequestKey("topicPreview")
                                        .setNavigationKey("communityTopicDetailPreviewScreen")
                                        .passData(getBundle("topicPreview")).build()
                                )
                            }
                            return
                        }
                        "topicAddAttachments" -> {
                            navHandler?.startNavigation(
                                ZPlatformNavigationData.invoke().passOn().add()
                                    .setNavigationKey("asapAttachmentUploadScreen")
                                    .passData( getBundle("zpUploadAttachment")).build()
                            )
                            return
                        }
                        else -> {
                            return
                        }
                    }
                }
            }
            "topicPreview" -> {
                // Any non-null "preivewRes" from the preview screen starts the normal send, which
                // publishes because save-as-draft is not set on this path.
                if(resultData != null && resultData.getString("preivewRes") != null) {
                    checkAttachmentsAndSend()
                }
            }
        }
    }

}

// The accessor forms this form calls on its base's properties, and a row's text with its hint or a check box's state.
private fun ZDPortalEditListBinder.getUploadedAttachment() = uploadedAttachment
private fun ZDPortalEditListBinder.isSaveAsDraft() = isSaveAsDraft
private fun ZDPortalEditListBinder.setSaveAsDraft(saveAsDraft: Boolean) { isSaveAsDraft = saveAsDraft }
private fun ZDPortalEditListBinder.isErrorShowing() = isErrorShowing
private fun ZDPortalEditListBinder.setErrorShowing(errorShowing: Boolean) { isErrorShowing = errorShowing }
private fun ZDPortalEditListBinder.getIsdataloading() = isdataloading
private fun ZDPortalEditListBinder.setIsdataloading(loading: Boolean) { isdataloading = loading }
private fun ZDPortalEditListBinder.setServerErrorMsg(msg: String) { serverErrorMsg = msg }
private fun ZDPortalEditListBinder.setNoDataErrorDesc(desc: String) { noDataErrorDesc = desc }
private fun ZDPortalEditListBinder.setNoDataErrorRes(res: Int) { noDataErrorRes = res }
private fun ZDPortalEditListBinder.setNoDataErrorImg(res: Int) { noDataErrorImg = res }
private fun ZDPortalEditListBinder.setNoDataErrorImgDark(res: Int) { noDataErrorImgDark = res }
private fun TagInputBinder.getTags() = tags
private fun TagInputBinder.getLastText() = lastText
/**
 * Maps hint to placeHolderData and the check state to rawData, so callers name only the parts they
 * set.
 */
private fun ZPlatformViewData.setData(data: String? = null, hint: String? = null, isChecked: Boolean? = null) =
    setData(data, placeHolderData = hint, rawData = isChecked)
