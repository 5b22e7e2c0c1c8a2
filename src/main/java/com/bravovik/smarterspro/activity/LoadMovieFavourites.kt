/*
 * Rebuilds the shared movie favourites list by looking up each stream ID on the IO dispatcher,
 * then refreshes the activity's adapter back on the caller's context.
 */
package com.bravovik.smarterspro.activity

import com.bravovik.smarterspro.model.LiveStreamsDBModel
import com.bravovik.smarterspro.utils.AppConst

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadMovieFavourites(activity: AddIntoCustomCategoriesActivity, favIDs: ArrayList<String?>) {
    // Clearing first means IDs that no longer resolve drop out, and the list stays empty when
    // favIDs is empty.
    AppConst.movieFavouritesList.clear()
    withContext(Dispatchers.IO) {
        try {
            if (!favIDs.isNullOrEmpty()) {
                for (favourite in favIDs) {
                    if (favourite != null) {
                        val liveStreamsDBModel: LiveStreamsDBModel? =
                            activity.liveStreamDBHandler?.getSingleLiveMovieInfoFromDB(
                                favourite,
                                "movie"
                            )
                        // A record is added only when its stream ID equals the requested ID.
                        if (liveStreamsDBModel!!.getStreamId() == favourite) {
                            AppConst.movieFavouritesList.add(liveStreamsDBModel)
                        }
                    }
                }
            }
        } catch (_: Exception) {
        }
    }
    activity.moviesSeriesAdapter?.notifyDataSetChanged()
}
