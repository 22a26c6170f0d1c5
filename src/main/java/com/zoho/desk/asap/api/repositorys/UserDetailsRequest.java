/*
 * Enqueues the profile details fetch. The params argument is ignored and null is passed as the
 * optional parameters, so the call carries only portalId and the token.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;

import java.util.HashMap;

public class UserDetailsRequest extends DeskBaseAPIRepository.ApiRequest {

        public final ZDPortalCallback.UserDetailsCallback userDetailsCallback;

        public UserDetailsRequest(DeskBaseAPIRepository repository, HashMap params, ZDPortalCallback portalCallback, ZDPortalCallback.UserDetailsCallback userDetailsCallback) {
            repository.super(null, portalCallback);
            this.userDetailsCallback = userDetailsCallback;
        }

        @Override
        public void run() {
            super.run();
            // The base run has already reported this error, such as 403 when no user is signed in,
            // so only logging remains.
            if(exception != null){
                ZohoDeskPortalSDK.Logger.checkAndLogMessage(exception.getErrorMsg());
                return;
            }
            DeskBaseAPIRepository.networkInterface.getProfileDetails(params,authToken).enqueue(new UserDetailsCallbackAdapter(this));
        }

}
