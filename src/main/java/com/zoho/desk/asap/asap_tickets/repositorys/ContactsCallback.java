/*
 * Adapts the portal's contacts-list callback to two Kotlin function values: a downloaded list
 * holding at least one contact goes to onSuccess, while a null response, null data or an empty
 * list becomes a ZDPortalException with code 104 sent to onError, as do exceptions the portal
 * reports.
 */
package com.zoho.desk.asap.asap_tickets.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.ASAPContact;
import com.zoho.desk.asap.api.response.ASAPContacts;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * ContactsCallback is responsible for handling the response
 * of a get contacts list operation asynchronously.
 */
public final class ContactsCallback implements ZDPortalCallback.ASAPContactsCallback {
    /**
     * This handles the success response.
     */
    public final Function1<ArrayList<ASAPContact>, Unit> onSuccess;
    /**
     * This handles the error response.
     */
    public final Function1<ZDPortalException, Unit> onError;

    public ContactsCallback(Function1<ArrayList<ASAPContact>, Unit> onSuccess, Function1<ZDPortalException, Unit> onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public void onContactsDownloaded(ASAPContacts contactsList) {
        // The checks run left to right and stop at the first failure, so getData() is never called
        // on a null response.
        if (contactsList != null && contactsList.getData() != null && !contactsList.getData().isEmpty()) {
            onSuccess.invoke(contactsList.getData());
        } else {
            onError.invoke(new ZDPortalException(104, "No data"));
        }
    }

    @Override
    public void onException(ZDPortalException e) {
        onError.invoke(e);
    }
}
