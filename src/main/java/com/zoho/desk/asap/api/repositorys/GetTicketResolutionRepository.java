/*
 * Fetches the resolution of one ticket and passes the TicketResolution to a
 * TicketResolutionCallback, or the failure to its onException. The inherited run goes first, and
 * the request is made only when that run left no exception.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.TicketResolution;
import com.zoho.desk.asap.api.util.ResponseCallback;

import java.util.HashMap;

public class GetTicketResolutionRepository extends DeskBaseAPIRepository.ApiRequest {

    public final String ticketId;
    public final ZDPortalCallback.TicketResolutionCallback resolutionCallback;

    public GetTicketResolutionRepository(TicketRepository repository, final HashMap<String, Object> params, final ZDPortalCallback shouldAutoLogin, final String ticketId,
                                  final ZDPortalCallback.TicketResolutionCallback resolutionCallback) {

        // The ticket repository becomes the enclosing instance of the inner ApiRequest.
        repository.super(params, shouldAutoLogin);
        this.ticketId = ticketId;
        this.resolutionCallback = resolutionCallback;
    }

    @Override
    public void run() {
        super.run();
        // Early exit: nothing is sent and resolutionCallback is not notified from this method.
        if (exception != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface.getTicketResolution(ticketId, params, authToken).enqueue(new ResponseCallback() {
            @Override
            public void onFailure(ZDPortalException e) {
                resolutionCallback.onException(e);
            }

            @Override
            public void onSuccess(Object result) {
                // A result that is not a TicketResolution throws ClassCastException here.
                TicketResolution response = (TicketResolution) result;

                resolutionCallback.onResolutionDownloaded(response);
            }
        });
    }
}
