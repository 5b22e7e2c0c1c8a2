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
        try {
            emptySeries = false
            // Any exception from the insert is caught here, so the downloaded status below is
            // still written.
            liveStreamDBHandler?.addAllSeriesStreams(streams as ArrayList<GetSeriesStreamCallback>)!!
        } catch (_: Exception) {
        }
        liveStreamDBHandler?.updateImportStatus("series", AppConst.DOWNLOADED_STATUS)
    }
    // Runs only when both credentials are set. The info request is posted to the main thread 2000
    // ms after the IO writes complete.
    if (username.isNotEmpty() && password.isNotEmpty()) {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({ startSeriesInfoRequest() }, 2000L)
    }
}
