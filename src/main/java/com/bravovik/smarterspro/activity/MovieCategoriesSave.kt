/*
 * Replaces the stored movie categories with a fetched list, then keeps the category sorting table
 * in step with them through liveStreamDBHandler. Fresh sorting rows, numbered from 1 in main-table
 * order, are built when the sorting table is empty or
 * allMovieCategoriesHavingParentIdZeroForParental returns nothing. Otherwise the existing rows and
 * the fetched list go to the movie helper functions, and only the new entries that result are
 * inserted. It runs on the calling thread.
 */
package com.bravovik.smarterspro.activity

import com.bravovik.smarterspro.callback.VodCategoriesCallback
import com.bravovik.smarterspro.model.LiveStreamCategoryIdDBModel
import com.bravovik.smarterspro.model.SortingModelClass

fun ImportDataActivity.saveMovieCategories(vodCategoriesCallback: List<VodCategoriesCallback>) {
        // MovieCategories --> AllCategories --> SortingCategories
        liveStreamDBHandler?.makeEmptyMovieCategory(userID, loginType)
        liveStreamDBHandler?.addMovieCategories(vodCategoriesCallback)


        // The count takes no stream-type argument. A null handler gives 0 here and an empty
        // allCategories below, so nothing is written.
        val sortingRowCount = liveStreamDBHandler?.sortingTableCount() ?: 0

        if (sortingRowCount == 0) {

            val movieSortingCategories = ArrayList<SortingModelClass>()

            val allCategories = liveStreamDBHandler?.allMovieCategoriesFromMainTable ?: ArrayList()

            for (i in allCategories.indices) {
                val sortingModelClass = SortingModelClass().apply {
                    sortingCategoryID = allCategories[i].liveStreamCategoryID
                    sortingCategoryName = allCategories[i].liveStreamCategoryName
                    sortingUserID = userID.toString()
                    sortingStreamType = "movies"
                    sortingType = ""
                    // Positions follow main-table order starting at 1, so three categories get 1,
                    // 2 and 3.
                    sortingPos = i + 1
                    sortingTimeStamp = System.currentTimeMillis()
                }
                movieSortingCategories.add(sortingModelClass)
            }

            if (movieSortingCategories.isNotEmpty()) {
                liveStreamDBHandler?.addSortingCategories(movieSortingCategories)
            }
        } else {
            // Reached when the sorting table already has rows; if this query returns none, the
            // fresh build below runs instead.
            val alreadySortingCategories =
                liveStreamDBHandler?.allMovieCategoriesHavingParentIdZeroForParental ?: ArrayList()
            if (alreadySortingCategories.isNotEmpty()) {
                // Both lists start empty and are passed to the helpers below. categoryIds then
                // goes to the delete call, and newCategories is inserted only if it is non-empty
                // once the helpers finish.
                val categoryIds = ArrayList<LiveStreamCategoryIdDBModel>()
                val newCategories = ArrayList<SortingModelClass>()

                filterCategoriesFromSortedCategoriesTableForMovies(
                    alreadySortingCategories,
                    categoryIds,
                    vodCategoriesCallback
                )
                addNewCategoriesIntoSortedCategoriesListForMovies(
                    vodCategoriesCallback,
                    alreadySortingCategories,
                    newCategories
                )
                deleteUnavailableCategoriesFromSortedCategoriesTable(categoryIds)

                if (newCategories.isNotEmpty()) {
                    liveStreamDBHandler?.addSortingCategories(newCategories)
                }

            } else {
                // Set new Sorting Categories
                val movieSortingCategories = ArrayList<SortingModelClass>()

                // This is the same build as the empty-table branch, again with positions starting
                // at 1.
                val allCategories = liveStreamDBHandler?.allMovieCategoriesFromMainTable ?: ArrayList()
                for (i in allCategories.indices) {
                    val sortingModelClass = SortingModelClass().apply {
                        sortingCategoryID = allCategories[i].liveStreamCategoryID
                        sortingCategoryName = allCategories[i].liveStreamCategoryName
                        sortingUserID = userID.toString()
                        sortingStreamType = "movies"
                        sortingType = ""
                        sortingPos = i + 1
                        sortingTimeStamp = System.currentTimeMillis()
                    }
                    movieSortingCategories.add(sortingModelClass)
                }

                if (movieSortingCategories.isNotEmpty()) {
                    liveStreamDBHandler?.addSortingCategories(movieSortingCategories)
                }
            }
        }
    }
