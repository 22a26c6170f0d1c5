/*
 * Wraps a one-argument callback around the binder: given an ASAPContact, it wraps the contact as
 * content pattern data keyed by its id, adds it to the binder's selected contacts and returns
 * Unit. CreateContactHandler passes it as the success callback when it creates a contact.
 */
package com.zoho.desk.asap.asap_tickets.databinders;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.asap.api.response.ASAPContact;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Adds the contact without a duplicate check. Here the refresh comes after the add, the reverse of
 * AddContactIfAbsentHandler.
 */
public final class ContactAddedHandler extends Lambda implements Function1 {
    public final CCContactListBinder binder;

    public ContactAddedHandler(CCContactListBinder cCContactListBinder) {
        super(1);
        this.binder = cCContactListBinder;
    }

    @Override
    public Object invoke(Object o) {
        // The cast throws ClassCastException for any argument that is not an ASAPContact.
        ASAPContact it = (ASAPContact) o;
        CCContactListBinder.addSelectedContact(this.binder, new ZPlatformContentPatternData(it.getId(), it, null, null, 12, null));
        CCContactListBinder.refreshEditableCell(this.binder);
        return Unit.INSTANCE;
    }
}
