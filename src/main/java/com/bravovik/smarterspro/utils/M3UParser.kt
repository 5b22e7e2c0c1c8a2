package com.bravovik.smarterspro.utils

import android.content.Context

import com.bravovik.smarterspro.model.LiveStreamsDBModel

import java.io.InputStream

/**
 * Reads M3U playlists: each stream line (a URL) may follow an #EXTINF line that gives the
 * stream's attributes (tvg-logo, group-title ...) and, after the first unquoted comma, its name.
 */
class M3UParser {

    /** The playlist's first stream line, or null when it holds none and so is no playlist. */
    fun parseFileForM3uFile(inputStream: InputStream, context: Context): String? =
        inputStream.bufferedReader().useLines { lines -> lines.map { it.trim() }.firstOrNull { isStreamLine(it) } }

    /**
     * Stores every stream of the playlist in the current user's M3U table; true when rows were
     * stored.
     */
    fun parseFileNew(inputStream: InputStream, context: Context): Boolean {
        val streams = ArrayList<LiveStreamsDBModel>()
        var info: LiveStreamsDBModel? = null
        inputStream.bufferedReader().useLines { lines ->
            for (rawLine in lines) {
                val line = rawLine.trim()
                if (line.startsWith("#EXTINF", ignoreCase = true)) {
                    info = parseExtInf(line)
                } else if (isStreamLine(line)) {
                    // A stream line without #EXTINF is named after its URL
                    val stream = info ?: LiveStreamsDBModel().apply { name = line }
                    stream.url = line
                    stream.num = (streams.size + 1).toString()
                    streams.add(stream)
                    info = null
                }
            }
        }
        return streams.isNotEmpty() && (Common.liveStreamDBHandler?.addAllM3UStreams(streams) ?: 0) > 0
    }

    private fun isStreamLine(line: String) = !line.startsWith("#") && line.contains("://")

    private fun parseExtInf(line: String): LiveStreamsDBModel {
        val attributes = ATTRIBUTE.findAll(line).associate { it.groupValues[1].lowercase() to it.groupValues[2] }
        val model = LiveStreamsDBModel()
        model.streamIcon = attributes["tvg-logo"] ?: ""
        model.categoryName = attributes["group-title"] ?: ""
        var quoted = false
        for ((i, c) in line.withIndex()) {
            if (c == '"') {
                quoted = !quoted
            } else if (c == ',' && !quoted) {
                model.name = line.substring(i + 1).trim()
                break
            }
        }
        return model
    }

    private companion object {
        val ATTRIBUTE = Regex("([\\w-]+)=\"([^\"]*)\"")
    }
}
