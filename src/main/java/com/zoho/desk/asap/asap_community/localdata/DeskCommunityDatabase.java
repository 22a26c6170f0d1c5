/*
 * Keeps one Room database for the process, opened on the first getInstance call, and hands out one
 * DAO of each kind for it, made on first request; the alias getters return those same DAO objects.
 */
package com.zoho.desk.asap.asap_community.localdata;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

/** The community kept on the device: the topics of the lists shown and the forums. */
public abstract class DeskCommunityDatabase extends RoomDatabase {
    private static DeskCommunityDatabase instance;

    private CommunityDao communityDao;
    private CommunityCategoryDao categoryDao;
    private CacheDao cacheDao;

    public static synchronized DeskCommunityDatabase getInstance(Context context) {
        if (instance == null) {
            // Built from the application context so the shared instance holds no shorter-lived
            // context; a schema version change wipes the stored data instead of migrating it, and
            // queries may run on the main thread.
            instance = Room.databaseBuilder(context.getApplicationContext(), DeskCommunityDatabase.class, "DeskCommunityDatabase.db")
                    .fallbackToDestructiveMigration().allowMainThreadQueries().build();
        }
        return instance;
    }

    public static synchronized boolean isInitialized() {
        return instance != null;
    }

    public synchronized CommunityDao communityDao() {
        // Synchronized on the database, so concurrent first calls still end up sharing one DAO.
        if (communityDao == null) communityDao = new CommunityDao(this);
        return communityDao;
    }

    public CommunityDao topicDao() {
        return communityDao();
    }

    public CommunityDao topicDAO() {
        return communityDao();
    }

    public synchronized CommunityCategoryDao communityCategoryDao() {
        if (categoryDao == null) categoryDao = new CommunityCategoryDao(this);
        return categoryDao;
    }

    public CommunityCategoryDao categoryDao() {
        return communityCategoryDao();
    }

    public CommunityCategoryDao categoryDAO() {
        return communityCategoryDao();
    }

    public synchronized CacheDao cacheDao() {
        if (cacheDao == null) cacheDao = new CacheDao(this);
        return cacheDao;
    }
}
