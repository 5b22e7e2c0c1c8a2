package com.bravovik.smarterspro.pojo

/** One programme of an XMLTV guide: its times as written there ("yyyyMMddHHmmss Z"), title and channel. */
class XMLTVProgrammePojo {
    var start: String? = null
    var stop: String? = null
    var title: String? = null
    var channel: String? = null
}
