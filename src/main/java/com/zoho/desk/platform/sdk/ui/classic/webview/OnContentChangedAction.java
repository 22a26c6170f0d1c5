/*
 * Coroutine body that moves keyboard focus to the rich-text editor and then passes the page's new
 * content string to the editor's ZDWebViewListener. RichTextWebView.JsBridge.onContentChanged
 * builds it with a null continuation. invoke goes through create, which copies webView and content
 * into a fresh instance, and then runs invokeSuspend once with Unit; that call never suspends.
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

@DebugMetadata(c = "com.zoho.desk.platform.sdk.ui.classic.webview.ZDWebView$ZPWebViewJavaScriptInterface$onContentChanged$1", f = "ZDWebView.kt", l = {}, m = "invokeSuspend")
public final class OnContentChangedAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RichTextWebView webView;
    public final String content;

    public OnContentChangedAction(RichTextWebView webView, String content, Continuation<? super OnContentChangedAction> continuation) {
        super(2, (Continuation) continuation);
        this.webView = webView;
        this.content = content;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new OnContentChangedAction(this.webView, this.content, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        return ((OnContentChangedAction) (Continuation) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ZDWebViewListener webViewListener;
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows the exception when obj carries a failed result, so in that case neither focus
        // nor the listener is touched.
        ResultKt.throwOnFailure(obj);
        this.webView.requestFocus();
        webViewListener = this.webView.getWebViewListener$ui_builder_sdk_release();
        // With no listener set, only the focus request happens and the content string is dropped.
        if (webViewListener != null) {
            webViewListener.onContentChanged(this.content);
        }
        return Unit.INSTANCE;
    }
}
