/*
 * Lets code that only knows ZPlatformOnWebViewHandler drive a RichTextWebView: each method
 * forwards its arguments to the matching web view call, after Intrinsics checks that reject null
 * for the non-null parameters. attachWebViewBridge passes one of these to a web data bridge's
 * initialize, which gives the bridge a way to set content, hints, zoom and scripts on the view.
 */
package com.zoho.desk.platform.sdk.ui.classic.views;

import android.webkit.ValueCallback;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnWebViewHandler;
import com.zoho.desk.platform.sdk.ui.classic.webview.RichTextWebView;

/** Adapts a {@link RichTextWebView} to {@link ZPlatformOnWebViewHandler}. */
public final class WebViewHandlerAdapter implements ZPlatformOnWebViewHandler {
    /**
     * The only state; every call goes to this one view, so an adapter is tied to the view it was
     * built for.
     */
    public final RichTextWebView webView;

    public WebViewHandlerAdapter(RichTextWebView webView) {
        this.webView = webView;
    }

    @Override
    public void setZoomEnable(boolean enabled) {
        webView.setZoomEnable(enabled);
    }

    @Override
    public void addJavascriptInterface(Object javascriptInterface, String name) {
        Intrinsics.checkNotNullParameter(javascriptInterface, "javascriptInterface");
        Intrinsics.checkNotNullParameter(name, "name");
        webView.addJavascriptInterface(javascriptInterface, name);
    }

    @Override
    public void evaluateJavascript(String script, ValueCallback<String> callback) {
        Intrinsics.checkNotNullParameter(script, "script");
        // Only script gets an Intrinsics.checkNotNullParameter call here. The callback goes to the web view as given.
        webView.evaluateJavascript(script, callback);
    }

    @Override
    public void setHint(String hint) {
        Intrinsics.checkNotNullParameter(hint, "hint");
        webView.setHint(hint);
    }

    @Override
    public void setBaseURL(String baseURL) {
        Intrinsics.checkNotNullParameter(baseURL, "baseURL");
        // The interface spells it setBaseURL while the view's method is setBaseUrl; the value is
        // passed on unchanged.
        webView.setBaseUrl(baseURL);
    }

    @Override
    public void setContent(String content, boolean isHtml) {
        Intrinsics.checkNotNullParameter(content, "content");
        webView.setContent(content, isHtml);
    }

    @Override
    public void getPlainText(ValueCallback<String> resultCallback) {
        Intrinsics.checkNotNullParameter(resultCallback, "resultCallback");
        // The result reaches the caller only through resultCallback; this method returns nothing
        // itself.
        webView.getPlainText(resultCallback);
    }

    @Override
    public void getContent(ValueCallback<String> resultCallback) {
        Intrinsics.checkNotNullParameter(resultCallback, "resultCallback");
        webView.getContent(resultCallback);
    }
}
