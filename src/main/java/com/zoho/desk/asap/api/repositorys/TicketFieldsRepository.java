/*
 * Fetches the ticket form fields for a department and passes the TicketFieldsList to a
 * ticket-fields callback. The department id is fixed at construction. run lets the base run
 * finish, stops if an exception was recorded, and otherwise queues the fields request, forwarding
 * failures to onException.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.TicketFieldsList;
import com.zoho.desk.asap.api.util.ResponseListener;

import java.util.HashMap;

public class TicketFieldsRepository extends DeskBaseAPIRepository.ApiRequest {
    /**
     * May select which department's fields are returned; it is passed through untouched.
     */
    public final String departmentId;
    public final ZDPortalCallback.TicketFieldsCallback callback;

    public TicketFieldsRepository(TicketRepository ticketRepository, HashMap params, ZDPortalCallback callback, String departmentId, ZDPortalCallback.TicketFieldsCallback callback1) {
        ticketRepository.super(params, callback);
        this.departmentId = departmentId;
        this.callback = callback1;
    }

    @Override
    public void run() {
        super.run();
        if(exception != null){
            return;
        }
        // Unlike most calls here, the id comes last, after params and the auth token, so keep this
        // order if the signature changes.
        DeskBaseAPIRepository.networkInterface.getTicketFields(params, authToken, departmentId).enqueue(new ResponseListener() {
            @Override
            public void onFailure(ZDPortalException exception) {
                callback.onException(exception);
            }

            @Override
            public void onSuccess(Object data) {
                TicketFieldsList ticketFieldsList = (TicketFieldsList)data;
                // Delivers the list as parsed, without any reordering.
                callback.onTicketFieldsDownloaded(ticketFieldsList);
            }
        });

    }
}
