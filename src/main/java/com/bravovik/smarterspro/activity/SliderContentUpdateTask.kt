/*
 * Fills the shared poster lists from the newest movies and series in the database, then builds the
 * home list from at most two of each, movies first.
 */
package com.bravovik.smarterspro.activity

import com.bravovik.smarterspro.utils.AppConst

internal class SliderContentUpdateTask(private val activity: DashboardActivity) {
    fun run() {
        // Any exception, including one from the !! checks, is swallowed, and lists filled before
        // the failure keep their new entries.
        try {
            AppConst.moviesFragmentPosterList.addAll(
                activity.liveStreamDBHandler?.getLastAddedMoviesSeriesFromDB("movies")!!
            )
            AppConst.seriesFragmentPosterList.addAll(
                activity.liveStreamDBHandler?.getLastAddedMoviesSeriesFromDB("series")!!
            )
            // With five movies and one series, the home list gains two movie posters and then one
            // series poster.
            AppConst.homeFragmentPosterList.addAll(
                if (AppConst.moviesFragmentPosterList.size > 2)
                    AppConst.moviesFragmentPosterList.take(2)
                else AppConst.moviesFragmentPosterList
            )
            AppConst.homeFragmentPosterList.addAll(
                if (AppConst.seriesFragmentPosterList.size > 2)
                    AppConst.seriesFragmentPosterList.take(2)
                else AppConst.seriesFragmentPosterList
            )
        } catch (_: Exception) {
        }
    }
}
