/*
 * Delivers one view's stream of component events to callbacks, for as long as the view stays
 * attached to a window. When an attach finds no running collection, it collects
 * viewData.sharedNotifier in the lifecycle scope and passes each event's payload to the callback
 * for its type. It also launches a ConditionalValueUpdater in the view model's scope. A detach
 * cancels the collection. The Job kept in jobRef is the only state, and it lets an early direct
 * call to the attach method and the real attach that follows share one collection.
 */
package com.zoho.desk.platform.sdk.v2.ui.component.util

import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import com.zoho.desk.platform.sdk.data.ConditionalValueUpdater
import com.zoho.desk.platform.sdk.data.ZPViewData
import com.zoho.desk.platform.sdk.util.ComponentEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * The first three callbacks are required. The other seven may be null, and any event whose
 * callback is null is dropped.
 */
class ZPlatformCollectorListener(
    private val viewData: ZPViewData,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val onComponentListenerChanged: (Any?) -> Unit,
    private val onVisibilityChanged: (Any?) -> Unit,
    private val onConditionalValueChanged: (Any?) -> Unit,
    private val onSelectionChanged: ((Any?) -> Unit)?,
    private val onPropertyChanged: ((Any?) -> Unit)?,
    private val onLoadingChanged: ((Any?) -> Unit)?,
    private val onStateChanged: ((Any?) -> Unit)?,
    private val onAlertChanged: ((Any?) -> Unit)?,
    private val onScrollChanged: ((Any?) -> Unit)?,
    private val onFinishedCallback: ((Any?) -> Unit)?
) : View.OnAttachStateChangeListener {


    /**
     * This is null before the first attach. After a detach it still holds the cancelled Job, so
     * isActive, not null, marks a live collection.
     */
    private var jobRef: Job? = null

    override fun onViewAttachedToWindow(v: View) {
        // Collection starts when the collector is attached, before the view is; the attach that
        // follows keeps that collection rather than starting a second one.
        if (jobRef?.isActive == true) return
        jobRef = viewData.sharedNotifier.onEach {
            // Each event type goes to one callback with its payload. For example, a
            // MaxCharacterChanged reaches onLoadingChanged with its maxCharacter. Any event type
            // not listed here is ignored.
            when (it) {
                is ComponentEvent.ComponentListenerChanged -> {
                    onComponentListenerChanged(it.listener)
                }

                is ComponentEvent.VisibilityChanged -> {
                    onVisibilityChanged(it.isVisible)
                }

                is ComponentEvent.ConditionalValueChanged -> {
                    onConditionalValueChanged(it.conditionalValue)
                }

                is ComponentEvent.DataColorChanged -> {
                    onSelectionChanged?.invoke(it.color)
                }

                is ComponentEvent.DataChanged -> {
                    onPropertyChanged?.invoke(it.data)
                }

                is ComponentEvent.MaxCharacterChanged -> {
                    onLoadingChanged?.invoke(it.maxCharacter)
                }

                is ComponentEvent.ImageDataChanged -> {
                    onStateChanged?.invoke(it.imageData)
                }

                is ComponentEvent.ListDataChanged -> {
                    onAlertChanged?.invoke(it.listData)
                }

                is ComponentEvent.PageDataChanged -> {
                    onScrollChanged?.invoke(it.pageData)
                }

                is ComponentEvent.WebViewDataChanged -> {
                    onFinishedCallback?.invoke(it.webViewData)
                }

                else -> {}
            }
        }.launchIn(lifecycleScope)
        // Launched in viewModelScope and not kept in jobRef, so detach does not cancel it, and it
        // runs again on every reattach.
        viewData.viewModelScope.launch(
            block = ConditionalValueUpdater(viewData, null)
        )
    }

    override fun onViewDetachedFromWindow(v: View) {
        // Only the collection stops; the next attach replaces the cancelled Job.
        jobRef?.cancel()
    }
}
