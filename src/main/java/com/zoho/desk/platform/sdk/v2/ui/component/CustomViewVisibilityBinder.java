/*
 * Single-argument function that shows or hides a captured KeyboardScrollView from a Boolean flag.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import android.view.View;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.sdk.ui.classic.customviews.KeyboardScrollView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CustomViewVisibilityBinder extends Lambda implements Function1 {
    public final KeyboardScrollView customView;

    public CustomViewVisibilityBinder(KeyboardScrollView customView) {
        super(1);
        this.customView = customView;
    }

    @Override
    public Object invoke(Object o) {
        // Unboxing needs a non-null Boolean, and null throws NullPointerException.
        boolean it = (Boolean) o;
        // A false value uses GONE rather than INVISIBLE, so the hidden view also gives up its
        // layout space.
        customView.setVisibility(it ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }
}
