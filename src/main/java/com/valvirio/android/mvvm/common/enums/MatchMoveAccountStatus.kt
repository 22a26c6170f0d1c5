/*
 * Account status values, each bound to its exact string value.
 */
package com.valvirio.android.mvvm.common.enums

enum class MatchMoveAccountStatus(val value: String) {
    SUCCESS("va_success"),
    PENDING("va_pending"),
    ERROR("va_error"),
    NOT_PROCESSED("not_processed");
}
