/*
 * Deletes one attachment by id through a request bound to a TicketRepository, and tells callback50
 * either that the deletion finished or why it failed.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.util.ApiCallback;

import java.util.HashMap;

import okhttp3.ResponseBody;

public class DeleteAttachmentRepository extends DeskBaseAPIRepository.ApiRequest {


    public final String attachmentId;
    public final ZDPortalCallback.AttachmentDeleteCallback callback50;

    public DeleteAttachmentRepository(TicketRepository repository, HashMap<String, String> paramsMap, ZDPortalCallback zdPortalCallbacks, String attachmentId, ZDPortalCallback.AttachmentDeleteCallback callback50) {
        // Makes the TicketRepository the enclosing instance of this inner ApiRequest.
        repository.super(paramsMap, zdPortalCallbacks);
        this.attachmentId = attachmentId;
        this.callback50 = callback50;
    }

    @Override
    public void run() {
        super.run();
        // An exception set by the inherited run step ends the request here with no call to
        // callback50.
        if (exception != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface.deleteAttachment(attachmentId, params, authToken).enqueue(new ApiCallback() {
            @Override
            public void onFailure(ZDPortalException exception) {
                callback50.onException(exception);
            }

            @Override
            public void onSuccess(Object object) {
                // The response body is not passed on; success is reported with no data.
                ResponseBody responseBody = (ResponseBody) object;
                callback50.onAttachmentDeleted();
            }
        });
    }
}
