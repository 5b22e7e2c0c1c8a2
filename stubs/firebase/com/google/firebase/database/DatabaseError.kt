/*
 * Stand-in for the Firebase Realtime Database client (com.google.firebase.database), in memory,
 * with only the members this app calls (see FirebaseDatabase.java).
 */
package com.google.firebase.database

/**
 * A failed read or write. The app only names the type: an in-memory tree has no permissions or
 * connection to lose, so none is ever made and onCancelled is never called.
 */
class DatabaseError private constructor()
