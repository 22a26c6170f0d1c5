/*
 * Kotlin two-argument function that passes a UI action and its pattern data to the owning screen
 * fragment's performAction, so code holding only a Function2 can start the fragment's action
 * handling.
 */
package com.zoho.desk.platform.sdk.ui.fragments;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionHandler extends Lambda implements Function2 {
    public final BaseScreenFragment fragment;

    public ActionHandler(BaseScreenFragment baseScreenFragment) {
        super(2);
        this.fragment = baseScreenFragment;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        ZPlatformUIProto.ZPAction zPAction = (ZPlatformUIProto.ZPAction) obj;
        ZPlatformPatternData zPlatformPatternData = (ZPlatformPatternData) obj2;
        // Only the action is null-checked here, and a null action throws; the pattern data may be
        // null and is passed on as is.
        Intrinsics.checkNotNullParameter(zPAction, "action");
        // The static type ZPlatformPatternData selects the pattern-data overload of performAction
        // at compile time.
        this.fragment.performAction(zPAction, zPlatformPatternData);
        return Unit.INSTANCE;
    }
}
