/*
 * Gson model of one movie from the server's list, each field filled from its annotated JSON key
 * and null when that key is absent. addAllAvailableMovies stores it under stream type "movie", and
 * readStreams returns rating as ratingFromTen.
 */
package com.bravovik.smarterspro.callback

import com.google.gson.annotations.SerializedName

/** One movie of player_api.php's get_vod_streams. */
class VodStreamsCallback {
    @SerializedName("num")
    var num: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("stream_type")
    var streamType: String? = null

    @SerializedName("stream_id")
    var streamId: String? = null

    @SerializedName("stream_icon")
    var streamIcon: String? = null

    @SerializedName("rating")
    var rating: String? = null

    @SerializedName("rating_5based")
    var rating5based: String? = null

    @SerializedName("added")
    var added: String? = null

    @SerializedName("category_id")
    var categoryId: String? = null

    /**
     * Stored in the container_extension column and passed on by MasterSearchAdapter as
     * containerExtension.
     */
    @SerializedName("container_extension")
    var containerExtension: String? = null

    @SerializedName("custom_sid")
    var customSid: String? = null

    @SerializedName("direct_source")
    var directSource: String? = null
}
