/*
 * Checks the parser and import rules the M3U flows depend on, calling M3UParser and the live
 * stream database directly where it can. Before each test both database handlers are opened. Tests
 * that store streams set the current user with Common.setUserID first, since streams and import
 * status are kept per user. The last two tests go through ImportM3uActivity and the local media
 * chooser to check import failure and back handling.
 */
package com.bravovik.smarterspro.m3u

import android.Manifest.permission
import android.view.KeyEvent
import android.view.View

import com.bravovik.smarterspro.AppTest
import com.bravovik.smarterspro.R
import com.bravovik.smarterspro.activity.ImportM3uActivity
import com.bravovik.smarterspro.activity.RoutingActivity
import com.bravovik.smarterspro.utils.AppConst
import com.bravovik.smarterspro.utils.Common
import com.bravovik.smarterspro.utils.M3UParser

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

import java.io.File

/** The rules the M3U jobs rest on: what a playlist is, what is read from it, whose it is. */
class M3uRulesTest : AppTest() {
    private val app = RuntimeEnvironment.getApplication()
    private val parser = M3UParser()

    @Before
    fun openDatabases() {
        Common.initMultiUserDBHandler(app)
        Common.initLiveStreamDBHandler(app)
    }

    @Test
    fun aPlaylistWithoutStreamLinesIsInvalid() {
        // An EXTINF line with a logo and a name but no URL line after it.
        val noStreams = "#EXTM3U\n#EXTINF:-1 tvg-logo=\"http://logos.test/a.png\",Name only\n\n"
        // Both entry points reject it: the URL check returns null and the full parse returns
        // false.
        assertNull(parser.parseFileForM3uFile(noStreams.byteInputStream(), app))
        assertFalse(parser.parseFileNew(noStreams.byteInputStream(), app))
        // the one line that the URL check keeps of a playlist is valid on its own
        assertEquals("http://streams.test/news.ts", parser.parseFileForM3uFile("http://streams.test/news.ts".byteInputStream(), app))
    }

    @Test
    fun extinfGivesNameLogoAndGroupAndAStreamWithoutItIsNamedAfterItsUrl() {
        Common.setUserID(1, app)
        // The bare URL at the end has no EXTINF line before it.
        assertTrue(parser.parseFileNew((PLAYLIST + "http://streams.test/bare.ts\n").byteInputStream(), app))
        val streams = Common.liveStreamDBHandler!!.allM3UStreams
        val news = streams[0]
        // The comma inside the quoted tvg-logo stays in the logo and does not split off the name;
        // group-title becomes the category.
        assertEquals(listOf("World News", "http://logos.test/news,1.png", "News", "http://streams.test/news.ts"),
            listOf(news.name, news.streamIcon, news.categoryName, news.url))
        // With no tvg-logo attribute the icon is an empty string.
        assertEquals(listOf("Music Hits", "", "Music"), listOf(streams[2].name, streams[2].streamIcon, streams[2].categoryName))
        // A stream without EXTINF takes its URL as its name.
        assertEquals("http://streams.test/bare.ts", streams[3].name)
    }

    @Test
    fun aSecondPlaylistIsImportedApartFromTheFirstUsers() {
        val db = Common.liveStreamDBHandler!!
        Common.setUserID(1, app)
        parser.parseFileNew(PLAYLIST.byteInputStream(), app)
        db.updateImportStatus("all", AppConst.DOWNLOADED_STATUS)

        Common.setUserID(2, app)
        // Import status is kept per user: user 2 has none yet.
        assertNull(db.getdateDBStatus("all"))
        // Clearing the tables for user 2 leaves user 1's streams in place, as the checks after
        // switching back show.
        db.makeEmptyAllTablesRecordsM3U()
        parser.parseFileNew("#EXTINF:-1,Other\nhttp://streams.test/other.ts\n".byteInputStream(), app)
        assertEquals(listOf("Other"), db.allM3UStreams.map { it.name })

        Common.setUserID(1, app)
        assertEquals(3, db.allM3UStreams.size)
        assertEquals(AppConst.DOWNLOADED_STATUS, db.getdateDBStatus("all")!!.status)
    }

    @Test
    fun anImportThatFindsNoStreamOrCannotDownloadFailsAndOpensNoList() {
        val empty = File(app.filesDir, "empty.m3u").apply { writeText("#EXTM3U\n") }
        // A server with no contexts answers every path with 404, so this URL cannot be downloaded.
        val server = serve()
        val missing = "http://127.0.0.1:${server.address.port}/missing.m3u"
        val users = Common.multiUserDBHandler!!
        try {
            // One file holding only the header and one URL that fails to download, each as its own
            // saved user.
            for ((name, path, kind) in listOf(Triple("Empty", empty.path, AppConst.TYPE_M3U_FILE), Triple("Gone", missing, AppConst.TYPE_M3U_URL))) {
                users.addmultiusersM3U(name, "playlist", "playlist", path, kind, AppConst.TYPE_M3U, "0")
                Common.setUserID(users.getAutoIdLoggedInUser(name, "playlist", "playlist", path, AppConst.TYPE_M3U, ""), app)
                val import = Robolectric.buildActivity(ImportM3uActivity::class.java).setup().get()
                waitUntil { import.isFinishing }
                // The user's name is the assertion message, so a failure names its case.
                assertEquals(name, AppConst.FAILED_STATUS, Common.liveStreamDBHandler!!.getdateDBStatus("all")!!.status)
                // A failed import opens no list.
                assertNull(shadowOf(import).nextStartedActivity)
            }
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun backInTheMediaChooserOfAStorageWithoutFilesLeavesItOpen() {
        shadowOf(app).grantPermissions(permission.READ_MEDIA_VIDEO, permission.READ_MEDIA_AUDIO)
        val start = Robolectric.buildActivity(RoutingActivity::class.java).setup().get()
        start.findViewById<View>(R.id.cl_local_media)!!.performClick()
        val chooser = ShadowDialog.getLatestDialog()
        // Back in an empty chooser is consumed: the key event counts as handled and the dialog
        // stays open.
        assertTrue(chooser.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertTrue(chooser.isShowing)
    }
}
