/*
 * Stand-in for the Firebase Realtime Database client (com.google.firebase.database), in memory,
 * with only the members this app calls (see FirebaseDatabase). Java, as the app calls both
 * getKey()/getValue()/getChildren() and key/value/children.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The value at one path when a listener was fired: a copy that later writes leave alone. */
public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    /** The last segment of the path; null at the root. */
    public String getKey() {
        return key;
    }

    /** The value as written (a Long stays a Long), a map of children for an inner node, or null. */
    public Object getValue() {
        return value;
    }

    public boolean exists() {
        return value != null;
    }

    /** A snapshot of each child, in key order; none for a leaf or a missing node. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot((String) e.getKey(), e.getValue()));
            }
        }
        return children;
    }
}
