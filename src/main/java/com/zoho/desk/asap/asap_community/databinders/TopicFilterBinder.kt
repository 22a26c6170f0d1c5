/*
 * Lists the status filters for one topic type and returns the chosen filter to the screen that
 * opened this one. getZPlatformListData builds a fixed list of rows for QUESTION, IDEA or PROBLEM.
 * Each row's payload is a pair of a status key and its localized label. bindListItem ticks and
 * highlights the row whose key equals selectedStatus. Picking a row in doPerform fires a
 * search-filter event and finishes the screen with the topic type and status key under requestKey.
 */
package com.zoho.desk.asap.asap_community.databinders

import android.content.Context
import android.os.Bundle
import com.zoho.desk.asap.asap_community.R
import com.zoho.desk.asap.common.databinders.ZDPortalListBinder
import com.zoho.desk.asap.common.databinders.getDeskCommonUtil
import com.zoho.desk.asap.common.databinders.getNavHandler
import com.zoho.desk.asap.common.databinders.getUiHandler
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.asap.common.utils.ZDPEvents
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

/**
 * topicType picks the status set and selectedStatus is compared with each row's key. eventPrefix
 * starts the event value, and requestKey labels the result sent back.
 */
class TopicFilterBinder(
    c: Context,
    var topicType: String, var eventPrefix: String?, var selectedStatus: String?, val requestKey: String
) : ZDPortalListBinder(c, ZDPCommonConstants.COMMUNITY_ID) {

    /**
     * The list is built synchronously from string resources with no network call. expand and
     * loadMore are unused, and onFail is never called.
     */
    override fun getZPlatformListData(
        onListSuccess: (ArrayList<ZPlatformContentPatternData>) -> Unit,
        onFail: Function1<Any?, Unit>,
        expand: String?,
        loadMore: Boolean
    ) {
        // A fresh list is built on each call, so repeated loads don't accumulate rows.
        val list = ArrayList<ZPlatformContentPatternData>()
        // Matching is exact and case-sensitive. Any other value, such as "question", leaves the
        // list empty, and that empty list is still passed to onListSuccess.
        when (topicType) {
            "QUESTION" -> {
                // Questions offer six statuses in this order: no status, most voted, need more
                // info, answered, unanswered and working on it.
                list.add(
                    ZPlatformContentPatternData(
                        "QN_NO_STATUS",
                        Pair(
                            "nostatus",
                            deskCommonUtil.getString(
                                context,
                                R.string.DeskPortal_Community_topic_status_NOSTATUS
                            )
                        )
                    )
                )
                // The row id only keys the row. The pair's first value is what gets compared with
                // selectedStatus and returned as currentFilterStatus.
                list.add(
                    ZPlatformContentPatternData(
                        "QN_MOST_VOTED",
                        Pair(
                            "mostvoted",
                            deskCommonUtil.getString(
                                context,
                                R.string.DeskPortal_Community_topic_status_MOSTVOTED
                            )
                        )
                    )
                )
                list.add(
                    ZPlatformContentPatternData(
                        "QN_NEED_MORE_INFO",
                        Pair(
                            "needmoreinfo",
                            deskCommonUtil.getString(
                                context,
                                R.string.DeskPortal_Community_topic_status_NEEDMOREINFO
                            )
                        )
                    )
                )
                list.add(
                    ZPlatformContentPatternData(
                        "QN_ANSWERED",
                        Pair(
                            "answered",
                            deskCommonUtil.getString(
                                context,
                                R.string.DeskPortal_Community_topic_status_ANSWERED
                            )
                        )
                    )
                )
                list.add(
                    ZPlatformContentPatternData(
                        "QN_UN_ANSWERED",
                        Pair(
                            "unanswered",
                            deskCommonUtil.getString(
                                context,
                                R.string.DeskPortal_Community_topic_status_UNANSWERED
                            )
                        )
                    )
                )
                list.add(
                    ZPlatformContentPatternData(
                        "QN_WORKING_ON_IT",
                        Pair(
                            "workingonit",
                            deskCommonUtil.getString(
                                context,
                                R.string.DeskPortal_Community_topic_status_WORKINGONIT
                            )
                        )
                    )
                )
            }

            "IDEA" -> {
                // Ideas offer seven statuses, starting with the no-status and most-voted rows that
                // every topic type has.
                list.add(
                    ZPlatformContentPatternData(
                        "ID_NO_STATUS",
                        Pair(
                            "nostatus",
                            deskCommonUtil.getString(
                                context,
                                R.string.DeskPortal_Community_topic_status_NOSTATUS
                            )
                        )
                    )
                )
                list.add(
                    ZPlatformContentPatternData(
                        "ID_MOST_VOTED",
                        Pair(
                            "mostvoted",
                            deskCommonUtil.getString(
                                context,
                                R.string.DeskPortal_Community_topic_status_MOSTVOTED
                            )
                        )
                    )
                )
                // This row id has no ID_ prefix. Only its key "maybelater" takes part in selection
                // and in the result.
                list.add(
                    ZPlatformContentPatternData(
                        "MAY_BE_LATER",
                        Pair(
                            "maybelater",
                            deskCommonUtil.getString(
                                context,
                                R.string.DeskPortal_Community_topic_status_MAYBELATER
                            )
                        )
                    )
                )
                list.add(
                    ZPlatformContentPatternData(
                        "ID_UNDER_REVIEW",
                        Pair(
                            "underreview",
                            deskCommonUtil.getString(
                                context,
                                R.string.DeskPortal_Community_topic_status_UNDERREVIEW
                            )
                        )
                    )
                )
                // The key "workingonit" also appears in the question and problem lists, so
                // currentFilter is needed to tell those apart.
                list.add(
                    ZPlatformContentPatternData(
                        "ID_WORKING_ON_IT",
                        Pair(
                            "workingonit",
                            deskCommonUtil.getString(
                                context,
                                R.string.DeskPortal_Community_topic_status_WORKINGONIT
                            )
                        )
                    )
                )
                list.add(
                    ZPlatformContentPatternData(
                        "ID_IMPLEMENTED",
                        Pair(
                            "implemented",
                            deskCommonUtil.getString(
                                context,
                                R.string.DeskPortal_Community_topic_status_IMPLEMENTED
                            )
                        )
                    )
                )
                list.add(
                    ZPlatformContentPatternData(
                        "ID_WILL_NOT_IMPLEMENT",
                        Pair(
                            "willnotimplement",
                            deskCommonUtil.getString(
                                context,
                                R.string.DeskPortal_Community_topic_status_WILLNOTIMPLEMENT
                            )
                        )
                    )
                )
            }

            "PROBLEM" -> {
                // Problems offer nine statuses, the longest of the three lists.
                list.add(
                    ZPlatformContentPatternData(
                        "PR_NO_STATUS",
                        Pair(
                            "nostatus",
                            deskCommonUtil.getString(
                                context,
                                R.string.DeskPortal_Community_topic_status_NOSTATUS
                            )
                        )
                    )
                )
                list.add(
                    ZPlatformContentPatternData(
                        "PR_MOST_VOTED",
                        Pair(
                            "mostvoted",
                            deskCommonUtil.getString(
                                context,
                                R.string.DeskPortal_Community_topic_status_MOSTVOTED
                            )
                        )
                    )
                )
                list.add(
                    ZPlatformContentPatternData(
                        "PR_NOT_A_PROB",
                        Pair(
                            "notaproblem",
                            deskCommonUtil.getString(
                                context,
                                R.string.DeskPortal_Community_topic_status_NOTAPROBLEM
                            )
                        )
                    )
                )
                list.add(
                    ZPlatformContentPatternData(
                        "PR_TEMP_FIX",
                        Pair(
                            "temporaryfix",
                            deskCommonUtil.getString(
                                context,
                                R.string.DeskPortal_Community_topic_status_TEMPORARYFIX
                            )
                        )
                    )
                )
                // Row id PR_NO_SOLVED carries the key "solved", and the key is what gets matched
                // and returned.
                list.add(
                    ZPlatformContentPatternData(
                        "PR_NO_SOLVED",
                        Pair(
                            "solved",
                            deskCommonUtil.getString(
                                context,
                                R.string.DeskPortal_Community_topic_status_SOLVED
                            )
                        )
                    )
                )
                // "needmoreinfo" is shared with the question list and differs only in its row id.
                list.add(
                    ZPlatformContentPatternData(
                        "PR_NO_NEED_MORE_INFO",
                        Pair(
                            "needmoreinfo",
                            deskCommonUtil.getString(
                                context,
                                R.string.DeskPortal_Community_topic_status_NEEDMOREINFO
                            )
                        )
                    )
                )
                list.add(
                    ZPlatformContentPatternData(
                        "PR_UNSOLVED",
                        Pair(
                            "unsolved",
                            deskCommonUtil.getString(
                                context,
                                R.string.DeskPortal_Community_topic_status_UNSOLVED
                            )
                        )
                    )
                )
                // The key is spelled "analyzing" while the row id says ANALYSING, and comparisons
                // use only the key.
                list.add(
                    ZPlatformContentPatternData(
                        "PR_ANALYSING",
                        Pair(
                            "analyzing",
                            deskCommonUtil.getString(
                                context,
                                R.string.DeskPortal_Community_topic_status_ANALYZING
                            )
                        )
                    )
                )
                list.add(
                    ZPlatformContentPatternData(
                        "PR_WORKING_ON_IT",
                        Pair(
                            "workingonit",
                            deskCommonUtil.getString(
                                context,
                                R.string.DeskPortal_Community_topic_status_WORKINGONIT
                            )
                        )
                    )
                )
            }
        }

        // Called once, after the whole list for the topic type is built.
        onListSuccess(list)
    }

    override fun bindListItem(data: ZPlatformContentPatternData, items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        // The row payload shadows the parameter name from here on, and the unchecked cast expects
        // the string pairs built above.
        val data = data.data as Pair<String, String>?
        val status = selectedStatus
        // A row is selected only when selectedStatus is non-null and equals the pair's key. With
        // selectedStatus "answered" only the answered row matches; with null, no row does.
        val selected = status != null && status == data?.first
        // Selection is worked out once per row, and every view item of that row then reads it by
        // key.
        for (item in items) {
            when (item.key) {
                "zpTickIcon" -> {
                    // The tick is hidden on every row but the selected one, although each row
                    // still gets the drawable.
                    item.isHide = !selected
                    item.setImageData(
                        drawable = getDeskCommonUtil().getDrawable(
                            context,
                            R.drawable.zdp_ic_select
                        )
                    )
                }
                "zpSubItemTitle" -> {
                    // The title shows the localized label, the pair's second value.
                    item.setData(data?.second)
                }
                "zpCommunityFilterItem" -> {
                    // The selected row uses the theme's list-selector colour, and every other row
                    // uses the item background.
                    val currentThemeBuilder = getDeskCommonUtil().getCurrentThemeBuilder()
                    item.dataColor = if (selected)
                        currentThemeBuilder.listSelector else
                        currentThemeBuilder.itemBackground
                }
            }
        }


        // Items with other keys are returned untouched.
        return items
    }

    /**
     * Setup loads nothing itself, because the rows come from getZPlatformListData.
     */
    override fun initialize(
        inputData: Bundle?,
        onSuccess: Function0<Unit>,
        onFail: Function1<Any?, Unit>,
        listUIHandler: ZPlatformOnListUIHandler?,
        navigationHandler: ZPlatformOnNavigationHandler?
    ) {
        super.initialize(
            inputData,
            onSuccess,
            onFail,
            listUIHandler,
            navigationHandler
        )

        // onSuccess is called before the list-item segment render request, and neither waits for
        // data.
        onSuccess()
        // With no UI handler, the render request is skipped.
        getUiHandler()?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
    }

    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        // Base action handling runs before the selection is processed.
        super.doPerform(actionKey, data)
        when(actionKey) {
            "selectSubListItem" -> {
                // The cast to a non-null pair throws if the payload is missing or is not a content
                // row holding a pair.
                val selected = (data as? ZPlatformContentPatternData)?.data as Pair<String,String>
                // status here is the pair's second value, the displayed label. The event name uses
                // it; the returned "currentFilterStatus" is the pair's first value, the status key.
                val status = selected.second

                // For eventPrefix "QN" and a label "Answered", the event value is "QN_Answered". A
                // null prefix is written as "null".
                triggerAnEvent(
                    ZDPEvents.EventName.SEARCH_FILTER_SELECTION,
                    ZDPEvents.EventScreen.GLOBAL_SEARCH,
                    ZDPEvents.EventSource.TOPICS_TYPE_FILTER,
                    "${eventPrefix}_$status"
                )

                // The result is sent under requestKey and the screen finishes. With no navigation
                // handler, nothing is returned.
                getNavHandler()?.setResultAndFinish(
                    requestKey,
                    Bundle().apply {
                        // currentFilter carries topicType next to the status key, for example
                        // "PROBLEM" with "solved".
                        putString("currentFilter", topicType)
                        putString(
                            "currentFilterStatus",
                            selected.first
                        )
                    }
                )

            }
        }
    }
}
