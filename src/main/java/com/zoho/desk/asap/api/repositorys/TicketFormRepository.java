/*
 * Loads a ticket form for a department and delivers the TicketForm to a TicketFormCallback. run
 * lets the base request run, stops on a recorded exception, and then queues getTicketForm.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.TicketForm;
import com.zoho.desk.asap.api.util.ResponseCallback;

import java.util.HashMap;

public class TicketFormRepository extends DeskBaseAPIRepository.ApiRequest {

    public final String departmentId;
    public final ZDPortalCallback.TicketFormCallback formCallback;

    public TicketFormRepository(TicketRepository ticketRepository, HashMap<String, Object> requestParams, ZDPortalCallback callback, String departmentId, ZDPortalCallback.TicketFormCallback formCallback) {
        // Inner-class super call binding this request to the TicketRepository instance.
        ticketRepository.super(requestParams, callback);
        this.departmentId = departmentId;
        this.formCallback = formCallback;
    }

    @Override
    public void run() {
        super.run();
        if (exception != null) {
            return;
        }
        // This local has the same name as the field and hides it within run, so the field is
        // reached through TicketFormRepository.this; an unqualified name would mean this local
        // instead.
        ResponseCallback formCallback = new ResponseCallback<TicketForm>() {
            @Override
            public void onFailure(ZDPortalException exception) {
                TicketFormRepository.this.formCallback.onException(exception);
            }

            @Override
            public void onSuccess(TicketForm result) {
                TicketFormRepository.this.formCallback.onTicketFormDownloaded(result);
            }
        };

        // departmentId is the last argument, after authToken, unlike the id-first order of the
        // other requests.
        DeskBaseAPIRepository.networkInterface.getTicketForm(params,authToken,departmentId).enqueue(formCallback);
    }
}
