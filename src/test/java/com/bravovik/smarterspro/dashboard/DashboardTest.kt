/*
 * Runs the dashboard of an account imported from dashboardPanel: the movie and series rows, a
 * category's See All screen, adding and removing a favourite from a poster's long-press popup, and
 * the Home tab's slider, recently added and continue-watching rows. Each test opens its own
 * DashboardActivity through openDashboard, reads rows by binding every adapter item, and polls
 * with waitUntil for loads that finish later. The Home test feeds its rows directly, by writing
 * the recent-items table, sending the slider broadcast and updating the Firebase recent-movies
 * node.
 */
package com.bravovik.smarterspro.dashboard

import android.content.Intent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import com.bravovik.smarterspro.AppTest
import com.bravovik.smarterspro.R
import com.bravovik.smarterspro.activity.SeeAllActivity
import com.bravovik.smarterspro.fragment.HomeFragment
import com.bravovik.smarterspro.fragment.MoviesFragment
import com.bravovik.smarterspro.fragment.SeriesFragment
import com.bravovik.smarterspro.model.RecentMoviesInfoModel
import com.bravovik.smarterspro.utils.AppConst
import com.bravovik.smarterspro.utils.Common
import com.bravovik.smarterspro.waitUntil
import com.google.firebase.database.FirebaseDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** J8-J10, J12, J15: the dashboard of an account imported from a local panel. */
@Config(qualifiers = "w420dp-h4000dp")
class DashboardTest : AppTest() {
    /**
     * One panel per test instance; it is closed after the dashboards that query it.
     */
    private val panel = dashboardPanel()

    @After
    fun stopPanel() {
        closeDashboards()
        panel.close()
    }

    @Test
    fun theDashboardOpensAfterTheImportWithTheMoviesAndSeriesRows() {
        val dashboard = openDashboard(panel)
        // Action has 12 movies, but its row holds ten posters and then the see-all tile, which
        // makes 11 entries.
        val action = (1..10).map { "Action $it" } + "See All"
        assertEquals(listOf("Action (12)" to action, "Comedy (2)" to listOf("Comedy 1", "Comedy 2")),
            rows(dashboard.tab<MoviesFragment>()))
        // The series tab has only the Drama row, with its two series in panel order.
        assertEquals(listOf("Drama (2)" to listOf("Harbour Lights", "Night Shift")), rows(dashboard.tab<SeriesFragment>()))
    }

    @Test
    fun seeAllOfACategoryListsAllItsItems() {
        val dashboard = openDashboard(panel)
        poster(dashboard.tab<MoviesFragment>(), "Action", "See All").performClick()
        val intent = shadowOf(dashboard).nextStartedActivity
        // The extras carry category 10, its name, the full count of 12 rather than the ten shown,
        // and the type movies.
        assertEquals(listOf("10", "Action", 12, "movies"),
            listOf("category_id", "category_name", "counter", "type").map { intent.extras!!.get(it) })
        // See All is built from the same intent the dashboard started.
        val seeAll = Robolectric.buildActivity(SeeAllActivity::class.java, intent).setup().get()
        val grid = seeAll.findViewById<RecyclerView>(R.id.rv_content)!!
        waitUntil { grid.adapter != null }
        assertEquals("Action (12)", seeAll.findViewById<TextView>(R.id.tv_title)!!.text.toString())
        // The grid lists all twelve Action movies in order, including the two the row left out.
        assertEquals((1..12).map { "Action $it" }, items(grid).map { it.text(R.id.tv_movie_name_secondary) })
    }

