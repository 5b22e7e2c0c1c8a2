/*
 * Serializable category record that holds the category's ID, name, stream count, parent, position,
 * sorting fields and a custom type, all with nullable defaults.
 */
package com.bravovik.smarterspro.model

import java.io.Serializable

data class LiveStreamCategoryIdDBModel(
    var id: Int? = 0,
    var liveStreamCategoryID: String? = "",
    var liveStreamCategoryName: String? = "",
    var liveStreamCounter: Int? = 0,
    var parentId: Int? = 0,
    var currentIndexPosition: Int? = 0,
    var sortingPos: Int? = 0,
    var customType: String? = "",
    var sortingTimeStamp: Long? = 0L): Serializable
