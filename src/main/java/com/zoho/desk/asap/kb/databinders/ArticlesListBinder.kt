/*
 * Binds a knowledge-base article list to the platform list UI: `initialize` reads the launch
 * bundle to pick a mode (category, search category, list type or tag), sets the empty-state
 * resources and renders segments. `getZPlatformListData` then picks one repository call from
 * `articleType`, `selectedTag`, `categoryId` or `searchString`, and every success path goes
 * through `checkAndRenderList`. That method converts results into pattern data, appends them to
 * `currentListData` and advances `fromIdx`. `bindItems` and `bindListItem` fill header and row
 * views, `doPerform` logs an event and navigates on a click, and `onResultData` restarts paging
 * when a new search string arrives. `initialize` must run before list loading because it resets
 * `fromIdx` to 1 and sets `limit`.
 */
package com.zoho.desk.asap.kb.databinders

import android.content.Context
import android.os.Bundle
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.asap.common.utils.ZDPEvents
import com.zoho.desk.asap.kb.R
import com.zoho.desk.asap.kb.entities.KBArticleEntity
import com.zoho.desk.asap.kb.utils.KBArticleUtil
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

/**
 * `onArticlesLoaded` receives true when a loaded page held at least five articles, and
 * `onArticleClicked` runs before the event and navigation in `doPerform`.
 */
