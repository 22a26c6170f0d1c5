/*
 * Three constants that classify an address origin, with UNKNOWN first.
 */
package com.valvirio.android.data.travel_rules.addressorigin

enum class AddressOriginType {
    UNKNOWN,
    EXCHANGE,
    PERSONAL
}
