/*
 * Drives the knowledge-base category list screen. Rows come from one of three sources: a permalink
 * lookup, a category tree from the repository, or paged root categories from the portal API. They
 * are turned into list rows that bindListItem fills by data type. When a category id is known, up
 * to five popular and five recent articles are fetched in parallel and inserted after the category
 * rows once both requests finish. initialize must run first, because it reads the ids from the
 * bundle that getZPlatformListData and doPerform depend on. Taps store the selected category or
 * article, and getBundle reads them to build the next screen's arguments. In some cases the binder
 * passes the user straight on to the next screen and finishes this one: a single root category, or
 * a permalinked category with no sections.
 */
package com.zoho.desk.asap.kb.databinders

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.ZDPortalKBAPI
import com.zoho.desk.asap.api.response.KBCategory
import com.zoho.desk.asap.common.utils.ASAPDispatcherGroup
import com.zoho.desk.asap.common.utils.ZDPEvents
import com.zoho.desk.asap.kb.R
import com.zoho.desk.asap.kb.entities.KBArticleEntity
import com.zoho.desk.asap.kb.entities.KBCategoryEntitiy
import com.zoho.desk.asap.kb.localdata.DeskKBDatabase
import com.zoho.desk.asap.kb.repositorys.KBAPIRepo
import com.zoho.desk.asap.kb.repositorys.KBCategoriesHandler
import com.zoho.desk.asap.kb.repositorys.KBCategoryHandler
import com.zoho.desk.asap.kb.utils.KBArticleUtil
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

class CategoriesListBinder(context: Context) : KBLocaleListBinder(context) {
    /**
     * Null means the root category list; non-null switches to sections mode, which changes the
     * load offset, the click events, the fallback event screen, the icon style and whether article
     * sublists are fetched.
     */
    private var categoryId: String? = null
    /**
     * Set only in initialize, when the locale changed, no permalink was given and a parent exists;
     * when set, the root's tree is loaded before the requested category's.
     */
    private var rootCategId: String? = null
    private var parentCategName: String = ""
    private val popularArticlesData = ArrayList<ZPlatformContentPatternData>()
    private val recentArticlesData = ArrayList<ZPlatformContentPatternData>()
    /**
     * True when the last page reported more data; a refresh only re-enters the fetch in
     * checkAndFetchCategories while this is true.
     */
    private var isLoadMoreAvailable = false
    private var parentCategoryId: String? = null
    private var categoryPermaLink: String? = null
    private var selectedCategory: KBCategoryEntitiy? = null
    /**
     * Holds the uniqueId of the tapped show-more row ("popularArticles" or "recentArticles"),
     * passed on as listType.
     */
    private var currentList: String? = null
    private var sectionsCount = 0
    /**
     * Once set, later list callbacks return early, so a screen that is passing on never renders
     * rows.
     */
    private var isPassedOn = false
    private var kbRepository: KBAPIRepo = KBAPIRepo.getInstance(context)
    /**
     * Root paging uses 50, matching the limit parameter and the fromIdx step in
     * checkAndFetchCategories.
     */
    override fun getLoadMoreOffset(): Int {
            return if (categoryId != null) {
               super.getLoadMoreOffset()
            } else {
               50
            }
        }

