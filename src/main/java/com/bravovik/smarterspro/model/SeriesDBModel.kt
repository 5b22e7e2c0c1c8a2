package com.bravovik.smarterspro.model

/**
 * A series as stored in the streams database. Every field is nullable with a default, so
 * SeriesDBModel() builds an empty entry.
 */
class SeriesDBModel {
    var num: String? = ""
    var name: String? = ""
    var streamType: String? = ""
    var typeName: String? = ""
    var seriesID: Int? = 0
    var cover: String? = ""
    var plot: String? = ""
    var cast: String? = ""
    var director: String? = ""
    var genre: String? = ""
    var releaseDate: String? = ""
    var last_modified: String? = ""
    var rating: String? = ""
    var categoryId: String? = ""
    var categoryName: String? = ""
    var youTubeTrailer: String? = ""
    var backdrop: String? = ""
    var refCatID: String? = ""
}
