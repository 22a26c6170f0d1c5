/*
 * Maps named input and promo-code errors to fixed integer codes.
 */
package com.valvirio.android.mvvm.common.enums

enum class ErrorCode(val code: Int) {
    AUTHOR_INPUT_EMAIL(10),
    AUTHOR_INPUT_PASS(11),
    CONFIRM_PASSWORD_WRONG(12),
    TRADE_PROMO_CODE_FAIL(21);
}
