/*
 * Enumerates transaction VASP verification states; their names are what
 * TransactionAdditionalInformation writes into a Parcel.
 */
package com.valvirio.android.core.model

enum class TransactionVaspStatus {
    NONE,
    VERIFICATION_NEEDED,
    VERIFICATION_REJECTED,
    VERIFICATION_REJECTED_INVALID_SENDER_NAME,
    VERIFICATION_REJECTED_INVALID_VASP_SENDER_ORIGIN_NAME,
    WAITING_CO,
}
