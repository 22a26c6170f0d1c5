/*
 * Adapts the portal's badges callback to Kotlin functions, passing a downloaded ASAPBadges object
 * to onSuccess and any ZDPortalException to onError without change.
 */
package com.zoho.desk.asap.asap_community.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.ASAPBadges;

import kotlin.jvm.functions.Function1;

public final class BadgesCallbackImpl implements ZDPortalCallback.BadgesCallback {
    public final Function1 onError;
    public final Function1 onSuccess;

    /**
     * The error handler comes first and the success handler second, the reverse of
     * CommentDeleteCallbackImpl.
     */
    public BadgesCallbackImpl(Function1 onError, Function1 onSuccess) {
        this.onError = onError;
        this.onSuccess = onSuccess;
    }

    @Override
    public void onBadgesDownloaded(ASAPBadges asapBadges) {
        onSuccess.invoke(asapBadges);
    }

    @Override
    public void onException(ZDPortalException exception) {
        onError.invoke(exception);
    }
}
