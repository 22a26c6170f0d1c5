/*
 * Adapts the topic-move callback to Kotlin functions: a completed move runs the no-argument
 * onSuccess, and a ZDPortalException goes to onError unchanged.
 */
package com.zoho.desk.asap.asap_community.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CommunityMoveTopicCallbackImpl implements ZDPortalCallback.CommunityMoveTopicCallback {
    public final Function0 onSuccess;
    public final Function1 onError;

    /**
     * The success handler comes first, and a move updates nothing locally, unlike the follow and
     * vote adapters in this package.
     */
    public CommunityMoveTopicCallbackImpl(Function0 onSuccess, Function1 onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public void onTopicMoved() {
        onSuccess.invoke();
    }

    @Override
    public void onException(ZDPortalException exception) {
        onError.invoke(exception);
    }
}
