package com.instabug.library.firstseen;

import android.content.Context;

import com.valvirio.android.RequestCallbackNotifier;
import com.instabug.library.Instabug;
import com.instabug.library.networkv2.request.Request;
import com.instabug.library.settings.SettingsManager;
import com.instabug.library.util.DeviceStateProvider;
import com.instabug.library.util.InstabugSDKLogger;

import org.json.JSONObject;

/**
 * FirstSeenManager is responsible for handling the first seen request
 */
public class FirstSeenManager {
    /**
     * Set when a request is fired. Cleared only on failure, on a null response, on a response
     * without first_seen, or on a first_seen value of -1.
     */
    private boolean fetchInProgress;

    private static FirstSeenManager instance;

    /**
     * checks if first_seen call should be made
     *
     * @param context               Context used for getting the current app version
     * @param shouldFetchFirstSeen  boolean forcing the fetch when true
     * @return should_fetch_first_seen boolean - true if first seen call should be fired
     */
    public boolean shouldFetchFirstSeen(Context context, boolean shouldFetchFirstSeen) {
        // The forcing flag is checked before fetchInProgress, so a forced call can start a request
        // while another is still running.
        if (shouldFetchFirstSeen) {
            return true;

        } else if (fetchInProgress) {
            return false; // we want to make sure that no parallel requests fired

        } else if (SettingsManager.getInstance().getLastAppVersion() != null &&
            DeviceStateProvider.getAppVersion(context).equals(SettingsManager.getInstance().getLastAppVersion())) {
            return false; // if we know that we still use the same app version, so we don't need to refetch the firstSeen value

        } else {
            // Clearing the saved version makes later checks fetch again until a valid response
            // stores the current version.
            SettingsManager.getInstance().setLastAppVersion(null);
        }
        return true;
    }

    /**
     * Returns the shared instance, creating it on first use.
     *
     * @return the singleton instance
     */
    public static synchronized FirstSeenManager getInstance() {
        if (instance == null) {
            instance = new FirstSeenManager();
        }

        return instance;
    }

    /**
     * This method will load the first seen using the application context. The value is fetched
     * asynchronously and stored in the settings once received.
     *
     * @param shouldFetchFirstSeen is the flag that in case of set to true will fire the first seen.
     */
    public void fetchFirstSeen(boolean shouldFetchFirstSeen) {
        try {
            Context applicationContext = Instabug.getApplicationContext();

            // Without an application context nothing is requested. Any exception below is logged
            // and not rethrown.
            if (applicationContext != null) {
                fetchFirstSeen(applicationContext, shouldFetchFirstSeen);
            }
        } catch (Exception e) {
            InstabugSDKLogger.e("IBG-Core", "json exception while fetching first_seen request" + e.getMessage());
        }
    }

    /**
     * this method makes the request to fetch the current firstSeen value.
     *
     * @param context context used for network requests or getting preferences.
     * @param shouldFetchFirstSeen forces the request when true.
     */
    public synchronized void fetchFirstSeen(Context context, boolean shouldFetchFirstSeen) {
        // The method is synchronized, so checking the state and setting fetchInProgress cannot
        // interleave between two callers.
        if (shouldFetchFirstSeen(context, shouldFetchFirstSeen)) {
            fetchInProgress = true; // signal that there is an ongoing request

            FirstSeenRequester.getInstance().fetchFirstSeen(context, new Request.Callbacks() {

                @Override
                public void onRetrying(Throwable throwable) {
                    RequestCallbackNotifier.notifyFailed(this, throwable);
                }

                @Override
                public void onSucceeded(Object o) {
                    handleResponse((JSONObject) o);
                }

                @Override
                public void onFailed(Object o) {
                    handleError((Throwable) o);
                }

                @Override
                public void onDisconnected() {
                    RequestCallbackNotifier.notifyStarted(this);
                }

                private void handleResponse(JSONObject o) {
                    if (o != null) {
                        if (o.has("first_seen")) { // update only if first_seen key exists
                            try {
                                long firstSeenReceived = o.getLong("first_seen");
                                // A value of -1 stores nothing, leaving the previous first_seen
                                // and the saved app version unchanged.
                                if (firstSeenReceived != -1) { // ignore a first_seen value of -1

                                    SettingsManager.getInstance().setFirstSeen(firstSeenReceived);
                                    // Saving the version together with first_seen lets
                                    // shouldFetchFirstSeen skip refetching until the app version
                                    // changes.
                                    SettingsManager.getInstance().setLastAppVersion(DeviceStateProvider.getAppVersion(context));

                                } else {
                                    fetchInProgress = false; // nothing stored, stop tracking the current request
                                }
                            } catch (Exception e) {
                                // Parse failures, such as a non-numeric first_seen, are only
                                // logged.
                                InstabugSDKLogger.e("IBG-Core", "Something went wrong while parsing first_seen response");
                            }
                        } else {
                            fetchInProgress = false; // else just stop tracking the current request if there is no update
                            InstabugSDKLogger.v("IBG-Core", "first_seen response doesn't has a key first_seen");
                        }
                    } else {
                        fetchInProgress = false; // else just stop tracking the current request if there is no update
                        InstabugSDKLogger.e("IBG-Core", "first_seen response is null");
                    }
                }

                private void handleError(Throwable throwable) {
                    fetchInProgress = false;
                    InstabugSDKLogger.e("IBG-Core", "Fetching first seen response ");
                }
            });
        }
    }
}
