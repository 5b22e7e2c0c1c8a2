/*
 * Runs the M3U flows end to end through the app's activities under Robolectric: adding a playlist
 * by URL or by a file picked in the chooser, importing a downloaded playlist, browsing and playing
 * it, switching or deleting saved users, and playing a local video. Tests start at RoutingActivity
 * or at the screen under test, click views, and move on with follow or nextStarted, which wait for
 * the started intent and check its target class. importedUser seeds the user and stream databases
 * directly for tests that begin after an import. storageFile and pickInChooser stand for files on
 * the device and for the chooser dialog. Servers from serve are stopped in finally blocks.
 */
package com.bravovik.smarterspro.m3u

import android.Manifest.permission
import android.content.Context
import android.os.Environment
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import android.widget.VideoView

import androidx.recyclerview.widget.RecyclerView

import com.bravovik.smarterspro.AppTest
import com.bravovik.smarterspro.R
import com.bravovik.smarterspro.activity.AllM3UListActivity
import com.bravovik.smarterspro.activity.ImportM3uActivity
import com.bravovik.smarterspro.activity.LoginM3UActivity
import com.bravovik.smarterspro.activity.MultiUserActivity
import com.bravovik.smarterspro.activity.RoutingActivity
import com.bravovik.smarterspro.player.BravovikPlayerIJK
import com.bravovik.smarterspro.utils.AppConst
import com.bravovik.smarterspro.utils.Common
import com.bravovik.smarterspro.utils.M3UParser

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

import java.io.File

/** Jobs J1-J6: M3U playlists, saved users and local media, each started as a user starts it. */
class M3uJobsTest : AppTest() {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Builds, starts and resumes the entry screen; each call gives a new activity.
     */
    private fun routing() = Robolectric.buildActivity(RoutingActivity::class.java).setup().get()

    private fun clickAdd(login: LoginM3UActivity) = login.findViewById<View>(R.id.btn_add_playlist)!!.performClick()

    /** A saved M3U user whose playlist is already imported; it becomes the current user. */
    private fun importedUser(name: String, playlist: String): Int {
        // The user is added, looked up by the same fields to get its id, and made current before
        // parsing, so the parsed streams are stored for that user. Marking the import DOWNLOADED
        // afterwards lets the list screens treat the playlist as already imported.
        Common.initMultiUserDBHandler(app)
        Common.initLiveStreamDBHandler(app)
        val users = Common.multiUserDBHandler!!
        users.addmultiusersM3U(name, "playlist", "playlist", "/tmp/$name.m3u", AppConst.TYPE_M3U_FILE, AppConst.TYPE_M3U, "3")
        val id = users.getAutoIdLoggedInUser(name, "playlist", "playlist", "/tmp/$name.m3u", AppConst.TYPE_M3U, "")
        Common.setUserID(id, app)
        // parseFileNew returns false for a playlist without stream lines, so this assertion stops
        // a test that passes such text.
        assertTrue(M3UParser().parseFileNew(playlist.byteInputStream(), app))
        Common.liveStreamDBHandler!!.updateImportStatus("all", AppConst.DOWNLOADED_STATUS)
        return id
    }

    /** Folders of the device storage that the file chooser lists (Robolectric's public directory). */
    private fun storageFile(path: String, text: String): File {
        val file = File(Environment.getExternalStoragePublicDirectory(""), path)
        file.parentFile!!.mkdirs()
        file.writeText(text)
        // Video and audio read permissions are granted on the shadow application before the
        // chooser is opened.
        shadowOf(app).grantPermissions(permission.READ_MEDIA_VIDEO, permission.READ_MEDIA_AUDIO)
        return file
    }

