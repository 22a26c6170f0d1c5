/*
 * A failure callback that takes a ZDPortalException and does nothing with it, returning Unit; the
 * shared INSTANCE is passed wherever a failure can be dropped, as CreateContactHandler does.
 */
package com.zoho.desk.asap.asap_tickets.databinders;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.asap.api.ZDPortalException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IgnoreFailureHandler extends Lambda implements Function1 {
    public static final IgnoreFailureHandler INSTANCE = new IgnoreFailureHandler();

    public IgnoreFailureHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        ZDPortalException it = (ZDPortalException) o;
        return Unit.INSTANCE;
    }
}
