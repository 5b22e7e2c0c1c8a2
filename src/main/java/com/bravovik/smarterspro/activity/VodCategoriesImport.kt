/*
 * Runs saveMovieCategories on the IO dispatcher and suspends the caller until the downloaded VOD
 * categories have been saved.
 */
package com.bravovik.smarterspro.activity

import com.bravovik.smarterspro.callback.VodCategoriesCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ImportDataActivity.saveVodCategories(vodCategoriesCallback: List<VodCategoriesCallback>) {
    withContext(Dispatchers.IO) {
        saveMovieCategories(vodCategoriesCallback)
    }
}