    /**
     * Loads when refreshing or when nothing is held yet; otherwise it replays currentListData and
     * re-inserts the article sublists without any request.
     */
    override fun getZPlatformListData(onListSuccess: (ArrayList<ZPlatformContentPatternData>) -> Unit, onFail: (Any?) -> Unit, extra: String?, refresh: Boolean) {
        if (refresh || currentListData.isEmpty()) {

            val permaLink = categoryPermaLink
            if (permaLink != null) {
                val onCategorySuccess: (KBCategory) -> Unit = {
                    categoryId = it.id
                    if (it.sectionsCount.toInt() > 0) {
                        checkAndFetchCategories(onListSuccess, onFail, refresh)
                    } else {
                        checkAndPassOn(it.sectionsCount.toInt(), it.id)
                    }
                }
                val onCategoryFail: (ZDPortalException) -> Unit = {
                    invokeOnFail(onFail, it)
                }
                // The requested counts feed the sectionsCount checks used for pass-on and for
                // hiding count labels.
                val params = HashMap<String, String>()
                params["permalink"] = permaLink
                params["include"] = "sectionsCount,articlesCount,allArticleCount"
                // Creates and stores the shared KBArticleUtil instance on first use, so the locale
                // comes from one object.
                var kbUtil = KBArticleUtil.instance
                if (kbUtil == null) {
                    kbUtil = KBArticleUtil()
                    KBArticleUtil.instance = kbUtil
                }
                params["locale"] = kbUtil.getLocale(kbRepository.context)
                params["hasArticles"] = "true"
                ZDPortalKBAPI.getKBCategoryWithPermalink(
                    KBCategoryHandler(kbRepository, onCategoryFail, onCategorySuccess),
                    params
                )
            } else
                checkAndFetchCategories(onListSuccess, onFail, refresh)
        } else {
            onListSuccess(currentListData)
            checkAndFetchSubList()
        }
    }

    private fun checkAndFetchCategories(
        onSuccess: (ArrayList<ZPlatformContentPatternData>) -> Unit,
        onFail: (Any?) -> Unit,
        refresh: Boolean
    ) {
        // A non-refresh call always fetches; a refresh fetches only if the previous page reported
        // more data, so a refresh after the last page does nothing here.
        if (!refresh || isLoadMoreAvailable) {
            // For the first root page this callback is handed to both the cache read and the API
            // handler, so it can run more than once.
            val onListSuccess = onListSuccess@{
                    categories: List<KBCategoryEntitiy>,
                    noNetwork: Boolean,
                    isLoadMore: Boolean ->
                setSearchCategory(categories[0].rootCategId ?: categoryId, categoryId)
                if (isPassedOn) return@onListSuccess
                // With no category id and exactly one category, the list is skipped and the user
                // is passed on; when the locale changed checkAndPassOn returns false and the
                // single category is shown instead.
                if (categories.size == 1 && categoryId == null && checkAndPassOn(
                        categories[0].sectionsCount.toInt(),
                        categories[0].id
                    )
                ) {
                    selectedCategory = categories[0]
                    isPassedOn = true
                    // An empty list is reported because this screen is being finished by the
                    // navigation.
                    onSuccess(ArrayList())
                    return@onListSuccess
                }
                showHideToolbarProgress(noNetwork)
                val sectionDataList = ArrayList<ZPlatformContentPatternData>()
                // fromIdx of 1 marks the first page, so earlier rows are dropped and a
                // cached-then-network load does not show duplicates.
                if (fromIdx == 1) {
                    currentListData.clear()
                }
                for (category in categories) {
                    sectionDataList.add(ZPlatformContentPatternData(category.id, category))
                }
                // Only network pages with more data advance the offset, e.g. 1 → 51 → 101; cached
                // pages leave it unchanged.
                if (!noNetwork && isLoadMore) {
                    fromIdx += 50
                }
                isLoadMoreAvailable = isLoadMore
                currentListData.addAll(sectionDataList)
                listHasData = true
                onSuccess(sectionDataList)
                uiHandler?.enableLoadMore(isLoadMore)
                // Article sublists are fetched only after network data, not after a cached page.
                if (!noNetwork) checkAndFetchSubList()
            }
            val onListFail: (ZDPortalException) -> Unit = {
                    exception ->
                if (isLocaleChanged()) {
                    triggerAnEvent(
                        ZDPEvents.EventName.KB_CATEGORY_NOT_AVAILABLE,
                        ZDPEvents.EventScreen.SECTIONS_LIST,
                        null,
                        null
                    )
                }
                handleListError(onFail, exception)
            }
            val rootId = rootCategId
            if (rootId != null) {
                // The root category's tree is loaded first, then the requested category's tree
                kbRepository.getCategoryTree(rootId, true, { _, _, _ ->
                    kbRepository.getCategoryTree(categoryId ?: rootId, categoryPermaLink == null && parentCategoryId == null, onListSuccess, onListFail)
                }, onListFail)
            } else if (categoryId != null) {
                kbRepository.getCategoryTree(
                    categoryId!!,
                    categoryPermaLink == null && parentCategoryId == null,
                    onListSuccess,
                    onListFail
                )
            } else {
                // Snapshot of fromIdx so the cache check, the handler and the "from" parameter all
                // use the same value even if a callback advances fromIdx.
                val fromIndex = fromIdx
                if (fromIndex == 1) {
                    // The first page shows cached categories before the network result arrives.
                    kbRepository.getCachedArticles(null, onListSuccess, onListFail, true, false)
                }
                val params = HashMap<String, String>()
                var kbUtil = KBArticleUtil.instance
                if (kbUtil == null) {
                    kbUtil = KBArticleUtil()
                    KBArticleUtil.instance = kbUtil
                }
                params["locale"] = kbUtil.getLocale(kbRepository.context)
                val categoriesHandler = KBCategoriesHandler(kbRepository, onListSuccess, onListFail, fromIndex, 50)
                // The department filter is sent only when a department id is stored.
                if (!TextUtils.isEmpty(kbRepository.prefUtil.departmentId)) {
                    params["departmentId"] = kbRepository.prefUtil.departmentId
                }
                params["from"] = fromIndex.toString()
                params["limit"] = 50.toString()
                params["hasArticles"] = "true"
                params["include"] = "sectionsCount,articlesCount,allArticleCount"
                ZDPortalKBAPI.geRootKBCategories(categoriesHandler, params)
            }
        }
    }

