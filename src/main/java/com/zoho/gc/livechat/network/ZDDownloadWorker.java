/*
 * Background WorkManager job that downloads one chat file and writes the saved path back into the
 * local chat store. doWork reads the URL and target details from the input data and asks the token
 * hook for credentials, and the hook's callback starts downloadFile. downloadFile builds a
 * Retrofit client aimed at the given domain and requests the file. On a successful response the
 * body is saved to a file, and depending on downloadFor the path is stored either as a chat
 * layout's value or as the attachment URL inside a chat's JSON, each through a coroutine task on
 * the IO dispatcher. Download failures are only logged.
 */
package com.zoho.gc.livechat.network;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import kotlin.ResultKt;
import com.valvirio.android.bs;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.Response;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.Dispatchers;
import com.google.gson.Gson;
import com.zoho.desk.conversation.chat.database.NewChatDataStoreFactory;
import com.zoho.desk.conversation.chat.database.NewChatDataStoreInterface;
import com.zoho.desk.conversation.pojo.Chat;
import com.zoho.desk.conversation.pojo.ChatLayout;
import com.zoho.desk.conversation.pojo.Message;
import com.zoho.desk.conversation.pojo.ZDAttachment;
import com.zoho.gc.gc_base.Logger;
import com.zoho.gc.gc_base.ZDChatCallback;
import com.zoho.gc.gc_base.ZohoGCUtil;
import com.zoho.gc.gc_base.ZohoNetworkProvider;
import com.zoho.gc.livechat.asap.network.AsapChatNetwork;
import com.zoho.gc.livechat.asap.network.ZDASAPGCNetworkInterface;
import com.zoho.gc.livechat.util.LiveChatHelper;

import java.util.HashMap;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;

