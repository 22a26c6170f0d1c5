/*
 * Coroutine body and handlers that load a bot's stored session and then push the shared session
 * variables to the server for it. invokeSuspend subscribes to the session state for botId on
 * RxJava io threads and returns at once; a loaded session goes to onSessionLoaded. That method
 * sends the variables straight away when a server URL token is already held. Otherwise it first
 * fetches bot info from domain, stores the returned server URL as the token, then sends. Errors
 * and completion of the session stream are ignored.
 */
package com.zoho.gc.livechat.util;

import android.content.Context;

import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.ResultKt;
import io.reactivex.schedulers.Schedulers;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.zoho.gc.gc_base.ZohoNetworkProvider;
import com.zoho.gc.livechat.asService.network.ZDGCInfoNetworkInterface;
import com.zoho.gc.livechat.asService.network.ZDGCInfoRepository;
import com.zoho.gc.livechat.database.ZDGCSessionEntity;
import com.zoho.gc.livechat.database.SessionRepositoryImpl;
import com.zoho.gc.livechat.network.ApiCallback;
import com.zoho.gc.livechat.network.AuthTokenHolder;
import com.zoho.gc.livechat.network.HostRewriteInterceptor;
import com.zoho.gc.gc_base.ZohoNetworkProvider;
import com.zoho.gc.livechat.pojo.ZDGCInfo;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class SessionFetchLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SessionRepositoryImpl dao;

    public final String botId;

    public final Context context;

    public final String orgId;

    public final String domain;

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        // Fields are copied into locals so the subscriber lambdas capture plain values instead of
        // this instance.
        Context context = this.context;
        String orgId = this.orgId;
        String botId = this.botId;
        String domain = this.domain;
        // The coroutine does not wait for the subscription: it completes right after subscribing,
        // and delivery happens later on io threads, where an emitted session entity triggers
        // onSessionLoaded.
        this.dao.getSessionState(this.botId).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(
                entity -> onSessionLoaded(context, orgId, botId, domain, (ZDGCSessionEntity) entity),
                error -> onSessionError((Throwable) error),
                SessionFetchLambda::onSessionComplete);
        return Unit.INSTANCE;
    }

    public SessionFetchLambda(SessionRepositoryImpl dao, String botId, Context context, String orgId, String domain, Continuation continuation) {
        super(2, continuation);
        this.dao = dao;
        this.botId = botId;
        this.context = context;
        this.orgId = orgId;
        this.domain = domain;
    }

    @Override
    public final Continuation create(Object p, Continuation continuation) {
        return (Continuation) new SessionFetchLambda(this.dao, this.botId, this.context, this.orgId, this.domain, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SessionFetchLambda) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    public static final void onSessionLoaded(final Context context, final String orgId, final String botId, final String domain, ZDGCSessionEntity it) {
        final String sessionId = it.getSessionId();
        // A non-empty token means a server URL was already stored, so the bot-info round trip is
        // skipped.
        if (((AuthTokenHolder.CallbackFactory) null).getToken().length() > 0) {
            ArrayList sessionVariables = SessionVariableStore.sessionVariables;
            SessionVariableStore.SessionVariableUpdater.sendSessionVariables(context, sessionId, orgId, botId);
        }
        else {
            // No server URL stored yet: fetch the bot info first
            new ZohoNetworkProvider();
            // The client is built per call with a HostRewriteInterceptor for domain; Retrofit
            // rejects a domain that is not an absolute http or https URL.
            final OkHttpClient client = ZohoNetworkProvider.Companion.getClientBuilder().addInterceptor(new HostRewriteInterceptor(domain)).build();
            final Retrofit retrofit = new Retrofit.Builder().baseUrl(domain).addConverterFactory(GsonConverterFactory.create()).client(client).build();
            final ZDGCInfoNetworkInterface infoInterface = retrofit.create(ZDGCInfoNetworkInterface.class);
            // Bot info is requested for orgId and botId with an empty extra map.
            new ZDGCInfoRepository(infoInterface).fetchBotInfo(new ApiCallback() {
                @Override
                public final void handleSuccess(final Response sd) {
                    ZDGCInfo data;
                    String serverUrl;
                    // A null response, body or server URL stores an empty string as the token.
                    if (sd == null || (data = (ZDGCInfo)sd.body()) == null || (serverUrl = data.getServerUrl()) == null) {
                        serverUrl = "";
                    }
                    ((AuthTokenHolder.CallbackFactory) null).setToken(serverUrl);
                    ArrayList sessionVariables = SessionVariableStore.sessionVariables;
                    // Variables are sent only after the token is set, because sendSessionVariables
                    // reads the server URL from it.
                    SessionVariableStore.SessionVariableUpdater.sendSessionVariables(context, sessionId, orgId, botId);
                }

                @Override
                public final void handleError(final Exception error) {
                }
            }, orgId, botId, new HashMap<>());
        }
    }

    /**
     * Errors from the session lookup are dropped, and no variables are sent.
     */
    public static final void onSessionError(final Throwable it) {
    }

    public static final void onSessionComplete() {
    }
}
