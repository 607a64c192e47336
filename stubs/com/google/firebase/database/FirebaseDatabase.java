// Stand-in for Firebase Realtime Database: FirebaseDatabase. No server is reached; every instance
// serves the JSON tree kept in stubs/firebase-database.json (a class-path resource).
package com.google.firebase.database;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static final String TREE = "/firebase-database.json";
    private static final Map<String, FirebaseDatabase> INSTANCES = new HashMap<>();

    private final String url;

    private FirebaseDatabase(String url) {
        this.url = url;
    }

    public static synchronized FirebaseDatabase getInstance(String url) {
        FirebaseDatabase database = INSTANCES.get(url);
        if (database == null) {
            database = new FirebaseDatabase(url);
            INSTANCES.put(url, database);
        }
        return database;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    /** Reads the whole tree; throws when the resource is missing or is not JSON. */
    JSONObject readTree() throws Exception {
        try (InputStream in = FirebaseDatabase.class.getResourceAsStream(TREE)) {
            if (in == null) {
                throw new IllegalStateException("no data for " + url + ": missing " + TREE);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new JSONObject(out.toString("UTF-8"));
        }
    }
}