public final class ZDDownloadWorker extends Worker {
    /**
     * Stores filePath as the value of the layout with layoutId inside the message with messageId;
     * the store work runs in UpdateLayoutValueTask on a scope backed by the IO dispatcher.
     */
    public final void updateLayoutValue(String messageId, String filePath, String layoutId) {
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        Intrinsics.checkNotNullParameter(layoutId, "layoutId");
        // Coroutine body that stores the downloaded file path as the layout's value
        final class UpdateLayoutValueTask extends SuspendLambda implements Function2<Object, Object, Object> {
            /**
             * Arity 2 matches the (scope, continuation) call that invoke makes.
             */
            UpdateLayoutValueTask(Continuation continuation) {
                super(2, continuation);
            }

            @Override
            public final Object invoke(Object scope, Object continuation) {
                // Each invocation builds a fresh task from the given continuation and runs its
                // body at once with Unit as the result.
                return ((UpdateLayoutValueTask) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Continuation create(Object value, Continuation continuation) {
                // The value argument is ignored; the task takes messageId, filePath and layoutId
                // from the enclosing method instead.
                return new UpdateLayoutValueTask(continuation);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                // Rethrows if the coroutine was resumed with a failure; the body below never
                // suspends.
                ResultKt.throwOnFailure(result);
                NewChatDataStoreFactory.Companion companion = NewChatDataStoreFactory.Companion;
                Context applicationContext = ZDDownloadWorker.this.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                // The store is obtained from the application context each time a task runs.
                NewChatDataStoreInterface dataStore = companion.create(applicationContext);
                Message message = dataStore.findMessage(messageId);
                // An unknown messageId leaves the store unchanged.
                if (message != null) {
                    Iterator<ChatLayout> iterator = message.getChatLayouts().iterator();
                    ChatLayout layout;
                    // The loop stops at the first layout whose id equals layoutId and leaves
                    // layout null if none does; for layouts a, b and c with layoutId b, only b is
                    // changed.
                    do {
                        if (!iterator.hasNext()) {
                            layout = null;
                            break;
                        }
                        layout = iterator.next();
                    } while (!Boxing.boxBoolean(Intrinsics.areEqual(layout.getId(), layoutId)));
                    if (layout != null) {
                        layout.setValue(filePath);
                        // Only the changed layout is written back, as a one-element list.
                        dataStore.updateChatLayout(CollectionsKt.arrayListOf(new ChatLayout[]{layout}));
                    }
                }
                return Unit.INSTANCE;
            }
        }
        bs.d(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, null, new UpdateLayoutValueTask(null), 3, null);
    }

    /**
     * Replaces the URL inside the attachment JSON of the message's chat with filePath; the store
     * work runs in UpdateAttachmentUrlTask on a scope backed by the IO dispatcher.
     */
    public final void updateAttachmentUrl(String messageId, String filePath) {
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        // Coroutine body that points the stored attachment at the downloaded file
        final class UpdateAttachmentUrlTask extends SuspendLambda implements Function2<Object, Object, Object> {
            UpdateAttachmentUrlTask(Continuation continuation) {
                super(2, continuation);
            }

            @Override
            public final Object invoke(Object scope, Object continuation) {
                // Same pattern as the layout task: a fresh task is created and run immediately.
                return ((UpdateAttachmentUrlTask) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Continuation create(Object value, Continuation continuation) {
                // The value argument is ignored; messageId and filePath come from the enclosing
                // method.
                return new UpdateAttachmentUrlTask(continuation);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                IntrinsicsKt.getCOROUTINE_SUSPENDED();
                ResultKt.throwOnFailure(result);
                NewChatDataStoreFactory.Companion companion = NewChatDataStoreFactory.Companion;
                Context applicationContext = ZDDownloadWorker.this.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                NewChatDataStoreInterface dataStore = companion.create(applicationContext);
                // Nothing changes when no message has this id.
                Message message = dataStore.findMessage(messageId);
                if (message != null) {
                    Chat chat = message.getChat();
                    Gson gson = new Gson();
                    // The chat's type object is read as ZDAttachment JSON, so keys that
                    // ZDAttachment does not map are not kept when it is serialized again below.
                    ZDAttachment attachment = gson.fromJson(chat.getTypeObject(), ZDAttachment.class);
                    attachment.setUrl(filePath);
                    String json = gson.toJson(attachment);
                    Intrinsics.checkNotNullExpressionValue(json, "gson.toJson(attachment)");
                    chat.setTypeObject(json);
                    // The whole chat is saved with the rewritten JSON.
                    dataStore.updateChat(chat);
                }
                return Unit.INSTANCE;
            }
        }
        bs.d(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, null, new UpdateAttachmentUrlTask(null), 3, null);
    }

    /**
     * WorkManager supplies both arguments when it creates the worker.
     */
    public ZDDownloadWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(workerParams, "workerParams");
    }

    @Override
    public final ListenableWorker.Result doWork() {
        // url has no default, while each of the other inputs falls back to the empty string when
        // absent.
        String url = getInputData().getString("url");
        String fileNameInput = getInputData().getString("fileName");
        String fileName = fileNameInput == null ? "" : fileNameInput;
        String messageIdInput = getInputData().getString("messageId");
        String messageId = messageIdInput == null ? "" : messageIdInput;
        String layoutIdInput = getInputData().getString("layoutId");
        String layoutId = layoutIdInput == null ? "" : layoutIdInput;
        String downloadForInput = getInputData().getString("downloadFor");
        String downloadFor = downloadForInput == null ? "" : downloadForInput;
        String appIdInput = getInputData().getString("appId");
        String appId = appIdInput == null ? "" : appIdInput;
        String domainInput = getInputData().getString("domain");
        String domain = domainInput == null ? "" : domainInput;
        // A missing or empty url skips the download, but the work still reports success.
        if (url != null && url.length() > 0) {
            // The token hook chooses the path: a guest download sends no extra headers, a received
            // token adds an Authorization header, and a failure starts no download.
            ZohoGCUtil.getTokenHook().invoke(new ZDChatCallback.ZDTokenHook() {
                @Override
                public final void goAsGuest() {
                    ZDDownloadWorker.this.downloadFile(url, domain, fileName, messageId, appId, layoutId, downloadFor, new HashMap<>());
                }

                @Override
                public final void onFailed(Exception exception) {
                    Intrinsics.checkNotNullParameter(exception, "exception");
                }

                @Override
                public final void onTokenReceived(String token) {
                    Intrinsics.checkNotNullParameter(token, "token");
                    HashMap headers = new HashMap<>();
                    // The header value is a fixed scheme prefix followed by the token.
                    headers.put("Authorization", Intrinsics.stringPlus("Zoho-oauthtoken ", token));
                    ZDDownloadWorker.this.downloadFile(url, domain, fileName, messageId, appId, layoutId, downloadFor, headers);
                }
            });
        }
        // Success is returned right after the hook is invoked; the download and the store updates
        // run from the hook's callbacks, so their outcome does not affect this result.
        ListenableWorker.Result success = ListenableWorker.Result.success();
        Intrinsics.checkNotNullExpressionValue(success, "success()");
        return success;
    }

    /**
     * Downloads url with headerMap through a client whose requests all go to the host of domain,
     * then saves the body and updates the store as downloadFor directs.
     */
    public final void downloadFile(String url, String domain, String fileName, String messageId, String appId, String layoutId, String downloadFor, HashMap headerMap) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(domain, "domain");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        Intrinsics.checkNotNullParameter(appId, "appId");
        Intrinsics.checkNotNullParameter(layoutId, "layoutId");
        Intrinsics.checkNotNullParameter(downloadFor, "downloadFor");
        Intrinsics.checkNotNullParameter(headerMap, "headerMap");
        Logger.INSTANCE.checkAndLogMessage(Intrinsics.stringPlus("media url to be downloaded ", url));
        new ZohoNetworkProvider();
        // The interceptor rewrites every request host to the host of domain, so the url's own host
        // is replaced.
        OkHttpClient client = ZohoNetworkProvider.Companion.getClientBuilder().addInterceptor(new HostRewriteInterceptor(domain)).build();
        // Retrofit.Builder.baseUrl throws IllegalArgumentException for a domain it cannot parse as
        // an http or https URL, such as the empty default from doWork.
        ZDASAPGCNetworkInterface networkInterface = (ZDASAPGCNetworkInterface) new Retrofit.Builder().baseUrl(domain).addConverterFactory(GsonConverterFactory.create()).client(client)
                .build().create(ZDASAPGCNetworkInterface.class);
        new AsapChatNetwork(networkInterface);
        ResponseListener callback = new ResponseListener() {
            @Override
            public final void onResponse(Response response) {
                Intrinsics.checkNotNullParameter(response, "response");
                Context applicationContext = ZDDownloadWorker.this.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                // checkNotNull throws if a successful response has no body.
                Object body = response.body();
                Intrinsics.checkNotNull(body);
                Intrinsics.checkNotNullExpressionValue(body, "response.body()!!");
                String savedPath;
                try {
                    // The returned path is the value stored in the layout or attachment below.
                    savedPath = LiveChatHelper.downloadResponseToFile(applicationContext, appId, fileName, (ResponseBody) body);
                } catch (Exception e) {
                    // A file that could not be saved is handled as a failed download.
                    new DownloadErrorCallback().onError(e);
                    return;
                }
                // downloadFor selects the target: LAYOUT updates a layout value, ATTACHMENT
                // updates the attachment URL, and any other value, such as the empty default,
                // saves the file without touching the store.
                if (Intrinsics.areEqual(downloadFor, "LAYOUT")) {
                    ZDDownloadWorker.this.updateLayoutValue(messageId, savedPath, layoutId);
                } else if (Intrinsics.areEqual(downloadFor, "ATTACHMENT")) {
                    ZDDownloadWorker.this.updateAttachmentUrl(messageId, savedPath);
                }
            }
        };
        // One DownloadErrorCallback logs both transport failures and error responses reported
        // through ApiCallback.
        AsapChatNetwork.downloadAttachment(AuthTokenHolder.CallbackFactory.createCallback(new DownloadErrorCallback(), callback), url, headerMap);
    }

    /**
     * A failed download is only logged; the layout or attachment keeps its remote source.
     */
    public static final class DownloadErrorCallback implements ErrorCallback {
        @Override
        public void onError(Exception exception) {
            // When the exception has no message, the logged text ends with the word null.
            Logger.checkAndLogMessage("media download failed " + exception.getMessage());
        }
    }
}
