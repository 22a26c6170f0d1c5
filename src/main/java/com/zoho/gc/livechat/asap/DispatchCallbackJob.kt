/*
 * Defers a callback: run() invokes it once with the stored map.
 */
package com.zoho.gc.livechat.asap

class DispatchCallbackJob(
    private val callback: ((HashMap<String, Any>) -> Unit),
    private val map: HashMap<String, Any>) {

    fun run() {
        callback.invoke(map)
    }
}
