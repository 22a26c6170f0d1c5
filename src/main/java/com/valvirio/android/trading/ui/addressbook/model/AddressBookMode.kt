/*
 * Names the three modes an address-book screen can run in.
 */
package com.valvirio.android.trading.ui.addressbook.model

enum class AddressBookMode {
    SEND, REFUND, ADDRESS_BOOK
}
