/*
 * A one-argument function object that receives a screen segment type and launches a
 * ScreenSegmentRenderEmitter for that type in the view model's coroutine scope. Every type it
 * receives is forwarded without filtering, and the launch is not awaited.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel;

import kotlin.jvm.internal.Lambda;
import com.valvirio.android.CoroutineLaunchers;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import com.zoho.desk.platform.binder.core.ZPScreenSegmentType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SegmentTypeConsumer extends Lambda implements Function1 {
    public final ZPlatformScreenViewModel viewModel;

    @Override
    public Object invoke(Object o) {
        ZPScreenSegmentType it = (ZPScreenSegmentType) o;
        // A null segment type throws here, so nothing is launched for it.
        Intrinsics.checkNotNullParameter(it, "it");
        CoroutineLaunchers.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new ScreenSegmentRenderEmitter(viewModel, it, null), 3, null);
        return Unit.INSTANCE;
    }

    public SegmentTypeConsumer(ZPlatformScreenViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }
}
