/*
 * Stand-in for the Firebase realtime database client, which no registry here serves: one node of
 * the JSON database, mapped onto a class by Gson. A JSON array's children are keyed "0", "1", ...
 * as in the real database.
 */
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

public class DataSnapshot {
    private static final Gson GSON = new Gson();
    // The real database's key order: keys that are integers first, by value, then the rest.
    private static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        public int compare(String a, String b) {
            Long x = asInteger(a), y = asInteger(b);
            if (x != null && y != null) return x.compareTo(y);
            if (x != null || y != null) return x != null ? -1 : 1;
            return a.compareTo(b);
        }
    };

    private final JsonElement node;

    DataSnapshot(JsonElement node) {
        this.node = node;
    }

    /** The node mapped onto valueType, or null where there is no node. */
    public <T> T getValue(Class<T> valueType) {
        return node == null ? null : GSON.fromJson(node, valueType);
    }

    public Iterable<DataSnapshot> getChildren() {
        ArrayList<DataSnapshot> children = new ArrayList<>();
        for (JsonElement child : children(node).values()) {
            if (!child.isJsonNull()) {
                children.add(new DataSnapshot(child));
            }
        }
        return children;
    }

    /** The child under key, or null where there is none. */
    static JsonElement child(JsonElement node, String key) {
        JsonElement child = children(node).get(key);
        return child == null || child.isJsonNull() ? null : child;
    }

    private static TreeMap<String, JsonElement> children(JsonElement node) {
        TreeMap<String, JsonElement> children = new TreeMap<>(KEY_ORDER);
        if (node instanceof JsonObject) {
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) node).entrySet()) {
                children.put(entry.getKey(), entry.getValue());
            }
        } else if (node instanceof JsonArray) {
            JsonArray array = (JsonArray) node;
            for (int i = 0; i < array.size(); i++) {
                children.put(String.valueOf(i), array.get(i));
            }
        }
        return children;
    }

    private static Long asInteger(String key) {
        try {
            return Long.valueOf(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
