/*
 * Checks the slider content worker that runs at the end of an import, using panel detail answers
 * and TMDB images served by the local panel. importWith writes the panel's movie and series lists
 * and registers a receiver that counts the worker's local broadcast. It then logs in, runs the
 * import screen, and waits for one broadcast with the guide process stopped before reading the
 * recent rows of both types. Each row joins name, duration, video quality, audio quality, seasons,
 * logo path and backdrop with "|".
 */
package com.bravovik.smarterspro

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bravovik.smarterspro.activity.ImportDataActivity
import com.bravovik.smarterspro.utils.AppConst
import com.bravovik.smarterspro.utils.Common
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J21: when an import ends, the slider content worker gives the account's recent movies and series
 * (the last added ones, as the import leaves them) their details from the panel and their logos from TMDB.
 */
class SliderContentWorkerTest : AppTest() {
    private val panel = TestPanel().apply {
        // 5400 s becomes "1h 30m" and width 1920 becomes "FHD". Of TMDB id 603's two logos, the
        // first, "/run.png", is kept.
        lists["get_vod_info:201"] = """{"info":{"tmdb_id":"603","duration_secs":5400,"video":{"width":1920},
            "audio":{"channel_layout":"stereo"}}}"""
        // Width 0 falls back to coded_width 3840, giving "4K". 6000 s becomes "1h 40m", and the
        // missing audio leaves an empty field.
        lists["get_vod_info:202"] = """{"info":{"duration_secs":6000,"video":{"width":0,"coded_width":3840}}}"""
        // Episodes grouped under two season keys give 2 seasons, even though season 1 holds two
        // episodes.
        lists["get_series_info:301"] = """{"info":{"tmdb":"1399"},"episodes":{"1":[{"season":1},{"season":1}],"2":[{"season":2}]}}"""
        tmdb["movie/603/images"] = """{"logos":[{"file_path":"/run.png"},{"file_path":"/run2.png"}]}"""
        tmdb["tv/1399/images"] = """{"logos":[{"file_path":"/harbour.png"}]}"""
    }
    /**
     * Counts broadcasts across the whole test; importWith waits for exactly one.
     */
    private var broadcasts = 0
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            broadcasts++
        }
    }

    @After
    fun stop() {
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).unregisterReceiver(receiver)
        panel.close()
    }

    /** Logs in and imports these movies (newest first) and series; returns the recent rows once the worker's broadcast came. */
    private fun importWith(movies: List<Pair<Int, String>>, series: List<Pair<Int, String>>,
                           backdrops: Map<Int, String> = emptyMap(), uncategorised: Int? = null): List<String> {
        // "added" falls from 100, so the first pair is the newest. The id given as uncategorised
        // gets a null category_id, and every other movie gets category "1".
        panel.lists["get_vod_streams"] = movies.mapIndexed { i, (id, name) ->
            """{"num":${i + 1},"name":"$name","stream_id":$id,"category_id":${if (id == uncategorised) "null" else "\"1\""},"added":"${100 - i}"}""" }.joinToString(",", "[", "]")
        panel.lists["get_series"] = series.mapIndexed { i, (id, name) ->
            """{"num":${i + 1},"name":"$name","series_id":$id,"category_id":"1","last_modified":"${100 - i}"${
                backdrops[id]?.let { ""","backdrop_path":["$it"]""" } ?: ""}}""" }.joinToString(",", "[", "]")
        AppConst.TMDB_BASE_URL = "http://${panel.url}/3/"
        // The receiver is registered before login so the broadcast sent when the import ends is
        // not missed; @After unregisters it.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
            .registerReceiver(receiver, IntentFilter(AppConst.ACTION_UPDATE_SLIDER_CONTENT_ON_HOME_MOVIES_SERIES))
        val login = login(panel)
        waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        Robolectric.buildActivity(ImportDataActivity::class.java, shadowOf(login).nextStartedActivity).setup()
        waitUntil { broadcasts == 1 && !AppConst.XML_Process_running }
        return listOf("movies", "series").flatMap { type ->
            Common.liveStreamDBHandler!!.getLastAddedMoviesSeriesFromDB(type).map {
                listOf(it.name, it.duration, it.videoQualityName, it.audioQualityName, it.seasons, it.tmdbMovieNameFilePath, it.backdropPath)
                    .joinToString("|")
            }
        }
    }

    @Test
    fun anImportEndsWithTheRecentMoviesAndSeriesDetailedAndTheirLogos() {
        val rows = importWith(listOf(201 to "The Long Run", 202 to "Laugh Track"), listOf(301 to "Harbour Lights"))
        assertEquals(listOf("The Long Run|1h 30m|FHD|stereo|0|/run.png|", "Laugh Track|1h 40m|4K||0||",
            "Harbour Lights||||2|/harbour.png|"), rows)
    }

    @Test
    fun aSeriesWithoutTMDBIdIsFoundByItsExactNameAndAMovieWithoutDetailsOrCategoryKeepsItsListFieldsAndNoSeriesTakesTheOnesBefore() {
        // An info array instead of an object leaves 201 with no details: empty duration, qualities
        // and logo, and 0 seasons.
        panel.lists["get_vod_info:201"] = """{"info":[]}"""
        panel.lists["get_series_info:302"] = """{"info":{},"episodes":[[{"season":1}]]}"""
        // The first result's name only starts with the query, while the second matches exactly
        // through original_name. So id 8 and its logo are used.
        panel.tmdb["search/tv?query=Night Shift"] = """{"total_results":2,"results":[{"id":7,"name":"Night Shift 2"},
            {"id":8,"name":"Le Quart","original_name":"Night Shift"}]}"""
        panel.tmdb["tv/8/images"] = """{"logos":[{"file_path":"/night.png"}]}"""
        // Laugh Track is uncategorised yet still gets its panel details. Unknown has no info and
        // no TMDB answer, so it keeps every field empty instead of taking Night Shift's.
        val rows = importWith(listOf(201 to "The Long Run", 202 to "Laugh Track"), listOf(302 to "Night Shift", 303 to "Unknown"),
            mapOf(302 to "/night-wide.jpg"), uncategorised = 202)
        assertEquals(listOf("The Long Run||||0||", "Laugh Track|1h 40m|4K||0||", "Night Shift||||1|/night.png|/night-wide.jpg",
            "Unknown||||0||"), rows)
    }
}
