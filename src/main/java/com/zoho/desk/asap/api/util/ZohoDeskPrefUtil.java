/*
 * Keeps the SDK's state in one private SharedPreferences file: the app's org and app id, the
 * portal's configuration, and the signed-in user's token and profile. One instance, built from the
 * application context on the first getInstance call, serves every caller, and one Gson turns the
 * configuration's lists into JSON text and back. Writes go through apply, so a getter sees a new
 * value at once while the disk write happens later. Until saveConfiguration or setUserPref has
 * run, getters return null, 0, false or an empty list.
 */
package com.zoho.desk.asap.api.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zoho.desk.asap.api.response.ASAPConfiguration;
import com.zoho.desk.asap.api.response.ASAPLocale;
import com.zoho.desk.asap.api.response.DeskUserProfile;

import java.util.ArrayList;

/**
 * The SDK's stored state: the app's credentials, the portal's configuration from web/mobileapp
 * and the signed-in user.
 */
public class ZohoDeskPrefUtil {

    /**
     * Created once, and later getInstance calls ignore their context and return this one.
     */
    private static ZohoDeskPrefUtil instance;

    private final SharedPreferences preferences;

    private final Gson gson = new Gson();

    private ZohoDeskPrefUtil(Context context) {
        // The application context is taken so no Activity is held, and MODE_PRIVATE keeps the file
        // to this app.
        preferences = context.getApplicationContext().getSharedPreferences("ZohoDeskASAPPrefs", Context.MODE_PRIVATE);
    }

    public static ZohoDeskPrefUtil getInstance(Context context) {
        if (instance == null) {
            instance = new ZohoDeskPrefUtil(context);
        }
        return instance;
    }

    /** Keeps the app's org and app id; other ones than those stored drop the stored configuration. */
    public void checkAndSaveAppCredentials(long orgId, String appId) {
        // String.valueOf turns a null appId into the text "null", so the comparison never throws.
        // With nothing stored, the org is 0 and the app id is null, so a first call with real ids
        // always saves. Example: stored org 5 and app "a", then a call with 5 and "b": the app ids
        // differ, so the configuration, user token, profile and isInitFetchDone are all wiped.
        if (orgId != getOrgId() || !String.valueOf(appId).equals(getAppId())) {
            // In one editor, clear runs before the puts whatever their order, so the new ids
            // survive the wipe.
            preferences.edit().clear().putLong("orgId", orgId).putString("appId", appId).apply();
        }
    }

    /** Stores the configuration the portal gave and marks the first fetch done. */
    public void saveConfiguration(ASAPConfiguration configuration) {
        // deskKey falls back to the portal id when the configuration has none. A null passed to
        // putString removes that key, so a missing value reads back as its getter's default. A
        // null list is written by Gson as the text "null".
        preferences.edit()
                .putString("deskKey", configuration.getDeskKey() != null ? configuration.getDeskKey() : configuration.getPortalId())
                .putString("domain", configuration.getDomain())
                .putString("asapId", configuration.getAsapId())
                .putString("hcId", configuration.getHcId())
                .putString("departmentId", configuration.getDepartmentId())
                .putString("communityCategoryId", configuration.getCommunityCategoryId())
                .putString("kbRootCategIds", gson.toJson(configuration.getKbRootCategIds()))
                .putString("locales", gson.toJson(configuration.getLocales()))
                .putString("defaultLocale", configuration.getDefaultLocale())
                .putBoolean("isHelpCenterPublic", configuration.isHelpCenterPublic())
                .putBoolean("isKBVisible", configuration.isKBVisible())
                .putBoolean("isForumVisible", configuration.isForumVisible())
                .putBoolean("isTagsVisible", configuration.isTagsVisible())
                .putBoolean("isCCTicketsEnabled", configuration.isCCTicketsEnabled())
                .putBoolean("isAccountsTicketsEnabled", configuration.isAccountsTicketsEnabled())
                .putBoolean("isLiveChatInitiated", configuration.isLiveChatEnabled())
                .putBoolean("isZiaBotEnabled", configuration.isZiaBotEnabled())
                .putBoolean("isZiaGuideEnabled", configuration.isZiaGuideEnabled())
                .putBoolean("showSubmitTicketForGuest", configuration.isShowSubmitTicketForGuest())
                .putString("feedbackFormOnDislike", configuration.getFeedbackFormOnDislike())
                .putBoolean("isInitFetchDone", true)
                .apply();
    }

    /**
     * Marks the user signed in and stores the fields that getCurrentUserID and the other user
     * getters read; the token is set apart through setUserToken.
     */
    public void setUserPref(DeskUserProfile profile) {
        preferences.edit()
                .putBoolean("isUserSignedIn", true)
                .putString("currentUserID", profile.getId())
                .putString("currentUserName", profile.getName())
                .putString("currentUserPhotoURL", profile.getPhotoURL())
                .putString("userTimeZone", profile.getTimeZone())
                .apply();
    }

