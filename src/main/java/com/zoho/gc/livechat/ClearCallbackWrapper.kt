/*
 * Forwards each clear-data result, failure or success, unchanged to the wrapped
 * ZDClearDataCallback and adds nothing of its own.
 */
package com.zoho.gc.livechat

import com.zoho.gc.gc_base.ZDChatCallback

class ClearCallbackWrapper(private val callback: ZDChatCallback.ZDClearDataCallback) : ZDChatCallback.ZDClearDataCallback {
    override fun onFailed(exception: Exception) {
        callback.onFailed(exception)
    }

    override fun onSuccess() {
        callback.onSuccess()
    }
}
