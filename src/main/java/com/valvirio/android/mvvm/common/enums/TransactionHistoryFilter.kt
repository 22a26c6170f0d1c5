/*
 * History filter kinds, each paired with the string resource of its default value; PAIR and
 * CURRENCY share one, as do SIDE and TYPE.
 */
package com.valvirio.android.mvvm.common.enums

import androidx.annotation.StringRes
import com.valvirio.R

enum class TransactionHistoryFilter(@StringRes val defaultValueResId: Int) {
    PAIR(R.string.general_text_all_assets),
    CURRENCY(R.string.general_text_all_assets),
    SIDE(R.string.all_type),
    TYPE(R.string.all_type),
    STATUS(R.string.all_status),
    TIME(R.string.history_text_last_6_months)
}
