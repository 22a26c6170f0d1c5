/*
 * Forwards the chosen address item to the view model's selection by calling select with it.
 */
package com.valvirio.android.trading.ui.addressbook.add

import com.valvirio.android.AddressBookViewModel

class ItemSelectionHandler(private val viewModel: AddressBookViewModel) : (com.valvirio.android.AddressItem) -> Unit {
    override fun invoke(item: com.valvirio.android.AddressItem) {
        viewModel.selection.select(item)
    }
}
