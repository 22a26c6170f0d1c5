/*
 * Deletes newchats rows keyed on messageId. EntityDeletionOrUpdateAdapter compiles createQuery
 * once and, for each Chat passed to handle, binds only its messageId and runs the DELETE.
 * ChatDaoImpl.deleteChat calls it inside a transaction. A null messageId deletes nothing, since =
 * NULL never matches.
 */
package com.zoho.desk.conversation.chat.database;

import androidx.room.RoomDatabase;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.zoho.desk.conversation.pojo.Chat;

/**
 * ChatDeleteAdapter is an implementation of ma1 that deletes Chat entity objects
 * from the local SQLite database
 */
public final class ChatDeleteAdapter extends EntityDeletionOrUpdateAdapter<Chat> {
  public ChatDeleteAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String query = "DELETE FROM `newchats` WHERE `messageId` = ?";
    return query;
  }

  @Override
  public void bind(final SupportSQLiteStatement statement, final Chat entity) {
    if (entity.getMessageId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getMessageId());
    }
  }
}
