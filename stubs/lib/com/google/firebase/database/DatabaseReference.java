/* Stand-in for Firebase Realtime Database's DatabaseReference: a path in the in-memory tree of FirebaseDatabase. */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DatabaseReference {
    static final class Registration {
        final DatabaseReference reference;
        final ValueEventListener listener;

        Registration(DatabaseReference reference, ValueEventListener listener) {
            this.reference = reference;
            this.listener = listener;
        }
    }

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    static List<String> split(String path) {
        List<String> keys = new ArrayList<>();
        for (String key : path.split("/")) if (!key.isEmpty()) keys.add(key);
        return keys;
    }

    /**
     * Unlike Firebase, which rejects path strings holding '.', '#', '$', '[' or ']', this stub
     * splits on '/' and accepts any key.
     */
    public DatabaseReference child(String pathString) {
        List<String> keys = new ArrayList<>(path);
        keys.addAll(split(pathString));
        return new DatabaseReference(database, keys);
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    DataSnapshot snapshot() {
        return new DataSnapshot(getKey(), database.read(path));
    }

    boolean overlaps(List<String> written) {
        int n = Math.min(path.size(), written.size());
        return path.subList(0, n).equals(written.subList(0, n));
    }

    /**
     * Returns nothing here, where Firebase returns a Task<Void> for the write.
     */
    public void setValue(Object value) {
        database.write(path, value);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.deliver(this, listener);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        synchronized (database) {
            database.registrations.add(new Registration(this, listener));
        }
        database.deliver(this, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        synchronized (database) {
            database.registrations.removeIf(r -> r.listener == listener && r.reference.path.equals(path));
        }
    }

    @Override
    public String toString() {
        // Gives only the path, such as /a/b, where Firebase gives the full database URL.
        return "/" + String.join("/", path.toArray(new String[0]));
    }
}
