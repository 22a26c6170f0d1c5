/*
 * Asks the portal to delete one community attachment by id and tells an AttachmentDeleteCallback
 * whether it worked. The inherited run goes first, and the delete is sent only when that run left
 * no exception.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.util.ResponseCallback;

import java.util.HashMap;

import okhttp3.ResponseBody;

public class DeleteCommunityAttachmentRepository extends DeskBaseAPIRepository.ApiRequest {

    public final String attachmentId;
    public final ZDPortalCallback.AttachmentDeleteCallback deleteCallback;

    public DeleteCommunityAttachmentRepository(CommunityRepository repository, final HashMap<String, Object> params, final ZDPortalCallback shouldAutoLogin, final String attachmentId,
                                        final ZDPortalCallback.AttachmentDeleteCallback deleteCallback) {

        // The repository is the enclosing instance for the inner ApiRequest class.
        repository.super(params, shouldAutoLogin);
        this.attachmentId = attachmentId;
        this.deleteCallback = deleteCallback;
    }

    @Override
    public void run() {
        super.run();
        // With an exception already set, no request is sent and deleteCallback is not called here.
        if (exception != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface.deleteCommunityAttachment(attachmentId, params, authToken).enqueue(new ResponseCallback() {
            @Override
            public void onFailure(ZDPortalException e) {
                deleteCallback.onException(e);
            }

            @Override
            public void onSuccess(Object result) {
                // onAttachmentDeleted takes no arguments, so a successful reply is all the
                // callback needs.
                ResponseBody body = (ResponseBody) result;
                deleteCallback.onAttachmentDeleted();
            }
        });
    }
}
