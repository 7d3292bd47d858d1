/*
 * Stand-in for the Firebase realtime database client, which no registry here serves: why a read
 * failed (here, the database file could not be read or parsed).
 */
package com.google.firebase.database;

public class DatabaseError {
    private final Exception cause;

    DatabaseError(Exception cause) {
        this.cause = cause;
    }

    public RuntimeException toException() {
        return new RuntimeException("Firebase Database error: " + cause.getMessage(), cause);
    }
}
