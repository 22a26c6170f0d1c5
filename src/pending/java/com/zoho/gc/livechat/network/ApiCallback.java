package com.zoho.gc.livechat.network;

import com.valvirio.android.qt;
import com.valvirio.android.sd4;
import com.valvirio.android.sg2;
import com.valvirio.android.ut;

import org.json.JSONObject;

public abstract class ApiCallback implements ut {
    public abstract void handleError(Exception exc);

    public abstract void handleSuccess(sd4 response);

    @Override
    public final void onFailure(qt call, Throwable t) {
        sg2.h(call, "call");
        sg2.h(t, "t");
        handleError((Exception) t);
    }

    @Override
    public final void onResponse(qt call, sd4 response) {
        String deskErrorCode;
        sg2.h(call, "call");
        sg2.h(response, "response");
        // A true response.e() goes straight to handleSuccess and skips error-body parsing.
        if (response.e()) {
            handleSuccess(response);
            return;
        }
        try {
            String errorBody = response.f();
            JSONObject errorObject = new JSONObject(errorBody);
            // message is required. Without it getString throws, and the catch below reports
            // SOMETHING_WENT_WRONG.
            String errorMessage = errorObject.getString("message");
            // code takes precedence over errorCode. With neither key present, the code is an empty
            // string.
            if (errorObject.has("code")) {
                deskErrorCode = errorObject.getString("code");
            } else {
                deskErrorCode = errorObject.has("errorCode") ? errorObject.getString("errorCode") : "";
            }
            sg2.g(deskErrorCode, "deskErrorCode");
            sg2.g(errorMessage, "message");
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
