package com.bravovik.smarterspro.utils

import android.content.Context

import com.bravovik.smarterspro.database.LiveStreamDBHandler
import com.bravovik.smarterspro.database.MultiUserDBHandler

/**
 * State and helpers that the screens share: the two database handlers, the current user and
 * app type, toasts, loaders and dialogs.
 */
object Common {
    var multiUserDBHandler: MultiUserDBHandler? = null
    var liveStreamDBHandler: LiveStreamDBHandler? = null

    /** Opens the users database unless it is open already. */
    fun initMultiUserDBHandler(context: Context) {
        if (multiUserDBHandler == null) multiUserDBHandler = MultiUserDBHandler(context)
    }

    /** Opens the streams database unless it is open already. */
    fun initLiveStreamDBHandler(context: Context) {
        if (liveStreamDBHandler == null) liveStreamDBHandler = LiveStreamDBHandler(context)
    }
}
