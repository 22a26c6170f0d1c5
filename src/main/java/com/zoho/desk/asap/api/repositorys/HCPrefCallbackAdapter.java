/*
 * Relays the help center preferences call outcome to the HCPrefCallback of the request that
 * enqueued it. A success is cast to HCPreferences and passed to onHCPrefDownloaded, and a failure
 * goes to onException.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.HCPreferences;

public class HCPrefCallbackAdapter extends com.zoho.desk.asap.api.util.ResponseCallback {
    public final HCPrefRequest request;

        public HCPrefCallbackAdapter(HCPrefRequest request) {
            this.request = request;
        }

        @Override
        public void onFailure(ZDPortalException portalException) {
            request.hcPrefCallback.onException(portalException);
        }

        @Override
        public void onSuccess(Object object) {
            HCPreferences preferences = (HCPreferences) object;
            request.hcPrefCallback.onHCPrefDownloaded(preferences);
        }
}
