/*
 * Adapts the portal's article-comments callback to two Kotlin function values: a non-empty page of
 * comments goes to onSuccess together with a more-pages flag, while an empty page or a portal
 * exception goes to onError as a ZDPortalException.
 */
package com.zoho.desk.asap.kb.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.ArticleCommentsList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ArticleCommentsHandler implements ZDPortalCallback.ArticleCommentsCallback {

    public final Function2 onSuccess;
    public final Function1 onError;

    public ArticleCommentsHandler(Function2<? super java.util.List<com.zoho.desk.asap.api.response.ArticleComment>, ? super Boolean, kotlin.Unit> onSuccess, Function1<? super ZDPortalException, kotlin.Unit> onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public void onCommentsDownloaded(ArticleCommentsList commentsList) {
        if (!commentsList.getData().isEmpty()) {
            // A page counts as full, so more comments may follow, only when it holds exactly 50
            // comments; 50 gives true, 49 gives false.
            boolean hasMore = commentsList.getData().size() == 50;
            onSuccess.invoke(commentsList.getData(), hasMore);
        } else {
            ZDPortalException exception = new ZDPortalException(104, "No data");
            onError.invoke(exception);
        }
    }

    @Override
    public void onException(ZDPortalException exception) {
        onError.invoke(exception);
    }
}
