/*
 * A Coil request listener, built by MasterSearchAdapter for each poster load. It shows the tile's
 * secondary name when the poster fails and hides the name once the poster loads. The lock flag and
 * the holder are the ones from the bind that created it.
 */
package com.bravovik.smarterspro.adapter

import android.view.View
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

/**
 * Coil listener that shows the secondary title when the poster fails and hides it on success;
 * blocked streams leave it untouched.
 */
class MasterSearchPosterListener(
    private val isStreamBlocked: Boolean,
    private val holder: MasterSearchAdapter.ViewHolder
) : ImageRequest.Listener {

    /**
     * Defers to the interface's default.
     */
    override fun onCancel(request: ImageRequest) {
        super.onCancel(request)
    }

    override fun onError(request: ImageRequest, result: ErrorResult) {
        super.onError(request, result)
        try {
            // Locked tiles keep the empty name set at bind.
            if (!isStreamBlocked)
                holder.tvMovieNameSecondary?.visibility = View.VISIBLE
        } catch (e: kotlin.Exception) {
        }
    }

    override fun onStart(request: ImageRequest) {
        super.onStart(request)
    }

    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        super.onSuccess(request, result)
        try {
            if (!isStreamBlocked)
                // Once the poster shows, the name is hidden so that it does not cover the poster.
                holder.tvMovieNameSecondary?.visibility = View.GONE
        } catch (e: kotlin.Exception) {
        }
    }
}
