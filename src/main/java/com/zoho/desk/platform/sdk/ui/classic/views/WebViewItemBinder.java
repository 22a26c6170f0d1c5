/*
 * Builds a rich-text web view item and keeps it bound to its data. bindItem wraps a
 * RichTextWebView in a clickable LinearLayout, registers a WebViewDataObserver for later data and
 * binds the current data once. bindWebViewData applies the conditional style, then either attaches
 * the data's web bridge through attachWebViewBridge or sets content, hint, focus and listeners
 * itself, reporting to the host's input action bridge. A UiLiveDataHolder in the web view's tag
 * supplies the record, host and last bound data that each bind compares against.
 */
package com.zoho.desk.platform.sdk.ui.classic.views;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.platform.binder.core.ZPlatformWebViewDataBridge;
import com.zoho.desk.platform.binder.core.action.ZPlatformInputActionBridge;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnWebViewHandler;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPItem;
import com.zoho.desk.platform.proto.ZPlatformUIProto.ZPSizeAttribute;
import com.zoho.desk.platform.sdk.ZPlatformConfiguration;
import com.zoho.desk.platform.sdk.ZPlatformSDK;
import com.zoho.desk.platform.sdk.navigation.data.UiLiveDataHolder;
import com.zoho.desk.platform.sdk.provider.PageCache;
import com.zoho.desk.platform.sdk.provider.ScreenManager;
import com.zoho.desk.platform.sdk.provider.ThemePalettes;
import com.zoho.desk.platform.sdk.ui.classic.ClassicScreen;
import com.zoho.desk.platform.sdk.ui.classic.ClassicViewsKt;
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils;
import com.zoho.desk.platform.sdk.ui.classic.ViewUtilsKt;
import com.zoho.desk.platform.sdk.ui.classic.webview.RichTextWebView;
import com.zoho.desk.platform.sdk.ui.classic.webview.listener.ZDWebViewListener;
import com.zoho.desk.platform.sdk.ui.theme.ThemeColorResolver;
import com.zoho.desk.platform.sdk.ui.util.ZPlatformUtilKt;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Builds web view items and binds their data, styles and web bridges. */
public final class WebViewItemBinder {
    /**
     * Creates the wrapper and web view under parent and binds the item's current data. uiData maps
     * an item key to its ZPlatformViewData; recordId must be non-null while actionHost may be
     * null.
     */
    public static void bindItem(ZPItem item, ViewGroup parent, String recordId, Function1 uiData, ClassicScreen actionHost) {
        Intrinsics.checkNotNullParameter(item, "<this>");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(recordId, "recordId");
        Intrinsics.checkNotNullParameter(uiData, "uiData");
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        // The web view sits inside this LinearLayout, which takes the item's size and margins and,
        // at bind time, the item's style.
        final LinearLayout view = new LinearLayout(context);
        ZPSizeAttribute itemSizeAttribute = item.getItemSizeAttribute();
        Intrinsics.checkNotNullExpressionValue(itemSizeAttribute, "itemSizeAttribute");
        view.setLayoutParams(ViewLayoutUtils.createMarginLayoutParams(view, itemSizeAttribute, parent));
        // Clickable so taps on wrapper area not covered by the web view still reach the click
        // listener set below.
        view.setClickable(true);
        final RichTextWebView webView = new RichTextWebView(context);
        webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The key is the first tag; if it is not later replaced by a UiLiveDataHolder, tag reads
        // below find no holder and fall back to defaults.
        webView.setTag(item.getKey());
        ViewUtilsKt.bindActionListeners(webView, item.getActionsList());
        parent.addView(view);
        view.addView(webView);
        // A tap on the wrapper focuses the editor content and brings up the keyboard on the web
        // view.
        view.setOnClickListener(v -> focusWebView(webView));
        String key = item.getKey();
        Intrinsics.checkNotNullExpressionValue(key, "key");
        // Registers an observer for later data under this key; the bind below covers the data
        // already present.
        ViewUtilsKt.bindNavigationTag(webView, key, actionHost, recordId, new WebViewDataObserver(webView, item, view, recordId, actionHost));
        String key1 = item.getKey();
        Intrinsics.checkNotNullExpressionValue(key1, "key");
        // Current data is looked up synchronously by key and may be null, in which case only
        // styling runs.
        ZPlatformViewData data = (ZPlatformViewData) uiData.invoke(key1);
        String key2 = item.getKey();
        Intrinsics.checkNotNullExpressionValue(key2, "key");
        // The wrapper, not the outer parent, is passed as the group that receives the item style.
        bindWebViewData(webView, data, view, recordId, key2, actionHost, item);
    }

