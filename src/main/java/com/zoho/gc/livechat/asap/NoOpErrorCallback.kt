/*
 * An ErrorCallback that discards every exception passed to onError.
 */
package com.zoho.gc.livechat.asap

import com.zoho.gc.livechat.network.ErrorCallback

class NoOpErrorCallback: ErrorCallback {
    override fun onError(exception: Exception) {
        // Errors are ignored.
    }
}
