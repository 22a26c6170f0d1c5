/*
 * Hosts an HTML rich-text editor in a WebView and connects it to native code in both directions.
 * When pageFinished is true, native setters run a JsCommand script built by JsFormatter; before
 * that, most setters store their value in editorState, and EditorWebViewClient.onPageFinished
 * replays the stored values once the page is ready. The page calls back through JsBridge, whose
 * actions notify ZDWebViewListener, update edge-scroll flags, or scroll an enclosing
 * NestedScrollView to keep the caret visible. In read-only mode, onTouchEvent decides for each
 * drag whether a parent may take the gesture, and onScrollChanged keeps the vertical offset at
 * zero.
 */
package com.zoho.desk.platform.sdk.ui.classic.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.widget.NestedScrollView;

import com.valvirio.android.bs;
import kotlinx.coroutines.Dispatchers;
import androidx.core.text.TextUtilsCompat;
import com.zoho.desk.platform.sdk.data.StringBuilderFactory;
import com.zoho.desk.platform.sdk.ui.classic.webview.listener.ZDWebViewListener;
import com.zoho.desk.platform.sdk.ui.classic.webview.util.EditorState;
import com.zoho.desk.platform.sdk.ui.classic.webview.util.JsCommand;
import com.zoho.desk.platform.sdk.ui.classic.webview.util.JsFormatter;
import com.zoho.desk.platform.sdk.ui.util.RunOnIoCoroutine;
import com.zoho.desk.platform.sdk.ui.util.RunWithDelayCoroutine;
import com.zoho.desk.platform.sdk.ui.util.ZPlatformUtilKt;

import java.util.Locale;

import kotlin.Pair;

import org.json.JSONObject;

public final class RichTextWebView extends WebView {

    /**
     * True from EditorWebViewClient.onPageFinished until the next onPageStarted or loadEditorHtml;
     * setters read it to choose between sending a script now and storing the value in editorState.
     */
    public boolean pageFinished;

    /**
     * May be null; the client and the coroutine actions check it before each call.
     */
    public ZDWebViewListener webViewListener;

    /**
     * Where the current touch went down, recorded on ACTION_DOWN and compared against each
     * ACTION_MOVE in read-only mode.
     */
    public float touchStartX;
    public float touchStartY;
    /**
     * Written by OnScrollFinishedAction and cleared by onTouchEvent when a drag moves away from
     * that edge; read only when the view has no horizontal scroll range.
     */
    public boolean scrollAtStart;
    public boolean scrollAtEnd;

    /**
     * Holds values set before the page is ready, plus editable, zoomEnabled and clipboardDisabled,
     * which are stored on every call.
     */
    public EditorState editorState = new EditorState();

    /**
     * "rtl" when TextUtilsCompat.getLayoutDirectionFromLocale for the default locale returns 1, otherwise "ltr". Sent to the page on
     * every page finish.
     */
    public String direction = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL ? "rtl" : "ltr";

    public RichTextWebView(Context context) {
        super(context);
        configureWebView();
    }

    public final void configureWebView() {
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings settings = getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        setWebContentsDebuggingEnabled(false);
        settings.setUseWideViewPort(true);
        setInitialScale(1);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        // The page script reaches native code under the name ZDWebViewNativeHandler; only the
        // JsBridge methods marked @JavascriptInterface can be called.
        addJavascriptInterface(new JsBridge(), "ZDWebViewNativeHandler");
        // EditorWebViewClient is what sets pageFinished to true, so without it the setters would
        // keep storing values in editorState.
        setWebViewClient(new EditorWebViewClient());
    }

    // Walks up the parent chain, adding each view's offset to point, until a NestedScrollView is found.
    public final NestedScrollView findNestedScrollView(View view, Point point) {
        NestedScrollView nsv = null;
        // point is accumulated in place. Each view's left and top are relative to its parent, so
        // summing up to the NestedScrollView's direct child gives the editor's position inside the
        // scroll content. Example: an editor at top 40 inside a layout at top 200 gives point.y
        // 240.
        point.x += view.getLeft();
        point.y += view.getTop();
        ViewGroup parent = view.getParent() instanceof ViewGroup ? (ViewGroup) view.getParent() : null;
        // With no NestedScrollView ancestor, the walk ends at the root and returns null, and point
        // keeps the summed offsets.
        if (parent != null) {
            if (parent instanceof NestedScrollView) {
                nsv = (NestedScrollView) parent;
            } else {
                nsv = findNestedScrollView(parent, point);
            }
        }
        return nsv;
    }

