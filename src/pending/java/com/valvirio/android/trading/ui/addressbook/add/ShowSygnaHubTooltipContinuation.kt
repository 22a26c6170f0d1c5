/*
 * Suspends to show the Sygna Hub info dialog: hides the keyboard from the binding root, waits,
 * then shows a localized title and tooltip text through AppNavigator.
 */
package com.valvirio.android.trading.ui.addressbook.add

import com.valvirio.android.AddressBookAddBinding
import com.valvirio.android.hideKeyboard
import com.valvirio.android.AppNavigator
import com.valvirio.trading.R
import kotlinx.coroutines.delay

/**
 * Shows the Sygna Hub tooltip with a short delay.
 */
suspend fun showSygnaHubTooltipContinuation(fragment: AddressBookAddFragment, binding: AddressBookAddBinding) {
    fragment.context?.hideKeyboard(binding.root)
    // The 200 ms pause lets the keyboard hide before the dialog appears.
    delay(200)
    // These strings come from com.valvirio.trading.R, not the com.valvirio.R used for the Tag/Memo
    // tooltip.
    val title = fragment.getString(R.string.travel_rule_text_send_sygna_hub)
    val message = fragment.getString(R.string.travel_rule_text_send_via_sygna_hub_tooltip_content)
    AppNavigator.showInfoDialog(fragment, title, message)
}
