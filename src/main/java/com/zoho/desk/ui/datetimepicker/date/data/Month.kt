/*
 * Maps zero-based month numbers, with January as 0, to constants, and returns UNRECOGNIZED for any
 * number outside 0 to 11.
 */
package com.zoho.desk.ui.datetimepicker.date.data

enum class Month(val value: Int) {
    UNRECOGNIZED(-1),
    JAN(0),
    FEB(1),
    MAR(2),
    APR(3),
    MAY(4),
    JUN(5),
    JUL(6),
    AUG(7),
    SEP(8),
    OCT(9),
    NOV(10),
    DEC(11);

    companion object {
        fun fromValue(value: Int) = values().find { it.value == value } ?: UNRECOGNIZED
    }
}
