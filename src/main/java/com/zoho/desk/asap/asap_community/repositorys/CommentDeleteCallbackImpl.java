/*
 * Bridges the comment-delete callback to Kotlin functions: a successful delete runs the
 * no-argument onSuccess, and a ZDPortalException goes to onError.
 */
package com.zoho.desk.asap.asap_community.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CommentDeleteCallbackImpl implements ZDPortalCallback.CommentDeleteCallback {
    public final Function0 onSuccess;
    public final Function1 onError;

    /**
     * The success function comes first here; because the two parameters have different types,
     * swapping the arguments would not compile.
     */
    public CommentDeleteCallbackImpl(Function0 onSuccess, Function1 onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public void onCommentDeleted() {
        onSuccess.invoke();
    }

    @Override
    public void onException(ZDPortalException exception) {
        onError.invoke(exception);
    }
}
