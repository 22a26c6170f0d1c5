/*
 * Completion handler for the session-variable update request: on success it logs, then closes the
 * screen it was created with.
 */
package com.zoho.gc.livechat.util;

import android.app.Activity;
import android.content.Context;

import retrofit2.Response;
import com.zoho.gc.livechat.network.ApiCallback;

import java.util.logging.Logger;

public final class SessionUpdateCallback extends ApiCallback {
    public final Context context;

    public SessionUpdateCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void handleSuccess(Response apiResponse) {
        // The context must be an Activity; it is finished after the log line, and any other
        // context type throws a ClassCastException at the cast.
        Logger.getLogger(SessionUpdateCallback.class.getName()).info("Session Variables Updated");
        ((Activity) this.context).finish();
    }

    @Override
    public final void handleError(Exception error) {
    }
}
