/*
 * Handles the server's reply to starting a chat. It copies the returned session into a local
 * entity, saves it and records the session id on the handler. Any messages that came with the
 * session are passed to bs.d with an InsertMessagesCoroutine for the IO dispatcher. Last, it posts
 * true to the re-init LiveData. A null body does nothing at all.
 */
package com.zoho.gc.livechat.asap;

import com.valvirio.android.bs;
import retrofit2.Response;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.JsonElement;
import com.zoho.gc.livechat.database.ZDGCSessionEntity;
import com.zoho.gc.livechat.network.ResponseListener;
import com.zoho.gc.livechat.pojo.ZDGCSession;
import com.zoho.gc.livechat.util.LiveChatHelper;

import java.util.ArrayList;
import java.util.Hashtable;

import kotlinx.coroutines.CoroutineScopeKt;

public final class SessionResponseHandler implements ResponseListener {
    public final AsapChatHandler handler;

    public SessionResponseHandler(AsapChatHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onResponse(Response response) {
        Intrinsics.checkNotNullParameter(response, "response");
        ZDGCSession session = (ZDGCSession) response.body();
        if (session != null) {
            ZDGCSessionEntity sessionEntity = new ZDGCSessionEntity();
            sessionEntity.setSessionId(session.getId());
            sessionEntity.setAppId(session.getAppId());
            sessionEntity.setInitiated(true);
            sessionEntity.setScopeId(session.getScopeId());
            JsonElement jsonElement;
            // A missing user object or a missing type key gives an empty string, so the entity
            // never stores null. For example, a user of {"type":"guest"} yields "guest".
            String userType = (session.getUser()) != null && (jsonElement = session.getUser().get("type")) != null ? jsonElement.getAsString() : null;
            sessionEntity.setType(userType == null ? "" : userType);
            // Same null-to-empty rule as the type: no user or no wmsId key stores an empty string.
            String wmsId = (session.getUser()) != null && (jsonElement = session.getUser().get("wmsId")) != null ? jsonElement.getAsString() : null;
            sessionEntity.setWmsId(wmsId == null ? "" : wmsId);
            handler.saveSession(sessionEntity);
            // The loop below tags messages with handler.getSessionId(), so this assignment must
            // come before it.
            handler.setSessionId(session.getId());
            Iterable hashTables = session.getData();
            // With no data the message step is skipped, but the re-init signal below is still
            // posted.
            if (hashTables != null) {
                ArrayList messages = new ArrayList();
                for (Hashtable table : (Iterable<? extends Hashtable>) hashTables) {
                    messages.add(LiveChatHelper.buildMessageFromTable(table, handler.getSessionId(), handler.getAppId()));
                }
                bs.d(CoroutineScopeKt.CoroutineScope(handler.getIoDispatcher()), null, null, new InsertMessagesCoroutine(handler, messages, null), 3, null);
            }

            // Posted for every non-null body, after the session has been saved and its id set.
            handler.getReInitLiveData().postValue(true);
        }

    }
}
