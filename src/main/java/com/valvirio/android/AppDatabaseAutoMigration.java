/*
 * Moves the Room schema from version 3 to version 4 by adding a name column to the banner table.
 */
package com.valvirio.android;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/** Schema 3 to 4: banners gained their name. */
public final class AppDatabaseAutoMigration extends Migration {
  public AppDatabaseAutoMigration() {
    super(3, 4);
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
    // A NOT NULL column added to existing rows needs a DEFAULT, or SQLite rejects the ALTER.
    database.execSQL("ALTER TABLE `banner` ADD COLUMN `name` TEXT NOT NULL DEFAULT ''");
  }
}
