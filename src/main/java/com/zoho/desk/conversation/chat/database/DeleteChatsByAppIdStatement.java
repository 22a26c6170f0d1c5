package com.zoho.desk.conversation.chat.database;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

/**
 * DeleteChatsByAppIdStatement is a statement class that performs SQL delete operations related to
 * deleting chat messages by app id from the local SQLite database
 */
public final class DeleteChatsByAppIdStatement extends SharedSQLiteStatement {
  public DeleteChatsByAppIdStatement(final RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // Removes every newchats row for the app. A null app id matches no row.
    final String query = "DELETE FROM newchats WHERE  appId=?";
    return query;
  }
}
