/*
 * Shows a filter screen for community topics. It lists the topic types, marks the current
 * selection and lets question, idea and problem rows open a status sub-list. initialize reads the
 * current filter, status and permission flags from the bundle. getZPlatformListData asks
 * CommunityRepository for the types and turns them into rows. bindListItem records each row's
 * sub-list holder and arrow icon in two maps keyed by uniqueId and attaches a TopicFilterBinder.
 * doPerform later uses those maps to expand or collapse a row, or it returns the chosen filter
 * through navHandler.
 */
package com.zoho.desk.asap.asap_community.databinders

import android.content.Context
import android.os.Bundle
import com.zoho.desk.asap.asap_community.R
import com.zoho.desk.asap.asap_community.repositorys.CommunityRepository
import com.zoho.desk.asap.common.databinders.ZDPortalListBinder
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.asap.common.utils.ZDPEvents
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

internal class TopicsFilterBinder(context:Context) : ZDPortalListBinder(context,ZDPCommonConstants.COMMUNITY_ID) {
    private var initArgs: Bundle? = null
    /**
     * Maps a row uniqueId to its "subFilterHolder" view. It is filled in bindListItem for every
     * bound row and read by the expand and collapse handlers, so a row that has not been bound yet
     * cannot be toggled.
     */
    private var keyListMap = hashMapOf<String?,ZPlatformViewData>()
    /**
     * Maps a row uniqueId to its "zpItemIcon" arrow view, so the arrow can be swapped to match the
     * holder's visibility when a row is toggled.
     */
    private var dropDownViewListMap = hashMapOf<String?,ZPlatformViewData>()
    private var selectedFilterType: String? = null
    private var selectedFilterStatus:String? = null
    private val communityRepository = CommunityRepository.getInstance(context)

    /**
     * Both flags start true, but initialize overwrites them. With a null bundle both become false,
     * which hides the status sub-lists and the unreplied row.
     */
    private var isStatusAllowed = true
    private var isUnrepliedStatusAllowed = true

    /**
     * Builds the list in a fixed order: "ALLTOPICS" first, then the known types in the order the
     * repository returns them, then "UNREPLIEDPOSTS" last. On failure its error state goes to
     * onFail.
     */
    override fun getZPlatformListData(onListSuccess: (ArrayList<ZPlatformContentPatternData>) -> Unit, onFail: (Any?) -> Unit, key: String?, isRefresh: Boolean) {
        communityRepository.getTopicTypes({ communityTypes ->
            val parsedData = ArrayList<ZPlatformContentPatternData>()
            parsedData.add(
                ZPlatformContentPatternData(
                    "ALLTOPICS",
                    deskCommonUtil.getString(
                        context,
                        R.string.DeskPortal_Community_topic_filterLabel
                    )
                )
            )
            communityTypes.forEach {
                val topicsData: ZPlatformContentPatternData? = when(it) {
                    "QUESTION" -> {
                        ZPlatformContentPatternData(
                            "QUESTION",
                            deskCommonUtil.getString(
                                context,
                                R.string.DeskPortal_Community_topic_type_question
                            )
                        )
                    }
                    "IDEA" -> {
                        ZPlatformContentPatternData(
                            "IDEA",
                            deskCommonUtil.getString(
                                context,
                                R.string.DeskPortal_Community_topic_type_idea
                            )
                        )
                    }
                    "PROBLEM" -> {
                        ZPlatformContentPatternData(
                            "PROBLEM",
                            deskCommonUtil.getString(
                                context,
                                R.string.DeskPortal_Community_topic_type_problem
                            )
                        )
                    }
                    "DISCUSSION" -> {
                        ZPlatformContentPatternData(
                            "DISCUSSION",
                            deskCommonUtil.getString(
                                context,
                                R.string.DeskPortal_Community_topic_type_discussion
                            )
                        )
                    }
                    "ANNOUNCEMENT" -> {
                        ZPlatformContentPatternData(
                            "ANNOUNCEMENT",
                            deskCommonUtil.getString(
                                context,
                                R.string.DeskPortal_Community_topic_type_announcement
                            )
                        )
                    }
                    else -> {
                        null
                    }
                }
                if(topicsData != null){
                    parsedData.add(topicsData)
                }
            }
            // The unreplied row is added only when both flags are true, for example a bundle that
            // has neither key, since getBoolean then falls back to true.
            if (isStatusAllowed && isUnrepliedStatusAllowed) {
                parsedData.add(
                    ZPlatformContentPatternData(
                        "UNREPLIEDPOSTS",
                        deskCommonUtil.getString(
                            context,
                            R.string.DeskPortal_Community_topic_status_UNREPLIEDPOST
                        )
                    )
                )
            }
            onListSuccess(parsedData)
        }, { invokeOnFail(onFail, it) })
    }

