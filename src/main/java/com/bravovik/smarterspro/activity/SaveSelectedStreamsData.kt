/*
 * Persists the selection held in the activity's adapter into the opened custom category, picking
 * the movies, series or live branch by the activity's type string; any other type does nothing.
 * Each branch empties the category's stored streams for that type, writes the adapter's selected
 * values if there are any, and sets the matching shared ForSorting flag. The movie and series
 * branches also clear the user's recent movies and series info and call
 * fetchAndSaveMoviesSeriesLeft. Any exception is swallowed, leaving whatever steps already ran in
 * place.
 */
package com.bravovik.smarterspro.activity

import com.bravovik.smarterspro.model.LiveStreamsDBModel
import com.bravovik.smarterspro.model.SeriesDBModel
import com.bravovik.smarterspro.utils.AppConst
import com.bravovik.smarterspro.utils.Common

suspend fun saveSelectedStreamsData(activity: AddIntoCustomCategoriesActivity) {
    try {
        if (activity.type.equals("movies")) {
            if (activity.moviesSeriesAdapter != null) {
                val mp: HashMap<String?, LiveStreamsDBModel?>? =
                    activity.moviesSeriesAdapter?.hashMapMovies
                // The saved order follows the HashMap's iteration order, not the order in which
                // items were picked.
                val listOfSelectedStreams: List<LiveStreamsDBModel?>? = mp?.values?.toList()
                // Emptying runs before the insert, so saving with nothing selected leaves the
                // category empty for this type.
                activity.liveStreamDBHandler?.makeEmptyCustomStreams(activity.openedCustomCategoryID, activity.type)
                if (listOfSelectedStreams!!.size > 0) {
                    activity.liveStreamDBHandler?.addAllAvailableMoviesFromAddIntoCustomPage(listOfSelectedStreams, activity.openedCustomCategoryID)
                }
                activity.liveStreamDBHandler?.deleteFromRecentMoviesSeriesInfoTable(Common.getUserID(activity))
                activity.fetchAndSaveMoviesSeriesLeft()
                AppConst.shouldNotifyMoviesSectionForSorting = true
            }
        } else if (activity.type.equals("series")) {
            if (activity.moviesSeriesAdapter != null) {
                val mp: HashMap<String?, SeriesDBModel?>? =
                    activity.moviesSeriesAdapter?.hashMapSeries
                val listOfSelectedStreams: List<SeriesDBModel?>? = mp?.values?.toList()
                activity.liveStreamDBHandler?.makeEmptyCustomStreams(activity.openedCustomCategoryID, activity.type)
                if (listOfSelectedStreams!!.size > 0) {
                    activity.liveStreamDBHandler?.addAllAvailableSeriesFromAddIntoCustomPage(listOfSelectedStreams, activity.openedCustomCategoryID)
                }
                activity.liveStreamDBHandler?.deleteFromRecentMoviesSeriesInfoTable(Common.getUserID(activity))
                activity.fetchAndSaveMoviesSeriesLeft()
                AppConst.shouldNotifySeriesSectionForSorting = true
            }
        } else if (activity.type.equals("live")) {
            if (activity.liveAdapter != null) {
                val mp: HashMap<String?, LiveStreamsDBModel?>? =
                    activity.liveAdapter?.hashMapLive
                val listOfSelectedStreams: List<LiveStreamsDBModel?>? = mp?.values?.toList()
                activity.liveStreamDBHandler?.makeEmptyCustomStreams(activity.openedCustomCategoryID, activity.type)
                if (listOfSelectedStreams!!.size > 0) {
                    // Live selections are written with the same insert method as movies, which
                    // takes LiveStreamsDBModel entries.
                    activity.liveStreamDBHandler?.addAllAvailableMoviesFromAddIntoCustomPage(listOfSelectedStreams, activity.openedCustomCategoryID)
                }
                // Unlike the other branches, live saving leaves the recent-info table untouched.
                AppConst.shouldNotifyLiveSectionForSorting = true
            }
        }
    } catch (_: Exception) {
    }
}
