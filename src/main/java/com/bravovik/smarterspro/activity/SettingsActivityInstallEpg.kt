/*
 * Refreshes the guide data for one source and records the outcome. installEpg sets up the shared
 * database handler and source reference, then runs importEpg directly on the caller's context.
 * importEpg either stores the parsed programmes or hands back a failure status. installEpg writes
 * that status and always ends with installEpgDone on the main thread. Returning null from
 * importEpg means no status is left to write: the import succeeded, or it was skipped.
 */
package com.bravovik.smarterspro.activity

import com.bravovik.smarterspro.database.LiveStreamDBHandler
import com.bravovik.smarterspro.utils.AppConst
import com.bravovik.smarterspro.utils.Common
import com.bravovik.smarterspro.utils.XMLHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SettingsActivity.CustomDialogBox.installEpg(sourceRef: String) {
    try {
        // Must run before importEpg, because both importEpg and failureFor read
        // Common.liveStreamDBHandler.
        Common.initLiveStreamDBHandler(context.applicationContext)
        Common.sourceRefEPG = sourceRef
    } catch (e: Exception) {
    }

    val pending = importEpg(sourceRef)
    if (pending != null) {
        try {
            // Failure statuses are written only here; importEpg writes the downloaded status
            // itself.
            pending.first.updateImportStatus("epg", pending.second, sourceRef)
        } catch (e: Exception) {
        }
    }

    // installEpgDone runs after success, failure, or a skipped import alike.
    withContext(Dispatchers.Main) {
        installEpgDone(this@installEpg)
    }
}

// Returns the handler and the status to record when the import did not succeed, or null when nothing is left to record.
private fun SettingsActivity.CustomDialogBox.importEpg(sourceRef: String): Pair<LiveStreamDBHandler, String>? {
    try {
        // A null job also fails this check, so the import is skipped and installEpg writes no
        // status.
        if (Common.globalScopeJob?.isActive != true) return null

        // Source "0" keeps its existing EPG rows until a new guide is parsed; any other source is
        // cleared before parsing.
        if (sourceRef != "0") {
            Common.liveStreamDBHandler?.makeEmptyEPGWithSourceRef(sourceRef)
        }

        val helper = XMLHelper()
        helper.get(context)
        val postValueArrayList = helper.postsList
        var isCompleted = false

        // For example, if parsing yields nothing and the source has 0 stored rows, the import is
        // treated as failed, and installEpg records FAILED_STATUS.
        if (!postValueArrayList.isNullOrEmpty()) {
            isCompleted = true
        } else {
            try {
                val epgSize = Common.liveStreamDBHandler?.getEPGCountWithSourceRef(sourceRef)
                if (epgSize == 0) {
                    isCompleted = false
                } else {
                    Common.liveStreamDBHandler?.updateImportStatus(
                        "epg",
                        AppConst.DOWNLOADED_STATUS,
                        sourceRef
                    )
                    isCompleted = true
                }
            } catch (e: Exception) {
                isCompleted = false
            }
        }

        if (isCompleted) {
            AppConst.XML_Process_running = false
            // With a null parse list this returns null even though the status was set to
            // downloaded above.
            val epgList = postValueArrayList ?: return null

            try {
                if (epgList.isNotEmpty()) {
                    // Clears the source again just before inserting, so a parse that yielded
                    // programmes replaces that source's rows, whatever the source.
                    Common.liveStreamDBHandler?.makeEmptyEPGWithSourceRef(sourceRef)
                    Common.liveStreamDBHandler?.addEPGProgrammes(epgList)
                    epgList.clear()
                    Common.liveStreamDBHandler?.updateImportStatus(
                        "epg",
                        AppConst.DOWNLOADED_STATUS,
                        sourceRef
                    )
                }
            } catch (e: Exception) {
                // An error while storing is reported as NOT_DOWNLOADED_STATUS rather than
                // FAILED_STATUS.
                return failureFor(AppConst.NOT_DOWNLOADED_STATUS)
            }

            return null
        } else {
            return failureFor(AppConst.FAILED_STATUS)
        }
    } catch (e: Exception) {
        // Any other error, including one from parsing or from the active-job check, is reported as
        // FAILED_STATUS.
        return failureFor(AppConst.FAILED_STATUS)
    }
}

private fun failureFor(status: String): Pair<LiveStreamDBHandler, String>? {
    return try {
        // Returns null when no handler is set, so installEpg then records nothing.
        Common.liveStreamDBHandler?.let { Pair(it, status) }
    } catch (e: Exception) {
        null
    }
}
