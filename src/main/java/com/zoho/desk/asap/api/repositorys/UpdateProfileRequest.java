/*
 * Sends the profile changes as a JSON body built by the repository's mapToJson. The params
 * argument is ignored and null is passed as the optional parameters, so the query carries only
 * portalId.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;

import java.util.HashMap;

public class UpdateProfileRequest extends DeskBaseAPIRepository.ApiRequest {
        public final DeskBaseAPIRepository repository;
        public final ZDPortalCallback.UserDetailsCallback userDetailsCallback;
        /**
         * The caller's map is held by reference and converted to JSON only at run time, so entries
         * changed before run are the ones sent.
         */
        public final HashMap profileUpdates;
        public UpdateProfileRequest(DeskBaseAPIRepository repository, HashMap params, ZDPortalCallback portalCallback, HashMap profileUpdates, ZDPortalCallback.UserDetailsCallback userDetailsCallback ) {
            repository.super(null, portalCallback);
            this.repository = repository;
            this.profileUpdates = profileUpdates;
            this.userDetailsCallback = userDetailsCallback;
        }

        @Override
        public void run() {
            super.run();
            if(exception != null){
                ZohoDeskPortalSDK.Logger.checkAndLogMessage(exception.getErrorMsg());
                return;
            }
            DeskBaseAPIRepository.networkInterface.updateProfileInfo(repository.mapToJson(profileUpdates),params,authToken).enqueue(new UpdateProfileCallbackAdapter(this));
        }
}
