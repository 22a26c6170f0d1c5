/*
 * Writes ChatLayout objects into chatLayout. The insertion adapter compiles createQuery once and
 * calls bind for each item. INSERT OR REPLACE swaps out any row that clashes on the table's key.
 * ChatDaoImpl.upsertChatLayouts wraps a list of these writes in one transaction.
 */
package com.zoho.desk.conversation.chat.database;

import androidx.room.RoomDatabase;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.zoho.desk.conversation.pojo.ChatLayout;

/**
 * ChatLayoutInsertAdapter is an implementation of na1 that inserts/updates ChatLayout entity objects
 * into the local SQLite database
 */
public final class ChatLayoutInsertAdapter extends EntityInsertionAdapter<ChatLayout> {
  public ChatLayoutInsertAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String query = "INSERT OR REPLACE INTO `chatLayout` (`id`,`messageId`,`value`,`isSelected`) VALUES (?,?,?,?)";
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
    // The boolean is stored as 1 or 0, and loadChatLayouts reads any non-zero value back as true.
    final int _tmp = entity.isSelected() ? 1 : 0;
    statement.bindLong(4, _tmp);
  }
}
