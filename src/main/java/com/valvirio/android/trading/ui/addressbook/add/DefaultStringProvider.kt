/*
 * Singleton no-argument String function that returns an empty literal each call.
 */
package com.valvirio.android.trading.ui.addressbook.add

object DefaultStringProvider : () -> String {
    override fun invoke(): String = ""
}
