/*
 * Replaces the stored series categories with a fetched list and brings the category sorting table
 * in line with them, all on the IO dispatcher. After the main rows are cleared and re-added, fresh
 * sorting rows numbered from 1 are built when the sorting table is empty or
 * allSeriesCategoriesForParental returns nothing. Otherwise the existing rows and the fetched list
 * go to the series helper functions, and any new entries are inserted. Once the database work has
 * finished, progress for "series" is recorded on the caller's context.
 */
package com.bravovik.smarterspro.activity

import com.bravovik.smarterspro.callback.GetSeriesStreamCategoriesCallback
import com.bravovik.smarterspro.model.LiveStreamCategoryIdDBModel
import com.bravovik.smarterspro.model.SortingModelClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ImportDataActivity.syncSeriesCategories(categories: List<GetSeriesStreamCategoriesCallback>) {
    // withContext suspends the caller until this block completes, so the progress call at the end
    // runs only after the database writes.
    withContext(Dispatchers.IO) {
        liveStreamDBHandler?.makeEmptySeriesCategories(userID, loginType)
        liveStreamDBHandler?.addSeriesCategories(categories as ArrayList<GetSeriesStreamCategoriesCallback>)
        // The count covers the table with no stream-type argument. A null handler gives 0 here and
        // an empty category list, so nothing is written.
        val sortingRowCount = liveStreamDBHandler?.sortingTableCount() ?: 0
        if (sortingRowCount == 0) {
            val seriesSortingList = ArrayList<SortingModelClass>()
            val allCategoriesList = liveStreamDBHandler?.allSeriesCategoriesFromMainTable ?: ArrayList()
            for (i in allCategoriesList.indices) {
                val sortingModelClass = SortingModelClass().apply {
                    sortingCategoryID = allCategoriesList[i].liveStreamCategoryID
                    sortingCategoryName = allCategoriesList[i].liveStreamCategoryName
                    sortingUserID = userID.toString()
                    sortingStreamType = "series"
                    sortingType = ""
                    // Positions start at 1 in main-table order, so the first category gets 1 and
                    // the third gets 3.
                    sortingPos = i + 1
                    sortingTimeStamp = System.currentTimeMillis()
                }
                seriesSortingList.add(sortingModelClass)
            }
            if (seriesSortingList.isNotEmpty()) {
                liveStreamDBHandler?.addSortingCategories(seriesSortingList)
            }
        } else {
            // Reached when sorting rows exist; if this returns none, the fresh build below is used
            // instead.
            val alreadySortingCategories = liveStreamDBHandler?.allSeriesCategoriesForParental ?: ArrayList()
            if (alreadySortingCategories.isNotEmpty()) {
                val categoryIds = ArrayList<LiveStreamCategoryIdDBModel>()
                val newCategories = ArrayList<SortingModelClass>()

                // categoryIds reaches the filter helper before the delete call reads it, and
                // newCategories reaches the add helper before its emptiness check, so these calls
                // run in this order.
                filterCategoriesFromSortedCategoriesTableForSeries(alreadySortingCategories, categoryIds, categories)
                addNewCategoriesIntoSortedCategoriesListForSeries(categories, alreadySortingCategories, newCategories)
                deleteUnavailableCategoriesFromSortedCategoriesTable(categoryIds)

                if (newCategories.isNotEmpty()) {
                    liveStreamDBHandler?.addSortingCategories(newCategories)
                }
            } else {
                val seriesSortingList = ArrayList<SortingModelClass>()
                val allCategoriesList = liveStreamDBHandler?.allSeriesCategoriesFromMainTable ?: ArrayList()
                for (i in allCategoriesList.indices) {
                    val sortingModelClass = SortingModelClass().apply {
                        sortingCategoryID = allCategoriesList[i].liveStreamCategoryID
                        sortingCategoryName = allCategoriesList[i].liveStreamCategoryName
                        sortingUserID = userID.toString()
                        sortingStreamType = "series"
                        sortingType = ""
                        sortingPos = i + 1
                        sortingTimeStamp = System.currentTimeMillis()
                    }
                    seriesSortingList.add(sortingModelClass)
                }
                if (seriesSortingList.isNotEmpty()) {
                    liveStreamDBHandler?.addSortingCategories(seriesSortingList)
                }
            }
        }
    }
    // This runs on the caller's context after the IO block, with "series" matching the stream type
    // written into the sorting rows.
    insertLiveMoviesSeriesCategoriesProgress("series")
}
