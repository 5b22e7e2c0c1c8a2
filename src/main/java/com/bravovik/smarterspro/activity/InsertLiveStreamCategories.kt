/*
 * Rebuilds the live-category tables after a download, on the IO dispatcher. The main category
 * table is emptied for the current user and login type, then refilled from the fetched list. A
 * sorting table holds the user's category order. When that table is empty, or no previous
 * categories come back, every main-table row is copied in with positions 1, 2, 3 and so on.
 * Otherwise the previous list is reconciled with the fetched one: unavailable entries are deleted
 * and new ones are appended.
 */
package com.bravovik.smarterspro.activity

import com.bravovik.smarterspro.callback.LiveStreamCategoriesCallback
import com.bravovik.smarterspro.model.LiveStreamCategoryIdDBModel
import com.bravovik.smarterspro.model.SortingModelClass

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ImportDataActivity.insertLiveStreamCategories(
    liveStreamCategoriesCallback: List<LiveStreamCategoriesCallback>
) {
    withContext(Dispatchers.IO) {
        // The main table is emptied before the fetched list is added, so the reads further down
        // see only the new download.
        liveStreamDBHandler?.makeEmptyLiveCategory(userID, loginType)
        liveStreamDBHandler?.addLiveCategories(liveStreamCategoriesCallback)
        // A null handler counts as zero, so the seeding branch runs, but each of its handler calls
        // then does nothing.
        val sortedCount = liveStreamDBHandler?.sortingTableCount() ?: 0
        // An empty sorting table means no saved order exists yet, so the order is seeded straight
        // from the main table.
        if (sortedCount == 0) {
            val sortingModelClasses = ArrayList<SortingModelClass>()

            // copy entire data to sorted table
            val liveCategories: ArrayList<LiveStreamCategoryIdDBModel>? =
                liveStreamDBHandler?.allliveCategoriesFromMainTable
            liveCategories?.let {
                // Positions are 1-based and follow main-table order, so three categories get
                // sortingPos 1, 2 and 3.
                for (i in 0..<it.size) {
                    val sortingModel = SortingModelClass()
                    sortingModel.sortingCategoryID = it[i].liveStreamCategoryID
                    sortingModel.sortingCategoryName = it[i].liveStreamCategoryName
                    sortingModel.sortingUserID = userID.toString()
                    sortingModel.sortingStreamType = "live"
                    sortingModel.sortingType = ""
                    sortingModel.sortingPos = (i + 1)
                    // Each row reads the clock separately, so rows in one batch can carry slightly
                    // different timestamps.
                    sortingModel.sortingTimeStamp = System.currentTimeMillis()
                    sortingModelClasses.add(sortingModel)
                }
            }


            // Ensure that the sortingModelClasses list is not empty before inserting into the database
            if (!sortingModelClasses.isEmpty()) {
                // Ensure that liveStreamDBHandler is not null before calling addSortingCategories

                liveStreamDBHandler?.addSortingCategories(sortingModelClasses)

            }
        } else {
            // A null handler yields an empty list here, which leads to the full-copy branch below.
            val oldCategories: ArrayList<LiveStreamCategoryIdDBModel?> =
                liveStreamDBHandler?.allliveCategoriesForParental ?: ArrayList()

            // Reconciling is only attempted when previous categories exist to compare against.
            if (!oldCategories.isEmpty()) {
                val notAvailableCategories = ArrayList<LiveStreamCategoryIdDBModel>()
                val sortingModelClasses = ArrayList<SortingModelClass>()

                // The empty notAvailableCategories list is passed in together with the fetched
                // list, and is then used as the deletion list below.
                filterCategoriesFromSortedCategoriesTableForLive(
                    oldCategories,
                    notAvailableCategories,
                    liveStreamCategoriesCallback
                )
                // The empty sortingModelClasses list is passed in together with the old and
                // fetched lists, and is then used as the insert list below. Both lists are filled
                // before anything is deleted or inserted.
                addNewCategoriesIntoSortedCategoriesListForLive(
                    liveStreamCategoriesCallback, oldCategories, sortingModelClasses
                )

                // delete the not available categories
                deleteUnavailableCategoriesFromSortedCategoriesTable(
                    notAvailableCategories
                )
                // add the new categories to the sorting table
                if (!sortingModelClasses.isEmpty()) {
                    // Only a non-empty batch is written.
                    liveStreamDBHandler?.addSortingCategories(
                        sortingModelClasses
                    )
                }
            } else {
                // With no previous categories to keep, this falls back to the same full copy used
                // when the sorting table was empty.
                val sortingModelClasses = ArrayList<SortingModelClass>()
                // copy entire data to sorted table
                val liveCategoryIdDBModels: ArrayList<LiveStreamCategoryIdDBModel>? =
                    liveStreamDBHandler?.allliveCategoriesFromMainTable

                liveCategoryIdDBModels?.let {
                    for (i in it.indices) {
                        val sortingModel = SortingModelClass()
                        sortingModel.sortingCategoryID = it[i].liveStreamCategoryID
                        sortingModel.sortingCategoryName = it[i].liveStreamCategoryName
                        sortingModel.sortingUserID = userID.toString()
                        sortingModel.sortingStreamType = "live"
                        sortingModel.sortingType = ""
                        sortingModel.sortingPos = (i + 1)
                        sortingModel.sortingTimeStamp = System.currentTimeMillis()
                        sortingModelClasses.add(sortingModel)
                    }
                }

                // Ensure that the sortingModelClasses list is not empty before inserting into the database
                if (!sortingModelClasses.isEmpty()) {
                    // Ensure that liveStreamDBHandler is not null before calling addSortingCategories
                    liveStreamDBHandler?.addSortingCategories(sortingModelClasses)
                }
            }
        }
    }
}
