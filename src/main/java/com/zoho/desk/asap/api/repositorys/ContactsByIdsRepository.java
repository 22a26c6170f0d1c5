/*
 * Looks up contacts and passes the resulting ASAPContacts to an ASAPContactsCallback. No ids are
 * held on the request itself, so getContactsByIds receives only the shared params and auth token.
 * The call is queued only after the base run leaves no exception.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.ASAPContacts;
import com.zoho.desk.asap.api.util.ResponseCallback;

import java.util.HashMap;

public class ContactsByIdsRepository extends DeskBaseAPIRepository.ApiRequest {

    public final ZDPortalCallback.ASAPContactsCallback contactsCallback;
    public ContactsByIdsRepository(ContactRepository contactRepository, HashMap<String, Object> requestParams, ZDPortalCallback callback, ZDPortalCallback.ASAPContactsCallback contactsCallback) {
        // Inner-class super call tying the request to the ContactRepository instance.
        contactRepository.super(requestParams, callback);
        this.contactsCallback = contactsCallback;
    }

    @Override
    public void run() {
        super.run();
        if (exception != null) {
            return;
        }
        // Maps a failure to onException and the downloaded contacts to onContactsDownloaded.
        ResponseCallback contactsByIdsCallback = new ResponseCallback<ASAPContacts>() {
            @Override
            public void onFailure(ZDPortalException exception) {
                contactsCallback.onException(exception);
            }

            @Override
            public void onSuccess(ASAPContacts result) {
                contactsCallback.onContactsDownloaded(result);
            }
        };

        // Whatever selects the contacts has to be present in params before this runs.
        DeskBaseAPIRepository.networkInterface.getContactsByIds(params,authToken).enqueue(contactsByIdsCallback);
    }
}
