package com.zoho.gc.gc_base;

import android.app.Activity;

/**
 * Callback contracts only; each outcome is reported through the listed methods.
 */
public interface ZDChatCallback {
    public interface ZDAsapHook {
        void getArticleDetails(String str, ZDArticleSuccess zDArticleSuccess);

        boolean isSaleIqEnabled();

        void showKbDetails(Activity activity, String str);

        void showSaleIqChat(Activity activity);

        void showSubmitTicket(Activity activity, String str, String str2, ZDTicketSuccess zDTicketSuccess);

        public interface ZDArticleSuccess {
            void onSuccess(String str, String str2, String str3);
        }

        public interface ZDTicketSuccess {
            void onSuccess(String str);
        }
    }

    /**
     * Callers get either onSuccess or, through the inherited onFailed, the exception.
     */
    public interface ZDClearDataCallback extends ZDExceptionInterface {
        void onSuccess();
    }

    public interface ZDExceptionInterface {
        void onFailed(Exception exc);
    }

    /**
     * Generic single-value callback.
     */
    public interface ZDHook<T> {
        void invoke(T t);
    }

    /**
     * Exactly one path is expected per request: a token, guest mode, or the inherited onFailed.
     */
    public interface ZDTokenHook extends ZDExceptionInterface {
        void goAsGuest();

        void onTokenReceived(String str);
    }
}
