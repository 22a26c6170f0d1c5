/*
 * Coroutine body run when the page reports a focus change. When the editor gains focus, it scrolls
 * the enclosing NestedScrollView so the caret stays in view; when focus is lost, it does nothing.
 * Both arguments arrive from JavaScript as strings and are parsed here. invoke builds a fresh copy
 * through create and runs invokeSuspend once with Unit.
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

@DebugMetadata(c = "com.zoho.desk.platform.sdk.ui.classic.webview.ZDWebView$ZPWebViewJavaScriptInterface$onFocusChange$1", f = "ZDWebView.kt", l = {}, m = "invokeSuspend")
public final class OnFocusChangeAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String hasFocus;
    public final RichTextWebView webView;
    public final String caretY;

    public OnFocusChangeAction(String hasFocus, RichTextWebView webView, String caretY, Continuation<? super OnFocusChangeAction> continuation) {
        super(2, (Continuation) continuation);
        this.hasFocus = hasFocus;
        this.webView = webView;
        this.caretY = caretY;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new OnFocusChangeAction(this.hasFocus, this.webView, this.caretY, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object coroutineScope, Object continuation) {
        return ((OnFocusChangeAction) (Continuation) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // Boolean.parseBoolean is true only for "true" in any letter case, so "1", "yes" or a null
        // hasFocus all count as focus lost and nothing scrolls.
        if (Boolean.parseBoolean(this.hasFocus)) {
            // A null caretY, or a null result from StringsKt.toFloatOrNull, is treated as 0, so the scroll targets
            // the editor's top edge.
            Float caretPosition = this.caretY != null ? StringsKt.toFloatOrNull(this.caretY) : null;
            // Example: caretY "120.5" passes 120.5f, while "abc" passes 0f.
            RichTextWebView.scrollCaretIntoView(this.webView, caretPosition != null ? caretPosition.floatValue() : 0.0f);
        }
        return Unit.INSTANCE;
    }
}
