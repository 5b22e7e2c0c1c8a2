package com.bravovik.smarterspro.model

/**
 * A movie or series of the recent table that the sliders and posters show. Every field is
 * nullable with a default, so RecentMoviesInfoModel() builds an empty entry.
 */
class RecentMoviesInfoModel {
    var num: Int? = 0
    var name: String? = ""
    var type: String? = ""
    var streamID: String? = ""
    var categoryID: String? = ""
    var refCatID: String? = ""
    var cover: String? = ""
    var backdropPath: String? = ""
    var tmdbMovieNameFilePath: String? = ""
    var description: String? = ""
    var cast: String? = ""
    var director: String? = ""
    var genre: String? = ""
    var releaseDate: String? = ""
    var lastModified: String? = ""
    var rating: String? = ""
    var duration: String? = ""
    var seasons: Int? = 0
    var containerExtension: String? = ""
    var url: String? = ""
    var tmdbID: String? = ""
    var youtubeTrailer: String? = ""
    var videoQualityName: String? = ""
    var audioQualityName: String? = ""
    var isAdult: String? = ""
}