    /** Clicks the chooser row whose path ends with the name. */
    private fun pickInChooser(name: String) {
        val list = ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.lv_dirs)!!
        // The chooser's items are path strings; first throws NoSuchElementException when no row
        // ends with the name, so a missing entry fails the test here.
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as String).endsWith("/$name") }
        // Only the position matters to the click; no row view is passed.
        list.performItemClick(null, position, 0)
    }

    @Test
    fun j1AddPlaylistByUrl() {
        // One path serves a playlist and the other an HTML page, which the add screen must refuse.
        val server = serve("/list.m3u" to PLAYLIST, "/page.html" to "<html>no playlist</html>")
        val base = "http://127.0.0.1:${server.address.port}"
        try {
            val start = routing()
            start.findViewById<View>(R.id.cl_m3u)!!.performClick()
            val login = follow(start, LoginM3UActivity::class.java)
            login.findViewById<View>(R.id.container_m3u_url)!!.performClick()
            // A name of only spaces is refused just like an empty one.
            login.findViewById<EditText>(R.id.et_playlist_name)!!.setText("  ")
            clickAdd(login)
            assertEquals(login.getString(R.string.please_provide_playlist_name), ShadowToast.getTextOfLatestToast())

            login.findViewById<EditText>(R.id.et_playlist_name)!!.setText("Home")
            login.findViewById<EditText>(R.id.et_m3u_url)!!.setText("$base/page.html")
            clickAdd(login)
            val refused = login.getString(R.string.unable_to_add_playlist_please_make_sure_your_m3u_is_correct, "URL")
            // The refusal toast does not appear at once, so the test waits for it.
            waitUntil { ShadowToast.getTextOfLatestToast() == refused }

            login.findViewById<EditText>(R.id.et_m3u_url)!!.setText("$base/list.m3u")
            clickAdd(login)
            // A valid playlist URL moves on to the import screen.
            nextStarted(login, ImportM3uActivity::class.java)
        } finally {
            // Stopping in finally frees the port even when an assertion above fails.
            server.stop(0)
        }
        val user = Common.multiUserDBHandler!!.allUsers.single()
        // magportal holds the URL and m3uFileOrUrl holds the source kind.
        assertEquals(listOf("Home", "$base/list.m3u", AppConst.TYPE_M3U_URL), listOf(user.name, user.magportal, user.m3uFileOrUrl))
        val prefs = app.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        assertEquals("$base/list.m3u", prefs.getString(AppConst.LOGIN_PREF_SERVER_URL, null))
        assertEquals(AppConst.TYPE_M3U, Common.getCurrentAPPType(app))
    }

    @Test
    fun j2AddPlaylistFromAFilePickedInTheChooser() {
        val playlist = storageFile("Playlists/tv.m3u", PLAYLIST)
        val start = routing()
        start.findViewById<View>(R.id.cl_m3u)!!.performClick()
        val login = follow(start, LoginM3UActivity::class.java)
        login.findViewById<EditText>(R.id.et_playlist_name)!!.setText("Local")
        login.findViewById<View>(R.id.btn_browse_m3u_file)!!.performClick()
        pickInChooser("Playlists")
        pickInChooser("tv.m3u")
        assertEquals(playlist.path, login.findViewById<EditText>(R.id.et_m3u_file_path)!!.text.toString())

        clickAdd(login)
        nextStarted(login, ImportM3uActivity::class.java)
        val user = Common.multiUserDBHandler!!.allUsers.single()
        assertEquals(listOf("Local", playlist.path, AppConst.TYPE_M3U_FILE), listOf(user.name, user.magportal, user.m3uFileOrUrl))
        // Adding from a file records the user but leaves the import status NOT_DOWNLOADED.
        assertEquals(AppConst.NOT_DOWNLOADED_STATUS, Common.liveStreamDBHandler!!.getdateDBStatus("all")!!.status)
    }

    @Test
    fun j3ImportDownloadsTheUrlPlaylistAndOpensTheList() {
        val server = serve("/list.m3u" to PLAYLIST)
        val url = "http://127.0.0.1:${server.address.port}/list.m3u"
        try {
            Common.initMultiUserDBHandler(app)
            val users = Common.multiUserDBHandler!!
            users.addmultiusersM3U("Home", "playlist", "playlist", url, AppConst.TYPE_M3U_URL, AppConst.TYPE_M3U, "0")
            Common.setUserID(users.getAutoIdLoggedInUser("Home", "playlist", "playlist", url, AppConst.TYPE_M3U, ""), app)
            // With only the saved user made current, the import screen downloads the playlist,
            // opens the list and finishes.
            val import = Robolectric.buildActivity(ImportM3uActivity::class.java).setup().get()
            follow(import, AllM3UListActivity::class.java)
            assertTrue(import.isFinishing)
        } finally {
            server.stop(0)
        }
        val streams = Common.liveStreamDBHandler!!.allM3UStreams
        // Streams keep the order they have in the playlist.
        assertEquals(listOf("World News", "Sport One", "Music Hits"), streams.map { it.name })
        assertEquals(AppConst.DOWNLOADED_STATUS, Common.liveStreamDBHandler!!.getdateDBStatus("all")!!.status)
    }

    @Test
    fun j4BrowseSearchAndPlayTheList() {
        importedUser("Home", PLAYLIST)
        val list = Robolectric.buildActivity(AllM3UListActivity::class.java).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.rv_content)!!
        // The adapter fills asynchronously, so the test waits for all three rows.
        waitUntil { rows.adapter?.itemCount == 3 }

        // Upper-case SPORT still finds Sport One, so matching ignores case.
        list.findViewById<EditText>(R.id.et_search)!!.setText("SPORT")
        // Moving the main looper's clock 600 ms ahead lets work posted with a delay by the text
        // change run before the count is checked.
        shadowOf(list.mainLooper).idleFor(java.time.Duration.ofMillis(600))
        waitUntil { rows.adapter?.itemCount == 1 }
        // RecyclerView binds view holders only during layout, so it is measured and laid out by
        // hand before findViewHolderForAdapterPosition can return the row.
        rows.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 800, 800)
        val row = rows.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Sport One", row.findViewById<TextView>(R.id.tv_name)!!.text.toString())
        row.performClick()
        val player = follow(list, BravovikPlayerIJK::class.java)
        // The player gets the clicked row's stream URL and shows its name as title.
        assertEquals("http://streams.test/sport.m3u8", shadowOf(player.findViewById<VideoView>(R.id.mVideoView)).videoPath)
        assertEquals("Sport One", player.findViewById<TextView>(R.id.tv_title)!!.text.toString())

        // Back on the list asks for confirmation in a dialog instead of leaving.
        list.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        val exit = ShadowDialog.getLatestDialog()
        assertTrue(exit.isShowing)
        assertEquals(list.getString(R.string.are_you_sure_you_want_to_exit_the_app),
            exit.findViewById<TextView>(R.id.tv_title)!!.text.toString())
    }

    @Test
    fun j5ChooseASavedUserDeleteOneOrAddOne() {
        // Two users share the same playlist; the first id is kept to check which user becomes
        // current.
        val first = importedUser("Home", PLAYLIST)
        importedUser("Work", PLAYLIST)
        val start = routing()
        start.findViewById<View>(R.id.cl_switch_playlist)!!.performClick()
        val users = follow(start, MultiUserActivity::class.java)
        val tiles = users.findViewById<RecyclerView>(R.id.rv_multiuser)!!
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        tiles.layout(0, 0, 1000, 1000)
        // Two users give three tiles; after one user is deleted, the tile at index 1 leads to
        // RoutingActivity rather than to a list.
        assertEquals(3, tiles.adapter!!.itemCount)

        // Tile 0 is Home: choosing it opens its list and makes its id current.
        tiles.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        nextStarted(users, AllM3UListActivity::class.java)
        assertEquals(first, Common.getUserID(app))

        tiles.findViewHolderForAdapterPosition(1)!!.itemView.performLongClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // The popup menu's listener is called directly through the shadow with the delete item.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.delete_user))
        // The long-pressed tile 1 was Work, so only Home is left.
        assertEquals(listOf("Home"), Common.multiUserDBHandler!!.allUsers.map { it.name })

        // Layout is repeated so the view holders match the adapter after the deletion.
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        tiles.layout(0, 0, 1000, 1000)
        tiles.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        nextStarted(users, RoutingActivity::class.java)
    }

    @Test
    fun j6PlayALocalVideoFile() {
        val video = storageFile("Movies/clip.mp4", "not really a video")
        val start = routing()
        start.findViewById<View>(R.id.cl_local_media)!!.performClick()
        pickInChooser("Movies")
        pickInChooser("clip.mp4")
        val player = follow(start, BravovikPlayerIJK::class.java)
        // These extras tell the player that the source is a device file and a video.
        assertEquals("devicedata", player.intent.getStringExtra("type"))
        assertEquals("video", player.intent.getStringExtra("STREAM_TYPE_AUDIO_VIDEO"))
        // The file is not real video; only the path handed to the VideoView is checked.
        assertEquals(video.path, shadowOf(player.findViewById<VideoView>(R.id.mVideoView)).videoPath)
    }
}
