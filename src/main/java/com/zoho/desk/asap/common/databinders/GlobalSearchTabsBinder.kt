/*
 * Drives a tabbed search screen with a search field in the top bar and a pager that holds one
 * results page per available module, plus an All page when several are shown. initialize stores
 * the module and category ids from the init bundle, the first header request builds the tabs, and
 * the pager then reads the resulting pages list. Typed text is debounced by 500 ms, while page
 * changes fire at once. Both send the current search text as a navigation result to the selected
 * tab, whose result key comes from tabIds at the pager position, so pages and tabIds are rebuilt
 * together and their indexes must stay aligned.
 */
package com.zoho.desk.asap.common.databinders

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.zoho.desk.asap.common.R
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformPageContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnDetailUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GlobalSearchTabsBinder(c: Context) : ZDPortalDetailsBinder(c) {

    /**
     * Set in bindTopNavigation; onTextChange and the clearSearch action use these views, so they
     * need the top bar bound first.
     */
    private lateinit var clearIconView: ZPlatformViewData
    private lateinit var searchField: ZPlatformViewData
    /**
     * Latest text from the search field; it is compared with the next change to decide whether to
     * search again.
     */
    private var searchText: String? = null
    /**
     * Pager position of the selected tab; it stays null until onPageSelected runs, and while it is
     * null no search result is sent.
     */
    private var pageIndex: Int? = null
    private var searchJob: Job? = null

    /**
     * Read from the init bundle; when module-based search is enabled and this is set, only the
     * matching tab is built.
     */
    private var currentModule: String? = null
    private var kbCategoryId: String? = null
    private var communityCategoryId: String? = null

    /**
     * Page ids for the pager pages, also compared with currentModule to pick the tab for
     * module-based search.
     */
    val allTabId = "101"
    val kbTabId = "102"
    val communityTabId = "103"
    val ticketsTabId = "104"

    /**
     * Result keys for setResult, kept in the same order as pages so that one pager position
     * indexes both lists.
     */
    private val tabIds: ArrayList<String> = ArrayList()
    private val pages = ArrayList<ZPlatformPageContentPatternData>()

    // After the delay, hands the current search text to the selected tab's screen on the main thread.
    private fun scheduleSearch(delayMillis: Long) {
        // Each call cancels the previous job and starts its own. searchText and pageIndex are read
        // only after the delay, so they hold the values current at that moment.
        searchJob?.cancel()
        val searchWork = SupervisorJob()
        searchJob = searchWork
        // Dispatchers.IO runs the wait off the main thread; only the setResult call switches to
        // Main.
        val scope = CoroutineScope(Dispatchers.IO + searchWork)

        scope.launch {
            delay(delayMillis)
            // tabIds is empty before the tabs are built and pageIndex is null before a page is
            // selected; either case skips the send.
            if (tabIds.isNotEmpty() && pageIndex != null) {
                val bundle = Bundle().apply {
                    putString("searchString", searchText)
                }
                val tabToShow = tabIds[pageIndex!!]
                withContext(Dispatchers.Main) {
                    getNavHandler()?.setResult(tabToShow, bundle)
                }
            }
        }
    }

    override fun onTextChange(
        recordId: String?,
        fieldName: String?,
        text: String?
    ) {
        super.onTextChange(recordId, fieldName, text)

        val previousText = searchText
        // Blank-to-blank changes never search. Otherwise null counts as empty and the two texts
        // are compared: null to "a" searches, "a" to "a" does not, and "ab" to "" does, so
        // clearing the field also reruns the search.
        val shouldSearch = if (!previousText.isNullOrBlank() || !text.isNullOrBlank()) {
            previousText ?: "" != (text ?: "")
        } else {
            false
        }

        searchText = text
        // Typing waits 500 ms; a further change within that time cancels this search and schedules
        // a new one.
        if (shouldSearch) {
            scheduleSearch(500)
        }

        // The clear icon shows only while there is text; the update is skipped when no UI handler
        // is attached.
        getUiHandler()?.let { handler ->
            clearIconView.setHide(searchText.isNullOrEmpty())
            handler.updateSegmentItemUI(
                ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar,
                clearIconView
            )
        }
    }

    private fun buildTabs() {
        // Both lists are cleared first, so calling this again for a locale change replaces the
        // tabs instead of appending to them.
        pages.clear()
        // One bundle is filled as tabs are added, so each later tab is created with the keys put
        // for earlier ones as well, such as kbSearchCategoryId for Community.
        val bundle = Bundle().apply {
            putBoolean(ZDPCommonConstants.BUNDLE_KEY_IS_GLOBAL_SEARCH, true)
            putBoolean("isHideSideMenu", true)
        }

        val tabTitleList = ArrayList<String>()
        tabIds.clear()

        // Add KB
        if (getZdpCommonUtil().isKBAvailable() && 
            (!getDeskCommonUtil().isModuleBasedSearchEnabled() ||
             (getDeskCommonUtil().isModuleBasedSearchEnabled() &&
              (currentModule == null || currentModule == kbTabId)))) {
            // Reached when KB is available and either module-based search is off or the screen was
            // opened for no module or for the KB tab.
            bundle.putString("kbSearchCategoryId", kbCategoryId)
            pages.add(
                ZPlatformPageContentPatternData(
                    kbTabId,
                    "kbArticleChildListScreen",
                    bundle,
                    getDeskCommonUtil().getString(context, R.string.DeskPortal_Dashboard_helpcenter_title)
                )
            )
            // The upper-case labels collect in tabTitleList, which the All tab receives as
            // globalSearchPages.
            tabTitleList.add("SOLUTIONS")
            tabIds.add(ZDPCommonConstants.KB_ID)
        }

        // Add Community
        if (getZdpCommonUtil().isCommunityAvailable() &&
            (!getDeskCommonUtil().isModuleBasedSearchEnabled() ||
             (getDeskCommonUtil().isModuleBasedSearchEnabled() &&
              (currentModule == null || currentModule == communityTabId)))) {
            bundle.putString("sortOption", "122333")
            bundle.putString("communitySearchCategoryId", communityCategoryId)
            pages.add(
                ZPlatformPageContentPatternData(
                    communityTabId,
                    "communityGlobalSearchTopicListScreen",
                    bundle,
                    getDeskCommonUtil().getString(context, R.string.DeskPortal_Dashboard_community_title)
                )
            )
            tabTitleList.add("COMMUNITY")
            tabIds.add(ZDPCommonConstants.COMMUNITY_ID)
        }

        // Add Tickets
        if (getPrefUtil().isUserSignedIn() &&
            (!getDeskCommonUtil().isModuleBasedSearchEnabled() ||
             (getDeskCommonUtil().isModuleBasedSearchEnabled() &&
              (currentModule == null || currentModule == ticketsTabId)))) {
            bundle.putString("sortOption", "122333")
            pages.add(
                ZPlatformPageContentPatternData(
                    ticketsTabId,
                    "ticketChildListScreen",
                    bundle,
                    getDeskCommonUtil().getString(context, R.string.DeskPortal_Dashboard_myticket_title)
                )
            )
            tabTitleList.add("CASES")
            tabIds.add(ZDPCommonConstants.TICKETS_ID)
        }

        // Add All
        if (pages.size > 1 && getPrefUtil().isUserSignedIn() &&
            TextUtils.isEmpty(getPrefUtil().getDepartmentId()) &&
            (!getDeskCommonUtil().isModuleBasedSearchEnabled() ||
             (getDeskCommonUtil().isModuleBasedSearchEnabled() && currentModule == null))) {

            // Reached only with two or more module tabs, a signed-in user, no department id and no
            // single-module restriction. For example, adding KB, Community and Tickets gives
            // tabIds ALL, KB, COMMUNITY, TICKETS.
            bundle.putStringArrayList("globalSearchPages", tabTitleList)
            pages.add(
                0, ZPlatformPageContentPatternData(
                    allTabId,
                    "globalSearchAllChildListScreen",
                    bundle,
                    getDeskCommonUtil().getString(context, R.string.DeskPortal_Community_sub_forum_filter_all)
                )
            )
            // Inserted at index 0 to match the page added at index 0, keeping positions aligned
            // across both lists.
            tabIds.add(0, ZDPCommonConstants.ALL_ID)
        }
    }

    override fun bindItems(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        // When the screen is opened for one module, baseStackHolder is hidden if module-based
        // search is enabled and shown otherwise.
        if (currentModule != null) {
            items.firstOrNull { it.getKey() == "baseStackHolder" }?.let { baseStackView ->
                baseStackView.setHide(getDeskCommonUtil().isModuleBasedSearchEnabled())
            }
        }
        // Starts the pager on the selected tab or, before any selection, at currentModule's index
        // in tabIds; indexOf gives -1 when it is null or not found.
        items.firstOrNull { it.getKey() == "global-TabViewPagingLayout" }?.let { view ->
            view.setData(
                position = pageIndex ?: tabIds.indexOf(currentModule)
            )
        }
        return items
    }

    override fun bindTopNavigation(items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        super.bindTopNavigation(items)
        items.forEach { view ->
            if (view.getKey() == "zpsearcheditfield") {
                searchField = view
                // Focus goes to the search field on every top bar bind, and the field is refilled
                // with the kept text.
                getUiHandler()?.requestFocusItemUI(view.getKey())
                view.setData(
                    data = searchText ?: "",
                    placeHolderData = getDeskCommonUtil().getString(context, R.string.DeskPortal_Options_search)
                )
            } else if (view.getKey() == "zpclearicon") {
                view.setHide(searchText.isNullOrBlank())
                clearIconView = view
                view.setImageData(
                    drawable = getDeskCommonUtil().getDrawable(
                        getContext(),
                        R.drawable.zdp_ic_close
                    )
                )
            }
        }
        return items
    }

    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        super.doPerform(actionKey, data)
        if (actionKey == "clearSearch") {
            // The search field is emptied and redrawn in the top bar, then focused again.
            getUiHandler()?.updateSegmentItemUI(
                ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar,
                searchField.setData("")
            )
            getUiHandler()?.requestFocusItemUI("zpsearcheditfield")
        }
    }

    override fun getZPlatformHeaderData(
        onHeaderSuccess: (header: ZPlatformContentPatternData) -> Unit,
        onFail: (data: Any?) -> Unit
    ) {
        var headerData = ZPlatformContentPatternData("1")
        // Tabs are built only while none exist, so repeated header requests reuse the same pages.
        if (pages.isEmpty()) {
            buildTabs()
            headerData = ZPlatformContentPatternData("1")
        }
        onHeaderSuccess(headerData)
    }

    /**
     * Returns the pages list itself, so it is empty until the header request has built the tabs.
     */
    override fun getZPlatformViewPagerData(
        recordId: String?,
        fieldName: String?
    ): ArrayList<ZPlatformPageContentPatternData> = pages

    override fun initialize(
        initData: Bundle?,
        onSuccess: () -> Unit,
        onFail: (data: Any?) -> Unit,
        detailUIHandler: ZPlatformOnDetailUIHandler?,
        navigationHandler: ZPlatformOnNavigationHandler?
    ) {
        super.initialize(initData, onSuccess, onFail, detailUIHandler, navigationHandler)
        
        // Absent keys leave these null, which means no single-module restriction and no category
        // id passed to the tabs.
        currentModule = initData?.getString("currentModule")
        kbCategoryId = initData?.getString("kbSearchCategoryId")
        communityCategoryId = initData?.getString("communitySearchCategoryId")

        // All three segments are rendered before onSuccess reports the screen ready.
        detailUIHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
        detailUIHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.container)
        detailUIHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar)
        onSuccess()
    }

    override fun onPageSelected(
        recordId: String?,
        fieldName: String?,
        position: Int
    ) {
        super.onPageSelected(recordId, fieldName, position)
        pageIndex = position
        // A zero delay means switching tabs sends the current text to the new tab at once and
        // replaces any pending typed search.
        scheduleSearch(0)
    }

    override fun resumeFromBackStack() {
        super.resumeFromBackStack()
        // Tab titles come from string resources, so a locale change rebuilds the tabs; otherwise
        // the existing tabs are kept.
        if (isLocaleChanged()) {
            buildTabs()
        }
    }
}
