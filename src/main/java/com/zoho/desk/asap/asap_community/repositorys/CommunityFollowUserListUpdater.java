/*
 * Edits the repository's cached usersList after a follow request on userId succeeds. With unfollow
 * false, the first matching user is removed; with unfollow true, a new ASAPUser holding only
 * userId is appended. onSuccess then runs in every success case, even when usersList or its data
 * is null and nothing changes.
 */
package com.zoho.desk.asap.asap_community.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.ASAPUser;
import com.zoho.desk.asap.api.response.ASAPUsersList;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CommunityFollowUserListUpdater implements ZDPortalCallback.CommunityFollowCallback {
    public final Function1 onError;
    public final CommunityRepository repository;
    public final Function0 onSuccess;
    public final boolean unfollow;
    public final String userId;

    public CommunityFollowUserListUpdater(Function1 onError, CommunityRepository repository, Function0 onSuccess,
                                          boolean unfollow, String userId) {
        this.onError = onError;
        this.repository = repository;
        this.onSuccess = onSuccess;
        this.unfollow = unfollow;
        this.userId = userId;
    }

    @Override
    public void onFollowSuccess() {
        ASAPUsersList usersList = repository.usersList;
        if (usersList != null) {
            ArrayList<ASAPUser> data = usersList.getData();
            if (data != null) {
                if (!unfollow) {
                    ASAPUser removeItem = null;
                    for (ASAPUser user : data) {
                        // Objects.equals also matches a null userId to a user whose id is null.
                        if (Objects.equals(user.getId(), userId)) {
                            removeItem = user;
                            break;
                        }
                    }
                    // If nothing matches, removeItem stays null, and remove(null) changes nothing
                    // unless the list holds a null element.
                    data.remove(removeItem);
                } else {
                    ASAPUser user = new ASAPUser();
                    user.setId(userId);
                    // There is no duplicate check, so a userId already in the list gets a second
                    // entry.
                    data.add(user);
                }
            }
        }
        onSuccess.invoke();
    }

    @Override
    public void onException(ZDPortalException exception) {
        onError.invoke(exception);
    }
}
