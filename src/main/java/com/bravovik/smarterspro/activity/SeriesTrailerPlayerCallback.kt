package com.bravovik.smarterspro.activity

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.loadOrCueVideo

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

class SeriesTrailerPlayerCallback(val activity: SeriesInfoActivity) :
    YouTubePlayerCallback {
    // Keeps the ready player and loads the series trailer bound to the activity lifecycle
    override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
        // Stored on the activity so later code there can reach this player; set before the trailer
        // loads.
        activity.youTubePlayerSeries = youTubePlayer
        youTubePlayer.loadOrCueVideo(
            activity.lifecycle,
            activity.youtubeTrailer ?: return,
            0f
        )
    }
}
