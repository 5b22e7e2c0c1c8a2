/*
 * Imports the account's live, movie and series data, then opens the dashboard. onCreate reads the
 * saved login, and a lifecycle coroutine runs importAll. importAll fetches six lists in a fixed
 * order, each on the IO dispatcher, and hands each list to its storing step. Storing steps report
 * back through the two progress methods, which share one step counter for the seek bar. When all
 * three stream types have reported, the dashboard starts, this screen finishes and the slider
 * worker is queued. The remaining methods reconcile the user's saved category order with the
 * categories the server now returns.
 */
package com.bravovik.smarterspro.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.lifecycleScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.bravovik.smarterspro.R
import com.bravovik.smarterspro.callback.GetSeriesStreamCategoriesCallback
import com.bravovik.smarterspro.callback.LiveStreamCategoriesCallback
import com.bravovik.smarterspro.callback.VodCategoriesCallback
import com.bravovik.smarterspro.database.LiveStreamDBHandler
import com.bravovik.smarterspro.databinding.ActivityImportDataBinding
import com.bravovik.smarterspro.model.LiveStreamCategoryIdDBModel
import com.bravovik.smarterspro.model.RecentMoviesInfoModel
import com.bravovik.smarterspro.model.SortingModelClass
import com.bravovik.smarterspro.utils.AppConst
import com.bravovik.smarterspro.utils.Common
import com.bravovik.smarterspro.utils.CustomWorkManagerDownloadSlidersContent
import com.bravovik.smarterspro.webrequest.RetrofitPost

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Call

/**
 * Imports the current Xtream Codes account: the live, movie and series categories and streams of
 * player_api.php, one list after the other, each stored by its import piece (InsertLiveStreams,
 * VodStreamsImport ...). The circular seek bar shows the six steps; once the live, movie and
 * series streams are all in, the next screen opens and the slider content worker is queued.
 */
class ImportDataActivity : BaseActivity() {
    private var binding: ActivityImportDataBinding? = null
    var liveStreamDBHandler: LiveStreamDBHandler? = null
    lateinit var context: Context
    var userID: Int = -1
    var loginType: String = AppConst.TYPE_API
    var username: String = ""
    var password: String = ""

    // Whether a type's old streams are still to be cleared; the import pieces clear them and reset these.
    var emptyLive = true
    var emptyMovies = true
    var emptySeries = true

