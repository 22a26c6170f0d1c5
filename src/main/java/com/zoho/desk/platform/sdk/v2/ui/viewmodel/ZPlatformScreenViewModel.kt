/*
 * A view model that stands in for a platform screen and its list by passing every ZPScreen,
 * ZPListView and binder callback to the nullable screen, binder, listView and rendering fields,
 * which do nothing until assigned and are dropped again in onCleared. Calls made through its two
 * handler objects are turned into events on private shared flows, and the UI side observes them
 * through the read-only flow fields. Each handler call launches its own coroutine in
 * viewModelScope. These flows keep no replay, so an event emitted while nothing collects is lost.
 */
package com.zoho.desk.platform.sdk.v2.ui.viewmodel

import android.os.Bundle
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
import com.zoho.desk.platform.binder.core.action.ZPActionHandler
import com.zoho.desk.platform.binder.core.action.ZPSystemActionNotifier
import com.zoho.desk.platform.binder.core.handlers.ZPListViewHandler
import com.zoho.desk.platform.binder.core.handlers.ZPScreenHandler
import com.zoho.desk.platform.sdk.data.ZPViewData
import com.zoho.desk.platform.sdk.ui.util.numberOrZero
import com.zoho.desk.platform.sdk.util.FragmentResult
import com.zoho.desk.platform.sdk.util.ListUpdate
import com.zoho.desk.platform.sdk.util.ZPAppPermission
import com.zoho.desk.platform.sdk.util.ZPResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Implements both ZPScreen and ZPListView, so a single instance can be handed to the platform in
 * either role.
 */
internal class ZPlatformScreenViewModel: ViewModel(), ZPScreen, ZPListView {

    /**
     * Public and mutable, so code outside the class emits the load results. Collectors see them
     * through loadRequestsFlow.
     */
    val loadRequests = MutableSharedFlow<ZPResult>()
    @JvmField val loadRequestsFlow = loadRequests.asSharedFlow()

    private val refreshRequests = MutableSharedFlow<Unit>()
    @JvmField val refreshRequestsFlow = refreshRequests.asSharedFlow()

    /**
     * Public like loadRequests, so outside code can also ask for a segment refresh directly,
     * besides ScreenHandlerImpl.refresh(segment).
     */
    val segmentRefreshRequests = MutableSharedFlow<ZPScreenSegmentType>()
    @JvmField val segmentRefreshRequestsFlow = segmentRefreshRequests.asSharedFlow()

    private val toastMessages = MutableSharedFlow<String>()
    @JvmField val toastMessagesFlow = toastMessages.asSharedFlow()

    /**
     * Public and typed Any, so any object can be pushed to dataEventsFlow collectors.
     */
    val dataEvents = MutableSharedFlow<Any>()
    @JvmField val dataEventsFlow = dataEvents.asSharedFlow()

    private val passOnRequests = MutableSharedFlow<Unit>()
    @JvmField val passOnRequestsFlow = passOnRequests.asSharedFlow()

    private val uiStates = MutableSharedFlow<ZPUIState>()
    @JvmField val uiStatesFlow = uiStates.asSharedFlow()

    private val permissionRequests = MutableSharedFlow<Any>()
    @JvmField val permissionRequestsFlow = permissionRequests.asSharedFlow()

    private val resultEvents = MutableSharedFlow<Any>()
    @JvmField val resultEventsFlow = resultEvents.asSharedFlow()

    private val listViewChanges = MutableSharedFlow<ListUpdate>()
    @JvmField val listViewChangesFlow = listViewChanges.asSharedFlow()

    /**
     * addRequestKey adds entries without duplicates, but the list is public, so direct adds skip
     * that check.
     */
    val requestKeys = arrayListOf<String>()

    @JvmField val listItems = arrayListOf<ZPViewData>()

    @JvmField val pendingListItems = arrayListOf<ZPViewData>()

    /**
     * The callback is built on first access to bridge and receives this view model; later reads
     * reuse the same instance.
     */
    private val bridgeLazy = lazy {
        ScreenInitializerCallback(this)
    }
    val bridge get() = bridgeLazy.value

    /**
     * Created once per view model and kept for its whole lifetime; being inner classes, they emit
     * into this instance's flows.
     */
    private val listViewHandler = ListViewHandlerImpl()

    private val screenHandler = ScreenHandlerImpl()

    var job: Job? = null

    /**
     * Targets of the forwarding overrides below; while a target is null, the matching call does
     * nothing.
     */
    var binder: ZPCoreBinder? = null
    var screen: ZPScreen? = null
    var listView: ZPListView? = null

    var savedInstanceState: Bundle? = null
    var arguments: Bundle? = null
    @JvmField var extraBundle: Bundle? = null
    var rendering: ZPRendering? = null

    /**
     * Read once and then cached. If listView is still null at the first read, the interface
     * default is kept even after a listView is assigned.
     */
    private val loadMoreCountLazy = lazy {
        listView?.loadMoreIntervalCount?: super<ZPListView>.loadMoreIntervalCount
    }
    override fun getLoadMoreIntervalCount(): Int = loadMoreCountLazy.value

    /**
     * With no listView, a null count is passed to numberOrZero before the Int conversion.
     */
    override fun getItemCount(): Int = listView?.itemCount.numberOrZero().toInt()

    /**
     * When listView is null, onComplete is never called, so a caller waiting on it gets no reply.
     */
    override fun loadMore(count: Int, onComplete: Function1<*, *>) {
        listView?.loadMore(count, onComplete)
    }

    override fun initialize(initializer: ZPInitializer) {
        binder?.initialize(initializer)
    }

    override fun doRender(render: (ZPScreenSegmentType) -> Unit) {
        screen?.doRender(render)
    }

