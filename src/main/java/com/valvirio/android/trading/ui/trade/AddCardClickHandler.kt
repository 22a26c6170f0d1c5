/*
 * Handles the add-card tap in the card selector: it closes the dialog, allowing state loss, and
 * then navigates the trade fragment to the add-card screen.
 */
package com.valvirio.android.trading.ui.trade

import com.valvirio.R
import com.valvirio.android.CreditCardSelectorDialog
import com.valvirio.android.mvvm.view.fragments.creditcard.add.CreditCardAddFragment

class AddCardClickHandler(
  private val dialog: CreditCardSelectorDialog,
  private val fragment: TradeBuyCreditCardFragment
) : () -> Unit {
  override fun invoke() {
    dialog.dismissAllowingStateLoss()
    fragment.navigate(R.id.creditCardAddFragment, CreditCardAddFragment.newInstance())
  }
}
