/*
 * Frequency kinds that choose the sub-label text in the select adapter.
 */
package com.valvirio.android.recurring.ui.adapter

enum class RecurringFrequencyType {
    DAILY, WEEKLY, TWICE_MONTHLY, MONTHLY
}
