/*
 * Supplies the given activity's default ViewModel factory when invoked; ZPlatformMainActivity
 * hands it to ViewModelLazy, which calls it on first access.
 */
package com.zoho.desk.platform.sdk;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class MainActivityViewModelFactoryProvider extends Lambda implements Function0 {

    public final ComponentActivity activity;

    public MainActivityViewModelFactoryProvider(ComponentActivity activity) {
        super(0);

        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
