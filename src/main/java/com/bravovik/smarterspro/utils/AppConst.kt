package com.bravovik.smarterspro.utils

import com.bravovik.smarterspro.model.AdultBlockContentModel
import com.bravovik.smarterspro.model.LiveStreamsDBModel
import com.bravovik.smarterspro.model.PasswordStatusDBModel
import com.bravovik.smarterspro.model.RecentMoviesInfoModel
import com.bravovik.smarterspro.model.SeriesDBModel
import com.bravovik.smarterspro.pojo.XMLTVProgrammePojo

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

    // Favourites in the realtime database: <root node>/<PARENT_PATH_FAV>/<movies|series|live>
    const val PARENT_PATH_FAV = "favourites"
    const val CHILD_PATH_MOVIES = "movies"
    const val CHILD_PATH_SERIES = "series"
    const val CHILD_PATH_LIVE = "live"
    const val useMD5forFirebaseEncryption = true

    // More Xtream Codes actions, the slider worker and its broadcast
    const val ACTION_GET_VOD_INFO = "get_vod_info"
    const val ACTION_GET_SERIES_INFO = "get_series_info"
    const val ONE_TIME_WORK_MANAGER_TAG_DOWNLOAD_SLIDERS_CONTENT = "downloadSlidersContent"
    const val ACTION_UPDATE_SLIDER_CONTENT_ON_HOME_MOVIES_SERIES =
        "com.bravovik.smarterspro.UPDATE_SLIDER_CONTENT_ON_HOME_MOVIES_SERIES"
    var sliderContentDownloadedInWorkerSuccessfully = ""
    var SERVER_URL_FOR_MULTI_USER = ""

    // Items in a category row of the dashboard tabs; a full row gets a See All tile
    const val moviesLimit = 10
    const val seriesLimit = 10
    const val liveLimit = 10

    // What the dashboard shows: the slider, the recent rows and the favourites
    var homeFragmentPosterList = ArrayList<RecentMoviesInfoModel>()
    var moviesFragmentPosterList = ArrayList<RecentMoviesInfoModel>()
    var seriesFragmentPosterList = ArrayList<RecentMoviesInfoModel>()
    var movieRecentList = ArrayList<RecentMoviesInfoModel>()
    var movieFavouritesList = ArrayList<LiveStreamsDBModel>()
    var seriesFavouritesList = ArrayList<SeriesDBModel>()
    var liveFavouritesList = ArrayList<LiveStreamsDBModel>()
    var movieFavoritesRowShowing = false
    var seriesFavoritesRowShowing = false
    var shouldCheckFavoriteStatusInMovies = false
    var shouldCheckFavoriteStatusInSeries = false
    var notPlayedFromContinueWatching = false
    var rowIndex = 0

    // The category order changed (drag and drop, custom categories): the tabs reload their rows
    var shouldNotifyMoviesSectionForSorting = false
    var shouldNotifySeriesSectionForSorting = false
    var shouldNotifyLiveSectionForSorting = false

    // Parental control: hidden and adult (locked) categories
    var lockedCategories = ArrayList<PasswordStatusDBModel>()
    var lockedCategoriesIds = ArrayList<String>()
    var adultCategoryIDList = ArrayList<AdultBlockContentModel>()
    var needToCheckAdultBlockStatus = false
    var passwordPopUpVisible = false

    // Live: the channel playing and the programme now on, by EPG channel id
    var currentPlayingLiveStreamID: String? = ""
    var currentPlayingLiveCategoryIDOld: String? = ""
    var xmlEPG = HashMap<String, XMLTVProgrammePojo>()

    // What the user has played, kept in the realtime database beside the favourites (the Home
    // tab's continue-watching rows read it, newest first; the player writes it; Settings clears it):
    // <root node>/<PARENT_PATH_RECENT>/<CHILD_PATH_MOVIES|CHILD_PATH_SERIES>/<stream or series id> =
    // {"time": <epoch seconds when last played>, "position": <ms reached>, "duration": <ms in all>}
    const val PARENT_PATH_RECENT = "recentlyWatched"

    // TMDB's images (the title logos the featured header shows on tablets): base + file path
    const val TMDB_IMAGE_BASE_URL_SMALL = "https://image.tmdb.org/t/p/w300"
    // TMDB, where the slider worker finds the logos: settings a run gives as the system properties
    // tmdb.base.url (ending in "/") and tmdb.api.key (no key is shipped)
    var TMDB_BASE_URL: String = System.getProperty("tmdb.base.url") ?: "https://api.themoviedb.org/3/"
    var TMDB_API_KEY: String = System.getProperty("tmdb.api.key") ?: ""

    // The player's subtitle font size (sp), kept in the settings file
    const val LOGIN_PREF_SUBTITLE_FONT_SIZE = "subtitleFontSize"
}
