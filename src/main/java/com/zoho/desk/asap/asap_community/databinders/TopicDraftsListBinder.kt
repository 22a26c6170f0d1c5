package com.zoho.desk.asap.asap_community.databinders

import android.content.Context
import android.os.Bundle
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.response.CommunityTopic
import com.zoho.desk.asap.asap_community.R
import com.zoho.desk.asap.asap_community.repositorys.CommunityRepository
import com.zoho.desk.asap.common.databinders.ZDPortalListBinder
import com.zoho.desk.asap.common.utils.ASAPDispatcherGroup
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

/**
 * Shows the user's community topic drafts as a paged list with two modes: with nothing selected,
 * tapping a draft returns it to the calling screen; once any draft is selected, taps toggle
 * selection and the top bar offers deleting every selected draft after a confirmation dialog.
 */
class TopicDraftsListBinder(var c: Context) : ZDPortalListBinder(c, ZDPCommonConstants.COMMUNITY_ID) {

    private var communityRepository = CommunityRepository.getInstance(c)
    /**
     * Items currently in the selected pick-list state; whether it is empty decides what a tap
     * does, whether the delete icon is hidden and whether the title shows a count.
     */
    private var selectedDrafts = ArrayList<ZPlatformContentPatternData>()
    /**
     * Both views are assigned only in bindTopNavigation, so refreshTopNavigation must not run
     * before the top bar has been bound once.
     */
    private lateinit var screenTitleView : ZPlatformViewData
    private lateinit var deleteIconView : ZPlatformViewData
    /**
     * Draft count reported by the server, lowered locally as deletes are issued so the title can
     * update before the requests finish.
     */
    private var totalCount : Int = 0
    private var isLoadMoreAvailable =  false

    /**
     * Page size used for load-more requests.
     */
    override fun getLoadMoreOffset(): Int {
        return 25
    }

