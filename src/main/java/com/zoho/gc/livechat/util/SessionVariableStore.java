/*
 * Holds the session variables in one static list and sends them to the chat server.
 * updateSessionVariables stores the list, then launches SessionFetchLambda on a main-dispatcher
 * scope, which looks up the bot's session and in the end calls sendSessionVariables. That method
 * reads the same static list, so the list stored last before the request is built is what gets
 * sent. A successful send finishes the activity passed in as context.
 */
package com.zoho.gc.livechat.util;

import android.content.Context;

import com.valvirio.android.CoroutineLaunchers;
import retrofit2.converter.gson.GsonConverterFactory;
import kotlinx.coroutines.Dispatchers;
import com.zoho.gc.gc_base.ZohoNetworkProvider;
import com.zoho.gc.livechat.asService.network.ZDGCNewChatRepository;
import com.zoho.gc.livechat.asService.network.ZDGCNewNetworkInterface;
import com.zoho.gc.livechat.database.SessionRepositoryImpl;
import com.zoho.gc.livechat.database.ZDGCDatabase;
import com.zoho.gc.livechat.network.AuthTokenHolder;
import com.zoho.gc.livechat.network.HostRewriteInterceptor;
import com.zoho.gc.gc_base.ZohoNetworkProvider;

import java.util.ArrayList;
import java.util.HashMap;

import kotlinx.coroutines.CoroutineScopeKt;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public abstract class SessionVariableStore {
    /**
     * Shared by every caller; starts as an empty list and is replaced, not appended to, by
     * storeSessionVariables.
     */
    public static ArrayList sessionVariables;

    static {
        new SessionVariableUpdater();
        sessionVariables = new ArrayList<>();
    }

    public static final void storeSessionVariables(ArrayList sessionVariables) {
        // Keeps the caller's list reference, so later changes to that list show up in what is
        // sent.
        SessionVariableStore.sessionVariables = sessionVariables;
    }

    public static final class SessionVariableUpdater {
        public static final void sendSessionVariables(Context context, String sessionId, String orgId, String botId) {
            ArrayList variables = SessionVariableStore.sessionVariables;
            HashMap map = new HashMap<>();
            // The request body is a single entry, sessionVariableValues, holding the stored list.
            map.put("sessionVariableValues", SessionVariableStore.sessionVariables);
            new ZohoNetworkProvider();
            // The server URL comes from the AuthTokenHolder token, which SessionFetchLambda sets
            // from bot info when it was empty.
            String serverUrl = ((AuthTokenHolder.CallbackFactory) null).getToken();
            OkHttpClient client = ZohoNetworkProvider.Companion.getClientBuilder()
                    .addInterceptor(new HostRewriteInterceptor(serverUrl)).build();
            ZDGCNewNetworkInterface newNetworkInterface = new Retrofit.Builder().baseUrl(serverUrl)
                    .addConverterFactory(GsonConverterFactory.create()).client(client).build()
                    .create(ZDGCNewNetworkInterface.class);
            // SessionUpdateCallback closes the context's activity on success, so context must be
            // an Activity.
            new ZDGCNewChatRepository(newNetworkInterface).updateSessionVariables(new SessionUpdateCallback(context), botId, orgId, sessionId, map, new HashMap<>());
        }

        public static void updateSessionVariables(Context context, String orgId, String botId, String domain, ArrayList sessionVariables) {
            // Stored before the launch so that the later send, which reads the static list, sees
            // these values.
            SessionVariableStore.storeSessionVariables(sessionVariables);
            ZDGCDatabase database = ZDGCDatabase.Companion.getDatabase(context);
            SessionRepositoryImpl repository = new SessionRepositoryImpl(database.sessionDao());
            // A repository over the session DAO is handed to SessionFetchLambda together with
            // domain, which is used only if no server URL is stored yet.
            CoroutineLaunchers.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null, null,
                    new SessionFetchLambda(repository, botId, context, orgId, domain, null), 3, null);
        }

        public static void setSessionVariables(ArrayList list) {
            // Only replaces the stored list; nothing is sent.
            SessionVariableStore.storeSessionVariables(list);
        }
    }
}
