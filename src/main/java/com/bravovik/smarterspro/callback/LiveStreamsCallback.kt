/*
 * Gson model of one live channel from the server's list; each field is filled from the JSON key
 * named in its annotation and stays null when that key is absent. addAllAvailableChannel stores
 * every field as text under stream type "live".
 */
package com.bravovik.smarterspro.callback

import com.google.gson.annotations.SerializedName

/** One channel of player_api.php's get_live_streams. */
class LiveStreamsCallback {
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

    /**
     * Stored with the stream and returned again by the stream readers as epgChannelId.
     */
    @SerializedName("epg_channel_id")
    var epgChannelId: String? = null

    @SerializedName("added")
    var added: String? = null

    @SerializedName("category_id")
    var categoryId: String? = null

    @SerializedName("custom_sid")
    var customSid: String? = null

    /**
     * Archive flag and duration stay as the server's text in the database.
     */
    @SerializedName("tv_archive")
    var tvArchive: String? = null

    @SerializedName("direct_source")
    var directSource: String? = null

    @SerializedName("tv_archive_duration")
    var tvArchiveDuration: String? = null
}
