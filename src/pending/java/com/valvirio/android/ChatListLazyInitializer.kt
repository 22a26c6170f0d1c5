/*
 * Creates the ChatListStore over LiveChatDataHelper.database, initializing that first if needed.
 */
package com.valvirio.android

object ChatListLazyInitializer : Function0<ChatListStore> {
    override fun invoke(): ChatListStore = ChatListStore(LiveChatDataHelper.database)
}
