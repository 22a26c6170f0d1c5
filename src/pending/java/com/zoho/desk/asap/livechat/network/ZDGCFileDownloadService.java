/*
 * Downloads a file referenced by a chat message and stores the message again so it points at the
 * local copy. onHandleWork skips an empty URL. Otherwise it calls downloadFile directly, or
 * through FileTokenCallback when the user is signed in and a token is needed. After a successful
 * save, the chat text is replaced by the file path. MessageInsertTask then writes the chat and its
 * layouts on an IO thread, and FileStopServiceAction follows on the main thread.
 */
package com.zoho.desk.asap.livechat.network;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import com.valvirio.android.ErrorCallback;
import com.valvirio.android.ResponseCallback;
import com.valvirio.android.DownloadErrorInfo;
import com.valvirio.android.RequestHelper;
import retrofit2.Response;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Completable;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;
import com.zoho.desk.asap.livechat.ZDUtil;
import com.zoho.desk.conversation.ZDChatSDK;
import com.zoho.desk.conversation.database.ZDChatDatabase;
import com.zoho.desk.conversation.database.ZDChatLocalDataSource;
import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDMessage;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

public class ZDGCFileDownloadService extends JobIntentService {
    public ZDChatDatabase database;
    public ZDChatLocalDataSource localDataSource;
    public ApiClient apiClient;
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Built from the chat SDK's context because a service has no attached context at construction
     * time. onCreate later replaces only the database field, not localDataSource.
     */
    public ZDGCFileDownloadService() {
        database = ZDChatDatabase.getInstance(ZDChatSDK.getInstance().context);
        localDataSource = new ZDChatLocalDataSource(database.chatDao());
        apiClient = ApiClient.getInstance();
    }

    /**
     * All work for this class has to be enqueued with the same job id, here 3 (ZDGCDownloadService uses 2).
     */
    public static void enqueue(Context context, Intent work) {
        enqueueWork(context, ZDGCFileDownloadService.class, 3, work);
    }

    @Override
    public void onHandleWork(Intent intent) {
        // Unlike ZDGCDownloadService, no layoutId extra is read, because the result is written
        // into the chat itself.
        ZDMessage message = intent.getParcelableExtra("message");
        String fileName = intent.getStringExtra("fileName");
        String url = intent.getStringExtra("url");

        // An empty URL ends the work item without any request; for example, an Intent carrying url
        // "" returns here immediately.
        if(!url.isEmpty()){
            // Signed-in users need an OAuth token header for the download request
            if(ZohoDeskPortalSDK.getInstance(getApplicationContext()).isUserSignedIn() && ZohoDeskAPIImpl.getInstance().isLoggedInAfterScopeEnhanced()){
                // Control returns right away, and downloadFile runs later from the token callback
                // with the Authorization header.
                FileTokenCallback callback = new FileTokenCallback(ZDGCFileDownloadService.this, message, url, fileName);
                ZohoDeskAPIImpl.getInstance().getToken(callback);
            }else {
                // Unauthenticated path with no headers.
                downloadFile(message, url, new HashMap<String, Object>(), fileName);
            }
        }
    }

    /**
     * Shares its shape with downloadAttachment, but success stores the whole message instead of
     * updating a layout entry.
     */
    public final void downloadFile(ZDMessage message, String url, HashMap<String, Object> headers, String fileName) {
        ApiClient.download(RequestHelper.create(new ResponseCallback<ResponseBody>() {
            @Override
            public void onSuccess(Response<ResponseBody> response) {
                // The stored name comes from getAttachmentFileName with the message id and
                // fileName, rather than fileName alone as in ZDGCDownloadService.
                String filePath = ZDUtil.saveDownloadedFile(getApplicationContext(), ZDUtil.getAttachmentFileName(message.getChat().getMessageId(), fileName), response.body());
                // The chat is updated and inserted only when the saved file is present on disk;
                // otherwise the response is dropped.
                if (new File(filePath).exists()) {
                    // Point the chat message at the local copy and store it
                    message.getChat().setMessage(filePath);
                    // insertMessage takes lists, so the single chat is wrapped in a one-element
                    // list.
                    ArrayList<ZDChat> chatList = new ArrayList<>();
                    chatList.add(message.getChat());
                    // The layouts are copied into a new list before being handed to the background
                    // insert.
                    ArrayList layouts = new ArrayList<>(message.getLayouts());

                    // The insert runs on an IO thread, and FileStopServiceAction or
                    // FileNoOpConsumer is called on the main thread.
                    new CompositeDisposable().add(Completable.fromRunnable(new MessageInsertTask(ZDGCFileDownloadService.this, chatList, layouts))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new FileStopServiceAction(ZDGCFileDownloadService.this), new FileNoOpConsumer(ZDGCFileDownloadService.this)));
                }
            }
        }, new ErrorCallback() {
            @Override
            public void onError(Exception error) {
                // On failure, the exception and the message's chat are packed into a
                // DownloadErrorInfo.
                DownloadErrorInfo errorInfo = new DownloadErrorInfo();
                errorInfo.error = error;
                errorInfo.zdChat = message.getChat();
            }
        }), url, headers);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Once the context is attached, database is fetched again with the application context.
        database = ZDChatDatabase.getInstance(getApplicationContext());
    }
}
