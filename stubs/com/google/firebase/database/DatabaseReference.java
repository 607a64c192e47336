// Stand-in for Firebase Realtime Database: DatabaseReference, a path in the JSON tree of
// stubs/firebase-database.json. Listeners get the value (or the read error) on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /**
     * The listener is called once with the file as read now, whereas a real listener fires again
     * on each change until it is removed.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Object value;
        try {
            value = database.readTree();
            for (String key : path.split("/")) {
                if (key.isEmpty()) {
                    continue;
                }
                value = value instanceof JSONObject ? ((JSONObject) value).opt(key) : null;
            }
        } catch (Exception e) {
            DatabaseError error = new DatabaseError("Could not read " + path + ": " + e.getMessage());
            mainHandler.post(() -> listener.onCancelled(error));
            return listener;
        }
        DataSnapshot snapshot = new DataSnapshot(value);
        mainHandler.post(() -> listener.onDataChange(snapshot));
        return listener;
    }
}
