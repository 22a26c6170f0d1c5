/*
 * Maps each recurring-order code constant to an integer errorCode.
 */
package com.valvirio.android.recurring.data

enum class RecurringOrdersCode(val errorCode: Int){
    CUT_OFF_TIME(12345)
}
