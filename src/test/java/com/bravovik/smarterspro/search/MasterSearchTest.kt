/*
 * Exercises the master search screen reached from the dashboard's search icon, against the panel
 * from dashboardPanel. openSearch starts the screen from the intent the dashboard fired. search
 * switches tab, types, and waits until the tab's list holds the expected count before returning
 * its item views. Tests check the names, the visibility of the no-content view and of titles on
 * posters, and the extras of the intents a tap fires, including one held back by the parental PIN
 * dialog.
 */
package com.bravovik.smarterspro.search

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravovik.smarterspro.AppTest
import com.bravovik.smarterspro.R
import com.bravovik.smarterspro.activity.MasterSearchActivity
import com.bravovik.smarterspro.activity.MoviesInfoActivity
import com.bravovik.smarterspro.activity.SeriesInfoActivity
import com.bravovik.smarterspro.player.BravovikPlayerIJK
import com.bravovik.smarterspro.dashboard.closeDashboards
import com.bravovik.smarterspro.dashboard.dashboardPanel
import com.bravovik.smarterspro.dashboard.items
import com.bravovik.smarterspro.dashboard.openDashboard
import com.bravovik.smarterspro.dashboard.text
import com.bravovik.smarterspro.model.AdultBlockContentModel
import com.bravovik.smarterspro.utils.AppConst
import com.bravovik.smarterspro.waitUntil
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J22: the master search, opened from the dashboard of an account imported from a local panel. */
class MasterSearchTest : AppTest() {
    private val panel = dashboardPanel()

    @After
    fun stopPanel() {
        closeDashboards()
        panel.close()
    }

    /**
     * The search is built from the dashboard's own intent, so it receives whatever extras the
     * dashboard passes.
     */
    private fun openSearch(): MasterSearchActivity {
        val dashboard = openDashboard(panel)
        dashboard.findViewById<View>(R.id.iv_search)!!.performClick()
        val intent = shadowOf(dashboard).nextStartedActivity
        assertEquals(MasterSearchActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(MasterSearchActivity::class.java, intent).setup().get()
    }

    /** Types the text in the tab's search and waits for its results: the names they show. */
    private fun MasterSearchActivity.search(tab: Int, list: Int, text: String, expected: Int): List<View> {
        findViewById<View>(tab)!!.performClick()
        findViewById<EditText>(R.id.et_search)!!.setText(text)
        val results = findViewById<RecyclerView>(list)!!
        // Waiting on an exact count means each call names how many results it expects; any other
        // count ends in the timeout.
        waitUntil { results.adapter!!.itemCount == expected }
        return items(results)
    }

    @Test
    fun typingPartOfANameListsWhatHoldsItAndATapOpensItsDetails() {
        val search = openSearch()
        // The fragment EDY 2 matches Comedy 2, so a part of the name is enough and case does not
        // matter.
        val movies = search.search(R.id.tabb_movies, R.id.rv_searched_records_movies, "EDY 2", 1)
        assertEquals(listOf("Comedy 2"), movies.map { it.text(R.id.tv_movie_name_secondary) })
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.rv_searched_records_movies)!!.visibility)
        movies.single().findViewById<View>(R.id.rl_outer)!!.performClick()
        val movie = shadowOf(search).nextStartedActivity
        assertEquals(MoviesInfoActivity::class.java.name, movie.component!!.className)
        // All three extras are read as strings, so the stream id and the index position are passed
        // as text.
        assertEquals(listOf("Comedy 2", "302", "0"), listOf("title", "streamID", "indexPosition").map { movie.getStringExtra(it) })

