/*
 * Takes a ZDPortalException, ignores it, and asks ZDPortalContactsAPI to create a contact from the
 * stored email. The created contact goes to a ContactAddedHandler on the same binder, and a second
 * failure is dropped through IgnoreFailureHandler.
 */
package com.zoho.desk.asap.asap_tickets.databinders;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.asap.api.ZDPortalContactsAPI;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.asap_tickets.repositorys.ContactCallback;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CreateContactHandler extends Lambda implements Function1 {
    public final CCContactListBinder binder;
    public final String email;

    public CreateContactHandler(CCContactListBinder cCContactListBinder, String str) {
        super(1);
        this.binder = cCContactListBinder;
        this.email = str;
    }

    @Override
    public Object invoke(Object o) {
        ZDPortalException it = (ZDPortalException) o;
        String str = this.email;
        ContactAddedHandler onSuccess = new ContactAddedHandler(this.binder);
        IgnoreFailureHandler onFail = IgnoreFailureHandler.INSTANCE;
        HashMap<String, Object> map = new HashMap<>();
        // The contact map carries only the email; no name or other field is sent.
        map.put("email", str);
        ZDPortalContactsAPI.createContact(new ContactCallback(onSuccess, onFail), map, null);
        return Unit.INSTANCE;
    }
}
