/*
 * Forwards each ZPlatformViewData it receives to the postValue callback of a UiLiveDataHolder
 * stored as the captured view's tag, and always returns Unit.
 */
package com.zoho.desk.platform.sdk.ui.animation;

import android.view.View;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.sdk.navigation.data.UiLiveDataHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Function of one argument that captures the view whose tag is read on every invoke; the tag is
 * looked up at call time, not at construction.
 */
public final class TagActionInvoker extends Lambda implements Function1 {
    public final View $view;

    public TagActionInvoker(View view) {
        super(1);
        this.$view = view;
    }

    @Override
    public Object invoke(Object o) {
        ZPlatformViewData zPlatformViewData = (ZPlatformViewData) o;
        Intrinsics.checkNotNullParameter(zPlatformViewData, "it");
        Object tag = this.$view.getTag();
        // Any other tag type, or no tag, gives null here, so the data is dropped without error.
        UiLiveDataHolder uiLiveDataHolder = tag instanceof UiLiveDataHolder ? (UiLiveDataHolder) tag : null;
        if (uiLiveDataHolder != null) {
            Function1 postValue = uiLiveDataHolder.postValue;
            if (postValue != null) {
                postValue.invoke(zPlatformViewData);
            }
        }
        return Unit.INSTANCE;
    }
}
