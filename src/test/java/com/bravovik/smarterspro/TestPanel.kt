package com.bravovik.smarterspro

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * A test's own Xtream Codes panel on 127.0.0.1: the account demo/demo, the lists in [lists]
 * (action, or action:id for get_vod_info/get_series_info, to JSON) and a guide with one programme
 * per channel in [guideChannels], an hour from [guideStart]. Under /3/ it is TMDB, answering [tmdb]
 * (path, with ?query= for a search, to JSON) or 404.
 */
class TestPanel : AutoCloseable {
    val lists = HashMap<String, String>()
    val tmdb = HashMap<String, String>()
    var guideChannels = listOf("news.one", "sport.live")
    var guideStart: Instant = Instant.now().minus(Duration.ofMinutes(15))
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val url get() = "127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange ->
            val form = (exchange.requestURI.rawQuery ?: "") + "&" + exchange.requestBody.readBytes().decodeToString()
            val params = form.split("&").filter { "=" in it }
                .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
            val path = exchange.requestURI.path
            val body = when {
                path.startsWith("/3/") -> tmdb[path.removePrefix("/3/") + (params["query"]?.let { "?query=$it" } ?: "")]
                params["username"] != "demo" || params["password"] != "demo" -> """{"user_info":{"auth":0}}"""
                exchange.requestURI.path == "/xmltv.php" -> guideChannels.joinToString("", "<tv>", "</tv>") {
                    """<programme start="${xmltvTime(guideStart)}" stop="${xmltvTime(guideStart.plus(Duration.ofHours(1)))}" channel="$it"><title>On $it</title></programme>"""
                }
                params["action"] == null -> """{"user_info":{"auth":1,"status":"Active"}}"""
                else -> lists["${params["action"]}:${params["vod_id"] ?: params["series_id"]}"] ?: lists[params["action"]] ?: "[]"
            }?.toByteArray()
            exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            exchange.responseBody.use { it.write(body ?: ByteArray(0)) }
        }
        server.start()
    }

    /** Sets the categories of a type ("live", "vod", "series") as id to name. */
    fun categories(type: String, vararg categories: Pair<String, String>) {
        lists["get_${type}_categories"] = categories.joinToString(",", "[", "]") {
            """{"category_id":"${it.first}","category_name":"${it.second}","parent_id":0}"""
        }
    }

    private fun xmltvTime(time: Instant) = DateTimeFormatter.ofPattern("yyyyMMddHHmmss '+0000'").withZone(ZoneOffset.UTC).format(time)

    override fun close() = server.stop(0)
}
