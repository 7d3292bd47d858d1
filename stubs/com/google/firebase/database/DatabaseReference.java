/*
 * Stand-in for the Firebase realtime database client, which no registry here serves. A reference
 * is a path of keys; each listener registration reads the database file afresh and answers on the
 * main thread, as the real client does. The file is not watched, so no later change is sent; a
 * removed listener hears nothing more, not even an answer already on its way.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class DatabaseReference {
    private static final Set<ValueEventListener> removed = Collections.newSetFromMap(new WeakHashMap<ValueEventListener, Boolean>());
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String key) {
        return new DatabaseReference(path + "/" + key);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        removed.remove(listener);
        read(listener);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        read(listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        removed.add(listener);
    }

    private void read(final ValueEventListener listener) {
        final String file = System.getProperty("firebase.database.file", "stubs/database.json");
        Runnable answer;
        try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            JsonElement node = JsonParser.parseReader(reader);
            for (String key : path.split("/")) {
                node = DataSnapshot.child(node, key);
            }
            final DataSnapshot snapshot = new DataSnapshot(node);
            answer = new Runnable() {
                public void run() {
                    if (!removed.contains(listener)) {
                        listener.onDataChange(snapshot);
                    }
                }
            };
        } catch (IOException | JsonParseException e) {
            final DatabaseError error = new DatabaseError(e);
            answer = new Runnable() {
                public void run() {
                    if (!removed.contains(listener)) {
                        listener.onCancelled(error);
                    }
                }
            };
        }
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
