/*
 * Carries an error code and the Retrofit response alongside the exception message, so error
 * handlers can inspect both the code and the raw response.
 */
package com.zoho.gc.livechat.network;

import retrofit2.Response;
import kotlin.jvm.internal.Intrinsics;

public final class ApiErrorException extends Exception {
    public String errorCode;
    public Response response;

    public ApiErrorException(String errorCode2, String msg, Response response2) {
        super(msg);
        // All three arguments must be non-null.
        Intrinsics.checkNotNullParameter(errorCode2, "errorCode");
        Intrinsics.checkNotNullParameter(msg, "errorMessage");
        Intrinsics.checkNotNullParameter(response2, "response");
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
