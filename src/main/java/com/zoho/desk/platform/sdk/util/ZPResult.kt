/*
 * Loading has no payload; Failure carries only a non-null message.
 */
package com.zoho.desk.platform.sdk.util

sealed class ZPResult {
    object Loading : ZPResult()
    data class Failure(@JvmField val message: String) : ZPResult()
}
