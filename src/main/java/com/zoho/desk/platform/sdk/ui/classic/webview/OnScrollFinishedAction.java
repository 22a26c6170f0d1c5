/*
 * Coroutine body that records on the editor whether the page's own horizontal scroll last finished
 * at its start or at its end. RichTextWebView.onTouchEvent reads these two flags when the view
 * itself has no horizontal scroll range, to decide whether a sideways drag may pass to a parent.
 * invoke creates a fresh copy through create and runs invokeSuspend once.
 */
package com.zoho.desk.platform.sdk.ui.classic.webview;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.zoho.desk.platform.sdk.ui.classic.webview.ZDWebView$ZPWebViewJavaScriptInterface$onScrollFinished$1", f = "ZDWebView.kt", l = {}, m = "invokeSuspend")
public final class OnScrollFinishedAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RichTextWebView webView;
    // Both values come straight from the JsBridge.onScrollFinished arguments.
    public final boolean scrollAtStart;
    public final boolean scrollAtEnd;

    public OnScrollFinishedAction(RichTextWebView webView, boolean scrollAtStart, boolean scrollAtEnd, Continuation<? super OnScrollFinishedAction> continuation) {
        super(2, (Continuation) continuation);
        this.webView = webView;
        this.scrollAtStart = scrollAtStart;
        this.scrollAtEnd = scrollAtEnd;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new OnScrollFinishedAction(this.webView, this.scrollAtStart, this.scrollAtEnd, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        return ((OnScrollFinishedAction) (Continuation) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        RichTextWebView richTextWebView = this.webView;
        // Both flags are overwritten together on each report, which also replaces any value
        // onTouchEvent cleared to false during a drag.
        richTextWebView.scrollAtStart = this.scrollAtStart;
        richTextWebView.scrollAtEnd = this.scrollAtEnd;
        return Unit.INSTANCE;
    }
}
