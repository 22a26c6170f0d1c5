/*
 * Receives a string from the 2FA input dialog, dismisses that dialog, then stores the string
 * through the view model's setTagMemo.
 */
package com.valvirio.android.trading.ui.addressbook.add

import com.valvirio.android.AddressBookInput2faDialog

class DismissAndSubmitAction(private val dialog: AddressBookInput2faDialog, private val fragment: AddressBookAddFragment) : (String) -> Unit {
    override fun invoke(value: String) {
        dialog.dismissAllowingStateLoss()
        fragment.mViewModel.setTagMemo(value)
    }
}
