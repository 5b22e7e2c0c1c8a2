/*
 * Resets the process-wide state of Common and AppConst before and after each Robolectric test with
 * one routine. As a result, a test meets no open database, loader, Firebase instance, WorkManager
 * instance or filled list left by another. The TMDB base URL is captured once when the companion
 * loads and is put back each time.
 */
package com.bravovik.smarterspro

import androidx.work.impl.WorkManagerImpl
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

    private companion object {
        // Captured when the companion loads, before any test changes it, so a test that points
        // TMDB elsewhere leaves later tests unaffected.
        val tmdbBaseURL = AppConst.TMDB_BASE_URL
    }

    private fun closeDatabases() {
        // Each handler is closed before its field is cleared, because Common's init methods open a
        // new handler only when the field is null.
        Common.multiUserDBHandler?.close()
        Common.multiUserDBHandler = null
        Common.liveStreamDBHandler?.close()
        Common.liveStreamDBHandler = null
        Common.dismissProgressLoader()
        FirebaseDatabase.reset()
        // WorkManager is process-wide and bound to the application of the test that started it
        WorkManagerImpl.getInstance()?.cancelAllWork()
        WorkManagerImpl.setDelegate(null)
        // The default instance is cleared by reflection, so Common.initWorkManager finds none and
        // initializes a new one for the current test's application.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        AppConst.TMDB_BASE_URL = tmdbBaseURL
        AppConst.XML_Process_running = false
        Common.sourceRefEPG = "0"
        Common.globalScopeJob?.cancel()
        Common.globalScopeJob = null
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
            currentPlayingLiveStreamID = ""
            currentPlayingLiveCategoryIDOld = ""
        }
    }
}
