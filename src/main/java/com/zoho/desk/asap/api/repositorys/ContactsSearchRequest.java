/*
 * Searches contacts by account and delivers an ASAPContacts result. All search criteria travel in
 * params. After the inherited run() leaves exception null, params and authToken go to
 * searchContactsByAccount. The asynchronous reply goes to contactsCallback as onException on
 * failure or onContactsDownloaded on success.
 */
package com.zoho.desk.asap.api.repositorys;

import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.ASAPContacts;
import com.zoho.desk.asap.api.util.ResponseCallback;

import java.util.HashMap;

public class ContactsSearchRequest extends DeskBaseAPIRepository.ApiRequest {

    public final ZDPortalCallback.ASAPContactsCallback contactsCallback;

    public ContactsSearchRequest(ContactRepository contactRepository, HashMap<String, String> params, ZDPortalCallback callback, ZDPortalCallback.ASAPContactsCallback contactsCallback) {
        contactRepository.super(params, callback);
        this.contactsCallback = contactsCallback;
    }

    @Override
    public void run() {
        super.run();
        // A failure recorded by the base run() stops the search before any network call, and
        // contactsCallback receives no notification.
        if (exception != null) {
            return;
        }

        DeskBaseAPIRepository.networkInterface.searchContactsByAccount(params, authToken).enqueue(new ResponseCallback() {
            @Override
            public void onFailure(ZDPortalException er) {
                contactsCallback.onException(er);
            }

            @Override
            public void onSuccess(Object p) {
                ASAPContacts contactsList = (ASAPContacts) p;
                contactsCallback.onContactsDownloaded(contactsList);
            }
        });
    }
}
