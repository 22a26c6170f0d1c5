/*
 * Drives a bottom-sheet pick list that shows the entries of a key-to-label map, marks the selected
 * key and returns the picked entry to the caller. initialize reads the title, the map and the
 * current selection from the saved bundle, then renders the navigation bar and the list.
 * getZPlatformListData builds the rows and filters them by searchString. It matches against
 * pickListTranslatedValues when the open fetchTranslatedValues hook has filled that map, and
 * against the raw labels otherwise. doPerform, onTextChange and onStateChanged change the shared
 * search state (isSearchEnabled, searchString, fromIdx) and ask uiHandler to refresh or switch
 * segments. onStateChanged also records drags so that onExpanded knows whether the user left the
 * sheet fully expanded.
 */
package com.zoho.desk.asap.common.databinders

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zoho.desk.asap.common.R
import com.zoho.desk.asap.common.ZDPortalConfiguration
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.asap.common.utils.ZDPCommonUtil
import com.zoho.desk.asap.common.utils.ZDPEvents
import com.zoho.desk.platform.binder.core.ZPlatformDiffUtil
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnBottomSheetUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import java.util.ArrayList
import java.util.HashMap

/**
 * Open so that subclasses can supply translated labels through fetchTranslatedValues and change
 * how a row counts as selected through isSelected.
 */
