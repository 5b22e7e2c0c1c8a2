/*
 * Stand-in for the Firebase Realtime Database client (com.google.firebase.database), in memory,
 * with only the members this app calls (see FirebaseDatabase). Java, as DatabaseReference
 * extends it and both share the tree's package-private side.
 */
package com.google.firebase.database;

import java.util.List;

/** A path in the tree that listeners can watch. */
public class Query {
    final FirebaseDatabase database;
    final List<String> path;

    Query(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    /**
     * Fires the listener with the current value at this path, then again after every write that
     * changes it, until it is removed.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(path, listener);
        return listener;
    }

    /** Removes the listener from this path; on another reference to the same path too. */
    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(path, listener);
    }
}
