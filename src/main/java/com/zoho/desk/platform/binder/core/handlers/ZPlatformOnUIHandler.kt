/*
 * Declares the callbacks a UI host offers: rendering UI states and segments, updating or focusing
 * segment items, toasts, LiveData observation, permission checks and requests, saved state and a
 * coroutine scope.
 */
package com.zoho.desk.platform.binder.core.handlers

import android.os.Bundle
import androidx.lifecycle.LiveData
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants
import kotlinx.coroutines.CoroutineScope

interface ZPlatformOnUIHandler {
    /**
     * show defaults to true and message to null, so a bare call passes only the state.
     */
    fun renderUIState(state: ZPlatformUIProtoConstants.ZPUIStateType, show: Boolean = true, message: String? = null)
    fun renderSegmentUI(segmentType: ZPlatformUIProtoConstants.ZPSegmentType)
    fun requestFocusItemUI(itemId: String)
    fun updateSegmentItemUI(segmentType: ZPlatformUIProtoConstants.ZPSegmentType, viewData: ZPlatformViewData)
    fun updateSegmentItemUI(segmentType: ZPlatformUIProtoConstants.ZPSegmentType, viewDataList: List<ZPlatformViewData>)
    fun showToast(message: String)
    /**
     * Generic, so the callback receives the LiveData's own value type.
     */
    fun <T> observeLiveData(liveData : LiveData<T>, callback : (T) -> Unit)
    fun checkPermissions(permissions: Array<String>)
    fun requestPermissions(permissions: Array<String>)
    /**
     * The Bundle is nullable, so callers must handle its absence.
     */
    fun getSavedInstanceState(): Bundle?
    fun getViewModelScope(): CoroutineScope
    /**
     * The default body is empty, so hosts that do not override it ignore drawer lock requests.
     */
    fun setDrawerLockMode(mode: Int) {}
}
