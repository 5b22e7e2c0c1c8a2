package com.bravovik.smarterspro

import com.bravovik.smarterspro.utils.AppConst
import com.bravovik.smarterspro.utils.Common
import com.google.firebase.database.FirebaseDatabase
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Base of the app's tests: Common is process-wide, so each test starts with no open database
 * and no state left from the test before it.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    @Before
    fun resetCommon() = closeDatabases()

    @After
    fun closeCommon() = closeDatabases()

    private fun closeDatabases() {
        Common.multiUserDBHandler?.close()
        Common.multiUserDBHandler = null
        Common.liveStreamDBHandler?.close()
        Common.liveStreamDBHandler = null
        Common.dismissProgressLoader()
        FirebaseDatabase.reset()
        AppConst.XML_Process_running = false
        Common.sourceRefEPG = "0"
        Common.vodList.clear()
        with(AppConst) {
            listOf(homeFragmentPosterList, moviesFragmentPosterList, seriesFragmentPosterList, movieRecentList,
                movieFavouritesList, seriesFavouritesList, liveFavouritesList, lockedCategories,
                lockedCategoriesIds, adultCategoryIDList).forEach { it.clear() }
            xmlEPG.clear()
            movieFavoritesRowShowing = false
            seriesFavoritesRowShowing = false
            shouldCheckFavoriteStatusInMovies = false
            shouldCheckFavoriteStatusInSeries = false
            notPlayedFromContinueWatching = false
            shouldNotifyMoviesSectionForSorting = false
            shouldNotifySeriesSectionForSorting = false
            shouldNotifyLiveSectionForSorting = false
            needToCheckAdultBlockStatus = false
            passwordPopUpVisible = false
            rowIndex = 0
        }
    }
}
