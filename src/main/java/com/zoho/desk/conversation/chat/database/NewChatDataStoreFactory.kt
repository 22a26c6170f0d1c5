/*
 * Builds the chat message store around the message DAO of the shared database singleton.
 */
package com.zoho.desk.conversation.chat.database

import android.content.Context

class NewChatDataStoreFactory {

    companion object {
        fun create(context: Context):NewChatDataStoreInterface {
            return NewChatDataStore(ZDChatDb.getInstance(context)!!.newChatDao())
        }
    }
}
