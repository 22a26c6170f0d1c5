package com.zoho.desk.ui.datetimepicker.date

/** Whether a month's first row is padded with the previous month's days: in every month, the first only, or none. */
enum class InDateStyle {
    ALL_MONTHS, FIRST_MONTH, NONE
}
