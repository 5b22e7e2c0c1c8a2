/*
 * Sets up five horizontal lists in onCreateView, each fed by its own HomePosterAdapter. The slider
 * is filled from a copy of AppConst.homeFragmentPosterList, the two recently added rows from the
 * dashboard view model's LiveData, and the two continue-watching rows from Firebase. Between
 * onStart and onStop, one WatchedListener per child path listens under the recent node. Each
 * change turns the stored entries into poster items on the IO dispatcher and fills the row's
 * progress map; for movies it also refills AppConst.movieRecentList. Taps go through open, which
 * picks the info activity by item type; locked items pass the PIN dialog first, and its callbacks
 * come back to the adapter.
 */
package com.bravovik.smarterspro.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.bravovik.smarterspro.R
import com.bravovik.smarterspro.activity.DashboardActivity
import com.bravovik.smarterspro.activity.MoviesInfoActivity
import com.bravovik.smarterspro.activity.SeriesInfoActivity
import com.bravovik.smarterspro.callback.CustomKeyboardCallbackListener
import com.bravovik.smarterspro.model.LiveStreamsDBModel
import com.bravovik.smarterspro.model.RecentMoviesInfoModel
import com.bravovik.smarterspro.utils.AppConst
import com.bravovik.smarterspro.utils.Common

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The dashboard's Home tab: the slider of the featured movies and series
 * (AppConst.homeFragmentPosterList), the recently added rows (the view model's top picks) and
 * the continue-watching rows of what the user has played (AppConst.PARENT_PATH_RECENT). A tap
 * opens the item's details, through the parental PIN when its category is locked.
 */
class HomeFragment : Fragment() {
    /**
     * The second argument reaches open as continueWatching, so only the two watched rows count as
     * continue-watching taps.
     */
    private val slider = HomePosterAdapter(R.layout.home_fragment_slider_adapter, false)
    private val topMovies = HomePosterAdapter(R.layout.poster_sub_top_added, false)
    private val topSeries = HomePosterAdapter(R.layout.poster_sub_top_added, false)
    private val watchedMovies = HomePosterAdapter(R.layout.poster_sub_movies_continue_watching, true)
    private val watchedSeries = HomePosterAdapter(R.layout.poster_sub_movies_continue_watching, true)
    /**
     * Kept so showRow can hide or show row titles from LiveData and Firebase callbacks; null until
     * onCreateView runs.
     */
    private var root: View? = null
    /**
     * Stays null if building the reference throws, and then onStart and onStop attach nothing, so
     * the continue-watching rows stay empty.
     */
    private var recentReference: DatabaseReference? = null
    /**
     * One listener instance per child path, so onStop removes exactly the listener that onStart
     * added.
     */
    private val watchedListeners = listOf(
        AppConst.CHILD_PATH_MOVIES to WatchedListener(AppConst.CHILD_PATH_MOVIES, watchedMovies, R.id.cl_continue_watching_movies),
        AppConst.CHILD_PATH_SERIES to WatchedListener(AppConst.CHILD_PATH_SERIES, watchedSeries, R.id.cl_continue_watching_series)
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        root = view
        // Every row, the slider included, gets a horizontal LinearLayoutManager and its fixed
        // adapter.
        for ((id, adapter) in listOf(R.id.viewpager2_slider to slider, R.id.rv_recently_added_movies to topMovies,
            R.id.rv_recently_added_series to topSeries, R.id.rv_continue_watching_movies to watchedMovies,
            R.id.rv_continue_watching_series to watchedSeries)) {
            view.findViewById<RecyclerView>(id).apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                this.adapter = adapter
            }
        }
        // Snapping makes the slider settle on one poster at a time, like a pager.
        PagerSnapHelper().attachToRecyclerView(view.findViewById(R.id.viewpager2_slider))
        // The fragment must be hosted by DashboardActivity; any other host throws
        // ClassCastException here.
        val viewModel = (requireActivity() as DashboardActivity).viewModel
        // Observing with viewLifecycleOwner stops these updates once the fragment's view is
        // destroyed.
        viewModel.listMovies.observe(viewLifecycleOwner) { showRow(topMovies, it, R.id.tv_recently_added_movies) }
        viewModel.listSeries.observe(viewLifecycleOwner) { showRow(topSeries, it, R.id.tv_recently_added_series) }
        notifyHeaderSlider()
        try {
            recentReference = FirebaseDatabase.getInstance().reference
                .child(Common.getFirebaseRootNodeAddress(context, AppConst.useMD5forFirebaseEncryption))
                .child(AppConst.PARENT_PATH_RECENT)
        } catch (e: Exception) {
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        // Firebase delivers the current data right after a listener is added, so the watched rows
        // refill every time the fragment starts.
        watchedListeners.forEach { (type, listener) -> recentReference?.child(type)?.addValueEventListener(listener) }
    }

    override fun onStop() {
        super.onStop()
        watchedListeners.forEach { (type, listener) -> recentReference?.child(type)?.removeEventListener(listener) }
    }

    /** Shows AppConst.homeFragmentPosterList again. */
    fun notifyHeaderSlider() {
        // A copy: later edits to the shared AppConst list don't reach the slider until this is
        // called again.
        slider.items = ArrayList(AppConst.homeFragmentPosterList)
        slider.notifyDataSetChanged()
    }

    /** The favourites changed: the rows show their marks again. */
    fun notifyRows() = listOf(topMovies, topSeries, watchedMovies, watchedSeries).forEach { it.notifyDataSetChanged() }

    private fun showRow(adapter: HomePosterAdapter, items: ArrayList<RecentMoviesInfoModel>, titleID: Int) {
        adapter.items = items
        adapter.notifyDataSetChanged()
        // Empty rows hide their title view. For the watched rows the id passed in is the whole
        // container, so the entire section disappears.
        root?.findViewById<View>(titleID)?.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
    }

    /** A continue-watching row follows the user's played movies or series, the last played first. */
    private inner class WatchedListener(
        private val type: String, private val adapter: HomePosterAdapter, private val containerID: Int
    ) : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            // Each child becomes a triple of key, time and percent watched, with missing or
            // non-numeric fields read as 0. For example, position 1800000 and duration 3600000
            // give 1800000*100/3600000 = 50, while duration 0 gives 0 instead of dividing by zero.
            val played = snapshot.children.map { child ->
                val value = child.value as? Map<*, *>
                fun number(key: String) = (value?.get(key) as? Number)?.toLong() ?: 0L
                Triple(child.key, number("time"), if (number("duration") > 0) number("position") * 100 / number("duration") else 0L)
            }.sortedByDescending { it.second }
            // The database reads run on IO; the progress map, the shared list and the adapter are
            // updated back on the main thread.
            viewLifecycleOwner.lifecycleScope.launch {
                // A null key is looked up as an empty string, and entries with no database match
                // are dropped, so the row can be shorter than the snapshot.
                val items = withContext(Dispatchers.IO) { ArrayList(played.mapNotNull { recentItem(it.first ?: "") }) }
                // Progress is stored by key for every played entry, even ones dropped above;
                // onBindViewHolder reads it through item.streamID.
                played.forEach { adapter.progress[it.first] = it.third.toInt() }
                if (type == AppConst.CHILD_PATH_MOVIES) {
                    AppConst.movieRecentList.clear()
                    AppConst.movieRecentList.addAll(items)
                }
                showRow(adapter, items, containerID)
            }
        }

        override fun onCancelled(error: DatabaseError) {
        }

        /**
         * Reads the local database: a movie by stream id with type "movie", a series by series id.
         * Returns null when the handler or the record is missing.
         */
        private fun recentItem(id: String): RecentMoviesInfoModel? {
            val handler = Common.liveStreamDBHandler
            return if (type == AppConst.CHILD_PATH_MOVIES) handler?.getSingleLiveMovieInfoFromDB(id, "movie")?.let {
                RecentMoviesInfoModel().apply {
                    streamID = it.streamId; name = it.name; cover = it.streamIcon; categoryID = it.categoryId
                    containerExtension = it.contaiinerExtension; rating = it.ratingFromTen; type = "movies"
                }
            } else handler?.getSeriesStreamsWithSeriesId(id)?.let {
                RecentMoviesInfoModel().apply {
                    streamID = it.seriesID.toString(); name = it.name; cover = it.cover; categoryID = it.categoryId
                    description = it.plot; backdropPath = it.backdrop; rating = it.rating; type = "series"
                }
            }
        }
    }

    /** Opens a movie's or a series' details. */
    private fun open(item: RecentMoviesInfoModel, continueWatching: Boolean) {
        // A shared flag for the activity about to start: true unless the tap came from a
        // continue-watching row.
        AppConst.notPlayedFromContinueWatching = !continueWatching
        val intent = if (item.type == "series") {
            Intent(context, SeriesInfoActivity::class.java).putExtra("seriesID", item.streamID).putExtra("name", item.name)
                .putExtra("cover", item.cover).putExtra("plot", item.description).putExtra("backdrop", item.backdropPath)
        } else {
            // Movies open through a one-entry Common.vodList, which matches the indexPosition "0"
            // passed below.
            Common.vodList = arrayListOf(LiveStreamsDBModel().apply {
                streamId = item.streamID; name = item.name; streamIcon = item.cover; categoryId = item.categoryID
                contaiinerExtension = item.containerExtension; streamType = "movie"
            })
            Intent(context, MoviesInfoActivity::class.java).putExtra("streamID", item.streamID).putExtra("title", item.name)
                .putExtra("cover", item.cover).putExtra("containerExtension", item.containerExtension)
                .putExtra("indexPosition", "0")
        }
        // The category id is added to both intents, whichever type was chosen.
        startActivity(intent.putExtra("categoryID", item.categoryID))
    }

    /** A row of movies and series: poster, name, favourite mark, progress where the layout has one. */
    private inner class HomePosterAdapter(private val layout: Int, private val continueWatching: Boolean) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>(), CustomKeyboardCallbackListener {
        /**
         * Replaced as a whole by showRow or notifyHeaderSlider, never edited in place.
         */
        var items = ArrayList<RecentMoviesInfoModel>()
        /**
         * Filled only by WatchedListener, so rows that no listener feeds show 0 progress for every
         * item.
         */
        val progress = HashMap<String?, Int>()
        /**
         * The item whose tap opened the PIN dialog; onSubmitButtonPressed opens it. Each adapter
         * holds at most one such item at a time.
         */
        private var lockedItem: RecentMoviesInfoModel? = null

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            val view = holder.itemView
            // An item is locked when its category id is in adultCategoryIDList. Series favourites
            // compare seriesID as a string against streamID, because recentItem stores the series
            // id in streamID.
            val isLocked = AppConst.adultCategoryIDList.any { it.categoryID == item.categoryID }
            val isFavourite = if (item.type == "series") AppConst.seriesFavouritesList.any { it.seriesID.toString() == item.streamID }
            else AppConst.movieFavouritesList.any { it.streamId == item.streamID }
            // Both name views are tried; a layout without one gets null and skips it. Locked items
            // show no name.
            for (id in listOf(R.id.tv_movie_name, R.id.tv_movie_name_secondary)) {
                view.findViewById<TextView>(id)?.text = if (isLocked) "" else item.name
            }
            view.findViewById<View>(R.id.container_lock)?.visibility = if (isLocked) View.VISIBLE else View.GONE
            view.findViewById<View>(R.id.iv_add_to_fav)?.visibility = if (isFavourite) View.VISIBLE else View.GONE
            // Only layouts with the seek bar show progress; items without an entry show 0.
            view.findViewById<SeekBar>(R.id.progress_continue_watching)?.progress = progress[item.streamID] ?: 0
            // Poster layouts use iv_playlist_icon, and the slider layout falls back to
            // iv_dashboard_slider.
            val poster = view.findViewById<ImageView>(R.id.iv_playlist_icon) ?: view.findViewById(R.id.iv_dashboard_slider)
            // Only the slider shows the backdrop, and only when one is set; every other case uses
            // the cover.
            val image = if (layout == R.layout.home_fragment_slider_adapter && !item.backdropPath.isNullOrEmpty())
                item.backdropPath else item.cover
            Glide.with(view).load(if (isLocked) R.drawable.poster_overlay else image)
                .placeholder(R.drawable.bg_poster_loading_failed).into(poster)
            // Unlike the lookups above, this one has no null check, so every row layout must
            // contain an rl_outer view.
            view.findViewById<View>(R.id.rl_outer).setOnClickListener {
                if (!isLocked) {
                    open(item, continueWatching)
                } else {
                    lockedItem = item
                    (activity as? DashboardActivity)?.showDialogShadow()
                    // The adapter passes itself as the dialog's listener, so the result comes back
                    // to the two callbacks below.
                    Common.showPasswordDialog(context, this, viewLifecycleOwner.lifecycleScope)
                }
            }
        }

        /**
         * Cancelling only removes the shadow. lockedItem stays set but is replaced on the next
         * locked tap.
         */
        override fun onCancelButtonPressed() {
            (activity as? DashboardActivity)?.hideDialogShadow()
        }

        override fun onSubmitButtonPressed() {
            (activity as? DashboardActivity)?.hideDialogShadow()
            // A correct PIN opens the item saved when the dialog was shown.
            lockedItem?.let { open(it, continueWatching) }
        }
    }
}
