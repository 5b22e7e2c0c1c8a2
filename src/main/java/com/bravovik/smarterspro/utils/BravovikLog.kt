package com.bravovik.smarterspro.utils

import android.util.Log

/**
 * The app's log: messages go to Android's log under the given tag.
 */
object BravovikLog {
    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }
}
