/*
 * Fetches help center preferences. It keeps the repository so that it can read the stored help
 * center id, which is given to the call apart from the query params.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;

import java.util.HashMap;

public class HCPrefRequest extends DeskBaseAPIRepository.ApiRequest {
        /**
         * An explicit field, because this subclass is declared outside the repository and has no
         * other way to reach prefUtil.
         */
        public final DeskBaseAPIRepository repository;
        public final ZDPortalCallback.HCPrefCallback hcPrefCallback;

        public HCPrefRequest(DeskBaseAPIRepository repository, HashMap params, ZDPortalCallback portalCallback, ZDPortalCallback.HCPrefCallback hcPrefCallback) {
            repository.super(params, portalCallback);
            this.repository = repository;
            this.hcPrefCallback = hcPrefCallback;
        }

        @Override
        public void run() {
            super.run();
            // The base run has already reported this error, so it is only logged, and the id is
            // never read.
            if(exception != null){
                ZohoDeskPortalSDK.Logger.checkAndLogMessage(exception.getErrorMsg());
                return;
            }
            String hcId = repository.prefUtil.getHCId();

            DeskBaseAPIRepository.networkInterface.getHCPref(hcId,params,authToken).enqueue(new HCPrefCallbackAdapter(this));
        }
    }
