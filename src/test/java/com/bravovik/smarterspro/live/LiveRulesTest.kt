package com.bravovik.smarterspro.live

import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bravovik.smarterspro.AppTest
import com.bravovik.smarterspro.R
import com.bravovik.smarterspro.adapter.LiveTVChannelsAdapter
import com.bravovik.smarterspro.dashboard.closeDashboards
import com.bravovik.smarterspro.dashboard.items
import com.bravovik.smarterspro.dashboard.openDashboard
import com.bravovik.smarterspro.dashboard.rows
import com.bravovik.smarterspro.dashboard.tab
import com.bravovik.smarterspro.dashboard.text
import com.bravovik.smarterspro.fragment.LiveFragment
import com.bravovik.smarterspro.model.AdultBlockContentModel
import com.bravovik.smarterspro.model.LiveStreamsDBModel
import com.bravovik.smarterspro.utils.AppConst
import com.bravovik.smarterspro.waitUntil
import java.time.Duration
import java.time.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The rules the Live tab rests on: paged rows, the programme on now, locked and stale related channels. */
@Config(qualifiers = "w420dp-h4000dp")
class LiveRulesTest : AppTest() {
    /**
     * One panel per test instance, closed after the dashboards.
     */
    private val panel = livePanel()

    @After
    fun stopPanel() {
        closeDashboards()
        panel.close()
    }

    @Test
    fun categoryRowsComeTenAPageAndTheNextPageJoinsAtTheEnd() {
        // Twelve live categories with one channel each, more than one page of ten rows.
        panel.categories("live", *(1..12).map { "$it" to "Channels $it" }.toTypedArray())
        panel.lists["get_live_streams"] = (1..12).joinToString(",", "[", "]") {
            """{"num":$it,"name":"Channel $it","stream_id":${600 + it},"category_id":"$it","stream_icon":""}"""
        }
        val live = openDashboard(panel).tab<LiveFragment>()
        // Live tiles show their names in tv_channel_name_secondary, not in the movie name view
        // rows reads by default.
        waitUntil { rows(live, R.id.tv_channel_name_secondary).size == 12 }
        // Channel n has stream_id 600+n and sits in category n; categories 11 and 12 must follow 1
        // to 10.
        assertEquals((1..12).map { "Channels $it (1)" to listOf("Channel $it") }, rows(live, R.id.tv_channel_name_secondary))
    }

    @Test
    fun aProgrammeThatHasEndedIsNotShownAsOn() {
        // Moves the panel's guide two hours back; the test expects News One to have no programme
        // on now.
        panel.guideStart = Instant.now().minus(Duration.ofHours(2))
        val tile = openDashboard(panel).tab<LiveFragment>().tile("News", "News One")
        assertEquals(tile.context.getString(R.string.no_program_found), tile.text(R.id.tv_program_info))
        // With no programme on now, the progress bar stays at 0.
        assertEquals(0, tile.findViewById<SeekBar>(R.id.pb_seekbar)!!.progress)
    }

    @Test
    fun aLockedRelatedChannelPlaysOnceThePinIsEnteredAndTheShadowGoes() {
        // Category 1, News, is locked before the dashboard opens.
        AppConst.adultCategoryIDList.add(AdultBlockContentModel("1", "News"))
        val dashboard = openDashboard(panel)
        val live = dashboard.tab<LiveFragment>()
        // Always enters 1234, one digit per field, then submits.
        fun enterPin() {
            val pinDialog = ShadowDialog.getLatestDialog()
            listOf(R.id.et1, R.id.et2, R.id.et3, R.id.et4).forEachIndexed { i, id ->
                pinDialog.findViewById<EditText>(id)!!.setText("1234".substring(i, i + 1))
            }
            pinDialog.findViewById<View>(R.id.btn_exit)!!.performClick()
        }
        // The first row is News, and its first tile is channel 101.
        val news = live.requireView().findViewById<RecyclerView>(R.id.rv_main_content)!!.getChildAt(0)
        items(news.findViewById(R.id.mainRecyclerView)!!)[0].performClick()
        enterPin()
        // Stream 101 plays once the PIN is accepted.
        waitUntil { live.videoPath == "http://${panel.url}/live/demo/demo/101.ts" }
        // The second related channel is still locked, so it asks for the PIN again and shows the
        // shadow.
        items(live.requireView().findViewById<RecyclerView>(R.id.rv_channels)!!)[1].performClick()
        assertEquals(View.VISIBLE, dashboard.findViewById<View>(R.id.viewDialogShadow)!!.visibility)
        enterPin()
        waitUntil { live.videoPath == "http://${panel.url}/live/demo/demo/102.ts" }
        // The shadow is hidden once stream 102 plays.
        assertEquals(View.GONE, dashboard.findViewById<View>(R.id.viewDialogShadow)!!.visibility)
    }

    @Test
    fun aRelatedChannelTappedAfterItsListShrankLeavesThePlayerAsItIs() {
        val dashboard = openDashboard(panel)
        val live = dashboard.tab<LiveFragment>()
        // Starts Sport Live first, so there is a stream to keep.
        live.tile("Sport", "Sport Live").performClick()
        val channels = arrayListOf("101", "102").mapTo(ArrayList()) { id -> LiveStreamsDBModel().apply { streamId = id; categoryId = "1" } }
        // An adapter built directly over a list that the test can shrink.
        val adapter = LiveTVChannelsAdapter(dashboard, channels, null, dashboard.lifecycleScope, null, "", "1")
        // The holder is bound to position 1, the second channel, before that entry is removed
        // below.
        val row = adapter.createViewHolder(FrameLayout(dashboard), 0).also { adapter.bindViewHolder(it, 1) }
        // The list now has one entry, so position 1 is past its end.
        channels.removeAt(1)
        row.itemView.performClick()
        assertEquals(View.VISIBLE, live.playerVisibility)
        // Player stays visible on 103, the stream started by the Sport Live tap.
        assertEquals("http://${panel.url}/live/demo/demo/103.ts", live.videoPath)
    }
}
