/*
 * Wallet transaction states, adding refund and verification steps to the basic three.
 */
package com.valvirio.android.history.model

enum class WalletTransactionStatus {
    UNSPECIFIED,
    PENDING,
    COMPLETED,
    CANCELLED,
    WAITING_FOR_REFUND,
    VERIFICATION_NEEDED,
    VERIFYING,
    REFUNDED,
}
