package com.zoho.desk.platform.sdk.ui.fragments;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Handles a binder's subscribeForResult: the screen listens for results under the request key, and results set
 * on the fragment manager it shares with the screen it opened are delivered to its bridges.
 */
public final class ParentResultObserver implements Function1<Object, Unit> {
    public final BaseScreenFragment fragment;
    public final FragmentManager fragmentManager;
    public final LifecycleOwner owner;

    public ParentResultObserver(BaseScreenFragment fragment, FragmentManager fragmentManager, LifecycleOwner owner) {
        this.fragment = fragment;
        this.fragmentManager = fragmentManager;
        this.owner = owner;
    }

    @Override
    public Unit invoke(Object requestKey) {
        fragment.registerResultKey((String) requestKey);
        return Unit.INSTANCE;
    }
}
