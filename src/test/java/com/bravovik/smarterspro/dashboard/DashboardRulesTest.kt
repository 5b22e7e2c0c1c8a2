/*
 * Checks three dashboard rules against a local test panel: category rows that arrive in pages, the
 * list a search leaves in the custom-category picker, and a poster in a locked category that opens
 * only after the PIN. Each test changes the panel before anything is opened, drives real
 * activities through Robolectric, and uses waitUntil for results that land asynchronously. The
 * tall w420dp-h4000dp screen keeps whole lists laid out, so reading child views finds every row.
 * After each test the dashboards are closed first and the panel second.
 */
package com.bravovik.smarterspro.dashboard

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.bravovik.smarterspro.AppTest
import com.bravovik.smarterspro.R
import com.bravovik.smarterspro.TestPanel
import com.bravovik.smarterspro.activity.AddIntoCustomCategoriesActivity
import com.bravovik.smarterspro.activity.MoviesInfoActivity
import com.bravovik.smarterspro.fragment.MoviesFragment
import com.bravovik.smarterspro.loginAndImport
import com.bravovik.smarterspro.model.AdultBlockContentModel
import com.bravovik.smarterspro.utils.AppConst
import com.bravovik.smarterspro.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The rules the dashboard's jobs rest on: paged category rows, the list a search leaves, locked posters. */
@Config(qualifiers = "w420dp-h4000dp")
class DashboardRulesTest : AppTest() {
    /**
     * A new panel for each test; a test may replace its categories and lists before its first
     * dashboard opens, because the import reads them then.
     */
    private var panel: TestPanel = dashboardPanel()

    @After
    fun stopPanel() {
        closeDashboards()
        panel.close()
    }

    @Test
    fun categoryRowsComeTenAPageAndTheNextPageJoinsAtTheEndOfTheList() {
        // Twelve vod categories with one film each, more than the ten a page holds, so rows only
        // reaches 12 once a second page has been added.
        panel.categories("vod", *(1..12).map { "$it" to "Genre $it" }.toTypedArray())
        // Film n has stream_id 500+n and sits in category n, e.g. Film 3 is stream 503 in category
        // 3.
        panel.lists["get_vod_streams"] = (1..12).joinToString(",", "[", "]") {
            """{"num":$it,"name":"Film $it","stream_id":${500 + it},"category_id":"$it","stream_icon":""}"""
        }
        val movies = openDashboard(panel).tab<MoviesFragment>()
        // the first page fills the screen, so the list's end is in view and the second page follows
        waitUntil { rows(movies).size == 12 }
        // Order is checked too: categories 11 and 12 from page two must follow 1 to 10, and each
        // title carries its item count in parentheses.
        assertEquals((1..12).map { "Genre $it (1)" to listOf("Film $it") }, rows(movies))
    }

    @Test
    fun aSearchedSeriesShowsAndIsPickedAsItselfAndAChannelWithoutNameHidesNoMatch() {
        // The first channel has no name, and the search below must still find the named one.
        panel.lists["get_live_streams"] = """[{"num":1,"stream_id":100,"category_id":"1"},{"num":2,"name":"News One","stream_id":101,"category_id":"1"}]"""
        loginAndImport(panel)
        // The picker is opened directly, on category 20, which is the panel's Drama series
        // category.
        val picker = Robolectric.buildActivity(AddIntoCustomCategoriesActivity::class.java, Intent()
            .putExtra("category_id", "20").putExtra("category_name", "Drama").putExtra("counter", 2)
            .putExtra("type", "series").putExtra("openedCustomCategoryID", "custom_1")).setup().get()
        // "night" matches only Night Shift out of Harbour Lights and Night Shift.
        picker.findViewById<EditText>(R.id.et_search)!!.setText("night")
        val grid = picker.findViewById<RecyclerView>(R.id.mainRecyclerView)!!
        waitUntil { grid.adapter!!.itemCount == 1 }
        val tile = items(grid).single()
        assertEquals("Night Shift", tile.text(R.id.tv_movie_name_secondary))
        tile.findViewById<View>(R.id.rl_outer)!!.performClick()
        // The picked series is recorded under its own series_id 402.
        assertEquals(setOf("402"), picker.moviesSeriesAdapter!!.hashMapSeries!!.keys)

        val livePicker = Robolectric.buildActivity(AddIntoCustomCategoriesActivity::class.java, Intent()
            .putExtra("category_id", "1").putExtra("category_name", "News").putExtra("counter", 2)
            .putExtra("type", "live").putExtra("openedCustomCategoryID", "custom_2")).setup().get()
        livePicker.findViewById<EditText>(R.id.et_search)!!.setText("news")
        val channels = livePicker.findViewById<RecyclerView>(R.id.mainRecyclerView)!!
        waitUntil { channels.adapter!!.itemCount == 1 }
        // The nameless channel 100 is skipped without hiding News One.
        assertEquals("News One", items(channels).single().text(R.id.tv_channel_name_secondary))
    }

    @Test
    fun aLockedPosterOpensOnlyWithTheParentalPin() {
        // Comedy, vod category 11, is marked adult before the dashboard opens, so its row is built
        // locked.
        AppConst.adultCategoryIDList.add(AdultBlockContentModel("11", "Comedy"))
        val dashboard = openDashboard(panel)
        val comedy = rows(dashboard.tab<MoviesFragment>()).single { it.first == "Comedy (2)" }
        // The locked row still counts its two items, but its posters show no names.
        assertEquals(listOf("", ""), comedy.second)
        val main = dashboard.tab<MoviesFragment>().requireView().findViewById<RecyclerView>(R.id.rv_main_content)!!
        // The row view itself is needed here because rows returns only titles and names, not
        // views.
        val row = (0 until main.childCount).map { main.getChildAt(it) }.single { it.text(R.id.category_name) == "Comedy (2)" }
        items(row.findViewById(R.id.mainRecyclerView)!!)[0].findViewById<View>(R.id.rl_outer)!!.performClick()
        // The dialog shadow appears while the PIN dialog is open.
        assertEquals(View.VISIBLE, dashboard.findViewById<View>(R.id.viewDialogShadow)!!.visibility)
        val pinDialog = ShadowDialog.getLatestDialog()
        // Puts one digit in each field, et1 to et4, then submits with btn_exit; the PIN needs four
        // characters or substring throws.
        fun enter(pin: String) {
            listOf(R.id.et1, R.id.et2, R.id.et3, R.id.et4).forEachIndexed { i, id ->
                pinDialog.findViewById<EditText>(id)!!.setText(pin.substring(i, i + 1))
            }
            pinDialog.findViewById<View>(R.id.btn_exit)!!.performClick()
        }
        enter("0000")
        // A wrong PIN shows the incorrect_pin toast and starts no activity.
        waitUntil { ShadowToast.getTextOfLatestToast() == dashboard.getString(R.string.incorrect_pin) }
        assertNull(shadowOf(dashboard).nextStartedActivity)
        enter("1234")
        waitUntil { shadowOf(dashboard).peekNextStartedActivity() != null }
        val details = shadowOf(dashboard).nextStartedActivity
        assertEquals(MoviesInfoActivity::class.java.name, details.component!!.className)
        // The first poster of the Comedy row is Comedy 1.
        assertEquals("Comedy 1", details.getStringExtra("title"))
        // The shadow is hidden once the accepted PIN opens the details.
        assertEquals(View.GONE, dashboard.findViewById<View>(R.id.viewDialogShadow)!!.visibility)
    }
}
