/*
 * Relays the global search call outcome to the GlobalSearchCallback of the request that enqueued
 * it. A success is passed on as the raw Gson JsonObject, with no response type, and a failure goes
 * to onException.
 */
package com.zoho.desk.asap.api.repositorys;

import com.google.gson.JsonObject;
import com.zoho.desk.asap.api.ZDPortalException;

public class GlobalSearchCallbackAdapter extends com.zoho.desk.asap.api.util.ResponseCallback {
    public final GlobalSearchRequest request;

        public GlobalSearchCallbackAdapter(GlobalSearchRequest request) {
            this.request = request;
        }

        @Override
        public void onFailure(ZDPortalException portalException) {
            request.globalSearchCallback.onException(portalException);
        }

        @Override
        public void onSuccess(Object object) {
            JsonObject jsonObject = (JsonObject) object;
            request.globalSearchCallback.onSearchCompleted(jsonObject);
        }

}
