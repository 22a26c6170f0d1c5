/*
 * Four fixed kinds of place an origin address can belong to.
 */
package com.valvirio.android.trading.ui.travelrules.addressorigin.new_version.model

enum class OriginAddressType {
    COIN_HA_KO,
    PERSONAL_WALLET,
    EXCHANGE,
    OTHERS
}
