/*
 * Loads the users following one community category and passes them, as an ASAPUsersList, to a
 * UsersCallback, or passes the failure to its onException.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.ASAPUsersList;
import com.zoho.desk.asap.api.util.ResponseCallback;

import java.util.HashMap;

public class GetCategoryFollowersRepository extends DeskBaseAPIRepository.ApiRequest {

    public final String categoryId;
    public final ZDPortalCallback.UsersCallback usersCallback;

    public GetCategoryFollowersRepository(CommunityRepository repository, final HashMap<String, Object> params, final ZDPortalCallback shouldAutoLogin, String categoryId,
                                   final ZDPortalCallback.UsersCallback usersCallback) {

        // The community repository becomes the enclosing instance of the inner ApiRequest.
        repository.super(params, shouldAutoLogin);
        this.categoryId = categoryId;
        this.usersCallback = usersCallback;
    }

    @Override
    public void run() {
        super.run();
        // super.run may leave an exception; if so the followers are not requested and
        // usersCallback gets nothing here.
        if (exception != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface.getCategoryFollowers(categoryId, params, authToken).enqueue(new ResponseCallback() {
            @Override
            public void onFailure(ZDPortalException e) {
                usersCallback.onException(e);
            }

            @Override
            public void onSuccess(Object result) {
                // A result of any type other than ASAPUsersList would throw ClassCastException at
                // this cast.
                ASAPUsersList response = (ASAPUsersList) result;

                usersCallback.onUsersDownloaded(response);
            }
        });
    }
}
