package com.zoho.desk.conversation.chat.database;

import androidx.room.RoomDatabase;

import com.valvirio.android.ma1;
import com.valvirio.android.r05;
import com.zoho.desk.conversation.pojo.Chat;

/**
 * ChatDeleteAdapter is an implementation of ma1 that deletes Chat entity objects
 * from the local SQLite database
 */
public final class ChatDeleteAdapter extends ma1<Chat> {
  public ChatDeleteAdapter(final RoomDatabase database) {
    super(database);
  }

  /**
   * Matches by messageId alone, so other Chat fields play no part. A null messageId deletes
   * nothing.
   */
  @Override
  public String e() {
    final String query = "DELETE FROM `newchats` WHERE `messageId` = ?";
    return query;
  }

  @Override
  public void i(final r05 statement, final Chat entity) {
    if (entity.getMessageId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getMessageId());
    }
  }
}
