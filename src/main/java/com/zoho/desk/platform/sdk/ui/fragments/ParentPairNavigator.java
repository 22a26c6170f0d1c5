/*
 * Callback that hands a key and Bundle pair to the result listeners of the parent fragment through
 * BaseScreenFragment.deliverResultToListeners.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ParentPairNavigator extends Lambda implements Function1 {
    public final BaseScreenFragment fragment;

    public ParentPairNavigator(BaseScreenFragment baseScreenFragment) {
        super(1);
        this.fragment = baseScreenFragment;
    }

    @Override
    public Object invoke(Object obj) {
        Pair<? extends String, ? extends Bundle> pair = (Pair) obj;
        Intrinsics.checkNotNullParameter(pair, "it");
        BaseScreenFragment baseScreenFragment = this.fragment;
        Fragment parentFragment = baseScreenFragment.getParentFragment();
        // Only a parent that is a BaseScreenFragment receives the pair; with no parent, or a
        // parent of another type, it is dropped without error.
        BaseScreenFragment baseScreenFragment2 = parentFragment instanceof BaseScreenFragment ? (BaseScreenFragment) parentFragment : null;
        if (baseScreenFragment2 != null) {
            // The pair's first element is the result key and its second is the Bundle, delivered
            // to the parent rather than to this fragment.
            BaseScreenFragment.deliverResultToListeners(baseScreenFragment2, (String) pair.getFirst(), (Bundle) pair.getSecond());
        }
        return Unit.INSTANCE;
    }
}