    public void setUserToken(String userToken) {
        preferences.edit().putString("userToken", userToken).apply();
    }

    public String getUserToken() {
        return preferences.getString("userToken", null);
    }

    /** Forgets the signed-in user; the portal's configuration stays. */
    public void removeUser() {
        // Only the keys written by setUserPref and setUserToken go, so the org and app id,
        // isInitFetchDone and cacheClearedTime stay as well.
        preferences.edit().remove("isUserSignedIn").remove("userToken").remove("currentUserID")
                .remove("currentUserName").remove("currentUserPhotoURL").remove("userTimeZone").apply();
    }

    public long getOrgId() {
        // 0 when no credentials were saved, and checkAndSaveAppCredentials treats that as
        // different from any other org id.
        return preferences.getLong("orgId", 0);
    }

    public String getAppId() {
        return preferences.getString("appId", null);
    }

    public boolean isInitFetchDone() {
        return preferences.getBoolean("isInitFetchDone", false);
    }

    public String getDeskKey() {
        return preferences.getString("deskKey", null);
    }

    public String getDomain() {
        return preferences.getString("domain", null);
    }

    public String getAsapId() {
        return preferences.getString("asapId", null);
    }

    public String getHCId() {
        return preferences.getString("hcId", null);
    }

    public String getDepartmentId() {
        return preferences.getString("departmentId", null);
    }

    public String getCommunityCategoryId() {
        return preferences.getString("communityCategoryId", null);
    }

    public ArrayList<String> getKBRootCategIds() {
        // An absent key parses "[]" into an empty list, but a stored "null" from a configuration
        // without the list parses to null.
        return gson.fromJson(preferences.getString("kbRootCategIds", "[]"), new TypeToken<ArrayList<String>>() {}.getType());
    }

    /**
     * Works like getKBRootCategIds: empty when never stored, null when the configuration had no
     * locales.
     */
    public ArrayList<ASAPLocale> getLocales() {
        return gson.fromJson(preferences.getString("locales", "[]"), new TypeToken<ArrayList<ASAPLocale>>() {}.getType());
    }

    public String getDefaultLocale() {
        return preferences.getString("defaultLocale", null);
    }

    public boolean isUserSignedIn() {
        // True only between setUserPref and removeUser or a change of credentials.
        return preferences.getBoolean("isUserSignedIn", false);
    }

    public String getCurrentUserID() {
        return preferences.getString("currentUserID", null);
    }

    public String getCurrentUserName() {
        return preferences.getString("currentUserName", null);
    }

    public String getCurrentUserPhotoURL() {
        return preferences.getString("currentUserPhotoURL", null);
    }

    public String getUserTimeZone() {
        return preferences.getString("userTimeZone", null);
    }

    public long getCacheClearedTime() {
        return preferences.getLong("cacheClearedTime", 0);
    }

    public void setCacheClearedTime(long time) {
        preferences.edit().putLong("cacheClearedTime", time).apply();
    }

    public boolean isHelpCenterPublic() {
        // This flag and the ones below read false until saveConfiguration has stored them.
        return preferences.getBoolean("isHelpCenterPublic", false);
    }

    public boolean isKBVisisble() {
        return preferences.getBoolean("isKBVisible", false);
    }

    public boolean isForumVisible() {
        return preferences.getBoolean("isForumVisible", false);
    }

    public boolean isTagsVisible() {
        return preferences.getBoolean("isTagsVisible", false);
    }

    public boolean isCCTicketsEnabled() {
        return preferences.getBoolean("isCCTicketsEnabled", false);
    }

    public boolean isAccountsTicketsEnabled() {
        return preferences.getBoolean("isAccountsTicketsEnabled", false);
    }

    public boolean isLiveChatInitiated() {
        // Holds the configuration's isLiveChatEnabled value, which saveConfiguration stores under
        // this key.
        return preferences.getBoolean("isLiveChatInitiated", false);
    }

    public boolean isZiaBotEnabled() {
        return preferences.getBoolean("isZiaBotEnabled", false);
    }

    public boolean isZiaGuideEnabled() {
        return preferences.getBoolean("isZiaGuideEnabled", false);
    }

    public boolean showSubmitTicketForGuest() {
        return preferences.getBoolean("showSubmitTicketForGuest", false);
    }

    /** One of the keys of {@link ArticleFeedbackFormOnDislike}. */
    public String showFeedbackFormOnDislike() {
        // Null when no configuration was saved or it sent no value, because putString with null
        // removes the key; in that case the SHOW key is returned.
        String value = preferences.getString("feedbackFormOnDislike", null);
        return value != null ? value : ArticleFeedbackFormOnDislike.SHOW.getKey();
    }
}