    private static void focusWebView(RichTextWebView webView) {
        webView.focusContent();
        ZPlatformUtilKt.focusAndShowKeyboard(webView);
    }

    /** Rebinds the web view when new data is observed, preferring the record and host stored in its tag. */
    static final class WebViewDataObserver extends Lambda<Unit> implements Function1<ZPlatformViewData, Unit> {
        private final RichTextWebView webView;
        private final ZPItem item;
        private final LinearLayout linearLayout;
        private final String recordId;
        private final ClassicScreen actionHost;

        WebViewDataObserver(RichTextWebView richTextWebView, ZPItem zPItem, LinearLayout linearLayout, String str, ClassicScreen classicScreen) {
            super(1);
            this.webView = richTextWebView;
            this.item = zPItem;
            this.linearLayout = linearLayout;
            this.recordId = str;
            this.actionHost = classicScreen;
        }

        @Override // kotlin.jvm.functions.Function1
        public Unit invoke(ZPlatformViewData zPlatformViewData) {
            ZPlatformViewData zPlatformViewData2 = zPlatformViewData;
            Object tag = this.webView.getTag();
            // A tag that is not a UiLiveDataHolder, such as the key string, counts as no holder,
            // so the constructor's recordId and host are used.
            UiLiveDataHolder uiLiveDataHolder2 = tag instanceof UiLiveDataHolder ? (UiLiveDataHolder) tag : null;
            String recordId = uiLiveDataHolder2 != null ? uiLiveDataHolder2.recordId : null;
            if (recordId == null) {
                recordId = this.recordId;
            }
            // The host from the holder's componentListener wins; the stored host is used only when
            // the holder or its listener is null.
            ClassicScreen actionHost = uiLiveDataHolder2 != null ? uiLiveDataHolder2.componentListener : null;
            if (actionHost == null) {
                actionHost = this.actionHost;
            }
            RichTextWebView richTextWebView = this.webView;
            LinearLayout parent = this.linearLayout;
            String key = this.item.getKey();
            Intrinsics.checkNotNullExpressionValue(key, "key");
            WebViewItemBinder.bindWebViewData(richTextWebView, zPlatformViewData2, parent, recordId, key, actionHost, this.item);
            return Unit.INSTANCE;
        }
    }

    /**
     * Reports a focus change for the record and key to the host's input action bridge; a null host
     * or bridge makes it a no-op.
     */
    private static void notifyFocusChange(ClassicScreen classicScreen, String str, String key, boolean z) {
        ZPlatformInputActionBridge inputActionBridge;
        if (classicScreen == null || (inputActionBridge = classicScreen.inputActionBridge) == null) {
            return;
        }
        inputActionBridge.onFocusChange(str, key, z);
    }

