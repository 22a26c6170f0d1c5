/*
 * Defers dismissing one dialog option through the fragment until this function is invoked.
 */
package com.valvirio.android.trading.ui.addressbook.add

import com.valvirio.android.DialogOption

class DialogDismissAction(private val fragment: AddressBookAddFragment, private val option: DialogOption) : () -> Unit {
    override fun invoke() {
        fragment.dismissDialog(option)
    }
}
