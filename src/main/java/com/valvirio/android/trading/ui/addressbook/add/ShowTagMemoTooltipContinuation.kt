/*
 * Suspends to show the Tag/Memo info dialog: hides the soft keyboard from the binding root, waits,
 * then hands localized title and message to AppNavigator.
 */
package com.valvirio.android.trading.ui.addressbook.add

import com.valvirio.R
import com.valvirio.android.hideKeyboard
import com.valvirio.android.AddressBookAddBinding
import com.valvirio.android.AppNavigator
import kotlinx.coroutines.delay

/**
 * Shows the Tag/Memo tooltip with a short delay.
 */
suspend fun showTagMemoTooltipContinuation(fragment: AddressBookAddFragment, binding: AddressBookAddBinding) {
    // The ?. call skips hiding the keyboard when the fragment has no context.
    fragment.context?.hideKeyboard(binding.root)
    // Waits 200 ms; if the coroutine is cancelled during the wait, the dialog is not shown.
    delay(200)
    val title = fragment.getString(R.string.address_book_text_tag_memo)
    val message = fragment.getString(R.string.address_book_text_tag_memo_description)
    AppNavigator.showInfoDialog(fragment, title, message)
}
