/*
 * Relays the outcome of the accounts network call to the AccountsCallback held by the
 * AccountsRequest that enqueued it. A failure goes to onException, and a success is cast to
 * ASAPAccounts and passed on.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.ASAPAccounts;

public class AccountsCallbackAdapter extends com.zoho.desk.asap.api.util.ResponseCallback {
    public final AccountsRequest request;

        public AccountsCallbackAdapter(AccountsRequest request) {
            this.request = request;
        }

        @Override
        public void onFailure(ZDPortalException portalException) {
            request.accountsCallback.onException(portalException);
        }

        @Override
        public void onSuccess(Object object) {
            ASAPAccounts accounts = (ASAPAccounts)object;
            request.accountsCallback.onAccountsDownloaded(accounts);
        }
}
