/*
 * Relays the profile update outcome to the UserDetailsCallback of the request. Success uses
 * onUserDetailsSuccess, the same method that a plain profile fetch reports to, with the response
 * cast to DeskUserProfile.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.DeskUserProfile;

public class UpdateProfileCallbackAdapter extends com.zoho.desk.asap.api.util.ResponseCallback {
    public final UpdateProfileRequest request;

        public UpdateProfileCallbackAdapter(UpdateProfileRequest request) {
            this.request = request;
        }

        @Override
        public void onFailure(ZDPortalException portalException) {
            request.userDetailsCallback.onException(portalException);
        }

        @Override
        public void onSuccess(Object object) {
            DeskUserProfile response = (DeskUserProfile) object;
            request.userDetailsCallback.onUserDetailsSuccess(response);
        }
}
