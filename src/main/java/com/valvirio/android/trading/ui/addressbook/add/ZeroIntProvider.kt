/*
 * Supplies the integer zero, as a function that always returns 0.
 */
package com.valvirio.android.trading.ui.addressbook.add

object ZeroIntProvider : () -> Int {
    override fun invoke(): Int = 0
}
