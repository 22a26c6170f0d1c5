/*
 * Looks up a portal contact by email address and reports it through a contact callback. The email
 * is stored at construction and sent as its own argument beside the query params and auth token.
 * run waits for the base run to finish without an exception before queuing the lookup, and the
 * reply is cast to ASAPContact.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.ASAPContact;
import com.zoho.desk.asap.api.util.ResponseListener;

import java.util.HashMap;

public class ContactByEmailRepository extends DeskBaseAPIRepository.ApiRequest {
    public final String email;
    public final ZDPortalCallback.ASAPContactCallback callback;

    public ContactByEmailRepository(ContactRepository contactRepository, HashMap params, ZDPortalCallback callback, String email, ZDPortalCallback.ASAPContactCallback callback1) {
        // The ContactRepository becomes the enclosing instance of the ApiRequest base.
        contactRepository.super(params, callback);
        this.email = email;
        this.callback = callback1;
    }

    @Override
    public void run() {
        super.run();
        if(exception != null){
            return;
        }
        // The email is passed through as given; nothing here checks for null or empty values.
        DeskBaseAPIRepository.networkInterface.getContactByEmail(email, params, authToken).enqueue(new ResponseListener() {
            @Override
            public void onFailure(ZDPortalException exception) {
                callback.onException(exception);
            }

            @Override
            public void onSuccess(Object data) {
                // A successful lookup delivers the contact object directly.
                ASAPContact asapContact = (ASAPContact) data;
                callback.onContactDownloaded(asapContact);
            }
        });
    }
}
