/*
 * Fetches the guide with one blocking Retrofit call, whose server, username and password come from
 * the login preferences. The response is streamed through a pull parser that collects one record
 * per programme element. get must finish before postsList is read, and postsList stays null when
 * the response has no body.
 */
package com.bravovik.smarterspro.utils

import android.content.Context
import android.util.Xml

import com.bravovik.smarterspro.pojo.XMLTVProgrammePojo
import com.bravovik.smarterspro.webrequest.RetrofitPost

import org.xmlpull.v1.XmlPullParser

import java.io.InputStream

/**
 * Downloads the current account's XMLTV guide (the panel's xmltv.php) and parses its programmes
 * into postsList. It blocks, so it runs off the main thread.
 */
class XMLHelper {
    var postsList: ArrayList<XMLTVProgrammePojo>? = null

    fun get(context: Context) {
        val prefs = context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
        val call = RetrofitPost.forServer(prefs.getString(AppConst.LOGIN_PREF_SERVER_URL_MAG, "")!!).xmltv(
            prefs.getString(AppConst.LOGIN_PREF_USERNAME, "")!!, prefs.getString(AppConst.LOGIN_PREF_PASSWORD, "")!!
        )
        // execute blocks until the response arrives, and use closes the byte stream once parsing
        // returns or throws.
        call.execute().body()?.byteStream()?.use { postsList = parse(it) }
    }

    private fun parse(input: InputStream): ArrayList<XMLTVProgrammePojo> {
        val list = ArrayList<XMLTVProgrammePojo>()
        val parser = Xml.newPullParser()
        parser.setInput(input, null)
        var programme: XMLTVProgrammePojo? = null
        // A programme start tag opens a record holding its start, stop and channel attributes. A
        // title tag inside it fills the title, and the programme's end tag adds the record to the
        // list. Title tags seen while programme is null are skipped.
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.START_TAG && parser.name == "programme") {
                programme = XMLTVProgrammePojo().apply {
                    start = parser.getAttributeValue(null, "start")
                    stop = parser.getAttributeValue(null, "stop")
                    channel = parser.getAttributeValue(null, "channel")
                }
            } else if (parser.eventType == XmlPullParser.START_TAG && parser.name == "title" && programme != null) {
                programme.title = parser.nextText()
            } else if (parser.eventType == XmlPullParser.END_TAG && parser.name == "programme" && programme != null) {
                list.add(programme)
                programme = null
            }
        }
        return list
    }
}
