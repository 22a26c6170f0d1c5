/*
 * Loads the users list into the repository: on success it stores the ASAPUsersList in
 * repository.usersList and then runs onSuccess. UserPresenceLambda and
 * CommunityFollowUserListUpdater read that same field.
 */
package com.zoho.desk.asap.asap_community.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.ASAPUsersList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CommunityUsersCacheCallback implements ZDPortalCallback.UsersCallback {
    public final Function1 onError;
    public final CommunityRepository repository;
    public final Function0 onSuccess;

    public CommunityUsersCacheCallback(Function1 onError, CommunityRepository repository, Function0 onSuccess) {
        this.onError = onError;
        this.repository = repository;
        this.onSuccess = onSuccess;
    }

    @Override
    public void onException(ZDPortalException exception) {
        // The exception itself is dropped, and onError receives Boolean.FALSE instead, so its
        // handler must accept a Boolean rather than a ZDPortalException.
        onError.invoke(Boolean.FALSE);
    }

    @Override
    public void onUsersDownloaded(ASAPUsersList usersList) {
        repository.usersList = usersList;
        onSuccess.invoke();
    }
}
