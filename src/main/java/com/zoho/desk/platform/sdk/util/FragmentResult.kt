package com.zoho.desk.platform.sdk.util

import android.os.Bundle

/**
 * Both cases carry a requestKey, which ties a Set to a Subscribe.
 */
sealed class FragmentResult {
    data class Subscribe(val requestKey: String) : FragmentResult()
    data class Set(val requestKey: String, val data: Bundle) : FragmentResult()
}
