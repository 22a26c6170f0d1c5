/*
 * Downloads the ticket templates and hands the list to a TemplatesListCallback. The request stores
 * only that callback. run queues getTicketTemplates only if the base run left no exception.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.util.ResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class TicketTemplatesRepository extends DeskBaseAPIRepository.ApiRequest {

    public final ZDPortalCallback.TemplatesListCallback templatesCallback;

    public TicketTemplatesRepository(TicketRepository ticketRepository, HashMap<String, Object> requestParams, ZDPortalCallback callback, ZDPortalCallback.TemplatesListCallback templatesCallback) {
        // Inner-class super call tying the request to the TicketRepository instance.
        ticketRepository.super(requestParams, callback);
        this.templatesCallback = templatesCallback;
    }

    @Override
    public void run() {
        super.run();
        if (exception != null) {
            return;
        }
        // The response is typed as a raw ArrayList, so the element type is not fixed here and the
        // list reaches onTemplatesListDownloaded as it came.
        ResponseCallback templatesListCallback = new ResponseCallback<ArrayList>() {
            @Override
            public void onFailure(ZDPortalException exception) {
                templatesCallback.onException(exception);
            }

            @Override
            public void onSuccess(ArrayList response) {
                templatesCallback.onTemplatesListDownloaded(response);
            }
        };

        // Only params and authToken are passed.
        DeskBaseAPIRepository.networkInterface.getTicketTemplates(params,authToken).enqueue(templatesListCallback);
    }
}
