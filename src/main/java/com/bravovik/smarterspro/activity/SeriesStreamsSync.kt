/*
 * Replaces the stored series streams with the fetched list on the IO dispatcher and records
 * whether the insert succeeded. When a username and password are set, it then schedules
 * saveRecentSeries on the main thread.
 */
package com.bravovik.smarterspro.activity

import android.os.Handler
import android.os.Looper
import com.bravovik.smarterspro.callback.GetSeriesStreamCallback
import com.bravovik.smarterspro.utils.AppConst
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Persists series streams to the DB, then schedules the series info request.
 */
suspend fun ImportDataActivity.syncSeriesStreams(streams: List<GetSeriesStreamCallback>) {
    withContext(Dispatchers.IO) {
        liveStreamDBHandler?.makeEmptySeriesStreams(userID, loginType, false)
        // The status starts as downloaded and switches to failed only if the insert line throws.
        var status = AppConst.DOWNLOADED_STATUS
        try {
            emptySeries = false
            // An exception from the insert marks the series failed.
            liveStreamDBHandler?.addAllSeriesStreams(streams as ArrayList<GetSeriesStreamCallback>)!!
        } catch (_: Exception) {
            status = AppConst.FAILED_STATUS
        }
        liveStreamDBHandler?.updateImportStatus("series", status)
    }
    if (username.isNotEmpty() && password.isNotEmpty()) {
        val handler = Handler(Looper.getMainLooper())
        // This is posted to the main looper with a 2000 ms delay, after the import status has
        // already been written.
        handler.postDelayed({ saveRecentSeries() }, 2000L)
    }
}
