/*
 * Stand-in for Firebase Realtime Database (not served by any registry): one in-memory JSON tree
 * per FirebaseApp. Values are maps, lists, strings, numbers and booleans; listeners hear of a
 * path's value on the main thread when they are added and after each write under it.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import com.google.firebase.FirebaseApp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    private static final Map<String, FirebaseDatabase> INSTANCES = new HashMap<>();

    private final Map<String, Object> root = new LinkedHashMap<>();
    final List<DatabaseReference.Registration> registrations = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized FirebaseDatabase getInstance(FirebaseApp app) {
        return INSTANCES.computeIfAbsent(app.getName(), name -> new FirebaseDatabase());
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, DatabaseReference.split(path));
    }

    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    synchronized void write(List<String> path, Object value) {
        Map<String, Object> node = root;
        for (int i = 0; i < path.size() - 1; i++) {
            Object child = node.get(path.get(i));
            if (!(child instanceof Map)) {
                child = new LinkedHashMap<String, Object>();
                node.put(path.get(i), child);
            }
            node = (Map<String, Object>) child;
        }
        if (path.isEmpty()) {
            root.clear();
            // A value that is not a map is dropped when set at the root here, where Firebase
            // stores it.
            if (value instanceof Map) root.putAll((Map<String, Object>) value);
        } else if (value == null) {
            // Removing a last child leaves its parent as an empty map here; Firebase drops nodes
            // with no children, so the parent reads as null.
            node.remove(path.get(path.size() - 1));
        } else {
            node.put(path.get(path.size() - 1), value);
        }
        for (DatabaseReference.Registration registration : new ArrayList<>(registrations)) {
            if (registration.reference.overlaps(path)) deliver(registration.reference, registration.listener);
        }
    }

    void deliver(DatabaseReference reference, ValueEventListener listener) {
        main.post(() -> listener.onDataChange(reference.snapshot()));
    }
}
