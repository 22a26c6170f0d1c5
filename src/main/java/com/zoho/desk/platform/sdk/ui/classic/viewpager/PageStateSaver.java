/*
 * Coroutine body that runs when the pager's page changes. It first reports the new position to the
 * host's input action bridge, then writes the position and the fragment adapter's saved state into
 * the host's view-state bundle. PageChangeHandler builds one with a null continuation, and the
 * coroutine runtime calls invoke or create, which copy the captured values into a new instance
 * before invokeSuspend runs. No step suspends, so the whole body completes in one call.
 */
package com.zoho.desk.platform.sdk.ui.classic.viewpager;

import android.os.Bundle;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.zoho.desk.platform.binder.core.action.ZPlatformInputActionBridge;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;
import com.zoho.desk.platform.sdk.ui.classic.viewpager.adapter.PageFragmentAdapter;
import com.zoho.desk.platform.sdk.ui.util.ZPlatformUtilKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Saves page selection and adapter state to view-state bundle.
 */
@DebugMetadata(c = "com.zoho.desk.platform.sdk.ui.classic.viewpager.ZPlatformViewPagerKt$zPlatformViewPager$1$child$1$2$1", f = "ZPlatformViewPager.kt", l = {}, m = "invokeSuspend")
public final class PageStateSaver extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final String pageId;
    public final PageFragmentAdapter stateAdapter;
    public final ZPlatformUIProto.ZPItem tabItem;
    public final ClassicScreen host;
    public final int position;

    public PageStateSaver(ClassicScreen host, String pageId, ZPlatformUIProto.ZPItem tabItem, int position, PageFragmentAdapter stateAdapter, Continuation<? super PageStateSaver> continuation) {
        super(2, (Continuation) continuation);
        this.host = host;
        this.pageId = pageId;
        this.tabItem = tabItem;
        this.position = position;
        this.stateAdapter = stateAdapter;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each start gets its own instance carrying the same captured values; the scope passed as
        // value is not kept.
        return (Continuation) new PageStateSaver(this.host, this.pageId, this.tabItem, this.position, this.stateAdapter, (Continuation) completion);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((PageStateSaver) (Continuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // throwOnFailure rethrows if a failure result is passed in, so none of the state writes
        // happen in that case.
        ResultKt.throwOnFailure(obj);
        ZPlatformInputActionBridge inputActionBridge = host.inputActionBridge;
        if (inputActionBridge != null) {
            inputActionBridge.onPageSelected(pageId, tabItem.getKey(), position);
        }
        // The bundle is looked up separately before each write; when the host has no view-state
        // bundle, nothing is stored.
        Bundle viewStateBundle = ZPlatformUtilKt.getViewStateBundle(host);
        if (viewStateBundle != null) {
            // Stores the selected index under "VIEW_PAGER_PAGE"; for example, moving to the third
            // page stores 2.
            viewStateBundle.putInt("VIEW_PAGER_PAGE", position);
        }
        Bundle stateBundle = ZPlatformUtilKt.getViewStateBundle(host);
        if (stateBundle != null) {
            // With no adapter, null is written under "VIEW_PAGER_STATE", which replaces any
            // earlier saved state instead of keeping it.
            stateBundle.putParcelable("VIEW_PAGER_STATE", stateAdapter == null ? null : stateAdapter.saveState());
        }
        return Unit.INSTANCE;
    }
}
