/*
 * Relays the layouts call outcome to the LayoutsCallback of the LayoutsRequest that enqueued it. A
 * failure goes to onException, and a success is cast to Layouts and handed to onLayoutsDownloaded.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.Layouts;

public class LayoutsCallbackAdapter extends com.zoho.desk.asap.api.util.ResponseCallback {
    public final LayoutsRequest request;

        public LayoutsCallbackAdapter(LayoutsRequest request) {
            this.request = request;
        }

        @Override
        public void onFailure(ZDPortalException portalException) {
            request.layoutsCallback.onException(portalException);
        }

        @Override
        public void onSuccess(Object object) {
            Layouts layouts = (Layouts) object;
            request.layoutsCallback.onLayoutsDownloaded(layouts);
        }
}
