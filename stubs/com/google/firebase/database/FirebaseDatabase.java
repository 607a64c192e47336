// Stand-in for Firebase Realtime Database: FirebaseDatabase. No server is reached; every instance
// serves the JSON tree kept in stubs/firebase-database.json (a class-path resource).
package com.google.firebase.database;

import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static final String TREE = "/firebase-database.json";
    private static final Map<String, FirebaseDatabase> INSTANCES = new HashMap<>();

    private final String url;

    private FirebaseDatabase(String url) {
        this.url = url;
    }

    /**
     * Any url is accepted, null included, and all instances serve one tree, while the real library
     * rejects a malformed url.
     */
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
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
