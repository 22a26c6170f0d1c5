/*
 * Uploads a file as a community attachment and passes the ASAPAttachmentUploadResponse to an
 * UploadAttachmentCallback. It extends UploadRequest, whose constructor receives the file, and the
 * body it sends is the inherited part field.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.ASAPAttachmentUploadResponse;
import com.zoho.desk.asap.api.util.ResponseCallback;

import java.io.File;
import java.util.HashMap;

public class UploadCommunityAttachmentRepository extends DeskBaseAPIRepository.UploadRequest {

    public final ZDPortalCallback.UploadAttachmentCallback uploadCallback;

    public UploadCommunityAttachmentRepository(CommunityRepository repository, final HashMap<String, Object> params, final ZDPortalCallback.UploadAttachmentCallback shouldAutoLogin, final File uploadFile,
                                        final ZDPortalCallback.UploadAttachmentCallback uploadCallback) {

        // UploadRequest is an inner class as well, so the repository is bound as its outer
        // instance along with params and the file.
        repository.super(params, shouldAutoLogin, uploadFile);
        this.uploadCallback = uploadCallback;
    }

    @Override
    public void run() {
        super.run();
        // If super.run left an exception, nothing is uploaded and uploadCallback is not called
        // here.
        if (exception != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface.uploadCommunityAttachment(part, params, authToken).enqueue(new ResponseCallback() {
            @Override
            public void onFailure(ZDPortalException e) {
                uploadCallback.onException(e);
            }

            @Override
            public void onSuccess(Object result) {
                // The result must be an ASAPAttachmentUploadResponse; another type fails this
                // cast.
                ASAPAttachmentUploadResponse response = (ASAPAttachmentUploadResponse) result;

                uploadCallback.onAttachmentUploaded(response);
            }
        });
    }
}
