/*
 * Connects views to the platform's actions and data streams. setupClickActions turns tap and
 * long-press actions into listeners that hand an ActionBinding to the ScreenComponentContext
 * stored in the view's tag. attachZPlatformCollector and attachListViewDataCollector build
 * attach-state listeners, start collection at once by calling the attach method directly, and then
 * register the listeners. As a result, updates arrive before the view is attached and stop on each
 * detach. The JvmName sets the class name that Java callers see.
 */
@file:JvmName("ZPlatformUIActionUtilKt")

package com.zoho.desk.platform.sdk.v2.ui.component.util

import com.zoho.desk.platform.sdk.util.ListUpdate
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import com.zoho.desk.platform.binder.core.action.ZPActionNotifierType
import com.zoho.desk.platform.binder.core.action.ZPActionType
import com.zoho.desk.platform.proto.ZPlatformUIProto
import com.zoho.desk.platform.sdk.data.ActionBinding
import com.zoho.desk.platform.sdk.data.ZPListViewData
import com.zoho.desk.platform.sdk.data.ZPViewData
import com.zoho.desk.platform.sdk.ui.classic.ClassicViewsKt.addClickFeedback
import com.zoho.desk.platform.sdk.v2.ui.component.listview.ListComponentView
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * A null list does nothing, and action types other than tap and longPress are skipped. Because
 * setOnClickListener and setOnLongClickListener replace any earlier listener, only the last tap
 * action and the last long-press action in the list take effect.
 */
fun View.setupClickActions(actions: List<ZPlatformUIProto.ZPAction>?) {
    actions?.forEach { action ->
        when (action.uiActionType) {
            ZPlatformUIProto.ZPAction.ZPActionType.tap -> {
                this.setOnClickListener {
                    handleTap(action, this, it)
                }
                addClickFeedback(this)
            }
            ZPlatformUIProto.ZPAction.ZPActionType.longPress -> {
                this.setOnLongClickListener {
                    handleLongPress(action, this, it)
                }
                addClickFeedback(this)
            }
            else -> Unit
        }
    }
}

/**
 * Does nothing when the tag is not a ScreenComponentContext or its proceedDoPerform is null. The
 * action's key and the Tap type form the notifier.
 */
private fun handleTap(action: ZPlatformUIProto.ZPAction, zPlatformClickable: View, view: View) {
    val notifierType = ZPActionNotifierType.Default(action.actionKey, ZPActionType.Tap)
    (zPlatformClickable.tag as? ScreenComponentContext)?.proceedDoPerform?.invoke(
        ActionBinding(
            notifierType,
            action
        )
    )
}

private fun handleLongPress(action: ZPlatformUIProto.ZPAction, zPlatformClickable: View, view: View): Boolean {
    val notifierType = ZPActionNotifierType.Default(action.actionKey, ZPActionType.LongPress)
    (zPlatformClickable.tag as? ScreenComponentContext)?.proceedDoPerform?.invoke(
        ActionBinding(
            notifierType,
            action
        )
    )
    // Returning true consumes the long press, so Android does not also deliver a click for it.
    return true
}

fun View.attachZPlatformCollector(
    lifecycleScope: LifecycleCoroutineScope,
    zpViewData: ZPViewData,
    onComponentListenerChanged: (Any?) -> Unit,
    onVisibilityChanged: (Any?) -> Unit,
    onConditionalValueChanged: (Any?) -> Unit,
    onSelectionChanged: ((Any?) -> Unit)? = null,
    onLoadingChanged: ((Any?) -> Unit)?,
    onPropertyChanged: ((Any?) -> Unit)? = null,
    onStateChanged: ((Any?) -> Unit)? = null,
    onAlertChanged: ((Any?) -> Unit)? = null,
    onScrollChanged: ((Any?) -> Unit)?,
    onFinishedCallback: ((Any?) -> Unit)? = null
) {
    // The loading and scroll callbacks are forwarded to the listener
    val collectorListener = ZPlatformCollectorListener(
        zpViewData,
        lifecycleScope,
        onComponentListenerChanged,
        onVisibilityChanged,
        onConditionalValueChanged,
        onSelectionChanged,
        onPropertyChanged,
        onLoadingChanged,
        onStateChanged,
        onAlertChanged,
        onScrollChanged,
        onFinishedCallback
    )

    // Android does not call a newly added listener for a view that is already attached. Without
    // this direct call, an attached view would get no events until it was detached and reattached.
    collectorListener.onViewAttachedToWindow(this)

    // Once registered, the listener cancels the collection on each detach and restarts it on each
    // reattach.
    this.addOnAttachStateChangeListener(collectorListener)
}

/**
 * The form the view generators (Java) call: every callback in order, then the mask of those left
 * to their defaults. Each default is "none", which a null already says, so the mask is not read.
 */
fun View.attachZPlatformCollector(
    lifecycleScope: LifecycleCoroutineScope, zpViewData: ZPViewData, onComponentListenerChanged: Function1<*, Unit>, onVisibilityChanged: Function1<*, Unit>,
    onConditionalValueChanged: Function1<*, Unit>, onSelectionChanged: Function1<*, Unit>?, onLoadingChanged: Function1<*, Unit>?,
    onPropertyChanged: Function1<*, Unit>?, onStateChanged: Function1<*, Unit>?, onAlertChanged: Function1<*, Unit>?,
    onScrollChanged: Function1<*, Unit>?, onFinishedCallback: Function1<*, Unit>?, @Suppress("UNUSED_PARAMETER") defaults: Int
) = attachZPlatformCollector(lifecycleScope, zpViewData, onComponentListenerChanged.any(), onVisibilityChanged.any(),
    onConditionalValueChanged.any(), onSelectionChanged?.any(), onLoadingChanged?.any(), onPropertyChanged?.any(), onStateChanged?.any(),
    onAlertChanged?.any(), onScrollChanged?.any(), onFinishedCallback?.any())

/** The Java view generators hand in callbacks typed by what they receive; the collector sends them that. */
@Suppress("UNCHECKED_CAST")
private fun Function1<*, Unit>.any() = this as (Any?) -> Unit

/**
 * Returns the listener so the caller can later remove it from the view. Removing it does not
 * cancel a collection that is already running.
 */
fun ListComponentView.attachListViewDataCollector(
    lifecycleScope: LifecycleCoroutineScope,
    listViewData: ZPListViewData,
    onListViewDataNotifier: (ListUpdate) -> Unit
): View.OnAttachStateChangeListener {
    // The listener object below captures this local, so it is that object's only state, with one
    // per call.
    var jobRef: Job? = null

    return object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            // A collection already running (started below) is kept, not doubled.
            if (jobRef?.isActive == true) return
            jobRef = listViewData.sharedFlow.onEach {
                onListViewDataNotifier(it)
            }.launchIn(lifecycleScope)
        }

        override fun onViewDetachedFromWindow(v: View) {
            jobRef?.cancel()
        }
    }.also {
        // The collection starts directly for the same reason as in attachZPlatformCollector. The
        // listener is then registered to follow later detaches and reattaches.
        it.onViewAttachedToWindow(this)
        this.addOnAttachStateChangeListener(it)
    }
}
