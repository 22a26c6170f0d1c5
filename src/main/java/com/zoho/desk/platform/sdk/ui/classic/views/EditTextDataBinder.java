/*
 * Turns bindEditText into a one-argument Kotlin function, so the same edit text can be rebound
 * each time fresh view data arrives for its item. The edit text, item and screen are fixed at
 * construction; each call changes only the data.
 */
package com.zoho.desk.platform.sdk.ui.classic.views;

import android.widget.EditText;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Data callback that rebinds an edit text through bindEditText on every update, always passing
 * false as the last argument.
 */
public final class EditTextDataBinder extends Lambda<Unit> implements Function1<ZPlatformViewData, Unit> {
    public final ClassicScreen $context;
    public final EditText $editText;
    public final ZPlatformUIProto.ZPItem $item;

    public EditTextDataBinder(EditText editText, ZPlatformUIProto.ZPItem zPItem, ClassicScreen classicScreen) {
        // Arity 1 matches the Function1 interface.
        super(1);
        this.$editText = editText;
        this.$item = zPItem;
        this.$context = classicScreen;
    }

    @Override
    public Unit invoke(ZPlatformViewData data) {
        ZPlatformInputViews.bindEditText(this.$editText, data, this.$item, this.$context, false);
        return Unit.INSTANCE;
    }
}
