/*
 * Pairs a CadenceMainOption with a description that defaults to empty.
 */
package com.valvirio.android.recurring.data

import com.valvirio.android.CadenceMainOption

data class RecurringOrderSelectFrequencyModel(
    val recurringSubValue: CadenceMainOption,
    val descriptionOfFrequency: String = ""
) {
}
