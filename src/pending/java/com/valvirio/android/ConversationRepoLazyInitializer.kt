/*
 * Creates the ConversationRepository over LiveChatDataHelper.database, initializing that first if
 * needed.
 */
package com.valvirio.android

object ConversationRepoLazyInitializer : Function0<ConversationRepository> {
    override fun invoke(): ConversationRepository = ConversationRepository(LiveChatDataHelper.database)
}
