/*
 * Issues the requests for bot or flow embed info and for the label resources through
 * ZDGCInfoNetworkInterface. It builds the query map itself and enqueues each Retrofit Call, so the
 * ApiCallback receives the result asynchronously. Each public method rejects null arguments before
 * any request is sent.
 */
package com.zoho.gc.livechat.asService.network;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.gc.livechat.network.ApiCallback;

import java.util.HashMap;

public final class ZDGCInfoRepository {

    public final ZDGCInfoNetworkInterface networkInterface;

    public ZDGCInfoRepository(ZDGCInfoNetworkInterface networkInterface) {
        Intrinsics.checkNotNullParameter(networkInterface, "networkInterface");
        this.networkInterface = networkInterface;
    }


    /**
     * Always asks for the labels resource in en_us. Only the headers come from the caller, so
     * another language or type needs a new parameter here.
     */
    public final void getLabels(
            ApiCallback callback,
            HashMap<String,Object> headerMap
    ) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullParameter("labels", "type");
        Intrinsics.checkNotNullParameter("en_us", "language");
        Intrinsics.checkNotNullParameter(headerMap, "headerMap");
        HashMap<String,Object> queryParams = new HashMap<>();
        queryParams.put("language", "en_us");
        queryParams.put("type", "labels");
        networkInterface.getResources(queryParams, headerMap).enqueue(callback);
    }


    /**
     * The bot id goes into the URL path and orgId is the only query entry. For example, orgId "7"
     * with botId "b1" requests api/v1/gc/widgets/b1/embed?orgId=7.
     */
    public final void fetchBotInfo(
            ApiCallback callback,
            final String orgId,
            final String botId,
            HashMap<String,Object> headerMap
    ) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullParameter(orgId, "orgId");
        Intrinsics.checkNotNullParameter(botId, "botId");
        Intrinsics.checkNotNullParameter(headerMap, "headerMap");
        HashMap<String, Object> queryParams = new HashMap<>();
        queryParams.put("orgId", orgId);
        networkInterface.getBotInfo(botId,queryParams,headerMap).enqueue(callback);
    }


    /**
     * Same shape as fetchBotInfo, but the id fills the flows embed path.
     */
    public final void fetchFlowInfo(
            ApiCallback callback,
            final String orgId,
            final String flowId,
            HashMap<String,Object> headerMap
    ) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullParameter(orgId, "orgId");
        Intrinsics.checkNotNullParameter(flowId, "flowId");
        Intrinsics.checkNotNullParameter(headerMap, "headerMap");
        HashMap<String, Object> queryParams = new HashMap<>();
        queryParams.put("orgId", orgId);
        networkInterface.getFlowInfo(flowId,queryParams,headerMap).enqueue(callback);
    }
}
