/*
 * Maps wallet type strings to enum constants without regard to case, and groups personal and
 * private wallets for callers that treat them alike.
 */
package com.valvirio.android.data.remote.response.address

enum class AddressWalletType(val id: String, val value: String, name: String)  {
    OTHER("other","Other", "Other"),
    PERSONAL("-1","personal_wallet", "Personal Wallet"),
    HOSTED("","hosted_wallet", "Hosted Wallet"),
    PRIVATE("","private_wallet", "Private Wallet");

    companion object {
        /**
         * Matching ignores case, so "HOSTED_WALLET" gives HOSTED; null or unmatched input falls
         * back to OTHER.
         */
        fun fromValue(value: String?): AddressWalletType {
            for (endpoint in AddressWalletType.values()) {
                if (endpoint.value.equals(value,true)) {
                    return endpoint
                }
            }

            return AddressWalletType.OTHER
        }
        /**
         * True only for PERSONAL and PRIVATE; HOSTED and OTHER give false.
         */
        fun isPersonalOrPrivate(type: AddressWalletType):Boolean{
            return type == PERSONAL||type == PRIVATE
        }
    }
}
