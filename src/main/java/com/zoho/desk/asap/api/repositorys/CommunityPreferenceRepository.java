/*
 * Downloads the community preferences and delivers them to a community-preference callback. As
 * with the other ApiRequest subclasses, the base run happens first and any recorded exception
 * stops the request. Otherwise params and the auth token go to the preferences endpoint, and the
 * parsed CommunityPreference is passed on.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.CommunityPreference;
import com.zoho.desk.asap.api.util.ResponseListener;

import java.util.HashMap;

public class CommunityPreferenceRepository extends DeskBaseAPIRepository.ApiRequest {
    public final ZDPortalCallback.CommunityPreferenceCallback callback;

    public CommunityPreferenceRepository(CommunityRepository repository, HashMap params, ZDPortalCallback callback, ZDPortalCallback.CommunityPreferenceCallback callback1) {
        // The CommunityRepository serves as the enclosing instance; only callback1 receives
        // preference results.
        repository.super(params, callback);
        this.callback = callback1;
    }

    @Override
    public void run() {
        super.run();
        if(exception != null){
            return;
        }
        DeskBaseAPIRepository.networkInterface.getCommunityPreferences(params, authToken).enqueue(new ResponseListener() {
            @Override
            public void onFailure(ZDPortalException exception) {
                // The listener's exception is forwarded as-is.
                callback.onException(exception);
            }

            @Override
            public void onSuccess(Object data) {
                CommunityPreference communityPreferenceResponse = (CommunityPreference) data;
                // The cast relies on the endpoint's response already being parsed into
                // CommunityPreference.
                callback.onCommunityPreferenceDownloaded(communityPreferenceResponse);
            }
        });
    }
}
