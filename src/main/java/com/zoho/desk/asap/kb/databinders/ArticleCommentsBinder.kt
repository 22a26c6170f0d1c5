/*
 * Loads the comments of one knowledge-base article in pages of 50, sorted with sortBy
 * "-commentedTime", and binds each comment into a list row. initialize reads the article id and
 * locale from the bundle, then renders the screen segments. getZPlatformListData either serves the
 * rows already cached or fetches the page starting at fromIdx, appending it to currentListData.
 * bindListItem fills each row's creator name, date, comment body and avatar. isLoadMoreAvailable
 * is set by each response and decides whether a later load-more request is sent.
 */
package com.zoho.desk.asap.kb.databinders

import android.content.Context
import android.os.Bundle
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.ZDPortalKBAPI
import com.zoho.desk.asap.api.response.ArticleComment
import com.zoho.desk.asap.common.databinders.ZDPortalListBinder
import com.zoho.desk.asap.common.databinders.ZDPortalWebViewBinder
import com.zoho.desk.asap.common.utils.ZDPCommonConstants
import com.zoho.desk.asap.kb.R
import com.zoho.desk.asap.kb.repositorys.ArticleCommentsHandler
import com.zoho.desk.asap.kb.repositorys.KBAPIRepo
import com.zoho.desk.asap.kb.utils.KBArticleUtil
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants

class ArticleCommentsBinder(context: Context): ZDPortalListBinder(context, ZDPCommonConstants.KB_ID) {

    private var currentException : ZDPortalException? = null
    /**
     * Set from every successful response; while false, a load-more call sends no request and
     * invokes neither callback.
     */
    private var isLoadMoreAvailable : Boolean = false
    /**
     * "-1" stays the id when the bundle has no "articleIdFrmDetails" entry.
     */
    private var articleId = "-1"
    private var articleLocale = KBArticleUtil.getHelper().getLocale(this.context)

    private var kbRepository: KBAPIRepo = KBAPIRepo.get(context)

    override fun initialize(
        bundle: Bundle?,
        onSuccess: () -> Unit,
        onFail: (Any?) -> Unit,
        listUIHandler: ZPlatformOnListUIHandler?,
        navigationHandler: ZPlatformOnNavigationHandler?
    ) {
        super.initialize(bundle, onSuccess, onFail, listUIHandler, navigationHandler)
        // Keeps the current id or locale when the bundle is null or lacks the key.
        articleId = bundle?.getString("articleIdFrmDetails")?: articleId
        articleLocale = bundle?.getString("articleLocale")?: articleLocale
        // onSuccess is invoked before the title is set and the segments are rendered.
        onSuccess()
        screenTitle = deskCommonUtil.getString(context, R.string.DeskPortal_Label_comments)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.topNavigationBar)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.listItem)
        uiHandler?.renderSegmentUI(ZPlatformUIProtoConstants.ZPSegmentType.bottomNavigationBar)
    }

    override fun getZPlatformListData(
        onListSuccess: (ArrayList<ZPlatformContentPatternData>) -> Unit,
        onFail: (Any?) -> Unit,
        searchText: String?,
        isLoadMore: Boolean
    ) {
        // A plain (non load-more) call reuses the rows already held, so redrawing the list does
        // not refetch. Only an empty list or a permitted load-more reaches the API.
        if (!isLoadMore && currentListData.isNotEmpty()) {
            onListSuccess.invoke(currentListData)
        } else if (!isLoadMore || (isLoadMore && isLoadMoreAvailable)) {
            val params = HashMap<String, String>()
            params["from"] = fromIdx.toString()
            params["limit"] = "50"
            params["sortBy"] = "-commentedTime"
            ZDPortalKBAPI.getArticleComments(ArticleCommentsHandler({ articleComments, loadMore ->
                isLoadMoreAvailable = loadMore
                // fromIdx of 1 marks the first page, so stale rows are cleared. The step of 50
                // then moves the next "from" from 1 to 51, then to 101.
                if (fromIdx == 1) currentListData.clear()
                fromIdx += 50
                val articleCommentsData = ArrayList<ZPlatformContentPatternData>()
                articleComments.forEach {
                    articleCommentsData.add(ZPlatformContentPatternData(uniqueId = it.id, data = it))
                }
                // An empty page is reported as a failure with code 104 through
                // checkDataAndInvokeOnFail rather than as an empty success.
                if (articleCommentsData.isNotEmpty()) {
                    currentListData.addAll(articleCommentsData)
                    listHasData = true
                    // Only the new page goes to onListSuccess, while currentListData accumulates
                    // every page.
                    onListSuccess.invoke(articleCommentsData)
                    uiHandler?.enableLoadMore(isLoadMoreAvailable)
                } else {
                    checkDataAndInvokeOnFail(onFail, ZDPortalException(104, "No data"))
                }
            }, {
                // Keeps the error and sets the no-comments image, dark image, header and
                // description before passing the error on.
                currentException = it
                noDataErrorImg = R.drawable.zdp_ic_no_comments
                noDataErrorImgDark = R.drawable.zdp_ic_no_comments_night
                noDataErrorHeaderRes = R.string.DeskPortal_errormsg_no_comments_header
                noDataErrorDescRes = deskCommonUtil.getString(context, R.string.DeskPortal_errormsg_no_comments_desc)
                checkDataAndInvokeOnFail(onFail, it)
            }), articleId, articleLocale, params)
        }
    }

    override fun retryAction() {
        super.retryAction()
        // Asks the UI to refresh after the base retry handling runs.
        uiHandler?.refresh()
    }

    override fun getLoadMoreOffset(): Int {
        // Matches the limit of 50 sent with each request.
        return 50
    }

    override fun bindListItem(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        // If the data is not an ArticleComment, the items are returned without any data set.
        val article = data.data as? ArticleComment
        if (article != null) {
            for (viewData in items) {
                when (viewData.key) {
                    "zpcreatorname" -> {
                        viewData.setData(article.commenter?.name)
                    }
                    "zpcreatedtime" -> {
                        // commentedTime is first converted to a display time, then formatted as a
                        // full display date.
                        viewData.setData(
                            deskCommonUtil.getFullDisplayDate(
                                context,
                                deskCommonUtil.getDisplayTime(
                                    context,
                                    article.commentedTime
                                )
                            )
                        )
                    }
                    "zpcomment" -> {
                        // Only "plainText" content is set as plain text; any other content type is
                        // shown in a web view using the shared article stylesheet.
                        if ("plainText" == article.contentType) {
                            viewData.setData(article.content, isHtmlContent = false)
                        } else {
                            // Shared util instance is created on first use
                            var articleUtil = KBArticleUtil.instance
                            if (articleUtil == null) {
                                articleUtil = KBArticleUtil()
                                KBArticleUtil.instance = articleUtil
                            }
                            viewData.webViewDataBridge = ZDPortalWebViewBinder(
                                context,
                                article.content,
                                cssLink = articleUtil.getWebViewStyle(context))
                        }
                    }
                    "zpUserImage" -> {
                        // The placeholder text comes from the commenter's name and is passed
                        // together with the photo URL. A null commenter gives null for both.
                        viewData.setImageData(
                            placeHolderText = deskCommonUtil.getPlaceHolderText(article.commenter?.name),
                            photoURL = article.commenter?.photoURL
                        )
                    }
                }
            }
        }
        return items
    }
}
