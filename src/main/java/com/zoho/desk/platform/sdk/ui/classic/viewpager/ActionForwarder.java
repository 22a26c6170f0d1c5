/*
 * Sends each action raised inside a tab's item view to the host screen's onSubmit, together with
 * the content pattern the tab was built from. populateTabs creates one per pattern and places it
 * in a copy of the host used to build that tab's view.
 */
package com.zoho.desk.platform.sdk.ui.classic.viewpager;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Forwards ZPAction to onSubmit with the bound content pattern data.
 */
public final class ActionForwarder extends Lambda<Unit> implements Function2<ZPlatformUIProto.ZPAction, ZPlatformPatternData, Unit> {

    public final ClassicScreen host;
    public final ZPlatformContentPatternData patternData;

    public ActionForwarder(ClassicScreen host, ZPlatformContentPatternData patternData) {
        super(2);
        this.host = host;
        this.patternData = patternData;
    }

    @Override
    public Unit invoke(ZPlatformUIProto.ZPAction action, ZPlatformPatternData data) {
        Intrinsics.checkNotNullParameter(action, "action");
        Function2 it;
        // onSubmit is read from the original host at call time; when it is null the action is
        // dropped.
        it = host.onSubmit;
        if (it != null) {
            // The pattern data passed in is not used; the captured patternData is sent instead, so
            // the action stays tied to this tab's pattern.
            it.invoke(action, patternData);
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
