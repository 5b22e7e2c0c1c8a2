/*
 * Runs as a background coroutine worker that builds the rows shown in the movie and series slider.
 * When the login type is the API type, it reads the last-added movies and series from the local
 * database and fetches each item's details from the login server. It can also fetch a logo path
 * from TMDB for each item, and it saves every row at the end. Control never returns between items:
 * each result handler builds a row and then calls the step for the next item, so the current*
 * fields carry the item in hand from its request to its row. Movies always run first and series
 * second. The one save-and-broadcast step runs only once the series queue is empty.
 */
package com.bravovik.smarterspro.utils

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

import com.google.gson.JsonElement
import com.bravovik.smarterspro.callback.GetEpisdoeDetailsCallback
import com.bravovik.smarterspro.callback.SearchTMDBTVShowsCallback
import com.bravovik.smarterspro.callback.TMDBMovieImageCallback
import com.bravovik.smarterspro.callback.VodInfoCallback
import com.bravovik.smarterspro.database.LiveStreamDBHandler
import com.bravovik.smarterspro.interfaces.SearchMoviesInterface
import com.bravovik.smarterspro.interfaces.SearchTVShowsInterface
import com.bravovik.smarterspro.model.RecentMoviesInfoModel
import com.bravovik.smarterspro.presenter.SearchMoviesPresenter
import com.bravovik.smarterspro.presenter.SearchTVShowsPresenter
import com.bravovik.smarterspro.webrequest.RetrofitPost

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import java.util.Locale
import java.util.Random
import java.util.concurrent.TimeUnit

/**
 * All progress between requests lives in the fields below. doWork fills the login fields first,
 * and after that each step reads and overwrites the shared per-item fields in turn.
 */
