package com.zoho.gc.livechat.network;

import retrofit2.Response;
import com.valvirio.android.sg2;

/**
 * Carries an error code together with the response it came from.
 */
public final class ApiErrorException extends Exception {
    public String errorCode;
    public Response response;

    public ApiErrorException(String errorCode2, String msg, Response response2) {
        super(msg);
        sg2.h(errorCode2, "errorCode");
        sg2.h(msg, "errorMessage");
        sg2.h(response2, "response");
        this.errorCode = errorCode2;
        this.response = response2;
    }

    public final Response getResponse() {
        return this.response;
    }

    public final String getErrorCode() {
        return this.errorCode;
    }
}
