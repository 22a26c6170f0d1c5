/*
 * Binds new view data to a material text field in two steps. The first is a date-input binding for
 * the edit text. The second is the general text-field binding, which styles the surrounding layout
 * and fills in the hint, icons, text and length limit. Both steps share the item, the host and the
 * incoming data.
 */
package com.zoho.desk.platform.sdk.ui.classic.views;

import kotlin.jvm.internal.Lambda;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextFieldDataBinder extends Lambda implements Function1 {
    public final TextInputEditText editText;
    public final ZPlatformUIProto.ZPItem item;
    public final String componentId;
    public final ClassicScreen host;
    public final TextInputLayout layout;

    public TextFieldDataBinder(TextInputEditText editText, ZPlatformUIProto.ZPItem item, String componentId,
            ClassicScreen host, TextInputLayout layout) {
        super(1);
        this.editText = editText;
        this.item = item;
        this.componentId = componentId;
        this.host = host;
        this.layout = layout;
    }

    @Override
    public Object invoke(Object o) {
        ZPlatformViewData viewData = (ZPlatformViewData) o;
        // The item is passed along with its key read at call time, next to the component id
        // captured at construction.
        ZPlatformInputViews.bindDateInput(
                editText,
                item,
                componentId,
                item.getKey(),
                host,
                viewData);
        // This call runs second, so its style changes and setText come after anything the date
        // binding wrote synchronously to the same edit text.
        TextInputBinder.bindTextField(
                layout,
                viewData,
                editText,
                item,
                host);
        return Unit.INSTANCE;
    }
}
