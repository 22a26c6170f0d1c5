/*
 * Turns a page-position callback into a coroutine. Each call schedules a PageStateSaver on the
 * main coroutine scope, which reports the selection and records the position and adapter state in
 * the host's view-state bundle.
 */
package com.zoho.desk.platform.sdk.ui.classic.viewpager;

import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;
import com.zoho.desk.platform.sdk.ui.classic.viewpager.adapter.PageFragmentAdapter;
import com.zoho.desk.platform.sdk.ui.util.ZPlatformUtilKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Handles onPageSelected by persisting state in a suspend block.
 */
public final class PageChangeHandler extends Lambda<Unit> implements Function1<Integer, Unit> {

    public final ClassicScreen host;
    public final String pageId;
    public final ZPlatformUIProto.ZPItem tabItem;
    public final PageFragmentAdapter stateAdapter;

    public PageChangeHandler(ClassicScreen host, String pageId, ZPlatformUIProto.ZPItem tabItem, PageFragmentAdapter stateAdapter) {
        super(1);
        this.host = host;
        this.pageId = pageId;
        this.tabItem = tabItem;
        this.stateAdapter = stateAdapter;
    }

    @Override
    public Unit invoke(Integer position) {
        // The boxed position is unboxed here, so a null Integer throws before anything is
        // scheduled. The null continuation is not used to run the block: create builds a fresh
        // PageStateSaver bound to the real continuation when it starts.
        ZPlatformUtilKt.runOnMainCoroutineScope(new PageStateSaver(host, pageId, tabItem, position.intValue(), stateAdapter, null));
        return Unit.INSTANCE;
    }
}
