/*
 * Customer kind, individual or corporate, with its string value.
 */
package com.valvirio.android.mvvm.common.enums

enum class MatchMoveCorporateStatus(val value: String) {
    INDIVIDUAL_CUSTOMERS("individual_customers"),
    CORPORATE("corporate");
}
