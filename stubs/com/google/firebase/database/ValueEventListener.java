/*
 * Stand-in for the Firebase realtime database client, which no registry here serves: the listener
 * that a DatabaseReference answers.
 */
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
