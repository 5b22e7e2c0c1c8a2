/*
 * Gson model of a movie's detail response: the fields sit in the nested Info, which holds nested
 * Video and Audio objects. A field typed Any holds whatever Gson makes of the JSON value: a String
 * for text, a Double for a number, a List for an array. A reader therefore gets whichever of these
 * types the server sent.
 */
package com.bravovik.smarterspro.callback

import com.google.gson.annotations.SerializedName

/**
 * player_api.php's get_vod_info: the movie's details. Widths, the TMDB id and the backdrops keep
 * the JSON's own types (Gson reads numbers as Double).
 */
class VodInfoCallback {
    /**
     * Null when the response has no info object.
     */
    @SerializedName("info")
    var info: Info? = null

    class Info {
        /**
         * Any because the id can arrive as text or as a number; the number 550 is read as 550.0.
         */
        @SerializedName("tmdb_id")
        var tmdb_id: Any? = null

        @SerializedName("youtube_trailer")
        var youTubeTrailer: String? = null

        @SerializedName("video")
        var video: Video? = null

        @SerializedName("audio")
        var audio: Audio? = null

        @SerializedName("duration_secs")
        var durationSec: Int? = null

        @SerializedName("director")
        var director: String? = null

        @SerializedName("cast")
        var cast: String? = null

        @SerializedName("releasedate")
        var releasedate: String? = null

        @SerializedName("rating")
        var rating: String? = null

        @SerializedName("plot")
        var plot: String? = null

        @SerializedName("genre")
        var genre: String? = null

        /**
         * Any because the key can hold a single string or an array of URLs.
         */
        @SerializedName("backdrop_path")
        var backdropPath: Any? = null
    }

    class Video {
        /**
         * Width values are typed Any for the same reason and can arrive as text or as numbers.
         */
        @SerializedName("width")
        var width: Any? = null

        @SerializedName("coded_width")
        var codedWidth: Any? = null
    }

    class Audio {
        @SerializedName("channel_layout")
        var channelLayout: String? = null
    }
}
