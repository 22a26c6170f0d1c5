/*
 * Declares the Room database that holds the session table and provides a single process-wide
 * instance of it. getDatabase uses double-checked locking on the volatile INSTANCE field, so
 * concurrent first callers build at most one database. The instance is tied to the application
 * context rather than to the context that was passed in, so it does not keep an Activity alive.
 * Room creates the concrete subclass that implements sessionDao.
 */
package com.zoho.gc.livechat.database;

import android.content.Context;

import androidx.room.RoomDatabase;

import androidx.room.Room;
import kotlin.jvm.internal.Intrinsics;

public abstract class ZDGCDatabase extends RoomDatabase {
    private static final String DATABASE_NAME = "guided_conversation.db";

    public static final Companion Companion = new Companion();
    public static volatile ZDGCDatabase INSTANCE;

    public abstract SessionDao sessionDao();

    public static final class Companion {

        public static ZDGCDatabase getDatabase(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            ZDGCDatabase instance = ZDGCDatabase.INSTANCE;
            if (instance == null) {
                synchronized (ZDGCDatabase.class) {
                    // The field is read again inside the lock, because another thread may have
                    // built the instance while this one was waiting.
                    instance = ZDGCDatabase.INSTANCE;
                    if (instance != null) {
                        return instance;
                    }
                    // Uses the application context, since the single instance outlives any one
                    // caller.
                    RoomDatabase.Builder builder = Room.databaseBuilder(
                            context.getApplicationContext(),
                            ZDGCDatabase.class,
                            DATABASE_NAME
                    );
                    RoomDatabase build = builder.build();
                    instance = (ZDGCDatabase)build;
                    Companion companion = ZDGCDatabase.Companion;
                    // The instance is published only after it is fully built, so readers of the
                    // volatile field never see a partial object.
                    ZDGCDatabase.INSTANCE = instance;
                }
            }

            return instance;
        }
    }
}
