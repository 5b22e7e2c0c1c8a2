/*
 * Holds eleven mutable string fields, each defaulting to empty, so an instance can be built with
 * no arguments.
 */
package com.bravovik.smarterspro.model

/**
 * Equality compares all eleven fields; only playlistIcon and playlistPicture reject null.
 */
data class MultiUserDBModel(
    var name: String? = "",
    var username: String?="",
    var password: String?="",
    var magportal: String?="",
    var type: String?="",
    var m3uType: String?="",
    var magportal2: String?="",
    var loggedInUsing: String? = "",
    var playlistIcon: String = "",
    var playlistPicture: String = "",
    var m3uFileOrUrl: String? = ""
) {

}
