/*
 * Two kinds of destination address: a personal one or an exchange.
 */
package com.valvirio.android.trading.ui.travelrules.addressorigin.select

enum class AddressDestinationType {
    PERSONAL,
    EXCHANGE
}
