package com.zoho.desk.asap.asap_tickets.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.ASAPContact;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callback handler for contact details retrieval.
 * Implements the portal callback interface to handle
 * the response of fetching contact information asynchronously.
 */
public final class ContactCallback implements ZDPortalCallback.ASAPContactCallback {
    /**
     * This handles the success response.
     */
    public final Function1<ASAPContact, Unit> onSuccess;
    /**
     * This handles the error response.
     */
    public final Function1<ZDPortalException, Unit> onError;

    public ContactCallback(Function1<ASAPContact, Unit> onSuccess, Function1<ZDPortalException, Unit> onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    /**
     * Turns a null contact into an error, so onSuccess never receives null.
     */
    @Override
    public void onContactDownloaded(ASAPContact contact) {
        if (contact != null) {
            onSuccess.invoke(contact);
        } else {
            // The null case is reported with code 104 and the message "No data".
            onError.invoke(new ZDPortalException(104, "No data"));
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
