/*
 * Acts as a single binder object for one screen: each ZPListView, ZPView, ZPWebView and ZPScreen
 * callback is forwarded to whichever matching delegate is currently set. Handler objects turn
 * requests from the binder side into events on shared flows for the UI to collect. Delegates and
 * the binder must be assigned before forwarded calls arrive, because a null delegate turns a void
 * call into a no-op and a returning call into a default. Handler calls never touch views directly;
 * they launch a coroutine in viewModelScope and emit, so they return at once and only take effect
 * while something collects the matching flow.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel

import android.os.Bundle
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.desk.platform.binder.core.ZPBackPress
import com.zoho.desk.platform.binder.core.ZPCoreBinder
import com.zoho.desk.platform.binder.core.ZPInitializer
import com.zoho.desk.platform.binder.core.ZPListItemDataSource
import com.zoho.desk.platform.binder.core.ZPListView
import com.zoho.desk.platform.binder.core.ZPRender
import com.zoho.desk.platform.binder.core.ZPRendering
import com.zoho.desk.platform.binder.core.ZPScreen
import com.zoho.desk.platform.binder.core.ZPScreenDataSource
import com.zoho.desk.platform.binder.core.ZPScreenSegmentType
import com.zoho.desk.platform.binder.core.ZPUIInstance
import com.zoho.desk.platform.binder.core.ZPUIState
import com.zoho.desk.platform.binder.core.ZPUIStateType
import com.zoho.desk.platform.binder.core.ZPView
import com.zoho.desk.platform.binder.core.ZPWebView
import com.zoho.desk.platform.binder.core.ZPlatformDiffUtil
import com.zoho.desk.platform.binder.core.action.ZPActionHandler
import com.zoho.desk.platform.binder.core.action.ZPSystemActionNotifier
import com.zoho.desk.platform.binder.core.handlers.ZPListViewHandler
import com.zoho.desk.platform.binder.core.handlers.ZPScreenHandler
import com.zoho.desk.platform.binder.core.handlers.ZPViewHandler
import com.zoho.desk.platform.binder.core.handlers.ZPWebViewHandler
import com.zoho.desk.platform.sdk.data.ZPViewData
import com.zoho.desk.platform.sdk.ui.util.numberOrZero
import com.zoho.desk.platform.sdk.util.FragmentResult
import com.zoho.desk.platform.sdk.util.ListUpdate
import com.zoho.desk.platform.sdk.util.WebViewAction
import com.zoho.desk.platform.sdk.util.ZPResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Forwards binder calls to the attached screen, view, list and web view components,
 * and turns handler calls into events on shared flows.
 */
class PlatformViewModel : ViewModel(), ZPListView, ZPView, ZPWebView, ZPScreen {

    /**
     * Returned by screenHandler.getArguments, which reads whatever is assigned here at the time of
     * the call, including null.
     */
    var arguments: Bundle? = null
    @JvmField var savedInstanceState: Bundle? = null
    /**
     * Receives only doPerform and initialize; when it is null, both calls are dropped.
     */
    var binder: ZPCoreBinder? = null
    /**
     * Consulted first by render; if it is null or returns null, the ZPListView default render is
     * used instead.
     */
    @JvmField var rendering: ZPRendering? = null
    /**
     * Every override reaches these delegates through a safe call, so a missing delegate never
     * throws but skips the call or yields a fallback value.
     */
    var listView: ZPListView? = null
    var view: ZPView? = null
    var webView: ZPWebView? = null
    var screen: ZPScreen? = null

    /**
     * Public mutable lists that accept null entries; because the view model outlives a recreated
     * view, their contents persist across configuration changes.
     */
    @JvmField val items = ArrayList<ZPViewData?>()
    @JvmField val pendingItems = ArrayList<ZPViewData?>()

    /**
     * These flows are created with default arguments, so there is no replay and no buffer. Emit
     * suspends until every current collector has taken the value, and a value emitted while nobody
     * collects is lost rather than queued.
     */
    val loadEvents = MutableSharedFlow<ZPResult>()
    val refreshEvents = MutableSharedFlow<Unit>()
    val segmentRefreshEvents = MutableSharedFlow<ZPScreenSegmentType>()
    val listEvents = MutableSharedFlow<ListUpdate>()
    val webViewEvents = MutableSharedFlow<WebViewAction>()
    val toastEvents = MutableSharedFlow<String?>()
    val uiStateEvents = MutableSharedFlow<ZPUIState>()
    val resultEvents = MutableSharedFlow<FragmentResult>()

    /**
     * Read-only views of the flows above, so collectors cannot emit; each one sees exactly the
     * emissions made through the handlers.
     */
    @JvmField val loadFlow = loadEvents.asSharedFlow()
    @JvmField val refreshFlow = refreshEvents.asSharedFlow()
    @JvmField val segmentRefreshFlow = segmentRefreshEvents.asSharedFlow()
    @JvmField val listFlow = listEvents.asSharedFlow()
    @JvmField val webViewFlow = webViewEvents.asSharedFlow()
    @JvmField val toastFlow = toastEvents.asSharedFlow()
    @JvmField val uiStateFlow = uiStateEvents.asSharedFlow()
    @JvmField val resultFlow = resultEvents.asSharedFlow()

