/*
 * Shows a list of knowledge-base articles, with the actual fetching left to subclasses through
 * fetchRelatedArticles. getZPlatformListData can hand back the cached currentListData; otherwise
 * it fetches and wraps each KBArticle as a row keyed by its id. bindListItem fills each row with
 * the article title and a fixed file icon. On a click, doPerform stores the tapped article in
 * selectedArticle and then navigates. getBundle reads selectedArticle to pass the article's id,
 * title and the side-menu flag, so selectedArticle must be set before getBundle runs.
 */
package com.zoho.desk.asap.common.databinders

import android.content.Context
import android.os.Bundle
import com.zoho.desk.asap.api.ZDPortalException
import com.zoho.desk.asap.api.response.KBArticle
import com.zoho.desk.asap.api.response.KBArticlesList
import com.zoho.desk.asap.common.R
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler

/**
 * onArticleClicked runs just before navigation to an article starts. onLoaded runs after each
 * successful delivery, whether the rows come from the cache or from a fetch.
 */
abstract class RelatedArticlesBaseBinder(
    context: Context,
    val onArticleClicked: () -> Unit= {},
    private val onLoaded: () -> Unit= {}
) : ZDPortalListBinder(context) {

    // When non-null, this becomes the pattern key of the first row, but only after a fetch; rows
    // served from the cache keep whatever key they already had.
    var lastArticlePattern: String?=null
    // doPerform reassigns this on every action, including unrelated ones, so it becomes null when
    // the action's data is not a KBArticle row.
    var selectedArticle: KBArticle?=null

    override fun bindListItem(
        data: ZPlatformContentPatternData,
        items: ArrayList<ZPlatformViewData>
    ): ArrayList<ZPlatformViewData> {
        // A row whose data is not a KBArticle is still bound: the title views get null and the
        // icon is set anyway.
        val article=data.data as? KBArticle
        items.forEach {
            when(it.key){
                "zparticledescription"->{
                    it.setData(article?.title)
                }
                "zpIcon","zparticleicon"->{
                    it.setImageData(drawable = deskCommonUtil.getDrawable(context,R.drawable.zdp_ic_file))
                }
                "zpDescription"->{
                    it.setData(article?.title)
                }
            }
        }
        return items
    }

    override fun doPerform(actionKey: String, data: ZPlatformPatternData?) {
        super.doPerform(actionKey, data)
        // This assignment must come before the when block, because startNavigation builds its
        // bundle through getBundle, which reads selectedArticle.
        selectedArticle=(data as? ZPlatformContentPatternData)?.data as? KBArticle
        when(actionKey){
            "openArticleDetail","zpRelatedArticleClicked","zpRecentArticleClicked"->{
                onArticleClicked.invoke()
                navHandler?.startNavigation(
                    ZPlatformNavigationData().add().passData(
                        getBundle(actionKey)
                    ).build())
            }
        }
    }

    // Implementations should call onSuccess with the list (or null) or onFail with the exception;
    // relatedArticleId receives the pattern passed to getZPlatformListData.
    abstract fun fetchRelatedArticles(
        relatedArticleId:String?,
        onSuccess: (KBArticlesList?) -> Unit?,
        onFail: (ZDPortalException) -> Unit
    )

    override fun getBundle(actionKey: String): Bundle {
        // Starting from the superclass bundle keeps its entries; the article keys below are added
        // only for the three article-opening actions.
        val bundle= super.getBundle(actionKey)
        when(actionKey){
            "openArticleDetail","zpRelatedArticleClicked","zpRecentArticleClicked"->{
                bundle.putString("articleId",selectedArticle?.id)
                bundle.putString("articleTitle",selectedArticle?.title)
                bundle.putBoolean("isHideSideMenu",isHideSideMenu)
            }
        }
        return bundle
    }


    override fun getZPlatformListData(
        onListSuccess: (ArrayList<ZPlatformContentPatternData>) -> Unit,
        onFail: (Any?) -> Unit,
        pattern: String?,
        isSyncData: Boolean
    ) {
        // Example: with pattern null, three cached rows and isSyncData false, those three rows are
        // returned without a fetch. A non-null pattern or a sync request always fetches.
        if (pattern==null && currentListData.isNotEmpty() && isSyncData.not()) {
            onListSuccess.invoke(currentListData)
            onLoaded.invoke()
            return
        }
        // A null or empty result leaves currentListData, the UI and onLoaded untouched. Fetch
        // failures are passed on to onFail.
        fetchRelatedArticles(pattern,{data->
            data?.data?.takeIf { it.isNotEmpty() }?.let {
                // The old rows are cleared only once a non-empty result has arrived.
                currentListData.clear()
                currentListData.addAll(it.map { article->
                    ZPlatformContentPatternData(article.id,article)
                })
                // first() cannot throw here, because the list was just filled with at least one
                // row.
                if(lastArticlePattern!=null)
                    currentListData.first().patternKey=lastArticlePattern
                onListSuccess.invoke(currentListData)
                onLoaded.invoke()
            }
        },{ onFail.invoke(it) })
    }

    override fun initialize(
        bundle: Bundle?,
        onSuccess: () -> Unit,
        onFail: (Any?) -> Unit,
        listUIHandler: ZPlatformOnListUIHandler?,
        navigationHandler: ZPlatformOnNavigationHandler?
    ) {
        super.initialize(bundle, onSuccess, onFail, listUIHandler, navigationHandler)
        // Success is reported right after the superclass setup; initialization itself fetches no
        // articles.
        onSuccess.invoke()
    }
}
