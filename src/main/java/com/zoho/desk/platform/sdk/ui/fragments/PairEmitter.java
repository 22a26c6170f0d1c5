/*
 * Callback of one argument that forwards a non-null Pair to the owning fragment's view model
 * through its flagPairEvents subject, and returns Unit.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.subjects.PublishSubject;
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
        Intrinsics.checkNotNullParameter(pair, "it");
        BaseViewModel vm = owner.baseViewModel;

        // If the fragment has no view model yet, or the view model has no subject, the pair is
        // dropped rather than queued for later.
        if (vm != null) {
            PublishSubject subject = vm.flagPairEvents;

            if (subject != null) {
                subject.onNext(pair);
            }
        }

        return Unit.INSTANCE;
    }

}
