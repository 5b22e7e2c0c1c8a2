/*
 * Repeats the steps of loadAllCategories: it appends database categories to the three activity
 * lists, adds an uncategorized entry per type when one is missing and the count is positive,
 * refreshes AppConst's locked categories and ids, then calls getLatestHiddenCategories.
 */
package com.bravovik.smarterspro.activity

import com.bravovik.smarterspro.R
import com.bravovik.smarterspro.model.LiveStreamCategoryIdDBModel
import com.bravovik.smarterspro.utils.AppConst

internal fun DragAndDropActivity.reloadAdapterCategories() {
    // The force-unwraps throw NullPointerException if the handler or a query returns null. The
    // lists are appended to without being cleared.
    this.allMoviesCategories.addAll(liveStreamDBHandler?.allMovieCategoriesHavingParentIdZeroForParental!!)
    this.allSeriesCategories.addAll(this.liveStreamDBHandler?.allSeriesCategoriesForParental!!)
    this.allLiveCategories.addAll(liveStreamDBHandler?.allliveCategoriesForParental!!)

    // Add an "uncategorized" entry per type when the DB has uncategorized items and none is listed yet
    if (allMoviesCategories.none { it.liveStreamCategoryID.equals("-3") }) {
        // The check runs only when no "-3" entry is present. If the handler is null, the elvis
        // fallback gives 0 and nothing is added. A count of 3 appends an entry with counter 3.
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

        // The series count comes from getUncatCountSeries, which takes only the id and the flag.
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
        // If the live count is zero or negative, allLiveCategories stays as loaded.
        if (uncategoryCount > 0) {
            val liveCategory = LiveStreamCategoryIdDBModel()
            liveCategory.liveStreamCategoryID = "-2"
            liveCategory.liveStreamCategoryName = resources.getString(R.string.uncategories)
            liveCategory.liveStreamCounter = uncategoryCount
            allLiveCategories.add(liveCategory)
        }
    }

    // AppConst.lockedCategories is overwritten, but lockedCategoriesIds keeps any ids already
    // present and gains one string per locked category.
    AppConst.lockedCategories = liveStreamDBHandler?.allHiddenCategoriesFromDB!!
    if (AppConst.lockedCategories.isNotEmpty()) {
        for (i in AppConst.lockedCategories) {
            AppConst.lockedCategoriesIds.add(i.passwordStatusCategoryId.toString())
        }
    }

    // Called only after the locked categories and ids in AppConst have been refreshed.
    getLatestHiddenCategories()
}
