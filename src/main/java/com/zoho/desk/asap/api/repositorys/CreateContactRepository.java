/*
 * Sends a create-contact request with a prepared JSON body through the shared network interface,
 * bound to a ContactRepository, and passes the returned ASAPContact or the failure to callback45.
 */
package com.zoho.desk.asap.api.repositorys;

import com.google.gson.JsonObject;
import com.zoho.desk.asap.api.ZDPortalCallback;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.api.response.ASAPContact;
import com.zoho.desk.asap.api.util.ApiCallback;

import java.util.HashMap;

public class CreateContactRepository extends DeskBaseAPIRepository.ApiRequest {

    public final JsonObject requestBody;
    public final ZDPortalCallback.ASAPContactCallback callback45;

    public CreateContactRepository(ContactRepository contactRepository, HashMap<String, String> paramsMap, ZDPortalCallback zdPortalCallbacks, JsonObject requestBody, ZDPortalCallback.ASAPContactCallback callback45) {
        // Qualified super call: the ContactRepository becomes the enclosing instance of this inner
        // ApiRequest.
        contactRepository.super(paramsMap, zdPortalCallbacks);
        this.requestBody = requestBody;
        this.callback45 = callback45;
    }

    @Override
    public void run() {
        super.run();
        // An exception left set by the inherited run step means the request is dropped without a
        // callback.
        if (exception != null) {
            return;
        }
        DeskBaseAPIRepository.networkInterface.createContact(requestBody, params, authToken).enqueue(new ApiCallback() {
            @Override
            public void onFailure(ZDPortalException exception) {
                callback45.onException(exception);
            }

            @Override
            public void onSuccess(Object object) {
                // Success delivers an ASAPContact; a different object type would throw
                // ClassCastException.
                ASAPContact asapContact = (ASAPContact) object;
                callback45.onContactDownloaded(asapContact);
            }
        });
    }
}
