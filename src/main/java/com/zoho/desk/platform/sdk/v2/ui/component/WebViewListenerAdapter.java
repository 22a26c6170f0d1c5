/*
 * Adapts a ZDWebViewListener to a ZPWebView by forwarding each listener callback to the wrapped
 * web view and returning its answers for request interception and URL loading unchanged. Content
 * changes first run the interface's default handling, then reach the web view.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.ZPWebView;
import com.zoho.desk.platform.sdk.ui.classic.webview.listener.ZDWebViewListener;

public final class WebViewListenerAdapter implements ZDWebViewListener {
    public final ZPWebView webView;

    public WebViewListenerAdapter(ZPWebView webView) {
        this.webView = webView;
    }

    @Override // com.zoho.desk.platform.sdk.ui.classic.webview.listener.ZDWebViewListener
    public void onPageFinished() {
        this.webView.onPageFinished();
    }

    @Override // com.zoho.desk.platform.sdk.ui.classic.webview.listener.ZDWebViewListener
    public void onContentLoaded() {
        this.webView.onContentLoaded();
    }

    @Override // com.zoho.desk.platform.sdk.ui.classic.webview.listener.ZDWebViewListener
    public void onContentChanged(String content) {
        // A null content string throws here, before either handler runs.
        Intrinsics.checkNotNullParameter(content, "content");
        // The listener interface's default body runs first, then the web view receives the same
        // content.
        ZDWebViewListener.DefaultImpls.onContentChanged(this, content);
        this.webView.onContentChanged(content);
    }

    @Override // com.zoho.desk.platform.sdk.ui.classic.webview.listener.ZDWebViewListener
    public WebResourceResponse shouldInterceptRequest(WebResourceRequest request) {
        // Whatever the web view returns, null included, goes back to the caller unchanged.
        return this.webView.shouldInterceptRequest(request);
    }

    @Override // com.zoho.desk.platform.sdk.ui.classic.webview.listener.ZDWebViewListener
    public boolean shouldOverrideUrlLoading(WebResourceRequest request) {
        // Both overloads return the web view's decision directly; this one takes the request, the
        // other a bare URL string.
        return this.webView.shouldOverrideUrlLoading(request);
    }

    @Override // com.zoho.desk.platform.sdk.ui.classic.webview.listener.ZDWebViewListener
    public boolean shouldOverrideUrlLoading(String url) {
        return this.webView.shouldOverrideUrlLoading(url);
    }
}
