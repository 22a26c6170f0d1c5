/*
 * Describes a store over chat messages. It offers paged, flow, list and single-message reads, and
 * writes at the level of a whole message, a chat row or chat-layout rows.
 */
package com.zoho.desk.conversation.chat.database;

import androidx.paging.DataSource;
import com.zoho.desk.conversation.pojo.Chat;
import com.zoho.desk.conversation.pojo.ChatLayout;
import com.zoho.desk.conversation.pojo.Message;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface NewChatDataStoreInterface {
    /**
     * MessageRelationReader is a DataSource of this kind, since it extends LimitOffsetDataSource.
     */
    DataSource getMessages(String sessionId, String appId);

    Flow getMessage(String messageId);

    Flow getLastMessage(String sessionId, String appId);

    List<Message> getMessageList(String sessionId, String appId);

    List<Message> fetchLastMessage(String sessionId, String appId);

    Message findMessage(String messageId);

    void insertMessage(Message message);

    void insertMessages(List<Message> messages);

    void insertChat(Chat chat);

    void insertChats(List<Chat> chats);

    void updateChat(Chat chat);

    void updateChat(Message message, String messageId);

    void updateChatLayout(List<? extends ChatLayout> chatLayouts);

    void deleteChat(Chat chat);

    void deleteApp(String sessionId);
}
