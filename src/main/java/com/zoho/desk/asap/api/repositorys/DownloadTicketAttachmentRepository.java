/*
 * Downloads one attachment of a ticket by ticket id and attachment id. Response handling is not
 * written here: the queued call is given a DownloadHandler created on the stored TicketRepository,
 * and that handler receives the download callback.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public class DownloadTicketAttachmentRepository extends DeskBaseAPIRepository.ApiRequest {
    /**
     * Needed because DownloadHandler is an inner class of TicketRepository and must be created
     * through an instance of it.
     */
    public final TicketRepository ticketRepository;
    public final String ticketId;
    public final String attachmentId;
    public final ZDPortalCallback.DownloadAttachmentCallback callback;

    public DownloadTicketAttachmentRepository(TicketRepository ticketRepository, HashMap params, ZDPortalCallback callback, String ticketId, String attachmentId, ZDPortalCallback.DownloadAttachmentCallback callback1) {
        ticketRepository.super(params, callback);
        this.ticketRepository = ticketRepository;
        this.ticketId = ticketId;
        this.attachmentId = attachmentId;
        this.callback = callback1;
    }

    @Override
    public void run() {
        super.run();
        if(exception != null){
            return;
        }
        // Runs only after the base run left no exception.
        DeskBaseAPIRepository.networkInterface.downloadTicketAttachment(ticketId, attachmentId, params, authToken).enqueue(ticketRepository.new DownloadHandler(callback));
    }
}
