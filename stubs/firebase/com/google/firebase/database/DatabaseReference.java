/*
 * Stand-in for the Firebase Realtime Database client (com.google.firebase.database), in memory,
 * with only the members this app calls (see FirebaseDatabase). Java, as the app passes maps with
 * both String and String? keys to updateChildren.
 */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A path in the tree that can be written. */
public class DatabaseReference extends Query {

    /** Told when a write is done; error is always null, as an in-memory write cannot fail. */
    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path);
    }

    /** The reference below this one; a path with '/' goes down several levels. */
    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, append(pathString));
    }

    /**
     * Sets each key (or '/'-separated path) below this one to its value, a null value removing
     * it, and leaves the other children as they are.
     */
    public void updateChildren(Map<String, ?> update, CompletionListener listener) {
        Map<List<String>, Object> values = new HashMap<>();
        for (Map.Entry<String, ?> e : update.entrySet()) values.put(append(e.getKey()), e.getValue());
        database.write(values, listener, this);
    }

    /** Removes the value at this path and everything below it. */
    public void removeValue(CompletionListener listener) {
        database.write(Collections.singletonMap(path, null), listener, this);
    }

    /** As removeValue(listener); the task succeeds (on the main looper) once the value is gone. */
    public Task<Void> removeValue() {
        TaskCompletionSource<Void> removed = new TaskCompletionSource<>();
        removeValue((error, ref) -> removed.setResult(null));
        return removed.getTask();
    }

    private List<String> append(String pathString) {
        List<String> result = new ArrayList<>(path);
        for (String key : pathString.split("/")) if (!key.isEmpty()) result.add(key);
        return result;
    }
}
