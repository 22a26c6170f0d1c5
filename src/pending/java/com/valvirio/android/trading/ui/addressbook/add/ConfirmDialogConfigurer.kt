/*
 * Fills in a confirm dialog for an address-book entry and routes the positive click to deletion or
 * editing, chosen by isDeleting.
 */
package com.valvirio.android.trading.ui.addressbook.add

import com.valvirio.R
import com.valvirio.android.ConfirmDialog

class ConfirmDialogConfigurer(private val title: String, private val message: String, private val fragment: AddressBookAddFragment, private val confirmText: String, private val isDeleting: Boolean, private val model: com.valvirio.android.AddressBookModel) : (ConfirmDialog) -> Unit {
    override fun invoke(confirmDialog: ConfirmDialog) {
        confirmDialog.setTitle(title)
        confirmDialog.setMessage(message)
        confirmDialog.setNegativeText(fragment.getString(R.string.general_do_it_later))
        confirmDialog.setShowNegativeButton(true)
        // The negative button dismisses through the fragment, not directly on the dialog.
        confirmDialog.setOnNegativeClick { fragment.dismissDialog(confirmDialog) }
        confirmDialog.setPositiveText(confirmText)
        confirmDialog.setOnPositiveClick {
            // The dialog is closed, with state loss allowed, before any follow-up prompt or
            // navigation starts.
            confirmDialog.dismissAllowingStateLoss()
            if (isDeleting) {
                // Deletion goes through the Sygna Hub prompt when the model requires it; otherwise
                // the view model deletes by id.
                if (model.requiresSygnaHub()) {
                    fragment.openSygnaHubPrompt(model)
                } else {
                    fragment.mViewModel.deleteAddress(model.id)
                }
            } else {
                // != true treats a null verification state like false, so unknown status also
                // shows the first-time dialog.
                if (model.isVerified() != true) {
                    fragment.showFirstTimeDialog()
                } else {
                    fragment.openEditAddress(model)
                }
            }
        }
    }
}
