/*
 * Stateless object usable wherever a function producing a String is expected.
 */
package com.valvirio.android.trading.ui.addressbook.add

object EmptyStringProvider : () -> String {
    override fun invoke(): String = ""
}
