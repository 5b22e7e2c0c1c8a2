/*
 * Fills a movie details screen from intent extras at once, then overwrites fields with the
 * server's get_vod_info answer when it arrives. The request is built from the login preferences
 * written by LoginActivity and runs on the IO dispatcher; any failure leaves the extras' values in
 * place. SeriesInfoActivity also uses the two shared helpers at the end: showDetail writes a text
 * view only for non-empty text, and bindFavouriteButton ties a Firebase favourites node to the
 * favourite button. The listener it returns is kept so onDestroy can detach it from the same path.
 */
package com.bravovik.smarterspro.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.bravovik.smarterspro.R
import com.bravovik.smarterspro.player.BravovikPlayerIJK
import com.bravovik.smarterspro.utils.AppConst
import com.bravovik.smarterspro.utils.Common
import com.bravovik.smarterspro.webrequest.RetrofitPost

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A movie's details, opened by the poster adapters with its extras ("title", "streamID",
 * "containerExtension", "cover", "movieRating" ...): the movie with the server's get_vod_info
 * details where it has them, watch now (the player), and its favourite on or off.
 */
class MoviesInfoActivity : BaseActivity() {
    /**
     * Kept only to be removed in onDestroy; null when the screen had no streamID.
     */
    private var favouriteListener: ValueEventListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_movies_info)
        val streamID = intent.getStringExtra("streamID")
        val title = intent.getStringExtra("title")
        findViewById<TextView>(R.id.tv_title).text = title
        showDetail(R.id.tv_rating, intent.getStringExtra("movieRating"))
        Glide.with(this).load(intent.getStringExtra("cover")).placeholder(R.drawable.bg_poster_loading_failed)
            .into(findViewById<ImageView>(R.id.iv_movie_poster_box))
        findViewById<View>(R.id.cl_watch_now).setOnClickListener {
            BravovikPlayerIJK.playXtream(this, AppConst.CHILD_PATH_MOVIES, streamID,
                intent.getStringExtra("containerExtension"), title, streamID)
        }
        // A missing streamID returns from onCreate here, so neither the favourite button nor the
        // details request is set up.
        favouriteListener = bindFavouriteButton(favourites(), streamID ?: return,
            { addFavoriteIntoFirebaseRealtimeDatabase(it) }, { deleteFavoriteFromFirebaseRealtimeDatabase(it) })
        lifecycleScope.launch {
            val info = withContext(Dispatchers.IO) {
                // A non-numeric streamID makes toInt throw inside the try, so the screen keeps the
                // extras' details.
                try {
                    val prefs = getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
                    RetrofitPost.forServer(prefs.getString(AppConst.LOGIN_PREF_SERVER_URL_MAG, "") ?: "").vodInfo(
                        AppConst.CONTENT_TYPE, prefs.getString(AppConst.LOGIN_PREF_USERNAME, "") ?: "",
                        prefs.getString(AppConst.LOGIN_PREF_PASSWORD, "") ?: "", AppConst.ACTION_GET_VOD_INFO,
                        streamID.toInt()
                    ).execute().body()?.info
                } catch (e: Exception) {
                    null
                }
            } ?: return@launch
            // showDetail skips empty values, so the rating from the extras stays unless the server
            // sends one.
            showDetail(R.id.tv_rating, info.rating)
            showDetail(R.id.tv_movie_release_date, info.releasedate)
            // Seconds to hours and minutes: 5400 gives "1h 30m"; a missing or zero duration leaves
            // the view as it was.
            showDetail(R.id.tv_time, info.durationSec?.takeIf { it > 0 }?.let { "${it / 3600}h ${it % 3600 / 60}m" })
            showDetail(R.id.tv_genre, info.genre)
            showDetail(R.id.tv_movie_desc, info.plot)
            showDetail(R.id.tv_cast_name, info.cast)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener from the same child path it was added on in onCreate.
        favouriteListener?.let { favourites().child(intent.getStringExtra("streamID") ?: "").removeEventListener(it) }
    }

    fun showDialogShadow() {
        findViewById<View>(R.id.viewDialogShadow).visibility = View.VISIBLE
    }

    fun hideDialogShadow() {
        findViewById<View>(R.id.viewDialogShadow).visibility = View.GONE
    }

    /**
     * Built anew on each call; adding, deleting and onDestroy all reach the same path through it.
     */
    private fun favourites(): DatabaseReference = FirebaseDatabase.getInstance().reference
        .child(Common.getFirebaseRootNodeAddress(this, AppConst.useMD5forFirebaseEncryption))
        .child(AppConst.PARENT_PATH_FAV).child(AppConst.CHILD_PATH_MOVIES)

    fun addFavoriteIntoFirebaseRealtimeDatabase(streamID: String) =
        favourites().updateChildren(mapOf(streamID to System.currentTimeMillis() / 1000), null)

    fun deleteFavoriteFromFirebaseRealtimeDatabase(streamID: String) = favourites().child(streamID).removeValue(null)
}

/** Shows a detail in its text view, unless there is none. */
internal fun BaseActivity.showDetail(viewID: Int, text: String?) {
    // Empty or null text leaves the view's earlier text, so a later call with less data does not
    // blank a field.
    if (!text.isNullOrEmpty()) findViewById<TextView>(viewID).text = text
}

/**
 * The favourite button (ll_add_to_fav) of a details screen: its label says whether the item (id
 * below favourites) is a favourite, and a tap adds or removes it. The listener is returned for
 * the screen to remove.
 */
internal fun BaseActivity.bindFavouriteButton(
    favourites: DatabaseReference, id: String, add: (String) -> Unit, delete: (String) -> Unit
): ValueEventListener {
    val listener = object : ValueEventListener {
        // False until the first snapshot arrives, so an early tap adds the item.
        var isFavourite = false

        override fun onDataChange(snapshot: DataSnapshot) {
            // The label follows the database, including changes made by the tap itself, since the
            // listener stays attached.
            isFavourite = snapshot.exists()
            findViewById<TextView>(R.id.tv_add_to_fav).setText(if (isFavourite) R.string.remove_fav else R.string.add_fav)
        }

        override fun onCancelled(error: DatabaseError) {
        }
    }
    findViewById<View>(R.id.ll_add_to_fav).setOnClickListener { if (listener.isFavourite) delete(id) else add(id) }
    return favourites.child(id).addValueEventListener(listener)
}
