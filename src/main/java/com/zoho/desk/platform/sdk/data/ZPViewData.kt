/*
 * Wraps a data item so that each change to its display properties is announced on a shared event
 * flow. Every overridden setter first stores the value through the parent class, then launches a
 * coroutine on viewModelScope that emits a matching ComponentEvent carrying the new value. Because
 * the store happens first, a collector that reads the getter after an event sees the updated
 * value. Subscribers listen through sharedNotifier, a read-only view of the same flow that the
 * setters emit into.
 */
package com.zoho.desk.platform.sdk.data

import com.zoho.desk.platform.binder.core.ZPListView
import com.zoho.desk.platform.binder.core.ZPPagingView
import com.zoho.desk.platform.binder.core.ZPWebView
import com.zoho.desk.platform.binder.core.data.ZPDataItem
import com.zoho.desk.platform.sdk.util.ComponentEvent
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * As a data class, equality and hashing use only mItemKey, viewModelScope and mNotifierType, so
 * items with different property values can still compare equal.
 */
data class ZPViewData(val mItemKey: String, val viewModelScope: CoroutineScope, val mNotifierType: MutableSharedFlow<ComponentEvent>): ZPDataItem(mItemKey) {
    /**
     * Callers collect this flow and cannot emit into it, so only this class's setters and
     * doComponentListenerChange produce its events.
     */
    val sharedNotifier = mNotifierType.asSharedFlow()

    override var dataValue: ZPDataItem.ZPDataValue?
        get() = super.dataValue
        set(value) {
            super.dataValue = value
            // Emit is a suspending call and a property setter cannot suspend, so the emission runs
            // in its own coroutine and the setter returns before it happens. If the scope is
            // already cancelled, no event is sent. Assigning an equal value still emits an event.
            viewModelScope.launch {
                mNotifierType.emit(ComponentEvent.DataChanged(value))
            }
        }

    override var webViewData: ZPWebView?
        get() = super.webViewData
        set(value) {
            super.webViewData = value
            viewModelScope.launch {
                mNotifierType.emit(ComponentEvent.WebViewDataChanged(value))
            }
        }

    override var isVisible: Boolean
        get() = super.isVisible
        set(value) {
            super.isVisible = value
            viewModelScope.launch {
                mNotifierType.emit(ComponentEvent.VisibilityChanged(value))
            }
        }

    override var maxCharacter: Int?
        get() = super.maxCharacter
        set(value) {
            super.maxCharacter = value
            viewModelScope.launch {
                mNotifierType.emit(ComponentEvent.MaxCharacterChanged(value))
            }
        }

    override var dataColor: Int?
        get() = super.dataColor
        set(value) {
            super.dataColor = value
            viewModelScope.launch {
                mNotifierType.emit(ComponentEvent.DataColorChanged(value))
            }
        }

    override var conditionalValue: String?
        get() = super.conditionalValue
        set(value) {
            super.conditionalValue = value
            viewModelScope.launch {
                mNotifierType.emit(ComponentEvent.ConditionalValueChanged(value))
            }
        }

    override var listData: ZPListView?
        get() = super.listData
        set(value) {
            super.listData = value
            viewModelScope.launch {
                mNotifierType.emit(ComponentEvent.ListDataChanged(value))
            }
        }

    override var pageData: ZPPagingView?
        get() = super.pageData
        set(value) {
            super.pageData = value
            viewModelScope.launch {
                mNotifierType.emit(ComponentEvent.PageDataChanged(value))
            }
        }

    override var imageValue: ZPDataItem.ZPImageValue?
        get() = super.imageValue
        set(value) {
            super.imageValue = value
            viewModelScope.launch {
                mNotifierType.emit(ComponentEvent.ImageDataChanged(value))
            }
        }

    /**
     * Nothing is stored here: the listener goes out only inside the event, so subscribers that
     * start collecting later cannot read it back from this item.
     */
    fun doComponentListenerChange(componentListener: ScreenComponentContext) {
        viewModelScope.launch {
            mNotifierType.emit(ComponentEvent.ComponentListenerChanged(componentListener))
        }
    }

}
