/*
 * A no-argument lambda that reports whether userId is in the repository's cached usersList. It
 * calls callback with TRUE or FALSE and returns what callback returns, and a null list or null
 * data counts as absent.
 */
package com.zoho.desk.asap.asap_community.repositorys;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.asap.api.response.ASAPUser;
import com.zoho.desk.asap.api.response.ASAPUsersList;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class UserPresenceLambda extends Lambda implements Function0 {
    public final CommunityRepository repository;
    public final String userId;
    public final Function1 callback;

    public UserPresenceLambda(CommunityRepository repository, String userId, Function1 callback) {
        super(0);
        this.repository = repository;
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        ASAPUsersList usersList = repository.usersList;
        if (usersList != null) {
            ArrayList<ASAPUser> data = usersList.getData();
            if (data != null) {
                for (ASAPUser user : data) {
                    // The search stops at the first match, and a null userId matches a user whose
                    // id is null.
                    if (Objects.equals(user.getId(), userId)) {
                        Object result = callback.invoke(Boolean.TRUE);
                        // If callback returns null for TRUE, the loop ends and callback is called
                        // a second time with FALSE, and that result is returned.
                        if (result != null) {
                            return result;
                        }
                        break;
                    }
                }
            }
        }
        return callback.invoke(Boolean.FALSE);
    }
}
