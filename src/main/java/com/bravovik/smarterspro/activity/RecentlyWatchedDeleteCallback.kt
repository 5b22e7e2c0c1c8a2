/*
 * Runs after watching history is deleted and first clears the in-memory movie recent list. If the
 * series checkbox is checked, it goes on to delete series history from Firebase. Otherwise it
 * refreshes the counts, hides the shadow view, dismisses the dialog and shows a success toast.
 */
package com.bravovik.smarterspro.activity

import android.view.View
import com.bravovik.smarterspro.R
import com.bravovik.smarterspro.utils.AppConst
import com.bravovik.smarterspro.utils.Common

internal class RecentlyWatchedDeleteCallback(
    private val dialog: SettingsActivity.CustomDialogBox,
    private val activity: SettingsActivity
) : Function1<Void?, Unit> {
    override fun invoke(data: Void?) {
        AppConst.movieRecentList.clear()

        if (dialog.cbSeries?.isChecked!!) {
            dialog.deleteSeriesRecentlyWatchedFromFirebase()
        } else {
            dialog.bindLiveMovieSeriesCount()
            activity.getContinueWatchingCount()
            activity.binding?.viewDialogShadow?.visibility = View.GONE
            dialog.dismiss()
            Common.showToast(
                dialog.context,
                activity.resources.getString(R.string.watching_history_cleared_successfully)
            )
        }
    }
}
