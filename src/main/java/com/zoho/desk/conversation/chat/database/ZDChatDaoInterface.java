/*
 * Contract for observing label resources as a Flow and for writing a list of them.
 */
package com.zoho.desk.conversation.chat.database;

import com.zoho.desk.conversation.database.ZDLabelEntity;

import java.util.ArrayList;

import kotlinx.coroutines.flow.Flow;

public interface ZDChatDaoInterface {
    Flow getResources();

    void updateResource(ArrayList<ZDLabelEntity> resources);
}
