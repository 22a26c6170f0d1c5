/*
 * Wraps a callback and its map; run() invokes the callback with them.
 */
package com.zoho.gc.livechat.asap

class DispatchCallbackSyncJob(
    private val callback: ((HashMap<String, Any>) -> Unit),
    private val map: HashMap<String, Any>) {

    fun run() {
        callback.invoke(map)
    }
}
