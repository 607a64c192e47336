// Stand-in for Firebase Realtime Database: DatabaseException, a failed read or value conversion.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    DatabaseException(String message) {
        this(message, null);
    }

    DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
