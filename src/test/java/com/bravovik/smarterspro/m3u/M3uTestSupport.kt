package com.bravovik.smarterspro.m3u

import android.app.Activity
import android.content.Intent
import android.os.Looper

import com.sun.net.httpserver.HttpServer

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

import java.net.InetSocketAddress

/** A playlist of three channels (the first with a comma inside a quoted attribute). */
const val PLAYLIST = """#EXTM3U
#EXTINF:-1 tvg-id="n1" tvg-logo="http://logos.test/news,1.png" group-title="News",World News
http://streams.test/news.ts
#EXTINF:-1 tvg-logo="" group-title="Sport",Sport One
http://streams.test/sport.m3u8
#EXTINF:-1 group-title="Music",Music Hits
https://streams.test/music.ts
"""

/** Runs the main looper until the condition holds (work on Dispatchers.IO runs meanwhile). */
fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        assertTrue("timed out", System.currentTimeMillis() < end)
        Thread.sleep(20)
    }
}

/** Waits for the activity that `from` starts and checks its class. */
fun nextStarted(from: Activity, cls: Class<out Activity>): Intent {
    waitUntil { shadowOf(from).peekNextStartedActivity() != null }
    val intent: Intent = shadowOf(from).nextStartedActivity
    assertEquals(cls.name, intent.component!!.className)
    return intent
}

/** Waits for the activity that `from` starts, checks its class, and starts it. */
fun <T : Activity> follow(from: Activity, cls: Class<T>): T =
    Robolectric.buildActivity(cls, nextStarted(from, cls)).setup().get()

/** A local HTTP server answering every path with its body; stop it after the test. */
fun serve(vararg files: Pair<String, String>): HttpServer {
    val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    for ((path, body) in files) {
        server.createContext(path) { exchange ->
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
    }
    server.start()
    return server
}
