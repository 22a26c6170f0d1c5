/*
 * Holds a single string value called data.
 */
package com.valvirio.android.recurring.data

data class RecurringOrdersDateModel(val data: String)
