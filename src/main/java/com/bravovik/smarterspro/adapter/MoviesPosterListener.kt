/*
 * Glide listener for a poster bitmap that switches to a text fallback: the secondary movie-name
 * label is shown when the load fails and hidden when the bitmap arrives. Both steps are skipped
 * when isStreamBlocked is true.
 */
package com.bravovik.smarterspro.adapter

import android.graphics.Bitmap
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class MoviesPosterListener(private val isStreamBlocked : Boolean, private val holder: MoviesSeriesPosterAdapter.ViewHolder) : RequestListener<Bitmap?> {


    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap?>, isFirstResource: Boolean): Boolean {
        if (!isStreamBlocked)
            holder.tvMovieNameSecondary?.visibility = View.VISIBLE
        // Returning false leaves Glide's own failure handling in place.
        return false
    }

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap?>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        try {
            if (!isStreamBlocked)
                holder.tvMovieNameSecondary?.visibility = View.GONE
        } catch (e: Exception) {
        }
        return false
    }

}