class CustomWorkManagerDownloadSlidersContent(internal val context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {
    /**
     * Opened in doWork. retrofitObject also reads the server URL from it, so it must be set before
     * the first request is built.
     */
    internal var loginPreferencesSharedPref: SharedPreferences? = null
    /**
     * Compared with AppConst.TYPE_API in startMoviesInfoRequest. Any other value skips both movies
     * and series, and the work still reports success.
     */
    internal var loginType: String = ""
    /**
     * The username and password are sent with every server request. If either is empty,
     * getNextMoviesInfo and getNextSeriesInfo make no request and no handler runs after them, so
     * nothing is saved.
     */
    internal var username: String = ""
    internal var password: String = ""
    /**
     * Read in doWork, but the final delete reads the user ID from Common again instead of using
     * this field.
     */
    internal var userID: Int = -1

    /**
     * Used only to read the movie and series queues. Saving goes through
     * Common.liveStreamDBHandler instead.
     */
    internal var workerLiveStreamDBHandler: LiveStreamDBHandler? = null

    /*Step 1 Start download movies*/
    private var tmdbAPIPresenter: SearchMoviesPresenter? = null
    /**
     * Queue of movies still to request. getNextMoviesInfo reads index 0 and removes it, so the
     * queue shrinks by one per request until a proceed step finds it empty.
     */
    private var lastAddedMoviesListXtreamCodes = ArrayList<RecentMoviesInfoModel>()
    /**
     * Rows built for movies in queue order, including placeholder rows from vodInfoError. They are
     * written to the database only in allSeriesInfoFetchedSuccessfully.
     */
    private var finalMoviesList = ArrayList<RecentMoviesInfoModel>()
    /**
     * The current movie fields describe the queue head taken by getNextMoviesInfo. vodInfoResponse
     * and vodInfoError copy them into the row, so they must not change while that movie's requests
     * are running.
     */
    private var currentMovieInfoName: String = ""
    /**
     * Parsed from the queue's text stream ID by Common.parseIntZero, and stored back into rows as
     * its decimal text.
     */
    private var currentMovieInfoStreamID: Int = 0
    private var currentMovieInfoCategoryID: String = ""
    private var currentMovieURL: String = ""
    private var currentMovieCover: String = ""
    private var currentMovieNum: Int = 0
    private var currentMovieContainerExtension = ""
    /**
     * Holds the server's details across the TMDB image request, so the image handlers can pass
     * them on to vodInfoResponse.
     */
    private var tempVodInfoCallback: VodInfoCallback? = null
    private var moviesRequestCountNumber: Int = 0
    private var searchMoviesInterface: SearchMoviesInterface? = null

    /*Step 2 Start download series*/
    private var searchTvShowsInterface: SearchTVShowsInterface? = null
    private var searchTvShowsPresenter: SearchTVShowsPresenter? = null
    /**
     * Series queue, consumed from index 0 by getNextSeriesInfo in the same way as the movie queue.
     */
    private var lastAddedSeriesListXtreamCodes = ArrayList<RecentMoviesInfoModel>()
    /**
     * Series rows, written after all movie rows in the final save.
     */
    private var finalSeriesList = ArrayList<RecentMoviesInfoModel>()
    /**
     * The current series fields hold the queue head taken by getNextSeriesInfo. seriesError and
     * seriesEpisodeInfoResponse copy them into the row.
     */
    private var currentSeriesInfoName: String? = null
    private var currentSeriesInfoCover: String? = null
    private var currentSeriesInfoBackdrop: String? = null
    private var currentSeriesInfoCast: String? = null
    private var currentSeriesInfoPlot: String? = null
    private var currentSeriesInfoGenre: String? = null
    private var currentSeriesInfoCategoryID: String? = null
    private var currentSeriesInfoDirector: String? = null
    private var currentSeriesInfoRating: String? = null
    private var currentSeriesInfoTrailer: String? = null
    private var currentSeriesNum: Int = 0
    private var currentSeriesReleaseDate: String? = null
    private var currentSeriesInfoSeriesID: String? = null
    private var currentSeriesInfoLastModified: String? = null
    private var seriesRequestCountNumber: Int = 0
    /**
     * Shared by both Retrofit builders and created by whichever of them runs first.
     */
    private var okHttpClient: OkHttpClient? = null
    /**
     * Built once and then reused, even if the stored server URL changes later.
     */
    private var retrofitGlobal: Retrofit? = null
    private var retrofitGlobalTMDB: Retrofit? = null
    private var currentlyCompletedLive_Movies_Series: String = ""

    /*Common*/
    private val episdoeDetailsCallbacksList: ArrayList<GetEpisdoeDetailsCallback> = ArrayList()
    /**
     * Distinct season numbers of the current series. Its size becomes the row's season count.
     */
    private val seasonsArray = ArrayList<Int>()
    /**
     * Keeps the series info body across the TMDB calls, so the image and search handlers can hand
     * it to seriesEpisodeInfoResponse.
     */
    private var jsonElementResponse: JsonElement? = null
    var episodeCover: String = ""
    /**
     * Set to "player_api" by vodInfo and getSeriesEpisodeInfo. The image handlers pass their
     * result on only when it holds that value.
     */
    private var calledFrom: String = ""

    /**
     * The whole download runs synchronously on the IO dispatcher. Each request is made with
     * execute(), and its handler starts the next one directly. So this block returns only once the
     * final save has run, the chain stops, or an exception escapes it, which fails the work.
     */
    override suspend fun doWork(): ListenableWorker.Result {
        val result = coroutineScope {
            printLog("doWork() started for slider content download in bg")
            return@coroutineScope withContext(Dispatchers.IO) {
                try {
                    // The login fields must be read before startMoviesInfoRequest, because the
                    // type check and every request use them.
                    loginPreferencesSharedPref = context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
                    loginType = Common.getCurrentAPPType(context) ?: ""
                    username = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_USERNAME, "") ?: ""
                    password = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_PASSWORD, "") ?: ""
                    userID = Common.getUserID(context)

                    workerLiveStreamDBHandler = LiveStreamDBHandler(context)

                    // startMoviesInfoRequest returns Unit. The block's value is therefore Unit
                    // unless an exception reaches the catch below, which yields Result.failure().
                    startMoviesInfoRequest()
                } catch (e: Exception) {
                    printLog("result failure " + e.message)
                    ListenableWorker.Result.failure()
                }

            }
        }
        // Separates a failure Result from the Unit of a normal run. Any other outcome reports
        // success, including a chain that stopped early or a login type that skipped both stages.
        if (result is ListenableWorker.Result) return result
        printLog("slider content download result success")
        return ListenableWorker.Result.success()
    }


    fun retrofitObject(context: Context?): Retrofit? {
        if (context != null) {
            try {
                var baseURL: String? = loginPreferencesSharedPref?.getString(AppConst.LOGIN_PREF_SERVER_URL_MAG, "")
                        ?.lowercase(Locale.getDefault())
                printLog("URl from Back>>>>>>>>$baseURL")
                if (!baseURL!!.startsWith("http://") && !baseURL.startsWith("https://")) {
                    baseURL = "http://$baseURL"
                }
                if (!baseURL.endsWith("/")) baseURL = "$baseURL/"

                // Written on every call, even when the cached Retrofit below was built from an
                // earlier URL.
                AppConst.SERVER_URL_FOR_MULTI_USER = baseURL
                if (okHttpClient == null) {
                    okHttpClient = OkHttpClient.Builder()
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .retryOnConnectionFailure(true)
                            .build()
                }
                // Retrofit rejects a base URL whose path does not end in /, which is why the slash
                // is added above.
                if (retrofitGlobal == null) {
                    retrofitGlobal = Retrofit.Builder()
                            .baseUrl(baseURL)
                            .client(okHttpClient!!)
                            .addConverterFactory(GsonConverterFactory.create())
                            .build()
                }
                return retrofitGlobal
            } catch (e: Exception) {

            }
        }
        return null
    }

    /**
     * Like retrofitObject, but for the fixed TMDB base URL. It reuses the OkHttp client if the
     * server client already built it, and it returns null if building throws.
     */
    fun retrofitObjectTMDB(context: Context?): Retrofit? {
        if (context != null) {
            try {
                val baseURL = AppConst.TMDB_BASE_URL
                if (okHttpClient == null) okHttpClient = OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(true)
                        .build()
                if (retrofitGlobalTMDB == null) {
                    retrofitGlobalTMDB = Retrofit.Builder()
                            .baseUrl(baseURL)
                            .client(okHttpClient!!)
                            .addConverterFactory(GsonConverterFactory.create())
                            .build()
                }
                return retrofitGlobalTMDB
            } catch (e: Exception) {

            }
        }
        return null
    }


    /**
     * Final step of the whole chain, reached once the series queue is empty. It clears the user's
     * stored rows, inserts all movie rows and then all series rows, marks the content as
     * downloaded, and broadcasts. Each step has its own try, so one failure does not stop the
     * rest. Even with both lists empty, the table is cleared and the broadcast is sent.
     */
    private fun allSeriesInfoFetchedSuccessfully() {
        try {
            // If Common.liveStreamDBHandler is null, the safe calls skip the delete and the
            // inserts, but the flag and the broadcast below still happen.
            Common.liveStreamDBHandler?.deleteFromRecentMoviesSeriesInfoTable(Common.getUserID(context))
        } catch (e: java.lang.Exception) {
        }
        try {
            if (finalMoviesList.isNotEmpty()) {
                for (model in finalMoviesList) {
                    Common.liveStreamDBHandler?.addToRecentMoviesSeriesInfoTable(model)
                }
            }
        } catch (e: java.lang.Exception) {
        }

        try {
            if (finalSeriesList.isNotEmpty()) {
                for (model in finalSeriesList) {
                    Common.liveStreamDBHandler?.addToRecentMoviesSeriesInfoTable(model)
                }
            }
        } catch (e: java.lang.Exception) {
        }

        try {
            // Stored as the text "true", not as a Boolean.
            AppConst.sliderContentDownloadedInWorkerSuccessfully = "true"
        } catch (e: java.lang.Exception) {
        }

        sendLocalBroadcast()

        printLog("all movies and series info saved into db successsfully")
    }


    /**
     * Adds one entry per episode, holding only its season number. The loop breaks at the first
     * element that is not an object or lacks an integer "season". In an array of four where the
     * third lacks it, only the first two are added.
     */
    private fun episodeSetFromJson(episodeArray: JSONArray, episodeSize: Int) {
        for (v in 0 until episodeSize) {
            try {
                val singleEpisodeObj = episodeArray.getJSONObject(v)
                val getEpisdoeDetailsCallback = GetEpisdoeDetailsCallback()
                getEpisdoeDetailsCallback.seasonNumber = singleEpisodeObj.getInt("season")
                episdoeDetailsCallbacksList.add(getEpisdoeDetailsCallback)
            } catch (e: java.lang.Exception) {
                break
            }
        }
    }

    /**
     * Passes the movie on with no logo path, using the details kept in tempVodInfoCallback, so the
     * row is still built.
     */
    private fun getMovieImagesResponseError() {
        if (calledFrom == "player_api") {
            vodInfoResponse(tempVodInfoCallback, "")
        }
    }

    /**
     * Uses the file path of the first logo as the movie's logo path. No logos, or any exception,
     * gives "". Either way vodInfoResponse adds the row and moves the queue on.
     */
    private fun getMovieImagesResponseSuccess(tmdbMovieImage: TMDBMovieImageCallback?) {
        try {
            if (tmdbMovieImage?.logos != null && tmdbMovieImage.logos.isNotEmpty()) {
                var latestImagePath: String = ""
                if (tmdbMovieImage?.logos?.size ?: 0 >= 0) {
                    latestImagePath = tmdbMovieImage?.logos?.get(0)?.filePath.toString()
                }

                if (calledFrom == "player_api") {
                    vodInfoResponse(tempVodInfoCallback, latestImagePath)
                }
            } else {
                if (calledFrom == "player_api") {
                    vodInfoResponse(tempVodInfoCallback, "")
                }
            }
        } catch (e: java.lang.Exception) {
            if (calledFrom == "player_api") {
                vodInfoResponse(tempVodInfoCallback, "")
            }
        }
    }

    /**
     * Takes the queue head, copies it into the current movie fields and requests its details.
     * Success goes through vodInfo and any failure through vodInfoError. Both end by calling this
     * method again or by starting the series stage. Callers check that the queue is not empty
     * first, because index 0 is read unguarded.
     */
    private fun getNextMoviesInfo() {
        printLog("called getNextMoviesInfo()")
        // The current* fields must be filled before the head entry is removed, because the success
        // and error handlers build the row from them. A null stream ID or category ID is taken as "".
        val movieID = lastAddedMoviesListXtreamCodes[0].streamID ?: ""
        currentMovieInfoStreamID = Common.parseIntZero(movieID)
        currentMovieInfoCategoryID = lastAddedMoviesListXtreamCodes[0].categoryID ?: ""
        // Each movie starts empty, so a value it lacks is not the previous movie's.
        currentMovieInfoName = ""
        currentMovieNum = 0
        currentMovieURL = ""
        currentMovieCover = ""
        currentMovieContainerExtension = ""
        if (lastAddedMoviesListXtreamCodes[0].name != null) {
            currentMovieInfoName = lastAddedMoviesListXtreamCodes[0].name ?: ""
        }
        if (lastAddedMoviesListXtreamCodes[0].num != null) {
            currentMovieNum = lastAddedMoviesListXtreamCodes[0].num ?: 0
        }
        if (lastAddedMoviesListXtreamCodes[0].url != null) {
            currentMovieURL = lastAddedMoviesListXtreamCodes[0].url ?: ""
        }
        if (lastAddedMoviesListXtreamCodes[0].cover != null) {
            currentMovieCover = lastAddedMoviesListXtreamCodes[0].cover ?: ""
        }
        if (lastAddedMoviesListXtreamCodes[0].containerExtension != null) {
            currentMovieContainerExtension = lastAddedMoviesListXtreamCodes[0].containerExtension ?: ""
        }


        // Without both credentials, the head stays in the queue and no handler runs, so the chain
        // ends here.
        if (username.isNotEmpty() && password.isNotEmpty()) {
            lastAddedMoviesListXtreamCodes.removeAt(0)

            try {
                // retrofitObject is called twice, but the second call returns the same cached
                // instance.
                if (retrofitObject(context) != null) {
                    val retrofit = retrofitObject(context)
                    val retrofitPost = retrofit!!.create(RetrofitPost::class.java)

                    val call = retrofitPost?.vodInfo(AppConst.CONTENT_TYPE, username, password, AppConst.ACTION_GET_VOD_INFO, currentMovieInfoStreamID)
                    val response = call?.execute()
                    // A non-2xx status, an empty body or a thrown exception all lead to
                    // vodInfoError, which still adds a row for this movie.
                    if (response != null && response.body() != null && response.isSuccessful) {
                        vodInfo(response.body())
                    } else {
                        vodInfoError("")
                    }
                } else {
                    vodInfoError("")
                }
            } catch (e: Exception) {
                vodInfoError("")
            }
        }
    }

    /**
     * Series counterpart of getNextMoviesInfo. It copies the head of the series queue into the
     * current series fields, then requests that series' info. Success goes to getSeriesEpisodeInfo
     * and failure to seriesError, and both lead back here or to the final save. Callers check that
     * the queue is not empty.
     */
    private fun getNextSeriesInfo() {
        printLog("called getNextSeriesInfo()")
        // Each series starts empty, so a value it lacks is not the previous series' (nor a movie's URL).
        currentSeriesInfoName = ""
        currentSeriesNum = 0
        currentSeriesInfoCover = ""
        currentSeriesInfoTrailer = ""
        currentSeriesInfoDirector = ""
        currentSeriesInfoBackdrop = ""
        currentSeriesInfoCast = ""
        currentSeriesInfoPlot = ""
        currentSeriesInfoGenre = ""
        currentSeriesInfoRating = ""
        currentSeriesInfoLastModified = ""
        currentSeriesReleaseDate = ""
        currentMovieURL = ""

        if (lastAddedSeriesListXtreamCodes[0].name != null) {
            currentSeriesInfoName = lastAddedSeriesListXtreamCodes[0].name ?: ""
        }
        if (lastAddedSeriesListXtreamCodes[0].num != null) {
            currentSeriesNum = lastAddedSeriesListXtreamCodes[0].num ?: 0
        }
        if (lastAddedSeriesListXtreamCodes[0].cover != null) {
            currentSeriesInfoCover = lastAddedSeriesListXtreamCodes[0].cover ?: ""
        }
        if (lastAddedSeriesListXtreamCodes[0].youtubeTrailer != null) {
            currentSeriesInfoTrailer = lastAddedSeriesListXtreamCodes[0].youtubeTrailer ?: ""
        }
        if (lastAddedSeriesListXtreamCodes[0].director != null) {
            currentSeriesInfoDirector = lastAddedSeriesListXtreamCodes[0].director ?: ""
        }
        if (lastAddedSeriesListXtreamCodes[0].backdropPath != null) {
            currentSeriesInfoBackdrop = lastAddedSeriesListXtreamCodes[0].backdropPath ?: ""
        }
        if (lastAddedSeriesListXtreamCodes[0].cast != null) {
            currentSeriesInfoCast = lastAddedSeriesListXtreamCodes[0].cast ?: ""
        }
        // A null stream ID becomes "", which is still sent as the series ID and stored in the row.
        currentSeriesInfoSeriesID = lastAddedSeriesListXtreamCodes[0].streamID ?: ""

        if (lastAddedSeriesListXtreamCodes[0].description != null) {
            currentSeriesInfoPlot = lastAddedSeriesListXtreamCodes[0].description ?: ""
        }
        if (lastAddedSeriesListXtreamCodes[0].genre != null) {
            currentSeriesInfoGenre = lastAddedSeriesListXtreamCodes[0].genre ?: ""
        }

        currentSeriesInfoCategoryID = lastAddedSeriesListXtreamCodes[0].categoryID ?: ""

        if (lastAddedSeriesListXtreamCodes[0].rating != null) {
            currentSeriesInfoRating = lastAddedSeriesListXtreamCodes[0].rating ?: ""
        }
        if (lastAddedSeriesListXtreamCodes[0].lastModified != null) {
            currentSeriesInfoLastModified = lastAddedSeriesListXtreamCodes[0].lastModified ?: ""
        }

        // As with movies, empty credentials keep the head in the queue and end the chain without a
        // save.
        if (username.isNotEmpty() && password.isNotEmpty()) {
            lastAddedSeriesListXtreamCodes.removeAt(0)

            try {
                if (retrofitObject(context) != null) {
                    val retrofit = retrofitObject(context)
                    val retrofitPost = retrofit!!.create(RetrofitPost::class.java)

                    val call: Call<JsonElement>? = retrofitPost?.seasonsEpisode(AppConst.CONTENT_TYPE, username, password, AppConst.ACTION_GET_SERIES_INFO, currentSeriesInfoSeriesID)
                    val response = call?.execute()
                    if (response != null && response.body() != null && response.isSuccessful) {
                        getSeriesEpisodeInfo(response.body())
                    } else {
                        seriesError("")
                    }
                } else {
                    seriesError("")
                }
            } catch (e: Exception) {
                seriesError("")
            }
        }
    }


    /**
     * Every step logs under the one tag "WM slider", so a run can be followed in the log.
     */
    internal fun printLog(logData: String) {
        BravovikLog.e("WM slider", logData)
    }

    /**
     * Called after each series is handled. It chooses between the next series and the final save.
     */
    private fun proceedFromSeriesInfo() {
        printLog("called proceedFromSeriesInfo()")
        if (lastAddedSeriesListXtreamCodes.size > 0) {
            getNextSeriesInfo()
        } else {
            allSeriesInfoFetchedSuccessfully()
        }
    }

    /**
     * Called after each movie row. An empty movie queue starts the series stage, which is why
     * movies always finish before series begin.
     */
    private fun proceedFromVodInfo() {
        if (lastAddedMoviesListXtreamCodes.size > 0) {
            getNextMoviesInfo()
        } else {
            startSeriesInfoRequest()
        }
    }


    /**
     * Sent after saving, so a receiver registered for this action in the same process can reload.
     * Any exception while sending is ignored and does not change the work result.
     */
    private fun sendLocalBroadcast() {
        try {

            val intent = Intent(AppConst.ACTION_UPDATE_SLIDER_CONTENT_ON_HOME_MOVIES_SERIES)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        } catch (e: Exception) {

        }
    }

    /**
     * Adds a series row from the queue data alone when the info request fails. Its season count is
     * 0, and it has no trailer or logo path. The next step runs even if building the row throws,
     * so one bad series does not end the chain.
     */
    private fun seriesError(cover: String) {
        seriesRequestCountNumber++
        currentlyCompletedLive_Movies_Series = "series"

        //adding to array list to save in db later
        try {
            val liveStreamsModel = RecentMoviesInfoModel()
            liveStreamsModel.name = currentSeriesInfoName
            liveStreamsModel.director = currentSeriesInfoDirector
            liveStreamsModel.backdropPath = currentSeriesInfoBackdrop
            liveStreamsModel.cast = currentSeriesInfoCast
            liveStreamsModel.streamID = currentSeriesInfoSeriesID.toString()
            liveStreamsModel.description = currentSeriesInfoPlot
            liveStreamsModel.genre = currentSeriesInfoGenre
            liveStreamsModel.categoryID = currentSeriesInfoCategoryID
            liveStreamsModel.releaseDate = currentSeriesReleaseDate
            liveStreamsModel.rating = currentSeriesInfoRating
            liveStreamsModel.type = "series"
            liveStreamsModel.url = currentMovieURL
            liveStreamsModel.seasons = 0
            liveStreamsModel.cover = currentSeriesInfoCover
            liveStreamsModel.lastModified = currentSeriesInfoLastModified
            liveStreamsModel.num = currentSeriesNum
            finalSeriesList.add(liveStreamsModel)

            //processing to get next one
            if (lastAddedSeriesListXtreamCodes.size > 0) {
                getNextSeriesInfo()
            } else {  //Process completed, so goes to next step
                allSeriesInfoFetchedSuccessfully()
            }
        } catch (e: java.lang.Exception) {
            //processing to get next one
            if (lastAddedSeriesListXtreamCodes.size > 0) {
                getNextSeriesInfo()
            } else {//Process completed, so goes to next step
                allSeriesInfoFetchedSuccessfully()
            }
        }
    }

    /**
     * Entry point of the chain, called from doWork. Only the API login type runs anything. The
     * movie queue is replaced by the last-added movies from the database, or by an empty list if
     * the handler is null. An empty queue goes straight to the series stage.
     */
    internal fun startMoviesInfoRequest() {
        printLog("called startMoviesInfoRequest()")
        if (loginType == AppConst.TYPE_API) {
            /*Get the last added movies from the local DB*/
            val tempMoviesFromDB = workerLiveStreamDBHandler?.getLastAddedMoviesSeriesFromDB("movies")
                    ?: ArrayList<RecentMoviesInfoModel>()

            lastAddedMoviesListXtreamCodes = tempMoviesFromDB
            if (tempMoviesFromDB.size > 0) {
                getNextMoviesInfo()
            } else { //Process completed, so goes to next step
                startSeriesInfoRequest()
            }
        }
    }

    /**
     * Loads the series queue the same way and starts it. An empty queue goes straight to the final
     * save, so the save runs even with no movies and no series.
     */
    private fun startSeriesInfoRequest() {
        /*Get the last added series from the local DB*/
        val tempSeriesFromDB = workerLiveStreamDBHandler?.getLastAddedMoviesSeriesFromDB("series")
                ?: ArrayList<RecentMoviesInfoModel>()
        lastAddedSeriesListXtreamCodes = tempSeriesFromDB

        if (lastAddedSeriesListXtreamCodes.size > 0) {
            getNextSeriesInfo()
        } else {
            //Process completed, so goes to next step
            allSeriesInfoFetchedSuccessfully()
        }
    }


    /**
     * Keeps the server's details and looks up a logo on TMDB when the details carry a tmdb_id.
     * Without one, the row is built at once with no logo path.
     */
    private fun vodInfo(vodInfoCallback: VodInfoCallback?) {
        calledFrom = "player_api"
        tempVodInfoCallback = vodInfoCallback
        var tmdbID = ""
        try {
            if (vodInfoCallback?.info != null) {
                tmdbID = vodInfoCallback.info?.tmdb_id.toString()
            }
        } catch (e: Exception) {

        }

        if (tmdbID.isNotEmpty()) {
            if (retrofitObjectTMDB(context) != null) {
                val retrofit = retrofitObjectTMDB(context)
                val retrofitPost = retrofit!!.create(RetrofitPost::class.java)

                val call: Call<TMDBMovieImageCallback>? = retrofitPost?.getMovieImages(tmdbID, AppConst.TMDB_API_KEY, "en")
                val response = call?.execute()
                if (response != null && response.body() != null && response.isSuccessful) {
                    getMovieImagesResponseSuccess(response.body())
                } else {
                    getMovieImagesResponseError()
                }
            }
        } else {
            vodInfoResponse(vodInfoCallback, "")
        }
    }

    /**
     * Adds a movie row from the queue data alone when the details cannot be fetched. All detail
     * fields are "" and there is no logo path. Like seriesError, it moves on whether or not
     * building the row throws.
     */
    private fun vodInfoError(cover: String) {
        moviesRequestCountNumber++
        currentlyCompletedLive_Movies_Series = "movies"

        //adding to array list to save in db later
        try {
            val liveStreamsModel = RecentMoviesInfoModel()
            liveStreamsModel.name = currentMovieInfoName
            liveStreamsModel.director = ""
            liveStreamsModel.backdropPath = ""
            liveStreamsModel.cast = ""
            liveStreamsModel.streamID = currentMovieInfoStreamID.toString()
            liveStreamsModel.description = ""
            liveStreamsModel.genre = ""
            liveStreamsModel.categoryID = currentMovieInfoCategoryID
            liveStreamsModel.releaseDate = ""
            liveStreamsModel.rating = ""
            liveStreamsModel.duration = ""
            liveStreamsModel.containerExtension = currentMovieContainerExtension
            liveStreamsModel.type = "movies"
            liveStreamsModel.videoQualityName = ""
            liveStreamsModel.audioQualityName = ""
            liveStreamsModel.cover = currentMovieCover
            liveStreamsModel.url = currentMovieURL
            liveStreamsModel.num = currentMovieNum
            liveStreamsModel.tmdbMovieNameFilePath = ""
            finalMoviesList.add(liveStreamsModel)

            //processing to get next one
            if (lastAddedMoviesListXtreamCodes.size > 0) {
                getNextMoviesInfo()
            } else {  //Process completed, so goes to next step
                startSeriesInfoRequest()
            }
        } catch (e: java.lang.Exception) {

            //processing to get next one
            if (lastAddedMoviesListXtreamCodes.size > 0) {
                getNextMoviesInfo()
            } else {  //Process completed, so goes to next step
                startSeriesInfoRequest()
            }
        }

    }

    /**
     * Builds the full movie row from the server's details plus the logo path, then moves the queue
     * on. When the callback or its info is null, no row is added, but proceedFromVodInfo still
     * runs.
     */
    private fun vodInfoResponse(vodInfoCallback: VodInfoCallback?, tmdbMovieNameFilePathImage: String) {
        moviesRequestCountNumber++
        currentlyCompletedLive_Movies_Series = "movies"
        if (vodInfoCallback != null && vodInfoCallback.info != null) {
            //adding to array list to save in db later
            val liveStreamsModel = RecentMoviesInfoModel()
            var videoQualityName: String = ""
            // Starts as a plain Any rather than a number. A missing width therefore gives no
            // quality name below, even when a coded width is present.
            var videoWidth: Any? = Any()
            try {
                videoWidth = vodInfoCallback.info?.video?.width!!
            } catch (e: java.lang.Exception) {

            }
            val youtubeTrailer: String = try {
                vodInfoCallback.info?.youTubeTrailer!!
            } catch (e: java.lang.Exception) {
                ""
            }

            var videoCodedWidth: Any = Any()
            try {
                videoCodedWidth = vodInfoCallback.info?.video?.codedWidth!!
            } catch (e: java.lang.Exception) {

            }

            // fall back to the coded width when the width is zero; no usable width at all gives no quality name
            if (videoWidth == 0.0 || videoWidth == 0) {
                if (videoCodedWidth != 0.0 && videoCodedWidth != 0) {
                    videoWidth = videoCodedWidth
                } else {
                    videoWidth = null
                }
            }

            // Numbers may arrive as Double or Int. For example, a width of 0 with a coded width of
            // 1280.0 gives 1280.0 here, which is passed to getVideoQualityName as 1280.
            if (videoWidth != null) {
                videoQualityName = if (videoWidth is Double) {
                    Common.getVideoQualityName(videoWidth.toInt())
                } else if (videoWidth is Int) {
                    Common.getVideoQualityName(videoWidth)
                } else {
                    ""
                }
            }

            var audioQuality: String = ""
            try {
                // The channel layout text is stored unchanged as the audio quality name.
                audioQuality = vodInfoCallback.info?.audio?.channelLayout!!
            } catch (e: java.lang.Exception) {

            }

            val duration: String
            var durationSec: Int = 0
            try {
                durationSec = vodInfoCallback.info?.durationSec!!
            } catch (e: java.lang.Exception) {

            }
            // Builds the duration text from whole seconds. 5430 gives 1 hour with 1830 seconds
            // left, which is 30.5 minutes rounded to 31, so "1h 31m". 2700 gives "45m", and a
            // missing duration stays 0 and gives "0m".
            val hoursCount = (durationSec.toFloat() / 3600f).toInt()
            val minutesCount = durationSec.toFloat() % 3600f / 60f
            duration = try {
                val minRounded = Math.round(minutesCount)
                if (hoursCount == 0) {
                    "${minRounded}m"
                } else {
                    "${hoursCount}h ${minRounded}m"
                }
            } catch (e: java.lang.Exception) {
                durationSec.toString()
            }

            var director: String = "";
            try {
                // Each of these reads uses !! inside a try, so a missing value leaves the field as
                // "".
                director = vodInfoCallback.info?.director!!
            } catch (e: java.lang.Exception) {

            }

            var cast: String = "";
            try {
                cast = vodInfoCallback.info?.cast!!
            } catch (e: java.lang.Exception) {

            }

            var releaseDate: String = "";
            try {
                releaseDate = vodInfoCallback.info?.releasedate!!
            } catch (e: java.lang.Exception) {

            }

            var rating: String = "";
            try {
                rating = vodInfoCallback.info?.rating!!
            } catch (e: java.lang.Exception) {

            }

            var description: String = "";
            try {
                description = vodInfoCallback.info?.plot!!
            } catch (e: java.lang.Exception) {

            }

            var genre: String = "";
            try {
                genre = vodInfoCallback.info?.genre!!
            } catch (e: java.lang.Exception) {

            }

            var backdrop: String = ""
            try {
                // Picks one backdrop at random, so two runs can store different backdrops for the
                // same movie. If the value is not an ArrayList, or the chosen entry is null, the
                // exception leaves the backdrop as "".
                var newBackdropList = ArrayList<String?>()
                if (vodInfoCallback.info?.backdropPath != null) {
                    @Suppress("UNCHECKED_CAST")
                    newBackdropList = vodInfoCallback.info?.backdropPath as ArrayList<String?>
                }
                if (newBackdropList.size > 0) {
                    val index: Int = Random().nextInt(newBackdropList.size)
                    backdrop = newBackdropList[index]!!
                }
            } catch (e: java.lang.Exception) {
                backdrop = ""
            }

            liveStreamsModel.name = currentMovieInfoName
            liveStreamsModel.director = director
            liveStreamsModel.backdropPath = backdrop
            liveStreamsModel.cast = cast
            liveStreamsModel.streamID = currentMovieInfoStreamID.toString()
            liveStreamsModel.description = description
            liveStreamsModel.genre = genre
            liveStreamsModel.categoryID = currentMovieInfoCategoryID
            liveStreamsModel.releaseDate = releaseDate
            liveStreamsModel.youtubeTrailer = youtubeTrailer
            liveStreamsModel.rating = rating
            liveStreamsModel.duration = duration
            // A movie row's lastModified holds the duration in seconds as text, for example
            // "5430".
            liveStreamsModel.lastModified = durationSec.toString()
            liveStreamsModel.containerExtension = currentMovieContainerExtension
            liveStreamsModel.type = "movies"
            liveStreamsModel.videoQualityName = videoQualityName
            liveStreamsModel.audioQualityName = audioQuality
            liveStreamsModel.cover = currentMovieCover
            liveStreamsModel.url = currentMovieURL
            liveStreamsModel.num = currentMovieNum
            liveStreamsModel.tmdbMovieNameFilePath = tmdbMovieNameFilePathImage
            finalMoviesList.add(liveStreamsModel)
        }

        proceedFromVodInfo()
    }


    /**
     * Keeps the series info body and looks for a TMDB ID to fetch a logo. It uses info.tmdb when
     * present, and otherwise searches TMDB by the series name. A missing, empty or unparsable ID
     * takes the search path.
     */
    private fun getSeriesEpisodeInfo(seriesEpisodeCallback: JsonElement?) {
        calledFrom = "player_api"
        jsonElementResponse = seriesEpisodeCallback

        var tmdbID = ""
        if (seriesEpisodeCallback != null) {
            try {
                val resultResponse = jsonElementResponse.toString()
                val resultResponseObj = JSONObject(resultResponse)
                // info must be a JSON object. Any other type, such as an array, counts as no ID.
                if (resultResponseObj.has("info") && resultResponseObj["info"] is JSONObject) {
                    val infoObj = resultResponseObj.getJSONObject("info") ?: JSONObject()
                    if (infoObj.has("tmdb")) {
                        tmdbID = infoObj.getString("tmdb")
                    } else {
                        tmdbID = ""
                    }
                } else {
                    tmdbID = ""
                }
            } catch (e: Exception) {
                tmdbID = ""
            }
        }


        if (tmdbID.isNotEmpty()) {
            if (retrofitObjectTMDB(context) != null) {
                val retrofit = retrofitObjectTMDB(context)
                val retrofitPost = retrofit!!.create(RetrofitPost::class.java)

                val call: Call<TMDBMovieImageCallback>? = retrofitPost?.getSeriesImages(tmdbID, AppConst.TMDB_API_KEY, "en")
                val response = call?.execute()
                if (response != null && response.body() != null && response.isSuccessful) {
                    getSeriesImagesResponseSuccess(response.body())
                } else {
                    getSeriesImagesResponseFailed()
                }
            }
        } else {
            if (retrofitObjectTMDB(context) != null) {
                val retrofit = retrofitObjectTMDB(context)
                val retrofitPost = retrofit!!.create(RetrofitPost::class.java)

                // Searches by the name taken from the queue, since the server gave no TMDB ID.
                val call: Call<SearchTMDBTVShowsCallback>? = retrofitPost?.getTVShowsInfo(AppConst.TMDB_API_KEY, currentSeriesInfoName)
                val response = call?.execute()
                if (response != null && response.body() != null && response.isSuccessful) {
                    getTVShowsInfoResponseSuccess(response.body())
                } else {
                    getTVShowsInfoResponseFailed()
                }
            }
        }
    }

    /**
     * The search failed, so the row is built without a logo path.
     */
    private fun getTVShowsInfoResponseFailed() {
        seriesEpisodeInfoResponse(jsonElementResponse, "")
    }

    /**
     * Chooses a TMDB show from the search results. Exactly one result is used as it is. With
     * several, the first whose name or original name equals the series name is used: three results
     * where only the second matches give the second's ID. Zero results, no match or any exception
     * give a row with no logo path.
     */
    private fun getTVShowsInfoResponseSuccess(tvShows: SearchTMDBTVShowsCallback?) {
        printLog("called getTVShowsInfo()")
        try {
            if (tvShows?.totalResults != null && (tvShows.totalResults == 1) && (tvShows?.results != null) && (tvShows.results[0] != null)) {

                val tempSeriesTMDBID = tvShows.results[0].id.toString()

                if (retrofitObjectTMDB(context) != null) {
                    val retrofit = retrofitObjectTMDB(context)
                    val retrofitPost = retrofit!!.create(RetrofitPost::class.java)
                    val call: Call<TMDBMovieImageCallback>? = retrofitPost?.getSeriesImages(tempSeriesTMDBID, AppConst.TMDB_API_KEY, "en")
                    val response = call?.execute()
                    if (response != null && response.body() != null && response.isSuccessful) {
                        getSeriesImagesResponseSuccess(response.body())
                    } else {
                        getSeriesImagesResponseFailed()
                    }
                }
            } else if (tvShows?.totalResults != null && tvShows.totalResults > 1 && (tvShows?.results != null)) {
                var currentID = ""
                for (i in tvShows.results.indices) {
                    // equals is case-sensitive here, so a name that differs only in letter case
                    // does not match.
                    if (tvShows.results[i]?.name.equals(currentSeriesInfoName) || tvShows.results[i]?.originalName.equals(currentSeriesInfoName)) {
                        currentID = tvShows.results[i]?.id.toString()
                        break
                    }
                }

                if (currentID.isNotEmpty()) {
                    if (retrofitObjectTMDB(context) != null) {
                        val retrofit = retrofitObjectTMDB(context)
                        val retrofitPost = retrofit!!.create(RetrofitPost::class.java)

                        val call: Call<TMDBMovieImageCallback>? = retrofitPost?.getSeriesImages(currentID, AppConst.TMDB_API_KEY, "en")
                        val response = call?.execute()
                        if (response != null && response.body() != null && response.isSuccessful) {
                            getSeriesImagesResponseSuccess(response.body())
                        } else {
                            getSeriesImagesResponseFailed()
                        }
                    }
                } else {
                    seriesEpisodeInfoResponse(jsonElementResponse, "")
                }
            } else {
                seriesEpisodeInfoResponse(jsonElementResponse, "")
            }
        } catch (e: java.lang.Exception) {
            seriesEpisodeInfoResponse(jsonElementResponse, "")
        }
    }


    /**
     * The image request failed, but the row is still built, with no logo path.
     */
    private fun getSeriesImagesResponseFailed() {
        printLog("called getSeriesImagesFailed()")

        if (calledFrom == "player_api") {
            seriesEpisodeInfoResponse(jsonElementResponse, "")
        }
    }

    /**
     * Series version of getMovieImagesResponseSuccess. The first logo's file path, or "" when
     * there are no logos or an exception occurs, goes to seriesEpisodeInfoResponse.
     */
    private fun getSeriesImagesResponseSuccess(tmdbSeriesImage: TMDBMovieImageCallback?) {
        printLog("called getSeriesImages()")
        try {
            if (tmdbSeriesImage?.logos != null && tmdbSeriesImage.logos.isNotEmpty()) {

                var latestImagePath: String = ""
                if (tmdbSeriesImage?.logos?.size ?: 0 >= 0) {
                    latestImagePath = tmdbSeriesImage?.logos?.get(0)?.filePath.toString()
                }

                if (calledFrom == "player_api") {
                    seriesEpisodeInfoResponse(jsonElementResponse, latestImagePath)
                }
            } else {
                if (calledFrom == "player_api") {
                    seriesEpisodeInfoResponse(jsonElementResponse, "")
                }
            }
        } catch (e: java.lang.Exception) {
            if (calledFrom == "player_api") {
                seriesEpisodeInfoResponse(jsonElementResponse, "")
            }
        }
    }


    /**
     * Builds the series row from the info body. It reads the release date, collects the season
     * number of every episode, and stores the count of distinct seasons with the logo path. The
     * shared per-series lists are cleared first, so one series' seasons are not counted for the
     * next. A null body adds no row, but the chain still moves on.
     */
    private fun seriesEpisodeInfoResponse(seriesEpisodeInfo: JsonElement?, tmdbMovieNameFilePath: String) {
        seasonsArray.clear()
        episdoeDetailsCallbacksList.clear()
        seriesRequestCountNumber++
        currentlyCompletedLive_Movies_Series = "series"

        if (seriesEpisodeInfo != null) {

            var resultResponseObj: JSONObject? = null
            try {
                resultResponseObj = JSONObject(seriesEpisodeInfo.toString())
            } catch (e: java.lang.Exception) {

            }
            // getString returns the episodes value as JSON text. That text is used only to skip a
            // missing or empty "[]" value before the parsing below.
            var episodeArray: String?
            try {
                episodeArray = if (resultResponseObj != null && resultResponseObj.has("episodes")) {
                    resultResponseObj.getString("episodes")
                } else {
                    null
                }
            } catch (e: java.lang.Exception) {
                episodeArray = null
            }


            /*Getting release date*/
            try {
                // An empty release date is stored as "N/A". When the key is absent, the field
                // stays empty.
                var infoObj = if (resultResponseObj != null && resultResponseObj.has("info") && resultResponseObj["info"] is JSONObject) {
                    resultResponseObj.getJSONObject("info")
                } else {
                    null
                }
                if (infoObj != null && infoObj.has("releaseDate")) {
                    currentSeriesReleaseDate = infoObj.getString("releaseDate")

                    if (currentSeriesReleaseDate!!.isEmpty()) {
                        currentSeriesReleaseDate = "N/A"
                    }
                }
            } catch (e: java.lang.Exception) {

            }

            // Episodes may arrive as an array of arrays or as an object whose values are arrays.
            // Both forms are tried in turn, and the one that does not match is skipped.
            if (episodeArray != null && episodeArray != "[]") {
                try {
                    if (resultResponseObj != null && resultResponseObj["episodes"] is JSONArray) {
                        val getEpisodeGlobalArray = resultResponseObj.getJSONArray("episodes")
                        val getEpisodeGlobalArraySize = getEpisodeGlobalArray.length()
                        episdoeDetailsCallbacksList.clear()
                        for (i in 0 until getEpisodeGlobalArraySize) {
                            if (getEpisodeGlobalArray[i] is JSONArray) {
                                val eachEpisodeArray = JSONArray(getEpisodeGlobalArray[i].toString())
                                val eachEpisodeArraySize = eachEpisodeArray.length()
                                episodeSetFromJson(eachEpisodeArray, eachEpisodeArraySize)
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {

                }

                try {
                    if (resultResponseObj != null && resultResponseObj["episodes"] is JSONObject) {
                        val getEpisodeGlobalObj = resultResponseObj.getJSONObject("episodes")
                        episdoeDetailsCallbacksList.clear()
                        // Only the values are read and the keys are ignored, so season numbers
                        // come from each episode's own "season" field.
                        val keys: Iterator<String> = getEpisodeGlobalObj.keys()

                        while (keys.hasNext()) {
                            val keyValue = keys.next()
                            if (getEpisodeGlobalObj[keyValue] is JSONArray) {

                                val eachEpisodeArray = JSONArray(getEpisodeGlobalObj[keyValue].toString())
                                val eachEpisodeArraySize = eachEpisodeArray.length()
                                episodeSetFromJson(eachEpisodeArray, eachEpisodeArraySize)
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {

                }
            }

            // Episodes in seasons 1, 1, 2 and 3 give the list [1, 2, 3] and a season count of 3.
            // Null or -1 seasons are left out.
            if (episdoeDetailsCallbacksList.isNotEmpty()) {
                for (i in episdoeDetailsCallbacksList.indices) {
                    if (episdoeDetailsCallbacksList[i].seasonNumber != null && episdoeDetailsCallbacksList[i].seasonNumber != -1) {
                        if (!seasonsArray.contains(episdoeDetailsCallbacksList[i].seasonNumber)) {
                            seasonsArray.add(episdoeDetailsCallbacksList[i].seasonNumber!!)
                        }
                    }
                }
            }

            //adding to array list to save in db later
            val liveStreamsModel = RecentMoviesInfoModel()
            liveStreamsModel.name = currentSeriesInfoName
            liveStreamsModel.director = currentSeriesInfoDirector
            liveStreamsModel.backdropPath = currentSeriesInfoBackdrop
            liveStreamsModel.cast = currentSeriesInfoCast
            liveStreamsModel.streamID = currentSeriesInfoSeriesID
            liveStreamsModel.description = currentSeriesInfoPlot
            liveStreamsModel.genre = currentSeriesInfoGenre
            liveStreamsModel.categoryID = currentSeriesInfoCategoryID
            // Holds the value from info, or "" when the key was absent, because getNextSeriesInfo
            // cleared it.
            liveStreamsModel.releaseDate = currentSeriesReleaseDate
            liveStreamsModel.rating = currentSeriesInfoRating
            liveStreamsModel.type = "series"
            // getNextSeriesInfo cleared currentMovieURL, so series rows store "" as their URL.
            liveStreamsModel.url = currentMovieURL
            liveStreamsModel.seasons = seasonsArray.size
            liveStreamsModel.cover = currentSeriesInfoCover
            liveStreamsModel.youtubeTrailer = currentSeriesInfoTrailer
            liveStreamsModel.lastModified = currentSeriesInfoLastModified
            liveStreamsModel.num = currentSeriesNum
            liveStreamsModel.tmdbMovieNameFilePath = tmdbMovieNameFilePath
            finalSeriesList.add(liveStreamsModel)
        }

        // Runs whether or not a row was added, so a null body still moves the queue on.
        proceedFromSeriesInfo()
    }
}
