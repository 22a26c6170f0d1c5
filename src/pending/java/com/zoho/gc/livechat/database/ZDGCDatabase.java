package com.zoho.gc.livechat.database;

import android.content.Context;

import androidx.room.RoomDatabase;

import com.valvirio.android.gf4;
import com.valvirio.android.sg2;

public abstract class ZDGCDatabase extends RoomDatabase {
    /**
     * Renaming this file opens a fresh, empty database and leaves the old one on disk.
     */
    private static final String DATABASE_NAME = "guided_conversation.db";

    public static final Companion Companion = new Companion();
    public static volatile ZDGCDatabase INSTANCE;

    public abstract SessionDao sessionDao();

    public static final class Companion {

        public final ZDGCDatabase getDatabase(Context context) {
            sg2.h(context, "context");
            ZDGCDatabase instance = ZDGCDatabase.INSTANCE;
            if (instance == null) {
                synchronized (this) {
                    // Uses the application context so the shared instance does not hold on to the
                    // caller's context.
                    RoomDatabase.a builder = gf4.a(
                            context.getApplicationContext(),
                            ZDGCDatabase.class,
                            DATABASE_NAME
                    );
                    RoomDatabase build = builder.d();
                    instance = (ZDGCDatabase)build;
                    Companion companion = ZDGCDatabase.Companion;
                    // Published through the volatile field so later calls skip the lock.
                    ZDGCDatabase.INSTANCE = instance;
                }
            }

            return instance;
        }
    }
}
