/*
 * Builds the first page of the live-channel screen. It reads sorted categories from the database
 * and adds a "-2" uncategorized category when that ID is missing and its stream count is positive.
 * Then, for up to perPageResult categories, it loads a capped row of streams into finalLiveList.
 * TOTAL_PAGES and the full copy in liveCategoryListTemp are left for paging beyond this first
 * page.
 */
package com.bravovik.smarterspro.fragment

import android.util.Log
import com.bravovik.smarterspro.R
import com.bravovik.smarterspro.model.LiveModelClass
import com.bravovik.smarterspro.model.LiveStreamCategoryIdDBModel
import com.bravovik.smarterspro.model.LiveStreamsDBModel
import com.bravovik.smarterspro.utils.AppConst
import com.bravovik.smarterspro.utils.Common

fun LiveFragment.loadMainContent(){
    try {
        // Resets paging so that later page loads continue after this first page.
        currentPage = PAGE_START
        val startTimer = System.currentTimeMillis()
        liveCategoryList.clear()
        liveCategoryListTemp.clear()
        
        // If the handler is null, the !! throws and the catch below ends the load with both lists
        // left empty.
        liveCategoryList = liveStreamDBHandler?.getSortedLiveCategories()!!
        // Add an "uncategorized" entry when the database has none yet
        if(!liveCategoryList.any { it.liveStreamCategoryID.equals("-2") }) {
            val unCatCount = liveStreamDBHandler?.getUncatCount("-2", "live", false) ?: 0
            // Only a positive count adds the entry, so a zero or negative count leaves the list
            // unchanged.
            if (unCatCount != 0 && unCatCount > 0) {
                val liveStreamCategoryIdDBModel = LiveStreamCategoryIdDBModel()
                liveStreamCategoryIdDBModel.liveStreamCategoryID = "-2"
                liveStreamCategoryIdDBModel.liveStreamCategoryName =
                    resources.getString(R.string.uncategories)
                liveStreamCategoryIdDBModel.liveStreamCounter = unCatCount
                liveCategoryList.add(liveStreamCategoryIdDBModel)
            }
        }
        
        liveCategoryListTemp.addAll(liveCategoryList)
        
        TOTAL_PAGES = Common.ceilDiv(liveCategoryList.size, perPageResult)
        // Only the first page of categories is filled here
        for (i in liveCategoryList.indices) {
            val liveModelClass = LiveModelClass()
            // Positions are one-based, so the first category gets 1.
            liveModelClass.currentIndexPosition = i + 1
            liveModelClass.liveStreamCategoryID =
                liveCategoryList[i].liveStreamCategoryID
            liveModelClass.liveStreamCounter =
                liveCategoryList[i].liveStreamCounter
            liveModelClass.liveStreamCategoryName =
                liveCategoryList[i].liveStreamCategoryName
            val liveStreamsDBModels =
                liveStreamDBHandler?.getAllLiveStreasWithCategoryId(
                    liveCategoryList[i].liveStreamCategoryID,
                    "live",
                    "LIMIT " + AppConst.liveLimit
                )!!
            // A full row gets a trailing "See All" item
            if (liveStreamsDBModels.size == AppConst.liveLimit) {
                val liveStreamsDBModel = LiveStreamsDBModel()
                liveStreamsDBModel.typeName = "limit"
                liveStreamsDBModel.name = "See All"
                liveStreamsDBModel.categoryId =
                    liveCategoryList[i].liveStreamCategoryID
                liveStreamsDBModel.categoryName =
                    liveCategoryList[i].liveStreamCategoryName
                liveStreamsDBModel.num =
                    liveCategoryList[i].liveStreamCounter.toString()
                liveStreamsDBModels.add(liveStreamsDBModel)
            }
            liveModelClass.liveList = liveStreamsDBModels
            // finalLiveList is not cleared here, so new rows are appended after anything it
            // already holds.
            finalLiveList.add(liveModelClass)
            // Ends the loop after index perPageResult - 1. With perPageResult 10, only categories
            // 0 to 9 are loaded, and an empty category list skips the loop entirely.
            if (i == perPageResult - 1) break
        }
        Log.e("speedTesting", "milli live: " + (System.currentTimeMillis() - startTimer))
    }catch(e: Exception){
        // Fail silently here
    }
}
