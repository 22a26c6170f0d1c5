/*
 * Downloads a chat attachment in the background and then records its local path in the chat
 * layout. onHandleWork reads the Intent extras. It either calls downloadAttachment with no headers
 * or, for signed-in users, first fetches a token through DownloadTokenCallback. After the file is
 * saved, LayoutUpdateTask runs on an IO thread and StopServiceAction on the main thread.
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
import com.zoho.desk.conversation.pojo.ZDMessage;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;

import okhttp3.ResponseBody;

public class ZDGCDownloadService extends JobIntentService {
    public ZDChatDatabase database;
    public ZDChatLocalDataSource localDataSource;
    public ApiClient apiClient;
    /**
     * Holds the subscription of each layout update started by downloadAttachment.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The service's own context is not attached during construction, so the database comes from
     * the chat SDK's stored context. localDataSource keeps the DAO obtained here even after
     * onCreate replaces database.
     */
    public ZDGCDownloadService() {
        database = ZDChatDatabase.getInstance(ZDChatSDK.getInstance().context);
        localDataSource = new ZDChatLocalDataSource(database.chatDao());
        apiClient = ApiClient.getInstance();
    }

    public static void enqueue(Context context, Intent work) {
        // JobIntentService needs one fixed job id per service class; this class uses 2 and the
        // file download service uses 3.
        enqueueWork(context, ZDGCDownloadService.class, 2, work);
    }

    @Override
    public void onHandleWork(Intent intent) {
        ZDMessage message = intent.getParcelableExtra("message");
        String layoutId = intent.getStringExtra("layoutId");
        String fileName = intent.getStringExtra("fileName");
        String url = intent.getStringExtra("url");

        // Signed-in users need an OAuth token header for the download request
        if(ZohoDeskPortalSDK.getInstance(getApplicationContext()).isUserSignedIn() && ZohoDeskAPIImpl.getInstance().isLoggedInAfterScopeEnhanced()){
            // Both checks must pass. The method then returns at once, and the download resumes
            // only when the token callback fires.
            DownloadTokenCallback callback = new DownloadTokenCallback(ZDGCDownloadService.this, message, url, layoutId, fileName);
            ZohoDeskAPIImpl.getInstance().getToken(callback);
        }else {
            // On the unauthenticated path, an empty header map is sent.
            downloadAttachment(message, url, layoutId, new HashMap<String, Object>(), fileName);
        }
    }

    public final void downloadAttachment(final ZDMessage message, String url, final String layoutId, HashMap<String, Object> headers, String fileName) {
        ApiClient.download(RequestHelper.create(new ResponseCallback<ResponseBody>() {
            @Override
            public void onSuccess(Response<ResponseBody> response) {
                // The file is stored under the plain fileName extra, and the returned path is what
                // the layout update records.
                String filePath = ZDUtil.saveDownloadedFile(getApplicationContext(), fileName, response.body());
                // The layout update runs on an IO thread, and its completion or error is delivered
                // on the main thread.
                disposables.add(Completable.fromRunnable(new LayoutUpdateTask(ZDGCDownloadService.this, message.getChat().getMessageId(), layoutId, filePath))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new StopServiceAction(ZDGCDownloadService.this), new NoOpConsumer(ZDGCDownloadService.this)));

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
