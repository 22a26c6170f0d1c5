/*
 * Contract for the label-resource read and write, plus a time-zone update that takes a list of
 * ZDTimeZoneEntity.
 */
package com.zoho.desk.conversation.chat.database;

import com.zoho.desk.conversation.database.ZDLabelEntity;
import com.zoho.desk.conversation.database.ZDTimeZoneEntity;

import java.util.ArrayList;

import kotlinx.coroutines.flow.Flow;

public interface ZDChatInterface {
    Flow getResources();

    void updateResource(ArrayList<ZDLabelEntity> resources);

    void updateTimeZone(ArrayList<ZDTimeZoneEntity> timeZones);
}
