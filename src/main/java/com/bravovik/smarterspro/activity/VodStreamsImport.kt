/*
 * Saves a downloaded list of VOD streams on the IO dispatcher. It first calls makeEmptyVODStreams
 * for the current user and login type, then bulk-inserts the list. It records the outcome under
 * the "movies" import status. When a username and password are present, it then schedules
 * saveRecentMovies on the main looper after two seconds.
 */
package com.bravovik.smarterspro.activity

import android.os.Handler
import android.os.Looper
import com.bravovik.smarterspro.callback.VodStreamsCallback
import com.bravovik.smarterspro.utils.AppConst
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ImportDataActivity.saveVodStreams(vodStreamsCallbacks: List<VodStreamsCallback>) {
    withContext(Dispatchers.IO) {
        liveStreamDBHandler?.makeEmptyVODStreams(
            userID,
            loginType,
            false
        )
        emptyMovies = false
        var status = AppConst.DOWNLOADED_STATUS
        try {
            // Any insert failure, including a null handler, marks the movies failed.
            liveStreamDBHandler!!.addAllAvailableMovies(vodStreamsCallbacks)
        } catch (e: Exception) {
            status = AppConst.FAILED_STATUS
        }
        liveStreamDBHandler
            ?.updateImportStatus("movies", status)
    }

    // This runs only after the IO block returns, so the delayed call is posted after the import
    // status has been written.
    if (username.isNotEmpty() && password.isNotEmpty()) {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({ saveRecentMovies() }, 2000)
    }
}
