package com.zoho.desk.conversation.chat.database;

import androidx.room.RoomDatabase;

import androidx.room.SharedSQLiteStatement;

/**
 * UpdateChatStatement is a statement class that performs SQL update operations related to
 * updating chat messages from local SQLite database
 */
public final class UpdateChatStatement extends SharedSQLiteStatement {
  public UpdateChatStatement(final RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // Plain UPDATE without OR IGNORE, so a constraint clash throws. The thirteenth placeholder is
    // the WHERE messageId, which insertChatRow binds last.
    final String query = "UPDATE `newchats` SET `index` =?,`sessionId` = ?,`messageId` =?,`createdTime` = ?,`message` = ?,`type` = ?,`direction` = ?,`status` = ?,`typeObject` = ?,`actorId` = ?,`appId` = ?,`meta` = ? WHERE `messageId` =?";
    return query;
  }
}
