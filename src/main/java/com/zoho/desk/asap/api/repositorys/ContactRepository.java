/*
 * Shared repository instance for contact calls; request objects attach to it as their enclosing
 * instance.
 */
package com.zoho.desk.asap.api.repositorys;

import android.content.Context;

/**
 * contact api calls
 */
public class ContactRepository extends DeskBaseAPIRepository {

    public static ContactRepository instance;

    /**
     * The first context wins; later calls ignore theirs.
     */
    public static ContactRepository getInstance(Context context) {
        if (instance == null) instance = new ContactRepository(context);
        return instance;
    }

    public ContactRepository(Context context) {
        super(context);
    }
}
