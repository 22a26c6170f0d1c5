/*
 * Shows message content in a WebView that loads a bundled HTML page and, once loading finishes,
 * calls that page's appendText function with the stored content and the localized show-more and
 * show-less labels. The page's scripts call back through JavascriptBridge to read colors and
 * bubble direction from the current EditorListener. Link navigation is handed to a custom tab
 * instead of loading inside the view, and the chrome client moves fullscreen custom views, such as
 * video, onto the activity's decor view. Content is read only in onPageFinished, so it has to be
 * set before the page finishes loading.
 */
package com.zoho.desk.conversation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.zoho.desk.conversation.chat.util.ZDUtil;
import com.zoho.desk.conversation.util.ZDResourceUtil;

import org.json.JSONObject;

public class ZDRichTextEditor extends WebView {

    /**
     * Starts as a DefaultEditorListener, so bridge calls made before setOnEditListener still have
     * an object to delegate to.
     */
    public ZDEditorUtils.EditorListener listener = new DefaultEditorListener();
    /**
     * Empty by default, in which case appendText receives an empty quoted string.
     */
    public String content = "";

    public ZDRichTextEditor(Context context) {
        super(context);
        initWebView();
    }

    public ZDRichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    public ZDRichTextEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebView();
    }

    public ZDRichTextEditor(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
        initWebView();
    }

    /**
     * Called from every constructor. The bridge is registered under the name ZDAndroid before the
     * asset page is loaded, so the page's scripts can reach it from the first load.
     */
    public final void initWebView(){
        setWebViewClient(new EditorWebViewClient());
        setWebChromeClient(new CustomViewChromeClient());
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);

        WebSettings settings = this.getSettings();
        settings.setBuiltInZoomControls(false);
        settings.setLoadsImagesAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Serves cached resources even when stale and uses the network only on a cache miss.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setDisplayZoomControls(false);

        settings.setJavaScriptEnabled(true);
        this.addJavascriptInterface(new JavascriptBridge(), "ZDAndroid");
        this.loadUrl("file:///android_asset/ZDMessageView.html");
    }

    public String getContent() {
        return content;
    }

    /**
     * Only updates the field; text already rendered in a loaded page is not changed.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public void setOnEditListener(ZDEditorUtils.EditorListener listener){
        this.listener = listener;
    }

    public final class EditorWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try{
                // The cast requires the view's context to be an Activity; any exception from the
                // cast or the open is caught and ignored.
                ZDUtil.INSTANCE.openCustomTab((Activity) view.getContext(), url);
            } catch (Exception ignored){}
            // Returning true stops the WebView from navigating itself, for every URL.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            String function = "appendText";
            // Element 0 is the function name; the others go through JSONObject.quote so quotes,
            // backslashes and newlines in the text become valid JavaScript string literals.
            Object[] argList = new Object[]{function, JSONObject.quote(content),JSONObject.quote(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.SHOW_MORE)),JSONObject.quote(ZDResourceUtil.renderLabel(ZDResourceUtil.ZDResourceName.SHOW_LESS))};

            StringBuilder buffer = new StringBuilder();
            buffer.append("javascript:").append(argList[0]).append("(");
            String seperator = "";
            // Separator is empty only before the first argument; with content Hi and labels More
            // and Less the URL becomes javascript:appendText("Hi","More","Less").
            for (int i = 1; i < argList.length; ++i) {
                buffer.append(seperator).append(argList[i]);
                seperator = ",";
            }
            buffer.append(")");
            // The null callback means any value returned by the script is ignored.
            ZDRichTextEditor.this.evaluateJavascript(buffer.toString(), null);
        }

    }

    /**
     * Only these annotated methods are callable from page scripts; each reads the listener field
     * at call time, so a listener set later answers all later calls.
     */
    public final class JavascriptBridge {

        @JavascriptInterface
        public String getEditorTextColor() {
            return listener.editorTextColor();
        }

        @JavascriptInterface
        public String bubbleBackground() {
            return listener.bubbleBackground();
        }

        @JavascriptInterface
        public String bubbleDirection() {
            return listener.bubbleDirection();
        }

        @JavascriptInterface
        public String showMoreTextColor() {
            return listener.showMoreTextColor();
        }
    }

    public final class CustomViewChromeClient extends WebChromeClient {

        public View customView;
        public CustomViewCallback customViewCallback;
        public int previousOrientation;
        public int previousUiVisibility;

        @Override
        public void onShowCustomView(View paramView, CustomViewCallback paramCustomViewCallback) {
            // A show request while a custom view is already displayed hides the existing one and
            // does not show the new view.
            if (this.customView != null) {
                onHideCustomView();
                return;
            }
            this.customView = paramView;
            // Save previous system ui state (e.g. visibility)
            this.previousUiVisibility = ((Activity)ZDRichTextEditor.this.getContext()).getWindow().getDecorView().getSystemUiVisibility();
            // Save previous orientation to restore on exit
            this.previousOrientation = ((Activity)ZDRichTextEditor.this.getContext()).getRequestedOrientation();
            // Kept so onHideCustomView can tell the WebView that fullscreen has ended.
            this.customViewCallback = paramCustomViewCallback;
            // Add custom view to the view hierarchy.
            ((FrameLayout) ((Activity)ZDRichTextEditor.this.getContext()).getWindow().getDecorView()).addView(this.customView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Hide system ui (such as status bar, nav-bar etc) and enter Fullscreen mode
            ((Activity)ZDRichTextEditor.this.getContext()).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

        /**
         * Relies on state saved by onShowCustomView; system UI visibility is restored before the
         * requested orientation.
         */
        @Override
        public void onHideCustomView() {
            ((FrameLayout) ((Activity)ZDRichTextEditor.this.getContext()).getWindow().getDecorView()).removeView(this.customView);
            this.customView = null;
            // Return to previous orientation and system ui (in reverse order of setting them)
            ((Activity)ZDRichTextEditor.this.getContext()).getWindow().getDecorView().setSystemUiVisibility(previousUiVisibility);
            ((Activity)ZDRichTextEditor.this.getContext()).setRequestedOrientation(this.previousOrientation);
            this.customViewCallback.onCustomViewHidden();
            this.customViewCallback = null;
        }

        @Override
        public Bitmap getDefaultVideoPoster() {
            // A poster bitmap is returned only while a custom view is displayed; otherwise null.
            if (this.customView == null) {
                return null;
            }
            return BitmapFactory.decodeResource(ZDRichTextEditor.this.getContext().getResources(), 2130837573);
        }

    }


}
