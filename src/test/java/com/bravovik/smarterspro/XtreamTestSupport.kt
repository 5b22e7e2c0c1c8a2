package com.bravovik.smarterspro

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.bravovik.smarterspro.activity.DashboardActivity
import com.bravovik.smarterspro.activity.ImportDataActivity
import com.bravovik.smarterspro.activity.LoginActivity
import com.bravovik.smarterspro.activity.RoutingActivity
import com.bravovik.smarterspro.utils.AppConst
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Runs the main looper, its clock moving, until the condition holds (work on Dispatchers.IO runs meanwhile). */
fun waitUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (!condition()) {
        assertTrue("timed out", System.currentTimeMillis() < deadline)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }
}

/** The login screen filled in for the panel, and its login pressed. */
fun login(
    panel: TestPanel, intent: Intent? = null, username: String = "demo", password: String = "demo",
    serverURL: String = panel.url
): LoginActivity {
    val screen = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
    mapOf(R.id.cl_playlist_name to "My panel", R.id.cl_username to username, R.id.cl_password to password,
        R.id.cl_server_url to serverURL).forEach { (id, text) -> screen.findViewById<EditText>(id)!!.setText(text) }
    screen.findViewById<View>(R.id.cl_login_button)!!.performClick()
    return screen
}

/** Xtream choice on the launcher, login, then the import it starts: the intent of the dashboard it opens. */
fun loginAndImport(panel: TestPanel): Intent {
    val routing = Robolectric.buildActivity(RoutingActivity::class.java).setup().get()
    routing.findViewById<View>(R.id.cl_xc_api)!!.performClick()
    val loginIntent = shadowOf(routing).nextStartedActivity
    assertEquals(LoginActivity::class.java.name, loginIntent.component!!.className)
    val login = login(panel, loginIntent)
    waitUntil { shadowOf(login).peekNextStartedActivity() != null }
    val importIntent = shadowOf(login).nextStartedActivity
    assertEquals(ImportDataActivity::class.java.name, importIntent.component!!.className)
    return runImport(importIntent)
}

/** The import screen, until it hands on to the dashboard and the guide is in: the dashboard's intent. */
fun runImport(intent: Intent): Intent {
    val import = Robolectric.buildActivity(ImportDataActivity::class.java, intent).setup().get()
    waitUntil { import.isFinishing && !AppConst.XML_Process_running }
    val next = shadowOf(import).nextStartedActivity
    assertEquals(DashboardActivity::class.java.name, next.component!!.className)
    return next
}