internal open class ZDPBottomSheetPickListBinder(
    var context: Context,
) : BottomSheetDataBinder() {

    /**
     * Keys are the ids returned on selection and values are the raw labels. initialize replaces
     * the whole map from the "pickListData" bundle entry.
     */
    var allowedValues = HashMap<String, String>()
    /**
     * True while the search segment is shown. backPress reads it to decide whether to leave search
     * or leave the screen.
     */
    var isSearchEnabled = false
    var needSearch = false
    var needDoneBtn = false
    var searchString: String? = null
    /**
     * When true, collapsing the sheet closes the screen instead of just clearing an active search.
     */
    var needToCloseOnCollapse = false
    var currentSelectedId: String? = null

    /**
     * getZPlatformListData switches this and the two image fields to search-specific values when a
     * search finds nothing. No code in this class sets them back.
     */
    var noDataErrorRes: Int = R.string.DeskPortal_Nodatamsg_general

    /**
     * Built at construction from the constructor's context. initialize assigns the same string
     * again, and an empty search result sets it to "".
     */
    var noDataErrorDesc = deskCommonUtil.getString(context, R.string.DeskPortal_Nodatamsg_general)

    var screenTitle: String = ""

    var serverErrorHeaderRes = R.string.DeskPortal_Errormsg_server_error_general

    var serverErrorDescRes = deskCommonUtil.getString(context, R.string.DeskPortal_errormsg_server_error_desc)

    var noDataErrorImg = R.drawable.zdp_ic_no_data
    var noDataErrorImgDark = R.drawable.zdp_ic_no_data_night

    var fromIdx: Int = 1

    //Item Diff
    var currentListData = arrayListOf<ZPlatformContentPatternData>()
    /**
     * Together with currentListData, holds the previous and the latest delivered rows, so the diff
     * util can compare them position by position.
     */
    var oldListData = arrayListOf<ZPlatformContentPatternData>()

    /**
     * Set when the sheet starts dragging and cleared once the settled state has been recorded.
     */
    private var isSheetDragged = false

    /**
     * The last state the user dragged the sheet into. It starts collapsed and is read only by
     * onExpanded.
     */
    private var currentBottomSheetState = BottomSheetBehavior.STATE_COLLAPSED
    /**
     * Maps keys to translated labels. It stays empty unless a subclass fills it in
     * fetchTranslatedValues. When it is not empty, rows display its labels and searches match
     * against them.
     */
    var pickListTranslatedValues = HashMap<String, String>()

    override fun bindDataError(
        uiStateType: ZPlatformUIProtoConstants.ZPUIStateType,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        // Passes searchString into the no-data string as a format argument, and picks the night
        // image when the dark theme is active.
        return ZDPCommonUtil.getInstance(context).bindErrorData(
            uiStateType, items, serverErrorHeaderRes, serverErrorDescRes,
            deskCommonUtil.getString(context, noDataErrorRes, searchString),
            noDataErrorDesc = noDataErrorDesc,
            ivNoData = if (deskCommonUtil.isDarkTheme()) noDataErrorImgDark else noDataErrorImg,
        )
    }

    override fun bindListItem(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        // The row data holds the raw label. A translation for that label is shown when the map has
        // one, otherwise the raw label, and the search term is passed along with it.
        val itemLabel = data.data as? String
        for (item in items) {
            val componentId = item.key
            when (componentId) {
                "zpItemLabel" -> {
                    ZDPCommonUtil.getInstance(context).bindSearchResult(item, searchString, pickListTranslatedValues[itemLabel]?:itemLabel)
                }

                "zpTickIcon" -> {
                    item.setImageData(
                        url = null,
                        drawable = deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_select),
                        imgData = null,
                        vector = null
                    )
                }
            }
        }
        return items
    }

    /**
     * Fills the search bar. The edit field is refilled with searchString so the typed text
     * survives a re-render, and the done button is hidden unless needDoneBtn is set.
     */
    override fun bindSearch(items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        for (item in items) {
            val componentId = item.key
            when (componentId) {
                "zpback" -> {
                    item.setImageData(
                        url = null,
                        drawable = deskCommonUtil.getDrawable(
                            context,
                            R.drawable.zdp_ic_arrow_back
                        ),
                        imgData = null,
                        vector = null
                    )
                }

                "zpdone" -> {
                    item.setData(deskCommonUtil.getString(context, R.string.DeskPortal_Options_done))
                    item.hide =
                        !needDoneBtn
                }

                "zpsearcheditfield" -> {
                    item.setData(searchString)
                }


                "zpclearicon" -> {
                    item.setImageData(
                        url = null,
                        drawable = deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_close),
                        imgData = null,
                        vector = null
                    )
                }

                "zpScreenCollapsedStateTitle" -> {
                    item.setData(screenTitle)
                }

                "zpCollapsedStateSearchIcon" -> {
                    item.setImageData(
                        url = null,
                        drawable = deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_action_search),
                        imgData = null,
                        vector = null
                    )
                }
            }
        }
        return items
    }

    /**
     * The search icons in both the expanded and collapsed bars are hidden unless needSearch is
     * set, which initialize does for maps with more than five entries.
     */
    override fun bindTopNavigation(items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        for (item in items) {
            val componentId = item.key
            when (componentId) {
                "zpback" -> {
                    item.setImageData(
                        url = null,
                        drawable = deskCommonUtil.getDrawable(
                            context,
                            R.drawable.zdp_ic_arrow_back
                        ),
                        imgData = null,
                        vector = null
                    )
                }

                "zpdone" -> {
                    item.setData(deskCommonUtil.getString(context, R.string.DeskPortal_Options_done))
                    item.hide =
                        !needDoneBtn
                }

                "zpscreentitle" -> {
                    item.setData(screenTitle)
                }

                "zpsearchicon" -> {
                    item.setImageData(
                        url = null,
                        drawable = deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_action_search),
                        imgData = null,
                        vector = null
                    )
                    item.hide = !needSearch
                }

                "zpScreenCollapsedStateTitle" -> {
                    item.setData(screenTitle)
                }

                "zpCollapsedStateSearchIcon" -> {
                    item.setImageData(
                        url = null,
                        drawable = deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_action_search),
                        imgData = null,
                        vector = null
                    )
                    item.hide = !needSearch
                }

                "zpCollapsedStateDone" -> {
                    item.setData(deskCommonUtil.getString(context, R.string.DeskPortal_Options_done))
                    item.hide = !needDoneBtn
                }
            }
        }
        return items
    }

    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        when (actionKey) {
            "onItemClick", "selectLookupItem" -> {
                // The casts are unchecked, so a row whose data is not a content pattern holding a
                // String throws ClassCastException. The result carries the key under SELECTED_ID
                // and the raw, untranslated label under SELECTED_VAL.
                val listData = data as ZPlatformContentPatternData
                val value = listData.data as String
                navHandler?.setResultAndFinish(
                    reqKey,
                    Bundle().apply {
                        putString(
                            ZDPCommonConstants.BUNDLE_KEY_SELECTED_ID,
                            listData.uniqueId
                        )
                        putString(
                            ZDPCommonConstants.BUNDLE_KEY_SELECTED_VAL,
                            value
                        )
                    })
            }

            "zpsearch" -> {
                isSearchEnabled = true
                uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.search)
            }

            "backPress" -> {

                // The first back press while searching only leaves search mode: it clears the
                // text, refreshes to show the full list and restores the navigation bar. A press
                // outside search mode leaves the screen.
                if (isSearchEnabled) {
                    isSearchEnabled = false
                    fromIdx = 1
                    searchString = ""
                    uiHandler?.refresh()
                    uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
                } else {
                    navHandler?.onBackPressed()
                }
            }

            "clearSearch" -> {
                fromIdx = 1
                // An already empty field makes clear act as closing the search. Otherwise the
                // sheet stays in search mode and refreshes to show the unfiltered list. In both
                // cases the text ends up as "".
                if (searchString.isNullOrEmpty()) {
                    uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
                    isSearchEnabled = false
                } else {
                    uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.search)
                    uiHandler?.refresh()
                }
                searchString = ""
            }

            "onLanguageItemClick" -> {
                // The row's uniqueId is the language value. The event is fired before the language
                // is applied, and a null data or null id does nothing.
                if (data != null) {
                    val language = data.uniqueId
                    if(language!=null) {
                        triggerAnEvent(ZDPEvents.EventName.LANGUAGE_CHANGE, ZDPEvents.EventScreen.LANGUAGES_SCREEN, null, language)
                        ZDPortalConfiguration.setLanguage(language)
                        navHandler?.onBackPressed()
                    }
                }
            }
        }
    }

    /**
     * Empty here. It is called at the start of every list fetch, so a subclass can fill
     * pickListTranslatedValues before filtering.
     */
    open fun fetchTranslatedValues(){
    }
    /**
     * Rows count as the same item when their uniqueIds match, and an empty old list makes every
     * row new. Content is never reported as the same, so every matched row is rebound.
     */
    override fun getDiffUtil(): ZPlatformDiffUtil =
        object : ZPlatformDiffUtil {
            override fun isItemSame(oldPosition: Int, newPosition: Int): Boolean {
                if (oldListData.isEmpty()) return false
                return oldListData[oldPosition].uniqueId == currentListData[newPosition].uniqueId
            }

            override fun isContentSame(oldPosition: Int, newPosition: Int): Boolean {
                return false
            }
        }

    override fun getZPlatformListData(
        onSuccess: (ArrayList<ZPlatformContentPatternData>) -> Unit,
        onFail: (Any?) -> Unit,
        isRefresh: Boolean
    ) {
        // Example: with allowedValues {"a":"Open","b":"Closed"}, no translations and searchString
        // "clo", only "b" matches (case is ignored), giving the row ("b","Closed"). With
        // translations {"a":"Abierto","b":"Cerrado"} and "cer", the row is still ("b","Closed"),
        // and bindListItem then shows "Cerrado". Row order follows HashMap iteration, which is
        // unspecified.
        val listData = arrayListOf<ZPlatformContentPatternData>()
        fetchTranslatedValues()
        if (!TextUtils.isEmpty(searchString)) {
            // Match against the translated labels when available, otherwise against the raw values
            pickListTranslatedValues.takeIf { it.isNotEmpty() }?.let {
                pickListTranslatedValues.keys.forEachIndexed { _, key ->
                    pickListTranslatedValues[key]?.takeIf { it.contains(searchString!!, true) }?.let {
                        listData.add(
                            ZPlatformContentPatternData(
                                key,
                                allowedValues[key],
                                if (isSelected(key)) "selectedCell" else null
                            )
                        )
                    }
                }
            } ?: allowedValues.keys.forEachIndexed { _, key ->
                allowedValues[key]?.takeIf { it.contains(searchString!!, true) }?.let { value ->
                    listData.add(
                        ZPlatformContentPatternData(
                            key,
                            value,
                            if (isSelected(key)) "selectedCell" else null
                        )
                    )
                }
            }

        }else{
            allowedValues.keys.forEachIndexed { _, key ->
                listData.add(
                    ZPlatformContentPatternData(key, allowedValues[key], if (isSelected(key)) "selectedCell" else null)
                )
            }
        }
        // An empty result with a non-empty search switches to the no-match error and clears both
        // lists, so the next diff starts fresh. An empty list with no search still goes to
        // onSuccess.
        if (listData.isEmpty() && (searchString != null && searchString!!.isNotEmpty())) {
            noDataErrorRes = R.string.DeskPortal_errormsg_no_matching_results
            noDataErrorImg = R.drawable.zdp_ic_error_search
            noDataErrorImgDark = R.drawable.zdp_ic_error_search_night
            noDataErrorDesc = ""
            uiHandler?.clearData()
            oldListData.clear()
            currentListData.clear()
            onFail(ZPlatformUIProtoConstants.ZPUIStateType.noData)
        } else {
            // The previous rows move into oldListData before delivery, and currentListData is
            // refilled with the new rows after onSuccess returns.
            oldListData.clear()
            oldListData.addAll(currentListData)
            currentListData.clear()
            onSuccess(listData)
            currentListData.addAll(listData)
        }
    }

    override fun initialize(
        savedInstance: Bundle?,
        onSuccess: () -> Unit,
        onFail: (Any?) -> Unit,
        bottomSheetUIHandler: ZPlatformOnBottomSheetUIHandler,
        navigationHandler: ZPlatformOnNavigationHandler
    ) {
        // The superclass call comes first and receives the UI and navigation handlers, which the
        // later steps and the other methods use.
        super.initialize(
            savedInstance,
            onSuccess,
            onFail,
            bottomSheetUIHandler,
            navigationHandler
        )
        noDataErrorDesc =
            deskCommonUtil.getString(context, R.string.DeskPortal_Nodatamsg_general)
        deskCommonUtil.getString(context, R.string.DeskPortal_errormsg_server_error_desc)


        // Each bundle key is optional. A missing key leaves the default, so with no "pickListData"
        // the list stays empty and search stays off. The map is read through an unchecked cast.
        savedInstance?.getString("screenTitle")?.let {
            screenTitle = it
        }
        savedInstance?.getSerializable("pickListData")?.let {

            allowedValues = it as HashMap<String, String>
            // Search is offered only for longer lists
            needSearch = allowedValues.size > 5
        }

        savedInstance?.getString(ZDPCommonConstants.BUNDLE_KEY_SELECTED_ID)?.let {
            currentSelectedId = it
        }
        // The navigation bar is rendered before the list segment.
        bottomSheetUIHandler.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
        bottomSheetUIHandler.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
    }

    /**
     * Exact string match against currentSelectedId. While that is null, no row is marked
     * "selectedCell".
     */
    open fun isSelected(key: String): Boolean {
        return key == currentSelectedId
    }

    override fun onExpanded() {
        super.onExpanded()
        val orientation = context.resources.configuration.orientation
        // The sheet goes fully expanded in landscape, or when the user's last drag settled it
        // expanded. Otherwise setExpanded receives false.
        uiHandler?.setExpanded(orientation == Configuration.ORIENTATION_LANDSCAPE
                || currentBottomSheetState == BottomSheetBehavior.STATE_EXPANDED)

    }

    /**
     * Only a drag followed by a settle into collapsed or expanded updates currentBottomSheetState.
     * State changes without a drag leave it as it was.
     */
    override fun onStateChanged(newState: Int) {
        super.onStateChanged(newState)
        // Remembers the settled state only when the user dragged the sheet there
        fun setCurrentState() {
            if (isSheetDragged) {
                currentBottomSheetState = newState
                isSheetDragged = false
            }
        }

        when (newState) {
            BottomSheetBehavior.STATE_COLLAPSED -> {
                setCurrentState()
                if (needToCloseOnCollapse) {
                    navHandler?.onBackPressed()
                } else {
                    // Collapsing with an active search resets it. Here searchString becomes null
                    // rather than "", the navigation bar comes back and the full list is
                    // refreshed.
                    if (!searchString.isNullOrEmpty() && searchString!!.length > 0) {
                        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
                        isSearchEnabled = false
                        fromIdx = 1
                        searchString = null
                        uiHandler?.refresh()
                    }
                }
            }

            BottomSheetBehavior.STATE_EXPANDED -> setCurrentState()
            BottomSheetBehavior.STATE_DRAGGING -> isSheetDragged = true
        }

    }

    override fun onTextChange(recordId: String, fieldName: String, value: String?) {
        super.onTextChange(recordId, fieldName, value)
        // A null value is ignored. An empty value is also ignored while searchString is already
        // empty, which avoids a redundant refresh. Example: with searchString "ab", the value ""
        // passes the check, clears the filter and refreshes.
        if ((!searchString.isNullOrEmpty() || value!="")&&value != null) {
            fromIdx = 1
            searchString = value
            uiHandler?.refresh()
        }
    }
}
