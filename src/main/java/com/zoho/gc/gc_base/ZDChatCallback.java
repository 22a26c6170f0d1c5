/*
 * Callback contracts that a host app implements. ZDAsapHook covers article lookup, knowledge-base
 * display, SaleIq chat and ticket submission, and reports results through its nested success
 * interfaces. ZDExceptionInterface supplies the shared onFailed method that the clear-data and
 * token hooks inherit.
 */
package com.zoho.gc.gc_base;

import android.app.Activity;

public interface ZDChatCallback {
    public interface ZDAsapHook {
        /**
         * The result comes back asynchronously through onSuccess, not as a return value.
         */
        void getArticleDetails(String articleLink, ZDArticleSuccess onSuccess);

        boolean isSaleIqEnabled();

        void showKbDetails(Activity activity, String permaLink);

        void showSaleIqChat(Activity activity);

        void showSubmitTicket(Activity activity, String subject, String description, ZDTicketSuccess ticketSuccess);

        public interface ZDArticleSuccess {
            void onSuccess(String articleLink, String title, String summary);
        }

        public interface ZDTicketSuccess {
            void onSuccess(String ticketNumber);
        }
    }

    /**
     * Implementers must provide onFailed, inherited from ZDExceptionInterface, as well as
     * onSuccess.
     */
    public interface ZDClearDataCallback extends ZDExceptionInterface {
        void onSuccess();
    }

    public interface ZDExceptionInterface {
        void onFailed(Exception exception);
    }

    /**
     * A generic single-value callback.
     */
    public interface ZDHook<T> {
        void invoke(T t);
    }

    /**
     * Implementers supply three methods: onTokenReceived, goAsGuest, and the inherited onFailed.
     */
    public interface ZDTokenHook extends ZDExceptionInterface {
        void goAsGuest();

        void onTokenReceived(String token);
    }
}
