/*
 * Stand-in for the Firebase Realtime Database client (com.google.firebase.database), in memory,
 * with only the members this app calls (see FirebaseDatabase.java).
 */
package com.google.firebase.database

/** Hears the value at a path: once when added, then after every change (Query). */
interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)

    fun onCancelled(error: DatabaseError)
}
