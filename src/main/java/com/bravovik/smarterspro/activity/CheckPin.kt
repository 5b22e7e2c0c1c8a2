/*
 * Checks a parental-control PIN typed into a settings dialog and, if it matches, acts on the
 * settings row that opened the dialog. The stored PIN is read from the database handler on the IO
 * dispatcher, and the rest runs back on the caller's context, where it touches views of both the
 * dialog and the activity. A correct PIN closes the dialog and then does one of two things: it
 * toggles parental control, keeping the adult category list, the switch and the stored status in
 * step, or it opens the customize screen. A wrong PIN shakes the PIN field and shows a toast.
 */
package com.bravovik.smarterspro.activity

import android.content.Context
import android.view.inputmethod.InputMethodManager
import com.bravovik.smarterspro.R
import com.bravovik.smarterspro.utils.AppConst
import com.bravovik.smarterspro.utils.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun checkPin(
    pinEntered: String,
    dialog: SettingsActivity.CustomDialogBox,
    id: Int?,
    activity: SettingsActivity,
    username: String
) {
    // This stays empty when username is empty or the lookup throws, so in those cases only an
    // empty entry matches.
    var mPassword = ""
    withContext(Dispatchers.IO) {
        try {
            if (username != "") {
                val containsRes: Boolean = Common.liveStreamDBHandler?.checkParentalPinStatus(
                    username,
                    Common.getUserID(activity)
                )!!
                // When checkParentalPinStatus returns false, the fixed fallback PIN written in the
                // code is compared instead of a stored one.
                if (containsRes) {
                    val mPasswordFromDB: String? =
                        Common.liveStreamDBHandler?.getParentalPinCode(
                            username,
                            Common.getUserID(activity)
                        )
                    mPassword = mPasswordFromDB!!
                } else {
                    mPassword = "1234"
                }
            }
        } catch (_: Exception) {
        }
    }
    if (pinEntered == mPassword) {
        try {
            val imm: InputMethodManager =
                dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(dialog.et1?.applicationWindowToken, 0)
        } catch (_: Exception) {
        }
        // This runs the cancel button's own click handling rather than dismissing the dialog
        // directly.
        dialog.btnCancel?.performClick()
        if (id == activity.binding?.clTurnOff?.id) {


            AppConst.needToCheckAdultBlockStatus = true

            // A null status counts the same as true, so it takes the turn-off path: the in-memory
            // block list is emptied and the stored status becomes "false".
            if (dialog.parentalTurnOffStatus != false) {
                AppConst.adultCategoryIDList.clear()
                activity.binding?.switchTurnOff?.isChecked = false
                activity.hideChangeYourPinCode()
                activity.binding?.tvPlayerSettingsTitle?.startAnimation(
                    activity.slideUpAnim
                )
                activity.binding?.llPlayerSettings?.startAnimation(
                    activity.slideUpAnim
                )
                Common.liveStreamDBHandler!!.updateParentalPasswordStatus(
                    username,
                    "false",
                    Common.getUserID(activity)
                )
                Common.showToast(
                    dialog.context, activity.resources
                        .getString(R.string.parental_control_turned_off)
                )
            } else {
                activity.binding?.switchTurnOff?.isChecked = true
                // This rebuilds the blocked category IDs before the status is stored; the helper
                // appends and then drops duplicates.
                addAdultCategoriesIntoList()
                activity.showChangeYourPinCode()
                Common.liveStreamDBHandler!!.updateParentalPasswordStatus(
                    username,
                    "true",
                    Common.getUserID(activity)
                )
                Common.showToast(
                    dialog.context,
                    activity.resources.getString(R.string.parental_control_turned_on)
                )
            }
        } else if (id == activity.binding?.clCustomize?.id) {
            activity.proceedToDragAndDropActivity()
        }
    } else {
        try {
            val imm = activity.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            imm.hideSoftInputFromWindow(dialog.currentFocus?.applicationWindowToken, 0)
        } catch (_: Exception) {
        }
        dialog.containerPincode?.startAnimation(
            activity.shakeAnim
        )
        Common.showToast(
            dialog.c,
            dialog.c.getString(R.string.incorrect_pin)
        )
    }
}
