/*
 * Callback that stores a screen component context as the tag of a floating action button, so it
 * can later be read back from the view with getTag.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FabTagBinder extends Lambda<Unit> implements Function1<ScreenComponentContext, Unit> {
    public final FloatingActionButton fab;

    public FabTagBinder(FloatingActionButton floatingActionButton) {
        super(1);
        this.fab = floatingActionButton;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(ScreenComponentContext viewContext) {
        // A null context throws Kotlin's null-parameter exception, naming "it", and leaves the old
        // tag in place.
        Intrinsics.checkNotNullParameter(viewContext, "it");
        this.fab.setTag(viewContext);
        return Unit.INSTANCE;
    }
}
