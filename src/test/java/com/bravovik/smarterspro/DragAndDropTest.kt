/*
 * Drives the category-order screen for an account imported from a local panel, then checks what
 * its save and reset leave behind. Each test starts after the login and import in @Before. It
 * opens the screen, changes it with real clicks or a synthetic touch drag, and confirms through
 * the dialog. The checks then read the database handler's sorted and hidden categories, a freshly
 * opened screen, and the Movies or Series tab of a new dashboard. State is shared through AppConst
 * statics and Common.liveStreamDBHandler, and @After closes the dashboards before it stops the
 * panel.
 */
package com.bravovik.smarterspro

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import com.bravovik.smarterspro.activity.DashboardActivity
import com.bravovik.smarterspro.activity.DragAndDropActivity
import com.bravovik.smarterspro.adapter.DragAndDropAdapter
import com.bravovik.smarterspro.dashboard.closeDashboards
import com.bravovik.smarterspro.dashboard.openDashboard
import com.bravovik.smarterspro.dashboard.rows
import com.bravovik.smarterspro.dashboard.tab
import com.bravovik.smarterspro.fragment.MoviesFragment
import com.bravovik.smarterspro.fragment.SeriesFragment
import com.bravovik.smarterspro.utils.AppConst
import com.bravovik.smarterspro.utils.Common
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** J17: an imported account's categories are reordered and hidden, saved and reset; the Movies tab follows. */
@Config(qualifiers = "w420dp-h4000dp")
class DragAndDropTest : AppTest() {
    /**
     * Movie 202 and series 302 use category "99", which no category list declares, so each type
     * gets an uncategorised row. On the movie side, that row's id is "-3" in both the saved order
     * and the hidden list.
     */
    private val panel = TestPanel().apply {
        categories("vod", "10" to "Action", "11" to "Comedy", "12" to "Drama")
        categories("series", "20" to "Crime")
        lists["get_vod_streams"] = """[{"num":1,"name":"Fast","stream_id":201,"category_id":"10","added":"1"},
            {"num":2,"name":"Lost","stream_id":202,"category_id":"99","added":"2"},
            {"num":3,"name":"Laugh","stream_id":203,"category_id":"11","added":"3"},
            {"num":4,"name":"Dune","stream_id":204,"category_id":"12","added":"4"}]"""
        lists["get_series"] = """[{"num":1,"name":"Docks","series_id":301,"category_id":"20"},
            {"num":2,"name":"Stray","series_id":302,"category_id":"99"}]"""
    }

    @Before
    fun importAccount() {
        // Points TMDB requests at the panel, whose /3/ handler answers 404 for every path because
        // this panel's tmdb map stays empty.
        AppConst.TMDB_BASE_URL = "http://${panel.url}/3/"
        val login = login(panel)
        // Login hands on to the import screen asynchronously, so the looper is pumped until that
        // intent exists. runImport then runs it until the dashboard is started.
        waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        runImport(shadowOf(login).nextStartedActivity)
    }

    @After
    fun stopPanel() {
        closeDashboards()
        panel.close()
    }

    /**
     * Builds a new dashboard on each call, so its tabs are built from the database as the last
     * save left it.
     */
    private fun dashboard() = openDashboard(panel, Intent(RuntimeEnvironment.getApplication(), DashboardActivity::class.java))

    /** The Movies tab's rows, by category name. */
    private fun movieRows() = rows(dashboard().tab<MoviesFragment>()).map { it.first.substringBefore(" (") }

    private fun openScreen(): DragAndDropActivity {
        val screen = Robolectric.buildActivity(DragAndDropActivity::class.java).setup().get()
        // The screen's movie adapter is only set once its categories are loaded, and reading the
        // list before that would see no rows.
        waitUntil { screen.recyclerAdapterMovies != null }
        return screen
    }

    private fun DragAndDropActivity.movies() = findViewById<RecyclerView>(R.id.rv_movies_categories)!!

    /**
     * Reads the adapter's in-memory order, so it shows the effect of a drag before anything is
     * saved.
     */
    private fun DragAndDropActivity.shownMovies() = (movies().adapter as DragAndDropAdapter).sortedCategoriesList()!!
        .map { it.liveStreamCategoryName }

