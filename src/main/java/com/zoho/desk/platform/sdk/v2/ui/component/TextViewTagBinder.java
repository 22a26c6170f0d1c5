/*
 * Callback that stores a screen component context as a text view's tag, replacing whatever tag it
 * held.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import android.widget.TextView;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextViewTagBinder extends Lambda<Unit> implements Function1<ScreenComponentContext, Unit> {
    public final TextView textView;

    public TextViewTagBinder(TextView textView) {
        super(1);
        this.textView = textView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(ScreenComponentContext viewContext) {
        // Null throws Kotlin's null-parameter exception naming "it", so setTag is skipped and the
        // old tag stays.
        Intrinsics.checkNotNullParameter(viewContext, "it");
        this.textView.setTag(viewContext);
        return Unit.INSTANCE;
    }
}