    // Scrolls the enclosing NestedScrollView so that the caret at caretY stays visible.
    public static final void scrollCaretIntoView(RichTextWebView editor, float caretY) {
        Point point = new Point();
        // A fresh Point starts at 0,0, so point.y ends up as the editor's top within the scroll
        // content.
        NestedScrollView nsv = editor.findNestedScrollView(editor, point);
        if (nsv != null) {
            int viewHeight = nsv.getHeight();
            int scrollY = nsv.getScrollY();

            int currCaretY = ZPlatformUtilKt.dpToPxInt(caretY, editor.getContext());
            int absoluteCaretY = point.y + currCaretY;
            // Caret above the visible area: newScrollY reduces to absoluteCaretY, which puts the
            // caret at the top edge. For example, scrollY 500 with the caret at 450 scrolls to
            // 450.
            if (scrollY > absoluteCaretY) {
                int newScrollY = scrollY - (scrollY - absoluteCaretY);
                nsv.smoothScrollTo(0, newScrollY);
            } else {
                // getTextZoom() is added to the caret's distance from the top before comparing
                // with viewHeight. Example: caret 450, scrollY 0, zoom 100 gives 550; with height
                // 400 it scrolls to 150, and with height 600 nothing moves.
                int relativeCaretY = (absoluteCaretY - scrollY) + editor.getSettings().getTextZoom();
                if (viewHeight <= relativeCaretY) {
                    int newScrollY = (relativeCaretY - viewHeight) + scrollY;
                    nsv.smoothScrollTo(0, newScrollY);
                }
            }
        }
    }

    /**
     * Evaluates script with no result callback; onPageFinished calls it to send the text
     * direction.
     */
    public static void runScript$default(RichTextWebView webView, String script, ValueCallback valueCallback, int mask) {
        webView.evaluateJavascript(script, null);
    }

    public final boolean getOnPageFinished$ui_builder_sdk_release() {
        return pageFinished;
    }

    public final void setOnPageFinished$ui_builder_sdk_release(boolean finished) {
        this.pageFinished = finished;
    }

    public final ZDWebViewListener getWebViewListener$ui_builder_sdk_release() {
        return this.webViewListener;
    }

    /**
     * If the page is already finished, the new listener gets onPageFinished at once, so a listener
     * set after loading still sees that event; the internal setter below skips this replay.
     */
    public final void setWebViewListener(ZDWebViewListener webViewListener) {
        if (this.pageFinished) {
            webViewListener.onPageFinished();
        }
        this.webViewListener = webViewListener;
    }

    public final void setWebViewListener$ui_builder_sdk_release(
        ZDWebViewListener zDWebViewListener) {
        this.webViewListener = zDWebViewListener;
    }

    /**
     * The view's own background is set in both branches. Once the page is ready, the color goes to
     * the page as a quoted hex string and editorState is left unchanged.
     */
    public final void setBgColor(int color) {
        if (this.pageFinished) {
            evaluateJavascript(JsFormatter.format(JsCommand.SET_BACKGROUND_COLOR, JSONObject.quote(
                JsFormatter.convertColorToHex(color))), null);
        } else {
            this.editorState.backgroundColor = Integer.valueOf(color);
        }
        setBackgroundColor(color);
    }

    /**
     * editable is stored on every call, because onTouchEvent, onScrollChanged and the replay in
     * onPageFinished all read it.
     */
    public final void setIsEditable(boolean editable) {
        if (this.pageFinished) {
            evaluateJavascript(JsFormatter.format(JsCommand.SET_EDITABLE, Boolean.valueOf(editable)), null);
        }
        this.editorState.editable = editable;
    }

