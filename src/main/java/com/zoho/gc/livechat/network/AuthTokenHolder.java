/*
 * Keeps one process-wide token in a static field that starts as the empty string. Static accessors
 * read and write it, and a factory wraps an error handler and a success listener into a
 * DelegatingApiCallback.
 */
package com.zoho.gc.livechat.network;

import kotlin.jvm.internal.Intrinsics;

public abstract class AuthTokenHolder {
    public static String token = "";

    public static final void setToken(String token2) {
        token = token2;
    }

    public abstract static class CallbackFactory {
        public static String getToken() {
            return AuthTokenHolder.token;
        }

        public static void setToken(String str) {
            // Null is rejected here, unlike the outer setToken.
            Intrinsics.checkNotNullParameter(str, "<set-?>");
            AuthTokenHolder.setToken(str);
        }

        public static DelegatingApiCallback createCallback(ErrorCallback errorHandler, ResponseListener successHandler) {
            Intrinsics.checkNotNullParameter(successHandler, "call");
            Intrinsics.checkNotNullParameter(errorHandler, "calll");
            return new DelegatingApiCallback(errorHandler, successHandler);
        }
    }
}
