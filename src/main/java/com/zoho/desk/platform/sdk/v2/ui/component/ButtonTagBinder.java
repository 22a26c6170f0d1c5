/*
 * Callback that stores a screen component context as the button's view tag, replacing any earlier
 * tag.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import android.widget.Button;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ButtonTagBinder extends Lambda<Unit> implements Function1<ScreenComponentContext, Unit> {
    public final Button button;

    public ButtonTagBinder(Button button) {
        super(1);
        this.button = button;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(ScreenComponentContext viewContext) {
        // Null fails fast here with Kotlin's null-parameter exception, naming the parameter "it",
        // before the tag is touched.
        Intrinsics.checkNotNullParameter(viewContext, "it");
        this.button.setTag(viewContext);
        return Unit.INSTANCE;
    }
}
