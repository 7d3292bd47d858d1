/*
 * Stand-in for the Firebase realtime database client, which no registry here serves. The database
 * is a JSON file: the system property "firebase.database.file" names it, and by default it is the
 * sample stubs/database.json.
 */
package com.google.firebase.database;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
