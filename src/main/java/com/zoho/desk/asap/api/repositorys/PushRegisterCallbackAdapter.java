/*
 * Relays the push register or unregister outcome to the PushRegisterCallback of the request. The
 * response body is cast but never read, so onPushRegistered carries no data and is called for both
 * directions.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;

import okhttp3.ResponseBody;

public class PushRegisterCallbackAdapter extends com.zoho.desk.asap.api.util.ResponseCallback {
    public final PushRegisterRequest request;

        public PushRegisterCallbackAdapter(PushRegisterRequest request) {
            this.request = request;
        }

        @Override
        public void onFailure(ZDPortalException portalException) {
            request.pushRegisterCallback.onException(portalException);
        }

        @Override
        public void onSuccess(Object object) {
            ResponseBody body = (ResponseBody) object;
            request.pushRegisterCallback.onPushRegistered();
        }
}