    override fun bindListItem(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        // The sub-list starts collapsed unless this row is the selected type and a status is set.
        // Because initialize substitutes "nostatus" for a missing status, the selected row starts
        // expanded once initialize has run.
        val isHide = when (selectedFilterType) {
            data.uniqueId -> {
                selectedFilterStatus == null
            }
            else -> {
                true
            }
        }
        // Only a selected row without a sub-list gets the highlight and tick. With status allowed,
        // selecting "QUESTION" leaves the parent row unticked, while selecting "DISCUSSION" ticks
        // it.
        val isSelectedType = when (selectedFilterType) {
            data.uniqueId -> !hasSubFilter(data)
            else -> false
        }
        items.forEach { viewData ->
            when (viewData.key) {
                "zpItemIcon" -> {
                    // The arrow is stored even when hidden, so the toggle handlers can update it
                    // by uniqueId.
                    dropDownViewListMap[data.uniqueId] = viewData
                    viewData.setImageData(drawable = deskCommonUtil.getDrawable(context,
                        if (isHide) R.drawable.zdp_ic_down_arrow else R.drawable.zdp_ic_up_arrow
                    ))
                    // The arrow shows only on rows that can expand, so DISCUSSION, ANNOUNCEMENT
                    // and ALLTOPICS never show it.
                    viewData.isHide = !hasSubFilter(data)
                }
                "zpItemTitle" -> {
                    viewData.setData(data.data as? String)
                }
                "zpCommunityFilterItem" -> {
                    viewData.dataColor = if (isSelectedType) {
                        deskCommonUtil.getCurrentThemeBuilder().listSelector
                    } else {
                        deskCommonUtil.getCurrentThemeBuilder().itemBackground
                    }
                }
                "zpTickIcon" -> {
                    viewData.isHide = !isSelectedType
                    viewData.setImageData(drawable = deskCommonUtil.getDrawable(context,R.drawable.zdp_ic_select))
                }
                "subFilterHolder" -> {
                    // Stored before the hasSubFilter check, so every bound row has an entry. Only
                    // expandable rows get visibility and a data bridge.
                    keyListMap[data.uniqueId] = viewData
                    if (hasSubFilter(data)) {
                        viewData.isHide = isHide
                        // The child binder gets the row id, its label, reqKey and the current
                        // status. It gets the status only when this row is the selected type, so
                        // other rows open with no status preselected.
                        TopicFilterBinder(
                            context,
                            data.uniqueId,
                            data.data as? String,
                            if (selectedFilterType == data.uniqueId) {
                                selectedFilterStatus
                            } else {
                                null
                            },reqKey
                        ).also {
                            viewData.setListDataBridge(it)
                        }
                    }
                }
            }
        }
        return items
    }

    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        // The base class handles the action first, and the branches below then add this screen's
        // own behaviour.
        super.doPerform(actionKey, data)
        when (actionKey) {
            "selectListItem", "selectSubListItem" -> {
                // Expandable rows toggle their sub-list in place instead of closing the screen.
                // Any other row ends the screen with a result.
                if (hasSubFilter(data)) {
                    showHideSubFilter(data)
                } else {
                    val contentData = data as? ZPlatformContentPatternData
                    val filterName = contentData?.data as? String
                    // The selection event is sent only when the screen was opened from global
                    // search, and it carries the row's label, not its id.
                    if (isSearchEnabled) {
                        triggerAnEvent(ZDPEvents.EventName.SEARCH_FILTER_SELECTION,
                            ZDPEvents.EventScreen.GLOBAL_SEARCH,
                            ZDPEvents.EventSource.TOPICS_TYPE_FILTER,filterName)
                    }
                    // The result bundle holds only "currentFilter" set to the row id, for example
                    // "DISCUSSION". Picking a row here never sends a status.
                    navHandler?.setResultAndFinish(reqKey, Bundle().apply {
                        putString("currentFilter", data?.uniqueId)
                    })
                }
            }
            "zpExphandIconClicked" -> {
                // The arrow-icon tap flips the holder's visibility the same way as
                // showHideSubFilter. Nothing happens if the row was never bound.
                val viewData = keyListMap[data?.uniqueId]
                if (viewData != null) {
                    viewData.isHide = !viewData.isHide
                    val expandIcon = dropDownViewListMap[data?.uniqueId]
                    if (expandIcon != null) {
                        expandIcon.setImageData(drawable = deskCommonUtil.getDrawable(context,
                            if (viewData.isHide) R.drawable.zdp_ic_down_arrow
                            else R.drawable.zdp_ic_up_arrow
                        ))
                        (data as ZPlatformContentPatternData?)?.let {
                            // Both the holder and the arrow are pushed together, so the visible
                            // state and the icon stay in step for that row.
                            uiHandler?.updateData(
                                it,
                                listOf(viewData, expandIcon)
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Flips the sub-list holder for the row and swaps the arrow to down when hidden and up when
     * shown. The UI is refreshed only when both views are found and data is a
     * ZPlatformContentPatternData.
     */
    private fun showHideSubFilter(data: ZPlatformPatternData?) {
        val viewData = keyListMap[data?.uniqueId]
        if (viewData != null) {
            viewData.isHide = !viewData.isHide
            val expandIcon = dropDownViewListMap[data?.uniqueId]
            if (expandIcon != null) {
                expandIcon.setImageData(drawable = deskCommonUtil.getDrawable(context,
                    if (viewData.isHide) R.drawable.zdp_ic_down_arrow
                    else R.drawable.zdp_ic_up_arrow
                ))
                (data as ZPlatformContentPatternData?)?.let {
                    uiHandler?.updateData(
                        it,
                        listOf(viewData, expandIcon)
                    )
                }
            }
        }
    }

    // Only question, idea and problem topics offer a status sub filter.
    private fun hasSubFilter(data: ZPlatformPatternData?) = isStatusAllowed &&
            (data?.uniqueId == "QUESTION" ||
                    data?.uniqueId == "IDEA" || data?.uniqueId == "PROBLEM")

    override fun initialize(
        initArgs: Bundle?,
        onSuccess: (() -> Unit),
        onFail: (Any?) -> Unit,
        listUIHandler: ZPlatformOnListUIHandler?,
        navigationHandler: ZPlatformOnNavigationHandler?
    ) {
        super.initialize(initArgs, onSuccess, onFail, listUIHandler, navigationHandler)
        // onSuccess runs before the fields below are read from the bundle, so anything it triggers
        // right away still sees the previous filter and flags.
        onSuccess()
        this.initArgs = initArgs
        // With no stored filter, "ALLTOPICS" counts as selected. It has no sub-list, so that row
        // is ticked.
        selectedFilterType = initArgs?.getString("currentFilter") ?: "ALLTOPICS"
        selectedFilterStatus = initArgs?.getString("currentFilterStatus") ?: "nostatus"
        // A missing key falls back to true through getBoolean. False comes only from an explicit
        // false value or a null bundle.
        isStatusAllowed = initArgs?.getBoolean("isStatusAllowed", true) ?: false
        isUnrepliedStatusAllowed = initArgs?.getBoolean("isUnRepliedPost", true) ?: false
        isSearchEnabled = initArgs?.getBoolean(ZDPCommonConstants.BUNDLE_KEY_IS_GLOBAL_SEARCH,false) ?: false
        setScreenTitle(deskCommonUtil.getString(context, R.string.DeskPortal_Label_filters))
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
    }

    override fun getBundle(actionKey: String): Bundle {
        // For every action key, the bundle this screen was opened with is passed on when there is
        // one, and the base bundle is used only when it is null.
        return initArgs ?: super.getBundle(actionKey)
    }
}
