/*
 * Receives a contact picked in the CC contact list, refreshes the binder's editable cell, and adds
 * the contact to the binder's selected contacts unless a contact with the same id is already
 * there.
 */
package com.zoho.desk.asap.asap_tickets.databinders;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.asap.api.response.ASAPContact;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AddContactIfAbsentHandler extends Lambda implements Function1 {
    public final CCContactListBinder binder;

    public AddContactIfAbsentHandler(CCContactListBinder cCContactListBinder) {
        super(1);
        this.binder = cCContactListBinder;
    }

    @Override
    public Object invoke(Object o) {
        ASAPContact contact = (ASAPContact) o;
        // The refresh runs before the duplicate check, so it happens even when the contact is then
        // skipped.
        CCContactListBinder.refreshEditableCell(this.binder);
        CCContactListBinder cCContactListBinder = this.binder;
        ArrayList<ASAPContact> arrayList = cCContactListBinder.contacts;
        // Skip contacts that are already selected
        if (!(arrayList instanceof Collection) || !arrayList.isEmpty()) {
            Iterator<ASAPContact> it = arrayList.iterator();
            while (it.hasNext()) {
                // Intrinsics.areEqual treats two null ids as equal, so a contact with a null id is
                // dropped if any listed contact also has a null id.
                if (Intrinsics.areEqual(it.next().getId(), contact.getId())) {
                    return Unit.INSTANCE;
                }
            }
        }
        // The contact's id serves as the entry's key and the contact itself as its data.
        CCContactListBinder.addSelectedContact(cCContactListBinder, new ZPlatformContentPatternData(contact.getId(), contact, null, null, 12, null));
        return Unit.INSTANCE;
    }
}
