/*
 * Passes a downloaded article list straight to onSuccess; a portal exception reaches onError as
 * null, so the error details are not passed on.
 */
package com.zoho.desk.asap.kb.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.KBArticlesList;

import kotlin.jvm.functions.Function1;

public final class ArticlesHandler implements ZDPortalCallback.ArticlesCallback {

    public final Function1 onError;
    public final Function1 onSuccess;

    public ArticlesHandler(Function1 onError, Function1 onSuccess) {
        this.onError = onError;
        this.onSuccess = onSuccess;
    }

    @Override
    public void onArticlesDownloaded(KBArticlesList kbArticlesList) {
        onSuccess.invoke(kbArticlesList);
    }

    @Override
    public void onException(ZDPortalException e) {
        // Callers must accept a null argument to onError, since the exception itself is dropped
        // here.
        onError.invoke(null);
    }

}
