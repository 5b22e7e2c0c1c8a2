/*
 * Drives the Live tab of a dashboard opened against a local test panel and checks what it shows
 * and plays. livePanel seeds two categories and three channels. The extension helpers declared
 * here read tiles, the player's visibility and the VideoView path. Each test opens a dashboard
 * from the panel, acts on tiles as a user would, and asserts on views, started intents or the path
 * handed to the VideoView. stopPanel then closes the dashboards and the panel.
 */
package com.bravovik.smarterspro.live

import android.view.View
import android.widget.SeekBar
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import com.bravovik.smarterspro.AppTest
import com.bravovik.smarterspro.R
import com.bravovik.smarterspro.TestPanel
import com.bravovik.smarterspro.activity.SeeAllActivity
import com.bravovik.smarterspro.dashboard.closeDashboards
import com.bravovik.smarterspro.dashboard.items
import com.bravovik.smarterspro.dashboard.openDashboard
import com.bravovik.smarterspro.dashboard.poster
import com.bravovik.smarterspro.dashboard.rows
import com.bravovik.smarterspro.dashboard.tab
import com.bravovik.smarterspro.dashboard.text
import com.bravovik.smarterspro.fragment.LiveFragment
import com.bravovik.smarterspro.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** A panel with live categories News (two channels, the first in the guide) and Sport (one, in the guide). */
fun livePanel() = TestPanel().apply {
    categories("live", "1" to "News", "2" to "Sport")
    // Only News One and Sport Live carry an epg_channel_id, so News Two is the channel the tests
    // expect to show no programme.
    lists["get_live_streams"] = """[{"num":1,"name":"News One","stream_id":101,"category_id":"1","epg_channel_id":"news.one","stream_icon":""},
        {"num":2,"name":"News Two","stream_id":102,"category_id":"1","stream_icon":""},
        {"num":3,"name":"Sport Live","stream_id":103,"category_id":"2","epg_channel_id":"sport.live","stream_icon":""}]"""
}

fun LiveFragment.tile(row: String, name: String) = poster(this, row, name, R.id.tv_channel_name_secondary)

/**
 * Robolectric's shadow records the path given to the VideoView without decoding any media, so this
 * reads which stream the player was asked to open.
 */
val LiveFragment.videoPath get() = shadowOf(requireView().findViewById<VideoView>(R.id.mVideoView)).videoPath

val LiveFragment.playerVisibility get() = requireView().findViewById<View>(R.id.cl_live_player)!!.visibility

/** J11 and the guide of J19: the Live tab of an account imported from a local panel. */
@Config(qualifiers = "w420dp-h4000dp")
class LiveTest : AppTest() {
    /**
     * JUnit builds a new test instance for each test, so every test gets a panel of its own, which
     * stopPanel closes.
     */
    private val panel = livePanel()

    @After
    fun stopPanel() {
        // Dashboards are closed before the panel they were opened against is shut.
        closeDashboards()
        panel.close()
    }

    @Test
    fun theLiveTabShowsTheProgrammesOnAndPlaysAChannelThenARelatedOne() {
        val dashboard = openDashboard(panel)
        val live = dashboard.tab<LiveFragment>()
        // Row titles carry the channel count of their category: 2 for News and 1 for Sport.
        assertEquals(listOf("News (2)" to listOf("News One", "News Two"), "Sport (1)" to listOf("Sport Live")),
            rows(live, R.id.tv_channel_name_secondary))
        val newsOne = live.tile("News", "News One")
        // on for a quarter of its hour
        assertEquals("On news.one", newsOne.text(R.id.tv_program_info))
        // A quarter of an hour is 25 percent, and the range 24..27 leaves slack around it.
        assertTrue(newsOne.findViewById<SeekBar>(R.id.pb_seekbar)!!.progress in 24..27)
        // News Two has no epg_channel_id in the panel, so its tile shows the no-programme string.
        assertEquals(dashboard.getString(R.string.no_program_found), live.tile("News", "News Two").text(R.id.tv_program_info))

        newsOne.performClick()
        assertEquals(View.VISIBLE, live.playerVisibility)
        // The path ends with the clicked channel's stream_id, 101, followed by .ts.
        assertEquals("http://${panel.url}/live/demo/demo/101.ts", live.videoPath)
        val related = items(live.requireView().findViewById<RecyclerView>(R.id.rv_channels)!!)
        assertEquals(listOf("News One", "News Two"), related.map { it.text(R.id.tv_channel_name_secondary) })
        related[1].performClick()
        assertEquals("http://${panel.url}/live/demo/demo/102.ts", live.videoPath)

        // Back first closes the player: its container goes GONE and the dashboard stays open.
        dashboard.onBackPressedDispatcher.onBackPressed()
        assertEquals(View.GONE, live.playerVisibility)
        assertFalse(dashboard.isFinishing)
    }

    @Test
    fun seeAllOfAFullRowListsItsCategoryWhoseChannelsPlayInTheLiveTab() {
        // Eleven channels in category 1 with stream ids 701 to 711, one more than the row shows as
        // tiles.
        panel.lists["get_live_streams"] = (1..11).joinToString(",", "[", "]") {
            """{"num":$it,"name":"News $it","stream_id":${700 + it},"category_id":"1","stream_icon":""}"""
        }
        val dashboard = openDashboard(panel)
        val live = dashboard.tab<LiveFragment>()
        // The first row lists the first ten names followed by a See All tile, while its title
        // still counts all 11.
        assertEquals("News (11)" to (1..10).map { "News $it" } + "See All", rows(live, R.id.tv_channel_name_secondary)[0])
        live.tile("News", "See All").performClick()
        val intent = shadowOf(dashboard).nextStartedActivity
        assertEquals(listOf("1", "News", 11, "live"),
            listOf("category_id", "category_name", "counter", "type").map { intent.extras!!.get(it) })
        val seeAll = Robolectric.buildActivity(SeeAllActivity::class.java, intent).setup().get()
        val grid = seeAll.findViewById<RecyclerView>(R.id.rv_content)!!
        waitUntil { grid.adapter != null }
        // Index 10 is the eleventh channel, News 11, whose stream id is 700 + 11 = 711.
        items(grid)[10].performClick()
        // Picking a channel finishes the See All screen and plays it in the Live tab the dashboard
        // already holds.
        assertTrue(seeAll.isFinishing)
        assertEquals("http://${panel.url}/live/demo/demo/711.ts", live.videoPath)
    }

    @Test
    fun aChannelMadeAFavouriteInItsPopupShowsTheBadge() {
        val live = openDashboard(panel).tab<LiveFragment>()
        live.tile("Sport", "Sport Live").performLongClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cl_add_to_fav)!!.performClick()
        waitUntil { live.tile("Sport", "Sport Live").findViewById<View>(R.id.iv_add_to_fav)!!.visibility == View.VISIBLE }
        // Only the channel made a favourite shows the badge.
        assertEquals(View.GONE, live.tile("News", "News One").findViewById<View>(R.id.iv_add_to_fav)!!.visibility)
    }
}
