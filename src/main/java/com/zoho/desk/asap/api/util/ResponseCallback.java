package com.zoho.desk.asap.api.util;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The Retrofit callback every portal request hands its result to. A body arrives in
 * {@link #onSuccess}; an empty body (or 204) is "no data" (104), an HTTP error keeps its status
 * code with the server's message, a failed connection is 101 and any other failure 106.
 */
public abstract class ResponseCallback<T> implements Callback<T> {

    public abstract void onSuccess(T object);

    public abstract void onFailure(ZDPortalException portalException);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            if (response.code() == 204 || response.body() == null) {
                onFailure(new ZDPortalException(104, "No data"));
            } else {
                onSuccess(response.body());
            }
        } else {
            String message = response.message();
            try {
                if (response.errorBody() != null) {
                    message = response.errorBody().string();
                }
            } catch (IOException ignored) {
            }
            ZohoDeskPortalSDK.Logger.checkAndLogMessage(message);
            onFailure(new ZDPortalException(response.code(), message));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        ZohoDeskPortalSDK.Logger.checkAndLogMessage(String.valueOf(t.getMessage()));
        onFailure(t instanceof IOException ? new ZDPortalException(101, "No Network connection")
                : new ZDPortalException(106, "Server exception"));
    }
}
