package com.zoho.desk.conversation.database;

import com.valvirio.android.q93;
import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDLayoutDetail;
import com.zoho.desk.conversation.pojo.ZDMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Mirrors ZDChatDao except insertColumn, so callers of this interface store layout rows only
 * together with chats, through insertMessage.
 */
public interface ZDChatDaoInterface {

    void insert(ZDChat chat);

    void updateChat(ZDChat chat);

    q93<List<ZDMessage>> getMessages(String sessionId,String appId);

    q93<List<ZDMessage>> getLastChats(String sessionId,String appId);

    ZDMessage getMessageSingleFetch(long index);

    q93<List<ZDMessage>> getMessage(String sessionId);

    void insertChats(ArrayList<ZDChat> chats);

    void delete(ZDChat chat);

    void insertMessage(ArrayList<ZDChat> chatList, List<ZDLayoutDetail> columnList);

    /**
     * updatedChat may be null and then nothing is inserted; failedMessage may not be null.
     */
    void deleteFailedMessage(ZDMessage updatedChat, ZDMessage failedMessage);

    void updateLayoutOnAttachmentDownloaded(String localUri, String messageId, String id);

    void deleteTypingMessage(long index);

    void updateTimeZone(List<ZDTimeZoneEntity> timeZones);

    q93<List<String>> getTimeZones();

    void updateResource(List<ZDLabelEntity> labels);

    q93<List<ZDLabelEntity>> getResources();

}
