/*
 * Stand-in for the Firebase Realtime Database client (com.google.firebase.database), which no
 * registry here serves and whose server cannot run here: one in-memory tree per process, with
 * only the members this app calls. Java, as the app calls both getReference() and reference.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * The process-wide database: a tree whose inner nodes are maps of children by key and whose
 * leaves are the values as written, plus the value listeners registered on its paths. A node
 * left with no children is removed, so a path holds a value or nothing. Listener and completion
 * calls are posted to the main looper, after the write.
 */
public class FirebaseDatabase {
    /** Children in the server's key order: 32-bit integer keys first, by value, then the rest. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer x = asInt(a), y = asInt(b);
        if (x != null && y != null) return x.compareTo(y);
        if (x != null || y != null) return x != null ? -1 : 1;
        return a.compareTo(b);
    };

    private static FirebaseDatabase instance;

    private Object root;
    private final List<Registration> registrations = new ArrayList<>();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    /**
     * Drops the whole tree and every listener. Not in the real client: the app's tests call it
     * (AppTest) so that no test sees another's data; the app itself never does.
     */
    public static synchronized void reset() {
        instance = null;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    synchronized void addListener(List<String> path, ValueEventListener listener) {
        Registration registration = new Registration(path, listener);
        registrations.add(registration);
        deliver(registration, copy(valueAt(path)));
    }

    synchronized void removeListener(List<String> path, ValueEventListener listener) {
        registrations.removeIf(r -> r.listener == listener && r.path.equals(path));
    }

    /**
     * Sets each path to its value (null removes it), then fires every listener whose value
     * changed with it, then the completion listener.
     */
    synchronized void write(Map<List<String>, Object> values, DatabaseReference.CompletionListener done,
                            DatabaseReference ref) {
        List<Object> before = new ArrayList<>();
        for (Registration r : registrations) before.add(copy(valueAt(r.path)));
        for (Map.Entry<List<String>, Object> e : values.entrySet()) {
            root = set(root, e.getKey(), 0, e.getValue());
        }
        for (int i = 0; i < before.size(); i++) {
            Registration r = registrations.get(i);
            Object after = valueAt(r.path);
            if (!Objects.equals(before.get(i), after)) deliver(r, copy(after));
        }
        if (done != null) new Handler(Looper.getMainLooper()).post(() -> done.onComplete(null, ref));
    }

    private void deliver(Registration registration, Object value) {
        List<String> path = registration.path;
        DataSnapshot snapshot = new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), value);
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (this) {
                // a listener removed after the post hears nothing more, as with the real client
                if (!registrations.contains(registration)) return;
            }
            registration.listener.onDataChange(snapshot);
        });
    }

    private Object valueAt(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    /** Returns node with the value at path[i..] set; a value written over a leaf replaces it. */
    @SuppressWarnings("unchecked")
    private static Object set(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return copy(value);
        Map<String, Object> children = node instanceof Map
                ? (Map<String, Object>) node : new TreeMap<>(KEY_ORDER);
        Object child = set(children.get(path.get(i)), path, i + 1, value);
        if (child == null) children.remove(path.get(i));
        else children.put(path.get(i), child);
        return children.isEmpty() ? null : children;
    }

    /** A deep copy, maps in key order, null and empty children left out (an empty map is null). */
    static Object copy(Object value) {
        if (!(value instanceof Map)) return value;
        Map<String, Object> children = new TreeMap<>(KEY_ORDER);
        for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
            Object child = copy(e.getValue());
            if (child != null) children.put(String.valueOf(e.getKey()), child);
        }
        return children.isEmpty() ? null : children;
    }

    private static Integer asInt(String key) {
        try {
            int n = Integer.parseInt(key);
            return String.valueOf(n).equals(key) ? n : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static final class Registration {
        final List<String> path;
        final ValueEventListener listener;

        Registration(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }
}
