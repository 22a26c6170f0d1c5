/*
 * Enqueues the global search call once the base run has added portalId and the optional search
 * parameters to params. Results come back through GlobalSearchCallbackAdapter.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;

import java.util.HashMap;

public class GlobalSearchRequest extends DeskBaseAPIRepository.ApiRequest {

        public final ZDPortalCallback.GlobalSearchCallback globalSearchCallback;

        public GlobalSearchRequest(DeskBaseAPIRepository repository, HashMap params, ZDPortalCallback portalCallback, ZDPortalCallback.GlobalSearchCallback globalSearchCallback) {
            repository.super(params, portalCallback);
            this.globalSearchCallback = globalSearchCallback;
        }

        @Override
        public void run() {
            super.run();
            // The base run has already reported this error to the callback, so it is only logged
            // here.
            if(exception != null){
                ZohoDeskPortalSDK.Logger.checkAndLogMessage(exception.getErrorMsg());
                return;
            }
            DeskBaseAPIRepository.networkInterface.globalSearch(params,authToken).enqueue(new GlobalSearchCallbackAdapter(this));
        }
    }
