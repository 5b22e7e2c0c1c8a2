/*
 * Rebuilds the shared series favourites list by looking up each series ID on the IO dispatcher,
 * then refreshes the activity's adapter on the caller's context.
 */
package com.bravovik.smarterspro.activity

import com.bravovik.smarterspro.model.SeriesDBModel
import com.bravovik.smarterspro.utils.AppConst

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadSeriesFavourites(activity: AddIntoCustomCategoriesActivity, favIDs: ArrayList<String?>) {
    // Clearing first leaves the list empty when favIDs is empty.
    AppConst.seriesFavouritesList.clear()
    withContext(Dispatchers.IO) {
        try {
            if (!favIDs.isNullOrEmpty()) {
                for (favourite in favIDs) {
                    if (favourite != null) {
                        val seriesDBModel: SeriesDBModel? =
                            activity.liveStreamDBHandler?.getSeriesStreamsWithSeriesId(
                                favourite
                            )
                        // seriesID is compared as a string, so the record is kept only when its
                        // ID's text equals the requested ID.
                        if (favourite == seriesDBModel!!.seriesID.toString()) {
                            AppConst.seriesFavouritesList.add(seriesDBModel)
                        }
                    }
                }
            }
        } catch (_: Exception) {
        }
    }
    activity.moviesSeriesAdapter?.notifyDataSetChanged()
}
