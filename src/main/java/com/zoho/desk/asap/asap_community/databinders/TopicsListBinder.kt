/*
 * Shows a pageable list of community topics: for a category, for one user's posts, for sticky
 * posts, for announcements, or as global search results. `initialize` reads the launch `Bundle`
 * into the filter, sort and lock fields, and sets up segments and result subscriptions.
 * `getZPlatformListData` then loads pages from `communityRepository`, the local `topicDAO` or
 * `ZDPortalCommunityAPI.searchTopics`, and collects them in `currentListData`. The filter and sort
 * pickers are opened from `doPerform` with bundles from `getBundle`, and their answers return
 * through `onResultData`. That method updates the current type, status or sort, resets `fromIdx`
 * to 1, empties the list and refreshes, so the next load starts from the first page. Header views
 * captured in `bindItems` are kept so `onResultData` can update their label and icon in place.
 */
package com.zoho.desk.asap.asap_community.databinders

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import com.zoho.desk.asap.api.ZDPortalCommunityAPI
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil
import com.zoho.desk.asap.asap_community.R
import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity
import com.zoho.desk.asap.asap_community.entities.TopicEntity
import com.zoho.desk.asap.asap_community.repositorys.SearchTopicsCallback
import com.zoho.desk.asap.asap_community.utils.CommunityConfigProvider
import com.zoho.desk.asap.common.databinders.getZdpCommonUtil
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.asap.common.utils.ZDPEvents
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * The fields below hold the list's filter, sort and lock state. They persist across refreshes and
 * are only reset through `onResultData` or `initialize`.
 */
class TopicsListBinder(c: Context) : CommunityBaseListBinder(c) {
    /**
     * Permissions of the category from `categData`. A null value is treated as allowing a reply
     * when the list-action bundle is built.
     */
    private var categPerm: List<String>? = null
    /**
     * Set whenever the launch bundle carries `status`. It hides the `baseStackHolder` filter bar
     * in `bindItems`.
     */
    private var hideFilter = false
    private var isSticky = false
    private var listType: String? = null
    /**
     * Null means no type filter. The `ALLTOPICS` choice in the filter result is stored as null,
     * and while this is non-null the per-row type icon and first separator are hidden.
     */
    private var currentTopicType: String? = null
    private var currentTopicStatus: String? = null
    private var titleToShow: String =
        deskCommonUtil.getString(context, R.string.DeskPortal_Dashboard_community_title)
    private var currentTopicSortOption: String? = null
    /**
     * When non-null, the filter screen is told that status filtering is not allowed. The value is
     * also passed to every repository fetch.
     */
    private var userIdToCheckPost: String? = null
    private var isCategoryLocked = false
    private var isParentLocked = false
    /**
     * Taken from `isFromCateg`. It makes an added topic trigger a fresh page-1 fetch, and makes
     * silent refreshes reload the list from the local database.
     */
    private var needSync = false
    /**
     * The three view references stay null until `bindItems` sees the matching keys. `onResultData`
     * updates only those that are already bound.
     */
    private var topicTypeIconView: ZPlatformViewData? = null
    private var topicSortLabelView: ZPlatformViewData? = null
    private var topicTypeLabelView: ZPlatformViewData? = null
    private var currentTopicTypeIconRes: Int? = null
    private var currentTopicSortLabelRes: Int? = null
    private var currentTopicTypeLabelRes: Int? = null
    /**
     * Built once on first use, and then reused for every sort picker.
     */
    private var sortOptionsMap: LinkedHashMap<String, String>? = null
    /**
     * One-shot flag: `getZPlatformListData` clears it and serves the list from the database
     * instead of the network.
     */
    private var silentRefresh = false
    /**
     * Holds the `nextPage` value of the last page loaded. While false, load-more calls return
     * without fetching.
     */
    private var isLoadMoreAvailable = false
    private var currentTopicTypeIconColor: Int? = null
    /**
     * A category id used only for search requests. It takes precedence over the stored preference
     * category.
     */
    private var searchCategory: String? = null
    private var parentCategoryId: String? = null

