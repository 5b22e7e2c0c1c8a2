package com.bravovik.smarterspro.activity

import a9.YouTubePlayerListener

import c9.YouTubePlayerHelper

import z8.YouTubePlayer

class SeriesInfoActivityEpisodeInfoListener(val activity: SeriesInfoActivity) :
    YouTubePlayerListener {
    // Keeps the ready player and loads the series trailer bound to the activity lifecycle
    override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
        // Stored on the activity so later code there can reach this player; set before the trailer
        // loads.
        activity?.youTubePlayerSeries = youTubePlayer
        YouTubePlayerHelper.loadTrailer(
            youTubePlayer,
            activity!!.lifecycle,
            activity?.youtubeTrailer,
            0f
        )
    }
}
