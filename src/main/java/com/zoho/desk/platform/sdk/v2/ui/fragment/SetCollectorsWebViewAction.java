/*
 * Applies each emitted WebViewAction to a RichTextWebView hosted as the first child of the
 * ZPlatformFragment's container wrapper. The container is checked for children and its first child
 * is type-checked. The action is then dispatched by type to the matching web view call, such as
 * reload, setContent or evaluateJavascript. When no such web view is present, nothing happens and
 * no error is raised. invoke runs a fresh instance per action through create, which stores it in
 * action.
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import android.view.View;
import android.view.ViewGroup;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.core.view.ViewGroupKt;
import com.zoho.desk.platform.sdk.ui.classic.webview.RichTextWebView;
import com.zoho.desk.platform.sdk.util.WebViewAction;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.zoho.desk.platform.sdk.v2.ui.fragment.ZPlatformFragment$setCollectors$5", f = "ZPlatformFragment.kt", l = {}, m = "invokeSuspend")
public final class SetCollectorsWebViewAction extends SuspendLambda implements Function2<WebViewAction, Continuation<? super Unit>, Object> {
    // The emitted action, set by create before invokeSuspend reads it.
    public Object action;
    public final ZPlatformFragment fragment;

    public SetCollectorsWebViewAction(ZPlatformFragment zPlatformFragment, Continuation<? super SetCollectorsWebViewAction> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = zPlatformFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(WebViewAction webViewAction, Continuation<? super Unit> continuation) {
        return ((SetCollectorsWebViewAction) (Continuation) create(webViewAction, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        SetCollectorsWebViewAction setCollectorsWebViewAction = new SetCollectorsWebViewAction(this.fragment, (Continuation<? super SetCollectorsWebViewAction>) continuation);
        setCollectorsWebViewAction.action = obj;
        return (Continuation) setCollectorsWebViewAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        WebViewAction webViewAction = (WebViewAction) this.action;
        // Looked up on every emission, so a web view added or replaced later is still found.
        ViewGroup containerWrapper = this.fragment.getContainerWrapper();
        int childCount = containerWrapper.getChildCount();
        RichTextWebView richTextWebView2 = null;
        // An empty container is turned into null so that index 0 is never read, which would throw
        // IndexOutOfBoundsException for a group with no children.
        if (childCount <= 0) {
            containerWrapper = null;
        }
        // Only the first child of the container can be the web view
        View firstChild;
        if (containerWrapper != null) {
            firstChild = ViewGroupKt.get(containerWrapper, 0);
        } else {
            firstChild = null;
        }
        // Any other first child, such as a plain layout, leaves the web view null.
        if (firstChild instanceof RichTextWebView) {
            richTextWebView2 = (RichTextWebView) firstChild;
        }
        // Without a web view the action is dropped, including any result callback it carries,
        // which is then never called.
        if (richTextWebView2 != null) {
            if (webViewAction instanceof WebViewAction.Reload) {
                richTextWebView2.reload();
            } else if (webViewAction instanceof WebViewAction.SetBaseUrl) {
                richTextWebView2.setBaseUrl(((WebViewAction.SetBaseUrl) webViewAction).url);
            } else if (webViewAction instanceof WebViewAction.AddJavascriptInterface) {
                WebViewAction.AddJavascriptInterface addJavascriptInterface = (WebViewAction.AddJavascriptInterface) webViewAction;
                // Passes the interface object and its name, in that order.
                richTextWebView2.addJavascriptInterface(addJavascriptInterface.javascriptInterface, addJavascriptInterface.name);
            } else if (webViewAction instanceof WebViewAction.EvaluateJavascript) {
                WebViewAction.EvaluateJavascript evaluateJavascript = (WebViewAction.EvaluateJavascript) webViewAction;
                // The script's outcome reaches resultCallback, not this method's return value.
                richTextWebView2.evaluateJavascript(evaluateJavascript.script, evaluateJavascript.resultCallback);
            } else if (webViewAction instanceof WebViewAction.GetContent) {
                // getContent and getPlainText both report through the callback carried by the
                // action.
                richTextWebView2.getContent(((WebViewAction.GetContent) webViewAction).resultCallback);
            } else if (webViewAction instanceof WebViewAction.GetPlainText) {
                richTextWebView2.getPlainText(((WebViewAction.GetPlainText) webViewAction).resultCallback);
            } else if (webViewAction instanceof WebViewAction.SetContent) {
                WebViewAction.SetContent setContent = (WebViewAction.SetContent) webViewAction;
                // The isHtml flag travels with the content to setContent.
                richTextWebView2.setContent(setContent.content, setContent.isHtml);
            } else if (webViewAction instanceof WebViewAction.SetHint) {
                richTextWebView2.setHint(((WebViewAction.SetHint) webViewAction).hint);
            } else if (webViewAction instanceof WebViewAction.SetZoomEnable) {
                richTextWebView2.setZoomEnable(((WebViewAction.SetZoomEnable) webViewAction).isZoomEnable);
            }
        }
        // Reached after any action, handled or not; an action kind not matched above has no
        // effect.
        return Unit.INSTANCE;
    }
}
