package com.valvirio.android

/**
 * A plain message reply of the exchange, `{"message": "..."}`.
 */
data class ApiMessage(val message: String? = null)
