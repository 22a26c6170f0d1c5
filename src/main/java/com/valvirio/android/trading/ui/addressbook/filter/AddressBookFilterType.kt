/*
 * Lists the four kinds of address-book filter a user can edit.
 */
package com.valvirio.android.trading.ui.addressbook.filter

enum class AddressBookFilterType {
    COIN, ADDRESS_ORIGIN, STATUS, NETWORK
}
