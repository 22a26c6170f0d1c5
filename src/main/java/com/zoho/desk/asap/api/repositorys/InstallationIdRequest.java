/*
 * Enqueues the installation id fetch. The params argument is ignored and null is passed as the
 * optional parameters, so the call carries only portalId.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;

import java.util.HashMap;

public class InstallationIdRequest extends DeskBaseAPIRepository.ApiRequest {
    public final ZDPortalCallback.InstallationIdCallback installationIdCallback;

        public InstallationIdRequest(DeskBaseAPIRepository repository, HashMap params, ZDPortalCallback portalCallback, ZDPortalCallback.InstallationIdCallback installationIdCallback) {
            repository.super(null,portalCallback);
            this.installationIdCallback = installationIdCallback;
        }

        @Override
        public void run() {
            super.run();
            // The base run has already told the callback about this error; returning here keeps
            // the call from being sent.
            if(exception != null){
                ZohoDeskPortalSDK.Logger.checkAndLogMessage(exception.getErrorMsg());
                return;
            }
            DeskBaseAPIRepository.networkInterface.getInsId(params,authToken).enqueue(new InstallationIdCallbackAdapter(this));
        }
}
