/*
 * Repository for community requests; its only addition to DeskBaseAPIRepository is a lazily
 * created shared instance.
 */
package com.zoho.desk.asap.api.repositorys;

import android.content.Context;

public class CommunityRepository extends DeskBaseAPIRepository {
    public static CommunityRepository instance2;
    public static CommunityRepository getInstance2(Context c){
        // The first call builds the instance from c; later calls return that same instance and
        // ignore their c argument.
        return (instance2 == null ? (instance2 = new CommunityRepository(c)) : instance2);
    }
    public CommunityRepository(Context context) {
        super(context);
    }

}
