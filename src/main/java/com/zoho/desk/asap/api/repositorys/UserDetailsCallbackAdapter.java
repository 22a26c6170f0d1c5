/*
 * Relays the profile details call outcome to the UserDetailsCallback of the UserDetailsRequest
 * that enqueued it. A failure goes to onException, and a success is cast to DeskUserProfile and
 * passed to onUserDetailsSuccess.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.DeskUserProfile;

public class UserDetailsCallbackAdapter extends com.zoho.desk.asap.api.util.ResponseCallback {
    public final UserDetailsRequest request;

        public UserDetailsCallbackAdapter(UserDetailsRequest request) {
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
