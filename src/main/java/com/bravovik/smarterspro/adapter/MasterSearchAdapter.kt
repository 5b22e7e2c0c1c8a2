/*
 * Binds the master search's results of one type to poster tiles and sends taps to the details
 * screens or to playback. The type string given at construction picks the list: "series" reads
 * seriesList, and any other type reads streamsList, for counting, binding and tapping alike. Each
 * bind checks the item's category against AppConst.adultCategoryIDList. A locked tile shows the
 * lock overlay and a blank name, and a tap on it opens the PIN dialog with this adapter as its
 * listener. The tapped position is kept so that onSubmitButtonPressed can carry on through
 * proceed.
 */
package com.bravovik.smarterspro.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.bravovik.smarterspro.R
import com.bravovik.smarterspro.activity.MasterSearchActivity
import com.bravovik.smarterspro.activity.MoviesInfoActivity
import com.bravovik.smarterspro.activity.SeriesInfoActivity
import com.bravovik.smarterspro.callback.CustomKeyboardCallbackListener
import com.bravovik.smarterspro.model.LiveStreamsDBModel
import com.bravovik.smarterspro.model.SeriesDBModel
import com.bravovik.smarterspro.utils.AppConst
import com.bravovik.smarterspro.utils.Common

/**
 * The master search's results of one type ("movies", "series" or "live") as posters loaded with
 * Coil; the name shows when a poster fails. A tap opens the movie's or series' details, with the
 * extras the poster adapters send, or plays the channel; an item of a locked category asks for
 * the parental PIN first.
 */
