/*
 * Shows a short list of community topics for one category, at most pageSize rows. The first load
 * asks communityRepository for pageSize + 1 topics and keeps them in cachedTopics, so later loads
 * reuse the cache without a new request. appendArticles turns topics into rows, marks the last row
 * with "lastArticlePattern" when no extra topic came back, and reports through onHasMore whether
 * more exist. initialize copies hideSideMenu into isHideSideMenu before rendering list items.
 */
package com.zoho.desk.asap.asap_community.databinders

import android.content.Context
import android.os.Bundle
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.asap_community.R
import com.zoho.desk.asap.asap_community.entities.TopicEntity
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

class TopicListBinder(
    c: Context,
    categoryId: String?,
    val hideSideMenu: Boolean,
    onArticleClicked: () -> Unit,
    var onHasMore: ((Boolean) -> Unit)?
) : CommunityTopicBinder(c, onArticleClicked) {

    init {
        // Stored in the inherited field that getTopics filters on.
        this.categoryId = categoryId
    }

    override fun getZPlatformListData(
        onListSuccess: (ArrayList<ZPlatformContentPatternData>) -> Unit,
        onFail: (Any?) -> Unit,
        pageToken: String?,
        isRefresh: Boolean
    ) {
        val list = ArrayList<ZPlatformContentPatternData>()
        cachedTopics.let {
            if (it == null) {
                // Asks for pageSize + 1 topics: the extra one only signals that more exist and is
                // never shown. On failure the error state is passed to onFail.
                communityRepository.getTopics(
                    categories = categoryId,
                    needDetail = true,
                    status = null,
                    fromIdx = fromIdx,
                    limit = pageSize + 1,
                    onSuccess = { topics, _, hasMore ->
                        cachedTopics = topics
                        if (!hasMore) {
                            this.fromIdx += getLoadMoreOffset()
                        }
                        appendArticles(topics, list, onListSuccess)
                    },
                    onFail = { invokeOnFail(onFail, it) }
                )
            } else {
                // Cache hit: builds the rows from the stored topics without fetching.
                appendArticles(it, list, onListSuccess)
            }
        }
    }

    fun appendArticles(
        articles: List<TopicEntity>,
        list: ArrayList<ZPlatformContentPatternData>,
        onListSuccess: (ArrayList<ZPlatformContentPatternData>) -> Unit
    ) {
        // Drops the extra topic. With 6 topics, 5 rows are shown, onHasMore gets true and no row
        // is marked. With 3 topics, all 3 are shown, the last is marked and onHasMore gets false.
        articles.asSequence().take(pageSize).forEach {
            list.add(ZPlatformContentPatternData(it.id, it))
        }
        if (articles.size <= pageSize) {
            // With an empty list there is no row to mark, and onHasMore receives false.
            list.lastOrNull()?.patternKey = "lastArticlePattern"
        }
        onHasMore?.invoke(articles.size > pageSize)
        onListSuccess(list)
    }

    override fun bindListItem(data: ZPlatformContentPatternData, items: ArrayList<ZPlatformViewData>): ArrayList<ZPlatformViewData> {
        // Non-topic data binds a null subject but still gets the file icon.
        val topic = data.data as? TopicEntity
        items.forEach {
            when (it.key) {
                "zparticledescription" -> { it.setData(topic?.subject) }
                "zparticleicon" -> { it.setImageData(null, deskCommonUtil.getDrawable(context, R.drawable.zdp_ic_file)) }
            }
        }
        return items
    }

    /**
     * Null until the first successful fetch; nothing shown here resets it.
     */
    var cachedTopics: List<TopicEntity>? = null
    val pageSize = 5
    override fun getLoadMoreOffset(): Int = 25

    override fun initialize(
        bundle: Bundle?,
        onSuccess: () -> Unit,
        onFail: (Any?) -> Unit,
        listUIHandler: ZPlatformOnListUIHandler?,
        navigationHandler: ZPlatformOnNavigationHandler?
    ) {
        super.initialize(bundle, onSuccess, onFail, listUIHandler, navigationHandler)
        isHideSideMenu = hideSideMenu
        // onSuccess is called before list items are rendered.
        onSuccess()
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
    }
}
