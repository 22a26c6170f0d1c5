/*
 * Single-argument function that stores the ScreenComponentContext it receives as the tag of a
 * captured KeyboardScrollView.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.sdk.ui.classic.customviews.KeyboardScrollView;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CustomViewTagBinder extends Lambda implements Function1 {
    public final KeyboardScrollView customView;

    public CustomViewTagBinder(KeyboardScrollView customView) {
        super(1);
        this.customView = customView;
    }

    @Override
    public Object invoke(Object o) {
        // A non-null argument of any other type throws ClassCastException here, while null passes
        // the cast.
        ScreenComponentContext it = (ScreenComponentContext) o;
        // Replaces whatever tag the view held before.
        customView.setTag(it);
        return Unit.INSTANCE;
    }
}
