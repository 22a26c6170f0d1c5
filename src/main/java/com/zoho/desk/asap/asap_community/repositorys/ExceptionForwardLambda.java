/*
 * A one-argument Kotlin lambda that casts its argument to ZDPortalException, passes it on to
 * onError and returns Unit.
 */
package com.zoho.desk.asap.asap_community.repositorys;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.asap.api.ZDPortalException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ExceptionForwardLambda extends Lambda implements Function1 {
    public final Function1 onError;

    public ExceptionForwardLambda(Function1 onError) {
        super(1);
        this.onError = onError;
    }

    @Override
    public Object invoke(Object arg) {
        // An argument that is not an exception fails here with ClassCastException before onError
        // runs, while null passes the cast.
        ZDPortalException it = (ZDPortalException) arg;
        onError.invoke(it);
        return Unit.INSTANCE;
    }
}