    override fun doPerform(actionHandler: ZPActionHandler) {
        binder?.doPerform(actionHandler)
    }

    override fun prepareScreenData(screenDataSource: ZPScreenDataSource) {
        screen?.prepareScreenData(screenDataSource)
    }

    override fun onScreenHandler(screenHandler: ZPScreenHandler) {
        screen?.onScreenHandler(screenHandler)
    }

    override fun onListViewHandler(listViewHandler: ZPListViewHandler) {
        listView?.onListViewHandler(listViewHandler)
    }

    override fun prepareListViewData(listDataSource: ZPListItemDataSource) {
        listView?.prepareListViewData(listDataSource)
    }
    override fun prepareUIStateData(type: ZPUIStateType, prepareDataItem: Function1<*, *>) {
        screen?.prepareUIStateData(type, prepareDataItem)
    }

    override fun onBackPressed(backPress: ZPBackPress) {
        screen?.onBackPressed(backPress)
    }

    override fun onSystemAction(actionNotifier: ZPSystemActionNotifier) {
        screen?.onSystemAction(actionNotifier)
    }

    override fun resumeFromBackStack() {
        screen?.resumeFromBackStack()
    }

    override fun onResultData(requestKey: String, bundle: Bundle?) {
        screen?.onResultData(requestKey, bundle)
    }

    /**
     * Falls back to ZPRender.Default when no rendering is set or it returns null.
     */
    override fun render(type: ZPUIInstance): ZPRender {
        return rendering?.render(type) ?: ZPRender.Default
    }

    /**
     * Dropping the delegates means any forwarding call that arrives after clearing becomes a
     * no-op, instead of reaching a screen that may have been torn down.
     */
    override fun onCleared() {
        screen = null
        binder = null
        listView = null
        rendering = null
        super.onCleared()
    }

    /**
     * Receives the screen's requests. Each one is wrapped as an event and emitted on its flow,
     * leaving the work to whoever collects it.
     */
    inner class ScreenHandlerImpl : ZPScreenHandler {

        override fun getArguments() = this@ZPlatformScreenViewModel.arguments
        override fun getSavedInstanceState() = this@ZPlatformScreenViewModel.savedInstanceState
        override fun getViewModelScope(): CoroutineScope = this@ZPlatformScreenViewModel.viewModelScope

        /**
         * Each call launches a separate coroutine, so several quick calls are separate emissions.
         * Collectors that are not subscribed at that moment miss them.
         */
        override fun refresh() {
            viewModelScope.launch { refreshRequests.emit(Unit) }
        }

        override fun refresh(segment: ZPScreenSegmentType) {
            viewModelScope.launch { segmentRefreshRequests.emit(segment) }
        }

        override fun showToast(message: String) {
            viewModelScope.launch { toastMessages.emit(message) }
        }

        override fun passOn() {
            viewModelScope.launch { passOnRequests.emit(Unit) }
        }

        override fun setUIState(uiState: ZPUIState) {
            viewModelScope.launch { uiStates.emit(uiState) }
        }

        /**
         * The caller's callback is wrapped inside the Check event. The collector is expected to
         * invoke it with the outcome, and nothing here calls it.
         */
        override fun checkPermissions(permissions: Array<String>, permissionsResult: Function1<Any?, Any?>) {
            viewModelScope.launch {
                permissionRequests.emit(ZPAppPermission.Check(permissions) {
                    permissionsResult(it)
                })
            }
        }

        /**
         * Same shape as checkPermissions, but emits a Request event on the same flow, so
         * collectors must tell the two apart by type.
         */
        override fun requestPermissions(permissions: Array<String>, permissionsResult: Function1<Any?, Any?>) {
            viewModelScope.launch {
                permissionRequests.emit(ZPAppPermission.Request(permissions) {
                    permissionsResult(it)
                })
            }
        }

        /**
         * Subscribe and Set share resultEventsFlow and carry the request key that pairs a producer
         * with its subscriber.
         */
        override fun subscribeForResult(requestKey: String) {
            viewModelScope.launch {
                resultEvents.emit(FragmentResult.Subscribe(requestKey))
            }
        }

        override fun setResult(requestKey: String, data: Bundle) {
            viewModelScope.launch {
                resultEvents.emit(FragmentResult.Set(requestKey, data))
            }
        }

    }

    /**
     * Converts the list's change calls into ListUpdate values on one flow, keeping the index and
     * count as passed. For example, insert(3, 2) emits Insert(3, 2).
     */
    inner class ListViewHandlerImpl : ZPListViewHandler {

        override fun update(index: Int, count: Int) {
            viewModelScope.launch {
                listViewChanges.emit(ListUpdate.Update(index, count))
            }
        }

        /**
         * Unlike the other changes, a refresh carries no range and emits the single Reset value.
         */
        override fun refresh() {
            viewModelScope.launch {
                listViewChanges.emit(ListUpdate.Reset)
            }
        }

        override fun move(fromIndex: Int, toIndex: Int) {
            viewModelScope.launch {
                listViewChanges.emit(ListUpdate.Move(fromIndex, toIndex))
            }
        }

        override fun insert(index: Int, count: Int) {
            viewModelScope.launch {
                listViewChanges.emit(ListUpdate.Insert(index, count))
            }
        }

        override fun delete(index: Int, count: Int) {
            viewModelScope.launch {
                listViewChanges.emit(ListUpdate.Delete(index, count))
            }
        }
    }

    // ---- RequestKey Management ----
    fun addRequestKey(requestKey: String) {
        // A linear scan keeps each key at most once, so adding "a" twice leaves one entry.
        if (!requestKeys.contains(requestKey)) {
            requestKeys.add(requestKey)
        }
    }
}