    /**
     * Applies style, then either hands the view to the data's web bridge or drives it directly
     * from the data value. The previous data is read from the tag's holder. The bridge is
     * attached, and content set, only when Intrinsics.areEqual with the previous value is false. With
     * null data only the style step runs and the stored value is left as it was.
     */
    public static void bindWebViewData(RichTextWebView webView, final ZPlatformViewData data, ViewGroup parent, String recordId, String itemKey, ClassicScreen actionHost, final ZPItem item) {
        // The host seen as ComponentContext so the style callback can read appDataProvider from
        // it; it may be null.
        ComponentContext componentContext = actionHost;

        // Applies one resolved style to the wrapper and the web view, resolving colors with the
        // theme from appDataProvider.uiLoader and the data color.
        final class StyleBinder extends Lambda<Unit> implements Function1<ZPlatformUIProto.ZPItemStyle, Unit> {
            StyleBinder() {
                super(1);
            }

            @Override
            public Unit invoke(ZPlatformUIProto.ZPItemStyle itemStyle) {
                Intrinsics.checkNotNullParameter(itemStyle, "style");
                PageCache screenCache = null;
                ScreenManager appDataProvider;
                ThemePalettes uiThemeProvider;
                if (componentContext != null && (appDataProvider = componentContext.appDataProvider) != null) {
                    uiThemeProvider = appDataProvider.uiLoader;
                } else {
                    uiThemeProvider = null;
                }
                // zeroIntToNull maps a data color of 0 to null, so 0 means no data color both here
                // and in the color lookups below.
                ClassicViewsKt.applyItemStyleToGroup$default(parent, componentContext, itemStyle, ZPlatformUtilKt.zeroIntToNull(data != null ? Integer.valueOf(data.getDataColor()) : null), false, 8);
                Integer dataColor = ZPlatformUtilKt.zeroIntToNull(data != null ? Integer.valueOf(data.getDataColor()) : null);
                ScreenManager appDataProvider2;
                String appId;
                ZPlatformConfiguration configuration;
                // The locale comes from the SDK configuration for the host's appId; with no host,
                // provider, appId or configuration, null is passed.
                if (componentContext != null && (appDataProvider2 = componentContext.appDataProvider) != null && (appId = appDataProvider2.appId) != null) {
                    configuration = ZPlatformSDK.Companion.getConfiguration(appId);
                } else {
                    configuration = null;
                }
                webView.setLocale(configuration != null ? configuration.getLocale() : null);
                // Only ever turns editing on: a style that is not editable makes no call, so a
                // view made editable by an earlier style stays editable.
                if (itemStyle.getTextStyle().getIsEditable()) {
                    webView.setIsEditable(true);
                }
                webView.setHorizontalScrollListener(itemStyle.getScrollStyle().getParentScroll().getCanScrollRight(), itemStyle.getScrollStyle().getParentScroll().getCanScrollLeft());
                // A null result leaves the web view's background color unchanged; the same holds
                // for text color and text size below.
                Number bgColor = ThemeColorResolver.resolveValue(itemStyle.getBgColorId(), uiThemeProvider, dataColor);
                if (bgColor != null) {
                    webView.setBgColor(bgColor.intValue());
                }
                ZPlatformUIProto.ZPTextStyle textStyle = itemStyle.getTextStyle();
                String textColorId = textStyle != null ? textStyle.getTextColorId() : null;
                if (textColorId != null) {
                    Number textColor = ThemeColorResolver.resolveValue(textColorId, uiThemeProvider, dataColor);
                    if (textColor != null) {
                        webView.setTextColor(textColor.intValue());
                    }
                }
                ZPlatformUIProto.ZPTextStyle textStyle2 = itemStyle.getTextStyle();
                if (textStyle2 != null) {
                    if (componentContext != null) {
                        ScreenManager appDataProvider5 = componentContext.appDataProvider;
                        if (appDataProvider5 != null) {
                            screenCache = appDataProvider5.screenCache;
                        }
                    }
                    // The font style is resolved with the screen cache when the host has one; only
                    // its font size is applied.
                    ZPlatformUIProto.ZPFontStyle fontStyle = ThemeColorResolver.resolveFontStyle(textStyle2, screenCache);
                    if (fontStyle != null) {
                        webView.setTextSize(fontStyle.getFontSize());
                    }
                }
                ZPlatformUIProto.ZPTextStyle textStyle3 = itemStyle.getTextStyle();
                if (textStyle3 != null) {
                    // A line spacing of 0 becomes null and sets nothing; any other value is
                    // converted by dpToPx with the view's context before being set as line height.
                    Number lineSpacing = ZPlatformUtilKt.zeroFloatToNull(textStyle3.getLineSpacing());
                    if (lineSpacing != null) {
                        float floatValue = lineSpacing.floatValue();
                        Context context = webView.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "context");
                        webView.setLineHeight(ZPlatformUtilKt.dpToPx(floatValue, context));
                    }
                }
                ClassicViewsKt.applyViewData(webView, data);
                return Unit.INSTANCE;
            }
        }

