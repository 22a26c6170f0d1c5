/*
 * Implements ZDChatDaoInterface by forwarding every call, with the same arguments, to the
 * ZDChatDao given at construction, and returns that DAO's result unchanged. It adds no caching,
 * threading or checks, so Flowables come straight from the DAO and the blocking methods run on the
 * calling thread. insertMessage and deleteFailedMessage take their order of steps from the DAO's
 * concrete methods.
 */
package com.zoho.desk.conversation.database;

import io.reactivex.Flowable;
import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDLayoutDetail;
import com.zoho.desk.conversation.pojo.ZDMessage;

import java.util.ArrayList;
import java.util.List;

public class ZDChatLocalDataSource implements ZDChatDaoInterface{
    public final ZDChatDao dao;

    /**
     * dao is not checked for null; a null one fails only on the first forwarded call.
     */
    public ZDChatLocalDataSource(ZDChatDao dao) {
        this.dao = dao;
    }

    @Override
    public void insert(ZDChat chat) {
        dao.insert(chat);
    }

    @Override
    public void updateChat(ZDChat chat) {
        dao.updateChat(chat);
    }

    @Override
    public Flowable<List<ZDMessage>> getMessages(String sessionId,String appId) {
        return dao.getMessages(sessionId,appId);
    }

    @Override
    public Flowable<List<ZDMessage>> getLastChats(String sessionId,String appId) {
        return dao.getLastChats(sessionId,appId);
    }

    @Override
    public ZDMessage getMessageSingleFetch(long index) {
        // Synchronous read: unlike the Flowable methods, the caller's thread waits for the DAO's
        // result.
        return dao.getMessageSingleFetch(index);
    }

    @Override
    public Flowable<List<ZDMessage>> getMessage(String sessionId) {
        return dao.getMessage(sessionId);
    }

    @Override
    public void insertChats(ArrayList<ZDChat> chats) {
        dao.insertChats(chats);
    }

    @Override
    public void delete(ZDChat chat) {
        dao.delete(chat);
    }

    @Override
    public void insertMessage(ArrayList<ZDChat> chatList, List<ZDLayoutDetail> columnList) {
        // The DAO writes layouts before chats, and passing both lists through unchanged keeps that
        // order.
        dao.insertMessage(chatList, columnList);
    }

    @Override
    public void deleteFailedMessage(ZDMessage updatedChat, ZDMessage failedMessage) {
        dao.deleteFailedMessage(updatedChat, failedMessage);
    }

    @Override
    public void updateLayoutOnAttachmentDownloaded(String localUri, String messageId, String id) {
        dao.updateLayoutOnAttachmentDownloaded(localUri, messageId, id);
    }

    @Override
    public void deleteTypingMessage(long index) {
        dao.deleteTypingMessage(index);
    }

    @Override
    public void updateTimeZone(List<ZDTimeZoneEntity> timeZones) {
        dao.updateTimeZone(timeZones);
    }

    @Override
    public Flowable<List<String>> getTimeZones() {
        return dao.getTimeZones();
    }

    @Override
    public void updateResource(List<ZDLabelEntity> labels) {
        dao.updateResource(labels);
    }

    @Override
    public Flowable<List<ZDLabelEntity>> getResources() {
        return dao.getResources();
    }
}
