/*
 * Wraps one nullable status string, and Serializable lets it travel in a Bundle or Intent extra.
 */
package com.valvirio.android.mvvm.common.models

import java.io.Serializable

data class SCNotifyData(
    var statusTrans: String? = null
): Serializable
