/*
 * Replaces the user's stored live channels with a fetched list on the IO dispatcher. It records
 * the live import as downloaded or failed, then reports progress and may start EPG installation.
 */
package com.bravovik.smarterspro.activity

import com.bravovik.smarterspro.callback.LiveStreamsCallback
import com.bravovik.smarterspro.utils.AppConst
import com.bravovik.smarterspro.utils.Common

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ImportDataActivity.insertLiveStreams(liveStreamsCallbacks: List<LiveStreamsCallback>) {
    // Stays null until the save runs, and only a true value counts as success.
    var liveStreamsSavedToDB: Boolean? = null
    withContext(Dispatchers.IO) {
        liveStreamDBHandler?.makeEmptyLiveStreams(
            userID, loginType, false
        )
        // The emptyLive flag is cleared right after the existing streams are emptied.
        emptyLive = false
        try {
            // a missing handler counts as a failed save
            liveStreamsSavedToDB =
                liveStreamDBHandler?.addAllAvailableChannel(liveStreamsCallbacks)!!
        } catch (e: Exception) {
            liveStreamsSavedToDB = false
        }
        // A save that failed or threw marks the live channels failed.
        liveStreamDBHandler?.updateImportStatus(
            "live", if (liveStreamsSavedToDB == true) AppConst.DOWNLOADED_STATUS else AppConst.FAILED_STATUS
        )
    }

    // This runs after withContext returns, so the import status has already been written.
    insertLiveMoviesSeriesStreamsProgress("live")
    Common.installEPGIfRequired(
        context
    )
}