class MasterSearchAdapter(
    private val context: MasterSearchActivity,
    private val type: String,
    private val lifecycle: LifecycleCoroutineScope
) : RecyclerView.Adapter<MasterSearchAdapter.ViewHolder>(), CustomKeyboardCallbackListener {
    // movies or live channels; series
    var streamsList = ArrayList<LiveStreamsDBModel>()
    /**
     * Filled by the caller; only the list that matches type is ever read.
     */
    var seriesList = ArrayList<SeriesDBModel>()
    /**
     * The tile tapped last, kept for the PIN dialog's callback; -1 until the first tap.
     */
    private var currentlySelectedPosition = -1

    /**
     * Every tile comes from the same poster layout; attachToRoot is false so that the RecyclerView
     * adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.poster_sub_see_all, parent, false))

    /**
     * Counts only the list this type reads, so filling the other list changes nothing on screen.
     */
    override fun getItemCount() = if (type == "series") seriesList.size else streamsList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getOrNull with takeIf leaves at most one of stream and series non-null: for type
        // "movies" stream is set and series is null, for "series" the reverse.
        val stream = streamsList.getOrNull(position).takeIf { type != "series" }
        val series = seriesList.getOrNull(position).takeIf { type == "series" }
        // The tile is locked when any adult category id equals the item's category id; for a
        // series the stream side is null, so the elvis falls through to the series' category.
        val isStreamBlocked = AppConst.adultCategoryIDList.any {
            it?.categoryID == (stream?.categoryId ?: series?.categoryId)
        }
        // One visibility drives both lock views and is set on every bind, because tiles are
        // recycled.
        val lock = if (isStreamBlocked) View.VISIBLE else View.GONE
        holder.shadowTop?.visibility = lock
        holder.containerLock?.visibility = lock
        // A locked tile shows an empty name; otherwise the name stays visible until the poster
        // loads and the listener hides it.
        holder.tvMovieNameSecondary?.text = if (isStreamBlocked) "" else stream?.name ?: series?.name
        holder.tvMovieNameSecondary?.visibility = View.VISIBLE
        if (isStreamBlocked) {
            // Locked tiles start no load and show the failure background in place of the cover.
            holder.ivPoster.setImageResource(R.drawable.bg_poster_loading_failed)
        } else {
            // Loads the stream icon, or the series cover for series; placeholder and error share
            // one drawable.
            holder.ivPoster.load(stream?.streamIcon ?: series?.cover) {
                placeholder(R.drawable.bg_poster_loading_failed)
                error(R.drawable.bg_poster_loading_failed)
                // isStreamBlocked is false in this branch, so the listener always toggles the name
                // here.
                listener(MasterSearchPosterListener(isStreamBlocked, holder))
            }
        }
        // The click listener captures the position and lock state of this bind.
        holder.rlOuter.setOnClickListener {
            // Stored before either branch, so the PIN callback and proceed work on the same item.
            currentlySelectedPosition = position
            if (isStreamBlocked) {
                // The shadow shown here is hidden again by onCancelButtonPressed or by proceed.
                context.showDialogShadow()
                Common.showPasswordDialog(context, this, lifecycle)
            } else {
                proceed(position)
            }
        }
    }

    /**
     * Shared by direct taps and by the PIN submit; both paths hide the dialog shadow first.
     */
    private fun proceed(position: Int) {
        context.hideDialogShadow()
        // Any type other than "movies" and "series" is handled as live, and the channel is played
        // in place.
        when (type) {
            "movies" -> proceedToMovieInfoActivity(position)
            "series" -> proceedToSeriesInfoActivity(position)
            else -> context.playChannel(streamsList[position])
        }
    }

    private fun proceedToMovieInfoActivity(position: Int) {
        // Every extra is read from the tapped LiveStreamsDBModel; the trailer goes out under both
        // "trailer" and "youtube_trailer".
        val movie = streamsList[position]
        // indexPosition indexes the list handed to Common, as the poster adapters do
        Common.vodList = streamsList
        context.startActivity(
            Intent(context, MoviesInfoActivity::class.java)
                .putExtra("cover", movie.streamIcon)
                .putExtra("title", movie.name)
                .putExtra("streamID", movie.streamId)
                .putExtra("streamType", movie.streamType)
                .putExtra("containerExtension", movie.contaiinerExtension)
                .putExtra("categoryID", movie.categoryId)
                .putExtra("num", movie.num)
                .putExtra("url", movie.url)
                .putExtra("indexPosition", position.toString())
                .putExtra("tmdb", movie.tmdbID)
                .putExtra("trailer", movie.youtubeTrailer)
                .putExtra("youtube_trailer", movie.youtubeTrailer)
                .putExtra("movieRating", movie.ratingFromTen)
        )
    }

    private fun proceedToSeriesInfoActivity(position: Int) {
        // seriesID and position go as strings; for example, seriesID 42 becomes "42".
        val series = seriesList[position]
        context.startActivity(
            Intent(context, SeriesInfoActivity::class.java)
                .putExtra("num", series.num)
                .putExtra("name", series.name)
                .putExtra("streamType", series.streamType)
                .putExtra("seriesID", "" + series.seriesID)
                .putExtra("cover", series.cover)
                .putExtra("plot", series.plot)
                .putExtra("cast", series.cast)
                .putExtra("director", series.director)
                .putExtra("genre", series.genre)
                .putExtra("releaseDate", series.releaseDate)
                .putExtra("lastModified", series.last_modified)
                .putExtra("rating", series.rating)
                .putExtra("categoryID", series.categoryId)
                .putExtra("youtubeTrailer", series.youTubeTrailer)
                .putExtra("backdrop", series.backdrop)
                .putExtra("position", position.toString())
        )
    }

    /**
     * Cancel leaves currentlySelectedPosition as it was; the next tap overwrites it.
     */
    override fun onCancelButtonPressed() = context.hideDialogShadow()

    /**
     * Submit resumes the tap that opened the dialog, using the stored position.
     */
    override fun onSubmitButtonPressed() = proceed(currentlySelectedPosition)

    /**
     * Finds the tile's views once, when the holder is created.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // ivPoster and rlOuter are non-null, so the layout must contain both ids.
        val ivPoster: ImageView = itemView.findViewById(R.id.iv_playlist_icon)
        val rlOuter: View = itemView.findViewById(R.id.rl_outer)
        // Typed nullable, like the lock views, so a layout without the id leaves it null and every
        // use goes through a safe call.
        var tvMovieNameSecondary: TextView? = itemView.findViewById(R.id.tv_movie_name_secondary)
        val shadowTop: View? = itemView.findViewById(R.id.shadow_top)
        val containerLock: View? = itemView.findViewById(R.id.container_lock)
    }
}
