package com.bravovik.smarterspro.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.bravovik.smarterspro.R
import com.bravovik.smarterspro.utils.AppConst
import com.bravovik.smarterspro.utils.Common

/**
 * A movie's details, opened by the poster adapters with its extras ("title", "streamID",
 * "indexPosition" into Common.vodList ...): its title, and its favourite on or off.
 */
class MoviesInfoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_movies_info)
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("title")
    }

    fun showDialogShadow() {
        findViewById<View>(R.id.viewDialogShadow).visibility = View.VISIBLE
    }

    fun hideDialogShadow() {
        findViewById<View>(R.id.viewDialogShadow).visibility = View.GONE
    }

    private fun favourites(): DatabaseReference = FirebaseDatabase.getInstance().reference
        .child(Common.getFirebaseRootNodeAddress(this, AppConst.useMD5forFirebaseEncryption))
        .child(AppConst.PARENT_PATH_FAV).child(AppConst.CHILD_PATH_MOVIES)

    fun addFavoriteIntoFirebaseRealtimeDatabase(streamID: String) =
        favourites().updateChildren(mapOf(streamID to System.currentTimeMillis() / 1000), null)

    fun deleteFavoriteFromFirebaseRealtimeDatabase(streamID: String) = favourites().child(streamID).removeValue(null)
}
