/*
 * A one-argument function object that holds one segment type and a PlatformViewModel. When invoked
 * with a segment type, it launches a ViewModelRenderEmitter in that model's coroutine scope, but
 * only if the received type matches the stored one.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel;

import kotlin.jvm.internal.Lambda;
import com.valvirio.android.CoroutineLaunchers;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import com.zoho.desk.platform.binder.core.ZPScreenSegmentType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SegmentTypeMatchHandler extends Lambda implements Function1 {
    @Override
    public Object invoke(Object o) {
        ZPScreenSegmentType it = (ZPScreenSegmentType) o;
        Intrinsics.checkNotNullParameter(it, "it");
        // This is a reference comparison with the type given at construction. A non-matching type
        // falls through and returns Unit with nothing launched.
        if (it == segmentType) {
            CoroutineLaunchers.launch(ViewModelKt.getViewModelScope(screenModel), null, null, new ViewModelRenderEmitter(screenModel, null), 3, null);
        }

        return Unit.INSTANCE;
    }

    public SegmentTypeMatchHandler(ZPScreenSegmentType segmentType, PlatformViewModel screenModel) {
        super(1);
        this.segmentType = segmentType;
        this.screenModel = screenModel;
    }

    public final ZPScreenSegmentType segmentType;
    public final PlatformViewModel screenModel;
}
