package com.bravovik.smarterspro.callback

import com.google.gson.annotations.SerializedName

/**
 * TMDB's movie/{id}/images and tv/{id}/images: the title logos. Read-only (val), as the slider
 * worker smart-casts them; Gson fills them.
 */
class TMDBMovieImageCallback {
    @SerializedName("logos")
    val logos: List<Logo>? = null

    class Logo {
        @SerializedName("file_path")
        val filePath: String? = null
    }
}
