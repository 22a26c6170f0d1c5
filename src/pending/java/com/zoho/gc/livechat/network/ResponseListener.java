package com.zoho.gc.livechat.network;

import com.valvirio.android.sd4;

/**
 * Receives responses that ApiCallback treats as successful. DelegatingApiCallback never passes
 * null here.
 */
public interface ResponseListener {
    void onResponse(sd4 response);
}
