/*
 * Holds the state shared by the portal API requests: a lazily created cached instance, the
 * preferences, and a static network interface that the request classes enqueue their calls on.
 * Each fetch method builds an ApiRequest subclass and hands it to sendAPI. sendAPI first resolves
 * the portal id through getASAPConfigData: a stored desk key is used at once, and otherwise the
 * config call is enqueued and the request waits for it. runWithAuth then either runs the request
 * directly or first starts an OAuth token fetch. Subclasses call ApiRequest.run first, because it
 * fills portalId and reports pending or offline errors.
 */
package com.zoho.desk.asap.api.repositorys;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import retrofit2.Call;
import retrofit2.converter.gson.GsonConverterFactory;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.ZohoDeskInitNetworkInterface;
import com.zoho.desk.asap.api.ZohoDeskNetworkInterface;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.api.ZohoNetworkProvider;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;
import com.zoho.desk.asap.api.util.ZohoDeskUtil;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;

public class DeskBaseAPIRepository {

    public static DeskBaseAPIRepository instance;

    public Context context;

    public ZohoDeskPrefUtil prefUtil;

    /**
     * This field is static, so each new repository replaces the interface for every request class
     * that reads it through the class name.
     */
    public static ZohoDeskNetworkInterface networkInterface;

    public DeskBaseAPIRepository(Context context) {
        this.context = context;
        prefUtil = ZohoDeskPrefUtil.getInstance(context);
        networkInterface = ZohoDeskNetworkInterface.ServiceFactory.createService(context);
    }

    /**
     * Later calls return the first instance, whatever Context they pass.
     */
    public static DeskBaseAPIRepository getInstance(Context context) {
        if (instance == null) {
            instance = new DeskBaseAPIRepository(context);
        }
        return instance;
    }

    /**
     * Mutates and returns the same params map. A null or empty optParams leaves it unchanged, and
     * params must be non-null whenever optParams has entries.
     */
    public HashMap<String, String> checkAndAddParams(HashMap<String, String> params, HashMap<String, String> optParams) {
        if (optParams != null && !optParams.isEmpty()) {
            params.putAll(optParams);
        }
        return params;
    }

    /**
     * Stores the credentials and then starts the config request, unless the initial fetch is
     * already marked done. A stored desk key or a missing network makes getASAPConfigData return
     * something other than a Call, and then nothing is sent.
     */
    public void checkAndInit(long orgId, String appId) {
        prefUtil.checkAndSaveAppCredentials(orgId, appId);
        if (!prefUtil.isInitFetchDone()) {
            Object response = getASAPConfigData();
            if (response instanceof Call) {
                // Only the config fetch itself is needed here, its result is not used
                ((Call) response).enqueue(new com.zoho.desk.asap.api.util.ConfigCallback(context) {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailure(ZDPortalException portalException) {
                    }
                });
            }
        }
    }

    /**
     * Only reports a missing file through the callback. It neither throws nor returns a flag, so
     * the caller's flow continues after it returns.
     */
    public void checkFileExistanceAndThrowError(ZDPortalCallback.UploadAttachmentCallback uploadCallback, File file) {
        if (file == null || !file.exists()) {
            uploadCallback.onException(new ZDPortalException(105, "File doesn't exist"));
        }
    }

    /**
     * Each fetch method passes the same listener as both the generic and the typed callback, so
     * base-run errors and parsed results reach one object.
     */
    public void getLayouts(ZDPortalCallback.LayoutsCallback layoutsCallback, HashMap<String, String> parameters) {
        sendAPI(new LayoutsRequest(this, parameters, layoutsCallback, layoutsCallback));
    }

    public void getAccounts(ZDPortalCallback.AccountsCallback accountsCallback, HashMap<String, String> parameters) {
        // Accounts go through sendAuthenticatedAPI. Without a signed-in user, the request runs
        // with a 403 exception and no call is made.
        sendAuthenticatedAPI(new AccountsRequest(this, parameters, accountsCallback, accountsCallback));
    }

    public void getDepartments(ZDPortalCallback.DepartmensCallback departmentsCallback, HashMap<String, String> parameters) {
        sendAPI(new DepartmentsRequest(this, parameters, departmentsCallback, departmentsCallback));
    }

    public void globalSearch(ZDPortalCallback.GlobalSearchCallback globalSearchCallback, HashMap<String, String> parameters) {
        sendAPI(new GlobalSearchRequest(this, parameters, globalSearchCallback, globalSearchCallback));
    }


    public void getHCPref(ZDPortalCallback.HCPrefCallback hcPrefCallback, HashMap<String, String> params) {
        sendAPI(new HCPrefRequest(this, params, hcPrefCallback, hcPrefCallback));
    }

