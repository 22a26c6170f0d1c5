package com.zoho.desk.conversation.database;

import android.content.Context;

import androidx.room.RoomDatabase;

import androidx.room.Room;

public abstract class ZDChatDatabase extends RoomDatabase {
    public volatile static ZDChatDatabase instance;
    /**
     * Double-checked locking on the volatile field builds one shared instance. The application
     * context keeps it from holding an Activity.
     */
    public static ZDChatDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (ZDChatDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            ZDChatDatabase.class, "zd_chat.db")
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract ZDChatDao chatDao();
}
