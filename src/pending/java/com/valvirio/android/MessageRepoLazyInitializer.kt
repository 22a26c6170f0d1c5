/*
 * Creates the MessageRepository over LiveChatDataHelper.database, initializing that first if
 * needed.
 */
package com.valvirio.android

object MessageRepoLazyInitializer : Function0<MessageRepository> {
    override fun invoke(): MessageRepository = MessageRepository(LiveChatDataHelper.database)
}
