/*
 * Stand-in for Firebase Remote Config (not served by any registry): per FirebaseApp, the values
 * of the last fetch, activated values and defaults, in memory. No Remote Config server can be had
 * here: a fetch brings the values that a run or test published for the app ({@link #publish}),
 * none until then, and the app runs on its defaults.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final Map<String, FirebaseRemoteConfig> INSTANCES = new HashMap<>();
    /** The values published for each app (by its name), as the console would hold them. */
    private static final Map<String, Map<String, String>> PUBLISHED = new HashMap<>();

    private final String appName;

    private final Map<String, String> fetched = new LinkedHashMap<>();
    private final Map<String, String> active = new LinkedHashMap<>();
    private final Map<String, String> defaults = new LinkedHashMap<>();
    private FirebaseRemoteConfigSettings settings;

    public static synchronized FirebaseRemoteConfig getInstance(FirebaseApp app) {
        return INSTANCES.computeIfAbsent(app.getName(), FirebaseRemoteConfig::new);
    }

    private FirebaseRemoteConfig(String appName) {
        this.appName = appName;
    }

    /** Publishes [values] for [app]: its next fetch brings them. */
    public static synchronized void publish(FirebaseApp app, Map<String, String> values) {
        PUBLISHED.put(app.getName(), new LinkedHashMap<>(values));
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        fetched.clear();
        synchronized (FirebaseRemoteConfig.class) {
            Map<String, String> published = PUBLISHED.get(appName);
            if (published != null) fetched.putAll(published);
        }
        return Tasks.forResult(null);
    }

    public synchronized Task<Boolean> activate() {
        boolean changed = !active.equals(fetched);
        active.clear();
        active.putAll(fetched);
        return Tasks.forResult(changed);
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> values) {
        defaults.clear();
        for (Map.Entry<String, Object> entry : values.entrySet()) defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        return Tasks.forResult(null);
    }

    public synchronized FirebaseRemoteConfigValue getValue(String key) {
        String value = active.containsKey(key) ? active.get(key) : defaults.get(key);
        return new FirebaseRemoteConfigValue(value == null ? "" : value);
    }

    public synchronized Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new LinkedHashMap<>();
        for (String key : defaults.keySet()) all.put(key, getValue(key));
        for (String key : active.keySet()) all.put(key, getValue(key));
        return all;
    }
}
