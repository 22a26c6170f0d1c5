/*
 * Callback pair for a rich-text web view's initialisation. On success it loads the editor HTML
 * into the RichTextWebView using the script and link content from the ZPWebView. On failure it
 * logs the message under the application id taken from the screen context.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.platform.binder.core.ZPInitializer;
import com.zoho.desk.platform.binder.core.ZPWebView;
import com.zoho.desk.platform.sdk.ui.classic.webview.RichTextWebView;
import com.zoho.desk.platform.sdk.util.SdkUtils;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentContext;

public final class WebViewInitializer implements ZPInitializer {

    public final RichTextWebView callback;
    public final ZPWebView webView;
    public final ScreenComponentContext componentData;

    @Override
    public void failure(String message) {
        // A null message throws here, before anything is logged.
        Intrinsics.checkNotNullParameter(message, "message");
        SdkUtils.logMessage(componentData.appDataProvider.appId, message);
    }

    public WebViewInitializer(RichTextWebView callback, ZPWebView webView, ScreenComponentContext componentData) {
        this.callback = callback;
        this.webView = webView;
        this.componentData = componentData;
    }

    @Override
    public void success() {
        // Script and link content are read at the moment success fires, so the values present on
        // the ZPWebView then are the ones loaded.
        callback.loadEditorHtml(webView.getScriptContent(), webView.getLinkContent());
    }
}
