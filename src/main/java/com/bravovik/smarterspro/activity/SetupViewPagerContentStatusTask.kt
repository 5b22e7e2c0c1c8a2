/*
 * Reads the user's import statuses and, when the sorting table has no rows, fills it with one row
 * per movie, series and live category, in that order. The status list is fetched before any
 * seeding, so it does not reflect the insert. All rows are gathered in memory and written with a
 * single addSortingCategories call.
 */
package com.bravovik.smarterspro.activity

import com.bravovik.smarterspro.model.ImportStatusModel
import com.bravovik.smarterspro.model.SortingModelClass
import com.bravovik.smarterspro.utils.Common

/**
 * Returns the user's import statuses, read before the sorting table is seeded.
 */
internal class SetupViewPagerContentStatusTask(private val activity: DashboardActivity) {
    fun run(): ArrayList<ImportStatusModel> {
        // The !! throws if the handler is null or the query yields null, so the method never
        // returns a null list.
        val status = activity.liveStreamDBHandler?.getdateDBStatus(Common.getUserID(activity.context))!!
        // Seed the sorting table with the default category order when it is still empty
        if (activity.liveStreamDBHandler?.sortingTableCount() == 0) {
            val data = ArrayList<SortingModelClass>()
            var smc: SortingModelClass
            // The user ID is read once and stored as a string on every row.
            val id = Common.getUserID(activity.context)
            val moviesCategories = activity.liveStreamDBHandler?.allMovieCategoriesFromMainTable
            moviesCategories?.let { categories ->
                categories.indices.forEach { i ->
                    smc = SortingModelClass()
                    smc.sortingCategoryID = categories[i].liveStreamCategoryID
                    smc.sortingCategoryName = categories[i].liveStreamCategoryName
                    smc.sortingUserID = id.toString()
                    smc.sortingStreamType = "movies"
                    smc.sortingType = ""
                    // Positions are one-based and restart for each stream type: three movie
                    // categories get 1, 2, 3, and the first series category gets 1 again.
                    smc.sortingPos = i + 1
                    // Each row takes its own clock reading, so timestamps within one seed may
                    // differ.
                    smc.sortingTimeStamp = System.currentTimeMillis()
                    data.add(smc)
                }
            }
            val seriesCategories = activity.liveStreamDBHandler?.allSeriesCategoriesFromMainTable
            seriesCategories?.let { categories ->
                categories.indices.forEach { i ->
                    smc = SortingModelClass()
                    smc.sortingCategoryID = categories[i].liveStreamCategoryID
                    smc.sortingCategoryName = categories[i].liveStreamCategoryName
                    smc.sortingUserID = id.toString()
                    smc.sortingStreamType = "series"
                    smc.sortingType = ""
                    smc.sortingPos = i + 1
                    smc.sortingTimeStamp = System.currentTimeMillis()
                    data.add(smc)
                }
            }
            val liveCategories = activity.liveStreamDBHandler?.allliveCategoriesFromMainTable
            liveCategories?.let { categories ->
                categories.indices.forEach { i ->
                    smc = SortingModelClass()
                    smc.sortingCategoryID = categories[i].liveStreamCategoryID
                    smc.sortingCategoryName = categories[i].liveStreamCategoryName
                    smc.sortingUserID = id.toString()
                    smc.sortingStreamType = "live"
                    smc.sortingType = ""
                    smc.sortingPos = i + 1
                    smc.sortingTimeStamp = System.currentTimeMillis()
                    data.add(smc)
                }
            }
            // Skips the write when no category list yielded rows, so the table stays empty and
            // seeding is tried again on the next run.
            if (data.isNotEmpty()) {
                activity.liveStreamDBHandler?.addSortingCategories(data)
            }
        }
        return status
    }
}
