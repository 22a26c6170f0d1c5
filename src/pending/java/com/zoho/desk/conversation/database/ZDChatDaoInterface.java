/*
 * Contract for the chat data layer, mirroring the public methods of ZDChatDao so callers can
 * depend on an interface. insertColumn is not part of it, so layout rows can only be written
 * together with chats through insertMessage.
 */
package com.zoho.desk.conversation.database;

import io.reactivex.Flowable;
import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDLayoutDetail;
import com.zoho.desk.conversation.pojo.ZDMessage;

import java.util.ArrayList;
import java.util.List;

public interface ZDChatDaoInterface {

    void insert(ZDChat chat);

    void updateChat(ZDChat chat);

    Flowable<List<ZDMessage>> getMessages(String sessionId,String appId);

    Flowable<List<ZDMessage>> getLastChats(String sessionId,String appId);

    /**
     * Returns the message directly rather than through a Flowable, so the call does not return
     * until the result is ready.
     */
    ZDMessage getMessageSingleFetch(long index);

    Flowable<List<ZDMessage>> getMessage(String sessionId);

    void insertChats(ArrayList<ZDChat> chats);

    void delete(ZDChat chat);

    void insertMessage(ArrayList<ZDChat> chatList, List<ZDLayoutDetail> columnList);

    void deleteFailedMessage(ZDMessage updatedChat, ZDMessage failedMessage);

    void updateLayoutOnAttachmentDownloaded(String localUri, String messageId, String id);

    void deleteTypingMessage(long index);

    void updateTimeZone(List<ZDTimeZoneEntity> timeZones);

    Flowable<List<String>> getTimeZones();

    void updateResource(List<ZDLabelEntity> labels);

    Flowable<List<ZDLabelEntity>> getResources();

}
