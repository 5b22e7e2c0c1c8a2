/*
 * Builds the shared adult-category list by reading the parental movie, series and live categories
 * from the activity's database handler, and keeping each category whose name contains any
 * configured blocked name. Matches go into AppConst.adultCategoryIDList in movie, series, live
 * order, with one add per matching name. A final pass then rebuilds that list without repeats. The
 * list is not emptied before the scans, so entries from earlier calls stay and are merged by that
 * pass.
 */
package com.bravovik.smarterspro.activity

import com.bravovik.smarterspro.model.AdultBlockContentModel
import com.bravovik.smarterspro.model.LiveStreamCategoryIdDBModel
import com.bravovik.smarterspro.utils.AppConst
import com.bravovik.smarterspro.utils.Common

internal fun DashboardActivity.collectAdultCategories() {
    // Any exception, including a null category ID hitting !!, is swallowed, and entries added
    // before it stay in AppConst.adultCategoryIDList. A category without a name matches nothing.
    try {
        // If the handler or any of the three lists is null, the !! throws before anything is
        // added, and the list keeps its previous contents.
        val movieCategoriesList: ArrayList<LiveStreamCategoryIdDBModel>
        = liveStreamDBHandler?.allMovieCategoriesHavingParentIdZeroForParental!!
        val seriesCategoriesList: ArrayList<LiveStreamCategoryIdDBModel>
        = liveStreamDBHandler?.allSeriesCategoriesForParental!!
        val liveCategoriesList: ArrayList<LiveStreamCategoryIdDBModel>
        = liveStreamDBHandler?.allliveCategoriesForParental!!
        // Each comma-separated name is a case-insensitive substring match. Empty entries, such as
        // one from a trailing comma, are dropped.
        val adult_names = Common.adultBlockCategoryNamesToBlock.split(",").filter { it.isNotEmpty() }
        for (i in 0 until movieCategoriesList.size) {
            // A category that matches several names is added once per name. With the names
            // "adult,xxx", "Adult XXX" is added twice here, and the closing pass removes the
            // second copy.
            for (j in adult_names.indices) {
                if (movieCategoriesList[i].liveStreamCategoryName?.contains(
                    adult_names[j], true
                ) == true
                ) {
                    AppConst.adultCategoryIDList.add(
                        AdultBlockContentModel(
                            movieCategoriesList[i].liveStreamCategoryID!!,
                            movieCategoriesList[i].liveStreamCategoryName!!
                        )
                    )
                }
            }
        }
        // Series and live categories below get the same per-name check, so one category can also
        // appear once for each list it is found in.
        for (i in 0 until seriesCategoriesList.size) {
            for (j in adult_names.indices) {
                if (seriesCategoriesList[i].liveStreamCategoryName?.contains(
                    adult_names[j], true
                ) == true
                ) {
                    AppConst.adultCategoryIDList.add(
                        AdultBlockContentModel(
                            seriesCategoriesList[i].liveStreamCategoryID!!,
                            seriesCategoriesList[i].liveStreamCategoryName!!
                        )
                    )
                }
            }
        }
        for (i in 0 until liveCategoriesList.size) {
            for (j in adult_names.indices) {
                if (liveCategoriesList[i].liveStreamCategoryName?.contains(
                    adult_names[j], true
                ) == true
                ) {
                    AppConst.adultCategoryIDList.add(
                        AdultBlockContentModel(
                            liveCategoriesList[i].liveStreamCategoryID!!,
                            liveCategoriesList[i].liveStreamCategoryName!!
                        )
                    )
                }
            }
        }
        // Remove duplicate entries while keeping the original order
        val adultList_Updated = ArrayList<AdultBlockContentModel>()
        adultList_Updated.addAll(AppConst.adultCategoryIDList)
        AppConst.adultCategoryIDList.clear()
        for (i in adultList_Updated.indices) {
            // contains compares entries with AdultBlockContentModel's equals, so whether two
            // entries with the same ID and name count as one depends on that class. The check is
            // linear, which makes this pass quadratic in the list size.
            if (!AppConst.adultCategoryIDList.contains(adultList_Updated[i])) {
                AppConst.adultCategoryIDList.add(adultList_Updated[i])
            }
        }
    } catch (_: Exception) {
    }
}
