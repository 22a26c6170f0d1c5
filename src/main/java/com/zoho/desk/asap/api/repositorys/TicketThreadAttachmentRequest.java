/*
 * Downloads one attachment of a ticket thread, identified by ticket id, thread id and attachment
 * id. The repository is kept as a field because the response handler is its inner DownloadHandler,
 * built around downloadCallback. The download is enqueued only after the inherited run() leaves
 * exception null.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;

import java.util.HashMap;

public class TicketThreadAttachmentRequest extends DeskBaseAPIRepository.ApiRequest {

    public final TicketRepository repository;
    public final String ticketId;
    public final String threadId;
    public final String attachmentId;
    public final ZDPortalCallback.DownloadAttachmentCallback downloadCallback;

    public TicketThreadAttachmentRequest(TicketRepository repository, HashMap<String, String> params, ZDPortalCallback callback, String ticketId, String threadId, String attachmentId, ZDPortalCallback.DownloadAttachmentCallback downloadCallback) {
        repository.super(params, callback);
        this.repository = repository;
        this.ticketId = ticketId;
        this.threadId = threadId;
        this.attachmentId = attachmentId;
        this.downloadCallback = downloadCallback;
    }

    @Override
    public void run() {
        super.run();
        if (exception != null) {
            return;
        }

        // repository.new binds the DownloadHandler to the same TicketRepository this request was
        // created with.
        DeskBaseAPIRepository.networkInterface.downloadTicketThreadAttachment(ticketId, threadId, attachmentId, params, authToken).enqueue(repository.new DownloadHandler(downloadCallback));


    }
}
