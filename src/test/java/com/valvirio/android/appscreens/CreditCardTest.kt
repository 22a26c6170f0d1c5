/*
 * Drives the saved-card list and its add form, both opened through the main nav graph. fillCard
 * enters a fixed card with a given expiry and taps pay. Outcomes are checked on the list's rows
 * and on the server's trade state. That state holds the cards per user and the tokens issued.
 */
package com.valvirio.android.appscreens

import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.valvirio.R
import com.valvirio.android.ConfirmDialog
import com.valvirio.android.mvvm.view.fragments.creditcard.add.CreditCardAddFragment
import com.valvirio.android.mvvm.view.fragments.creditcard.list.CreditCardFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Saved cards from the settings' payment methods: adding a card tokenised at the card processor, and removing it. */
@RunWith(RobolectricTestRunner::class)
class CreditCardTest {
    private val app = AppScreensApp()

    @Before
    fun setUp() {
        app.start()
    }

    @After
    fun tearDown() = app.stop()

    /**
     * Each field is found by id inside the included card input view. The pay button is tapped
     * through app.tap, which first idles a second to pass the double-tap guard.
     */
    private fun fillCard(add: CreditCardAddFragment, expiry: String) {
        val form = add.binding.inputCardView
        form.requireViewById<EditText>(R.id.card_input).setText("4242 4242 4242 4242")
        form.requireViewById<EditText>(R.id.etNameOnCardValue).setText("ANN LEE")
        form.requireViewById<EditText>(R.id.edtCardExpiry).setText(expiry)
        form.requireViewById<EditText>(R.id.cvv_input).setText("123")
        app.tap(form.requireViewById(R.id.pay_button))
    }

    @Test
    fun aCardAddedThenRemovedGoesOnAndOffTheList() {
        val list = app.open(R.id.creditCardFragment).screen<CreditCardFragment>()
        // No card yet: the empty state's button adds the first.
        app.until { list.binding.btnConfirm.isShown }
        // btnConfirm is an included layout, and its inner btnClick view is the one that takes the
        // tap.
        app.tap(list.binding.btnConfirm.requireViewById(R.id.btnClick))
        // The screen type is inferred from fillCard's parameter as CreditCardAddFragment.
        fillCard(app.screen(), "12/40")

        // Waits until the add form is gone and exactly one row is bound.
        app.until { app.screen<androidx.fragment.app.Fragment>() is CreditCardFragment && list.binding.rvCards.childCount == 1 }
        assertFalse(list.binding.btnConfirm.isShown || list.binding.layoutRetry.root.isShown)
        val row = list.binding.rvCards.getChildAt(0) as TextView
        // A row starts with the brand and the first six digits, and ends with the last four
        // digits, two spaces and the expiry. With expiry 12/40 it ends "4242  12/40".
        assertTrue(row.text.toString(), row.text.startsWith("VISA 424242") && row.text.endsWith("4242  12/40"))
        assertEquals(1, app.server.state.trade.cards[app.user]!!.size)

        app.tap(row)
        // Tapping a row opens a confirm dialog in the list's own child manager. single() requires
        // exactly one.
        val confirm = list.childFragmentManager.fragments.filterIsInstance<ConfirmDialog>().single()
        app.idle()
        app.tap(confirm.requireView().requireViewById(R.id.btnConfirmPositive))
        // Waits on the row views, the adapter count and the empty-state button together, so the
        // list has fully returned to its empty state.
        app.until { list.binding.rvCards.childCount == 0 && list.binding.rvCards.adapter?.itemCount == 0 && list.binding.btnConfirm.isShown }
        assertTrue(app.server.state.trade.cards[app.user]!!.isEmpty())
    }

    @Test
    fun anExpiredCardIsRefusedBeforeItIsTokenised() {
        val empty = app.open(R.id.creditCardFragment).screen<CreditCardFragment>().binding.btnConfirm
        app.until { empty.isShown }
        app.tap(empty.requireViewById(R.id.btnClick))
        val add = app.screen<CreditCardAddFragment>()
        fillCard(add, "01/20")

        val expiry = add.binding.inputCardView.requireViewById<TextInputLayout>(R.id.inputCardExpiry)
        assertEquals("This card has expired or the date is not valid.", expiry.error)
        // No token was issued, so the expiry check runs before the card is sent for tokenising.
        assertTrue(app.server.state.trade.tokens.isEmpty())
        assertTrue(app.server.state.trade.cards[app.user].isNullOrEmpty())
    }
}
