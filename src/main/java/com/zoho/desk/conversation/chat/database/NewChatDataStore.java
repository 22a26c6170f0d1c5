/*
 * Gives the chat layer one entry point for storing and reading chats and messages, and passes each
 * call straight to a ChatMessageDao. Every method first checks its non-null parameters through
 * Kotlin's intrinsics, which throw before the dao is reached. The one method with its own logic is
 * updateChat(Message, String). It takes the new column values from the message's chat and hands
 * the dao the old message id alongside them. Reads come back in three forms: as Flows to observe,
 * as a PositionalDataSource for paging, or as plain lists and objects.
 */
package com.zoho.desk.conversation.chat.database;

import kotlin.jvm.internal.Intrinsics;
import androidx.paging.PositionalDataSource;
import com.zoho.desk.conversation.pojo.Chat;
import com.zoho.desk.conversation.pojo.Message;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public final class NewChatDataStore implements NewChatDataStoreInterface {
    /**
     * The only state the store holds; it is set once in the constructor and used by every method.
     */
    public final ChatMessageDao dao;

    public NewChatDataStore(ChatMessageDao dao) {
        // checkNotNullParameter throws if dao is null, so a store is never built without a dao.
        Intrinsics.checkNotNullParameter(dao, "dao");
        this.dao = dao;
    }

    @Override
    public void deleteChat(Chat chat) {
        Intrinsics.checkNotNullParameter(chat, "chat");
        dao.deleteChat(chat);
    }

    @Override
    public void deleteApp(String botId) {
        Intrinsics.checkNotNullParameter(botId, "botId");
        dao.deleteApp(botId);
    }

    @Override
    public void insertMessage(Message message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // Insert goes through the dao's upsert, so a message that is already stored is handled by
        // the dao rather than rejected here.
        dao.upsertMessage(message);
    }

    @Override
    public void insertMessages(List messages) {
        Intrinsics.checkNotNullParameter(messages, "messages");
        dao.upsertMessages(messages);
    }

    @Override
    public void updateChat(Message message, String oldMessageId) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(oldMessageId, "oldMessageId");
        // All new column values come from the message's chat; the message itself is used only to
        // reach it.
        final Chat chat = message.getChat();
        String appId = chat.getAppId();
        // appId must be non-null here; checkNotNull throws a NullPointerException before any
        // update is attempted.
        Intrinsics.checkNotNull(appId);
        // oldMessageId is passed last, after the full set of new values, so the dao gets both the
        // previous id and the replacement messageId from the chat.
        dao.updateChatValues(
                chat.getIndex(), chat.getSessionId(),
                chat.getMessageId(),
                chat.getCreatedTime(), chat.getMessage(),
                chat.getType(), chat.getDirection(),
                chat.getStatus(), chat.getTypeObject(),
                chat.getActorId(), appId,
                chat.getMeta(), oldMessageId
        );
    }

    @Override
    public void insertChats(List chats) {
        Intrinsics.checkNotNullParameter(chats, "chats");
        dao.insertChats(chats);
    }

    @Override
    public void updateChat(Chat chat) {
        Intrinsics.checkNotNullParameter(chat, "chat");
        dao.updateChat(chat);
    }

    @Override
    public void insertChat(Chat chats) {
        Intrinsics.checkNotNullParameter(chats, "chats");
        dao.insertChat(chats);
    }

    @Override
    public void updateChatLayout(List chatLayouts) {
        Intrinsics.checkNotNullParameter(chatLayouts, "chatLayouts");
        dao.updateChatLayout(chatLayouts);
    }

    @Override
    public Flow getMessage(String messageId) {
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        // Returns the dao's Flow unchanged; collecting it is up to the caller.
        return dao.getMessage(messageId);
    }

    @Override
    public Flow getLastMessage(String sessionId, String botId) {
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        Intrinsics.checkNotNullParameter(botId, "botId");
        return dao.getLastMessage(sessionId, botId);
    }

    @Override
    public PositionalDataSource getMessages(String sessionId, String botId) {
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        Intrinsics.checkNotNullParameter(botId, "botId");
        return dao.getMessages(sessionId, botId);
    }

    @Override
    public List getMessageList(String sessionId, String botId) {
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        Intrinsics.checkNotNullParameter(botId, "botId");
        return dao.getMessageList(sessionId, botId);
    }

    @Override
    public List fetchLastMessage(String sessionId, String botId) {
        Intrinsics.checkNotNullParameter(sessionId, "sessionId");
        Intrinsics.checkNotNullParameter(botId, "botId");
        return dao.fetchLastMessage(sessionId, botId);
    }

    @Override
    public Message findMessage(String messageId) {
        Intrinsics.checkNotNullParameter(messageId, "messageId");
        return dao.findMessage(messageId);
    }
}
