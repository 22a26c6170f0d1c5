/*
 * Fetches the details of one ticket template by id, bound to a TicketRepository, and passes them
 * as a raw HashMap, or the failure, to callback59.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.util.ApiCallback;

import java.util.HashMap;

public class TicketTemplateDetailsRepository extends DeskBaseAPIRepository.ApiRequest {


    public final String templateId;
    public final ZDPortalCallback.TemplatesDetailsCallback callback59;

    public TicketTemplateDetailsRepository(TicketRepository repository, HashMap<String, String> paramsMap, ZDPortalCallback zdPortalCallbacks, String templateId, ZDPortalCallback.TemplatesDetailsCallback callback59) {
        // The qualified super call makes the TicketRepository the enclosing instance of this inner
        // request.
        repository.super(paramsMap, zdPortalCallbacks);
        this.templateId = templateId;
        this.callback59 = callback59;
    }

    @Override
    public void run() {
        super.run();
        // Returns early, without sending or calling callback59, when the inherited run step left
        // an exception.
        if (exception != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface.getTicketTemplateDetails(templateId, params, authToken).enqueue(new ApiCallback() {
            @Override
            public void onFailure(ZDPortalException exception) {
                callback59.onException(exception);
            }

            @Override
            public void onSuccess(Object object) {
                // The result is an untyped HashMap, so its keys and values are not checked here; a
                // non-HashMap result throws ClassCastException.
                HashMap choice = (HashMap) object;
                callback59.onTemplateDetailsDownloaded(choice);
            }
        });
    }
}
