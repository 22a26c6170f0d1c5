/*
 * Supplies no address item, as a function that always returns null.
 */
package com.valvirio.android.trading.ui.addressbook.add

object NullItemProvider : () -> com.valvirio.android.AddressItem? {
    override fun invoke(): com.valvirio.android.AddressItem? = null
}
