/*
 * Coroutine body run after each key-up in the page. It keeps the caret visible by scrolling the
 * editor's enclosing NestedScrollView toward the reported vertical position. Unlike the focus
 * action, it scrolls with no focus check. invoke creates a fresh copy carrying webView and pageY
 * through create and runs invokeSuspend once, which never suspends.
 */
package com.zoho.desk.platform.sdk.ui.classic.webview;

import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.text.StringsKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.zoho.desk.platform.sdk.ui.classic.webview.ZDWebView$ZPWebViewJavaScriptInterface$onKeyUp$1", f = "ZDWebView.kt", l = {}, m = "invokeSuspend")
public final class OnKeyUpAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RichTextWebView webView;
    public final String pageY;

    public OnKeyUpAction(RichTextWebView webView, String pageY, Continuation<? super OnKeyUpAction> continuation) {
        super(2, (Continuation) continuation);
        this.webView = webView;
        this.pageY = pageY;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new OnKeyUpAction(this.webView, this.pageY, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        return ((OnKeyUpAction) (Continuation) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // A null pageY, or a null result from StringsKt.toFloatOrNull, scrolls as for a caret at 0, the top of the
        // editor.
        Float caretPosition = this.pageY != null ? StringsKt.toFloatOrNull(this.pageY) : null;
        // scrollCaretIntoView does nothing when no NestedScrollView encloses the editor. For
        // example, "300" passes 300f, which that method converts with dpToPxInt before comparing
        // it with the scroll position.
        RichTextWebView.scrollCaretIntoView(this.webView, caretPosition != null ? caretPosition.floatValue() : 0.0f);
        return Unit.INSTANCE;
    }
}
