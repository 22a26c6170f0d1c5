/*
 * Adapts the portal's article-details callback to the chat SDK's article hook. On download it
 * reports the original link with the article's title and summary; on exception it does nothing
 * past the null check, so the chat hook gets no call.
 */
package com.zoho.desk.asap.livechat.util;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.KBArticle;
import com.zoho.gc.gc_base.ZDChatCallback;

public final class ArticleDetailsCallbackImpl implements ZDPortalCallback.ArticleDetailsCallback {
    /**
     * Kept so the chat side receives back the same link it asked about.
     */
    public final ZDChatCallback.ZDAsapHook.ZDArticleSuccess success;
    public final String articleLink;

    public void onException(ZDPortalException exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
    }

    public void onArticleDetailsDownloaded(KBArticle kbArticle) {
        Intrinsics.checkNotNullParameter(kbArticle, "kbArticle");
        success.onSuccess(articleLink, kbArticle.getTitle(), kbArticle.getSummary());
    }

    public ArticleDetailsCallbackImpl(ZDChatCallback.ZDAsapHook.ZDArticleSuccess zdArticleSuccess, String articleLink) {
        this.success = zdArticleSuccess;
        this.articleLink = articleLink;
    }

}
