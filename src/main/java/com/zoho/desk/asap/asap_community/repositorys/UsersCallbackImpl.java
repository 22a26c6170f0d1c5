/*
 * Passes the data list of a downloaded users list to onSuccess. An empty list is instead turned
 * into a ZDPortalException with code 104 and message "No data", which is sent to onError.
 */
package com.zoho.desk.asap.asap_community.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.ASAPUsersList;

import kotlin.jvm.functions.Function1;

public final class UsersCallbackImpl implements ZDPortalCallback.UsersCallback {
    public final Function1 onSuccess;
    public final Function1 onError;

    public UsersCallbackImpl(Function1 onSuccess, Function1 onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public void onUsersDownloaded(ASAPUsersList usersList) {
        // getData() is read without a null check, so a null list or null data throws here instead
        // of reaching either handler.
        if (!usersList.getData().isEmpty())
            onSuccess.invoke(usersList.getData());
        else
            onError.invoke(new ZDPortalException(104, "No data"));
    }

    @Override
    public void onException(ZDPortalException exception) {
        onError.invoke(exception);
    }
}