    /**
     * Shares refreshEvents with screenHandler.refresh(), so a collector of refreshFlow cannot tell
     * which handler asked for the refresh.
     */
    @JvmField val viewHandler = object : ZPViewHandler {
        override fun refresh() {
            // Launching lets this non-suspending callback return at once while emit waits for
            // collectors; the coroutine is cancelled with viewModelScope when the view model is
            // cleared.
            viewModelScope.launch { refreshEvents.emit(Unit) }
        }
    }

    /**
     * Each method wraps its arguments in a ListUpdate subtype without checking them. For example,
     * insert(3, 2) emits Insert(3, 2), and the collector must apply that range to the list it
     * displays.
     */
    @JvmField val listViewHandler = object : ZPListViewHandler {
        override fun delete(positionStart: Int, itemCount: Int) {
            viewModelScope.launch { listEvents.emit(ListUpdate.Delete(positionStart, itemCount)) }
        }

        override fun insert(positionStart: Int, itemCount: Int) {
            viewModelScope.launch { listEvents.emit(ListUpdate.Insert(positionStart, itemCount)) }
        }

        override fun move(fromIndex: Int, toIndex: Int) {
            viewModelScope.launch { listEvents.emit(ListUpdate.Move(fromIndex, toIndex)) }
        }

        override fun refresh() {
            // A list refresh carries no range and maps to Reset, which stands for the whole list.
            viewModelScope.launch { listEvents.emit(ListUpdate.Reset) }
        }

        override fun update(positionStart: Int, itemCount: Int) {
            viewModelScope.launch { listEvents.emit(ListUpdate.Update(positionStart, itemCount)) }
        }
    }

    /**
     * Web view commands travel as WebViewAction events; the ValueCallback arguments ride inside
     * the event and are invoked only if the collector of webViewFlow calls them.
     */
    @JvmField val webViewHandler = object : ZPWebViewHandler {
        override fun addJavascriptInterface(javascriptInterface: Any, name: String) {
            viewModelScope.launch { webViewEvents.emit(WebViewAction.AddJavascriptInterface(javascriptInterface, name)) }
        }

        override fun evaluateJavascript(script: String, resultCallback: ValueCallback<String>?) {
            viewModelScope.launch { webViewEvents.emit(WebViewAction.EvaluateJavascript(script, resultCallback)) }
        }

        override fun getContent(resultCallback: ValueCallback<String?>) {
            viewModelScope.launch { webViewEvents.emit(WebViewAction.GetContent(resultCallback)) }
        }

        override fun getPlainText(resultCallback: ValueCallback<String?>) {
            viewModelScope.launch { webViewEvents.emit(WebViewAction.GetPlainText(resultCallback)) }
        }

        override fun refresh() {
            // Refresh is expressed as Reload here, unlike the list handler's Reset.
            viewModelScope.launch { webViewEvents.emit(WebViewAction.Reload) }
        }

        override fun setBaseUrl(baseUrl: String) {
            viewModelScope.launch { webViewEvents.emit(WebViewAction.SetBaseUrl(baseUrl)) }
        }

        override fun setContent(content: String, reload: Boolean) {
            viewModelScope.launch { webViewEvents.emit(WebViewAction.SetContent(content, reload)) }
        }

        override fun setHint(hint: String) {
            viewModelScope.launch { webViewEvents.emit(WebViewAction.SetHint(hint)) }
        }

        override fun setZoomEnable(isZoomEnable: Boolean) {
            viewModelScope.launch { webViewEvents.emit(WebViewAction.SetZoomEnable(isZoomEnable)) }
        }
    }

    /**
     * The getters answer synchronously from this view model's state, while the other methods emit
     * on shared flows like the other handlers.
     */
    @JvmField val screenHandler = object : ZPScreenHandler {
        override fun getArguments() = this@PlatformViewModel.arguments

        // Hands out the view model's own scope, so work launched in it is cancelled when the view
        // model is cleared.
        override fun getViewModelScope(): CoroutineScope = this@PlatformViewModel.viewModelScope

        override fun getSavedInstanceState() = this@PlatformViewModel.savedInstanceState

        override fun passOn() {}

        override fun refresh() {
            viewModelScope.launch { refreshEvents.emit(Unit) }
        }

        override fun refresh(segment: ZPScreenSegmentType) {
            viewModelScope.launch { segmentRefreshEvents.emit(segment) }
        }

        // Permission handling is not done by this view model.
        override fun requestPermissions(
            permissions: Array<String>?,
            permissionsResult: Function1<*, *>?
        ) {
        }

        override fun checkPermissions(permissions: Array<String>?, permissionsResult: Function1<*, *>?) {
        }

        // setResult and subscribeForResult share one flow; the collector tells them apart by the
        // FragmentResult subtype.
        override fun setResult(key: String, result: Bundle) {
            viewModelScope.launch { resultEvents.emit(FragmentResult.Set(key, result)) }
        }

        override fun setUIState(state: ZPUIState) {
            viewModelScope.launch { uiStateEvents.emit(state) }
        }

        // The flow's element type is nullable, but this path only emits the non-null message it is
        // given.
        override fun showToast(message: String) {
            viewModelScope.launch { toastEvents.emit(message) }
        }

        override fun subscribeForResult(requestKey: String) {
            viewModelScope.launch { resultEvents.emit(FragmentResult.Subscribe(requestKey)) }
        }
    }

