/*
 * Shared singleton that returns the empty string literal when invoked.
 */
package com.valvirio.android.trading.ui.addressbook.add

object BlankStringProvider : () -> String {
    override fun invoke(): String = ""
}
