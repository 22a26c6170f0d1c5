/*
 * Creates the ChatCache over LiveChatDataHelper.database, initializing that first if needed.
 */
package com.valvirio.android

object CacheLazyInitializer : Function0<ChatCache> {
    override fun invoke(): ChatCache = ChatCache(LiveChatDataHelper.database)
}
