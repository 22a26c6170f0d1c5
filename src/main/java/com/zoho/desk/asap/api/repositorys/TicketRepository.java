/*
 * Keeps one lazily created TicketRepository in a static field, shared through getInstance3.
 */
package com.zoho.desk.asap.api.repositorys;

import android.content.Context;

public class TicketRepository extends DeskBaseAPIRepository {

    public static TicketRepository instance3 = null;
    public TicketRepository(Context context) {
        super(context);
    }

    /**
     * The first call's context builds the instance; later calls return it unchanged.
     */
    public static TicketRepository getInstance3(Context context) {
        if (instance3 == null) {
            instance3 = new TicketRepository(context);
        }
        return instance3;
    }

}
