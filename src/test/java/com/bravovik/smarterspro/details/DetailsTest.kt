/*
 * Follows a movie and a series from a dashboard poster to the details screen to the player, then
 * checks the series trailer callback and the player's subtitle font size. The panel adds mp4
 * containers and info responses for movie 301 and series 401 to dashboardPanel. Each started
 * activity is taken from Robolectric's started-activity queue and built by hand, and play() builds
 * the player and returns the path its VideoView was given. The YouTube player is a dynamic proxy
 * that records each call as its method name followed by its argument list, for example
 * loadVideo[trl401, 0.0], and answers false to methods that return Boolean.
 */
package com.bravovik.smarterspro.details

import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import com.bravovik.smarterspro.AppTest
import com.bravovik.smarterspro.R
import com.bravovik.smarterspro.activity.DashboardActivity
import com.bravovik.smarterspro.activity.MoviesInfoActivity
import com.bravovik.smarterspro.activity.SeriesInfoActivity
import com.bravovik.smarterspro.activity.SeriesTrailerPlayerCallback
import com.bravovik.smarterspro.dashboard.closeDashboards
import com.bravovik.smarterspro.dashboard.dashboardPanel
import com.bravovik.smarterspro.dashboard.items
import com.bravovik.smarterspro.dashboard.openDashboard
import com.bravovik.smarterspro.dashboard.poster
import com.bravovik.smarterspro.dashboard.tab
import com.bravovik.smarterspro.dashboard.text
import com.bravovik.smarterspro.fragment.HomeFragment
import com.bravovik.smarterspro.fragment.MoviesFragment
import com.bravovik.smarterspro.fragment.SeriesFragment
import com.bravovik.smarterspro.player.BravovikPlayerIJK
import com.bravovik.smarterspro.utils.Common
import com.google.firebase.database.FirebaseDatabase
import com.bravovik.smarterspro.utils.AppConst
import com.bravovik.smarterspro.waitUntil
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** J13, J14, J23: a movie's and a series' details from the dashboard, playing them, the trailer, the subtitle font size. */
@Config(qualifiers = "w420dp-h4000dp")
class DetailsTest : AppTest() {
    private val panel = dashboardPanel().apply {
        // Inserts container_extension mp4 before each stream_icon key, so movie URLs end in .mp4,
        // e.g. .../301.mp4.
        lists["get_vod_streams"] = lists["get_vod_streams"]!!.replace("\"stream_icon\"", "\"container_extension\":\"mp4\",\"stream_icon\"")
        // The key is the action, a colon and the item id; 5400 seconds is 90 minutes, shown later
        // as 1h 30m.
        lists["get_vod_info:301"] = """{"info":{"plot":"Two neighbours share a garden.","genre":"Comedy","duration_secs":5400}}"""
        // Two seasons with one episode each; the trailer id trl401 comes only from this response.
        lists["get_series_info:401"] = """{"info":{"plot":"A port town.","youtube_trailer":"trl401"},"episodes":{
            "1":[{"id":"4011","episode_num":1,"title":"Arrival","container_extension":"mkv","season":1}],
            "2":[{"id":"4021","episode_num":1,"title":"Return","container_extension":"mkv","season":2}]}}"""
    }

    @After
    fun stopPanel() {
        closeDashboards()
        panel.close()
    }

    /**
     * The names shown in one of the Home tab's continue-watching rows.
     */
    private fun DashboardActivity.continueWatching(id: Int) = items(tab<HomeFragment>().requireView().findViewById(id)!!)
        .map { it.text(R.id.tv_movie_name) }

    /** The player a details screen started: the URL it plays. */
    private fun play(screen: android.app.Activity): String {
        // nextStartedActivity also removes the intent from the queue, so each call takes the next
        // started activity once.
        val intent = shadowOf(screen).nextStartedActivity
        val player = Robolectric.buildActivity(BravovikPlayerIJK::class.java, intent).setup().get()
        // The path comes from the VideoView's shadow, so nothing is actually played.
        return shadowOf(player.findViewById<VideoView>(R.id.mVideoView)).videoPath
    }

