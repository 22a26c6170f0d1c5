/*
 * Fetches the validation rules list using only params and the auth token, and hands the
 * ValidationRulesList to a ValidationRulesCallback, or the failure to its onException.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.ValidationRulesList;
import com.zoho.desk.asap.api.util.ResponseCallback;

import java.util.HashMap;

public class GetValidationRulesRepository extends DeskBaseAPIRepository.ApiRequest {

    public final ZDPortalCallback.ValidationRulesCallback validationRulesCallback;

    public GetValidationRulesRepository(TicketRepository repository, final HashMap<String, Object> params, final ZDPortalCallback shouldAutoLogin,
                                 final ZDPortalCallback.ValidationRulesCallback validationRulesCallback) {

        // ApiRequest is an inner class, and the ticket repository is passed in as its outer
        // instance.
        repository.super(params, shouldAutoLogin);
        this.validationRulesCallback = validationRulesCallback;
    }

    @Override
    public void run() {
        super.run();
        // If super.run left an exception, the rules are not fetched and the callback is not
        // invoked here.
        if (exception != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface.getValidationRules(params, authToken).enqueue(new ResponseCallback() {
            @Override
            public void onFailure(ZDPortalException e) {
                validationRulesCallback.onException(e);
            }

            @Override
            public void onSuccess(Object result) {
                // Any result other than a ValidationRulesList fails this cast.
                ValidationRulesList response = (ValidationRulesList) result;

                validationRulesCallback.onValidationRulesDownloaded(response);
            }
        });
    }
}
