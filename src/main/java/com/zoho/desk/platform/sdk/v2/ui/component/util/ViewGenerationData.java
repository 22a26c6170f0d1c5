/*
 * Value holder for one view-building request: the parent view group, the item to render, a
 * two-argument preparation function and the screen component context. All four fields are
 * required, and they are checked both on construction and on copy. Equality, hashing and the text
 * form cover all four fields, so two instances are equal only when every field matches by equals.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.util;

import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.StringBuilderFactory;

import kotlin.jvm.functions.Function2;

public final class ViewGenerationData {
    public final ViewGroup parent;
    public final ZPlatformUIProto.ZPItem item;
    public final Function2 prepareData;
    public final ScreenComponentContext componentListener;

    public final ScreenComponentContext getComponentListener() {
        return componentListener;
    }

    // Copies the given data; every bit set in mask takes that value from the original.
    public static ViewGenerationData copy$default(ViewGenerationData original, ViewGroup parent,
            ZPlatformUIProto.ZPItem item, Function2 prepareData, ScreenComponentContext componentListener, int mask) {
        // Bits 1, 2, 4 and 8 take parent, item, prepareData and componentListener from the
        // original; for example, mask 0xE keeps only the passed parent.
        if ((mask & 1) != 0) {
            parent = original.parent;
        }
        if ((mask & 2) != 0) {
            item = original.item;
        }
        if ((mask & 4) != 0) {
            prepareData = original.prepareData;
        }
        if ((mask & 8) != 0) {
            componentListener = original.componentListener;
        }
        // The checks run after the mask is applied, so a null argument is accepted when its bit
        // pulls in the original value.
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(prepareData, "prepareData");
        Intrinsics.checkNotNullParameter(componentListener, "componentListener");
        return new ViewGenerationData(parent, item, prepareData, componentListener);
    }

    public ViewGenerationData(ViewGroup parent, ZPlatformUIProto.ZPItem item, Function2 prepareData,
            ScreenComponentContext componentListener) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(prepareData, "prepareData");
        Intrinsics.checkNotNullParameter(componentListener, "componentListener");
        this.parent = parent;
        this.item = item;
        this.prepareData = prepareData;
        this.componentListener = componentListener;
    }

    public final ZPlatformUIProto.ZPItem getItem() {
        return item;
    }

    public final ViewGroup getParent() {
        return parent;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ViewGenerationData)) {
            return false;
        }
        ViewGenerationData other = (ViewGenerationData) o;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, although these
        // fields cannot be null after construction.
        if (!Intrinsics.areEqual(parent, other.parent)) {
            return false;
        }
        if (!Intrinsics.areEqual(item, other.item)) {
            return false;
        }
        if (!Intrinsics.areEqual(prepareData, other.prepareData)) {
            return false;
        }
        if (!Intrinsics.areEqual(componentListener, other.componentListener)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in order with multiplier 31, giving 31^3·parent + 31^2·item +
        // 31·prepareData + componentListener, with int overflow wrapping; field hashes 1, 2, 3 and
        // 4 give 29791 + 1922 + 93 + 4 = 31810.
        int result = parent.hashCode() * 31;
        result = (item.hashCode() + result) * 31;
        result = (prepareData.hashCode() + result) * 31;
        return componentListener.hashCode() + result;
    }

    @Override
    public String toString() {
        return StringBuilderFactory.create("ZPViewGenerationData(parent=").append(parent).append(", item=")
                .append(item).append(", prepareData=").append(prepareData).append(", componentListener=")
                .append(componentListener).append(')').toString();
    }
}
