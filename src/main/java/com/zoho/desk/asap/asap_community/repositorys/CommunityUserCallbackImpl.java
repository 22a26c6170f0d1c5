/*
 * Forwards the community-user download callback to Kotlin functions. The downloaded
 * ASAPCommunityUser goes to onSuccess and any ZDPortalException goes to onError, with no
 * conversion or local caching.
 */
package com.zoho.desk.asap.asap_community.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.ASAPCommunityUser;

import kotlin.jvm.functions.Function1;

public final class CommunityUserCallbackImpl implements ZDPortalCallback.CommunityUserCallback {
    public final Function1 onError;
    public final Function1 onSuccess;

    /**
     * The error handler comes first, as in ArticlesCallbackImpl and BadgesCallbackImpl.
     */
    public CommunityUserCallbackImpl(Function1 onError, Function1 onSuccess) {
        this.onError = onError;
        this.onSuccess = onSuccess;
    }

    @Override
    public void onUserDownloaded(ASAPCommunityUser user) {
        onSuccess.invoke(user);
    }

    @Override
    public void onException(ZDPortalException exception) {
        onError.invoke(exception);
    }
}
