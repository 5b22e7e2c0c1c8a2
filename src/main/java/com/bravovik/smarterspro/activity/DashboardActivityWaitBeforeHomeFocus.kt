/*
 * Suspends the calling coroutine for one second without blocking its thread.
 */
package com.bravovik.smarterspro.activity

import kotlinx.coroutines.delay

internal suspend fun DashboardActivity.waitBeforeHomeFocus() {
    delay(1000)
}
