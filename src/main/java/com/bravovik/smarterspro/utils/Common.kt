package com.bravovik.smarterspro.utils

import android.content.Context
import android.widget.Toast

import com.bravovik.smarterspro.database.LiveStreamDBHandler
import com.bravovik.smarterspro.database.MultiUserDBHandler

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * State and helpers that the screens share: the two database handlers, the current user and
 * app type, toasts, loaders and dialogs.
 */
object Common {
    var multiUserDBHandler: MultiUserDBHandler? = null
    var liveStreamDBHandler: LiveStreamDBHandler? = null

    private const val PREF_USER_ID = "userID"
    private const val PREF_CURRENT_APP_TYPE = "currentAppType"

    /** Opens the users database unless it is open already. */
    fun initMultiUserDBHandler(context: Context) {
        if (multiUserDBHandler == null) multiUserDBHandler = MultiUserDBHandler(context)
    }

    /** Opens the streams database unless it is open already. */
    fun initLiveStreamDBHandler(context: Context) {
        if (liveStreamDBHandler == null) liveStreamDBHandler = LiveStreamDBHandler(context)
    }

    /** The current user: its row id in MultiUserDBHandler, kept in the login preferences. */
    fun setUserID(userID: Int, context: Context) {
        context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE).edit()
            .putInt(PREF_USER_ID, userID).apply()
    }

    fun getUserID(context: Context): Int =
        context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            .getInt(PREF_USER_ID, -1)

    /** The current app type, AppConst.TYPE_API or AppConst.TYPE_M3U. */
    fun setCurrentAPPType(type: String, context: Context) {
        context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE).edit()
            .putString(PREF_CURRENT_APP_TYPE, type).apply()
    }

    fun getCurrentAPPType(context: Context): String? =
        context.getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            .getString(PREF_CURRENT_APP_TYPE, "")

    fun showToast(context: Context?, message: String) {
        if (context != null) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun showLongToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    /** The guide source that XMLHelper's programmes are stored under ("0": the panel's own guide). */
    var sourceRefEPG: String = "0"

    /**
     * For an Xtream Codes account, downloads the panel's guide into the EPG table in the
     * background, unless a download is running already.
     */
    fun installEPGIfRequired(context: Context) {
        if (getCurrentAPPType(context) != AppConst.TYPE_API || AppConst.XML_Process_running) return
        AppConst.XML_Process_running = true
        val appContext = context.applicationContext
        CoroutineScope(Dispatchers.IO).launch {
            initLiveStreamDBHandler(appContext)
            val handler = liveStreamDBHandler
            sourceRefEPG = "0"
            try {
                val helper = XMLHelper()
                helper.get(appContext)
                val programmes = helper.postsList
                if (programmes.isNullOrEmpty()) {
                    handler?.updateImportStatus("epg", AppConst.FAILED_STATUS, sourceRefEPG)
                } else {
                    handler?.makeEmptyEPGWithSourceRef(sourceRefEPG)
                    handler?.addEPGTesting2(programmes)
                    handler?.updateImportStatus("epg", AppConst.DOWNLOADED_STATUS, sourceRefEPG)
                }
            } catch (e: Exception) {
                handler?.updateImportStatus("epg", AppConst.FAILED_STATUS, sourceRefEPG)
            }
            AppConst.XML_Process_running = false
        }
    }
}