        // The same screen switches to the series tab and the text is replaced.
        val series = search.search(R.id.tabb_series, R.id.rv_searched_records_series, "shift", 1)
        assertEquals(listOf("Night Shift"), series.map { it.text(R.id.tv_movie_name_secondary) })
        series.single().findViewById<View>(R.id.rl_outer)!!.performClick()
        val details = shadowOf(search).nextStartedActivity
        assertEquals(SeriesInfoActivity::class.java.name, details.component!!.className)
        // Series details receive a name and a series id rather than a title and a stream id.
        assertEquals(listOf("Night Shift", "402"), listOf("name", "seriesID").map { details.getStringExtra(it) })
    }

    @Test
    fun aNameThatMatchesNothingShowsTheNoContentView() {
        val search = openSearch()
        // A term with twelve results keeps the no-content view hidden.
        search.search(R.id.tabb_movies, R.id.rv_searched_records_movies, "action", 12)
        assertEquals(View.GONE, search.findViewById<View>(R.id.container_no_content)!!.visibility)
        // Zero results make the no-content view visible.
        search.search(R.id.tabb_movies, R.id.rv_searched_records_movies, "nowhere", 0)
        assertEquals(View.VISIBLE, search.findViewById<View>(R.id.container_no_content)!!.visibility)
    }

    @Test
    fun aFoundChannelPlays() {
        val search = openSearch()
        val channels = search.search(R.id.tabb_live, R.id.rv_searched_records_live, "news", 1)
        channels.single().findViewById<View>(R.id.rl_outer)!!.performClick()
        val play = shadowOf(search).nextStartedActivity
        assertEquals(BravovikPlayerIJK::class.java.name, play.component!!.className)
        val player = Robolectric.buildActivity(BravovikPlayerIJK::class.java, play).setup().get()
        assertEquals("News One", player.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        // The player's path has the same form as in the Live tab and ends with stream id 101.
        assertEquals("http://${panel.url}/live/demo/demo/101.ts", play.getStringExtra("VIDEO_PATH"))
    }

    @Test
    fun aPosterThatLoadsHidesTheNameAndOneThatFailsShowsIt() {
        // The PNG comes from the app's drawables, read relative to the directory the tests run in.
        val png = File("src/main/res/drawable/bg_poster_loading_failed.png").readBytes()
        val images = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        images.createContext("/") { exchange ->
            val found = exchange.requestURI.path == "/poster.png"
            // Only /poster.png is served; every other path gets 404 with length -1, which
            // HttpServer sends with no body.
            exchange.sendResponseHeaders(if (found) 200 else 404, if (found) png.size.toLong() else -1)
            exchange.responseBody.use { if (found) it.write(png) }
        }
        images.start()
        val icon = "http://127.0.0.1:${images.address.port}"
        // Two movies in category 10, one whose icon loads and one whose icon is missing; both
        // names contain poster.
        panel.lists["get_vod_streams"] = """[{"name":"Poster","stream_id":1,"category_id":"10","stream_icon":"$icon/poster.png"},
            {"name":"No poster","stream_id":2,"category_id":"10","stream_icon":"$icon/none.png"}]"""
        val search = openSearch()
        search.findViewById<EditText>(R.id.et_search)!!.setText("poster")
        val results = search.findViewById<RecyclerView>(R.id.rv_searched_records_movies)!!
        // Rows are read from the laid-out children in order: the loaded poster hides its name and
        // the failed one shows it.
        waitUntil {
            (0 until results.childCount).map { results.getChildAt(it).findViewById<View>(R.id.tv_movie_name_secondary)!!.visibility } ==
                listOf(View.GONE, View.VISIBLE)
        }
        images.stop(0)
    }

    @Test
    fun aLockedResultShowsNoNameAndOpensWithTheParentalPin() {
        // Marks category 11 as adult; the Comedy 1 result is then locked, as the empty name and
        // the held-back tap show.
        AppConst.adultCategoryIDList.add(AdultBlockContentModel("11", "Comedy"))
        val search = openSearch()
        val movie = search.search(R.id.tabb_movies, R.id.rv_searched_records_movies, "comedy 1", 1).single()
        assertEquals("", movie.text(R.id.tv_movie_name_secondary))
        movie.findViewById<View>(R.id.rl_outer)!!.performClick()
        // The tap starts nothing and opens the PIN dialog instead.
        assertNull(shadowOf(search).nextStartedActivity)
        val pinDialog = ShadowDialog.getLatestDialog()
        // Each of the four fields takes one digit of 1234, in order.
        listOf(R.id.et1, R.id.et2, R.id.et3, R.id.et4).forEachIndexed { i, id ->
            pinDialog.findViewById<EditText>(id)!!.setText("1234".substring(i, i + 1))
        }
        pinDialog.findViewById<View>(R.id.btn_exit)!!.performClick()
        // The activity starts only after the PIN is accepted, so the test waits for it.
        waitUntil { shadowOf(search).peekNextStartedActivity() != null }
        assertEquals("Comedy 1", shadowOf(search).nextStartedActivity.getStringExtra("title"))
    }
}
