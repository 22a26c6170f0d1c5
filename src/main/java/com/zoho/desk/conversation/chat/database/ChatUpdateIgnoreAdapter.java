/*
 * Rewrites existing newchats rows from Chat objects. EntityDeletionOrUpdateAdapter compiles
 * createQuery once and, for each Chat that ChatDaoImpl.updateChat passes to handle, binds twelve
 * SET values and the WHERE key. Rows are matched on messageId, so a Chat whose messageId is absent
 * from the table, or null, updates nothing. OR IGNORE skips an update that would break a
 * uniqueness constraint instead of raising an error.
 */
package com.zoho.desk.conversation.chat.database;

import androidx.room.RoomDatabase;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.zoho.desk.conversation.pojo.Chat;

/**
 * ChatUpdateIgnoreAdapter is an implementation of ma1 that updates existing Chat entity objects
 * in the local SQLite database, ignoring any conflicts that may arise
 */
public final class ChatUpdateIgnoreAdapter extends EntityDeletionOrUpdateAdapter<Chat> {
  public ChatUpdateIgnoreAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // SET and WHERE both receive the Chat's own messageId, so this statement cannot move a row to
    // a new messageId. UpdateChatStatement can, because it takes a separate WHERE value.
    final String query = "UPDATE OR IGNORE `newchats` SET `index` = ?,`sessionId` = ?,`messageId` = ?,`createdTime` = ?,`message` = ?,`type` = ?,`direction` = ?,`status` = ?,`typeObject` = ?,`actorId` = ?,`appId` = ?,`meta` = ? WHERE `messageId` = ?";
    return query;
  }

  @Override
  public void bind(final SupportSQLiteStatement statement, final Chat entity) {
    // A null index is written as NULL over any stored value: every column is replaced, not only
    // the non-null ones.
    if (entity.getIndex() == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, entity.getIndex());
    }
    if (entity.getSessionId() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getSessionId());
    }
    if (entity.getMessageId() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getMessageId());
    }
    if (entity.getCreatedTime() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getCreatedTime());
    }
    if (entity.getMessage() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.getMessage());
    }
    if (entity.getType() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.getType());
    }
    if (entity.getDirection() == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, entity.getDirection());
    }
    if (entity.getStatus() == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, entity.getStatus());
    }
    if (entity.getTypeObject() == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, entity.getTypeObject());
    }
    if (entity.getActorId() == null) {
      statement.bindNull(10);
    } else {
      statement.bindString(10, entity.getActorId());
    }
    if (entity.getAppId() == null) {
      statement.bindNull(11);
    } else {
      statement.bindString(11, entity.getAppId());
    }
    if (entity.getMeta() == null) {
      statement.bindNull(12);
    } else {
      statement.bindString(12, entity.getMeta());
    }
    // Placeholder 13 is the WHERE key, the same value bound at position 3. For example, a Chat
    // with messageId m1 updates only the row already keyed m1.
    if (entity.getMessageId() == null) {
      statement.bindNull(13);
    } else {
      statement.bindString(13, entity.getMessageId());
    }
  }
}
