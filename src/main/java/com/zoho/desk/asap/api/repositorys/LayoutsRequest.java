/*
 * Enqueues the layouts fetch with portalId and the caller's optional parameters, which the base
 * run merges into params. It is sent without requiring sign-in.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;

import java.util.HashMap;

public class LayoutsRequest extends DeskBaseAPIRepository.ApiRequest {

        public final ZDPortalCallback.LayoutsCallback layoutsCallback;

        public LayoutsRequest(DeskBaseAPIRepository repository, HashMap params, ZDPortalCallback portalCallback, ZDPortalCallback.LayoutsCallback layoutsCallback) {
            repository.super(params, portalCallback);
            this.layoutsCallback = layoutsCallback;
        }

        @Override
        public void run() {
            super.run();
            // The base run has already passed this error to the callback, so it is only logged
            // here.
            if(exception != null){
                ZohoDeskPortalSDK.Logger.checkAndLogMessage(exception.getErrorMsg());
                return;
            }
            DeskBaseAPIRepository.networkInterface.getLayouts(params,authToken).enqueue(new LayoutsCallbackAdapter(this));
        }

}
