package com.zoho.desk.conversation.chat.holder

import android.view.View
import com.zoho.gc.gc_base.ZDThemeUtil
import com.zoho.gc.gc_base.ZDThemeUtil.getColor
import kotlin.jvm.internal.Lambda

/**
 * Callback for "getArticleDetail" that fills the holder's title and description.
 */
class ArticleDataCallback(private val url: String, private val holder:ArticleHolder) : Lambda<Unit>(1),Function1<Any?, Unit> {
    override fun invoke(o: Any?) {
        val data = o as HashMap<String, Any?>
        // A missing key gives the string "null", since toString on null returns "null".
        val articleUrl = data["articleUrl"].toString()
        val articleTitle = data["title"].toString()
        val articleDescription = data["description"].toString()
        // Applied only when the reply's articleUrl equals the URL this callback was created with,
        // and the holder still shows that article (it may have been rebound to another).
        if (articleUrl == url && holder.articleUrl == url) {
            holder.titleView.text = articleTitle
            holder.titleView.visibility = View.VISIBLE
            holder.titleView.setTextColor(getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_PRIMARY))
            holder.articleDescriptionView.text = articleDescription
            holder.articleDescriptionView.visibility = View.VISIBLE
            holder.articleDescriptionView.setTextColor(getColor(ZDThemeUtil.ZDColorEnum.TEXT_COLOR_PRIMARY))
        }
    }
}
