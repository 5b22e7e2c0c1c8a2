package com.bravovik.smarterspro.activity

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.loadOrCueVideo

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

/**
 * Same body as SeriesInfoActivityEpisodeInfoListener; keep the two in step when changing trailer
 * loading.
 */
class SeriesInfoActivityIntentsListener(val activity: SeriesInfoActivity) : YouTubePlayerCallback {
    // Keeps the ready player and loads the series trailer bound to the activity lifecycle
    override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
        activity?.youTubePlayerSeries = youTubePlayer
        youTubePlayer.loadOrCueVideo(activity!!.lifecycle,activity?.youtubeTrailer ?: return,0f)
    }
}
