/*
 * Forwards a downloaded users list to onSuccess together with a flag that is true only when the
 * list holds exactly pageSize users and pageSize is not 5. Errors pass straight to onError.
 */
package com.zoho.desk.asap.asap_community.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.ASAPUsersList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class UsersPagedCallback implements ZDPortalCallback.UsersCallback {
    public final Function2 onSuccess;
    public final int pageSize;
    public final Function1 onError;

    public UsersPagedCallback(Function2 onSuccess, int pageSize, Function1 onError) {
        this.onSuccess = onSuccess;
        this.pageSize = pageSize;
        this.onError = onError;
    }

    @Override
    public void onUsersDownloaded(ASAPUsersList usersList) {
        // A null usersList invokes neither handler. Example: pageSize 10 with 10 users gives true,
        // while pageSize 5 with 5 users gives false.
        if (usersList != null) {
            onSuccess.invoke(usersList.getData(), pageSize != 5 && usersList.getData().size() == pageSize);
        }
    }

    @Override
    public void onException(ZDPortalException exception) {
        onError.invoke(exception);
    }
}
