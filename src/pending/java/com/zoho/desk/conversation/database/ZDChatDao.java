/*
 * Abstract data access for the chat database: most methods are abstract reads and writes on chats,
 * layout rows, time zones and labels, and two concrete methods chain those writes. insertMessage
 * stores layout rows through insertColumn, then chats through insertChats. deleteFailedMessage
 * deletes one chat and may insert another. The query methods return Flowable lists that callers
 * observe, while getMessageSingleFetch returns one ZDMessage directly.
 */
package com.zoho.desk.conversation.database;

import io.reactivex.Flowable;
import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDLayoutDetail;
import com.zoho.desk.conversation.pojo.ZDMessage;

import java.util.ArrayList;
import java.util.List;

public abstract class ZDChatDao {
    public abstract void insert(ZDChat chat);

    public abstract void updateChat(ZDChat chat);

    public abstract Flowable<List<ZDMessage>> getMessages(String sessionId,String appId);
    public abstract Flowable<List<ZDMessage>> getLastChats(String sessionId,String appId);

    public abstract ZDMessage getMessageSingleFetch(long index);

    public abstract Flowable<List<ZDMessage>> getMessage(String sessionId);


    public abstract void insertColumn(List<ZDLayoutDetail> columns);

    public abstract void insertChats(ArrayList<ZDChat> chats);

    public abstract void delete(ZDChat chat);

    // Layout rows are stored before the chats that refer to them.
    public void insertMessage(ArrayList<ZDChat> chatList, List<ZDLayoutDetail> columnList) {
        insertColumn(columnList);
        insertChats(chatList);
    }

    // Removes the failed message and stores its replacement, if there is one.
    public void deleteFailedMessage(ZDMessage updatedChat, ZDMessage failedMessage) {
        // failedMessage must not be null, since its chat is read without a check; a null
        // updatedChat only skips the insert.
        delete(failedMessage.getChat());
        if(updatedChat != null){
            insert(updatedChat.getChat());
        }
    }

    public abstract void updateLayoutOnAttachmentDownloaded(String localUri, String messageId, String id);

    public abstract void deleteTypingMessage(long index);

    public abstract void updateTimeZone(List<ZDTimeZoneEntity> timeZones);


    public abstract Flowable<List<String>> getTimeZones();

    public abstract void updateResource(List<ZDLabelEntity> labels);
    public abstract Flowable<List<ZDLabelEntity>> getResources();
}
