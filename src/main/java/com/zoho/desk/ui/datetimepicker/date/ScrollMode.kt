package com.zoho.desk.ui.datetimepicker.date

/** Whether the calendar scrolls freely or snaps a month at a time. */
enum class ScrollMode {
    CONTINUOUS, PAGED
}
