package com.zoho.desk.asap.asap_tickets.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.ASAPAttachment;
import com.zoho.desk.asap.api.response.ASAPAttachmentsList;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback handler for attachments result.
 * Implements the portal callback interface to handle
 * the response of fetching ticket attachments asynchronously.
 */
public final class AttachmentsResultCallback implements ZDPortalCallback.AttachmentsCallback {
    /**
     * This handles the error response.
     */
    public final Function1<ZDPortalException, Unit> onError;
    /**
     * This handles the success response.
     */
    public final Function1<ArrayList<ASAPAttachment>, Unit> onSuccess;

    /**
     * onError is the first argument here, the reverse of most sibling callbacks, so check the
     * argument order at call sites.
     */
    public AttachmentsResultCallback(Function1<ZDPortalException, Unit> onError, Function1<ArrayList<ASAPAttachment>, Unit> onSuccess) {
        this.onError = onError;
        this.onSuccess = onSuccess;
    }

    @Override
    public void onAttachmentsDownloaded(ASAPAttachmentsList attachmentsList) {
        // An empty list becomes code 104 "No data", so onSuccess always gets at least one
        // attachment.
        if (attachmentsList.getData().isEmpty()) {
            onError.invoke(new ZDPortalException(104, "No data"));
        } else {
            onSuccess.invoke(attachmentsList.getData());
        }
    }

    /**
     * Errors are forwarded to the caller unchanged.
     */
    @Override
    public void onException(ZDPortalException e) {
        onError.invoke(e);
    }
}
