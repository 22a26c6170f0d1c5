/*
 * Fetches the layout rules list for a request bound to a TicketRepository. All inputs travel in
 * params. Once the inherited run() finishes without setting exception, params and authToken go to
 * getLayoutRules. The asynchronous reply is passed to layoutRulesCallback, either as an exception
 * or as a LayoutRulesList.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.LayoutRulesList;
import com.zoho.desk.asap.api.util.ResponseCallback;

import java.util.HashMap;

public class LayoutRulesRequest extends DeskBaseAPIRepository.ApiRequest {

    public final ZDPortalCallback.LayoutRulesCallback layoutRulesCallback;

    public LayoutRulesRequest(TicketRepository ticketRepository, HashMap<String, String> params, ZDPortalCallback callback, ZDPortalCallback.LayoutRulesCallback layoutRulesCallback) {
        ticketRepository.super(params, callback);
        this.layoutRulesCallback = layoutRulesCallback;
    }

    @Override
    public void run() {
        super.run();
        // If the base run() set exception, no request is sent and layoutRulesCallback is never
        // invoked.
        if (exception != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface.getLayoutRules(params, authToken).enqueue(new ResponseCallback() {
            @Override
            public void onFailure(ZDPortalException er) {
                layoutRulesCallback.onException(er);
            }

            @Override
            public void onSuccess(Object p) {
                // The reply must be a LayoutRulesList; any other type makes this cast throw
                // ClassCastException.
                LayoutRulesList layoutRulesList = (LayoutRulesList) p;
                layoutRulesCallback.onLayoutRulesDownloaded(layoutRulesList);
            }

        });
    }
}
