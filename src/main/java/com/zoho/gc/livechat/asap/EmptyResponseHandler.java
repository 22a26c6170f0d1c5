/*
 * Response listener for calls whose reply needs no handling; it only throws if the response is
 * null.
 */
package com.zoho.gc.livechat.asap;

import retrofit2.Response;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.gc.livechat.network.ResponseListener;

public final class EmptyResponseHandler implements ResponseListener {
    @Override
    public final void onResponse(Response response) {
        Intrinsics.checkNotNullParameter(response, "response");
    }
}