    /**
     * Counts category and stream progress reports together and is never reset, so each report
     * moves the bar one sixth.
     */
    private var completedSteps = 0
    /**
     * A set, so a type reported twice still counts once toward the three needed to finish.
     */
    private val importedStreams = HashSet<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImportDataBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        context = this
        liveStreamDBHandler = Common.liveStreamDBHandler
        userID = Common.getUserID(this)
        // Falls back to TYPE_API when no app type is stored.
        loginType = Common.getCurrentAPPType(this) ?: AppConst.TYPE_API
        val loginPrefs = getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, MODE_PRIVATE)
        username = loginPrefs.getString(AppConst.LOGIN_PREF_USERNAME, "") ?: ""
        password = loginPrefs.getString(AppConst.LOGIN_PREF_PASSWORD, "") ?: ""
        // The bar only displays progress; with touch disabled it can't be dragged.
        binding?.circularSeekBar?.isEnabled = false
        val serverURL = loginPrefs.getString(AppConst.LOGIN_PREF_SERVER_URL_MAG, "") ?: ""
        // Runs in lifecycleScope, so the import is cancelled if the activity is destroyed.
        lifecycleScope.launch { importAll(serverURL) }
    }

    private suspend fun importAll(serverURL: String) {
        val type = AppConst.CONTENT_TYPE
        // The calls run one after another, and each waits for its list before the next starts. A
        // failure at any step skips every later step, shows the invalid-response toast and closes
        // the screen.
        try {
            val api = RetrofitPost.forServer(serverURL)
            insertLiveStreamCategories(fetch(api.liveStreamCategories(type, username, password, "get_live_categories")))
            insertLiveMoviesSeriesCategoriesProgress("live")
            insertLiveStreams(fetch(api.liveStreams(type, username, password, "get_live_streams")))
            saveVodCategories(fetch(api.vodCategories(type, username, password, "get_vod_categories")))
            insertLiveMoviesSeriesCategoriesProgress("movies")
            saveVodStreams(fetch(api.vodStreams(type, username, password, "get_vod_streams")))
            syncSeriesCategories(fetch(api.seriesCategories(type, username, password, "get_series_categories")))
            syncSeriesStreams(fetch(api.allSeriesStreams(type, username, password, "get_series")))
        } catch (e: Exception) {
            Common.showToast(this, getString(R.string.invalid_server_response))
            finish()
        }
    }

    /**
     * execute() blocks, so it runs on IO. Retrofit's body() is null for a non-2xx response, so the
     * !! then throws into importAll's catch.
     */
    private suspend fun <T> fetch(call: Call<List<T>>): List<T> =
        withContext(Dispatchers.IO) { call.execute().body()!! }

    /** A type's categories are stored. */
    fun insertLiveMoviesSeriesCategoriesProgress(type: String) {
        showProgress(type)
    }

    /** A type's streams are stored; the import ends once live, movies and series all are. */
    fun insertLiveMoviesSeriesStreamsProgress(type: String) {
        showProgress(type)
        importedStreams.add(type)
        // True only once live, movies and series have each reported, in any order.
        if (importedStreams.size == 3) {
            startActivity(Intent(this, DashboardActivity::class.java))
            // Finishing comes before the enqueue. The enqueue uses applicationContext, so it does
            // not depend on this activity. REPLACE cancels any pending or running work under the
            // same unique name and queues the new request.
            finish()
            // the slider's details of the recent movies and series, fetched in the background
            WorkManager.getInstance(applicationContext).enqueueUniqueWork(
                AppConst.ONE_TIME_WORK_MANAGER_TAG_DOWNLOAD_SLIDERS_CONTENT, ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequest.Builder(CustomWorkManagerDownloadSlidersContent::class.java)
                    .addTag(AppConst.ONE_TIME_WORK_MANAGER_TAG_DOWNLOAD_SLIDERS_CONTENT).build()
            )
        }
    }

    private fun showProgress(type: String) {
        completedSteps++
        val percent = completedSteps * 100 / 6
        binding?.circularSeekBar?.progress = percent.toFloat()
        binding?.ivMoviesSeriesIcon?.text = "$percent%"
        binding?.tvMoviesSeries?.text = getString(
            when (type) {
                "live" -> R.string.live_tv
                "movies" -> R.string.movies
                else -> R.string.series
            }
        )
    }

    /**
     * The movie streams are stored: the last added movies start the user's recent table, which the
     * slider shows (CustomWorkManagerDownloadSlidersContent adds their details later).
     */
    fun saveRecentMovies() {
        // Only the movie step clears the user's recent rows; the series step below appends to
        // them.
        liveStreamDBHandler?.deleteFromRecentMoviesSeriesInfoTable(userID)
        liveStreamDBHandler?.getLastAddedMovies("movie")?.forEach { movie ->
            liveStreamDBHandler?.addToRecentMoviesSeriesInfoTable(RecentMoviesInfoModel().apply {
                name = movie.name
                streamID = movie.streamId
                categoryID = movie.categoryId
                cover = movie.streamIcon
                // The movie's stream icon serves as both cover and backdrop.
                backdropPath = movie.streamIcon
                rating = movie.ratingFromTen
                containerExtension = movie.contaiinerExtension
                // A null num becomes empty text before parsing.
                num = Common.parseIntZero(movie.num ?: "")
                type = "movies"
            })
        }
        insertLiveMoviesSeriesStreamsProgress("movies")
    }

    /** The series are stored: the last added series join the recent table. */
    fun saveRecentSeries() {
        // No delete here, so these rows join whatever the table already holds for the user.
        liveStreamDBHandler?.getLastAddedSeries()?.forEach { series ->
            liveStreamDBHandler?.addToRecentMoviesSeriesInfoTable(RecentMoviesInfoModel().apply {
                name = series.name
                // Series rows are keyed by the series ID as text.
                streamID = series.seriesID.toString()
                categoryID = series.categoryId
                cover = series.cover
                backdropPath = series.backdrop
                description = series.plot
                cast = series.cast
                director = series.director
                genre = series.genre
                releaseDate = series.releaseDate
                lastModified = series.last_modified
                rating = series.rating
                num = Common.parseIntZero(series.num ?: "")
                type = "series"
            })
        }
        insertLiveMoviesSeriesStreamsProgress("series")
    }

    // The user's category order (the sorting table) after a later import: the rows of categories the
    // server no longer has go, the server's new categories come after the saved ones. Custom
    // categories (a sorting type) are the user's own and stay.

    fun filterCategoriesFromSortedCategoriesTableForLive(
        sorted: ArrayList<LiveStreamCategoryIdDBModel?>, unavailable: ArrayList<LiveStreamCategoryIdDBModel>,
        server: List<LiveStreamCategoriesCallback>
    ) = filterUnavailable(sorted.filterNotNull(), unavailable, server.map { it.categoryId })

    fun filterCategoriesFromSortedCategoriesTableForMovies(
        sorted: ArrayList<LiveStreamCategoryIdDBModel>, unavailable: ArrayList<LiveStreamCategoryIdDBModel>,
        server: List<VodCategoriesCallback>
    ) = filterUnavailable(sorted, unavailable, server.map { it.categoryId })

    fun filterCategoriesFromSortedCategoriesTableForSeries(
        sorted: ArrayList<LiveStreamCategoryIdDBModel>, unavailable: ArrayList<LiveStreamCategoryIdDBModel>,
        server: List<GetSeriesStreamCategoriesCallback>
    ) = filterUnavailable(sorted, unavailable, server.map { it.categoryId })

    /**
     * Takes plain ID lists, so the three category callback types share one rule. The live variant
     * also drops null saved rows first.
     */
    private fun filterUnavailable(
        sorted: List<LiveStreamCategoryIdDBModel>, unavailable: ArrayList<LiveStreamCategoryIdDBModel>,
        serverIDs: List<String?>
    ) {
        // filterTo appends to the caller's list and does not clear it. A row is added when it has
        // no customType and its ID is missing from the server. For example, saved IDs 1, 2, 3
        // against server IDs 1, 3 add row 2.
        sorted.filterTo(unavailable) { it.customType.isNullOrEmpty() && it.liveStreamCategoryID !in serverIDs }
    }

    fun addNewCategoriesIntoSortedCategoriesListForLive(
        server: List<LiveStreamCategoriesCallback>, sorted: ArrayList<LiveStreamCategoryIdDBModel?>,
        newCategories: ArrayList<SortingModelClass>
    ) = addNew(server.map { Pair(it.categoryId, it.categoryName) }, sorted.filterNotNull(), newCategories, "live")

    fun addNewCategoriesIntoSortedCategoriesListForMovies(
        server: List<VodCategoriesCallback>, sorted: ArrayList<LiveStreamCategoryIdDBModel>,
        newCategories: ArrayList<SortingModelClass>
    ) = addNew(server.map { Pair(it.categoryId, it.categoryName) }, sorted, newCategories, "movies")

    fun addNewCategoriesIntoSortedCategoriesListForSeries(
        server: List<GetSeriesStreamCategoriesCallback>, sorted: ArrayList<LiveStreamCategoryIdDBModel>,
        newCategories: ArrayList<SortingModelClass>
    ) = addNew(server.map { Pair(it.categoryId, it.categoryName) }, sorted, newCategories, "series")

    private fun addNew(
        server: List<Pair<String?, String?>>, sorted: List<LiveStreamCategoryIdDBModel>,
        newCategories: ArrayList<SortingModelClass>, streamType: String
    ) {
        // New categories are numbered after the highest saved position, with a null position
        // counted as 0. For example, with a highest position of 7, two new categories get 8 and 9;
        // with no saved rows, they start at 1.
        var position = sorted.maxOfOrNull { it.sortingPos ?: 0 } ?: 0
        for ((id, name) in server) {
            // Checked only against the saved rows, so a server ID listed twice is added twice.
            if (sorted.none { it.liveStreamCategoryID == id }) {
                newCategories.add(SortingModelClass().apply {
                    sortingCategoryID = id
                    sortingCategoryName = name
                    sortingUserID = userID.toString()
                    sortingStreamType = streamType
                    // An empty sortingType means this is not a custom category.
                    sortingType = ""
                    sortingPos = ++position
                    // The time is read separately for each new row, so rows added in one call may
                    // differ slightly.
                    sortingTimeStamp = System.currentTimeMillis()
                })
            }
        }
    }

    fun deleteUnavailableCategoriesFromSortedCategoriesTable(unavailable: ArrayList<LiveStreamCategoryIdDBModel>) {
        // The rows collected by filterUnavailable are removed from the sorting table in a single
        // call.
        liveStreamDBHandler?.deleteSortingCategories(unavailable)
    }
}
