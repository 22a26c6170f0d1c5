/*
 * Builds a web view item: a clickable wrapper layout is added to the parent, and it holds a
 * rich-text web view. When the screen supplies template data, a flow listener sends each
 * WebViewAction to the matching web view call. A view-data collector on the wrapper then handles
 * visibility, restyling, content and hint updates, and the finish callback. The finish callback
 * wires the ZPWebView binder through an initializer and a listener adapter. Finally the view data
 * is handed to prepareData under the item's key.
 */
package com.zoho.desk.platform.sdk.v2.ui.component

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zoho.desk.platform.binder.core.ZPWebView
import com.zoho.desk.platform.binder.core.data.ZPDataItem
import com.zoho.desk.platform.sdk.data.ZPViewData
import com.zoho.desk.platform.sdk.data.ZPWebViewData
import com.zoho.desk.platform.sdk.ui.classic.createLayoutParamsWithPadding
import com.zoho.desk.platform.sdk.ui.classic.webview.RichTextWebView
import com.zoho.desk.platform.sdk.ui.util.booleanOrFalse
import com.zoho.desk.platform.sdk.ui.util.focusAndShowKeyboard
import com.zoho.desk.platform.sdk.util.WebViewAction
import com.zoho.desk.platform.sdk.v2.ui.component.util.ViewGenerationData
import com.zoho.desk.platform.sdk.v2.ui.component.util.ZPlatformFlowListener
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentStyleKt
import com.zoho.desk.platform.sdk.v2.ui.component.util.attachZPlatformCollector
import com.zoho.desk.platform.sdk.v2.ui.component.util.setupClickActions

internal fun ViewGenerationData.createWebViewItem() {
    val context = parent.context
    val item = this.item
    val screenData = componentListener
    val frameLayout = LinearLayout(context)
    val linearLayout = this.parent
    val layoutFrameParams =
        createLayoutParamsWithPadding(
            frameLayout,
            item.itemSizeAttribute,
            linearLayout,
        )
    frameLayout.layoutParams = layoutFrameParams
    frameLayout.isClickable = true
    val contentWebView = RichTextWebView(context)
    // The id comes from the item key's hash, so items with equal keys get the same id.
    contentWebView.id = item.key.hashCode()
    contentWebView.layoutParams =
        LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
    // Editing is only switched on here and never explicitly off.
    if (item.style.textStyle.isEditable) {
        contentWebView.setIsEditable(true)
    }
    contentWebView.setupClickActions(item.actionsList)
    // The wrapper joins the parent first, then receives the web view.
    linearLayout.addView(frameLayout)
    frameLayout.addView(contentWebView)
    // A tap anywhere in the wrapper focuses the editor content and raises the keyboard.
    frameLayout.setOnClickListener {
        contentWebView.focusContent()
        contentWebView.focusAndShowKeyboard()
    }
    val data = screenData.getViewData.invoke(item) as ZPViewData
    // Template data is whatever onError returns, cast to ZPWebViewData. If it is null, there is no
    // action flow and no web view handler is passed on.
    val templateData = screenData.onError?.invoke() as ZPWebViewData?
    val scope = screenData.lifecycleScope
    templateData?.let {
        lateinit var onWebViewDataNotifier: (WebViewAction) -> Unit
        // Each action maps to exactly one RichTextWebView call, so a new WebViewAction case needs
        // a branch here.
        onWebViewDataNotifier = { contentAction ->
            when (contentAction) {
                WebViewAction.Reload -> contentWebView.reload()
                is WebViewAction.SetBaseUrl -> contentWebView.setBaseUrl(contentAction.url)
                is WebViewAction.AddJavascriptInterface -> contentWebView.addJavascriptInterface(
                    contentAction.javascriptInterface,
                    contentAction.name,
                )
                is WebViewAction.EvaluateJavascript -> contentWebView.evaluateJavascript(
                    contentAction.script,
                    contentAction.resultCallback,
                )
                is WebViewAction.GetContent -> contentWebView.getContent(contentAction.resultCallback)
                is WebViewAction.GetPlainText -> contentWebView.getPlainText(contentAction.resultCallback)
                is WebViewAction.SetContent -> contentWebView.setContent(contentAction.content, contentAction.isHtml)
                is WebViewAction.SetHint -> contentWebView.setHint(contentAction.hint)
                is WebViewAction.SetZoomEnable -> contentWebView.setZoomEnable(contentAction.isZoomEnable)
            }
        }
        // The flow listener is registered for attach and detach events, and its attach handler is
        // also called once right away.
        contentWebView.addOnAttachStateChangeListener(
            ZPlatformFlowListener(
                it,
                scope,
                onWebViewDataNotifier,
            ).also { listener ->
                listener.onViewAttachedToWindow(contentWebView)
            },
        )
    }
    // The wrapper's tag stores the latest component listener, and loading and scroll changes are
    // ignored.
    frameLayout.attachZPlatformCollector(
        lifecycleScope = scope,
        zpViewData = data,
        onComponentListenerChanged = { frameLayout.tag = it },
        onVisibilityChanged = {
            frameLayout.visibility = if (it == true) View.VISIBLE else View.GONE
        },
        onConditionalValueChanged = {
            ComponentStyleKt.applyViewStyle(contentWebView, frameLayout, item, screenData, data)
        },
        onSelectionChanged = {
            ComponentStyleKt.applyViewStyle(contentWebView, frameLayout, item, screenData, data)
        },
        onLoadingChanged = null,
        onScrollChanged = null,
        onPropertyChanged = {
            it as ZPDataItem.ZPDataValue?
            val richData =
                (it?.rawData as? Boolean).booleanOrFalse()
            contentWebView.setContent(it?.data.orEmpty(), richData)
            contentWebView.setHint(it?.placeHolderData.orEmpty())
            if (contentWebView.pageFinished.not()) {
                // The editor HTML is loaded only while the page has not finished loading, so later
                // updates do not reload it.
                contentWebView.loadEditorHtml(null, null)
            }
        },
        onFinishedCallback = {
            (it as ZPWebView?)?.let {
                // The handler is passed on only when template data was supplied.
                if (templateData != null) {
                    it.onWebViewHandler(templateData.webViewHandler)
                }
                it.initialize(
                    WebViewInitializer(
                        contentWebView,
                        it,
                        screenData,
                    ),
                )
                // The web view's events reach the binder through this adapter, which is set after
                // the initializer.
                contentWebView.setWebViewListener(
                    WebViewListenerAdapter(
                        it,
                    ),
                )
            }
        },
    )
    // The item's view data is registered last, after all listeners are attached.
    prepareData.invoke(item.key, data)
}
