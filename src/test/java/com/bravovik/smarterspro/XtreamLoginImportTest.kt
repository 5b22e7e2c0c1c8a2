/*
 * Runs the Xtream Codes login and import through the shared helpers against a local panel. It then
 * reads the results directly: the saved user, the app type, the preferences, and the stream
 * database's tables through raw SQL. One test imports twice to check how the saved category order
 * is merged, and one starts from a saved user tile. Another tries five bad logins, each judged by
 * the toast it shows and by no next screen being started.
 */
package com.bravovik.smarterspro

import android.content.Context
import android.view.View
import com.bravovik.smarterspro.activity.ImportDataActivity
import com.bravovik.smarterspro.activity.MultiUserActivity
import com.bravovik.smarterspro.utils.AppConst
import com.bravovik.smarterspro.utils.Common
import androidx.recyclerview.widget.RecyclerView
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J7: an Xtream Codes account logs in from the launcher and its catalogue is imported (J19: its guide too). */
class XtreamLoginImportTest : AppTest() {
    /**
     * The live streams' epg channel ids match the panel's default guide channels, so each gets one
     * programme titled "On" plus its channel id. Kids has no stream but is still saved.
     */
    private val panel = TestPanel().apply {
        categories("live", "1" to "News", "2" to "Sports", "3" to "Kids")
        categories("vod", "10" to "Action")
        categories("series", "20" to "Drama")
        lists["get_live_streams"] = """[{"num":1,"name":"News One","stream_id":101,"category_id":"1","epg_channel_id":"news.one"},
            {"num":2,"name":"Sport Live","stream_id":102,"category_id":"2","epg_channel_id":"sport.live"}]"""
        lists["get_vod_streams"] = """[{"num":1,"name":"The Long Run","stream_id":201,"category_id":"10"}]"""
        lists["get_series"] = """[{"num":1,"name":"Harbour Lights","series_id":301,"category_id":"20","backdrop_path":["b.jpg"]}]"""
    }

    @After
    fun stopPanel() = panel.close()

    /**
     * Returns the first column of each result row, in cursor order; use closes the cursor.
     */
    private fun rows(sql: String): List<String> = Common.liveStreamDBHandler!!.readableDatabase.rawQuery(sql, null)
        .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }

    @Test
    fun xtreamChoiceLogsInAndImportsTheCatalogueAndGuide() {
        loginAndImport(panel)
        // single() also fails if the import saved more or fewer than one user.
        val user = Common.multiUserDBHandler!!.allUsers.single()
        assertEquals(listOf("My panel", "demo", "demo", panel.url, AppConst.TYPE_API),
            listOf(user.name, user.username, user.password, user.magportal, user.type))
        assertEquals(AppConst.TYPE_API, Common.getCurrentAPPType(RuntimeEnvironment.getApplication()))
        assertEquals(listOf("live:101", "live:102", "movie:201"), rows("SELECT stream_type || ':' || stream_id FROM streams"))
        assertEquals(listOf("301:b.jpg"), rows("SELECT series_id || ':' || backdrop FROM series_streams"))
        // Categories are kept per stream type with a position. Here the movie type is named
        // "movies", while the streams table says "movie".
        assertEquals(listOf("live:1", "live:2", "live:3", "movies:10", "series:20"),
            rows("SELECT stream_type || ':' || category_id FROM sorting_categories ORDER BY stream_type, position"))
        assertEquals(listOf("news.one:On news.one", "sport.live:On sport.live"), rows("SELECT channel_id || ':' || title FROM epg"))
        // Each part of the import, the guide included, must end marked as downloaded.
        for (type in listOf("live", "movies", "series", "epg")) {
            assertEquals(type, AppConst.DOWNLOADED_STATUS, Common.liveStreamDBHandler!!.getdateDBStatus(type)!!.status)
        }
    }

    @Test
    fun aLaterImportKeepsTheUsersOrderDropsGoneCategoriesAndAppendsNewOnes() {
        loginAndImport(panel)
        // the user's order: Kids, Sports, News
        Common.liveStreamDBHandler!!.writableDatabase.execSQL(
            "UPDATE sorting_categories SET position = 4 - position WHERE stream_type = 'live'")
        // For the second import, the panel drops Sports and adds Music.
        panel.categories("live", "1" to "News", "3" to "Kids", "5" to "Music")
        loginAndImport(panel)
        assertEquals(1, Common.multiUserDBHandler!!.allUsers.size)
        // The kept categories stay in the user's order, Kids before News, and the new Music comes
        // after them.
        assertEquals(listOf("3", "1", "5"),
            rows("SELECT category_id FROM sorting_categories WHERE stream_type = 'live' ORDER BY position"))
        // The categories table follows the panel's own order.
        assertEquals(listOf("1", "3", "5"), rows("SELECT category_id FROM categories WHERE stream_type = 'live'"))
    }

    @Test
    fun theUsersScreenReopensASavedAccountThroughItsImport() {
        // No login has run yet, so the handler is set up before a user can be stored.
        Common.initMultiUserDBHandler(RuntimeEnvironment.getApplication())
        Common.multiUserDBHandler!!.addmultiusersM3U("My panel", "demo", "demo", panel.url, "", AppConst.TYPE_API, "")
        val users = Robolectric.buildActivity(MultiUserActivity::class.java).setup().get()
        val tiles = users.findViewById<RecyclerView>(R.id.rv_multiuser)!!
        // Laying out the list gives tile 0 a view holder to click.
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        tiles.layout(0, 0, 1000, 1000)
        tiles.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val importIntent = shadowOf(users).nextStartedActivity
        assertEquals(ImportDataActivity::class.java.name, importIntent.component!!.className)
        runImport(importIntent)
        assertEquals(listOf("live:101", "live:102", "movie:201"), rows("SELECT stream_type || ':' || stream_id FROM streams"))
    }

    @Test
    fun theLoginRefusesEmptyFieldsWrongPasswordsAndUnreachableServers() {
        // The socket is closed again at once, leaving a port that was free a moment ago to connect
        // to.
        val closedPort = ServerSocket(0).use { it.localPort }
        listOf(
            R.string.enter_username_error to { login(panel, username = " ") },
            R.string.enter_password_error to { login(panel, password = "") },
            R.string.enter_server_url_error to { login(panel, serverURL = "") },
            R.string.invalid_playlist_credentials to { login(panel, password = "wrong") },
            R.string.invalid_server_response to { login(panel, serverURL = "127.0.0.1:$closedPort") },
        ).forEachIndexed { shown, (error, attempt) ->
            val screen = attempt()
            // shown counts the toasts from earlier attempts, so each attempt waits for one more
            // toast.
            waitUntil { ShadowToast.shownToastCount() > shown }
            assertEquals(screen.getString(error), ShadowToast.getTextOfLatestToast())
            assertNull(shadowOf(screen).nextStartedActivity)
        }
        // None of the failed logins saved a user or a username.
        assertTrue(Common.multiUserDBHandler!!.allUsers.isEmpty())
        val prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        assertNull(prefs.getString(AppConst.LOGIN_PREF_USERNAME, null))
    }
}
