package com.bravovik.smarterspro.activity

import com.bravovik.smarterspro.model.AdultBlockContentModel
import com.bravovik.smarterspro.model.LiveStreamCategoryIdDBModel
import com.bravovik.smarterspro.utils.AppConst
import com.bravovik.smarterspro.utils.Common

internal fun DashboardActivity.blockCategoriesAndNotifyAdapters11() {
    // Any exception, including a null category ID hitting !!, is swallowed, and entries added
    // before it stay in AppConst.adultCategoryIDList. A category without a name matches nothing.
    try {
        val liveCategoriesList1: ArrayList<LiveStreamCategoryIdDBModel>
        = liveStreamDBHandler?.allMovieCategoriesHavingParentIdZeroForParental!!
        val seriesCategoriesList1: ArrayList<LiveStreamCategoryIdDBModel>
        = liveStreamDBHandler?.allSeriesCategoriesForParental!!
        val movieCategoriesList1: ArrayList<LiveStreamCategoryIdDBModel>
        = liveStreamDBHandler?.allliveCategoriesForParental!!
        val adult =
            Common.adultBlockCategoryNamesToBlock
        // Each comma-separated name is a case-insensitive substring match. Empty entries, such as
        // one from a trailing comma, are dropped.
        val adult_names = adult.split(",").filter { it.isNotEmpty() }
        // A category matching several names is added once per match, so duplicates are removed
        // below.
        for (i in 0 until liveCategoriesList1.size) {
            for (j in adult_names.indices) {
                if (liveCategoriesList1[i].liveStreamCategoryName?.contains(
                    adult_names[j], true
                ) == true
                ) {
                    AppConst.adultCategoryIDList.add(
                        AdultBlockContentModel(
                            liveCategoriesList1[i].liveStreamCategoryID!!,
                            liveCategoriesList1[i].liveStreamCategoryName!!
                        )
                    )
                }
            }
        }
        for (i in 0 until seriesCategoriesList1.size) {
            for (j in adult_names.indices) {
                if (seriesCategoriesList1[i].liveStreamCategoryName?.contains(
                    adult_names[j], true
                ) == true
                ) {
                    AppConst.adultCategoryIDList.add(
                        AdultBlockContentModel(
                            seriesCategoriesList1[i].liveStreamCategoryID!!,
                            seriesCategoriesList1[i].liveStreamCategoryName!!
                        )
                    )
                }
            }
        }
        for (i in 0 until movieCategoriesList1.size) {
            for (j in adult_names.indices) {
                if (movieCategoriesList1[i].liveStreamCategoryName?.contains(
                    adult_names[j], true
                ) == true
                ) {
                    AppConst.adultCategoryIDList.add(
                        AdultBlockContentModel(
                            movieCategoriesList1[i].liveStreamCategoryID!!,
                            movieCategoriesList1[i].liveStreamCategoryName!!
                        )
                    )
                }
            }
        }
        // Remove duplicate entries while keeping the original order
        val adultList_Updated = ArrayList<AdultBlockContentModel>()
        // Copy, then clear, so the shared list can be rebuilt in first-seen order. contains() uses
        // AdultBlockContentModel equality, and entries from earlier calls are deduplicated too.
        adultList_Updated.addAll(AppConst.adultCategoryIDList)
        AppConst.adultCategoryIDList.clear()
        for (i in adultList_Updated.indices) {
            if (!AppConst.adultCategoryIDList.contains(adultList_Updated[i])) {
                AppConst.adultCategoryIDList.add(adultList_Updated[i])
            }
        }
    } catch (_: Exception) {
    }
}