    /**
     * Works only in sections mode. The first call fetches both sublists in parallel; later calls
     * reuse what is already held.
     */
    private fun checkAndFetchSubList() {
        if (categoryId != null) {
            if (popularArticlesData.isEmpty() && recentArticlesData.isEmpty()) {
                ASAPDispatcherGroup().let {
                    fetchPopularArticles(it)
                    fetchRecentArticles(it)
                    // Runs after both fetches have left the group, whether each succeeded or
                    // failed; if both failed, the lists stay empty and nothing is inserted.
                    it.notify { checkAndInsertSubList() }
                }
            } else {
                checkAndInsertSubList()
            }
        }
    }

    /**
     * Popular rows are inserted before recent rows; an empty list is skipped.
     */
    private fun checkAndInsertSubList() {
        if (popularArticlesData.isNotEmpty())
            uiHandler?.insertData(popularArticlesData)
        if (recentArticlesData.isNotEmpty())
            uiHandler?.insertData(recentArticlesData)
    }

    /**
     * Returns false without navigating when the locale changed, so the caller keeps loading here.
     * Otherwise it replaces this screen with the article list (0 sections) or the subcategory
     * list, passing the categoryId.
     */
    private fun checkAndPassOn(sectionsCount: Int,
                               categoryId: String): Boolean {
        if (isLocaleChanged())
            return false
        val screenKey = if (sectionsCount == 0) "kbArticleListScreen" else "kbSubCategoryListScreen"
        navHandler?.startNavigation(
            ZPlatformNavigationData()
                .passOn()
                .passData(Bundle().apply {
                    putString("categoryId", categoryId)
                })
                .setNavigationKey(screenKey)
                .finishCurrentScreen()
                .build()
        )
        return true
    }

    /**
     * Every path calls leave exactly once after enter, which the group's notify in
     * checkAndFetchSubList relies on.
     */
    private fun fetchPopularArticles(group: ASAPDispatcherGroup) {
        group.enter()
        if(popularArticlesData.isEmpty()) {
            // Requests five articles for the category, starting at fromIdx.
            kbRepository.getArticlesWithSortBy(
                categoryId, fromIdx,
                5, "popularArticles", { articles, isLoadMore, _ ->
                    popularArticlesData.clear()
                    // The header row has id "1" and a String as its data, so bindListItem takes
                    // its header branch.
                    popularArticlesData.add(ZPlatformContentPatternData("1", deskCommonUtil.getString(context, R.string.DeskPortal_Helpcenter_articles_popular_articles), "zpSectionHeaderPattern"))
                    popularArticlesData.addAll(getAsDataList(articles, isLoadMore))
                    if (isLoadMore) {
                        // This row's uniqueId becomes currentList when tapped, and the article
                        // list receives it as listType.
                        popularArticlesData.add(ZPlatformContentPatternData("popularArticles", deskCommonUtil.getString(context, R.string.DeskPortal_Label_show_more), "zpShowMorePattern"))
                    }
                    group.leave()
                }, { group.leave() }
            )
        }else{
            group.leave()
        }
    }