    // Sets the portal id and, when a user is signed in, fetches an OAuth token before running the request
    public final void runWithAuth(ApiRequest request, String portalId, boolean isAuth, boolean isBasicAuth) {
        // Basic auth skips both the sign-in check and the token fetch, so the request runs with no
        // token.
        if (isBasicAuth) {
            request.portalId = portalId;
            request.run();
        } else {
            request.portalId = portalId;
            // For a signed-in user the request is not run here; it is handed to TokenFetchListener
            // together with the auth flag and the portal id.
            if (prefUtil.isUserSignedIn() || (ZohoDeskAPIImpl.getInstance(context).isIAMLoggedIn())) {
                TokenFetchListener tokenFetchListener = new TokenFetchListener(this, request, isAuth, portalId);
                ZohoDeskAPIImpl.getInstance(context).startOAuthToken(tokenFetchListener);
            } else {
                // With no user, only requests that need authentication fail, with 403. Other
                // requests run, and this method never sets authToken on them.
                if (isAuth) {
                    request.exception = new ZDPortalException(403, "Un Authenticated");
                }
                request.run();
            }
        }
    }

    // Returns the stored desk key, a pending config call, or the error when there is no network
    public Object getASAPConfigData() {
        OkHttpClient okHttpClient = ZohoNetworkProvider.getClientBuilder().build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ZohoDeskAPIImpl.getDomain() + "portal/api/").addConverterFactory(GsonConverterFactory.create()).client(okHttpClient).build();
        ZohoDeskInitNetworkInterface networkInterface = retrofit.create(ZohoDeskInitNetworkInterface.class);
        // A non-empty stored desk key is returned as the portal id, so no config call is made once
        // a key has been saved.
        if (!TextUtils.isEmpty(prefUtil.getDeskKey())) {
            return prefUtil.getDeskKey();
        }
        String appId = prefUtil.getAppId();
        long orgId = prefUtil.getOrgId();
        HashMap<String, String> params = new HashMap<>();
        params.put("appId", appId);
        // orgId is sent as its decimal string; for example, 123 becomes "123".
        params.put("orgId", orgId + "");
        params.put("ostype", "android");
        params.put("bundleName", context.getPackageName());
        // The Call is returned without being started; sendAPI or checkAndInit enqueues it.
        if (ZohoDeskUtil.isConnectedToNetwork(context)) {
            return networkInterface.getASAPConfig(params);
        }
        ZohoDeskPortalSDK.Logger.checkAndLogMessage("No Network connection");
        // Error 101 is the same code that ApiRequest.run uses for an offline device.
        return new ZDPortalException(101, "No Network connection");
    }


    /**
     * The three entry points differ only in their flags: sendAPI needs no sign-in,
     * sendAuthenticatedAPI needs it, and sendGuestAPI skips the token handling.
     */
    public void sendAPI(ApiRequest request) {
        sendAPI(request, false, false);
    }

    public void sendAuthenticatedAPI(ApiRequest request) {
        sendAPI(request, true, false);
    }

    public void sendGuestAPI(ApiRequest request) {
        sendAPI(request, false, true);
    }


    /**
     * Dispatches on the type that getASAPConfigData returned. A desk key goes straight to
     * runWithAuth, and a Call is enqueued so that runWithAuth follows on success. An error is
     * stored on the request before the request runs.
     */
    public void sendAPI(ApiRequest request, boolean isAuth, boolean isBasicAuth) {
        Object response = getASAPConfigData();
        if (response instanceof String) {
            runWithAuth(request, (String) response, isAuth, isBasicAuth);
        } else if (response instanceof Call) {
            Call initCall = (Call) response;
            initCall.enqueue(new com.zoho.desk.asap.api.util.ConfigCallback(context) {
                @Override
                public void onSuccess() {
                    // The desk key is read from preferences only after the config call has
                    // succeeded.
                    runWithAuth(request, prefUtil.getDeskKey(), isAuth, isBasicAuth);
                }

                @Override
                public void onFailure(ZDPortalException portalException) {
                    // The failure is stored so that ApiRequest.run passes it to the callback and
                    // the subclass stops before making its own call.
                    request.exception = portalException;
                    request.run();
                }
            });
        } else if (response instanceof ZDPortalException) {
            request.exception = (ZDPortalException) response;
            request.run();
        }
    }

    /**
     * Runnable base for the portal calls. Because it is an inner class, subclasses are built with
     * repository.super(...) and use that repository's context for the network check.
     */
    public abstract class ApiRequest implements Runnable {

        /**
         * Starts empty and is filled by run with portalId and extraParams; subclasses add their
         * own keys after that.
         */
        public HashMap params = new HashMap();

        /**
         * May be null, and then checkAndAddParams adds nothing.
         */
        public HashMap extraParams;

        public ZDPortalCallback callback;

        /**
         * When set before run, run reports it instead of the request going to the network;
         * subclasses check it after super.run to decide whether to stop.
         */
        public ZDPortalException exception;

        public String portalId;

        /**
         * Passed by subclasses to each network call; nothing in this class assigns it.
         */
        public String authToken;

        public ApiRequest(HashMap optionalParams, ZDPortalCallback callback) {
            this.extraParams = optionalParams;
            this.callback = callback;
        }

        @Override
        public void run() {
            // portalId is put even when it is null, for example when sendAPI runs a request with
            // an error before runWithAuth has set it.
            params.put("portalId", portalId);
            checkAndAddParams(params, extraParams);
            // An offline device is reported with error 101 only when no exception was already
            // reported.
            if (exception != null) {
                callback.onException(exception);
            } else if (!ZohoDeskUtil.isConnectedToNetwork(context)) {
                exception = new ZDPortalException(101, "No Network connection");
                if (callback != null) {
                    callback.onException(exception);
                }
            }
        }
    }

    public void getProfileDetails(ZDPortalCallback.UserDetailsCallback profileDetailsCallback) {
        // Optional parameters are null here, and UserDetailsRequest ignores its params argument in
        // any case.
        sendAuthenticatedAPI(new UserDetailsRequest(this, null, profileDetailsCallback, profileDetailsCallback));
    }

    public void updateProfileDetails(ZDPortalCallback.UserDetailsCallback profileDetailsCallback, HashMap<String,String> updatedDetails) {
        // updatedDetails is kept apart from the query parameters and is later sent as a JSON body
        // through mapToJson.
        sendAuthenticatedAPI(new UpdateProfileRequest(this, null, profileDetailsCallback,updatedDetails, profileDetailsCallback));
    }

    public void getInsId(ZDPortalCallback.InstallationIdCallback installationIdCallback) {
        sendAuthenticatedAPI(new InstallationIdRequest(this, null, installationIdCallback, installationIdCallback));
    }

    /**
     * Converts the map to a Gson JsonObject by going through a JSON string; for example, {name=A}
     * becomes {"name":"A"}.
     */
    public JsonObject mapToJson(HashMap<String, String> params) {
        Gson gson = new Gson();
        String updatedDetailString = gson.toJson(params);
        return gson.fromJson(updatedDetailString, JsonObject.class);
    }



    public void getProfileInfo(ZDPortalCallback.SetUserCallback setUserCallback) {
        sendAuthenticatedAPI(new SetUserRequest(this, null, setUserCallback, setUserCallback));
    }


    public void registerForPush(ZDPortalCallback.PushRegisterCallback pushRegisterCallback, boolean fromRegister, HashMap<String, String> params) {
        // fromRegister makes PushRegisterRequest choose between the register call and the
        // unregister call.
        sendAuthenticatedAPI(new PushRegisterRequest(this, params, pushRegisterCallback, fromRegister, pushRegisterCallback));
    }

    /**
     * Hands the downloaded body's byte stream to the callback. Any exception thrown while doing so
     * is reported as error 103.
     */
    public class DownloadHandler extends com.zoho.desk.asap.api.util.ResponseCallback {

        public ZDPortalCallback.DownloadAttachmentCallback downloadCallback;

        public DownloadHandler(ZDPortalCallback.DownloadAttachmentCallback attachmentCallback){
            this.downloadCallback = attachmentCallback;
        }

        @Override
        public void onFailure(ZDPortalException portalException) {
            downloadCallback.onException(portalException);
        }

        @Override
        public void onSuccess(Object object) {
            ResponseBody body = (ResponseBody) object;
            try{
                // The stream is passed on open; this handler does not close it.
                downloadCallback.onAttachmentDownloaded(body.byteStream());
            }catch (Exception e){
                downloadCallback.onException(new ZDPortalException(103,"Parse Exception"));
            }
        }
    }

    /**
     * Base for uploads: once the base run succeeds, it builds a multipart form part from file and
     * leaves it in part for subclasses.
     */
    public abstract class UploadRequest extends ApiRequest {

        public File file;

        public ZDPortalCallback.UploadAttachmentCallback uploadCallback;

        public MultipartBody.Part part;

        public UploadRequest(HashMap params, ZDPortalCallback.UploadAttachmentCallback uploadCallback, File file) {
            super(params,uploadCallback);
            this.file = file;
            this.uploadCallback = uploadCallback;
        }

        @Override
        public void run() {
            super.run();
            if(exception != null){
                return;
            }
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            // The extension is the text after the last dot, lowercased. A name without a dot
            // yields the whole name; for example, photo.JPG gives jpg and README gives readme.
            String extension = file.getName().substring(file.getName().lastIndexOf('.') + 1).toLowerCase();
            // An unknown extension leaves type empty, and MediaType.parse returns null for an
            // empty string, so the file is then sent without a content type.
            String type = "";
            if (extension != null) {
                if (mimeTypeMap.getMimeTypeFromExtension(extension) != null) {
                    type = mimeTypeMap.getMimeTypeFromExtension(extension);
                }
            }
            MultipartBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file",file.getName(),
                            RequestBody.create(MediaType.parse(type), file))
                    .build();
            // The whole multipart body is wrapped in ProgressRequestBody with the upload callback,
            // and then nested again as the body of a form part named file.
            com.zoho.desk.asap.api.util.ProgressRequestBody requestBodyListener = new com.zoho.desk.asap.api.util.ProgressRequestBody(file, requestBody, uploadCallback);
            part = MultipartBody.Part.createFormData("file",file.getName() , requestBodyListener);
        }
    }

}
