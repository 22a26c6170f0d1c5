/*
 * Lists the attachments of one ticket and hands the ASAPAttachmentsList to an AttachmentsCallback.
 * The ticket id is fixed at construction. run queues getTicketAttachments only when the base run
 * left no exception.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.ASAPAttachmentsList;
import com.zoho.desk.asap.api.util.ResponseCallback;

import java.util.HashMap;

public class TicketAttachmentsRepository extends DeskBaseAPIRepository.ApiRequest {

    public final String ticketId;
    public final ZDPortalCallback.AttachmentsCallback attachmentsCallback;

    public TicketAttachmentsRepository(TicketRepository ticketRepository, HashMap<String, Object> requestParams, ZDPortalCallback callback, String ticketId, ZDPortalCallback.AttachmentsCallback attachmentsCallback) {
        // Inner-class super call tying the request to the TicketRepository instance.
        ticketRepository.super(requestParams, callback);
        this.ticketId = ticketId;
        this.attachmentsCallback = attachmentsCallback;
    }

    @Override
    public void run() {
        super.run();
        if (exception != null) {
            return;
        }
        // Failure goes to onException; the attachment list goes to onAttachmentsDownloaded.
        ResponseCallback ticketsCallback = new ResponseCallback<ASAPAttachmentsList>() {
            @Override
            public void onFailure(ZDPortalException exception) {
                attachmentsCallback.onException(exception);
            }

            @Override
            public void onSuccess(ASAPAttachmentsList attachments) {
                attachmentsCallback.onAttachmentsDownloaded(attachments);
            }
        };

        // ticketId selects the ticket whose attachments are listed; params and authToken follow
        // it.
        DeskBaseAPIRepository.networkInterface.getTicketAttachments(ticketId,params,authToken).enqueue(ticketsCallback);
    }
}
