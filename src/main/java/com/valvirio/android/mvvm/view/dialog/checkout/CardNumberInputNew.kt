/*
 * On each edit, non-digits are stripped and the digits are written to the shared DataStore. The
 * stored number is then marked not valid and the error is cleared. onCardInputFinish fires when
 * the digits pass isValid. validate() is the explicit check that reports an error. Callbacks are
 * dropped until setCardListener gives a listener.
 */
package com.valvirio.android.mvvm.view.dialog.checkout

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import com.checkout.android_sdk.Store.DataStore
import com.checkout.android_sdk.Utils.AfterTextChangedListener
import com.checkout.android_sdk.Utils.CardUtils
import com.valvirio.R
import com.valvirio.android.mvvm.view.custom.CHKEditText

/**
 * The card number field of the card form: keeps the number in the shared [DataStore] and tells its
 * [CardListener] whether the number is complete and passes the Luhn check.
 */
class CardNumberInputNew(context: Context, attrs: AttributeSet?) : CHKEditText(context, attrs) {

    interface CardListener {
        fun onCardError(errorMessage: String)
        fun onClearCardError()
        fun onCardInputFinish(cardNumber: String)
    }

    private var listener: CardListener? = null

    init {
        addTextChangedListener(object : AfterTextChangedListener() {
            override fun afterTextChanged(s: Editable?) {
                val number = s?.toString().orEmpty().filter { it.isDigit() }
                DataStore.getInstance().cardNumber = number
                DataStore.getInstance().isValidCardNumber = false
                listener?.onClearCardError()
                // Fires again on every later edit that still leaves a valid number, not just once.
                if (isValid(number)) listener?.onCardInputFinish(number)
            }
        })
    }

    fun setCardListener(listener: CardListener) {
        this.listener = listener
    }

    /** Shows the error of an incomplete or wrong number. */
    fun validate() {
        val number = text?.toString().orEmpty().filter { it.isDigit() }
        if (!isValid(number)) listener?.onCardError(context.getString(R.string.error_card_number))
    }

    fun clear() {
        setText("")
    }

    private fun isValid(number: String): Boolean {
        // Only 12 to 19 digits, inclusive, get as far as the brand lookup. For example, 11 digits
        // return false at once.
        if (number.length !in 12..19) return false
        // A number whose type CardUtils cannot give is rejected before the checksum.
        val type = CardUtils.getType(number)
        return type != null && luhn(number)
    }

    /**
     * Doubles every second digit from the right. For example, 79927398713 reversed gives
     * 3,1,7,8,9,3,7,2,9,9,7. Doubling the odd indices turns 1, 8, 3, 2 and 9 into 2, 7, 6, 4 and
     * 9, the sum is 70, and 70 % 10 == 0 passes.
     */
    private fun luhn(number: String): Boolean = number.reversed().mapIndexed { index, c ->
        val digit = c - '0'
        // Subtracting '0' gives the digit's Int value, which holds because the number has only
        // digits. A doubled result above 9, such as 16, becomes 7.
        if (index % 2 == 1) (digit * 2).let { if (it > 9) it - 9 else it } else digit
    }.sum() % 10 == 0
}
