/*
 * Holds a callback and map; run() calls the callback with that map.
 */
package com.zoho.gc.livechat.asap

class DispatchCallbackNotifyJob(
    private val callback: ((HashMap<String, Any>) -> Unit),
    private val map: HashMap<String, Any>) {

    fun run() {
        callback.invoke(map)
    }
}
