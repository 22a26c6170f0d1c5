/*
 * Defines the data-access contract for chat messages, where each message is split into its chat
 * row, its layouts, its per-message chat-layout rows and an optional actor. The two concrete
 * upsert methods pull those parts out of Message objects and hand them to the abstract insert and
 * upsert methods. Reads come back in several forms: as flows, as plain lists, as one looked-up
 * message, or as a MessageRelationReader that pages rows.
 */
package com.zoho.desk.conversation.chat.database;

import kotlin.collections.CollectionsKt;
import com.zoho.desk.conversation.pojo.Actor;
import com.zoho.desk.conversation.pojo.Chat;
import com.zoho.desk.conversation.pojo.ChatLayout;
import com.zoho.desk.conversation.pojo.Layout;
import com.zoho.desk.conversation.pojo.Message;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

public abstract class ChatMessageDao {

    /**
     * Writes the chat row before the chat layouts because chatLayout rows reference
     * newchats(messageId) through a foreign key; reversing the order would fail that constraint. A
     * null actor is skipped rather than upserted.
     */
    public void upsertMessage(Message message) {
        insertChat(message.getChat());
        insertLayouts(message.getLayouts());
        upsertChatLayouts(message.getChatLayouts());
        Actor actor = message.getActor();
        if (actor != null) {
            upsertActor(actor);
        }
    }

    /**
     * Flattens every message into one list per kind so each table gets a single batch call,
     * keeping the chats-before-chat-layouts order for the same foreign key.
     */
    public void upsertMessages(List<Message> messages) {
        ArrayList layouts = new ArrayList<>();
        ArrayList chatLayouts = new ArrayList<>();
        ArrayList actors = new ArrayList<>();
        // Presized to messages.size(), since each message adds exactly one chat; for three
        // messages the list starts with room for three.
        ArrayList chats = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(messages, 10));
        for (Message message : messages) {
            layouts.addAll(message.getLayouts());
            chatLayouts.addAll(message.getChatLayouts());
            Actor actor = message.getActor();
            if (actor != null) {
                actors.add(actor);
            }
            chats.add(message.getChat());
        }
        insertChats(chats);
        insertLayouts(layouts);
        upsertChatLayouts(chatLayouts);
        // Called even when no message had an actor, in which case the list is empty.
        upsertActors(actors);
    }

    public abstract ArrayList getMessageList(String sessionId, String appId);

    public abstract void upsertActor(Actor actor);

    public abstract void deleteChat(Chat chat);

    public abstract void updateChatValues(Long index, String sessionId, String messageId, String createdTime,
            String message, String type, String direction, String status, String typeObject, String actorId,
            String appId, String meta, String oldMessageId);

    public abstract void deleteApp(String appId);

    public abstract void upsertActors(ArrayList<Actor> actors);

    public abstract void upsertChatLayouts(List<ChatLayout> chatLayouts);

    public abstract Message findMessage(String messageId);

    public abstract Flow getLastMessage(String sessionId, String appId);

    public abstract void insertChat(Chat chat);

    public abstract void insertChats(List<Chat> chats);

    public abstract ArrayList fetchLastMessage(String sessionId, String appId);

    public abstract Flow getMessage(String messageId);

    public abstract void updateChat(Chat chat);

    public abstract void insertLayouts(List<Layout> layouts);

    /**
     * The returned reader builds whole Message objects page by page, loading chat layouts, layouts
     * and actors for the rows of each page.
     */
    public abstract MessageRelationReader getMessages(String sessionId, String appId);

    public abstract void updateChatLayout(List<ChatLayout> chatLayouts);
}
