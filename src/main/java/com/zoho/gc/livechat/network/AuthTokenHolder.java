package com.zoho.gc.livechat.network;

import com.valvirio.android.sg2;

public abstract class AuthTokenHolder {
    /**
     * One process-wide token shared by every caller. It starts as an empty string until it is set.
     */
    public static String token = "";

    public static final void setToken(String token2) {
        token = token2;
    }

    public abstract static class CallbackFactory {
        public static String getToken() {
            return AuthTokenHolder.token;
        }

        public static void setToken(String str) {
            sg2.h(str, "<set-?>");
            AuthTokenHolder.setToken(str);
        }

        public static DelegatingApiCallback createCallback(ErrorCallback errorHandler, ResponseListener successHandler) {
            sg2.h(successHandler, "call");
            sg2.h(errorHandler, "calll");
            return new DelegatingApiCallback(errorHandler, successHandler);
        }
    }
}
