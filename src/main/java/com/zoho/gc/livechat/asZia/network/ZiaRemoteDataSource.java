/*
 * Abstracts the three bot network requests so the presenter depends on this interface instead of
 * the Retrofit client; each method delivers its result through the callback it is given rather
 * than through a return value.
 */
package com.zoho.gc.livechat.asZia.network;

import com.zoho.gc.livechat.network.ApiCallback;
import com.zoho.gc.livechat.network.DelegatingApiCallback;

import java.util.HashMap;

public interface ZiaRemoteDataSource {
    void getResources(ApiCallback ziaResourcesCallback, HashMap hashMap);

    void initiateChat(DelegatingApiCallback delegatingApiCallback, HashMap hashMap, HashMap hashMap2, HashMap hashMap3);

    void sendChat(DelegatingApiCallback delegatingApiCallback, String str, HashMap hashMap, HashMap hashMap2, HashMap hashMap3);
}
