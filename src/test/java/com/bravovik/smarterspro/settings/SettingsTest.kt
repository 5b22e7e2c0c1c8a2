/*
 * Robolectric tests of the Settings screen, reached from a dashboard whose local panel has three
 * movie categories, one of them named as adult. openSettings builds and imports the dashboard,
 * waits for loading to end, clicks its settings button, pauses it, and starts SettingsActivity
 * from the intent that click fired. The helpers open a row's dialog, type a four-digit PIN one
 * digit per field, and submit it. The assertions then check toasts, the switch, AppConst's shared
 * lists, the local database handler and, after resuming the dashboard, its tabs. The dashboard
 * controller is kept in a field so stop() can tear it down and close the panel after each test.
 */
package com.bravovik.smarterspro.settings

import android.app.Dialog
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import com.bravovik.smarterspro.AppTest
import com.bravovik.smarterspro.R
import com.bravovik.smarterspro.activity.AddCustomCategoriesActivity
import com.bravovik.smarterspro.activity.DashboardActivity
import com.bravovik.smarterspro.activity.DragAndDropActivity
import com.bravovik.smarterspro.activity.SettingsActivity
import com.bravovik.smarterspro.dashboard.dashboardPanel
import com.bravovik.smarterspro.dashboard.rows
import com.bravovik.smarterspro.dashboard.tab
import com.bravovik.smarterspro.dashboard.text
import com.bravovik.smarterspro.fragment.LiveFragment
import com.bravovik.smarterspro.fragment.MoviesFragment
import com.bravovik.smarterspro.live.tile
import com.bravovik.smarterspro.loginAndImport
import com.bravovik.smarterspro.model.AdultBlockContentModel
import com.bravovik.smarterspro.utils.AppConst
import com.bravovik.smarterspro.utils.Common
import com.bravovik.smarterspro.waitUntil
import com.google.firebase.database.FirebaseDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** J16, J17's entry, J19, J20: Settings, opened from the dashboard of an account imported from a local panel. */
@Config(qualifiers = "w420dp-h4000dp")
class SettingsTest : AppTest() {
    // the dashboard's panel with a movie category whose name marks it as adult
    private val panel = dashboardPanel().apply {
        // Categories 10, 11 and 12 of type vod; only "Adult Night" (12) is later expected in
        // AppConst.adultCategoryIDList.
        categories("vod", "10" to "Action", "11" to "Comedy", "12" to "Adult Night")
        // Appends one stream to category 12 by cutting the JSON array's closing bracket and adding
        // an object that closes it again, so the adult row later reads "Adult Night (1)"; the !!
        // throws if the panel has no such list.
        lists["get_vod_streams"] = lists["get_vod_streams"]!!.removeSuffix("]") +
            """,{"num":15,"name":"Late Show","stream_id":351,"category_id":"12","stream_icon":"","added":"3000"}]"""
    }
    /**
     * Null until openSettings runs; stop() uses safe calls, so a test that fails earlier still
     * closes the panel.
     */
    private var dashboard: ActivityController<DashboardActivity>? = null

    @After
    fun stop() {
        // Tears the dashboard down through its lifecycle in order, whether it was left paused by
        // openSettings or resumed by a test.
        dashboard?.pause()?.stop()?.destroy()
        panel.close()
    }

