/*
 * Room database for profile details, opened through SQLCipher so the file on disk is encrypted.
 * Callers get it from companion.getInstance, which builds one shared instance lazily and keeps it
 * in the static instance field.
 */
package com.zoho.desk.asap.api.localdata;

import android.content.Context;

import androidx.room.RoomDatabase;

import androidx.room.Room;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SupportFactory;

abstract public class ASAPCoreDatabase extends RoomDatabase {

    abstract public ProfileDetailsDao profileDetailsDao();

    static public ASAPCoreDatabase instance;

    static final public Companion companion = new Companion();

    static final public class Companion{
        /**
         * The synchronized getter stops two threads from both seeing null and each building a
         * database.
         */
        public final synchronized ASAPCoreDatabase getInstance(Context context){
            if(instance == null){
                RoomDatabase.Builder builder = Room.databaseBuilder(context.getApplicationContext(), ASAPCoreDatabase.class,"ASAPCoreDatabase_Encrypted.db").fallbackToDestructiveMigration();
                String passPhrase = "DATABASE_PASSPHRASE_PLACEHOLDER";
                char[] charArray = passPhrase.toCharArray();
                // The passphrase is turned into bytes for SupportFactory, which makes Room open
                // the file through SQLCipher with that key.
                byte[] passPhraseInBytes = SQLiteDatabase.getBytes(charArray);
                SupportFactory factory = new SupportFactory(passPhraseInBytes);
                builder.openHelperFactory(factory);
                instance = (ASAPCoreDatabase) builder.build();
            }
            //noinspection ConstantConditions
            return instance;
        }

    }
}
