/*
 * Gson model of one series from the server's series list. Each field takes the JSON key named in
 * its annotation, and an absent key leaves the field null. LiveStreamDBHandler.addAllSeriesStreams
 * stores the fields as text in its series table.
 */
package com.bravovik.smarterspro.callback

import com.google.gson.annotations.SerializedName

/** One series of player_api.php's get_series; backdrop_path is a list of image URLs. */
class GetSeriesStreamCallback {
    @SerializedName("num")
    var num: String? = null

    @SerializedName("name")
    var name: String? = null

    /**
     * series_id maps onto seriesId; the database reads it back as an int.
     */
    @SerializedName("series_id")
    var seriesId: String? = null

    @SerializedName("cover")
    var cover: String? = null

    @SerializedName("plot")
    var plot: String? = null

    @SerializedName("cast")
    var cast: String? = null

    @SerializedName("director")
    var director: String? = null

    @SerializedName("genre")
    var genre: String? = null

    /**
     * This key is camelCase, unlike its neighbours.
     */
    @SerializedName("releaseDate")
    var releaseDate: String? = null

    @SerializedName("last_modified")
    var lastModified: String? = null

    @SerializedName("rating")
    var rating: String? = null

    @SerializedName("category_id")
    var categoryId: String? = null

    @SerializedName("youtube_trailer")
    var youtubeTrailer: String? = null

    /**
     * Only the first URL is stored; a null or empty list stores null.
     */
    @SerializedName("backdrop_path")
    var backdropPath: List<String>? = null
}
