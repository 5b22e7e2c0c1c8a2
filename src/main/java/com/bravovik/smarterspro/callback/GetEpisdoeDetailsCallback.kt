package com.bravovik.smarterspro.callback

/** One episode of get_series_info: the season it belongs to. */
class GetEpisdoeDetailsCallback {
    var seasonNumber: Int? = null
}
