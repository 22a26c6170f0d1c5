/*
 * Writes Layout objects into newlayout. The insertion adapter compiles createQuery once and binds
 * each Layout in turn, and INSERT OR REPLACE swaps out any row that clashes on the table's key.
 * ChatDaoImpl.insertLayouts calls it in one transaction. loadLayouts later reads these rows back
 * through their chatLayout links.
 */
package com.zoho.desk.conversation.chat.database;

import androidx.room.RoomDatabase;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.zoho.desk.conversation.pojo.Layout;

/**
 * LayoutInsertAdapter is an implementation of na1 that inserts/updates Layout entity objects
 * into the local SQLite database
 */
public final class LayoutInsertAdapter extends EntityInsertionAdapter<Layout> {
  public LayoutInsertAdapter(final RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String query = "INSERT OR REPLACE INTO `newlayout` (`id`,`type`,`rowIndex`,`arrangement`,`content`) VALUES (?,?,?,?,?)";
    return query;
  }

  @Override
  public void bind(final SupportSQLiteStatement statement, final Layout entity) {
    if (entity.getId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getId());
    }
    if (entity.getType() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getType());
    }
    // rowIndex is a primitive int, so it is always bound as a number and never as NULL;
    // loadLayouts reads it back with getInt.
    statement.bindLong(3, entity.getRowIndex());
    if (entity.getArrangement() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getArrangement());
    }
    if (entity.getContent() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.getContent());
    }
  }
}
