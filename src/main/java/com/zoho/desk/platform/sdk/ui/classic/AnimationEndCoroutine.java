/*
 * Kotlin suspend lambda of arity two whose body never suspends and returns Unit once its work is
 * done. When it runs, it sets the fragment's "Z_PLATFORM_IS_ANIMATED" argument to false. Then, if
 * the fragment has a view model, it passes the fragment's launch arguments to onLaunchRequested
 * together with a reset callback and a forwarder, both built around that same view model. invoke
 * and create each build a fresh instance bound to the given continuation; only invoke runs it.
 */
package com.zoho.desk.platform.sdk.ui.classic;

import android.os.BaseBundle;
import android.os.Bundle;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.zoho.desk.platform.sdk.ui.fragments.BaseScreenFragment;
import com.zoho.desk.platform.sdk.ui.viewmodel.BaseViewModel;
import com.zoho.desk.platform.sdk.ui.viewmodel.UiStateResetCallback;
import com.zoho.desk.platform.sdk.ui.viewmodel.UiStateForwarder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Clears the fragment's animated flag and asks its view model to launch.
 */
public final class AnimationEndCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Fragment whose arguments and view model the body reads and updates; it is shared by every
     * copy made through invoke and create.
     */
    public final BaseScreenFragment fragment;

    public AnimationEndCoroutine(BaseScreenFragment fragment, Continuation<? super AnimationEndCoroutine> continuation) {
        // Arity 2 matches the Function2 shape of invoke, which takes a receiver and a
        // continuation.
        super(2, (Continuation) continuation);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Continuation continuation = (Continuation) o1;
        // Runs on a new instance so this one's coroutine state is not reused; the second argument
        // must be a Continuation or the cast throws.
        return new AnimationEndCoroutine(fragment, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        BaseBundle arguments = fragment.getArguments();
        // A fragment without an arguments bundle skips the flag update but still gets its launch
        // request.
        if (arguments != null) {
            arguments.putBoolean("Z_PLATFORM_IS_ANIMATED", false);
        }
        BaseScreenFragment screenFragment = fragment;
        BaseViewModel viewModel = screenFragment.baseViewModel;
        if (viewModel != null) {
            // Without launch arguments the view model receives an empty Bundle, so it is never
            // handed null.
            Bundle launchBundle = screenFragment.launchArguments;
            viewModel.onLaunchRequested(launchBundle == null ? new Bundle() : launchBundle,
                    new UiStateResetCallback(viewModel), new UiStateForwarder(viewModel));
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object o, Continuation<?> continuation) {
        return (Continuation) new AnimationEndCoroutine(fragment, (Continuation) continuation);
    }
}
