/*
 * Four constants that distinguish withdrawal variants, with no attached data.
 */
package com.valvirio.android.data.remote.temp_local

enum class WithdrawType {
    FIAT, SEND, INPUT_WITHDRAW_FROM_NEW_SELECT_ACC, CONFIRM_WITHDRAWAL_NEW_FLOW
}
