/*
 * Handles the profile info response for a user being set. A body with user details is stored in
 * preferences before the callback hears of success. A body without them is treated as an invalid
 * user: it is logged and reported with the server message, and the user is removed.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.api.response.DeskUserProfileWrapper;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;

public class SetUserCallbackAdapter extends com.zoho.desk.asap.api.util.ResponseCallback {
    public final SetUserRequest request;

    public SetUserCallbackAdapter(SetUserRequest request) {
        this.request = request;
    }

    @Override
    public void onFailure(ZDPortalException portalException) {
        ZohoDeskPortalSDK.Logger.checkAndLogMessage(portalException.getMessage());
        request.setUserCallback.onException(portalException);
    }

    @Override
    public void onSuccess(Object object) {
        DeskUserProfileWrapper response = (DeskUserProfileWrapper) object;
        if(response.getUserDetails() != null){
            request.repository.prefUtil.setUserPref(response.getUserDetails());
            request.setUserCallback.onUserSetSuccess();
        }else{
            ZDPortalException portalException = new ZDPortalException(response.getMessage());
            ZohoDeskPortalSDK.Logger.checkAndLogMessage("Invalid user " + response.getMessage());
            request.setUserCallback.onException(portalException);
            // The callback is told before the user is removed, so it runs while the user is still
            // present.
            ZohoDeskAPIImpl.getInstance(request.repository.context).removeUser();
        }
    }

}
