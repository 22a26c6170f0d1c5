package com.zoho.desk.platform.sdk.ui.fragments;

import com.valvirio.android.Intrinsics;
import com.valvirio.android.Lambda;
import com.valvirio.android.z54;
import com.zoho.desk.platform.sdk.ui.viewmodel.BaseViewModel;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Emits pair info through the view model's subject
 *
 * @see Pair
 */
public final class PairEmitter extends Lambda implements Function1 {

    public final BaseScreenFragment owner;

    public PairEmitter(BaseScreenFragment owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object value) {
        Pair pair = (Pair) value;
        Intrinsics.h(pair, "it");
        BaseViewModel vm = owner.baseViewModel;

        if (vm != null) {
            z54 subject = vm.pairSubject;

            if (subject != null) {
                subject.onNext(pair);
            }
        }

        return Unit.INSTANCE;
    }

}
