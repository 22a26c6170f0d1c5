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
                    // Its own file: ZDChatDb (version 4) opens zd_chat.db, and Room refuses to open one
                    // file at two versions.
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            ZDChatDatabase.class, "zd_chat_legacy.db")
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract ZDChatDao chatDao();
}
