/*
 * Drives a searchable list screen whose top bar and search bar are bound from shared state:
 * isDataLoaded, searchAllowed and chooseTitle for the top bar, and the inherited searchString,
 * searchEnabled and fromIdx for search. Tapping the search icon sets searchEnabled and shows the
 * search segment. Each text change stores the query, resets fromIdx to 1 and refreshes. The clear
 * and back actions undo these steps in stages. The diff util pairs rows by uniqueId but always
 * reports their content as changed.
 */
package com.zoho.desk.asap.asap_tickets.databinders

import android.content.Context
import com.zoho.desk.asap.common.R
import com.zoho.desk.asap.common.databinders.ZDPortalListBinder
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.platform.binder.core.ZPlatformDiffUtil
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

abstract class SearchListBinder(var c: Context) :
    ZDPortalListBinder(c, ZDPCommonConstants.SUBMIT_TICKET_ID) {

    var chooseTitle = ""
    var isDataLoaded = false
    var searchAllowed = false
    var totalList = arrayListOf<ZPlatformContentPatternData>()
    var needToCloseForm = false
    /**
     * The menu shows only when it is not hidden, the side menu is enabled and data has loaded. The
     * language holder needs both the chooser enabled and loaded data.
     */
    override fun bindTopNavigation(items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        super.bindTopNavigation(items)
        items.forEach {
            when (it.key) {
                "zpMenu" -> it.setHide(
                    isHideSideMenu ||
                            !deskCommonUtil.isSideMenuEnabled() || !isDataLoaded
                )

                "zpLanguageHolder" -> it.setHide(
                    !(deskCommonUtil.isLangChooserEnabled(context) && isDataLoaded)
                )

                "zpChooseTitle" -> it.setData(chooseTitle).setHide(!isDataLoaded)
                "zpsearchicon" -> it.setHide(!searchAllowed)
            }
        }
        return items
    }

    override fun bindSearch(items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        items.forEach {
            when (it.key) {
                "zpclearicon" -> it.setImageData(
                    drawable = deskCommonUtil.getDrawable(
                        context,
                        R.drawable.zdp_ic_close
                    )
                )

                "zpback" -> it.setImageData(
                    drawable = deskCommonUtil.getDrawable(
                        context,
                        R.drawable.zdp_ic_arrow_back
                    )
                )

                "zpsearcheditfield" -> it.setData(searchString)
            }
        }
        return items
    }

    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        when (actionKey) {
            "clearSearch" -> {
                // fromIdx goes back to 1 whenever the query changes, as onTextChange also does.
                fromIdx = 1
                // Clearing works in two presses. With text present, the search bar stays open and
                // only the query is emptied and refreshed. With the query already empty, the top
                // navigation bar returns and search is switched off.
                if ((searchString ?: "").isNotEmpty()) {
                    uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.search)
                    searchString = ""
                    uiHandler?.refresh()
                } else {
                    uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
                    searchEnabled = false
                }
                searchString = ""
            }

            "backPress" -> {
                // Back closes an open search first, emptying the query and refreshing. Only when
                // search is off does it leave the screen.
                if (!searchEnabled)
                    navHandler?.onBackPressed()
                else {
                    searchEnabled = false
                    searchString = ""
                    uiHandler?.refresh()
                    uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
                }
            }

            "zpsearch" -> {
                searchEnabled = true
                uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.search)
            }

            else -> super.doPerform(actionKey, data)
        }
    }

    override fun getDiffUtil(): ZPlatformDiffUtil {
        return object : ZPlatformDiffUtil {
            override fun isItemSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // With an empty old list no pair counts as the same item. Otherwise rows match
                // when their uniqueId values are equal.
                return if (oldListData.isEmpty()) false else ((oldListData[oldItemPosition] as ZPlatformContentPatternData).uniqueId
                        == (currentListData[newItemPosition] as ZPlatformContentPatternData).uniqueId)
            }

            override fun isContentSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Always false, so every matched row is rebound on each refresh.
                return false
            }
        }
    }

    override fun onTextChange(
        recordId: String,
        fieldName: String,
        s: String?
    ) {
        super.onTextChange(recordId, fieldName, s)
        // A null value is ignored, while an empty string still replaces the query and triggers a
        // refresh.
        if (fieldName == "zpsearcheditfield" && s != null) {
            fromIdx = 1
            searchString = s
            uiHandler?.refresh()
        }
    }

    override fun resumeFromBackStack() {
        super.resumeFromBackStack()
        // When needToCloseForm is set, returning to this screen immediately pops it as well.
        if (needToCloseForm)
            navHandler?.onBackPressed()
    }
}
