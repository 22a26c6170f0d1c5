/*
 * Writes Actor objects into the actor table. Room's insertion adapter compiles createQuery once
 * and calls bind for each Actor before running the statement. Because the SQL is INSERT OR
 * REPLACE, an actor that clashes with an existing row replaces that row in full. So upsertActor
 * and upsertActors in ChatDaoImpl overwrite every column, null ones included.
 */
package com.zoho.desk.conversation.chat.database;

import androidx.room.RoomDatabase;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.zoho.desk.conversation.pojo.Actor;

/**
 * ActorInsertAdapter is an implementation of na1 that inserts/updates Actor entity objects
 * into the local SQLite database
 */
public final class ActorInsertAdapter extends EntityInsertionAdapter<Actor> {
  public ActorInsertAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // Placeholders 1 to 5 follow this column list, and bind must fill them in the same order:
    // name, id, type, service, photoUrl.
    final String query = "INSERT OR REPLACE INTO `actor` (`name`,`id`,`type`,`service`,`photoUrl`) VALUES (?,?,?,?,?)";
    return query;
  }

  @Override
  public void bind(final SupportSQLiteStatement statement, final Actor entity) {
    // A null field is bound as SQL NULL rather than handed to bindString. The same pattern repeats
    // for each column below.
    if (entity.getName() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getName());
    }
    if (entity.getId() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getId());
    }
    if (entity.getType() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getType());
    }
    if (entity.getService() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getService());
    }
    if (entity.getPhotoUrl() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.getPhotoUrl());
    }
  }
}
