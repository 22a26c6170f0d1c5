/*
 * Handles the result of a follow request for one category. On success it first runs onSuccess and
 * then asks the repository database's cacheDao to refresh that category. A ZDPortalException is
 * passed to onError, and the cache is left untouched.
 */
package com.zoho.desk.asap.asap_community.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CommunityFollowCacheRefresher implements ZDPortalCallback.CommunityFollowCallback {
    public final Function0 onSuccess;
    public final CommunityRepository repository;
    public final String categoryId;
    public final Function1 onError;

    public CommunityFollowCacheRefresher(Function0 onSuccess, CommunityRepository repository, String categoryId,
                                         Function1 onError) {
        this.onSuccess = onSuccess;
        this.repository = repository;
        this.categoryId = categoryId;
        this.onError = onError;
    }

    @Override
    public void onFollowSuccess() {
        onSuccess.invoke();
        // This runs only after onSuccess returns, so if onSuccess throws, the category is not
        // refreshed.
        repository.database.cacheDao().refreshCategory(categoryId);
    }

    @Override
    public void onException(ZDPortalException exception) {
        onError.invoke(exception);
    }
}
