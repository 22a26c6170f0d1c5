/*
 * Binds a TextView for new view data in two steps: first as a possible date input through
 * ZPlatformInputViews, then as text through TextViewBinder. The label and item key set at
 * construction go to the input binding only.
 */
package com.zoho.desk.platform.sdk.ui.classic.views;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextViewBindLambda extends Lambda<Unit> implements Function1<ZPlatformViewData, Unit> {
    public final ClassicScreen $context;
    public final ZPlatformUIProto.ZPItem $item;
    public final String $label;
    public final TextView $textView;

    public TextViewBindLambda(TextView textView, ZPlatformUIProto.ZPItem zPItem, String str, ClassicScreen classicScreen) {
        super(1);
        this.$textView = textView;
        this.$item = zPItem;
        this.$label = str;
        this.$context = classicScreen;
    }

    @Override
    public Unit invoke(ZPlatformViewData data) {
        TextView textView = this.$textView;
        ZPlatformUIProto.ZPItem item = this.$item;
        String label = this.$label;
        String key = item.getKey();
        // The item key must be non-null; a null key throws before either binding runs.
        Intrinsics.checkNotNullExpressionValue(key, "key");
        // The date-input binding runs first, so bindText works on a view that the input binding
        // has already configured.
        ZPlatformInputViews.bindDateInput(textView, item, label, key, this.$context, data);
        // Text binding uses the same data, item and screen but not the label.
        TextViewBinder.bindText(this.$textView, data, this.$item, this.$context);
        return Unit.INSTANCE;
    }
}
