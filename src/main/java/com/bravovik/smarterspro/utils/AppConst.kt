package com.bravovik.smarterspro.utils

/**
 * Preference files and keys, app and playlist types, statuses and other constants.
 */
object AppConst {
    // Preference files
    const val LOGIN_SHARED_PREFERENCE = "loginPrefs"
    const val SETTINGS_SHARED_PREFERENCE = "settingsPrefs"
    const val PLAYLIST_ICON_PREFERENCES = "playlistIconPrefs"

    // Keys of the login preferences (ALLOWED_FORMAT and TIME_FORMAT live in the settings file)
    const val LOGIN_PREF_USERNAME = "username"
    const val LOGIN_PREF_PASSWORD = "password"
    const val LOGIN_PREF_SERVER_PORT = "serverPort"
    const val LOGIN_PREF_SERVER_URL = "serverUrl"
    const val LOGIN_PREF_SERVER_M3U_LINE = "serverM3uLine"
    const val LOGIN_PREF_PLAYLIST_NAME = "playlistName"
    const val LOGIN_PREF_SERVER_URL_MAG = "serverUrlMag"
    const val LOGIN_PREF_ALLOWED_FORMAT = "allowedFormat"
    const val LOGIN_PREF_TIME_FORMAT = "timeFormat"
    const val defaultTimeFormat = "HH:mm"

    // App types (the current one is kept by Common.setCurrentAPPType) and M3U sources
    const val TYPE_API = "api"
    const val TYPE_M3U = "m3u"
    const val TYPE_M3U_FILE = "file"
    const val TYPE_M3U_URL = "url"

    // Import statuses
    const val NOT_DOWNLOADED_STATUS = "0"
    const val PROCESSING_STATUS = "1"
    const val DOWNLOADED_STATUS = "2"
    const val FAILED_STATUS = "3"

    // Xtream Codes requests (player_api.php takes a form) and the guide download
    const val CONTENT_TYPE = "application/x-www-form-urlencoded"
    var XML_Process_running = false
}
