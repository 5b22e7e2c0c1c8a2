/*
 * Starts whatever activity the package manager resolves for a launcher intent and walks its shown
 * view tree to print every non-blank text. It then checks that the activity is the routing screen,
 * with its four choice tiles shown and the M3U label among the texts.
 */
package com.bravovik.smarterspro

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** Starts the app as a launcher does (README's start command) and prints its screen. */
class StartAppTest : AppTest() {

    @Test
    fun launcherStartsAndShowsItsChoices() {
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.resolveActivity(launch, 0)!!.activityInfo
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(info.name) as Class<out Activity>
        // The launcher intent is given the resolved class name, so the built activity receives the
        // same intent a launcher would send.
        val activity = Robolectric.buildActivity(cls, launch.setClassName(app, info.name)).setup().get()
        val texts = ArrayList<String>()
        collectTexts(activity.window.decorView, texts)
        println("${info.name} shows:")
        texts.forEach { println("  $it") }
        assertEquals("com.bravovik.smarterspro.activity.RoutingActivity", info.name)
        for (id in listOf(R.id.cl_xc_api, R.id.cl_m3u, R.id.cl_local_media, R.id.cl_switch_playlist)) {
            assertTrue(activity.findViewById<View>(id)!!.isShown)
        }
        assertTrue(texts.contains(activity.getString(R.string.m3u_playlist)))
    }

    private fun collectTexts(view: View, into: MutableList<String>) {
        // A hidden view ends the walk for its whole subtree, so only texts actually on screen are
        // collected.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) into.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), into)
    }
}