        // StyleBinder is handed to applyConditionalStyle along with the data; the content and
        // bridge steps below follow this call.
        ClassicViewsKt.applyConditionalStyle(item, actionHost, data, new StyleBinder());
        // The previously bound data is read before the holder is updated at the end, which is what
        // lets the equality checks below detect a change; reading it after the update would make
        // every bind look unchanged.
        Object tag = webView.getTag();
        UiLiveDataHolder uiLiveDataHolder = tag instanceof UiLiveDataHolder ? (UiLiveDataHolder) tag : null;
        Object value = uiLiveDataHolder != null ? uiLiveDataHolder.data : null;
        ZPlatformViewData zPlatformViewData = value instanceof ZPlatformViewData ? (ZPlatformViewData) value : null;
        if (data != null) {
            ZPlatformWebViewDataBridge webDataBridge = data.getWebDataBridge();
            if (webDataBridge != null) {
                // Intrinsics.areEqual uses equals, so rebinding with the same bridge skips
                // initialize and the editor reload; a different bridge, or no previous data,
                // attaches afresh.
                if (!Intrinsics.areEqual(zPlatformViewData != null ? zPlatformViewData.getWebDataBridge() : null, webDataBridge)) {
                    attachWebViewBridge(webView, webDataBridge, new WebViewHandlerAdapter(webView));
                }
            } else {
                // Without a bridge, focus changes go to the host's input action bridge with this
                // record and key; the listener is replaced on every such bind.
                webView.setOnFocusChangeListener((v, hasFocus) -> notifyFocusChange(actionHost, recordId, itemKey, hasFocus));
                ZPlatformViewData.DataValue dataValue = data.getDataValue();
                // A value equal to the previous one is dropped so content and hint are not pushed
                // again; with no previous data every value counts as new.
                if (Intrinsics.areEqual(zPlatformViewData != null ? zPlatformViewData.getDataValue() : null, dataValue)) {
                    dataValue = null;
                }
                if (dataValue != null) {
                    CharSequence content = dataValue.getData();
                    if (content == null) {
                        content = "";
                    }
                    Object rawData = dataValue.getRawData();
                    // rawData chooses the mode: a Boolean is used as is, anything else, including
                    // null, means HTML, so FALSE gives plain text and a String gives HTML.
                    Boolean isHtml = rawData instanceof Boolean ? (Boolean) rawData : null;
                    webView.setContent(content, isHtml != null ? isHtml.booleanValue() : true);
                    String placeHolderData = dataValue.getPlaceHolderData();
                    webView.setHint(placeHolderData != null ? placeHolderData : "");
                }
                // Only a first bind, with no previous data in the holder, loads the editor page,
                // with no script and no link content; setContent and setHint above run before it.
                if (zPlatformViewData == null) {
                    webView.loadEditorHtml((String) null, (String) null);
                }
                // Replaces any earlier listener, including one set by attachWebViewBridge, so
                // events from here on go to the host's input action bridge.
                webView.setWebViewListener(new ZDWebViewListener() {
                    @Override
                    public void onContentChanged(String content) {
                        Intrinsics.checkNotNullParameter(content, "content");
                        ZDWebViewListener.DefaultImpls.onContentChanged(this, content);
                        if (actionHost != null) {
                            ZPlatformInputActionBridge inputActionBridge = actionHost.inputActionBridge;
                            if (inputActionBridge != null) {
                                inputActionBridge.onTextChange(recordId, itemKey, content);
                            }
                        }
                    }

                    @Override
                    public void onContentLoaded() {
                        if (actionHost != null) {
                            ZPlatformInputActionBridge inputActionBridge = actionHost.inputActionBridge;
                            if (inputActionBridge != null) {
                                inputActionBridge.onWebContentLoaded(recordId, itemKey);
                            }
                        }
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebResourceRequest request) {
                        return ZDWebViewListener.DefaultImpls.shouldOverrideUrlLoading(this, request);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(String url) {
                        return ZDWebViewListener.DefaultImpls.shouldOverrideUrlLoading(this, url);
                    }

                    // Page-finished events are ignored on this path, while the bridge path
                    // forwards them.
                    @Override
                    public void onPageFinished() {
                    }

                    @Override
                    public WebResourceResponse shouldInterceptRequest(WebResourceRequest request) {
                        return ZDWebViewListener.DefaultImpls.shouldInterceptRequest(this, request);
                    }
                });
            }
            // The holder is read again for the store; data is kept only when the tag is a
            // UiLiveDataHolder, so without one every later bind sees no previous data and repeats
            // the bridge attach or the first-bind steps.
            Object tag2 = webView.getTag();
            UiLiveDataHolder uiLiveDataHolder2 = tag2 instanceof UiLiveDataHolder ? (UiLiveDataHolder) tag2 : null;
            if (uiLiveDataHolder2 != null) {
                uiLiveDataHolder2.data = data;
            }
        }
    }

