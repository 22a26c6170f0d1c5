/*
 * Removes the input layout's error once the field holds text, but only when that error equals the
 * fragment's field-required string; the before and on-change callbacks do nothing.
 */
package com.valvirio.android.trading.ui.addressbook.add

import android.text.Editable
import android.text.TextWatcher
import com.valvirio.android.AddressBookAddBinding

class ErrorClearingTextWatcher(private val binding: AddressBookAddBinding, private val fragment: AddressBookAddFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // A null or empty Editable counts as length 0, so clearing all the text never removes an
        // error.
        if ((s?.length ?: 0) > 0) {
            // Only the "field required" error is cleared; other errors stay.
            if (binding.inputLayout.error.toString() == fragment.fieldReqString) {
                binding.inputLayout.error = null
            }
        }
    }
    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
}
