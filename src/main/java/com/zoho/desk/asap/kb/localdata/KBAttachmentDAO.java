package com.zoho.desk.asap.kb.localdata;

import androidx.room.RoomDatabase;

/** The stored attachments of KB articles (table KBAttachments), by the id of their article. */
public class KBAttachmentDAO {
    private final RoomDatabase database;

    public KBAttachmentDAO(RoomDatabase database) {
        this.database = database;
    }

    public void deleteAttachmentsByParentId(String parentId) {
        database.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `KBAttachments` WHERE `parentId`=?", new Object[]{parentId});
    }
}
