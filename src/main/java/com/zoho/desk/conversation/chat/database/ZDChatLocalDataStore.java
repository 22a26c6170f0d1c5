/*
 * Implements ZDChatInterface by forwarding the label read and the label write to the injected
 * ZDChatDaoInterface. Time-zone updates are accepted but not stored.
 */
package com.zoho.desk.conversation.chat.database;

import com.zoho.desk.conversation.database.ZDLabelEntity;
import com.zoho.desk.conversation.database.ZDTimeZoneEntity;

import java.util.ArrayList;

import kotlinx.coroutines.flow.Flow;

public final class ZDChatLocalDataStore implements ZDChatInterface {
    /**
     * Every label call goes through this DAO, so it must be non-null before any method is used.
     */
    public final ZDChatDaoInterface dao;

    public ZDChatLocalDataStore(ZDChatDaoInterface dao) {
        this.dao = dao;
    }

    @Override
    public Flow getResources() {
        return dao.getResources();
    }

    @Override
    public void updateResource(ArrayList<ZDLabelEntity> labels) {
        dao.updateResource(labels);
    }

    @Override
    public void updateTimeZone(ArrayList<ZDTimeZoneEntity> timeZones) {
        // Intentionally does nothing.
    }
}
