package com.bravovik.smarterspro.activity

import com.bravovik.smarterspro.utils.Common
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SettingsActivity.loadParentalPasswordStatus(
    isPasswordEnabled: Ref.BooleanRef,
    username: String
) {
    val userNameFromDb = Ref.ObjectRef<String?>().apply { element = "" }

    withContext(Dispatchers.IO) {
        try {
            Common.liveStreamDBHandler?.getAllPassword(Common.getUserID(context))?.forEach {
                // This is a substring match on the stored user detail. The last matching entry
                // with a non-empty password wins, and a null field ends the scan early.
                if (it!!.userDetail!!.contains(username)) {
                    val type = it.userPassword
                    if (!type!!.isEmpty()) {
                        val userDetail = it.userDetail
                        userNameFromDb.element = userDetail
                    }
                }
            }
        } catch (e: Exception) {
        }

        if (!userNameFromDb.element.isNullOrEmpty()) {
            val passwordStatusDBModel =
                Common.liveStreamDBHandler?.getParentalPasswordStatus(
                    userNameFromDb.element!!,
                    Common.getUserID(context)
                )
            // Only the exact string "true" enables the password.
            if (passwordStatusDBModel != null &&
                (!passwordStatusDBModel.passwordStatus.isNullOrEmpty()) &&
                passwordStatusDBModel.passwordStatus == "true"
            ) {
                isPasswordEnabled.element = true
            }
        }
    }

    // An enabled password shows the dialog instead of opening the next screen.
    if (isPasswordEnabled.element) {
        try {
            showDialogBox(binding?.clCustomize?.id, true)
        } catch (e: Exception) {
        }
    } else {
        proceedToDragAndDropActivity()
    }
}
