/*
 * Binds a TextView from view data: the item's conditional style is applied through
 * ClassicViewsKt.applyTextItem, then the text is set from the data's value.
 */
package com.zoho.desk.platform.sdk.ui.classic.views;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItem;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;
import com.zoho.desk.platform.sdk.ui.classic.ClassicViewsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextViewBinder {
    public static void bindText(TextView textView, ZPlatformViewData data, ZPItem item, ClassicScreen actionHost) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        Intrinsics.checkNotNullParameter(item, "item");
        // Local callback that applies whichever style applyConditionalStyle hands it, using the
        // captured view, item, host and data.
        final class StyleApplier extends Lambda<Unit> implements Function1<ZPlatformUIProto.ZPItemStyle, Unit> {
            StyleApplier() {
                super(1);
            }

            @Override
            public Unit invoke(ZPlatformUIProto.ZPItemStyle zPItemStyle) {
                Intrinsics.checkNotNullParameter(zPItemStyle, "style");
                ClassicViewsKt.applyTextItem(textView, item, actionHost, zPItemStyle, data);
                return Unit.INSTANCE;
            }
        }
        ClassicViewsKt.applyConditionalStyle(item, actionHost, data, new StyleApplier());
        // With null data only the style step runs and the current text is left as it was; with
        // data but no data value the text is set to null, which a TextView shows as empty.
        if (data != null) {
            ZPlatformViewData.DataValue dataValue = data.getDataValue();
            textView.setText(dataValue != null ? dataValue.getData() : null);
        }
    }
}
