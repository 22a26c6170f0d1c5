/*
 * Marks the tapped card as selected and every other card with details as unselected, matching by
 * id, then re-posts the view model's card list so observers redraw; cards without details are
 * skipped.
 */
package com.valvirio.android.trading.ui.trade

import com.valvirio.android.CardItem
import com.valvirio.android.CreditCardSelectorDialog

class CardSelectHandler(
  private val dialog: CreditCardSelectorDialog,
  private val fragment: TradeBuyCreditCardFragment
) : (CardItem) -> Unit {
  override fun invoke(selectedCard: CardItem) {
    dialog.cards.forEach { card ->
      val detail = card.detail ?: return@forEach
      detail.isSelected = selectedCard.id == card.id
    }
    // Re-post the same list so observers pick up the changed selection.
    val cardList = fragment.mViewModel.cardList
    cardList.value = cardList.value
  }
}
