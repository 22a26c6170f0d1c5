package com.zoho.desk.ui.datetimepicker.date

/** How a month's last row is padded with the next month's days: to the row's end, to a full six-row grid, or not. */
enum class OutDateStyle {
    END_OF_ROW, END_OF_GRID, NONE
}
