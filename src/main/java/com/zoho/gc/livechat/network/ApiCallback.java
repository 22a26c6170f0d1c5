/*
 * Adapts Retrofit's callback to two abstract handlers. Transport failures and successful responses
 * pass straight through, while an unsuccessful HTTP response has its error body parsed as JSON and
 * turned into an ApiErrorException that carries a code and a message.
 */
package com.zoho.gc.livechat.network;

import retrofit2.Call;
import retrofit2.Response;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Callback;

import org.json.JSONObject;

public abstract class ApiCallback implements Callback {
    public abstract void handleError(Exception exc);

    public abstract void handleSuccess(Response response);

    @Override
    public final void onFailure(Call call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        handleError((Exception) t);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        String deskErrorCode;
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // A successful response goes straight to handleSuccess and skips error-body parsing.
        if (response.isSuccessful()) {
            handleSuccess(response);
            return;
        }
        try {
            // Any failure here, such as a missing error body or a body that is not JSON, falls
            // through to the catch block.
            String errorBody = response.errorBody().string();
            JSONObject errorObject = new JSONObject(errorBody);
            // The message key is required; without it getString throws, and the error is reported
            // as SOMETHING_WENT_WRONG.
            String errorMessage = errorObject.getString("message");
            // code takes precedence over errorCode, and with neither the code is empty; for
            // example {"message":"m","errorCode":"E1"} gives code E1.
            if (errorObject.has("code")) {
                deskErrorCode = errorObject.getString("code");
            } else {
                deskErrorCode = errorObject.has("errorCode") ? errorObject.getString("errorCode") : "";
            }
            Intrinsics.checkNotNullExpressionValue(deskErrorCode, "deskErrorCode");
            Intrinsics.checkNotNullExpressionValue(errorMessage, "message");
            // This call is inside the try, so an exception thrown by handleError reaches the catch
            // block and handleError is called a second time.
            handleError(new ApiErrorException(deskErrorCode, errorMessage, response));
        } catch (Exception je) {
            String contType = ERROR_CODE.SOMETHING_WENT_WRONG.name();
            String exceptionMsg = je.getMessage();
            if (exceptionMsg == null) {
                exceptionMsg = "";
            }
            handleError(new ApiErrorException(contType, exceptionMsg, response));
        }
    }
}
