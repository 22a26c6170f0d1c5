package com.zoho.desk.asap.kb.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.KBArticlesList;

import kotlin.jvm.functions.Function1;

/**
 * Relays the related articles of an article to the given callbacks: the failure one first, then the success one.
 */
public final class RelatedArticlesHandler implements ZDPortalCallback.ArticlesCallback {

    public final Function1<? super ZDPortalException, ?> onFailure;
    public final Function1<? super KBArticlesList, ?> onSuccess;

    public RelatedArticlesHandler(Function1<? super ZDPortalException, ?> onFailure, Function1<? super KBArticlesList, ?> onSuccess) {
        this.onFailure = onFailure;
        this.onSuccess = onSuccess;
    }

    @Override
    public void onArticlesDownloaded(KBArticlesList kbArticlesList) {
        onSuccess.invoke(kbArticlesList);
    }

    @Override
    public void onException(ZDPortalException e) {
        onFailure.invoke(e);
    }
}
