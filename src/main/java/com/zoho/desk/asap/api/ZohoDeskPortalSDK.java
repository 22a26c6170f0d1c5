package com.zoho.desk.asap.api;

import android.content.Context;
import android.util.Log;

import com.zoho.desk.asap.api.util.APIProviderUtil;
import com.zoho.desk.asap.api.util.ZohoDeskAPIImpl;
import com.zoho.desk.asap.api.util.ZohoDeskPrefUtil;

/**
 * The help centre SDK's front door: the app initialises it with its portal's org and app id and
 * the portal's domain, and signs its user in with a user token (guests need nothing more).
 */
public class ZohoDeskPortalSDK {

    private static ZohoDeskPortalSDK instance;

    private final Context context;

    private ZohoDeskPortalSDK(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ZohoDeskPortalSDK getInstance(Context context) {
        if (instance == null) {
            instance = new ZohoDeskPortalSDK(context);
        }
        return instance;
    }

    /**
     * Points the SDK at the portal and fetches its configuration when none is stored. It comes
     * before every other call: the SDK's core sends through the portal's domain from its start.
     */
    public void initDesk(long orgId, String appId, String deskDomain) {
        ZohoDeskAPIImpl.setDomain(deskDomain);
        APIProviderUtil.setReferer(context.getPackageName());
        ZohoDeskAPIImpl.getInstance(context).init(orgId, appId);
    }

    /** Signs the app's user in; guests see the public help centre only. */
    public void setUserToken(String userToken, ZDPortalCallback.SetUserCallback callback) {
        ZohoDeskAPIImpl.getInstance(context).setUserToken(userToken, callback);
    }

    public void logout() {
        ZohoDeskAPIImpl.getInstance(context).removeUser();
    }

    public boolean isUserSignedIn() {
        return ZohoDeskPrefUtil.getInstance(context).isUserSignedIn();
    }

    public static class Logger {

        private static boolean logsEnabled;

        public static void enableLogs() {
            logsEnabled = true;
        }

        public static boolean isLogsEnabled() {
            return logsEnabled;
        }

        public static void checkAndLogMessage(String message) {
            if (logsEnabled && message != null) {
                Log.d("ZohoDeskPortalSDK", message);
            }
        }
    }
}
