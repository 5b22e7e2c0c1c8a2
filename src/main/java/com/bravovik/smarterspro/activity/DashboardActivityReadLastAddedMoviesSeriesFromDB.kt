/*
 * Loads recently added movies and series from the database handler, turns the selected items into
 * RecentMoviesInfoModel entries and appends them to the activity's recent lists before handing
 * those lists to viewModel. It then stores the movie and series poster lists in AppConst and
 * rebuilds homeFragmentPosterList from their first posters. showLastAddedMoviesSeries runs this on
 * Dispatchers.IO because the database reads block.
 */
package com.bravovik.smarterspro.activity

import com.bravovik.smarterspro.model.RecentMoviesInfoModel
import com.bravovik.smarterspro.utils.AppConst
import com.bravovik.smarterspro.utils.Common

internal fun DashboardActivity.readLastAddedMoviesSeriesFromDB() {
    // A null handler or result throws here, and nothing in this method catches it, so the
    // exception reaches the caller.
    val allMovieContentListFromDB =
        liveStreamDBHandler?.getAllLiveStreasWithCategoryId("-5", "movie", "")!!
    val allSeriesContentListFromDB =
        liveStreamDBHandler?.getAllSeriesStreamsWithCategoryId("-5", "")!!
    // The full lists go to removeFirst3Movies and removeFirst3Series before getFirst10Movies and
    // getFirst10Series pick the items mapped below, so this call order fixes which items are
    // shown.
    removeFirst3Movies(allMovieContentListFromDB)
    removeFirst3Series(allSeriesContentListFromDB)
    val movieList = getFirst10Movies(allMovieContentListFromDB)
    val seriesList = getFirst10Series(allSeriesContentListFromDB)
    try {
        // Models are appended, not replaced, so the list keeps entries from earlier calls. An
        // exception stops the movie loop with the models added so far, and the series loop still
        // runs.
        for (i in movieList.indices) {
            val model = RecentMoviesInfoModel()
            model.cover = movieList[i].streamIcon
            model.name = movieList[i].name
            model.streamID = movieList[i].streamId
            model.categoryID = movieList[i].categoryId
            model.containerExtension = movieList[i].contaiinerExtension
            // A null num is stored as 0.
            model.num = Common.parseIntZero(movieList[i].num ?: "")
            model.duration = movieList[i].movieDuraton.toString()
            model.rating = movieList[i].ratingFromTen
            model.type = "movies"
            model.tmdbID = movieList[i].tmdbID
            model.refCatID = movieList[i].customSid
            model.youtubeTrailer = movieList[i].youtubeTrailer
            recentMoviesInfoModelList.add(model)
        }
    } catch (_: Exception) {
    }
    try {
        for (i in seriesList.indices) {
            val model = RecentMoviesInfoModel()
            model.num = Common.parseIntZero(seriesList[i].num ?: "")
            model.name = seriesList[i].name
            model.streamID = seriesList[i].seriesID.toString()
            model.cover = seriesList[i].cover
            model.description = seriesList[i].plot
            model.cast = seriesList[i].cast
            model.director = seriesList[i].director
            model.genre = seriesList[i].genre
            model.releaseDate = seriesList[i].releaseDate
            model.lastModified = seriesList[i].last_modified
            model.rating = seriesList[i].rating
            model.categoryID = seriesList[i].categoryId
            model.youtubeTrailer = seriesList[i].youTubeTrailer
            model.backdropPath = seriesList[i].backdrop
            model.refCatID = seriesList[i].refCatID
            model.type = "series"
            recentSeriesInfoModelList.add(model)
        }
    } catch (_: Exception) {
    }
    viewModel.updateListMovies(recentMoviesInfoModelList)
    viewModel.updateListSeries(recentSeriesInfoModelList)

    //save data to AppConst class
    AppConst.moviesFragmentPosterList =
        liveStreamDBHandler?.getLastAddedMoviesSeriesFromDB("movies")!!
    AppConst.seriesFragmentPosterList =
        liveStreamDBHandler?.getLastAddedMoviesSeriesFromDB("series")!!
    // The list is cleared first so that the home posters hold only this call's picks.
    AppConst.homeFragmentPosterList.clear()

    // At most two posters of each kind are taken. With 5 movie posters the loop adds indexes 0 and
    // 1; with 2, the size check fails and addAll adds both. The home list ends with up to two
    // movies followed by up to two series.
    if (AppConst.moviesFragmentPosterList.size > 2) {
        for (i in 0 until 2) {
            AppConst.homeFragmentPosterList.add(AppConst.moviesFragmentPosterList[i])
        }
    } else {
        AppConst.homeFragmentPosterList.addAll(AppConst.moviesFragmentPosterList)
    }

    if (AppConst.seriesFragmentPosterList.size > 2) {
        for (i in 0 until 2) {
            AppConst.homeFragmentPosterList.add(AppConst.seriesFragmentPosterList[i])
        }
    } else {
        AppConst.homeFragmentPosterList.addAll(AppConst.seriesFragmentPosterList)
    }
}
