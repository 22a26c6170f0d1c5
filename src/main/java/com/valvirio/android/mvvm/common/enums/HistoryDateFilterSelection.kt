/*
 * Date-range choices for history filters, each paired with the string resource that labels it.
 */
package com.valvirio.android.mvvm.common.enums

import com.valvirio.R

enum class HistoryDateFilterSelection(val labelRes: Int) {
    LAST_6_MONTHS(R.string.history_text_last_6_months),
    LAST_7_DAYS(R.string.last_7_days),
    LAST_15_DAYS(R.string.last_15_days),
    LAST_30_DAYS(R.string.last_30_days),
    CUSTOM_TIME_RANGE(R.string.history_custom_date)
}
