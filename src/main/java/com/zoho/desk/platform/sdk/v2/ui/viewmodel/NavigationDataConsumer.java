/*
 * A one-argument function object that receives a navigation data item and starts a coroutine in
 * the screen view model's scope, running a ScreenNavigationEmitter built from the view model, the
 * action binding and that item. invoke returns Unit at once, while the emitting runs later in that
 * coroutine.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel;

import kotlin.jvm.internal.Lambda;
import com.valvirio.android.CoroutineLaunchers;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData;
import com.zoho.desk.platform.sdk.data.ActionBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NavigationDataConsumer extends Lambda implements Function1 {
    public final ZPlatformScreenViewModel viewModel;
    public final ActionBinding dataSource;

    @Override
    public Object invoke(Object o) {
        ZPlatformNavigationData it = (ZPlatformNavigationData) o;
        // A null item throws here, before any coroutine is launched.
        Intrinsics.checkNotNullParameter(it, "it");
        // The view-model scope is cancelled when the view model is cleared, so a pending emit does
        // not outlive the screen.
        CoroutineLaunchers.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new ScreenNavigationEmitter(viewModel, dataSource, it, null), 3, null);
        return Unit.INSTANCE;
    }

    public NavigationDataConsumer(ZPlatformScreenViewModel viewModel, ActionBinding dataSource) {
        super(1);
        this.viewModel = viewModel;
        this.dataSource = dataSource;
    }
}