class ArticlesListBinder(c: Context,
                         var articleType: String? = null,
                         var articleData: KBArticleEntity? = null,
                         articleLocale: String = KBArticleUtil.getInstance().getLocale(c),
                         var canHideSideMenu: Boolean = false,
                         var onArticleClicked: () -> Unit = {},
                         var onArticlesLoaded: ((Boolean) -> Unit)? = null) : KBArticleBaseBinder(c, articleLocale) {

    // Becomes true when the bundle supplies a category, search category, list type or tag; it then
    // raises `limit` to 50 and shows the top navigation bar.
    private var isFullList: Boolean = false
    // Page size, passed only to `getArticlesWithSortBy`; it stays 5 unless `isFullList` is set.
    private var limit: Int = 5

    constructor(context: Context) : this(context,  null, null, KBArticleUtil.getInstance().getLocale(context),
            false, {},null)


    // "-1" is the marker for no category, checked in `initialize` and `getZPlatformListData` to
    // choose between the category request and search.
    private var categoryId: String = "-1"
    private var searchCategory: String? = null

    // Set only in `checkAndRenderList`, to true only when the server reported more items and the
    // result was not from cache; load-more requests return early while it is false.
    private var isLoadMoreAvailable: Boolean = false


    override fun initialize(
        bundle: Bundle?,
        onSuccess: () -> Unit,
        onFail: (Any?) -> Unit,
        listUIHandler: ZPlatformOnListUIHandler?,
        navigationHandler: ZPlatformOnNavigationHandler?
    ) {
        super.initialize(bundle, onSuccess, onFail, listUIHandler, navigationHandler)

        noDataErrorHeaderRes = R.string.DeskPortal_Errormsg_no_articles

        // A changed locale reloads `articleLocale` and switches the empty state to a language
        // error naming the language; otherwise the plain no-articles image is used with an empty
        // description.
        if (isLocaleChanged()) {
            articleLocale = KBArticleUtil.getInstance().getLocale(c)
            noDataErrorImg = R.drawable.zdp_ic_lang_error
            noDataErrorImgDark = R.drawable.zdp_ic_lang_error_night
            noDataErrorDescRes =
                deskCommonUtil.getString(context, R.string.DeskPortal_Helpcenter_articles_not_available_for_lang, zdpCommonUtil.getLanguageFromLocale(articleLocale))
        } else {
            noDataErrorDescRes = ""
            noDataErrorImg = R.drawable.zdp_ic_no_article
            noDataErrorImgDark = R.drawable.zdp_ic_no_article_night
        }

        onSuccess()
        // Paging restarts at index 1; `checkAndRenderList` clears `currentListData` whenever
        // `fromIdx` is still 1.
        fromIdx = 1

        // Bundle values are applied only on a fresh start, so after a restore the mode fields keep
        // their defaults.
        if (savedInstanceBundle == null) {
            screenTitle = deskCommonUtil.getString(context, R.string.DeskPortal_Dashboard_helpcenter_title)
            bundle?.getString("categoryId")?.let {
                categoryId = it
                isFullList = true
            }
            bundle?.getString("kbSearchCategoryId")?.let {
                searchCategory = it
                isFullList = true
            }
            bundle?.getString("listType")?.let {
                articleType = it
                isFullList = true
            }
            // The current help-center title is the default, so the title changes only when
            // "categoryName" is present.
            bundle?.getString("categoryName", screenTitle)?.let {
                screenTitle = it
            }
            bundle?.getString("selectedTag")?.let {
                selectedTag = it
                isFullList = true
            }
        }

        if (isFullList) {
            limit = 50
            listUIHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
            if (selectedTag != null) {
                listUIHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.floatingHeader)
            }
        }

        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar)

        // Search mode listens for `KB_ID` results, which arrive in `onResultData` as new search
        // strings.
        if (isSearchEnabled) {
            navHandler?.subscribeForResult(ZDPCommonConstants.KB_ID)
        }

        // A real category id is passed as both arguments of `setSearchCategory`.
        categoryId.takeIf { it != "-1" }?.let { setSearchCategory(it, it) }
    }


    override fun getZPlatformListData(
        onListSuccess: (ArrayList<ZPlatformContentPatternData>) -> Unit, onFail: (Any?) -> Unit,
        moreTokenPrv: String?, isLoadMore: Boolean
    ) {
        // A normal (non-load-more) request replays the cached rows without a fetch, so a real
        // reload needs `currentListData` cleared first, as `onResultData` does.
        if (!isLoadMore && currentListData.isNotEmpty()) {
            onListSuccess(currentListData)
            return
        }

        // With no more pages, a load-more request returns without calling either callback.
        if (isLoadMore) {
            if (!isLoadMoreAvailable) {
                return
            }
        }

        // Stays false until `checkAndRenderList` receives a non-empty page.
        listHasData = false
        val onSucess: (List<KBArticleEntity>, Boolean, Boolean) -> Unit = { list, canLoadMore, isFromCache ->
            checkAndRenderList(list, canLoadMore, isFromCache, onListSuccess, onFail)
        }

        val onFailure: (Any?) -> Unit = {
            val exception = it as ZDPortalException?
            handleListError(onFail, exception)
            if (isLocaleChanged()) {
                triggerAnEvent(ZDPEvents.EventName.KB_CATEGORY_NOT_AVAILABLE, ZDPEvents.EventScreen.ARTICLES_LIST, null, null)
            }
            when {
                // If rows are already shown, error 101 is reported with the extra true flag and
                // the rows are kept.
                currentListData.isNotEmpty() && exception?.errorCode == 101 -> {
                    invokeOnFail(onFail, exception, true)
                }
                // A failed later page only turns load-more off, so rows already shown stay
                // visible.
                currentListData.isNotEmpty() && fromIdx != 1 -> {
                    uiHandler?.enableLoadMore(false)
                }
                else -> {
                    // Any other failure, including one on the first page, drops the cached rows
                    // before reporting.
                    currentListData.clear()
                    invokeOnFail(onFail, exception)
                }
            }
        }

        // Previous/next uses `articleData` instead of paging, while recent and popular are the
        // only requests bounded by `limit`.
        when (articleType) {
            "prevNextArticles" -> {
                articleData?.categoryName?.let { screenTitle = it }
                isHideSideMenu = canHideSideMenu
                kbRepository.getPrevNextArticles(articleData, onSucess, onFailure)
                return
            }
            "recentArticles",
            "popularArticles" -> {
                // This branch matches only these two strings, so `articleType` is non-null here.
                kbRepository.getArticlesWithSortBy(categoryId, fromIdx, limit, articleType!!, onSucess, onFailure)
                return
            }
        }

        // Precedence is tag, then category, then search; for example, a tag and a category
        // together load by tag, filtered by that category id.
        if (selectedTag != null) {
            kbRepository.getArticlesByTags(categoryId, selectedTag!!, fromIdx, onSucess, onFailure)
        } else if (categoryId != "-1") {
            kbRepository.getArticles(categoryId, fromIdx, onSucess, onFailure)
        } else {
            // A null or blank search string makes no request and shows the start-search empty
            // state through `noData`.
            searchString?.takeIf { it.isNotBlank() }?.let {
                // The no-match resources are set before the request, so an empty search result
                // shows them.
                noDataErrorImg = R.drawable.zdp_ic_error_search
                noDataErrorImgDark = R.drawable.zdp_ic_error_search_night
                noDataErrorHeaderRes = R.string.DeskPortal_errormsg_no_matching_results
                noDataErrorDescRes = ""
                kbRepository.searchArticles(fromIdx, it, searchCategory, { list, canLoadMore, isFromCache, searchStr ->
                    // Results for an outdated search string are dropped
                    if (this.searchString == searchStr) {
                        checkAndRenderList(list, canLoadMore, isFromCache, onListSuccess, onFail)
                    }
                }, onFailure)
            } ?: run {
                noDataErrorImg = R.drawable.zdp_ic_start_search
                noDataErrorImgDark = R.drawable.zdp_ic_start_search_night
                noDataErrorHeaderRes = R.string.DeskPortal_errormsg_your_search_ends
                noDataErrorDescRes = deskCommonUtil.getString(context, R.string.DeskPortal_Label_start_search)
                onFail(ZPlatformUIProtoConstants.ZPUIStateType.noData)
            }
        }
    }

    private fun checkAndRenderList(
        list: List<KBArticleEntity>, canLoadMore: Boolean,
        isFromCache: Boolean, onListSuccess: (ArrayList<ZPlatformContentPatternData>) -> Unit, onFail: (Any?) -> Unit,
    ) {
        if (list.isNotEmpty()) {
            // The first article's `rootCategoryId` is passed alongside the current `categoryId`.
            setSearchCategory(list[0].rootCategoryId, categoryId)
        }

        val articleList = ArrayList<ZPlatformContentPatternData>()

        // Cached results never enable load more, even when `canLoadMore` is true.
        isLoadMoreAvailable = canLoadMore && !isFromCache

        list.forEach { article ->
            articleList.add(ZPlatformContentPatternData(article.id, article))
        }

        // For previous/next lists, more items add a show-more row with an empty id and a `String`
        // payload; otherwise the last article row is re-keyed to `lastArticlePattern`.
        if (articleType == "prevNextArticles") {
            if (canLoadMore) {
                articleList.add(
                    ZPlatformContentPatternData(
                        "", "",
                        "zpShowMorePattern"
                    )
                )
            } else {
                articleList.lastOrNull()?.patternKey = "lastArticlePattern"
            }
        }

        // The first page replaces the stored rows, while later pages append.
        if (fromIdx == 1) {
            currentListData.clear()
        }

        currentListData.addAll(articleList)
        // `fromIdx` advances by the article count, not the row count, so the show-more row is not
        // counted; for example, 50 articles from index 1 make the next index 51. Cached pages
        // leave it unchanged, so the network page that follows asks for the same index.
        if (!isFromCache) { fromIdx += (list.size) }

        if (articleList.isNotEmpty()) {
            listHasData = true
            onListSuccess(articleList)
            // The threshold is five articles, so a page of 5 passes true and a page of 4 passes
            // false.
            onArticlesLoaded?.invoke(list.size >= 5)
        } else if (!isFromCache) {
            invokeOnFail(onFail, ZDPortalException(104, "No data"))
        }

        uiHandler?.enableLoadMore(isLoadMoreAvailable)
    }

    override fun bindItems(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        // The tag header shows the selected tag and is hidden when no tag is set.
        val tagHeader = items.find {
            it.key == "zpTagHeader"
        }
        tagHeader?.let {
            it.setData(deskCommonUtil.getString(
                context,
                R.string.DeskPortal_Label_tags_header, selectedTag
            ))
            it.isHide = selectedTag.isNullOrEmpty()
        }
        return items
    }

    override fun bindListItem(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        val article = data.data
        // Only article rows get the highlighted title, the file icon and the label text.
        if (article is KBArticleEntity) {
            items.forEach {
                when (it.key) {
                    "zparticledescription" -> {
                        // The title is bound together with the current `searchString`.
                        zdpCommonUtil.bindSearchResult(it, searchString, article.title)
                    }
                    "zparticleicon" -> {
                        val image = deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_file)
                        it.setImageData(null, image)
                    }
                    "zpShowMoreLabel" -> {
                        it.setData(deskCommonUtil.getString(context, R.string.DeskPortal_Label_show_more))
                    }
                }
            }
        }

        // The show-more row created in `checkAndRenderList` carries a `String` payload, so it is
        // handled here.
        if (data.data is String) {
            val showMore = items.find {
                it.key == "zpShowMoreLabel"
            }
            showMore?.setData(deskCommonUtil.getString(context, R.string.DeskPortal_Label_show_more))
            return items
        }

        return items
    }

    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        super.doPerform(actionKey, data)
        // `selectedArticle` is updated for every action, becoming null when the payload is not an
        // article.
        val article = (data as? ZPlatformContentPatternData)?.data
        selectedArticle = article as? KBArticleEntity
        when (actionKey) {
            "openArticleDetail" -> {
                onArticleClicked()
                val permalink = selectedArticle?.permalink
                // Event choice is checked in order: a previous/next list, then search, then a tag,
                // otherwise the plain articles list.
                val (eventName, eventScreen, eventSource) = when {
                    articleType == "prevNextArticles" ->
                        Triple(
                            ZDPEvents.EventName.KB_ARTICLE_CLICK,
                            ZDPEvents.EventScreen.ARTICLE_DETAIL,
                            ZDPEvents.EventSource.PREVIOUS_NEXT_ARTICLES
                        )
                    isSearchEnabled ->
                        Triple(
                            ZDPEvents.EventName.SEARCH_ARTICLE_CLICK,
                            ZDPEvents.EventScreen.GLOBAL_SEARCH,
                            null
                        )
                    selectedTag != null ->
                        Triple(
                            ZDPEvents.EventName.KB_ARTICLE_CLICK,
                            ZDPEvents.EventScreen.TAGS_ARTICLES_LIST,
                            null
                        )
                    else ->
                        Triple(
                            ZDPEvents.EventName.KB_ARTICLE_CLICK,
                            ZDPEvents.EventScreen.ARTICLES_LIST,
                            null
                        )
                }

                triggerAnEvent(eventName, eventScreen, eventSource, permalink)
                // The navigation data carries the bundle built by `getBundle` for this action.
                navHandler?.startNavigation(ZPlatformNavigationData.Builder()
                    .add().passData(getBundle(actionKey)).build())
            }
        }
    }

    override fun getBundle(actionKey: String): Bundle {
        val bundle = super.getBundle(actionKey)
        when (actionKey) {
            "zpShowMoreActionClicked" -> {
                bundle.putBoolean("isHideSideMenu", isHideSideMenu)
                bundle.putString("categoryId", articleData?.categoryId)
                bundle.putString("categoryName", screenTitle)
            }
        }
        return bundle
    }

    // Fixed at 50, the same value as the full-list `limit`.
    override fun getLoadMoreOffset(): Int = 50

    override fun onResultData(requestKey: String, bundle: Bundle?) {
        super.onResultData(requestKey, bundle)
        when(requestKey) {
            ZDPCommonConstants.KB_ID -> {
                val searchStr = bundle?.getString("searchString");
                // Only a changed search string resets paging and the stored rows, then refreshes,
                // so `getZPlatformListData` fetches from index 1 again.
                if (searchStr != searchString) {
                    this.fromIdx = 1
                    this.searchString = searchStr
                    currentListData.clear()
                    uiHandler?.refresh()
                }
            }
        }
    }

    override fun triggerAnEvent(eventName: ZDPEvents.EventName,
                                eventScreen: ZDPEvents.EventScreen?,
                                eventSource: ZDPEvents.EventSource?,
                                targetId: String?) {
        // A null screen falls back to the articles-list screen before the call is passed on.
        super.triggerAnEvent(eventName, eventScreen ?: ZDPEvents.EventScreen.ARTICLES_LIST, eventSource, targetId)
    }
}
