/*
 * Shows a series from its intent extras, then completes it with the server's get_series_info
 * answer: details, a trailer if the extras had none, and the episodes grouped by season. The
 * episodes go into a TreeMap keyed by season number. The lowest season is listed at once, and the
 * seasons popup passes a chosen number back through dismissPopupWindow, which swaps the
 * EpisodesAdapter's list. Tapping an episode plays it with the series id. The favourite button and
 * its Firebase listener come from the helpers in MoviesInfoActivity.kt, and onDestroy detaches the
 * listener by the stored seriesID.
 */
package com.bravovik.smarterspro.activity

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.bravovik.smarterspro.R
import com.bravovik.smarterspro.adapter.SeasonsListAdapter
import com.bravovik.smarterspro.player.BravovikPlayerIJK
import com.bravovik.smarterspro.utils.AppConst
import com.bravovik.smarterspro.utils.Common
import com.bravovik.smarterspro.webrequest.RetrofitPost

import java.util.TreeMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A series' details, opened by the poster adapters with its extras ("name", "seriesID", "plot",
 * "youtubeTrailer" ...): its trailer, get_series_info's details, seasons and episodes (the seasons
 * popup picks the season whose episodes are listed; a tap plays one), and its favourite on or off.
 */
class SeriesInfoActivity : BaseActivity() {
    var youTubePlayerSeries: YouTubePlayer? = null
    var youtubeTrailer: String? = null
    /**
     * Copied from the extras for onDestroy and the episode taps, which run outside onCreate.
     */
    private var seriesID: String? = null
    /**
     * Sorted by season number, so keys come out ascending both for the first listed season and for
     * the popup.
     */
    private val seasons = TreeMap<Int, ArrayList<JsonObject>>()
    private val episodes = EpisodesAdapter()
    private var popupWindow: PopupWindow? = null
    private var favouriteListener: ValueEventListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_series_info)
        val seriesID = intent.getStringExtra("seriesID")
        this.seriesID = seriesID
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("name")
        // First pass from the extras; seriesInfo later overwrites only the fields the server
        // fills.
        showDetails(intent.getStringExtra("rating"), intent.getStringExtra("releaseDate"), intent.getStringExtra("genre"),
            intent.getStringExtra("plot"), intent.getStringExtra("cast"))
        val trailerView = findViewById<YouTubePlayerView>(R.id.youtube_player_view_series)
        // Registered as an observer so the player view receives this activity's lifecycle events.
        lifecycle.addObserver(trailerView)
        // An empty trailer string counts as none, leaving the server's youtube_trailer as the
        // fallback.
        youtubeTrailer = intent.getStringExtra("youtubeTrailer")?.takeIf { it.isNotEmpty() }
        if (youtubeTrailer != null) {
            trailerView.visibility = View.VISIBLE
            trailerView.getYouTubePlayerWhenReady(SeriesTrailerPlayerCallback(this))
        }
        findViewById<RecyclerView>(R.id.rv_episodes).apply {
            layoutManager = LinearLayoutManager(this@SeriesInfoActivity)
            adapter = episodes
        }
        findViewById<View>(R.id.cl_seasons).setOnClickListener { showSeasonsPopup() }
        // Without a seriesID onCreate returns here, so there is no favourite button and no server
        // request.
        favouriteListener = bindFavouriteButton(favourites(), seriesID ?: return,
            { addFavoriteIntoFirebaseRealtimeDatabase(it) }, { deleteFavoriteFromFirebaseRealtimeDatabase(it) })
        lifecycleScope.launch {
            val response = withContext(Dispatchers.IO) {
                // Any exception during the request becomes null; a missing or non-object body ends
                // the coroutine with only the extras shown.
                try {
                    val prefs = getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
                    RetrofitPost.forServer(prefs.getString(AppConst.LOGIN_PREF_SERVER_URL_MAG, "") ?: "").seasonsEpisode(
                        AppConst.CONTENT_TYPE, prefs.getString(AppConst.LOGIN_PREF_USERNAME, "") ?: "",
                        prefs.getString(AppConst.LOGIN_PREF_PASSWORD, "") ?: "", AppConst.ACTION_GET_SERIES_INFO, seriesID
                    ).execute().body()
                } catch (e: Exception) {
                    null
                }
            }
            seriesInfo(response?.takeIf { it.isJsonObject }?.asJsonObject ?: return@launch, trailerView)
        }
    }

    /** get_series_info: the details in its info, its trailer when the extras had none, and its episodes by season. */
    private fun seriesInfo(response: JsonObject, trailerView: YouTubePlayerView) {
        // info may be absent or not an object; text then gives null for every key, and showDetails
        // changes nothing.
        val info = response.get("info")?.takeIf { it.isJsonObject }?.asJsonObject
        fun text(key: String) = info?.get(key)?.takeIf { it.isJsonPrimitive }?.asString
        showDetails(text("rating"), text("releaseDate"), text("genre"), text("plot"), text("cast"))
        // Only when the extras had no trailer; otherwise the player is already waiting with that
        // one.
        if (youtubeTrailer == null) {
            youtubeTrailer = text("youtube_trailer")?.takeIf { it.isNotEmpty() }
            if (youtubeTrailer != null) {
                trailerView.visibility = View.VISIBLE
                trailerView.getYouTubePlayerWhenReady(SeriesTrailerPlayerCallback(this))
            }
        }
        // episodes: season number to its list, or a list of lists whose episodes name their season
        val lists: List<Pair<Int?, JsonElement>> = response.get("episodes").let { episodes ->
            when {
                // Example: {"1":[a,b],"2":[c]} gives keys 1 and 2; [[a,b],[c]] gives null keys, so
                // each episode's own season field must place it.
                episodes == null -> emptyList()
                // A key that is not a number becomes null.
                episodes.isJsonObject -> episodes.asJsonObject.entrySet().map { it.key.toIntOrNull() to it.value }
                episodes.isJsonArray -> episodes.asJsonArray.map { null to it }
                else -> emptyList()
            }
        }
        for ((key, list) in lists) {
            // Entries that are not arrays are skipped.
            for (episode in list.takeIf { it.isJsonArray }?.asJsonArray ?: continue) {
                // An episode's season field wins over the key; with neither, it goes to season 0.
                val season = episode.asJsonObject.get("season")?.asInt ?: key ?: 0
                seasons.getOrPut(season) { ArrayList() }.add(episode.asJsonObject)
            }
        }
        // Lists the lowest season without a popup; popupWindow is still null here, so the dismiss
        // steps do nothing.
        if (seasons.isNotEmpty()) dismissPopupWindow(true, seasons.firstKey(), 0)
    }

    private fun showDetails(rating: String?, releaseDate: String?, genre: String?, plot: String?, cast: String?) {
        showDetail(R.id.tv_rating, rating)
        showDetail(R.id.tv_release_date, releaseDate)
        showDetail(R.id.tv_genre, genre)
        showDetail(R.id.tv_description, plot)
        showDetail(R.id.tv_cast_name, cast)
    }

    private fun showSeasonsPopup() {
        // Nothing to choose before get_series_info has filled seasons.
        if (seasons.isEmpty()) return
        val view = layoutInflater.inflate(R.layout.show_seasons_list_popup, null)
        // Full-screen and focusable, so it takes touches and key events until dismissed.
        val popup = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
        view.findViewById<RecyclerView>(R.id.rv_seasons).apply {
            layoutManager = LinearLayoutManager(this@SeriesInfoActivity)
            adapter = SeasonsListAdapter(this@SeriesInfoActivity, ArrayList(seasons.keys), popup)
        }
        // Dismissal by any route hides the shadow shown below.
        popup.setOnDismissListener { hideDialogShadow() }
        popupWindow = popup
        showDialogShadow()
        // The shadow view only supplies the window; Gravity.CENTER with zero offsets centres the
        // popup on screen.
        popup.showAtLocation(findViewById<View>(R.id.viewDialogShadow), Gravity.CENTER, 0, 0)
    }

    /** Closes the seasons popup; with show, the episodes of the season (at index in the popup) are listed. */
    fun dismissPopupWindow(show: Boolean, seasonNumber: Int, index: Int) {
        popupWindow?.dismiss()
        popupWindow = null
        if (!show) return
        // Example: season 2 reads as the season_number string, a space and "2".
        findViewById<TextView>(R.id.tv_seasons).text = getString(R.string.season_number) + " " + seasonNumber
        // A season number not in the map lists no episodes.
        episodes.items = seasons[seasonNumber] ?: ArrayList()
        episodes.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Same path bindFavouriteButton used, built from the stored seriesID.
        favouriteListener?.let { favourites().child(seriesID ?: "").removeEventListener(it) }
    }

    fun showDialogShadow() {
        findViewById<View>(R.id.viewDialogShadow).visibility = View.VISIBLE
    }

    fun hideDialogShadow() {
        findViewById<View>(R.id.viewDialogShadow).visibility = View.GONE
    }

    private fun favourites(): DatabaseReference = FirebaseDatabase.getInstance().reference
        .child(Common.getFirebaseRootNodeAddress(this, AppConst.useMD5forFirebaseEncryption))
        .child(AppConst.PARENT_PATH_FAV).child(AppConst.CHILD_PATH_SERIES)

    /**
     * Stores the series id with the current time in seconds, merged beside the other favourite
     * series.
     */
    fun addFavoriteIntoFirebaseRealtimeDatabase(streamID: String) =
        favourites().updateChildren(mapOf(streamID to System.currentTimeMillis() / 1000), null)

    fun deleteFavoriteFromFirebaseRealtimeDatabase(streamID: String) = favourites().child(streamID).removeValue(null)

    /** The season's episodes, "number. title"; a tap plays the episode. */
    private inner class EpisodesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items = ArrayList<JsonObject>()

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(layoutInflater.inflate(R.layout.episodes_adapter, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val episode = items[position]
            fun text(key: String) = episode.get(key)?.takeIf { it.isJsonPrimitive }?.asString
            val title = text("title")
            // Example: episode_num 3 and title "Pilot" give "3. Pilot"; with no episode_num, the
            // row's position plus one is used.
            holder.itemView.findViewById<TextView>(R.id.tv_episode_name).text = "${text("episode_num") ?: position + 1}. $title"
            holder.itemView.setOnClickListener {
                // Plays by the episode's own id and container extension, passing the series id
                // along with its title.
                BravovikPlayerIJK.playXtream(this@SeriesInfoActivity, AppConst.CHILD_PATH_SERIES, text("id"),
                    text("container_extension"), title, seriesID)
            }
        }
    }
}
