package com.bravovik.smarterspro.model

/**
 * A row of the sorting table: a user's category, its type and position. Every field has a default.
 */
class SortingModelClass {
    var sortingCategoryID: String? = ""
    var sortingCategoryName: String? = ""
    var sortingUserID: String? = ""
    var sortingStreamType: String? = ""
    var sortingType: String? = ""
    var sortingPos: Int? = 0
    var sortingTimeStamp: Long? = 0L
}
