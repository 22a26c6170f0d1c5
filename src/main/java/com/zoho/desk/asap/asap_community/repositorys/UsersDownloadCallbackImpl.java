/*
 * Works like UsersCallbackImpl, but onSuccess also receives a flag that is true only when exactly
 * 25 users came back. An empty list becomes ZDPortalException 104 "No data" for onError.
 */
package com.zoho.desk.asap.asap_community.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.ASAPUsersList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class UsersDownloadCallbackImpl implements ZDPortalCallback.UsersCallback {
    public final Function2 onSuccess;
    public final Function1 onError;

    public UsersDownloadCallbackImpl(Function2 onSuccess, Function1 onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public void onUsersDownloaded(ASAPUsersList usersList) {
        if (!usersList.getData().isEmpty()) {
            // Example: 25 users give (list, true), while 24 or 26 users give (list, false).
            onSuccess.invoke(usersList.getData(), usersList.getData().size() == 25);
        } else {
            onError.invoke(new ZDPortalException(104, "No data"));
        }
    }

    @Override
    public void onException(ZDPortalException exception) {
        onError.invoke(exception);
    }
}
