/*
 * Binds a compound button to incoming view data by choosing a record id and a screen, then
 * delegating all styling, listener and checked-state work to CheckBoxBinder.bindCheckBox. Both
 * choices prefer values from a UiLiveDataHolder stored as the button's tag. When no such holder is
 * present, they fall back to the name and screen passed at construction.
 */
package com.zoho.desk.platform.sdk.ui.classic.views;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.navigation.data.UiLiveDataHolder;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CheckBoxBindLambda extends Lambda<Unit> implements Function1<ZPlatformViewData, Unit> {
    public final CompoundButton $this_bindCheckBox;
    public final String $fallbackName;
    public final ZPlatformUIProto.ZPItem $item;
    public final ClassicScreen $context;

    public CheckBoxBindLambda(CompoundButton compoundButton, String str, ZPlatformUIProto.ZPItem zPItem, ClassicScreen classicScreen) {
        super(1);
        this.$this_bindCheckBox = compoundButton;
        this.$fallbackName = str;
        this.$item = zPItem;
        this.$context = classicScreen;
    }

    @Override
    public Unit invoke(ZPlatformViewData data) {
        String recordId;
        ClassicScreen screen;
        UiLiveDataHolder tagHolder;
        CompoundButton compoundButton = this.$this_bindCheckBox;
        Object tag = compoundButton.getTag();
        UiLiveDataHolder currentHolder = null;
        if (tag instanceof UiLiveDataHolder) {
            tagHolder = (UiLiveDataHolder) tag;
        } else {
            tagHolder = null;
        }
        // A tag of another type, or a holder whose recordId is null, counts as absent, so the
        // constructor's fallback name becomes the record id.
        if (tagHolder == null || (recordId = tagHolder.recordId) == null) {
            recordId = this.$fallbackName;
        }
        String key = this.$item.getKey();
        // The item key must be non-null; a null key throws here before any binding happens.
        Intrinsics.checkNotNullExpressionValue(key, "key");
        // The tag is read again here rather than reusing tagHolder; both reads return the tag as
        // it stands during this call.
        Object currentTag = this.$this_bindCheckBox.getTag();
        if (currentTag instanceof UiLiveDataHolder) {
            currentHolder = (UiLiveDataHolder) currentTag;
        }
        // A holder's componentListener, when set, overrides the construction-time screen. That
        // chosen screen's input action bridge is the one that later receives checked-change
        // events.
        if (currentHolder == null || (screen = currentHolder.componentListener) == null) {
            screen = this.$context;
        }
        CheckBoxBinder.bindCheckBox(compoundButton, data, recordId, key, screen, this.$item);
        return Unit.INSTANCE;
    }
}
