/*
 * Callback that publishes a key and Bundle pair as a fragment result, both from the owning
 * fragment and through its child fragment manager.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import android.os.Bundle;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PairNavigator extends Lambda implements Function1 {
    public final BaseScreenFragment fragment;

    public PairNavigator(BaseScreenFragment baseScreenFragment) {
        super(1);
        this.fragment = baseScreenFragment;
    }

    @Override
    public Object invoke(Object obj) {
        Pair<? extends String, ? extends Bundle> pair = (Pair) obj;
        Intrinsics.checkNotNullParameter(pair, "it");
        // Fragment.setFragmentResult goes through the parent fragment manager, so listeners
        // registered there for this key receive the Bundle.
        this.fragment.setFragmentResult((String) pair.getFirst(), (Bundle) pair.getSecond());
        // The screen's pages (its child fragments) that subscribed to the key receive it too.
        this.fragment.getChildFragmentManager().setFragmentResult((String) pair.getFirst(), (Bundle) pair.getSecond());
        return Unit.INSTANCE;
    }
}
