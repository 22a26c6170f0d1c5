/*
 * Shared zero-argument supplier whose INSTANCE returns a new ZPlatformViewModelFactory on every
 * call.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.sdk.ui.viewmodel.ZPlatformViewModelFactory;

import kotlin.jvm.functions.Function0;

public final class ViewModelFactory extends Lambda implements Function0 {

public static final ViewModelFactory INSTANCE = new ViewModelFactory();

public ViewModelFactory() {
super(0);
}

@Override
public Object invoke() {
// Nothing is cached: each call builds a fresh factory.
return new ZPlatformViewModelFactory();
}

}
