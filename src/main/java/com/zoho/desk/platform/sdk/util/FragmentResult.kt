/*
 * Two fragment-result actions: subscribe to a request key, or set a Bundle under one.
 */
package com.zoho.desk.platform.sdk.util

import android.os.Bundle

sealed class FragmentResult {
    data class Subscribe(@JvmField val requestKey: String) : FragmentResult()
    data class Set(@JvmField val requestKey: String, @JvmField val data: Bundle) : FragmentResult()
}