    @Test
    fun aFavouriteFromThePosterPopupJoinsAndLeavesTheFavouritesRow() {
        val dashboard = openDashboard(panel)
        val movies = dashboard.tab<MoviesFragment>()
        // The popup label shows the poster's current state: add_fav before the first click and
        // remove_fav once the movie is a favourite.
        fun favouriteFromPopup(label: Int) {
            poster(movies, "Comedy", "Comedy 2").performLongClick()
            val popup = ShadowDialog.getLatestDialog()
            assertEquals(dashboard.getString(label), popup.findViewById<View>(R.id.tv_add_to_fav)!!.text(R.id.tv_add_to_fav))
            popup.findViewById<View>(R.id.cl_add_to_fav)!!.performClick()
        }
        favouriteFromPopup(R.string.add_fav)
        // The Favorites row is put first, counting its one movie.
        waitUntil { rows(movies).first() == ("Favorites (1)" to listOf("Comedy 2")) }
        // The original poster in the Comedy row now shows the favourite mark.
        assertEquals(View.VISIBLE, poster(movies, "Comedy", "Comedy 2").findViewById<View>(R.id.iv_add_to_fav)!!.visibility)
        favouriteFromPopup(R.string.remove_fav)
        // Removing the only favourite drops the whole row; no empty Favorites row is left.
        waitUntil { rows(movies).map { it.first } == listOf("Action (12)", "Comedy (2)") }
    }

    @Test
    fun theHomeTabShowsTheLastAddedInItsSliderThePicksAndWhatWasPlayed() {
        val dashboard = openDashboard(panel)
        val home = dashboard.tab<HomeFragment>().requireView()
        fun row(id: Int, name: Int) = items(home.findViewById(id)!!).map { it.text(name) }
        // the import's last added movies and series
        waitUntil { row(R.id.viewpager2_slider, R.id.tv_movie_name) == listOf("Comedy 2", "Comedy 1", "Harbour Lights", "Night Shift") }
        val work = WorkManager.getInstance(dashboard)
        // Waits until every run of the unique slider download work has finished, so that work does
        // not land after the rows written below.
        waitUntil { work.getWorkInfosForUniqueWork(AppConst.ONE_TIME_WORK_MANAGER_TAG_DOWNLOAD_SLIDERS_CONTENT).get().all { it.state.isFinished } }
        // what the slider worker stores, then its broadcast
        val handler = Common.liveStreamDBHandler!!
        // Clears this user's recent table so only the four entries below remain.
        handler.deleteFromRecentMoviesSeriesInfoTable(Common.getUserID(dashboard))
        listOf("movies" to "Action 1", "movies" to "Action 2", "movies" to "Action 3", "series" to "Harbour Lights")
            .forEach { (type, name) -> handler.addToRecentMoviesSeriesInfoTable(RecentMoviesInfoModel().also { it.type = type; it.name = name }) }
        LocalBroadcastManager.getInstance(dashboard).sendBroadcast(Intent(AppConst.ACTION_UPDATE_SLIDER_CONTENT_ON_HOME_MOVIES_SERIES))
        // Three movies and one series are stored, but the slider shows only Action 1 and Action 2
        // before Harbour Lights, so Action 3 is left out.
        waitUntil { row(R.id.viewpager2_slider, R.id.tv_movie_name) == listOf("Action 1", "Action 2", "Harbour Lights") }
        // the last added movies past the three newest
        assertEquals((11 downTo 2).map { "Action $it" }, row(R.id.rv_recently_added_movies, R.id.tv_movie_name_secondary))

        // Entry 302 (Comedy 2) has time 20 and entry 201 (Action 1) has time 10; the row expected
        // below puts the larger time first.
        FirebaseDatabase.getInstance().reference.child(Common.getFirebaseRootNodeAddress(dashboard, true))
            .child(AppConst.PARENT_PATH_RECENT).child(AppConst.CHILD_PATH_MOVIES).updateChildren(mapOf(
                "302" to mapOf("time" to 20L, "position" to 30_000L, "duration" to 100_000L),
                "201" to mapOf("time" to 10L, "position" to 0L, "duration" to 60_000L)), null)
        // Action 1 is listed even though its position is 0.
        waitUntil { row(R.id.rv_continue_watching_movies, R.id.tv_movie_name) == listOf("Comedy 2", "Action 1") }
        val watched = items(home.findViewById(R.id.rv_continue_watching_movies)!!)
        // 30,000 of 100,000 ms watched gives a progress of 30.
        assertEquals(30, watched[0].findViewById<SeekBar>(R.id.progress_continue_watching)!!.progress)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.cl_continue_watching_movies)!!.visibility)
    }
}
