/*
 * Connects the MotionHostViewModel.Factory interface to MotionHostViewModel_Factory. create
 * forwards a SavedStateHandle and a flag to the delegate's get, and the static create exposes one
 * bridge object through a Provider.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.host;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.InstanceFactory;
import com.ixsafen.javax.inject.Provider;

public final class MotionHostViewModel_Factory_Impl implements MotionHostViewModel.Factory {
    private final MotionHostViewModel_Factory delegateFactory;

    public MotionHostViewModel_Factory_Impl(MotionHostViewModel_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public MotionHostViewModel create(SavedStateHandle savedStateHandle, boolean flag) {
        // Both values pass through unchecked. The delegate decides what the flag means.
        return delegateFactory.get(savedStateHandle, flag);
    }

    public static Provider create(MotionHostViewModel_Factory delegateFactory) {
        return InstanceFactory.create(new MotionHostViewModel_Factory_Impl(delegateFactory));
    }
}
