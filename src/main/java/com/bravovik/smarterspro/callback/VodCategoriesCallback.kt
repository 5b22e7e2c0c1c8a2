/*
 * Gson model of one movie category; addMovieCategories stores it under stream type "movie".
 */
package com.bravovik.smarterspro.callback

import com.google.gson.annotations.SerializedName

/** One movie category of player_api.php's list. */
class VodCategoriesCallback {
    @SerializedName("category_id")
    var categoryId: String? = null

    @SerializedName("category_name")
    var categoryName: String? = null

    @SerializedName("parent_id")
    var parentId: String? = null
}