    private fun fetchRecentArticles(group: ASAPDispatcherGroup) {
        group.enter()
        if(recentArticlesData.isEmpty()) {
            kbRepository.getArticlesWithSortBy(
                categoryId, fromIdx,
                5, "recentArticles", { articles, isLoadMore, _ ->
                    recentArticlesData.clear()
                    // The header id "0" keeps it distinct from the popular header's "1".
                    recentArticlesData.add(ZPlatformContentPatternData("0", deskCommonUtil.getString(context, R.string.DeskPortal_Helpcenter_articles_recent_articles), "zpSectionHeaderPattern"))
                    recentArticlesData.addAll(getAsDataList(articles, isLoadMore))
                    if (isLoadMore) {
                        recentArticlesData.add(ZPlatformContentPatternData("recentArticles", deskCommonUtil.getString(context, R.string.DeskPortal_Label_show_more), "zpShowMorePattern"))
                    }
                    group.leave()
                }, { group.leave() }
            )
        }else{
            group.leave()
        }
    }

    /**
     * The last article gets the shadow pattern only when no show-more row follows it. E.g. five
     * articles with isLoadMore false give index 4 the shadow; with isLoadMore true all five stay
     * plain.
     */
    private fun getAsDataList(
        articles: List<KBArticleEntity>,
        isLoadMore: Boolean
    ): ArrayList<ZPlatformContentPatternData> {
        val recentArticleList = ArrayList<ZPlatformContentPatternData>()
        for ((i, article) in articles.withIndex()) {
            val pattern =
                if (i == articles.size - 1 && !isLoadMore) "zpArticleWithShadowPattern" else "zpArticlePattern"
            recentArticleList.add(ZPlatformContentPatternData(article.id, article, pattern))
        }
        return recentArticleList
    }

