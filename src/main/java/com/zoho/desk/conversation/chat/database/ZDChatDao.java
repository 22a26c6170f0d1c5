/*
 * Abstract DAO that restates the label-resource read and write of ZDChatDaoInterface for a
 * concrete subclass to implement.
 */
package com.zoho.desk.conversation.chat.database;

import com.zoho.desk.conversation.database.ZDLabelEntity;

import java.util.ArrayList;

import kotlinx.coroutines.flow.Flow;

public abstract class ZDChatDao implements ZDChatDaoInterface {
    @Override
    public abstract Flow getResources();

    @Override
    public abstract void updateResource(ArrayList<ZDLabelEntity> resources);
}
