/*
 * Callback that receives a Retrofit response; DelegatingApiCallback uses it for successful calls.
 */
package com.zoho.gc.livechat.network;

import retrofit2.Response;

public interface ResponseListener {
    void onResponse(Response response);
}