    /** Taps a button of the screen, then the dialog's positive button, until the tabs' poster lists are reloaded. */
    private fun DragAndDropActivity.confirm(button: Int) {
        // Emptying the list first means the wait only ends once the save or reset has loaded
        // posters again. A list left over from the import would end the wait at once.
        AppConst.moviesFragmentPosterList = ArrayList()
        findViewById<View>(button)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_exit)!!.performClick()
        waitUntil { AppConst.moviesFragmentPosterList.isNotEmpty() }
    }

    /**
     * A long press on a row, then a drag of it up, half a row at a time, past the top row; the
     * finger lifts at once there, before the list's auto-scroll at its edge runs.
     */
    private fun dragToTop(list: RecyclerView, from: Int) {
        // The tall @Config screen lays out every row, so a view holder exists for any position the
        // tests drag from.
        val row = list.findViewHolderForAdapterPosition(from)!!.itemView
        val x = row.width / 2f
        var y = row.top + row.height / 2f
        // The whole gesture shares one down time, while each event carries the current uptime as
        // its event time.
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int) =
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 50L))
        // Each step moves half a row. For from = 2 that is 5 steps, or 2.5 rows, which takes the
        // finger from the middle of row 2 to the top edge of row 0 when the rows start at the
        // list's top.
        repeat(from * 2 + 1) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            y -= row.height / 2f
            touch(MotionEvent.ACTION_MOVE)
        }
        touch(MotionEvent.ACTION_UP)
        // After the lift, the looper runs for half a second so the drop is applied before the
        // tests read the order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    /**
     * Returns the saved movie order as category ids; after a save, the uncategorised row appears
     * here as "-3".
     */
    private fun sortedMovieIDs() =
        Common.liveStreamDBHandler!!.allMovieCategoriesHavingParentIdZeroForParental.map { it.liveStreamCategoryID }

    private fun hiddenIDs() = Common.liveStreamDBHandler!!.allHiddenCategoriesFromDB.map { it.passwordStatusCategoryId }

    @Test
    fun aMovieCategoryDraggedToTheTopAndSavedComesFirst() {
        val screen = openScreen()
        // the movie without a category of its own has the "Uncategorized" row
        assertEquals(listOf("Action", "Comedy", "Drama", screen.getString(R.string.uncategories)), screen.shownMovies())
        // Row 2 is Drama, so the expected order becomes Drama, Action, Comedy, then the
        // uncategorised row.
        dragToTop(screen.movies(), 2)
        assertEquals("Drama", screen.shownMovies()[0])
        screen.confirm(R.id.btn_save)
        assertEquals(listOf("12", "10", "11", "-3"), sortedMovieIDs())
        // A new screen reads the saved order back from the database, not from the first screen's
        // adapter.
        assertEquals(listOf("Drama", "Action", "Comedy"), openScreen().shownMovies().take(3))
        assertEquals(listOf("Drama", "Action", "Comedy"), movieRows().take(3))
    }

    @Test
    fun afterASaveTheSeriesTabsUncategorisedRowHoldsOnlyTheSeriesNoCategoryHolds() {
        val screen = openScreen()
        // Saving without changes must still keep Docks, whose category exists, out of the series'
        // uncategorised row, and put only Stray there. Each row label carries its count.
        screen.confirm(R.id.btn_save)
        assertEquals(listOf("Crime (1)" to listOf("Docks"), screen.getString(R.string.uncategories) + " (1)" to listOf("Stray")),
            rows(dashboard().tab<SeriesFragment>()))
    }

    @Test
    fun aHiddenCategoryIsSavedHiddenAndResetRestoresTheServersOrder() {
        var screen = openScreen()
        for (row in listOf(1, 3)) { // Comedy and Uncategorized
            // Each click on a row's show/hide icon marks that category hidden. The rows stay
            // listed in place, so Drama is still at row 2 for the drag.
            screen.movies().findViewHolderForAdapterPosition(row)!!.itemView
                .findViewById<View>(R.id.iv_show_hide_categories)!!.performClick()
        }
        dragToTop(screen.movies(), 2)
        screen.confirm(R.id.btn_save)
        // Both hidden ids are saved, the uncategorised one as "-3".
        assertEquals(listOf("11", "-3"), hiddenIDs())
        assertEquals(listOf("Drama", "Action"), movieRows())
        // the Movies tab leaves out the hidden uncategorised row; this screen still lists it
        assertEquals(listOf(0, 1), listOf(false, true).map { Common.liveStreamDBHandler!!.getUncatCount("-3", "movie", it) })

        screen = openScreen()
        // The reopened screen counts the two hidden categories.
        assertEquals(screen.getString(R.string.total_hidden_items) + ": 2",
            screen.findViewById<TextView>(R.id.tv_movies_categories_hidden)!!.text.toString())
        screen.confirm(R.id.btn_reset_categories_order)
        // Reset restores the panel's order 10, 11, 12 and drops "-3" from the sorted list; the
        // hidden ids are cleared as well.
        assertEquals(listOf("10", "11", "12"), sortedMovieIDs())
        assertEquals(emptyList<String>(), hiddenIDs())
        assertEquals(listOf("Action", "Comedy", "Drama", screen.getString(R.string.uncategories)), screen.shownMovies())
    }

    @Test
    fun saveQueuesTheSliderWorkerAsUniqueWork() {
        val work = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        // Reads the WorkInfos queued under the slider download's unique name; get() blocks on the
        // future.
        fun queued() = work.getWorkInfosForUniqueWork(AppConst.ONE_TIME_WORK_MANAGER_TAG_DOWNLOAD_SLIDERS_CONTENT).get()
        // Remembers the ids present before the save, so only work queued by this save can end the
        // wait.
        val before = queued().map { it.id }
        // the recent table no longer holds the last added movies and series: save rebuilds it
        Common.liveStreamDBHandler!!.deleteFromRecentMoviesSeriesInfoTable(Common.getUserID(RuntimeEnvironment.getApplication()))
        openScreen().confirm(R.id.btn_save)
        waitUntil { queued().any { it.id !in before } }
    }
}
