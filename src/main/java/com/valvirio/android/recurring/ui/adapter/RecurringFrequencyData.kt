/*
 * Pairs a cadence option with its frequency type and optional sub-choice for one selectable row.
 */
package com.valvirio.android.recurring.ui.adapter

import com.valvirio.android.CadenceMainOption
import com.valvirio.android.CadenceSubOption

data class RecurringFrequencyData(
    val type: RecurringFrequencyType,
    val data: CadenceMainOption,
    val sub: CadenceSubOption? = null
)
