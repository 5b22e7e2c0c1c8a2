package com.bravovik.smarterspro.activity

import com.bravovik.smarterspro.model.AdultBlockContentModel
import com.bravovik.smarterspro.model.LiveStreamCategoryIdDBModel
import com.bravovik.smarterspro.utils.AppConst
import com.bravovik.smarterspro.utils.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Appends to AppConst.adultCategoryIDList every movie, series and live category whose name
 * contains any comma-separated block term, ignoring case. The list is never reset here, so entries
 * from earlier calls stay. A category without a name matches no term. Any exception, such as a
 * null handler or category ID hitting !!, silently stops the scan and keeps whatever was added so far.
 */
suspend fun addAdultCategoriesIntoList() {
    withContext(Dispatchers.IO) {
        try {
            val allMovieCategoriesHavingParentIdZeroForParental_final: ArrayList<LiveStreamCategoryIdDBModel> =
                Common.liveStreamDBHandler?.allMovieCategoriesHavingParentIdZeroForParental!!
            val allSeriesCategoriesForParental_final: ArrayList<LiveStreamCategoryIdDBModel> =
                Common.liveStreamDBHandler?.allSeriesCategoriesForParental!!
            val allliveCategoriesForParental_final: ArrayList<LiveStreamCategoryIdDBModel> =
                Common.liveStreamDBHandler?.allliveCategoriesForParental!!

            val adultCategoryNamesToBlock = Common.adultBlockCategoryNamesToBlock
            // Terms are not trimmed, so a term with a leading space only matches names that
            // contain that space. Empty terms, as from a trailing comma, are dropped.
            val split = adultCategoryNamesToBlock.split(",").filter { it.isNotEmpty() }

            if (allMovieCategoriesHavingParentIdZeroForParental_final.isNotEmpty()) {
                for (i in allMovieCategoriesHavingParentIdZeroForParental_final.indices) {
                    // A category matching several terms is added once per matching term; the pass
                    // at the end removes the repeats.
                    for (j in split.indices) {
                        if (allMovieCategoriesHavingParentIdZeroForParental_final[i].liveStreamCategoryName
                                ?.contains(split[j], ignoreCase = true) == true
                        ) {
                            AppConst.adultCategoryIDList.add(
                                AdultBlockContentModel(
                                    allMovieCategoriesHavingParentIdZeroForParental_final[i].liveStreamCategoryID!!,
                                    allMovieCategoriesHavingParentIdZeroForParental_final[i].liveStreamCategoryName!!
                                )
                            )
                        }
                    }
                }
            }

            if (allSeriesCategoriesForParental_final.isNotEmpty()) {
                for (i in allSeriesCategoriesForParental_final.indices) {
                    for (j in split.indices) {
                        if (allSeriesCategoriesForParental_final[i].liveStreamCategoryName
                                ?.contains(split[j], ignoreCase = true) == true
                        ) {
                            AppConst.adultCategoryIDList.add(
                                AdultBlockContentModel(
                                    allSeriesCategoriesForParental_final[i].liveStreamCategoryID!!,
                                    allSeriesCategoriesForParental_final[i].liveStreamCategoryName!!
                                )
                            )
                        }
                    }
                }
            }

            if (allliveCategoriesForParental_final.isNotEmpty()) {
                for (i in allliveCategoriesForParental_final.indices) {
                    for (j in split.indices) {
                        if (allliveCategoriesForParental_final[i].liveStreamCategoryName
                                ?.contains(split[j], ignoreCase = true) == true
                        ) {
                            AppConst.adultCategoryIDList.add(
                                AdultBlockContentModel(
                                    allliveCategoriesForParental_final[i].liveStreamCategoryID!!,
                                    allliveCategoriesForParental_final[i].liveStreamCategoryName!!
                                )
                            )
                        }
                    }
                }
            }

            // Remove duplicate entries while keeping their order
            val arrayList = ArrayList<AdultBlockContentModel>()
            // The list is copied, cleared and refilled with only the first occurrence of each
            // entry, which keeps the order. contains() relies on AdultBlockContentModel equality,
            // so entries count as duplicates only as far as that equality says.
            arrayList.addAll(AppConst.adultCategoryIDList)
            AppConst.adultCategoryIDList.clear()
            for (value in arrayList) {
                if (!AppConst.adultCategoryIDList.contains(value)) {
                    AppConst.adultCategoryIDList.add(value)
                }
            }
        } catch (_: Exception) {
        }
    }
}
