/*
 * Creates the LocalStore over LiveChatDataHelper.database, initializing that first if needed.
 */
package com.valvirio.android

object LocalStoreLazyInitializer : Function0<LocalStore> {
    override fun invoke(): LocalStore = LocalStore(LiveChatDataHelper.database)
}
