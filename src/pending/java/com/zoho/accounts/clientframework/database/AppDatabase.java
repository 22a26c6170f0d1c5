/*
 * Declares the Room database exposing one DAO for portal users and one for stored tokens.
 */
package com.zoho.accounts.clientframework.database;

import androidx.room.RoomDatabase;

import com.valvirio.android.PortalUserDao;
import com.valvirio.android.TokenTableDao;

public abstract class AppDatabase  extends RoomDatabase {
    public abstract PortalUserDao portalUserDao();
    public abstract TokenTableDao tokenTableDao();
}
