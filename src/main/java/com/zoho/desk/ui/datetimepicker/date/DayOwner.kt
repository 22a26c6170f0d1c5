package com.zoho.desk.ui.datetimepicker.date

/** Which month a calendar cell's day belongs to: the one shown, or the one before or after it. */
enum class DayOwner {
    PREVIOUS_MONTH, THIS_MONTH, NEXT_MONTH
}
