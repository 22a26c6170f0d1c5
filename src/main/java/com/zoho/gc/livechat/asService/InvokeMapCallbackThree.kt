/*
 * Calls the callback once with the given map, then returns.
 */
package com.zoho.gc.livechat.asService

internal suspend fun invokeMapCallbackThree(callback: (HashMap<String, String>) -> Unit, messageAdditionalInfo: HashMap<String, String>) {
    callback(messageAdditionalInfo)
}
