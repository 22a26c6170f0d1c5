/*
 * Uploads a file as a ticket attachment and reports the upload response through an
 * upload-attachment callback. Unlike the other requests it extends UploadRequest, whose
 * constructor receives the file. After the base run and exception check, run sends the inherited
 * part with params and the auth token, and passes the parsed ASAPAttachmentUploadResponse on.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.ASAPAttachmentUploadResponse;
import com.zoho.desk.asap.api.util.ResponseListener;

import java.io.File;
import java.util.HashMap;

public class UploadAttachmentRepository extends DeskBaseAPIRepository.UploadRequest {
    public final ZDPortalCallback.UploadAttachmentCallback callback;

    public UploadAttachmentRepository(TicketRepository ticketRepository, HashMap params, ZDPortalCallback.UploadAttachmentCallback callback, File file, ZDPortalCallback.UploadAttachmentCallback callback1) {
        // The file goes to the UploadRequest base with the TicketRepository as enclosing instance;
        // callback1 is stored separately for results.
        ticketRepository.super(params, callback, file);
        this.callback = callback1;
    }

    @Override
    public void run() {
        super.run();
        // If the base run recorded an exception, nothing is uploaded and no callback fires.
        if(exception != null){
            return;
        }
        // part is held by the base class, not built here.
        DeskBaseAPIRepository.networkInterface.uploadAttachment(part, params, authToken).enqueue(new ResponseListener() {
            @Override
            public void onFailure(ZDPortalException exception) {
                callback.onException(exception);
            }

            @Override
            public void onSuccess(Object data) {
                ASAPAttachmentUploadResponse uploadResponse = (ASAPAttachmentUploadResponse) data;
                // The upload response is handed over as parsed.
                callback.onAttachmentUploaded(uploadResponse);
            }
        });
    }
}
