/*
 * Ways a history entry can be paid; UNSPECIFIED has ordinal zero.
 */
package com.valvirio.android.history.model

enum class PaymentMethod {
    UNSPECIFIED,
    WALLET,
    GRAB_PAY,
    CREDIT_CARD,
}
