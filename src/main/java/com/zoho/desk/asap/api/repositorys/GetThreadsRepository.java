/*
 * Fetches the threads of one ticket by id and passes them, as TicketThreads, to a ThreadsCallback,
 * or passes the failure to its onException.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.TicketThreads;
import com.zoho.desk.asap.api.util.ResponseCallback;

import java.util.HashMap;

public class GetThreadsRepository extends DeskBaseAPIRepository.ApiRequest {

    public final String ticketId;
    public final ZDPortalCallback.ThreadsCallback threadsCallback;

    public GetThreadsRepository(TicketRepository repository, final HashMap<String, Object> params, final ZDPortalCallback shouldAutoLogin, final String ticketId,
                         final ZDPortalCallback.ThreadsCallback threadsCallback) {

        // Outer-instance super call, since ApiRequest is inner to DeskBaseAPIRepository and this
        // repository serves as that instance.
        repository.super(params, shouldAutoLogin);
        this.ticketId = ticketId;
        this.threadsCallback = threadsCallback;
    }

    @Override
    public void run() {
        super.run();
        if (exception != null) {
            // If super.run left an exception, the threads are not requested and threadsCallback is
            // not called here.
            return;
        }
        DeskBaseAPIRepository.networkInterface.getThreads(ticketId, params, authToken).enqueue(new ResponseCallback() {
            @Override
            public void onFailure(ZDPortalException e) {
                threadsCallback.onException(e);
            }

            @Override
            public void onSuccess(Object result) {
                // The result must be TicketThreads; any other type throws at this cast.
                TicketThreads response = (TicketThreads) result;

                threadsCallback.onThreadsDownloaded(response);
            }
        });
    }
}
