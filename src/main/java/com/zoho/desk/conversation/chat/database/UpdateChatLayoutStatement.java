package com.zoho.desk.conversation.chat.database;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

/**
 * UpdateChatLayoutStatement is a statement class that performs SQL update operations related to
 * updating chat message layouts from the local SQLite database
 */
public final class UpdateChatLayoutStatement extends SharedSQLiteStatement {
  public UpdateChatLayoutStatement(final RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // Matched on messageId and the layout id (the first bound argument), so only that chatLayout
    // row of the message receives the values, and clashes are skipped.
    final String query = "UPDATE OR IGNORE `chatLayout` SET `id` = ?,`messageId` = ?,`value` = ?,`isSelected` = ? WHERE `messageId` =? AND `id` = ?1";
    return query;
  }
}
