/*
 * Sends the GET /first_seen request with the app version as a header and turns the network result
 * into callbacks for the caller. A private adapter callback parses a 200 response body into a
 * JSONObject for onSucceeded, and it routes other codes, parse errors and transport failures to
 * onFailed. The singleton keeps one NetworkManager for all of its requests.
 */
package com.instabug.library.firstseen;

import android.content.Context;

import com.valvirio.android.RequestCallbackNotifier;
import com.instabug.library.networkv2.NetworkManager;
import com.instabug.library.networkv2.RequestResponse;
import com.instabug.library.networkv2.request.Request;
import com.instabug.library.networkv2.request.RequestParameter;
import com.instabug.library.util.DeviceStateProvider;
import com.instabug.library.util.InstabugSDKLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class FirstSeenRequester {

    private final NetworkManager networkManager = new NetworkManager();

    private static FirstSeenRequester instance;

    /**
     * private constructor
     */
    private FirstSeenRequester() {
    }

    /**
     * @return an instance of this {@link FirstSeenRequester},
     * or create a new one if doesn't exist.
     */
    public static FirstSeenRequester getInstance() {
        if (instance == null) {
            instance = new FirstSeenRequester();
        }
        return instance;
    }

    /**
     * a method to get the first seen value
     *
     * @param context   context used to get the app version
     * @param callbacks callbacks to handle fetching result
     */
    public void fetchFirstSeen(Context context, Request.Callbacks callbacks){
        // A null context or null callbacks means nothing is sent and no callback is ever invoked.
        if (context != null && callbacks != null) {
            InstabugSDKLogger.d("IBG-Core", "fetch first_seen");
            Request.Builder requestBuilder = buildFirstSeenRequest();
            addAppVersionHeader(context, requestBuilder);
            Request firstSeenRequest = requestBuilder.build();
            InstabugSDKLogger.d("IBG-Core", "First seen request started: " + firstSeenRequest);
            // The adapter below, not the caller's callbacks, is handed to the network manager.
            networkManager.doRequest("CORE", 1, firstSeenRequest, new Request.Callbacks() {
                @Override
                public void onRetrying(Throwable throwable) {
                    // Retries and disconnects are reported through RequestCallbackNotifier on this
                    // adapter and are not forwarded to the caller's callbacks.
                    RequestCallbackNotifier.notifyFailed(this,throwable);
                }

                @Override
                public void onSucceeded(Object o) {
                    handleResponse((RequestResponse) o);
                }

                @Override
                public void onFailed(Object o) {
                    handleError((Throwable) o);
                }

                @Override
                public void onDisconnected() {
                    RequestCallbackNotifier.notifyStarted(this);
                }

                private void handleResponse(RequestResponse response) {
                    // A null response reaches neither onSucceeded nor onFailed of the caller.
                    if (response != null) {
                        InstabugSDKLogger.d("IBG-Core", "getCurrentAppVersionFirstSeen Succeeded, Response code: " + response.getResponseCode());
                        InstabugSDKLogger.v("IBG-Core", "Response: " + response);
                        // Only 200 counts as success; for example, a 500 response becomes onFailed
                        // with a Throwable whose message ends with the code 500.
                        if (response.getResponseCode() == 200) {
                            try {
                                if (response.getResponseBody() != null) {
                                    // The body is cast to String and parsed, and malformed JSON
                                    // raises a JSONException that is handled below as a failure.
                                    callbacks.onSucceeded(new JSONObject((String) response.getResponseBody()));
                                } else {
                                    // An empty body still reports success with an empty object,
                                    // which FirstSeenManager treats as a response without
                                    // first_seen, so it clears its in-progress flag.
                                    callbacks.onSucceeded(new JSONObject());
                                }
                            } catch (JSONException e) {
                                InstabugSDKLogger.e("IBG-Core", "getCurrentAppVersionFirstSeen got JSONException: " + e.getMessage(), e);
                                callbacks.onFailed(e);
                            }
                        } else {
                            callbacks.onFailed(new Throwable("getCurrentAppVersionFirstSeen got error with response code:" + response.getResponseCode()));
                        }
                    }
                }

                // Transport errors are logged and passed to the caller unchanged.
                private void handleError(Throwable throwable) {
                    InstabugSDKLogger.e("IBG-Core", "getCurrentAppVersionFirstSeen got error: " + throwable.getMessage(), throwable);
                    callbacks.onFailed(throwable);
                }
            });
        }
    }

    /**
     * create first seen request http builder
     *
     * @return {@link Request.Builder}
     */
    private Request.Builder buildFirstSeenRequest() {
        return new Request.Builder().endpoint("/first_seen").method("GET");
    }

    /**
     * a method that will add the app version to the
     * header parameters as needed by this request
     *
     * @param context        context needed to get the app version.
     * @param requestBuilder request builder to add parameters to.
     */
    private void addAppVersionHeader(Context context, Request.Builder requestBuilder) {
        // The header value is the current app version, the same value FirstSeenManager later
        // stores as the last app version after a successful fetch.
        RequestParameter<String> appVersionHeader = new RequestParameter<>("app-version", DeviceStateProvider.getAppVersion(context));
        requestBuilder.addHeader(appVersionHeader);
    }
}