    override fun getZPlatformListData(onListSuccess: (ArrayList<ZPlatformContentPatternData>) -> Unit, onFail: (Any?) -> Unit, genericTypeFetchInfo: String?, forceFetch: Boolean) {
        // Fetches only on a forced refresh or when nothing is cached; otherwise the cached list is
        // handed back unchanged.
        if(forceFetch || currentListData.isEmpty()) {
            noDataErrorHeaderRes = R.string.DeskPortal_Errormsg_no_topics
            noDataErrorDescRes = deskCommonUtil.getString(context, R.string.DeskPortal_Errormsg_no_topics)
            // fromIdx is the 1-based start index of the next page; it is advanced by the number of
            // items received, not by the page size.
            communityRepository.loadDrafts(fromIdx, { data, loadMoreAvailable ->
                isLoadMoreAvailable = loadMoreAvailable
                val platformDataList = ArrayList<ZPlatformContentPatternData>()
                data.data.forEach { topicData ->
                    platformDataList.add(ZPlatformContentPatternData(topicData.id, topicData))
                }
                // A start index of 1 means this is the first page, so the cache is replaced rather
                // than appended to.
                if (fromIdx == 1) {
                    currentListData.clear()
                }
                currentListData.addAll(platformDataList)
                totalCount = data.count
                // For example, a first page of 25 drafts moves fromIdx from 1 to 26 for the next
                // request.
                fromIdx += data.data.size
                onListSuccess(platformDataList)
                uiHandler?.enableLoadMore(isLoadMoreAvailable)
                // The first page can arrive before the top bar has been bound, so the title is
                // refreshed only when the view exists.
                if(::screenTitleView.isInitialized) {
                    uiHandler?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar, screenTitleView.apply {
                        setData(deskCommonUtil.getString(context, R.string.DeskPortal_Community_Title_draft, R.string.DeskPortal_Community_Title_draft, R.string.DeskPortal_Label_draft, totalCount.toString()))
                    })
                }
            }, { e ->
                if(currentListData.isNotEmpty() && e.errorCode == 101) {
                    // Error 101 while a list is already shown is passed on as a response-time
                    // failure, keeping the existing items in the fail path.
                    onFail.invokeOnFail(e, true)
                } else if(currentListData.isNotEmpty() && fromIdx != 1 && (e.errorCode == 106 || e.errorCode == 104)){
                    // Error 104 or 106 on a later page only stops load-more, leaving the loaded
                    // items on screen.
                    uiHandler?.enableLoadMore(false)
                } else {
                    onFail.invokeOnFail(e)
                }
            })
        } else {
            onListSuccess(currentListData)
        }
    }

    override fun bindListItem(data: ZPlatformContentPatternData, items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        val draftData = data.data as? CommunityTopic
        items.forEach {
            when(it.key) {
                "zpicon" -> {
                    // Unselected items, or those with no pattern, show the draft icon; selected
                    // items only make the pattern's own image visible.
                    if(data.patternKey.equals(null) || data.patternKey.equals("zpPickListHolder")) {
                        it.setImageData(null, deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_draft), null, null)
                    } else {
                        it.setData(needImageVisible = true)
                    }
                }
                "zplistitem" -> {
                    it.setData(draftData?.subject)
                }
            }
        }
        return items
    }

    override fun initialize(bundle: Bundle?, onSuccess: () -> Unit, onFail: (Any?) -> Unit, listUIHandler: ZPlatformOnListUIHandler?, navigationHandler: ZPlatformOnNavigationHandler?) {
        super.initialize(bundle, onSuccess, onFail, listUIHandler, navigationHandler)
        // Success is reported at once because nothing is preloaded; the list data comes later
        // through getZPlatformListData.
        onSuccess()
        super.setScreenTitle(deskCommonUtil.getString(context, R.string.DeskPortal_Community_Title_draft))
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar)
    }

    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        super.doPerform(actionKey, data)
        when(actionKey) {
            "selectListItem", "onLongPressedListItem" -> {
                // Only a plain tap with no active selection returns the draft, serialized to JSON
                // under "topicData", and closes the screen.
                if(actionKey == "selectListItem" && selectedDrafts.size == 0) {
                    val topic = (data as? ZPlatformContentPatternData)?.data as CommunityTopic
                    val result = Bundle().apply {
                        putString("topicData", gson.toJson(topic))
                    }
                    navHandler?.setResultAndFinish(reqKey, result)
                } else {
                    // A long press, or any tap while a selection exists, toggles the tapped draft.
                    draftAction(data as ZPlatformContentPatternData)
                }
            }
            "onDeleteClick" -> {
                // Opens the confirmation dialog under the request key "onDeleteClick"; its answer
                // comes back through onResultData.
                navHandler?.startNavigation(ZPlatformNavigationData.invoke().passOn()
                    .setRequestKey(actionKey).add().setNavigationKey("asapAlertDialogScreen")
                    .passData(getBundle(actionKey)).build())
            }
        }
    }

    // Toggles the draft between the selected and unselected pick list state
    private fun draftAction(data: ZPlatformContentPatternData) {
        if(data.patternKey.equals("zpSelectedPickListHolder")) {
            selectedDrafts.remove(data)
            data.patternKey = "zpPickListHolder"
        } else {
            selectedDrafts.add(data)
            data.patternKey = "zpSelectedPickListHolder"
        }
        // Re-rendering the top bar makes bindTopNavigation recompute the selected count and the
        // delete icon's visibility.
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
        uiHandler?.updateData(data)
    }

    private fun deleteDrafts() {
        // Returns from deleteDrafts itself when nothing is selected.
        selectedDrafts.ifEmpty {
            return
        }.let {
            val dispatcher = ASAPDispatcherGroup()
            // Selected items leave the UI before any request is sent; each successful request then
            // drops its draft from selectedDrafts, so whatever remains there afterwards has
            // failed.
            uiHandler?.removeData(it)
            // With 10 drafts and 3 selected, the title shows 7 immediately.
            totalCount -= selectedDrafts.size
            refreshTopNavigation()
            it.forEach { draft ->
                dispatcher.enter()
                communityRepository.deleteTopic(draft.uniqueId, null, true, onSuccess = {
                    needRefresh = true
                    selectedDrafts.remove(draft)
                    currentListData.remove(draft)
                    fromIdx -= 1
                    communityRepository.updateDraftList(draft.data as CommunityTopic, true, false)
                    dispatcher.leave()
                }, onFail = { e ->
                    val defaultMsg = deskCommonUtil.getString(context, R.string.DeskPortal_Toastmsg_topic_delete_failure)
                    handleErrorToast(e, defaultMsg)
                    dispatcher.leave()
                })
            }
            // Runs once every delete request has finished
            dispatcher.notify {
                // An empty selection here means every delete succeeded.
                if(selectedDrafts.isEmpty()){
                    uiHandler?.showToast(deskCommonUtil.getString(context, R.string.DeskPortal_Toastmsg_topic_deleted))
                    if(totalCount == 0) {
                        uiHandler?.renderUIState(ZPlatformUIProtoConstants.ZPUIStateType.noData, needPageUIRefresh = true)
                    }
                } else {
                    // Some deletes failed, and their items were already removed from the UI, so
                    // the cache and paging are reset and the list is reloaded from the first page
                    // to bring them back.
                    selectedDrafts.clear()
                    currentListData.clear()
                    fromIdx = 1
                    uiHandler?.refresh()
                }
            }
        }
    }

    override fun retryAction() {
        // Retry reloads the list through the UI handler.
        uiHandler?.refresh()
    }

    override fun onResultData(requestKey: String, result: Bundle?) {
        when(requestKey) {
            "onDeleteClick" -> {
                // Only the dialog's "zdp_alert_ok" answer starts deletion; any other answer leaves
                // the selection as it is.
                result?.getString("alertRes")?.let { res ->
                    when(res) {
                        "zdp_alert_ok" -> { deleteDrafts() }
                    }
                }
            }
        }
    }

    private fun handleErrorToast(e: ZDPortalException?, defaultMessage: String) {
        var msg = defaultMessage
        // Error 101 replaces the given message with the no-network toast.
        if(e?.errorCode == 101) {
            msg = deskCommonUtil.getString(context, R.string.DeskPortal_errormsg_no_network_connection_toast)
        }
        uiHandler?.showToast(msg)
    }

    private fun refreshTopNavigation() {
        // Besides updating the count, this hides the delete icon, since it runs while a deletion
        // empties the visible selection.
        uiHandler?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar, arrayListOf(screenTitleView.apply {
            setData(deskCommonUtil.getString(context, R.string.DeskPortal_Community_Title_draft, R.string.DeskPortal_Community_Title_draft, R.string.DeskPortal_Label_draft, totalCount.toString()))
        }, deleteIconView.apply { isHide = true }))
    }

    override fun bindTopNavigation(items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        super.bindTopNavigation(items)
        items.forEach { viewData ->
            when(viewData.key) {
                "zpDelete" -> {
                    viewData.setImageData(null, deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_action_delete), null, null)
                    // The delete icon is shown only while at least one draft is selected.
                    viewData.isHide = selectedDrafts.size == 0
                    deleteIconView = viewData
                }
                "zpscreentitle" -> {
                    // With an active selection the title is just the number of selected drafts,
                    // such as "3"; otherwise it is the drafts title with the total count.
                    viewData.setData(if(selectedDrafts.size == 0) deskCommonUtil.getString(context, R.string.DeskPortal_Community_Title_draft, R.string.DeskPortal_Community_Title_draft, R.string.DeskPortal_Label_draft, totalCount.toString()) else selectedDrafts.size.toString())
                    screenTitleView = viewData
                }
            }
        }
        return items
    }

    // Clears an active selection first; otherwise passes the refresh flag back to the caller
    override fun onBackPressed(): Pair<Any?, Any?> {
        // A non-empty selection consumes the back press: every selected item is reset to the
        // unselected pattern and redrawn.
        selectedDrafts.ifEmpty{ null }?.let {
            selectedDrafts.forEach { viewData ->
                uiHandler?.apply {
                    viewData.patternKey = "zpPickListHolder"
                    updateData(viewData)
                }
            }
            selectedDrafts.clear()
            uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
            return true to null
        }
        // needRefresh is set by any successful delete; the caller then receives reqKey with
        // "isNeedRefreshDraftsCount" so it can reload its drafts count.
        val result = if(needRefresh) Pair(reqKey, Bundle().apply { putBoolean("isNeedRefreshDraftsCount", true) }) else null
        return false to result
    }

    override fun getBundle(actionKey: String): Bundle {
        // Adds the delete-draft title, message and positive-button text to the base bundle for the
        // alert dialog screen.
        return super.getBundle(actionKey).apply {
            putString("alertMsg", deskCommonUtil.getString(context, R.string.DeskPortal_Label_delete_draft_alert_msg))
            putString("alertTitle", deskCommonUtil.getString(context, R.string.DeskPortal_Label_delete_draft_alert_title))
            putString("alertPositiveButton", deskCommonUtil.getString(context, R.string.DeskPortal_Options_delete))
        }
    }

    override fun onCheckedChange(recordId: String?, fieldName: String?, isChecked: Boolean) {
        super.onCheckedChange(recordId, fieldName, isChecked)
        // Only an uncheck is handled here: the matching cached item goes through draftAction,
        // which moves it out of the selected state.
        if (!isChecked) {
            currentListData.find { it.uniqueId == recordId }?.let { draftData -> draftAction(draftData) }
        }
    }

    /** The list's fail path for a drafts request's exception. */
    private fun ((Any?) -> Unit).invokeOnFail(e: ZDPortalException?, isFromResponse: Boolean = false) =
        this@TopicDraftsListBinder.invokeOnFail(this, e, isFromResponse)
}

/** A selected draft's icon (the selection mark) is shown. */
private fun ZPlatformViewData.setData(needImageVisible: Boolean) = setHide(!needImageVisible)
private fun ZPlatformOnListUIHandler.renderUIState(state: ZPlatformUIProtoConstants.ZPUIStateType, needPageUIRefresh: Boolean) =
    renderUIState(state, needPageUIRefresh)
