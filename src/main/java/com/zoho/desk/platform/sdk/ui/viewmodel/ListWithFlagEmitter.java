/*
 * Reports a loaded list for a ListDataViewModel by wrapping the ArrayList in SuccessWithLoadMore
 * together with the flag captured at construction. One instance therefore always emits the same
 * flag; sending the other value takes a second emitter.
 */
package com.zoho.desk.platform.sdk.ui.viewmodel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ListWithFlagEmitter extends Lambda implements Function1 {
    public final ListDataViewModel owner;
    public final boolean flag;

    @Override
    public Object invoke(Object arg) {
        final ArrayList it = (ArrayList) arg;
        Intrinsics.checkNotNullParameter(it, "it");
        owner.resultDataEvents.onNext(new com.zoho.desk.platform.sdk.util.SuccessWithLoadMore(it, ListWithFlagEmitter.this.flag));
        return Unit.INSTANCE;
    }

    public ListWithFlagEmitter(ListDataViewModel owner, boolean flag) {
        super(1);
        this.owner = owner;
        this.flag = flag;
    }
}
