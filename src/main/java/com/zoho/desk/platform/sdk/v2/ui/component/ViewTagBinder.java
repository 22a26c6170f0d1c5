/*
 * Single-argument function that stores a received ScreenComponentContext as the tag of a captured
 * View of any type, replacing its previous tag.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import android.view.View;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ViewTagBinder extends Lambda implements Function1 {
    public final View view;

    public ViewTagBinder(View view) {
        super(1);
        this.view = view;
    }

    @Override
    public Object invoke(Object o) {
        // A non-null argument of another type fails this cast with ClassCastException, while null
        // passes through.
        ScreenComponentContext it = (ScreenComponentContext) o;
        view.setTag(it);
        return Unit.INSTANCE;
    }
}
