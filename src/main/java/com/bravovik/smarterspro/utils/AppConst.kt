package com.bravovik.smarterspro.utils

/**
 * Preference files and keys, app and playlist types, statuses and other constants.
 */
object AppConst {
}
