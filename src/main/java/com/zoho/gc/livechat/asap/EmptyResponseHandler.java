package com.zoho.gc.livechat.asap;

import retrofit2.Response;
import com.valvirio.android.sg2;
import com.zoho.gc.livechat.network.ResponseListener;

/**
 * Used for calls whose response body is not needed.
 */
public final class EmptyResponseHandler implements ResponseListener {
    @Override
    public final void onResponse(Response response) {
        sg2.h(response, "response");
    }
}
