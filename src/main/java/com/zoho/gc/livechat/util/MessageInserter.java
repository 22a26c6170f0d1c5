/*
 * Turns one incoming message table into a Message for a session, and stores it locally when it is
 * outgoing. The raw table must carry a nested table under message.
 * LiveChatHelper.buildMessageFromTable does the conversion using the table's appId, which goes
 * through String.valueOf, so a missing appId is passed on as the text null. The caller gets the
 * Message back whether or not it was stored.
 */
package com.zoho.gc.livechat.util;

import kotlin.jvm.internal.Intrinsics;
import com.zoho.desk.conversation.chat.database.NewChatDataStoreInterface;
import com.zoho.desk.conversation.pojo.Message;

import java.util.Hashtable;

public abstract class MessageInserter {
    public static Message parseAndStoreMessage(
            Hashtable message,
            String sessionId,
            NewChatDataStoreInterface newChatDataStore) {
        Hashtable messageObject;
        Message convertedMsg;

        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        Intrinsics.checkNotNullParameter(newChatDataStore, "newChatDataStore");
        // Returns null when the message key is missing or holds something other than a Hashtable.
        if (message.containsKey("message") && message.get("message") instanceof Hashtable) {
            messageObject = (Hashtable) message.get("message");
            Intrinsics.checkNotNull(messageObject);
            Hashtable layout = (Hashtable) messageObject.get("layout");
            // Convert message to Message object; outgoing messages are inserted into the database
            convertedMsg = LiveChatHelper.buildMessageFromTable(
                    messageObject,
                    sessionId,
                    String.valueOf(message.get("appId"))
            );
            // A direction that is null or anything but out skips the insert, but the Message is
            // still returned.
            if (Intrinsics.areEqual(convertedMsg.getChat().getDirection(), "out")) {
                newChatDataStore.insertMessage(convertedMsg);
            }
            return convertedMsg;
        }
        return null;
    }
}