    /** A YouTubePlayer that records the calls it gets. */
    private fun youTubePlayer(calls: MutableList<String>) = Proxy.newProxyInstance(
        javaClass.classLoader, arrayOf(YouTubePlayer::class.java)
    ) { _, method, args -> calls.add("${method.name}${args?.toList()}"); if (method.returnType == Boolean::class.java) false else null } as YouTubePlayer

    @Test
    fun aMovieFromTheMoviesTabShowsItsDetailsPlaysItsURLAndIsThenInContinueWatching() {
        val dashboard = openDashboard(panel)
        poster(dashboard.tab<MoviesFragment>(), "Comedy", "Comedy 1").performClick()
        // The details screen is built from the intent the poster click started.
        val movie = Robolectric.buildActivity(MoviesInfoActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        assertEquals("Comedy 1", movie.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        // The plot comes from get_vod_info:301, so it arrives after the screen is set up.
        waitUntil { movie.findViewById<TextView>(R.id.tv_movie_desc)!!.text.toString() == "Two neighbours share a garden." }
        // duration_secs 5400 = 90 minutes, shown as 1h 30m.
        assertEquals("1h 30m", movie.findViewById<TextView>(R.id.tv_time)!!.text.toString())
        movie.findViewById<View>(R.id.cl_watch_now)!!.performClick()
        // The URL is built from stream_id 301 and the mp4 container added above.
        assertEquals("http://${panel.url}/movie/demo/demo/301.mp4", play(movie))
        waitUntil { dashboard.continueWatching(R.id.rv_continue_watching_movies) == listOf("Comedy 1") }

        // played again from its continue-watching row, it goes on from where it was left
        FirebaseDatabase.getInstance().reference.child(Common.getFirebaseRootNodeAddress(dashboard, true))
            .child(AppConst.PARENT_PATH_RECENT).child(AppConst.CHILD_PATH_MOVIES).child("301")
            .updateChildren(mapOf("position" to 42_000L, "duration" to 100_000L), null)
        // The tile now carries the position written to the recent node above.
        items(dashboard.tab<HomeFragment>().requireView().findViewById(R.id.rv_continue_watching_movies)!!)[0]
            .findViewById<View>(R.id.rl_outer)!!.performClick()
        val again = Robolectric.buildActivity(MoviesInfoActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        again.findViewById<View>(R.id.cl_watch_now)!!.performClick()
        val player = Robolectric.buildActivity(BravovikPlayerIJK::class.java, shadowOf(again).nextStartedActivity).setup().get()
        // The player seeks to the stored 42,000 ms; currentPosition is an Int, so the literal is
        // compared as one.
        waitUntil { player.findViewById<VideoView>(R.id.mVideoView)!!.currentPosition == 42_000 }
    }

    @Test
    fun aSeriesShowsItsSeasonsAndAPickedSeasonsEpisodePlaysItsURL() {
        val dashboard = openDashboard(panel)
        // Harbour Lights is series 401, the id whose info the panel answers.
        poster(dashboard.tab<SeriesFragment>(), "Drama", "Harbour Lights").performClick()
        val series = Robolectric.buildActivity(SeriesInfoActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        val episodes = series.findViewById<RecyclerView>(R.id.rv_episodes)!!
        waitUntil { episodes.adapter!!.itemCount > 0 }
        // The first season is the one shown first, with only its episode listed.
        assertEquals("Season 1", series.findViewById<TextView>(R.id.tv_seasons)!!.text.toString())
        assertEquals(listOf("1. Arrival"), items(episodes).map { it.text(R.id.tv_episode_name) })

        series.findViewById<View>(R.id.cl_seasons)!!.performClick()
        // The season picker is a PopupWindow, so it is read from the application's shadow, not
        // from a dialog.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        val seasons = items(popup.contentView.findViewById<RecyclerView>(R.id.rv_seasons)!!)
        assertEquals(listOf("Season 1", "Season 2"), seasons.map { it.text(R.id.tv_categories_name) })
        // Picking Season 2 closes the popup, hides the shadow and swaps the episode list.
        seasons[1].findViewById<View>(R.id.cl_categories_adapter)!!.performClick()
        assertEquals(false, popup.isShowing)
        assertEquals(View.GONE, series.findViewById<View>(R.id.viewDialogShadow)!!.visibility)
        val season2 = items(episodes)
        assertEquals(listOf("1. Return"), season2.map { it.text(R.id.tv_episode_name) })
        season2[0].performClick()
        // The episode URL takes episode id 4021 and its container mkv.
        assertEquals("http://${panel.url}/series/demo/demo/4021.mkv", play(series))
        // Playing an episode lists the series, not the episode, under continue watching.
        waitUntil { dashboard.continueWatching(R.id.rv_continue_watching_series) == listOf("Harbour Lights") }

        // the trailer of get_series_info, as the series' extras had none
        assertEquals(View.VISIBLE, series.findViewById<View>(R.id.youtube_player_view_series)!!.visibility)
        // Collects the calls of every proxy made from it, in order.
        val calls = ArrayList<String>()
        val player = youTubePlayer(calls)
        // The callback is called by hand with the proxy and stores it on the activity; on this
        // resumed screen it loads the trailer from 0 seconds.
        SeriesTrailerPlayerCallback(series).onYouTubePlayer(player)
        assertSame(player, series.youTubePlayerSeries)
        assertEquals(listOf("loadVideo[trl401, 0.0]"), calls)
    }

    @Test
    fun theTrailerOfTheExtrasIsLoadedWhenShownAndCuedOtherwiseAndNoneLoadsNothing() {
        // The base intent has no youtubeTrailer extra; the first two screens get a copy that has
        // one.
        val intent = Intent(RuntimeEnvironment.getApplication(), SeriesInfoActivity::class.java)
        // Only created, not started, so the trailer is cued rather than loaded.
        val controller = Robolectric.buildActivity(SeriesInfoActivity::class.java, Intent(intent).putExtra("youtubeTrailer", "trl9")).create()
        val calls = ArrayList<String>()
        SeriesTrailerPlayerCallback(controller.get()).onYouTubePlayer(youTubePlayer(calls))
        // The same controller, now started and resumed, loads the trailer.
        SeriesTrailerPlayerCallback(controller.start().resume().get()).onYouTubePlayer(youTubePlayer(calls))
        // Without the extra this screen makes no call at all.
        SeriesTrailerPlayerCallback(Robolectric.buildActivity(SeriesInfoActivity::class.java, intent).setup().get())
            .onYouTubePlayer(youTubePlayer(calls))
        // Three callbacks give exactly two calls, cue then load.
        assertEquals(listOf("cueVideo[trl9, 0.0]", "loadVideo[trl9, 0.0]"), calls)
    }

    @Test
    fun aChosenSubtitleFontSizeIsKeptAndApplied() {
        // A player opened on a local file path, built fresh each time the helper is called.
        fun player() = Robolectric.buildActivity(BravovikPlayerIJK::class.java, Intent().putExtra("VIDEO_PATH", "/tmp/a.mp4")).setup().get()
        // Converts the text size from pixels to sp by dividing by the pixels in one sp.
        fun BravovikPlayerIJK.subtitleSize() = findViewById<TextView>(R.id.tv_subtitle_track)!!.textSize /
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1f, resources.displayMetrics)
        val player = player()
        // With nothing stored, the size is 20 sp.
        assertEquals(20f, player.subtitleSize())
        player.findViewById<View>(R.id.tv_subtitle_font_size)!!.performClick()
        val sizes = items(ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_font_size)!!)
        sizes.single { it.text(R.id.tv_name) == "28" }.performClick()
        // The choice is stored as the string "28" in the settings preferences.
        assertEquals("28", player.getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            .getString(AppConst.LOGIN_PREF_SUBTITLE_FONT_SIZE, null))
        // The open player applies the new size at once.
        assertEquals(28f, player.subtitleSize())
        // A newly built player reads the stored size.
        assertEquals(28f, player().subtitleSize())
    }
}