    /**
     * Hands the web view to a data bridge in this order: focus listener, initialize with the
     * handler, editor page loaded with the bridge's script and link content, then a listener
     * forwarding every web view event to the bridge.
     */
    public static void attachWebViewBridge(RichTextWebView webView, ZPlatformWebViewDataBridge dataBridge, ZPlatformOnWebViewHandler handler) {
        webView.setOnFocusChangeListener((v, hasFocus) -> dataBridge.onFocusChange(hasFocus));
        dataBridge.initialize(handler);
        // Each attach reloads the editor page; bindWebViewData calls this only when the bridge has
        // changed.
        webView.loadEditorHtml(dataBridge.getScriptContent(), dataBridge.getLinkContent());
        webView.setWebViewListener(new ZDWebViewListener() {
            @Override // com.zoho.desk.platform.sdk.ui.classic.webview.listener.ZDWebViewListener
            public void onPageFinished() {
                dataBridge.onPageFinished();
            }

            @Override // com.zoho.desk.platform.sdk.ui.classic.webview.listener.ZDWebViewListener
            public void onContentLoaded() {
                dataBridge.onContentLoaded();
            }

            @Override // com.zoho.desk.platform.sdk.ui.classic.webview.listener.ZDWebViewListener
            public void onContentChanged(String content) {
                Intrinsics.checkNotNullParameter(content, "content");
                ZDWebViewListener.DefaultImpls.onContentChanged(this, content);
                dataBridge.onContentChanged(content);
            }

            @Override // com.zoho.desk.platform.sdk.ui.classic.webview.listener.ZDWebViewListener
            public WebResourceResponse shouldInterceptRequest(WebResourceRequest request) {
                // Request interception and URL overriding are decided wholly by the bridge; its
                // return values go straight back to the web view.
                return dataBridge.shouldInterceptRequest(request);
            }

            @Override // com.zoho.desk.platform.sdk.ui.classic.webview.listener.ZDWebViewListener
            public boolean shouldOverrideUrlLoading(WebResourceRequest request) {
                return dataBridge.shouldOverrideUrlLoading(request);
            }

            @Override // com.zoho.desk.platform.sdk.ui.classic.webview.listener.ZDWebViewListener
            public boolean shouldOverrideUrlLoading(String url) {
                return dataBridge.shouldOverrideUrlLoading(url);
            }
        });
    }
}
