package com.bravovik.smarterspro.model

/**
 * One category row of the live tab with its channels. Every field has a default.
 */
class LiveModelClass {
    var currentIndexPosition: Int? = 0
    var liveStreamCategoryID: String? = ""
    var liveStreamCategoryName: String? = ""
    var liveStreamCounter: Int? = 0
    var liveList: ArrayList<LiveStreamsDBModel> = ArrayList()
}
