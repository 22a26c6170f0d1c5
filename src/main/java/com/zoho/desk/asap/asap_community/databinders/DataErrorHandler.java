/*
 * Error callback for portal requests. The ZDPortalException it receives is used only for a cast
 * and a null check. It then reports the dataError UI state to the onState function it was built
 * with.
 */
package com.zoho.desk.asap.asap_community.databinders;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DataErrorHandler extends Lambda implements Function1 {

    public final Function1 onState;

    @Override
    public Object invoke(Object value) {
        Intrinsics.checkNotNullParameter((ZDPortalException) value, "it");
        onState.invoke(ZPlatformUIProtoConstants.ZPUIStateType.dataError);
        return Unit.INSTANCE;
    }

    public DataErrorHandler(Function1 onState) {
        super(1);
        this.onState = onState;
    }
}
