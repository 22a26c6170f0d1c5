/*
 * Holds a callback and map; run() passes the map to the callback.
 */
package com.zoho.gc.livechat.asap

class DispatchCallbackRetryJob(
    private val callback: ((HashMap<String, Any>) -> Unit),
    private val map: HashMap<String, Any>) {

    fun run() {
        callback.invoke(map)
    }
}
