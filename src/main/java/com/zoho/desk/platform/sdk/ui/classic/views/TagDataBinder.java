/*
 * Binds new view data to an editable text field. It first records that data in the field's tag
 * holder, when one is attached, and then passes the field, data, item and host to the shared
 * edit-text binding routine.
 */
package com.zoho.desk.platform.sdk.ui.classic.views;

import android.widget.EditText;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.navigation.data.UiLiveDataHolder;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TagDataBinder extends Lambda implements Function1 {
    public final EditText editText;
    public final ZPlatformUIProto.ZPItem item;
    public final ClassicScreen host;

    public TagDataBinder(EditText editText, ZPlatformUIProto.ZPItem item, ClassicScreen host) {
        super(1);
        this.editText = editText;
        this.item = item;
        this.host = host;
    }

    @Override
    public Object invoke(Object o) {
        ZPlatformViewData viewData = (ZPlatformViewData) o;
        Object tag = editText.getTag();
        // Any other tag, including no tag at all, skips the store below, and only the binding
        // runs.
        UiLiveDataHolder holder = tag instanceof UiLiveDataHolder ? (UiLiveDataHolder) tag : null;
        if (holder != null) {
            // The holder's pair is replaced rather than merged, so its second slot is set to null
            // on every bind.
            holder.data = new Pair(viewData, null);
        }
        ZPlatformInputViews.bindEditText(editText, viewData, item, host, true);
        return Unit.INSTANCE;
    }
}
