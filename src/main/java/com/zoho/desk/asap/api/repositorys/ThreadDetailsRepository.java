/*
 * Fetches the details of one ticket thread and delivers the TicketThread to a
 * ThreadDetailsCallback. The request holds two ids and is bound to a TicketRepository instance.
 * run lets the base request run, returns if an exception was recorded, and otherwise queues
 * getThreadDetails.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.TicketThread;
import com.zoho.desk.asap.api.util.ResponseCallback;

import java.util.HashMap;

public class ThreadDetailsRepository extends DeskBaseAPIRepository.ApiRequest {

    public final String topicId, threadId;
    public final ZDPortalCallback.ThreadDetailsCallback threadCallback;

    public ThreadDetailsRepository(TicketRepository ticketRepository, HashMap<String, Object> requestParams, ZDPortalCallback callback, String topicId, String threadId, ZDPortalCallback.ThreadDetailsCallback threadCallback) {
        // Inner-class super call binding this request to the TicketRepository instance.
        ticketRepository.super(requestParams, callback);
        this.topicId = topicId;
        this.threadId = threadId;
        this.threadCallback = threadCallback;
    }

    @Override
    public void run() {
        super.run();
        if (exception != null) {
            return;
        }
        // Failure goes to onException; the parsed thread goes to onThreadDetailsCallback.
        ResponseCallback threadCallBack = new ResponseCallback<TicketThread>() {

            @Override
            public void onFailure(ZDPortalException exception) {
                threadCallback.onException(exception);
            }

            @Override
            public void onSuccess(TicketThread obj) {
                threadCallback.onThreadDetailsCallback(obj);
            }
        };

        // topicId is passed first and threadId second, both before params and authToken.
        DeskBaseAPIRepository.networkInterface.getThreadDetails(topicId,threadId,params,authToken).enqueue(threadCallBack);
    }
}
