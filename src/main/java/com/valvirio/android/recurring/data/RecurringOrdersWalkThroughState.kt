/*
 * Lists the walkthrough steps and navigation outcomes for recurring orders.
 */
package com.valvirio.android.recurring.data

enum class RecurringOrdersWalkThroughState {
    NEXT, BACK, OPEN_ORDER, BACK_TO_SUPPER_WALLET
}