    /**
     * A script is sent only when the page is ready and at least one direction is true; a false,
     * false pair is only ever stored, even after loading, and so never reaches the page.
     */
    public final void setHorizontalScrollListener(boolean canScrollRight, boolean canScrollLeft) {
        if (this.pageFinished && (canScrollLeft || canScrollRight)) {
            evaluateJavascript(JsFormatter.format(JsCommand.SET_HORIZONTAL_SCROLL_LISTENER, Boolean.valueOf(canScrollRight), Boolean.valueOf(canScrollLeft)), null);
        } else {
            this.editorState.horizontalScrollListener = new Pair<>(Boolean.valueOf(canScrollRight), Boolean.valueOf(canScrollLeft));
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // While read-only, every scroll keeps the horizontal position l but resets the vertical
        // one to 0.
        if (!this.editorState.editable) {
            scrollTo(l, 0);
            requestLayout();
        }
    }

    /**
     * Stored as well as applied, because onPageFinished reapplies it after each load.
     */
    public final void setZoomEnable(boolean enabled) {
        this.editorState.zoomEnabled = enabled;
        getSettings().setBuiltInZoomControls(enabled);
    }

    public final void focusContent() {
        if (this.pageFinished) {
            evaluateJavascript(JsFormatter.format(JsCommand.SET_FOCUS_TO_CONTENT, new Object[0]),
                null);
        }
    }

    public final void getContent(ValueCallback<String> valueCallback) {
        // Before the page is ready nothing is evaluated, so valueCallback never receives a value.
        if (this.pageFinished) {
            evaluateJavascript(JsFormatter.format(JsCommand.GET_CONTENT, new Object[0]),
                valueCallback);
        }
    }

    /**
     * content is sent as a JSON-quoted string together with isHtml. Before the page is ready, only
     * the latest call is kept, as a single pair.
     */
    public final void setContent(CharSequence content, boolean isHtml) {
        if (this.pageFinished) {
            evaluateJavascript(
                JsFormatter.format(
                    JsCommand.SET_CONTENT,
                    JSONObject.quote(content.toString()),
                    isHtml),
                null);
        } else {
            this.editorState.content = new Pair<>(content, Boolean.valueOf(isHtml));
        }
    }

    public final void getPlainText(ValueCallback<String> valueCallback) {
        // As with getContent, valueCallback gets nothing if the page is not ready.
        if (this.pageFinished) {
            evaluateJavascript(JsFormatter.format(JsCommand.GET_PLAIN_TEXT, new Object[0]),
                valueCallback);
        }
    }

    public final void setTextSize(int size) {
        if (this.pageFinished) {
            evaluateJavascript(JsFormatter.format(JsCommand.SET_FONT_SIZE, Integer.valueOf(size)), null);
        } else {
            this.editorState.textSize = Integer.valueOf(size);
        }
    }

    public final void setLineHeight(float lineHeight) {
        if (this.pageFinished) {
            evaluateJavascript(JsFormatter.format(JsCommand.SET_LINE_HEIGHT, Float.valueOf(lineHeight)), null);
        } else {
            this.editorState.lineHeight = Float.valueOf(lineHeight);
        }
    }

    public final void setTextColor(int color) {
        if (this.pageFinished) {
            evaluateJavascript(JsFormatter.format(JsCommand.SET_COLOR, JSONObject.quote(
                JsFormatter.convertColorToHex(color))), null);
        } else {
            this.editorState.textColor = Integer.valueOf(color);
        }
    }

    /**
     * Resets pageFinished first, so setters called during the load are queued. scripts goes after
     * the two editor scripts and before ZDWebView.css. styles goes after the stylesheet, so its styles
     * come later in the cascade. A null for either inserts nothing.
     */
    public final void loadEditorHtml(String scripts, String styles) {
        this.pageFinished = false;
        // Each load triggers onPageStarted and then onPageFinished, which sends the stored
        // editorState to the new page.
        loadDataWithBaseURL("file:///android_asset", StringBuilderFactory.create("<!doctype html>\n<html  lang=\"ja\">\n    <head>\n        <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=yes\"/>\n        <script src=\"file:///android_asset/js/ZDWebView.js\"></script>\n        <script src=\"file:///android_asset/js/ZDWebEditor.js\"></script>\n").append(scripts == null ? "" : scripts).append("        <link type=\"text/css\" rel=\"stylesheet\" href=\"file:///android_asset/css/ZDWebView.css\">\n").append(styles == null ? "" : styles).append("    </head>\n    <body is-html = true></body>\n</html>").toString(), "text/html; charset=utf-8", "UTF-8", null);
    }

    public final void setClipboardDisabled(boolean disabled) {
        this.editorState.clipboardDisabled = disabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (this.editorState.editable) {
            return super.onTouchEvent(event);
        }
        if (event.getPointerCount() >= 2) {
            requestDisallowInterceptTouchEvent(true);
            return super.onTouchEvent(event);
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                this.touchStartX = event.getX();
                this.touchStartY = event.getY();
                requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float startX = this.touchStartX;
                float startY = this.touchStartY;
                float dx = startX - event.getX();
                float xDiff = dx < 0.0f ? -1.0f * dx : dx;
                float dy = startY - event.getY();
                float yDiff = dy < 0.0f ? -1.0f * dy : dy;
                if (xDiff < yDiff) {
                    requestDisallowInterceptTouchEvent(false);
                } else {
                    // Keep horizontal drags inside the editor while its content can still scroll sideways.
                    int offset = computeHorizontalScrollOffset();
                    int maxOffset = computeHorizontalScrollRange() - computeHorizontalScrollExtent();
                    if (maxOffset == 0) {
                        if (this.scrollAtStart && event.getX() > startX) {
                            this.scrollAtStart = false;
                        }
                        if (this.scrollAtEnd && event.getX() < startX) {
                            this.scrollAtEnd = false;
                        }
                        if ((this.scrollAtStart || this.scrollAtEnd) && event.getX() != startX) {
                            requestDisallowInterceptTouchEvent(false);
                        } else {
                            requestDisallowInterceptTouchEvent(true);
                        }
                    } else {
                        boolean canScrollLeftOver = offset == 0 && startX > event.getX();
                        boolean canScrollRightOver = offset > maxOffset - 2 && startX < event.getX();
                        boolean canScrollInContent = 1 <= offset && offset < maxOffset - 1;
                        if (!canScrollLeftOver && !canScrollRightOver && !canScrollInContent) {
                            requestDisallowInterceptTouchEvent(false);
                        } else {
                            requestDisallowInterceptTouchEvent(true);
                        }
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public final void setBaseUrl(String baseUrl) {
        if (this.pageFinished) {
            evaluateJavascript(JsFormatter.format(JsCommand.APPEND_BASE_NODE,
                JSONObject.quote(baseUrl)), null);
        } else {
            this.editorState.baseUrl = baseUrl;
        }
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        // With the clipboard disabled, the caller's callback is replaced by ActionModeCallback, so
        // the caller's menu items are not added.
        return super.startActionMode(this.editorState.clipboardDisabled ? new ActionModeCallback() :
            callback, type);
    }

    public final void setHint(String hint) {
        if (this.pageFinished) {
            evaluateJavascript(JsFormatter.format(JsCommand.SET_HINT, JSONObject.quote(hint)),
                null);
        } else {
            this.editorState.hint = hint;
        }
    }

    /**
     * A null locale falls back to the default locale; direction is kept even before the page is
     * ready because onPageFinished always sends it.
     */
    public final void setLocale(Locale locale) {
        this.direction =
            TextUtilsCompat.getLayoutDirectionFromLocale(locale == null ? Locale.getDefault() : locale) == View.LAYOUT_DIRECTION_RTL ? "rtl" : "ltr";
        if (this.pageFinished) {
            evaluateJavascript(JsFormatter.format(JsCommand.SET_DIRECTION, JSONObject.quote(this.direction)), null);
        }
    }

    /**
     * Tracks page readiness, replays stored editor state, and lets the listener take part in
     * request and URL handling.
     */
    public final class EditorWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Resets readiness at the start of every load, so setters store values until
            // onPageFinished.
            RichTextWebView.this.setOnPageFinished$ui_builder_sdk_release(false);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest webResourceRequest) {
            WebResourceResponse shouldInterceptRequest;
            ZDWebViewListener webViewListener = RichTextWebView.this.getWebViewListener$ui_builder_sdk_release();
            // The listener's response takes priority; a null listener or a null response falls
            // back to WebView's default handling.
            if (webViewListener == null || (shouldInterceptRequest = webViewListener.shouldInterceptRequest(webResourceRequest)) == null) {
                return super.shouldInterceptRequest(view, webResourceRequest);
            }
            return shouldInterceptRequest;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest webResourceRequest) {
            Boolean valueOf;
            ZDWebViewListener webViewListener = RichTextWebView.this.getWebViewListener$ui_builder_sdk_release();
            // With a listener present, its answer is returned as given; with no listener, the
            // default behavior applies.
            if (webViewListener == null || (valueOf = Boolean.valueOf(webViewListener.shouldOverrideUrlLoading(webResourceRequest))) == null) {
                return super.shouldOverrideUrlLoading(view, webResourceRequest);
            }
            return valueOf.booleanValue();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Boolean valueOf;
            ZDWebViewListener webViewListener = RichTextWebView.this.getWebViewListener$ui_builder_sdk_release();
            // Same rule as the request-based overload above, for the URL string form.
            if (webViewListener == null || (valueOf = Boolean.valueOf(webViewListener.shouldOverrideUrlLoading(url))) == null) {
                return super.shouldOverrideUrlLoading(view, url);
            }
            return valueOf.booleanValue();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Must be set before the replay below, since each setter sends a script only when
            // pageFinished is true; otherwise the values would just be stored again.
            RichTextWebView.this.setOnPageFinished$ui_builder_sdk_release(true);
            RichTextWebView richTextWebView = RichTextWebView.this;
            String str = richTextWebView.editorState.baseUrl;
            if (str != null) {
                richTextWebView.setBaseUrl(str);
            }
            Number number = RichTextWebView.this.editorState.textColor;
            if (number != null) {
                RichTextWebView.this.setTextColor(number.intValue());
            }
            Number num = RichTextWebView.this.editorState.textSize;
            if (num != null) {
                RichTextWebView.this.setTextSize(num.intValue());
            }
            Number f = RichTextWebView.this.editorState.lineHeight;
            if (f != null) {
                RichTextWebView.this.setLineHeight(f.floatValue());
            }
            // Stored content is sent again on every page finish, because setContent after loading
            // does not clear editorState.content.
            Pair pair = RichTextWebView.this.editorState.content;
            if (pair != null) {
                RichTextWebView.this.setContent((CharSequence) pair.getFirst(), ((Boolean) pair.getSecond()).booleanValue());
            }
            Number num2 = RichTextWebView.this.editorState.backgroundColor;
            if (num2 != null) {
                RichTextWebView.this.setBgColor(num2.intValue());
            }
            RichTextWebView richTextWebView2 = RichTextWebView.this;
            // editable is always sent, so the page matches the native flag even if it was never
            // set.
            richTextWebView2.setIsEditable(richTextWebView2.editorState.editable);
            String str2 = RichTextWebView.this.editorState.hint;
            if (str2 != null) {
                RichTextWebView.this.setHint(str2);
            }
            Pair pair2 = RichTextWebView.this.editorState.horizontalScrollListener;
            if (pair2 != null) {
                RichTextWebView.this.setHorizontalScrollListener(((Boolean) pair2.getFirst()).booleanValue(), ((Boolean) pair2.getSecond()).booleanValue());
            }
            RichTextWebView.this.setZoomEnable(RichTextWebView.this.editorState.zoomEnabled);
            RichTextWebView.runScript$default(RichTextWebView.this,
                JsFormatter.format(JsCommand.SET_DIRECTION, JSONObject.quote(
                    RichTextWebView.this.direction)), null, 2);
            ZDWebViewListener webViewListener = RichTextWebView.this.getWebViewListener$ui_builder_sdk_release();
            if (webViewListener != null) {
                // The listener learns the page is ready only after all stored state has been sent.
                webViewListener.onPageFinished();
            }
        }
    }

    /**
     * Called by the page script; each method passes an action object to bs.d together with a new
     * scope instead of touching the view directly.
     */
    public final class JsBridge {
        @JavascriptInterface
        public final void onContentLoaded() {
            // Unlike the other callbacks, which use Dispatchers.getMain(), this one uses the Dispatchers.getIO() scope with
            // RunOnIoCoroutine and a 150 ms RunWithDelayCoroutine.
            bs.d(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, null,
                new RunOnIoCoroutine(new RunWithDelayCoroutine(150L, new OnContentLoadedAction(
                    RichTextWebView.this, null), null), null), 3, null);
        }

        @JavascriptInterface
        public final void onContentChanged(String content) {
            // Each action here is paired with a Dispatchers.getMain() scope, because the actions
            // touch the view, focus and scroll state.
            bs.d(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null, null, new OnContentChangedAction(
                RichTextWebView.this, content, null), 3, null);
        }

        @JavascriptInterface
        public final void onFocusChange(String hasFocus, String caretY) {
            bs.d(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null, null, new OnFocusChangeAction(
                hasFocus, RichTextWebView.this, caretY, null), 3, null);
        }

        @JavascriptInterface
        public final void onKeyUp(String pageY) {
            bs.d(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null, null, new OnKeyUpAction(RichTextWebView.this, pageY, null), 3, null);
        }

        @JavascriptInterface
        public final void onScrollFinished(boolean scrollAtStart, boolean scrollAtEnd) {
            bs.d(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null, null, new OnScrollFinishedAction(
                RichTextWebView.this, scrollAtStart, scrollAtEnd, null), 3, null);
        }
    }

    /**
     * Used when the clipboard is disabled: it adds no menu items, handles no clicks, and clears
     * the editor's focus each time the mode is prepared.
     */
    public final class ActionModeCallback implements ActionMode.Callback {
        @Override
        public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
            return false;
        }

        @Override
        public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode actionMode) {
        }

        @Override
        public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
            RichTextWebView.this.clearFocus();
            return true;
        }
    }
}