    /**
     * Reads the launch bundle into this binder's state, sets the lock, reports success, then
     * renders the segments and subscribes for results. `getCategData`, `savedInstanceBundle` and
     * `getCategoryId` come from the base class and are used after `super` has run.
     */
    override fun initialize(
        bundle: Bundle?,
        onSuccess: () -> Unit,
        onFail: (Any?) -> Unit,
        listUIHandler: ZPlatformOnListUIHandler?,
        navigationHandler: ZPlatformOnNavigationHandler?
    ) {

        // Base initialization runs before any of this binder's bundle keys are read.
        super.initialize(bundle, onSuccess, onFail, listUIHandler, navigationHandler)

        // A `status` value is stored as the topic type, not the status, and hides the filter bar.
        bundle?.getString("status")?.let {
            hideFilter = true
            currentTopicType = it
        }

        // Defaults are applied only while these are still null, so values set before this point
        // are kept.
        currentTopicTypeLabelRes =
            currentTopicTypeLabelRes ?: R.string.DeskPortal_Community_topic_filterLabel
        currentTopicTypeIconRes = currentTopicTypeIconRes ?: R.drawable.zdp_ic_topic_type
        // The colour is looked up for `currentTopicType`. Here that is either null or the value
        // from the `status` key.
        currentTopicTypeIconColor = CommunityConfigProvider.getInstance().getTopicTypeDrawableAndColor(currentTopicType).second
        
        // The category JSON is parsed with `gson`. It supplies the category id, title and
        // permissions, and syncs the side menu to its parent category.
        bundle?.getString("categData")?.let {
            setCategData(gson.fromJson(it, CommunityCategoryEntity::class.java))
            getCategData()?.let {
                setCategoryId(it.id)
                titleToShow = it.name
                categPerm = it.permissions
                setScreenTitle(it.name)
                syncCategIdToSideMenu(getCategData()?.parentCategoryId, getCategoryId())
            }
        }

        searchCategory = bundle?.getString("communitySearchCategoryId")

        // Read after `categData`, so when both keys are present this id replaces the one taken
        // from the parsed category.
        bundle?.getString("communityCategId")?.let {
            setCategoryId(it)
        }

        bundle?.getString("communityParentCategId")?.let {
            parentCategoryId = it
        }

        // `getBoolean` yields false for an absent key, so a missing lock flag means unlocked.
        bundle?.let { isCategoryLocked = it.getBoolean("isLocked") }
        bundle?.let { isParentLocked = it.getBoolean("isParentLocked") }

        bundle?.getString("listType")?.let {
            listType = it
            if (listType == "ANNOUNCEMENT") {
                // The announcement preset applies only when there is no saved instance state. On a
                // restore, the type, label and icon keep their current values.
                if (savedInstanceBundle == null) {
                    currentTopicType = "ANNOUNCEMENT"
                    val pair = CommunityConfigProvider.getInstance().getTopicTypeDrawableAndColor(currentTopicType)
                    currentTopicTypeIconRes = pair.first
                    currentTopicTypeIconColor = pair.second
                    currentTopicTypeLabelRes =
                        R.string.DeskPortal_Community_topic_type_announcement
                }
            } else if (listType == "stickyPosts") {
                isSticky = true
            }
        }

        bundle?.getString("userId")?.let {
            userIdToCheckPost = it
        }

        // The bundle's sort option is taken only when none is set yet. `changeSortLabelValue`
        // keeps the header label in step with it. Without either, the sort label stays null.
        if(currentTopicSortOption == null) {
            bundle?.getString("sortOption")?.let {
                currentTopicSortOption = it
                changeSortLabelValue()
            }
        }

        setSelectedTag(bundle?.getString("selectedTag"))
        needSync = bundle?.getBoolean("isFromCateg", false) ?: false

        // The lock is set to cover a parent lock before `onSuccess`. `isCategoryLocked` then
        // absorbs the parent lock, so the `isLocked` flag passed on list actions reflects both.
        setLocked(isCategoryLocked || isParentLocked)
        onSuccess()
        isCategoryLocked = isCategoryLocked || isParentLocked
        // The generic community title is used only when no categData set the title above.
        if (getCategData() == null) titleToShow = deskCommonUtil.getString(context, R.string.DeskPortal_Dashboard_community_title)
        setScreenTitle(titleToShow)
        // Five segments are rendered here: the top bar, list items, the collapsing and floating
        // headers, and the bottom bar.
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.collapsingHeader)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.floatingHeader)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar)
        // Subscribes for results that come back through `onResultData`. The search key is
        // subscribed only in search mode, matching its branch there.
        navHandler?.subscribeForResult("addTopicRes") // for getting result from add topic
        if (isSearchEnabled()) {
            navHandler?.subscribeForResult(ZDPCommonConstants.COMMUNITY_ID)
        }
        setCurrentCommunitySearchCategory(getCategoryId())// set search categId
    }

    /**
     * Builds navigation extras for each action key on top of the base bundle. Keys not listed
     * below get the base bundle unchanged.
     */
    override fun getBundle(actionKey: String): Bundle {
        val bundle = super.getBundle(actionKey)
        // For `zpsearch` with a selected tag, a fresh bundle is returned. It carries only the
        // module and KB search category, and the base entries are dropped.
        if (actionKey == "zpsearch" && getSelectedTag() != null) {
            return Bundle().apply {
                putString("currentModule", getCurrentModuleId())
                putString("kbSearchCategoryId", getCurrentKBSearchCategory())
            }
        }
        return bundle.apply {
            when (actionKey) {
                "zpListAction" -> {
                    this.putBoolean(ZDPCommonConstants.BUNDLE_KEY_IS_GLOBAL_SEARCH, isSearchEnabled())
                    this.putBoolean(
                        "isHideSideMenu",
                        isHideSideMenu()
                    )
                    // Lock and permission flags are added only for a list opened from parsed
                    // category data.
                    if (getCategData() != null) {
                        putBoolean(
                            "isLocked",
                            isCategoryLocked
                        )
                        putBoolean(
                            "communityPermission",
                            categPerm == null || categPerm?.contains("RESPOND") == true
                        )
                    }
                }
                "topicFilter" -> {
                    this.putString("currentFilterStatus", currentTopicStatus)
                    this.putBoolean(
                        "isStatusAllowed", userIdToCheckPost == null  && !isSearchEnabled()
                    )
                    this.putBoolean(
                        "isUnRepliedPost",
                        this@TopicsListBinder.getSelectedTag().isNullOrEmpty()
                    )
                    this.putBoolean(ZDPCommonConstants.BUNDLE_KEY_IS_GLOBAL_SEARCH, isSearchEnabled())
                    this.putString("currentFilter", currentTopicType)
                    this.putBoolean(ZDPCommonConstants.BUNDLE_KEY_IS_GLOBAL_SEARCH, isSearchEnabled())

                }

                "sortFilter" -> {
                    // The sort picker data is added only when a sort option is already set.
                    // Otherwise the bundle holds just the base entries.
                    currentTopicSortOption?.let { id ->
                        putAll(
                            getZdpCommonUtil().getBundleForPickList(
                                getMapForSortOption(),
                                deskCommonUtil.getString(context, R.string.DeskPortal_Label_sory_by),
                                id
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Maps sort option ids to their localized labels. Insertion order fixes the picker order:
     * relevance, newest publish date, oldest publish date.
     */
    private fun getMapForSortOption():LinkedHashMap<String, String> {
        if(sortOptionsMap == null){
            sortOptionsMap = linkedMapOf(
                "122333" to deskCommonUtil.getString(context,R.string.DeskPortal_Label_SortOption_relevance),
                "122334" to deskCommonUtil.getString(context,R.string.DeskPortal_Label_SortOption_publish_date_new),
                "122335" to deskCommonUtil.getString(context,R.string.DeskPortal_Label_SortOption_publish_date_old)
            )
        }
        // Never null here, because the branch above assigns it on first use.
        return sortOptionsMap!!
    }

    /**
     * Handles results from the add-topic screen, the search box, the type filter and the sort
     * picker.
     */
    override fun onResultData(requestKey: String, bundle: Bundle?) {
        super.onResultData(requestKey, bundle)
        if (requestKey == "addTopicRes") {
            bundle?.apply {
                // With sync on, cached topics for the category are deleted and page 1 is fetched.
                // The silent refresh then runs on success or failure alike. `resumeFromBackStack`
                // runs right away, without waiting for the fetch.
                if(needSync){
                    communityDB.topicDAO().deleteTopics(getCategoryId())
                    communityRepository.getTopics(
                        userIdToCheckPost,
                        getCategoryId(),
                        isSticky,
                        currentTopicType, currentTopicStatus, null, null, 1,
                        needSync,selectedTag = if(needSync) getSelectedTag() else null,
                        onSuccess = { _, _, _ ->
                            handleSilentRefresh()
                        },
                        onFailure = { handleSilentRefresh() }
                    )
                }else{
                    handleSilentRefresh()
                }
                resumeFromBackStack()
            }
        } else if (requestKey == ZDPCommonConstants.COMMUNITY_ID) {
            val searchStr = bundle?.getString("searchString")
            // Only a changed search string restarts the list from the first page.
            if (searchStr != getSearchString()) {
                setSearchString(searchStr)
                setFromIdx(1)
                currentListData.clear()
                uiHandler?.refresh()
            }
        } else if (requestKey == "topicFilter") {
            bundle?.run {
                var id: String? = getString("currentFilter")
                // A result without `currentFilter` is ignored entirely, including any status it
                // carries.
                if (id != null) {
                    val status = getString("currentFilterStatus")
                    // This is a temporary default; the icon and colour are replaced from the
                    // config provider below.
                    currentTopicTypeIconRes = R.drawable.zdp_ic_topic_type
                    when (id) {
                        "ALLTOPICS" -> {
                            currentTopicTypeLabelRes =
                                R.string.DeskPortal_Community_topic_filterLabel
                            // `ALLTOPICS` becomes a null type, so fetches carry no type filter and
                            // rows show their own type icons. An id not listed here keeps the
                            // previous label.
                            id = null
                        }
                        "UNREPLIEDPOSTS" -> currentTopicTypeLabelRes =
                            R.string.DeskPortal_Community_topic_status_UNREPLIEDPOST
                        "QUESTION" -> currentTopicTypeLabelRes =
                            R.string.DeskPortal_Community_topic_type_question
                        "IDEA" -> currentTopicTypeLabelRes =
                            R.string.DeskPortal_Community_topic_type_idea
                        "PROBLEM" -> currentTopicTypeLabelRes =
                            R.string.DeskPortal_Community_topic_type_problem
                        "ANNOUNCEMENT" -> currentTopicTypeLabelRes =
                            R.string.DeskPortal_Community_topic_type_announcement
                        "DISCUSSION" -> currentTopicTypeLabelRes =
                            R.string.DeskPortal_Community_topic_type_discussion
                    }
                    val pair = CommunityConfigProvider.getInstance().getTopicTypeDrawableAndColor(id)
                    currentTopicTypeIconRes = pair.first
                    currentTopicTypeIconColor = pair.second

                    // The list reloads only if the type or status changed. For example, QUESTION
                    // to QUESTION with a new status updates the label but not the icon, then
                    // reloads.
                    if ((id != currentTopicType || status != currentTopicStatus)) {
                        val updateList = arrayListOf<ZPlatformViewData>()
                        topicTypeLabelView?.let { labelView ->
                            labelView.setData(
                                currentTopicTypeLabelRes?.let {
                                    deskCommonUtil.getString(context, it)
                                })
                            updateList.add(labelView)
                        }
                        if (id != currentTopicType) {
                            topicTypeIconView?.let { iconView ->
                                iconView.setImageData(drawable = currentTopicTypeIconRes?.let { deskCommonUtil.getDrawable(context, it)
                                })
                                currentTopicTypeIconColor?.let {
                                    iconView.dataColor = it
                                }
                                updateList.add(iconView)
                            }
                        }
                        currentTopicType = id
                        currentTopicStatus = status
                        // Resetting the index and emptying the cached list makes the next load
                        // fetch page 1 instead of returning the cache.
                        setFromIdx(1)
                        currentListData = arrayListOf()
                        uiHandler?.refresh()
                        uiHandler?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.floatingHeader,updateList)
                    }
                }
            }
        } else if (requestKey == "sortFilter") {
            val previousSortValue = currentTopicSortOption
            // A null bundle or a missing `selectedId` yields null. That counts as a change from a
            // set option, and `changeSortLabelValue` maps it to the relevance label.
            currentTopicSortOption = bundle?.getString("selectedId")
            if (previousSortValue != currentTopicSortOption) {
                changeSortLabelValue()
                setFromIdx(1)
                currentListData = arrayListOf()
                uiHandler?.refresh()
                // The analytics event carries the localized label text, not the option id.
                var sortValue = currentTopicSortLabelRes?.let { deskCommonUtil.getString(context, it) }
                triggerAnEvent(
                    ZDPEvents.EventName.SEARCH_FILTER_SELECTION,
                    ZDPEvents.EventScreen.GLOBAL_SEARCH,
                    ZDPEvents.EventSource.TOPICS_SORT_BY,
                    sortValue
                )
                topicSortLabelView?.let {
                    it.setData(sortValue)
                    uiHandler?.updateSegmentItemUI(ZPlatformUIProtoConstants.ZPSegmentType.floatingHeader,it)
                }

            }

        }
    }

    /**
     * The page size. It matches the search `limit` and the `fromIdx` step of 25.
     */
    override fun getLoadMoreOffset(): Int {
        return 25
    }

    /**
     * With sync on, the list is emptied and flagged, so the next load reads the topics stored
     * locally. Without sync, the base behaviour is used.
     */
    override fun handleSilentRefresh() {
        if(needSync) {
            currentListData.clear()
            silentRefresh = true
            setFromIdx(1)
            uiHandler?.refresh()
        } else {
            super.handleSilentRefresh()
        }
    }

    /**
     * Any option other than the two date options, including null, shows the relevance label.
     */
    private fun changeSortLabelValue() {
        when (currentTopicSortOption) {
            "122334" -> currentTopicSortLabelRes = R.string.DeskPortal_Label_SortOption_publish_date_new
            "122335" -> currentTopicSortLabelRes = R.string.DeskPortal_Label_SortOption_publish_date_old
            else -> currentTopicSortLabelRes = R.string.DeskPortal_Label_SortOption_relevance
        }
    }

    /**
     * Supplies list pages to the UI from the cache, the local database, the topics endpoint or the
     * search endpoint. Page position is tracked through `fromIdx`.
     */
    override fun getZPlatformListData(
        onListSuccess: (ArrayList<ZPlatformContentPatternData>) -> Unit,
        onFail: (Any?) -> Unit,
        query: String?,
        isLoadMore: Boolean
    ) {
        // A plain (non-load-more) request with data already held replays the cache without
        // fetching. A load-more request with no next page calls neither callback.
        if (!isLoadMore && currentListData.isNotEmpty()) {
            onListSuccess(currentListData)
            return
        } else if (isLoadMore && !isLoadMoreAvailable) {
            return
        }
        // These are the default empty-state texts; search mode replaces them below.
        setNoDataErrorHeaderRes(R.string.DeskPortal_Errormsg_no_topics)
        setNoDataErrorDescRes("")

        val topicsListSuccess: (List<TopicEntity>, Boolean, Boolean) -> Unit = { topicList, nextPage, fromDB ->
            showHideToolbarProgress(false)
            convertDataAndRenderList(topicList, onListSuccess, nextPage, fromDB)
        }

        // Results of an outdated search string are dropped
        val searchListSuccess: (List<TopicEntity>, Boolean, Boolean, String) -> Unit = { topicList, nextPage, fromDB, searchStr ->
            showHideToolbarProgress(false)
            if (getSearchString() == searchStr) {
                convertDataAndRenderList(topicList, onListSuccess, nextPage, fromDB)
            }
        }

        // Maps failures by error code. On the first page, 104 clears the list, shows the no-data
        // row and collapses the header. Code 101 shows the no-network row only if nothing is
        // listed; otherwise it reports through `invokeOnFail`. On the first page, 106 clears the
        // list and reports. Every other case, including 104 or 106 on later pages, just turns
        // load-more off.
        val topicsListFailure: (ZDPortalException) -> Unit = {
            if (fromIdx == 1 && it.errorCode == 104) {
                currentListData.clear()
                onListSuccess(
                    arrayListOf(
                        ZPlatformContentPatternData(
                            uniqueId = "",
                            key = "zpNoDataPattern"
                        )
                    )
                )
                uiHandler?.setExpanded(false, true)
            }else if (it.errorCode == 101) {
                if (currentListData.isEmpty()) {
                    onListSuccess(
                        arrayListOf(
                            ZPlatformContentPatternData(
                                uniqueId = "",
                                key = "zpNoNetworkPattern"
                            )
                        )
                    )
                } else {
                    invokeOnFail(onFail,it, true)
                }
            }else if (fromIdx == 1 && it.errorCode == 106) {
                currentListData.clear()
                invokeOnFail(onFail,it)
            }else {
                uiHandler?.enableLoadMore(false)
            }
        }

        if (isSearchEnabled()) {
            var isSearchExecuted = false
            // A null or blank search string skips the request, and the start-search empty state is
            // shown instead.
            getSearchString()?.takeIf { !it.isBlank() }?.let { searchStr ->
                isSearchExecuted = true
                setNoDataErrorImg(R.drawable.zdp_ic_error_search)
                setNoDataErrorImgDark(R.drawable.zdp_ic_error_search_night)
                setNoDataErrorHeaderRes(R.string.DeskPortal_errormsg_no_matching_results)
                setNoDataErrorDescRes("")
                val searchParams = HashMap<String, String>()
                searchParams["searchStr"] = searchStr
                // Search pages use the same index and page size as the topic list. For example,
                // the second page sends from=26 and limit=25.
                searchParams["from"] = getFromIdx().toString()
                searchParams["limit"] = "25"
                currentTopicType?.let { searchParams["type"] = it }
                // The category is chosen in order: the screen's search category, then the stored
                // community category if it is non-empty. Otherwise no category is sent.
                searchCategory?.let { searchParams["categoryId"] = it } ?: run {
                    if (!TextUtils.isEmpty(ZohoDeskPrefUtil.getInstance(communityRepository.context).communityCategoryId)) {
                        searchParams["categoryId"] =
                            ZohoDeskPrefUtil.getInstance(communityRepository.context).communityCategoryId
                    }
                }
                // With no sort option, no `sortBy` or `isDescending` parameters are sent.
                currentTopicSortOption?.let { sortOption ->
                    when (sortOption) {
                        "122334" -> {
                            searchParams["sortBy"] = "createdTime"
                            searchParams["isDescending"] = "true"
                        }
                        "122335" -> {
                            searchParams["sortBy"] = "createdTime"
                            searchParams["isDescending"] = "false"
                        }
                        else -> {
                            searchParams["sortBy"] = "relevance"
                            searchParams["isDescending"] = "false"
                        }
                    }
                }
                ZDPortalCommunityAPI.searchTopics(
                    SearchTopicsCallback(searchListSuccess, communityRepository, searchStr, topicsListFailure),
                    searchParams
                )
            }
            if (!isSearchExecuted) {
                setNoDataErrorHeaderRes(R.string.DeskPortal_errormsg_your_search_ends)
                setNoDataErrorDescRes(deskCommonUtil.getString(context, R.string.DeskPortal_Label_start_search))
                setNoDataErrorImg(R.drawable.zdp_ic_start_search)
                setNoDataErrorImgDark(R.drawable.zdp_ic_start_search_night)
                onFail(ZPlatformUIProtoConstants.ZPUIStateType.noData)
            }
        } else {
            // The flag is cleared first, so only this one load comes from the database. With 30
            // stored topics, `fromIdx` becomes 31 and load-more is enabled, since 30 ≥ 25.
            if(silentRefresh){
                silentRefresh = false
                val topicList = communityDB.topicDAO().getTopics(
                    getCategoryId(),
                    currentTopicType,
                    currentTopicStatus
                )
                setFromIdx(topicList.size + 1)
                convertDataAndRenderList(topicList, onListSuccess, topicList.size >= getLoadMoreOffset(), true)
            }else {
                // The normal path fetches one page from `getFromIdx()` with the current filters,
                // tag and sync flag.
                communityRepository.getTopics(
                    userIdToCheckPost,
                    getCategoryId(),
                    isSticky,
                    currentTopicType,
                    currentTopicStatus,
                    null,
                    null,
                    getFromIdx(),
                    needSync,selectedTag = getSelectedTag(), onSuccess = topicsListSuccess, onFailure = topicsListFailure
                )
            }
        }
    }

    /**
     * Appends a loaded page to `currentListData` but hands only that page to the UI. A page loaded
     * at `fromIdx` 1 first clears older data.
     */
    private fun convertDataAndRenderList(topicList: List<TopicEntity>, onListSuccess: (ArrayList<ZPlatformContentPatternData>) -> Unit, nextPage :Boolean, fromDB: Boolean) {
        if(fromIdx == 1) {
            currentListData.clear()
        }
        isLoadMoreAvailable = nextPage
        val list = arrayListOf<ZPlatformContentPatternData>().apply {
            topicList.forEach {
                add(
                    ZPlatformContentPatternData(
                        uniqueId = it.id,
                        data = it
                    )
                )
            }
        }
        currentListData.addAll(list)
        // Only network pages advance the index, stepping 1 → 26 → 51. Database loads have already
        // set it from the row count.
        if(!fromDB) {
            setFromIdx(getFromIdx() + 25)
        }
        onListSuccess(list)
        uiHandler?.enableLoadMore(isLoadMoreAvailable)
    }

    /**
     * Binds the header views: filter and sort controls, tag header and topic type. It also keeps
     * references to the type icon, type label and sort label for later updates.
     */
    override fun bindItems(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        super.bindItems(data, items)
        items.forEach { viewData ->
            when (viewData.key) {
                "zptopicfilter" -> viewData.setImageData(drawable = deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_action_filter))
                "zpTagHeader" -> {
                    // The tag header shows the selected tag and is hidden when there is none.
                    viewData.setData(deskCommonUtil.getString(context, R.string.DeskPortal_Label_tags_header, getSelectedTag()))
                    viewData.isHide = getSelectedTag().isNullOrEmpty()
                }
                "zpTopicTypeIcon" -> {
                    topicTypeIconView = viewData
                    viewData.setImageData(drawable =
                        currentTopicTypeIconRes?.let { icon ->
                            deskCommonUtil.getDrawable(
                                context,
                                icon
                            )
                        })
                    currentTopicTypeIconColor?.let {
                        viewData.dataColor = it
                    }
                }
                "zpTopicTypeLabel" -> {
                    topicTypeLabelView = viewData
                    currentTopicTypeLabelRes?.let{
                        viewData.setData(deskCommonUtil.getString(context, it))
                    } ?: run {
                        viewData.setData(null)
                    }
                }

                "zpSortTypeLabel" -> {
                    topicSortLabelView = viewData
                    currentTopicSortLabelRes?.let{
                        viewData.setData(deskCommonUtil.getString(context, it))
                    } ?: run {
                        viewData.setData(null)
                    }
                }

                "zpSortDownArrow" -> {
                    viewData.setImageData(drawable = deskCommonUtil.getDrawable(context,R.drawable.zdp_ic_down_arrow))
                }
                "baseStackHolder" -> {
                    // The whole filter bar is hidden for lists opened with a fixed `status`.
                    viewData.isHide = hideFilter
                }
            }
        }
        return items
    }

    /**
     * Binds one topic row. Error placeholder rows are bound as empty or network-error states
     * instead.
     */
    override fun bindListItem(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {

        data.patternKey?.let {
            // A row with a pattern key named `zpNoDataPattern` gets the no-data state; any other
            // pattern key gets the network-error state.
            return bindDataError(if (it == "zpNoDataPattern") {
                ZPlatformUIProtoConstants.ZPUIStateType.noData
            } else {
                ZPlatformUIProtoConstants.ZPUIStateType.networkError
            }, items)
        }

        // The category name is shown only when the list spans categories (id null or "-1"). It is
        // looked up in the local database for each row.
        val categoryName = if(getCategoryId() == null || getCategoryId() == "-1") {
            data.data.run {
                (this as? TopicEntity)?.let { communityDB.categoryDAO().getCategoryName(it.categoryId) }
            }
        } else {
            null
        }
        data.data?.apply {
            (this as? TopicEntity)?.run topic@{

                items.forEach viewData@{ itemData ->
                    when (itemData.key) {
                        "zpUserImage" -> {
                            itemData.setImageData(
                                deskCommonUtil.getPlaceHolderText(
                                    creator?.name
                                ), photoURL = creator?.photoURL
                            )
                        }
                        "zpCommunityContent" -> {
                            zdpCommonUtil.bindSearchResult(
                                itemData, getSearchString(),
                                subject?.trim()
                            )
                        }
                        "zpDate" -> itemData.setData(deskCommonUtil.calculateTimeElapsed(
                            context,
                            deskCommonUtil.getDisplayTime(
                                context,
                                latestCommentTime ?: createdTime
                            )
                        ))
                        "zpLikeCount" -> itemData.setData(
                            deskCommonUtil.getFormattedCount(likeCount))
                        "zpCommentCount" -> itemData.setData(
                            deskCommonUtil.getFormattedCount(commentCount))
                        "zpStatus" -> {
                            // Spaces in the label become underscores before the status label
                            // lookup.
                            itemData.setData(CommunityConfigProvider.getInstance().getTopicStatusLabel(context, label?.replace(" ", "_")))
                            itemData.dataColor = Color.parseColor("#0071E5")
                        }
                        "zpCategory" -> {
                            itemData.isHide = categoryName == null
                            itemData.setData(categoryName)
                        }
                        "zpCategorySeparator" -> itemData.isHide = categoryName == null
                        "commentHolder" -> itemData.isHide = commentCount?.toInt() == 0
                        "viewHolder" -> itemData.isHide = viewCount?.toInt() == 0
                        "likeHolder" -> itemData.isHide = likeCount?.toInt() == 0
                        "zpFirstSeparator" -> itemData.isHide = currentTopicType != null
                        "zpCommentIcon" -> itemData.setImageData(drawable = deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_action_comment))
                        "zpStatusHolder" -> itemData.isHide =
                            label == null || label == "NOSTATUS"
                        "zpFollowCount" -> itemData.setData(deskCommonUtil.getFormattedCount(viewCount))
                        "zpFollowIcon" -> {
                            // The icon starts hidden and is shown only when `likeCount` is
                            // non-null.
                            itemData.isHide = true
                            itemData.setImageData(drawable = deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_view))
                            likeCount?.let { itemData.isHide = false }
                        }
                        "zpLikeIcon" -> itemData.setImageData(drawable = deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_thumbs_up))
                        "zpTopicTypeIcon" -> {
                            itemData.isHide = currentTopicType != null
                            val iconPair = CommunityConfigProvider.getInstance().getTopicTypeDrawableAndColor(type)
                            itemData.setImageData(drawable = deskCommonUtil.getDrawable(context, iconPair.first))
                            itemData.dataColor = iconPair.second

                        }
                    }
                }
            }
        }
        return items
    }

    /**
     * Records the tapped topic for every action, or null when the component is not a topic row. It
     * then opens the pickers, or the topic detail screen when in search mode.
     */
    override fun doPerform(actionKey: String, componentData: ZPlatformPatternData?) {
        setSelectedTopic((componentData as? ZPlatformContentPatternData)?.data as? TopicEntity)
        when(actionKey) {
            "sortFilter" -> {
                navHandler?.startNavigation(
                    ZPlatformNavigationData().setRequestKey(actionKey)
                        .add()
                        .passData(getBundle(actionKey))
                        .build()
                )
            }
            "topicFilter" -> {
                navHandler?.startNavigation(
                    ZPlatformNavigationData().setRequestKey(actionKey)
                        .add()
                        .passData(getBundle(actionKey))
                        .build()
                )
            }
            "zpListAction" -> {
                // In search mode, a tapped result opens the topic detail screen with this binder's
                // list-action bundle. Otherwise the base class handles it.
                if(isSearchEnabled()){
                    navHandler?.startNavigation(
                        ZPlatformNavigationData().add().setNavigationKey(
                            "communityTopicDetailScreen")
                            .passData(getBundle(actionKey))
                            .build())
                }
                else{
                    super.doPerform(actionKey, componentData)
                }
            }
            else -> {
                super.doPerform(actionKey, componentData)
            }
        }
    } 

    /**
     * After the base retry, the list is refreshed so the next load runs again.
     */
    override fun retryAction() {
        super.retryAction()
        uiHandler?.refresh()
    }
}
