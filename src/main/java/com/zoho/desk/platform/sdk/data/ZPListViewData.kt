/*
 * Turns list-change calls on listViewHandler into ListUpdate events emitted on mNotifierType,
 * which observers collect through sharedFlow. Each call launches its own coroutine in
 * viewModelScope, so the caller never waits on emit, and nothing is sent once that scope is
 * cancelled.
 */
package com.zoho.desk.platform.sdk.data

import com.zoho.desk.platform.binder.core.handlers.ZPListViewHandler
import com.zoho.desk.platform.sdk.util.ListUpdate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Only the two constructor values enter the generated equals, hashCode and copy; a copy builds a
 * new handler bound to the same flow.
 */
data class ZPListViewData(
    val viewModelScope: CoroutineScope,
    val mNotifierType: MutableSharedFlow<ListUpdate>
) {

    /**
     * Read-only view of mNotifierType, so collectors cannot emit into it.
     */
    val sharedFlow: SharedFlow<ListUpdate> = mNotifierType.asSharedFlow()

    @JvmField
    val listViewHandler: ZPListViewHandler = object : ZPListViewHandler {
        override fun insert(positionStart: Int, itemCount: Int) {
            viewModelScope.launch {
                mNotifierType.emit(ListUpdate.Insert(positionStart, itemCount))
            }
        }

        override fun update(positionStart: Int, itemCount: Int) {
            viewModelScope.launch {
                mNotifierType.emit(ListUpdate.Update(positionStart, itemCount))
            }
        }

        override fun delete(positionStart: Int, itemCount: Int) {
            viewModelScope.launch {
                mNotifierType.emit(ListUpdate.Delete(positionStart, itemCount))
            }
        }

        override fun move(fromIndex: Int, toIndex: Int) {
            viewModelScope.launch {
                mNotifierType.emit(ListUpdate.Move(fromIndex, toIndex))
            }
        }

        // Reset carries no positions, unlike the other events.
        override fun refresh() {
            viewModelScope.launch {
                mNotifierType.emit(ListUpdate.Reset)
            }
        }
    }
}
