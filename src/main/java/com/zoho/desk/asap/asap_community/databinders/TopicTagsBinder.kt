/*
 * Shows topic tags as chips and opens a tag's view when a chip is clicked. The tags list is the
 * shared state: setTags replaces it with a copy and refreshes the UI, and buildTagList turns it
 * into rows keyed by position, with an optional extra row appended after them. bindListItem fills
 * in tag names and the clear icon, and stores the editable cell's view data in editableCell so
 * that subclasses can reset its text later.
 */
package com.zoho.desk.asap.asap_community.databinders

import android.content.Context
import android.os.Bundle
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.response.CommunityTopicTag
import com.zoho.desk.asap.asap_community.R
import com.zoho.desk.asap.common.databinders.ZDPortalListBinder
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

open class TopicTagsBinder(
    c: Context,
    var tags: ArrayList<CommunityTopicTag>?
) : ZDPortalListBinder(c) {

    override fun getZPlatformListData(
        onListSuccess: (ArrayList<ZPlatformContentPatternData>) -> Unit,
        onFail: (Any?) -> Unit,
        pageToken: String?,
        isRefresh: Boolean
    ) {
        buildTagList(onListSuccess, null)
    }

    /**
     * Copies the given tags into a new list, so a null argument leaves tags empty rather than
     * null.
     */
    fun setTags(
        tags: List<CommunityTopicTag>?
    ){
        this.tags = ArrayList<CommunityTopicTag>().apply {
            tags?.let { addAll(it) }
        }
        uiHandler?.refresh()
    }

    /**
     * Rows are keyed "0", "1" and so on in list order. The addTag row, if any, always comes last;
     * with null tags it is the only row.
     */
    fun buildTagList(
        onListSuccess: (ArrayList<ZPlatformContentPatternData>) -> Unit,
        addTag: ZPlatformContentPatternData?
    ){
        val list = ArrayList<ZPlatformContentPatternData>()
        tags?.forEachIndexed { index, topicTag ->
            list.add(ZPlatformContentPatternData(index.toString(), topicTag))
        }
        addTag?.let{ list.add(it) }
        onListSuccess(list)
    }

    override fun bindListItem(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        val tag = data.data as? CommunityTopicTag
        items.forEach {
            when (it.key) {
                "zpTagLabel", "zpTag" -> { it.setData(tag?.name) }
                "zpTagClearIcon" -> { it.setImageData(null, deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_close)) }
                "editableCell" -> {
                    // Keeps this view data so TagInputBinder can clear the cell after adding a
                    // tag.
                    editableCell = it
                    // Gives the cell no data and the add-tag placeholder string.
                    it.setData(null,  deskCommonUtil.getString(context, R.string.DeskPortal_Community_AddTopic_tag_placeholder))
                }
            }
        }
        return items
    }

    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        super.doPerform(actionKey, data)
        when (actionKey) {
            "zpTagClicked" -> {
                navHandler?.startNavigation(
                    ZPlatformNavigationData.Builder().add().passData(
                            Bundle().apply {
                                putBoolean("isHideSideMenu", isHideSideMenu)
                                // Passes a null tag name when the clicked data is not a
                                // CommunityTopicTag.
                                putString("selectedTag", (data as? ZPlatformContentPatternData)?.data.let { (it as? CommunityTopicTag) }?.name)
                            }
                        ).build()
                )
            }
        }
    }

    override fun initialize(
        bundle: Bundle?,
        onSuccess: () -> Unit,
        onFail: (Any?) -> Unit,
        listUIHandler: ZPlatformOnListUIHandler?,
        navigationHandler: ZPlatformOnNavigationHandler?
    ) {
        super.initialize(bundle, onSuccess, onFail, listUIHandler, navigationHandler)
        // List items are rendered before onSuccess is called.
        listUIHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
        onSuccess()
    }

    /**
     * Null until the editable cell is bound.
     */
    var editableCell: ZPlatformViewData? = null

}