    /**
     * The overrides relay each binder call to one delegate. Actions and initialization go to
     * binder, screen lifecycle calls to screen, list calls to listView, view calls to view and web
     * calls to webView.
     */
    override fun doPerform(actionHandler: ZPActionHandler) {
        binder?.doPerform(actionHandler)
    }

    override fun doRender(render: (ZPScreenSegmentType) -> Unit) {
        screen?.doRender(render)
    }

    override fun getDiffUtil(): ZPlatformDiffUtil? {
        return listView?.getDiffUtil()
    }

    override fun getItemCount(): Int {
        // A null listView makes the safe call yield null, and that null is passed to numberOrZero
        // before toInt.
        return listView?.getItemCount().numberOrZero().toInt()
    }

    override fun getLinkContent(): String? {
        return webView?.getLinkContent()
    }

    override fun getLoadMoreIntervalCount(): Int {
        // The Elvis branch calls the interface's own default implementation when listView is null.
        return listView?.getLoadMoreIntervalCount() ?: super.getLoadMoreIntervalCount()
    }

    override fun getScriptContent(): String? {
        return webView?.getScriptContent()
    }

    override fun initialize(initializer: ZPInitializer) {
        binder?.initialize(initializer)
    }

    override fun loadMore(currentListSize: Int, onComplete: Function1<*, *>) {
        listView?.loadMore(currentListSize, onComplete)
    }

    override fun onBackPressed(backPress: ZPBackPress) {
        screen?.onBackPressed(backPress)
    }

    override fun onContentChanged(content: String) {
        webView?.onContentChanged(content)
    }

    override fun onContentLoaded() {
        webView?.onContentLoaded()
    }

    /**
     * Forwards the handler it is given, which need not be listViewHandler above; with no listView
     * set, the handler is dropped, and the other on*Handler methods behave the same way.
     */
    override fun onListViewHandler(handler: ZPListViewHandler) {
        listView?.onListViewHandler(handler)
    }

    override fun onPageFinished() {
        webView?.onPageFinished()
    }

    override fun onResultData(requestKey: String, result: Bundle?) {
        screen?.onResultData(requestKey, result)
    }

    override fun onScreenHandler(handler: ZPScreenHandler) {
        screen?.onScreenHandler(handler)
    }

    override fun onSystemAction(actionNotifier: ZPSystemActionNotifier) {
        screen?.onSystemAction(actionNotifier)
    }

    override fun onViewHandler(handler: ZPViewHandler) {
        view?.onViewHandler(handler)
    }

    override fun onWebViewHandler(handler: ZPWebViewHandler) {
        webView?.onWebViewHandler(handler)
    }

    override fun prepareListViewData(listViewDataSource: ZPListItemDataSource) {
        listView?.prepareListViewData(listViewDataSource)
    }

    override fun prepareScreenData(screenDataSource: ZPScreenDataSource) {
        screen?.prepareScreenData(screenDataSource)
    }

    override fun prepareUIStateData(screenState: ZPUIStateType, preparation: Function1<*, *>) {
        screen?.prepareUIStateData(screenState, preparation)
    }

    override fun prepareViewData(preparation: Function1<*, *>) {
        view?.prepareViewData(preparation)
    }

    override fun render(type: ZPUIInstance): ZPRender {
        // Several implemented interfaces supply a default render, so Kotlin requires naming
        // ZPListView to choose which default serves as the fallback.
        return rendering?.render(type) ?: super<ZPListView>.render(type)
    }

    override fun resumeFromBackStack() {
        screen?.resumeFromBackStack()
    }

    override fun shouldInterceptRequest(request: WebResourceRequest?): WebResourceResponse? {
        // Falls back to the interface default both when webView is null and when it returns null,
        // so a null response from the delegate also means the default is used.
        return webView?.shouldInterceptRequest(request) ?: super.shouldInterceptRequest(request)
    }

    override fun shouldOverrideUrlLoading(request: WebResourceRequest?): Boolean {
        // The delegate's Boolean result is non-null, so here the default applies only when webView
        // itself is null.
        return webView?.shouldOverrideUrlLoading(request) ?: super.shouldOverrideUrlLoading(request)
    }

    /**
     * This String overload follows the same rule: the default is used only when no webView is set.
     */
    override fun shouldOverrideUrlLoading(url: String?): Boolean {
        return webView?.shouldOverrideUrlLoading(url) ?: super.shouldOverrideUrlLoading(url)
    }
}
