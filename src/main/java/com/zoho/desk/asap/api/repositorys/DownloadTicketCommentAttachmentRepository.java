/*
 * Downloads an attachment that belongs to a ticket comment, addressed by ticket, comment and
 * attachment ids. After the base run and exception check, it queues the download and leaves
 * success and failure to a DownloadHandler built on the stored TicketRepository, which holds the
 * download callback.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public class DownloadTicketCommentAttachmentRepository extends DeskBaseAPIRepository.ApiRequest {
    /**
     * Kept so that run can create the inner DownloadHandler class.
     */
    public final TicketRepository ticketRepository;
    public final String ticketId;
    public final String commentId;
    public final String attachmentId;
    public final ZDPortalCallback.DownloadAttachmentCallback callback;

    public DownloadTicketCommentAttachmentRepository(TicketRepository ticketRepository, HashMap params, ZDPortalCallback callback, String ticketId, String commentId, String attachmentId, ZDPortalCallback.DownloadAttachmentCallback callback1) {
        ticketRepository.super(params, callback);
        this.ticketRepository = ticketRepository;
        this.ticketId = ticketId;
        this.commentId = commentId;
        this.attachmentId = attachmentId;
        this.callback = callback1;
    }

    @Override
    public void run() {
        super.run();
        if(exception != null){
            return;
        }
        // The three ids are passed in this fixed order, ticket then comment then attachment, ahead
        // of params and the auth token.
        DeskBaseAPIRepository.networkInterface.downloadTicketCommentAttachment(ticketId, commentId, attachmentId, params, authToken).enqueue(ticketRepository.new DownloadHandler(callback));
    }
}
