/*
 * Supplies the given activity's ViewModelStore when invoked and rejects a null store.
 * ZPlatformMainActivity pairs it with the factory provider in ViewModelLazy, so PlatformViewModel
 * lives in the activity's own store and survives configuration changes.
 */
package com.zoho.desk.platform.sdk;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class MainActivityViewModelStoreProvider extends Lambda implements Function0 {

    public final ComponentActivity activity;

    public MainActivityViewModelStoreProvider(ComponentActivity activity) {
        super(0);

        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
