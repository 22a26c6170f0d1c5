/*
 * An empty routing screen that navigates onward as soon as it is attached. The
 * "NEED_OPEN_AB_ADD_FRAGMENT" argument chooses between the add-from-send action and the address
 * book list action.
 */
package com.valvirio.android.trading.ui.addressbook

import android.content.Context
import com.valvirio.android.AddressBookStartDestinationFragmentBinding
import com.valvirio.android.BaseBindingFragment
import com.valvirio.android.AppNavigator
import com.valvirio.trading.R

class AddressBookStartDestinationFragment :
    BaseBindingFragment<AddressBookStartDestinationFragmentBinding>() {
    override val layoutResourceId: Int
        get() = R.layout.fragment_address_book_start_destination

    override fun setupViewModel() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing bundle or flag counts as false, so the list action is taken. Both branches pop
        // up to this destination inclusively, so going back from the next screen skips it.
        if (arguments?.getBoolean("NEED_OPEN_AB_ADD_FRAGMENT") == true) {
            AppNavigator.navigate(
                this,
                com.valvirio.R.id.actionAddressBookToAddFromSend,
                popUpTo = com.valvirio.R.id.addressBookStartDestinationFragment,
                inclusive = true,
            )
        } else {
            AppNavigator.navigate(
                this,
                com.valvirio.R.id.actionAddressBookFragment,
                popUpTo = com.valvirio.R.id.addressBookStartDestinationFragment,
                inclusive = true,
            )
        }
    }

    override fun onViewBindingCreated() {
    }

    companion object {
    }
}
