/*
 * Updates existing chatLayout rows matched on both messageId and id. EntityDeletionOrUpdateAdapter
 * compiles createQuery once and, for each item that ChatDaoImpl.updateChatLayout passes to
 * handleMultiple, binds it and runs the UPDATE. OR IGNORE skips an update that would break a
 * uniqueness constraint instead of failing, and an item with no matching row changes nothing.
 */
package com.zoho.desk.conversation.chat.database;

import androidx.room.RoomDatabase;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.zoho.desk.conversation.pojo.ChatLayout;

/**
 * ChatLayoutUpdateAdapter is an implementation of ma1 that updates existing ChatLayout entity objects
 * in the local SQLite database, ignoring any conflicts that may arise
 */
public final class ChatLayoutUpdateAdapter extends EntityDeletionOrUpdateAdapter<ChatLayout> {
  public ChatLayoutUpdateAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String query = "UPDATE OR IGNORE `chatLayout` SET `id` = ?,`messageId` = ?,`value` = ?,`isSelected` = ? WHERE `messageId` = ? AND `id` = ?";
    return query;
  }

  @Override
  public void bind(final SupportSQLiteStatement statement, final ChatLayout entity) {
    if (entity.getId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getId());
    }
    if (entity.getMessageId() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getMessageId());
    }
    if (entity.getValue() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getValue());
    }
    final int _tmp = entity.isSelected() ? 1 : 0;
    statement.bindLong(4, _tmp);
    // Positions 5 and 6 repeat messageId and id for the WHERE clause. Because the SET writes the
    // same two values, a matched row keeps its keys and only value and isSelected change.
    if (entity.getMessageId() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.getMessageId());
    }
    if (entity.getId() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.getId());
    }
  }
}
