/*
 * Stand-in for Checkout.com Frames (com.checkout.android_sdk), which is not served: the card
 * tokeniser the card form calls. It posts the card to the `tokens` endpoint of the exchange
 * stand-in (the `valvirio.api.url` setting), which checks it and hands back a token, and answers
 * the listener on the main thread.
 */
package com.checkout.android_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.checkout.android_sdk.Request.CardTokenisationRequest;
import com.checkout.android_sdk.Response.CardTokenisationFail;
import com.checkout.android_sdk.Response.CardTokenisationResponse;
import com.checkout.android_sdk.Utils.Environment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CheckoutAPIClient {

    public interface OnTokenGenerated {
        void onTokenGenerated(CardTokenisationResponse response);

        void onError(CardTokenisationFail error);

        void onNetworkError(VolleyError error);
    }

    private final String key;
    private final Environment environment;
    private OnTokenGenerated listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    /**
     * The context is neither kept nor used here, whereas the library builds its Volley request
     * queue from it.
     */
    public CheckoutAPIClient(Context context, String key, Environment environment) {
        this.key = key;
        this.environment = environment;
    }

    public void setTokenListener(OnTokenGenerated listener) {
        this.listener = listener;
    }

    public void generateToken(CardTokenisationRequest request) {
        RequestBody body = RequestBody.create(gson.toJson(request), MediaType.get("application/json"));
        okhttp3.Request http = new okhttp3.Request.Builder().url(environment.getUrl() + "tokens")
                .header("Authorization", key == null ? "" : key).post(body).build();
        new OkHttpClient().newCall(http).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Every transport failure, timeouts included, arrives as NoConnectionError here,
                // whereas Volley reports a timeout as TimeoutError.
                main.post(() -> { if (listener != null) listener.onNetworkError(new NoConnectionError(e)); });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body() != null ? response.body().string() : "";
                boolean ok = response.isSuccessful();
                main.post(() -> {
                    if (listener == null) return;
                    if (ok) {
                        listener.onTokenGenerated(gson.fromJson(text, CardTokenisationResponse.class));
                    } else {
                        listener.onError(gson.fromJson(text, CardTokenisationFail.class));
                    }
                });
            }
        });
    }
}
