/*
 * Loads the movie, series and live category lists from the database handler, then appends an
 * uncategorized entry to each list where needed. Next it replaces AppConst's locked categories,
 * adds their ids as strings to AppConst.lockedCategoriesIds, and finally calls
 * getLatestHiddenCategories.
 */
package com.bravovik.smarterspro.activity

import com.bravovik.smarterspro.R
import com.bravovik.smarterspro.model.LiveStreamCategoryIdDBModel
import com.bravovik.smarterspro.utils.AppConst

internal fun DragAndDropActivity.loadAllCategories() {
    // Each result is force-unwrapped, so a null handler or query result throws
    // NullPointerException here; results are appended to the existing lists, which are not cleared
    // first.
    this.allMoviesCategories.addAll(liveStreamDBHandler?.allMovieCategoriesHavingParentIdZeroForParental!!)
    this.allSeriesCategories.addAll(this.liveStreamDBHandler?.allSeriesCategoriesForParental!!)
    this.allLiveCategories.addAll(liveStreamDBHandler?.allliveCategoriesForParental!!)

    // Add an "uncategorized" entry per type when the DB has uncategorized items and none is listed yet
    if (allMoviesCategories.none { it.liveStreamCategoryID.equals("-3") }) {
        // A null handler gives 0 through the elvis fallback, so nothing is added. A count of 7
        // adds an entry with id "-3" and counter 7 after the database categories.
        val uncategoryCount: Int = liveStreamDBHandler?.getUncatCount(
            "-3",
            "movie", true
        ) ?: 0
        if (uncategoryCount > 0) {
            val movieCategory = LiveStreamCategoryIdDBModel()
            movieCategory.liveStreamCategoryID = "-3"
            movieCategory.liveStreamCategoryName = resources.getString(R.string.uncategories)
            movieCategory.liveStreamCounter = uncategoryCount
            allMoviesCategories.add(movieCategory)
        }
    }

    if (allSeriesCategories.none {
            it.liveStreamCategoryID.equals("-5")
        }) {

        // Series use their own count query, which takes no type string, unlike the movie and live
        // checks.
        val uncategoryCount: Int =
            liveStreamDBHandler?.getUncatCountSeries(
                "-5",
                true
            ) ?: 0
        if (uncategoryCount > 0) {
            val seriesCategory = LiveStreamCategoryIdDBModel()
            seriesCategory.liveStreamCategoryID = "-5"
            seriesCategory.liveStreamCategoryName = resources.getString(R.string.uncategories)
            seriesCategory.liveStreamCounter = uncategoryCount
            allSeriesCategories.add(seriesCategory)
        }
    }

    if (allLiveCategories.none { it.liveStreamCategoryID.equals("-2") }) {
        val uncategoryCount: Int =
            liveStreamDBHandler?.getUncatCount(
                "-2",
                "live", true
            ) ?: 0
        if (uncategoryCount > 0) {
            val liveCategory = LiveStreamCategoryIdDBModel()
            liveCategory.liveStreamCategoryID = "-2"
            liveCategory.liveStreamCategoryName = resources.getString(R.string.uncategories)
            liveCategory.liveStreamCounter = uncategoryCount
            allLiveCategories.add(liveCategory)
        }
    }

    // This assignment replaces the whole locked list, while the id list below is only added to.
    AppConst.lockedCategories = liveStreamDBHandler?.allHiddenCategoriesFromDB!!
    if (AppConst.lockedCategories.isNotEmpty()) {
        for (i in AppConst.lockedCategories) {
            AppConst.lockedCategoriesIds.add(i.passwordStatusCategoryId.toString())
        }
    }

    // Runs last, after AppConst holds the newly loaded locked categories and their ids.
    getLatestHiddenCategories()
}
