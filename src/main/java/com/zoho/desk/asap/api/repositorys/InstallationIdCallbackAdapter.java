/*
 * Relays the installation id call outcome to the InstallationIdCallback of the request that
 * enqueued it. The success cast to a string map is unchecked, so a HashMap holding other value
 * types passes it and fails only where its values are read.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;

import java.util.HashMap;

public class InstallationIdCallbackAdapter extends com.zoho.desk.asap.api.util.ResponseCallback {
    public final InstallationIdRequest request;
        public InstallationIdCallbackAdapter(InstallationIdRequest request) {
            this.request = request;
        }

        @Override
        public void onFailure(ZDPortalException portalException) {
            request.installationIdCallback.onException(portalException);
        }

        @Override
        public void onSuccess(Object object) {
            HashMap<String,String> response = (HashMap<String,String>) object;
            request.installationIdCallback.onInstallationIdDownloaded(response);
        }
}
