/*
 * Runs the accounts fetch once DeskBaseAPIRepository has set the portal id and, for a signed-in
 * user, the token. The base run merges the parameters and settles offline or earlier errors before
 * the call is enqueued.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;

import java.util.HashMap;

public class AccountsRequest extends DeskBaseAPIRepository.ApiRequest {

        public final ZDPortalCallback.AccountsCallback accountsCallback;

        public AccountsRequest(DeskBaseAPIRepository repository, HashMap params, ZDPortalCallback portalCallback, ZDPortalCallback.AccountsCallback accountsCallback) {
            repository.super(params, portalCallback);
            this.accountsCallback = accountsCallback;
        }

        @Override
        public void run() {
            super.run();
            // The base run has already passed this exception to the callback, so only logging is
            // left here.
            if(exception != null){
                ZohoDeskPortalSDK.Logger.checkAndLogMessage(exception.getErrorMsg());
                return;
            }

            DeskBaseAPIRepository.networkInterface.getAccounts(params,authToken).enqueue(new AccountsCallbackAdapter(this));

        }

}
