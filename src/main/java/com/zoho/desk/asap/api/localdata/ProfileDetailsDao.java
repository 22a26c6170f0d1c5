package com.zoho.desk.asap.api.localdata;

import androidx.annotation.Keep;

/** The signed-in user's profile properties, one row per property name. */
@Keep
public abstract class ProfileDetailsDao {

    /** Stores the property, replacing the value stored under its name. */
    public abstract void saveProperty(ASAPProfileEntity entity);

    /** The value stored under the name, or null. */
    public abstract String getProperty(String propName);

    public abstract void deleteAll();
}
