/*
 * Writes Chat objects into newchats as whole rows. Room's insertion adapter compiles createQuery
 * once and calls bind for each Chat before running the statement. With INSERT OR REPLACE, a Chat
 * that clashes with an existing key replaces that row, so every column, null ones included, takes
 * the Chat's values. ChatDaoImpl.insertChat and insertChats drive it inside a transaction.
 */
package com.zoho.desk.conversation.chat.database;

import androidx.room.RoomDatabase;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.zoho.desk.conversation.pojo.Chat;

/**
 * ChatInsertAdapter is an implementation of na1 that inserts/updates Chat entity objects
 * into the local SQLite database
 */
public final class ChatInsertAdapter extends EntityInsertionAdapter<Chat> {
  public ChatInsertAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // The twelve placeholders follow this column order, and ChatDaoImpl's readers map rows back
    // using the same column names.
    return "INSERT OR REPLACE INTO `newchats` (`index`,`sessionId`,`messageId`,`createdTime`,`message`,`type`,`direction`,`status`,`typeObject`,`actorId`,`appId`,`meta`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(final SupportSQLiteStatement statement, final Chat entity) {
    // index is the only numeric field: a null Long becomes NULL, and anything else is bound as a
    // long. For example, index 7 binds 7 at position 1.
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
    // messageId is the key that the delete and update statements in this package match on.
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
  }
}