    override fun bindListItem(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        // The runtime type of the row data picks the branch: a String for a header or show-more
        // row, an article, or otherwise a category.
        val category = data.data as? KBCategoryEntitiy
        val article = data.data as? KBArticleEntity
        val header = data.data as? String
        if (header != null) {
            for (viewData in items) {
                when (viewData.key) {
                    "zpSectionHeaderTitle", "zpShowMoreLabel" -> viewData.setData(header)
                }
            }
            return items
        }
        if (article != null) {
            for (viewData in items) {
                when (viewData.key) {
                    "zparticleicon" -> viewData.setImageData(
                        null,
                        deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_file)
                    )
                    "zparticledescription" -> viewData.setData(article.title)
                }
            }
            return items
        }
        for (viewData in items) {
            when (viewData.key) {
                "zpCategoryTitle", "zparticledescription" -> viewData.setData(category?.translatedName)
                "zpCategoryDescription" -> viewData.setData(
                    category?.description.let {
                        if (it.isNullOrEmpty())
                            category?.translatedName
                        else
                            it
                    }
                )
                "zpSectionsCount" -> viewData.setData(deskCommonUtil.getFormattedCount(category?.sectionsCount)).setHide(
                    category?.sectionsCount == null || category.sectionsCount.toInt() <= 0
                )
                "zpArticleCount" -> viewData.setData(deskCommonUtil.getFormattedCount(category?.articlesCount)).setHide(
                    category?.articlesCount == null || category.articlesCount.toInt() <= 0
                )

                "zpcategoryimage", "zpCategoryIcon" -> viewData.setImageData(
                    if (categoryId != null) null else deskCommonUtil.getPlaceHolderText(category?.translatedName),
                    if (categoryId != null) deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_folder) else null,
                    category?.logoUrl
                )
                "zpShowMoreLabel" -> viewData.setData(deskCommonUtil.getString(context, R.string.DeskPortal_Label_show_more))
                "zpArticleTitle" -> viewData.setData(deskCommonUtil.getString(context, R.string.DeskPortal_Helpcenter_articles_subheading))
                    .setHide(
                        category?.articlesCount == null || category.articlesCount.toInt() <= 0
                    )
                "zpSectionsTitle" -> viewData.setData(deskCommonUtil.getString(context, R.string.DeskPortal_Helpcenter_categories_subheading))
                    .setHide(
                        category?.sectionsCount == null || category.sectionsCount.toInt() <= 0
                    )
            }
        }
        return items
    }

    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        super.doPerform(actionKey, data)
        // Every action resets selectedCategory, to null when the data is not a category, so later
        // bundles do not carry a stale category.
        val categorySelectModel = (data as? ZPlatformContentPatternData)?.data as? KBCategoryEntitiy
        selectedCategory = categorySelectModel
        when (actionKey) {
            "openCategory", "subcategory" -> {
                var eventName = ZDPEvents.EventName.KB_CATEGORY_CLICK
                var eventScreen = ZDPEvents.EventScreen.CATEGORIES_LIST
                var subCategoryCount: Int? = 0
                if (data is ZPlatformContentPatternData) {
                    val category = data.data as? KBCategoryEntitiy
                    selectedCategory = category
                    subCategoryCount = category?.sectionsCount?.toInt()
                }
                // In sections mode a tap is reported as a section click on the sections screen.
                if (categoryId != null) {
                    eventName = ZDPEvents.EventName.KB_SECTION_CLICK
                    eventScreen = ZDPEvents.EventScreen.SECTIONS_LIST
                }
                val count = subCategoryCount ?: return
                triggerAnEvent(eventName, eventScreen, null, null)
                // A category with subcategories opens another subcategory list; otherwise it opens
                // its article list.
                if (count > 0) {
                    navHandler?.startNavigation(
                        ZPlatformNavigationData()
                            .add()
                            .setNavigationKey("kbSubCategoryListScreen")
                            .passData(getBundle(actionKey))
                            .build()
                    )
                } else {
                    navHandler?.startNavigation(
                        ZPlatformNavigationData()
                            .add()
                            .setNavigationKey("kbArticleListScreen")
                            .passData(getBundle(actionKey))
                            .build()
                    )
                }
            }
            "zpShowMoreActionClicked" -> {
                currentList = data?.uniqueId
                navHandler?.startNavigation(
                    ZPlatformNavigationData()
                        .add()
                        .setNavigationKey("kbArticleListScreen")
                        .passData(getBundle(actionKey))
                        .build()
                )
            }
            "openArticleDetail" -> {
                selectedArticle = (data as? ZPlatformContentPatternData)?.data as? KBArticleEntity
                // Reference equality finds which sublist held the tapped article; the source stays
                // null if neither did.
                var eventSource = popularArticlesData.firstOrNull { it.data === selectedArticle }?.let {
                    ZDPEvents.EventSource.POPULAR_ARTICLES
                }
                if(eventSource == null) {
                    eventSource = recentArticlesData.firstOrNull { it.data === selectedArticle }?.let {
                        ZDPEvents.EventSource.RECENT_ARTICLES
                    }
                }
                triggerAnEvent(ZDPEvents.EventName.KB_ARTICLE_CLICK, ZDPEvents.EventScreen.SECTIONS_LIST,
                    eventSource, selectedArticle?.permalink)
                navHandler?.startNavigation(
                    ZPlatformNavigationData()
                        .add()
                        .setNavigationKey("kbArticleDetailScreen")
                        .passData(getBundle(actionKey))
                        .build()
                )
            }
        }
    }

    /**
     * Some actions return early with only their own keys; every other action falls through to the
     * selected category's data plus parentCategoryId.
     */
    override fun getBundle(actionKey: String): Bundle {
        return super.getBundle(actionKey).apply {
            when (actionKey) {
                "passOnToArticles" -> {
                    putString("categoryId", categoryId)
                    return this
                }
                "openArticleDetail" -> selectedArticle?.let {
                    putString("articleId", it.id)
                    putString("articleTitle", it.title)
                    return this
                }
                "zpShowMoreActionClicked" -> {
                    putString("listType", currentList)
                    return this
                }
                "onLangChoserClick","zpsearch" -> return this
            }
            selectedCategory?.run {
                putString("categoryId", id)
                putString("sectionCount", sectionsCount)
                // categoryName is written first with name, then overwritten by translatedName when
                // that is present.
                putString("categoryName", name)
                translatedName?.let {
                    putString("categoryName", it)
                }
            }
            // The current categoryId becomes the next screen's parent; it is null from the root
            // list.
            putString("parentCategoryId", categoryId)
        }
    }

    override fun initialize(bundle: Bundle?,
                            onSuccess: () -> Unit,
                            onFail: (Any?) -> Unit,
                            listUIHandler: ZPlatformOnListUIHandler?,
                            navigationHandler: ZPlatformOnNavigationHandler?) {
        super.initialize(bundle, onSuccess, onFail, listUIHandler, navigationHandler)
        noDataErrorHeaderRes = R.string.DeskPortal_errormsg_no_categories
        // After a locale change the binder shows the language error visuals. It also clears the
        // held sublists so they are fetched again and marks the list as having no data.
        if (isLocaleChanged()) {
            noDataErrorImg = R.drawable.zdp_ic_lang_error
            noDataErrorImgDark = R.drawable.zdp_ic_lang_error_night
            noDataErrorDescRes = deskCommonUtil.getString(
                context,
                R.string.DeskPortal_Helpcenter_categories_not_available_for_lang,
                zdpCommonUtil.getLanguageFromLocale(latestLocale)
            )
            popularArticlesData.clear()
            recentArticlesData.clear()
            listHasData = false
            screenTitle = deskCommonUtil.getString(context, R.string.DeskPortal_Dashboard_community_title)
        } else {
            noDataErrorDescRes = ""
        }
        // The bundle is read only on a fresh start, not when restoring from saved state.
        if (savedInstanceBundle == null) {
            bundle?.getString("kbPermaLink")?.let {
                categoryPermaLink = it
                triggerAnEvent(ZDPEvents.EventName.KB_CATEGORY_LAUNCH, ZDPEvents.EventScreen.SECTIONS_LIST,
                    ZDPEvents.EventSource.PERMALINK, it)
            }
            bundle?.getString("categoryId")?.let {
                categoryId = it
            }
            bundle?.getString("parentCategoryId")?.let {
                parentCategoryId = it
            }
            // A missing sectionsCount defaults to 0.
            sectionsCount = bundle?.getInt("sectionsCount", 0)!!
            parentCategName = deskCommonUtil.getString(context, R.string.DeskPortal_Dashboard_helpcenter_title)
            // A categoryName from the bundle replaces the help-center title; if it is empty, the
            // title falls back to that default.
            parentCategName = bundle?.getString("categoryName", parentCategName)!!
            screenTitle = when {
                TextUtils.isEmpty(parentCategName) -> deskCommonUtil.getString(context, R.string.DeskPortal_Dashboard_helpcenter_title)
                else -> parentCategName
            }
        }
        if (isLocaleChanged() && categoryPermaLink == null && parentCategoryId != null) {
            // The root category id comes from the local database for the current categoryId.
            rootCategId = DeskKBDatabase.getInstance(context).categoriesDAO().getRootCategId(categoryId)
        }
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar)
    }

    override fun retryAction() {
        super.retryAction()
        // After the base retry, the UI refresh re-requests the list data.
        uiHandler?.refresh()
    }

    override fun triggerAnEvent(
        eventName: ZDPEvents.EventName,
        screen: ZDPEvents.EventScreen?,
        source: ZDPEvents.EventSource?,
        detail: String?
    ) {
        // A null screen resolves to CATEGORIES_LIST only when both rootCategId and categoryId are
        // null; otherwise SECTIONS_LIST is used.
        super.triggerAnEvent(
            eventName, screen
                ?: if (rootCategId == null && categoryId == null) ZDPEvents.EventScreen.CATEGORIES_LIST else ZDPEvents.EventScreen.SECTIONS_LIST,
            source, detail
        )
    }
}
