/*
 * Adapts the portal's articles callback to two Kotlin functions: a downloaded KBArticlesList goes
 * unchanged to onSuccess, and a ZDPortalException to onError.
 */
package com.zoho.desk.asap.asap_community.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.KBArticlesList;

import kotlin.jvm.functions.Function1;

public final class ArticlesCallbackImpl implements ZDPortalCallback.ArticlesCallback {
    /**
     * Each handler gets the single callback argument, and the values both functions return are
     * ignored.
     */
    public final Function1 onError;
    public final Function1 onSuccess;

    public ArticlesCallbackImpl(Function1 onError, Function1 onSuccess) {
        this.onError = onError;
        this.onSuccess = onSuccess;
    }

    @Override
    public void onArticlesDownloaded(KBArticlesList data) {
        onSuccess.invoke(data);
    }

    @Override
    public void onException(ZDPortalException exception) {
        onError.invoke(exception);
    }
}
