/*
 * Passes each emitted ZPUIState to UiStateBinder.bindUiState for a ZPlatformFragment. When the
 * state is a loading Show, the headless isLoaded flag is cleared first. invoke runs a fresh
 * instance per state through create, which stores the value in state for invokeSuspend.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.zoho.desk.platform.binder.core.ZPUIState;
import com.zoho.desk.platform.binder.core.ZPUIStateType;
import com.zoho.desk.platform.sdk.v2.ui.util.UiStateBinder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.zoho.desk.platform.sdk.v2.ui.fragment.ZPlatformFragment$setCollectors$7", f = "ZPlatformFragment.kt", l = {}, m = "invokeSuspend")
public final class SetCollectorsUiState extends SuspendLambda implements Function2<ZPUIState, Continuation<? super Unit>, Object> {
    // The emitted UI state, set by create and read once in invokeSuspend.
    public Object state;
    public final ZPlatformFragment fragment;

    public SetCollectorsUiState(ZPlatformFragment zPlatformFragment, Continuation<? super SetCollectorsUiState> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = zPlatformFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(ZPUIState zPUIState, Continuation<? super Unit> continuation) {
        return ((SetCollectorsUiState) (Continuation) create(zPUIState, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        SetCollectorsUiState setCollectorsUiState = new SetCollectorsUiState(this.fragment, (Continuation<? super SetCollectorsUiState>) continuation);
        setCollectorsUiState.state = obj;
        return (Continuation) setCollectorsUiState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // A null state is not a Show, so it skips the flag and goes straight to the binder.
        ZPUIState zPUIState = (ZPUIState) this.state;
        // Only Show with type LOAD touches isLoaded. Every other state leaves the flag as it was.
        if ((zPUIState instanceof ZPUIState.Show) && ((ZPUIState.Show) zPUIState).getType() == ZPUIStateType.LOAD) {
            // Cleared before bindUiState, so the binder already sees isLoaded as false.
            this.fragment.getHeadlessUIData().isLoaded = false;
        }
        // Every state reaches the binder, including a Show of any other type; the third argument
        // is passed as null.
        UiStateBinder.bindUiState(this.fragment, zPUIState, null);
        return Unit.INSTANCE;
    }
}
