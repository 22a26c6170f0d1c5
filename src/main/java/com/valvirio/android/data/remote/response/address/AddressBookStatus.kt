/*
 * Turns address book status strings into enum constants, with NONE as the fallback for anything
 * unrecognized.
 */
package com.valvirio.android.data.remote.response.address

enum class AddressBookStatus(val code: Int, val value: String) {
    NONE(-1, ""),
    UNVERIFIED(0, "unverified"),
    VERIFIED(1, "verified"),
    VERIFYING(2, "verifying");
    companion object {
        /**
         * The match on value is exact and case-sensitive, so "Verified" or null returns NONE
         * rather than VERIFIED.
         */
        fun fromValue(value: String?): AddressBookStatus {
            for (endpoint in AddressBookStatus.values()) {
                if (endpoint.value == value) {
                    return endpoint
                }
            }
            return AddressBookStatus.NONE
        }
    }
}
