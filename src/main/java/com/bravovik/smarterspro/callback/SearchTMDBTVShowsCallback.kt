package com.bravovik.smarterspro.callback

import com.google.gson.annotations.SerializedName

/**
 * TMDB's search/tv: the TV shows found by name. Read-only (val), as the slider worker
 * smart-casts them; Gson fills them.
 */
class SearchTMDBTVShowsCallback {
    @SerializedName("total_results")
    val totalResults: Int? = null

    @SerializedName("results")
    val results: List<Result>? = null

    class Result {
        @SerializedName("id")
        val id: Int = 0

        @SerializedName("name")
        val name: String? = null

        @SerializedName("original_name")
        val originalName: String? = null
    }
}
