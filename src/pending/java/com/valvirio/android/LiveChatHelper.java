/*
 * Static holder for live-chat state shared across the app: listener callbacks, a map from
 * activities to their registered view groups, a session thread, and observable embed visibility.
 * Activities register and remove view groups keyed by their hashCode, and getViewGroup looks them
 * up the same way. startSession starts or resumes the session thread only when LiveChatUtil
 * reports a supported version, embedding allowed and the app enabled. Elapsed time is measured
 * from a start time stored in preferences under "stime".
 */
package com.valvirio.android;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.HashMap;

public abstract class LiveChatHelper {

    public static EventListener eventListener;
    public static VisitorListener visitorListener;
    public static ChatCallback chatListener;
    /**
     * Keyed by the activity's hashCode, not the activity itself; an entry stays until it is
     * removed, and registering again with the same key replaces the view group.
     */
    public static HashMap viewGroupsByActivity = new HashMap<Integer, ViewGroup>();
    public static SessionThread sessionThread = new SessionThread();
    /**
     * Starts as false; setEmbedVisible posts its values, so observers receive them on the main
     * thread.
     */
    public static MutableLiveData embedVisible = new MutableLiveData(false);

    public static void registerViewGroup(Activity activity, ViewGroup viewGroup) {
        if (activity != null) {
            viewGroupsByActivity.put(activity.hashCode(), viewGroup);
        }
    }

    public static void startSession() {
        // Any exception from the checks or the thread calls is logged and swallowed, so callers
        // never see a failure.
        try {
            if (LiveChatUtil.isSupportedVersion() && LiveChatUtil.isEmbedAllowed() && LiveChatUtil.isAppEnabled()) {
                // Starts the thread on first use and resumes it once it is alive.
                if (!sessionThread.isAlive()) {
                    sessionThread.start();
                } else {
                    sessionThread.resume();
                }
            }
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }
    }

    public static EventListener getEventListener() {
        return eventListener;
    }

    public static ChatCallback getChatListener() {
        return chatListener;
    }

    public static SessionThread getSessionThread() {
        return sessionThread;
    }

    public static Long getElapsedSinceStart() {
        String stime = getStoredStartTime();
        // With stime "1000" and a current time of 5000 the result is 4000; with no stored value
        // the default "0" yields the full current epoch milliseconds, and a non-numeric value
        // throws a NumberFormatException.
        return System.currentTimeMillis() - Long.valueOf(stime);
    }

    public static String getStoredStartTime(){
        return DisplayUtils.getPreferences().getString("stime", String.valueOf(0));
    }

    public static ViewGroup getViewGroup(Activity activity) {
        if (activity == null) {
            return null;
        }

        // Returns null when the activity never registered or its entry was removed.
        return (ViewGroup)viewGroupsByActivity.get(activity.hashCode());
    }

    public static LiveData getEmbedVisibility() {
        return embedVisible;
    }

    /**
     * Takes a stored hash code, so an entry can be removed without the Activity object.
     */
    public static void removeViewGroupById(int hashCode) {
        viewGroupsByActivity.remove(hashCode);
    }

    public static void removeViewGroup(Activity activity) {
        if (activity != null) {
            viewGroupsByActivity.remove(activity.hashCode());
        }
    }

    public static void setEventListener(EventListener listener) {
        eventListener = listener;
    }

    public static void setVisitorListener(VisitorListener listener) {
        visitorListener = listener;
    }

    public static void setChatListener(ChatCallback listener) {
        chatListener = listener;
    }

    public static void setEmbedVisible(boolean value) {
        // When embedding is not allowed, visibility is forced to false whatever the caller asked.
        if (!LiveChatUtil.isEmbedAllowed()) {
            value = false;
        }
        embedVisible.postValue(value);
    }
}