    /** Logs in, imports, opens the dashboard (then [before]) and the settings its settings button opens. */
    private fun openSettings(before: () -> Unit = {}): SettingsActivity {
        // loginAndImport(panel) supplies the dashboard's starting intent; setup() takes the
        // activity through create, start and resume.
        val controller = Robolectric.buildActivity(DashboardActivity::class.java, loginAndImport(panel)).setup()
        dashboard = controller
        // The import finishes asynchronously, and the settings button is only clicked once the
        // progress bar is gone.
        waitUntil { controller.get().findViewById<View>(R.id.progressBar)!!.visibility == View.GONE }
        // Runs while the dashboard is still in front; the history test uses it to seed recent
        // items and wait for the dashboard's lists to fill.
        before()
        controller.get().findViewById<View>(R.id.cl_settings)!!.performClick()
        // Pauses the dashboard as if settings covered it; tests call resume() later to bring it
        // back and check refreshed tabs.
        controller.pause()
        // nextStartedActivity consumes the intent the settings click fired and is used to build
        // the settings screen.
        return Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(controller.get()).nextStartedActivity)
            .setup().get()
    }

    /**
     * Clicks a row and returns the newest dialog; if the click shows none, this returns an older
     * one.
     */
    private fun SettingsActivity.dialogOf(row: Int): Dialog {
        findViewById<View>(row)!!.performClick()
        return ShadowDialog.getLatestDialog()
    }

    /**
     * Puts the pin's i-th character in the i-th field, e.g. "4321" into et1_new..et4_new gives 4,
     * 3, 2, 1; a pin shorter than the id list throws.
     */
    private fun Dialog.type(pin: String, vararg ids: Int = intArrayOf(R.id.et1, R.id.et2, R.id.et3, R.id.et4)) =
        ids.forEachIndexed { i, id -> findViewById<EditText>(id)!!.setText(pin.substring(i, i + 1)) }

    /**
     * Every PIN and settings dialog here is confirmed through its btn_exit view.
     */
    private fun Dialog.submit() = findViewById<View>(R.id.btn_exit)!!.performClick()

    /**
     * Submits the PIN through the turn-off row's dialog and waits until the latest toast shows the
     * expected string, which tells the accepted and rejected cases apart.
     */
    private fun SettingsActivity.pinOnTurnOff(pin: String, toast: Int) {
        dialogOf(R.id.cl_turn_off).apply { type(pin); submit() }
        waitUntil { ShadowToast.getTextOfLatestToast() == getString(toast) }
    }

    /**
     * Also asserts that the change-PIN row is visible exactly when the switch is checked.
     */
    private fun SettingsActivity.parentalControlShown(): Boolean {
        val on = findViewById<CompoundButton>(R.id.switch_turn_off)!!.isChecked
        assertEquals(on, findViewById<View>(R.id.cl_setup_change_your_pin)!!.visibility == View.VISIBLE)
        return on
    }

    @Test
    fun theRightPinTurnsParentalControlOnAndTheAdultCategoryIsLockedInItsTab() {
        val settings = openSettings()
        assertFalse(settings.parentalControlShown())
        // The PIN 1234 is accepted while no PIN has been changed.
        settings.pinOnTurnOff("1234", R.string.parental_control_turned_on)
        assertTrue(settings.parentalControlShown())
        assertEquals(listOf(AdultBlockContentModel("12", "Adult Night")), AppConst.adultCategoryIDList)
        // Waits for the overlay to hide before the dashboard is resumed.
        waitUntil { settings.findViewById<View>(R.id.viewDialogShadow)!!.visibility == View.GONE }

        // back on the dashboard, the adult row's poster is locked (no name), the others are not
        dashboard!!.resume()
        val movies = dashboard!!.get().tab<MoviesFragment>()
        // A locked poster shows an empty name, so the adult row's one tile reads "".
        waitUntil { rows(movies).any { it == ("Adult Night (1)" to listOf("")) } }
        // Unflagged categories keep their tile names.
        assertEquals(listOf("Comedy 1", "Comedy 2"), rows(movies).single { it.first == "Comedy (2)" }.second)
    }

    @Test
    fun aWrongPinLeavesParentalControlAsItWas() {
        val settings = openSettings()
        settings.pinOnTurnOff("0000", R.string.incorrect_pin)
        assertFalse(settings.parentalControlShown())
        assertTrue(AppConst.adultCategoryIDList.isEmpty())
        // A rejected PIN stores no parental status for the user.
        assertNull(Common.liveStreamDBHandler!!.getParentalPasswordStatus("demo", Common.getUserID(settings)))
    }

    @Test
    fun aNewPinReplaces1234() {
        val settings = openSettings()
        settings.pinOnTurnOff("1234", R.string.parental_control_turned_on)
        fun changePin(confirm: String, toast: Int) {
            settings.dialogOf(R.id.cl_setup_change_your_pin).apply {
                type("1234")
                type("4321", R.id.et1_new, R.id.et2_new, R.id.et3_new, R.id.et4_new)
                type(confirm, R.id.et1_confirm, R.id.et2_confirm, R.id.et3_confirm, R.id.et4_confirm)
                submit()
            }
            waitUntil { ShadowToast.getTextOfLatestToast() == settings.getString(toast) }
        }
        // A confirmation that differs from the new PIN (4322 vs 4321) is refused first; the
        // matching one is then saved.
        changePin("4322", R.string.pin_confirm_should_be_same)
        changePin("4321", R.string.pin_code_updated_successfully)
        assertEquals("4321", Common.liveStreamDBHandler!!.getParentalPinCode("demo", Common.getUserID(settings)))

        // After the change, 1234 is refused and the switch stays on.
        settings.pinOnTurnOff("1234", R.string.incorrect_pin)
        assertTrue(settings.parentalControlShown())
        settings.pinOnTurnOff("4321", R.string.parental_control_turned_off)
        assertFalse(settings.parentalControlShown())
        assertTrue(AppConst.adultCategoryIDList.isEmpty())
    }

    @Test
    fun customizeWithParentalControlOnAsksThePinBeforeTheReorderScreen() {
        val settings = openSettings()
        settings.findViewById<View>(R.id.cl_add_custom_categories)!!.performClick()
        // With parental control off, this row starts its activity at once; nextStartedActivity
        // pops it so the next check only sees the customize start.
        assertEquals(AddCustomCategoriesActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
        settings.findViewById<View>(R.id.cl_customize)!!.performClick()
        // The customize start happens later, so it is awaited with peek, which leaves the intent
        // in place.
        waitUntil { shadowOf(settings).peekNextStartedActivity() != null }
        assertEquals(DragAndDropActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)

        settings.pinOnTurnOff("1234", R.string.parental_control_turned_on)
        // Kept so the wait below can tell the new PIN dialog from the one just used.
        val turnOnDialog = ShadowDialog.getLatestDialog()
        settings.findViewById<View>(R.id.cl_customize)!!.performClick()
        waitUntil { ShadowDialog.getLatestDialog() != turnOnDialog }
        // Nothing is started before the PIN is given.
        assertNull(shadowOf(settings).nextStartedActivity)
        ShadowDialog.getLatestDialog().apply { type("1234"); submit() }
        waitUntil { shadowOf(settings).peekNextStartedActivity() != null }
        assertEquals(DragAndDropActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
    }

    @Test
    fun theGuideInstallsFromThePanelWithItsStatusAndChannelCountAndTheLiveTabShowsIt() {
        // Replaces the live list before the import: one channel in category 1 whose guide id is
        // film.one.
        panel.lists["get_live_streams"] = """[{"num":1,"name":"Film One","stream_id":101,"category_id":"1","epg_channel_id":"film.one","stream_icon":""}]"""
        val settings = openSettings()
        val live = dashboard!!.get().tab<LiveFragment>()
        // Before the new guide, the channel's tile has no programme.
        assertEquals(settings.getString(R.string.no_program_found), live.tile("News", "Film One").text(R.id.tv_program_info))
        val status = settings.findViewById<TextView>(R.id.tv_epg_status)!!
        val channels = settings.findViewById<TextView>(R.id.tv_epg_channel_count)!!
        // Waits for the count from the guide the panel serves at first, two channels, before the
        // guide changes.
        waitUntil { channels.text.toString() == settings.getString(R.string.epg_found_for_channels, 2) }
        // The guide now also covers film.one, three channels in all.
        panel.guideChannels = listOf("news.one", "sport.live", "film.one")
        // Confirming the EPG dialog starts the download from the panel.
        settings.dialogOf(R.id.cl_epg).submit()
        waitUntil { channels.text.toString() == settings.getString(R.string.epg_found_for_channels, 3) }
        assertEquals(settings.getString(R.string.downloaded), status.text.toString())
        assertEquals(AppConst.DOWNLOADED_STATUS, Common.liveStreamDBHandler!!.getdateDBStatus("epg")!!.status)
        // each programme is stored once, and back on the dashboard the Live tab shows the new one
        assertEquals(3, Common.liveStreamDBHandler!!.getEPGCountWithSourceRef("0"))
        dashboard!!.resume()
        // The live tile only refreshes once the dashboard is resumed.
        waitUntil { live.tile("News", "Film One").text(R.id.tv_program_info) == "On film.one" }
    }

    @Test
    fun clearingTheHistoryOfMoviesEmptiesTheWatchedMoviesAndKeepsTheSeries() {
        val settings = openSettings {
            // The recent-items node under the user's root path; writes to it update the in-memory
            // FirebaseDatabase tree and post listener calls to the main looper.
            val recent = FirebaseDatabase.getInstance().reference.child(Common.getFirebaseRootNodeAddress(dashboard!!.get(), true))
                .child(AppConst.PARENT_PATH_RECENT)
            val played = mapOf("time" to 1L, "position" to 0L, "duration" to 1000L)
            // Two watched movies with no completion listener.
            recent.child(AppConst.CHILD_PATH_MOVIES).updateChildren(mapOf("201" to played, "302" to played), null)
            // One watched series, which must survive clearing the movies.
            recent.child(AppConst.CHILD_PATH_SERIES).updateChildren(mapOf("401" to played), null)
            // Waits until the app's listener has copied both movies into AppConst.movieRecentList.
            waitUntil { AppConst.movieRecentList.size == 2 }
        }
        val history = settings.dialogOf(R.id.cl_watching_history)
        val movies = history.findViewById<CheckBox>(R.id.cb_movies)!!
        val series = history.findViewById<CheckBox>(R.id.cb_series)!!
        // The counts are filled in asynchronously after the dialog opens.
        waitUntil { movies.text.toString() == "Movies (2)" && series.text.toString() == "Series (1)" }
        // Only movies are checked, so the series history stays.
        movies.isChecked = true
        history.submit()
        waitUntil { ShadowToast.getTextOfLatestToast() == settings.getString(R.string.watching_history_cleared_successfully) }
        assertTrue(AppConst.movieRecentList.isEmpty())
        // A successful clear dismisses the dialog.
        assertFalse(history.isShowing)

        // A fresh dialog re-reads the counts: no movies, the one series kept.
        val again = settings.dialogOf(R.id.cl_watching_history)
        waitUntil {
            listOf(R.id.cb_movies, R.id.cb_series).map { again.findViewById<CheckBox>(it)!!.text.toString() } ==
                listOf("Movies (0)", "Series (1)")
        }
    }
}
