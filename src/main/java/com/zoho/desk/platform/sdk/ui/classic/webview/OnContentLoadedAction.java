/*
 * Coroutine body that tells the editor's ZDWebViewListener that the page has loaded its content.
 * RichTextWebView.JsBridge.onContentLoaded wraps it in RunWithDelayCoroutine and RunOnIoCoroutine.
 * When it runs, invoke gets a fresh copy holding the same webView through create and then calls
 * invokeSuspend once, which never suspends and returns Unit.
 */
package com.zoho.desk.platform.sdk.ui.classic.webview;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import com.zoho.desk.platform.sdk.ui.classic.webview.listener.ZDWebViewListener;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.zoho.desk.platform.sdk.ui.classic.webview.ZDWebView$ZPWebViewJavaScriptInterface$onContentLoaded$1", f = "ZDWebView.kt", l = {}, m = "invokeSuspend")
public final class OnContentLoadedAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RichTextWebView webView;

    public OnContentLoadedAction(RichTextWebView webView, Continuation<? super OnContentLoadedAction> continuation) {
        super(2, (Continuation) continuation);
        this.webView = webView;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new OnContentLoadedAction(this.webView, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        return ((OnContentLoadedAction) (Continuation) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ZDWebViewListener webViewListener;
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // The listener is read when the body runs, not when the action is built, so a listener set
        // during the delay still gets the call; a null listener means nothing happens.
        webViewListener = this.webView.getWebViewListener$ui_builder_sdk_release();
        if (webViewListener != null) {
            webViewListener.onContentLoaded();
        }
        return Unit.INSTANCE;
    }
}
