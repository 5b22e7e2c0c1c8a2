/*
 * Decides whether opening the customize screen needs the parental password. It scans stored
 * passwords on the IO dispatcher, then reads that entry's status. Back on the calling context, it
 * either shows the password dialog or goes straight to the drag-and-drop screen.
 */
package com.bravovik.smarterspro.activity

import com.bravovik.smarterspro.utils.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SettingsActivity.loadParentalPasswordStatus(username: String) {
    var isPasswordEnabled = false
    var userNameFromDb: String? = ""

    withContext(Dispatchers.IO) {
        try {
            Common.liveStreamDBHandler?.getAllPassword(Common.getUserID(context))?.forEach {
                // An entry matches when its userDetail contains the username anywhere in it and
                // its password is non-empty. If several entries match, the last one wins.
                if (it!!.userDetail!!.contains(username)) {
                    val type = it.userPassword
                    if (!type!!.isEmpty()) {
                        val userDetail = it.userDetail
                        userNameFromDb = userDetail
                    }
                }
            }
        } catch (e: Exception) {
        }

        if (!userNameFromDb.isNullOrEmpty()) {
            val passwordStatusDBModel =
                Common.liveStreamDBHandler?.getParentalPasswordStatus(
                    userNameFromDb!!,
                    Common.getUserID(context)
                )
            // Only the exact string "true" enables the password; a missing model, an empty status
            // or any other value leaves it disabled.
            if (passwordStatusDBModel != null &&
                (!passwordStatusDBModel.passwordStatus.isNullOrEmpty()) &&
                passwordStatusDBModel.passwordStatus == "true"
            ) {
                isPasswordEnabled = true
            }
        }
    }

    // Runs after withContext returns, so both branches run on the caller's context rather than on
    // IO.
    if (isPasswordEnabled) {
        try {
            showDialogBox(binding?.clCustomize?.id, true)
        } catch (e: Exception) {
        }
    } else {
        proceedToDragAndDropActivity()
    }
}
