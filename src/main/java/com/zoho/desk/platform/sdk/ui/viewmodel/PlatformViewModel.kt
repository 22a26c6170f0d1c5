package com.zoho.desk.platform.sdk.ui.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Activity-scoped: the request key of the screen that started an activity for a result, read back when the
 * result arrives.
 */
class PlatformViewModel : ViewModel() {
    @JvmField
    var requestKey: String? = null
}
