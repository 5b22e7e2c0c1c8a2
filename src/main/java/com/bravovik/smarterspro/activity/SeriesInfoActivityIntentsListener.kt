package com.bravovik.smarterspro.activity

import a9.YouTubePlayerListener

import c9.YouTubePlayerHelper

import z8.YouTubePlayer

/**
 * Same body as SeriesInfoActivityEpisodeInfoListener; keep the two in step when changing trailer
 * loading.
 */
class SeriesInfoActivityIntentsListener(val activity: SeriesInfoActivity) : YouTubePlayerListener {
    // Keeps the ready player and loads the series trailer bound to the activity lifecycle
    override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
        activity?.youTubePlayerSeries = youTubePlayer
        YouTubePlayerHelper.loadTrailer(youTubePlayer,activity!!.lifecycle,activity?.youtubeTrailer,0f)
    }
}
