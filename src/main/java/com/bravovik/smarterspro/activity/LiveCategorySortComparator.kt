/*
 * Orders live categories by ascending sortingPos. compareValues puts a null position first.
 */
package com.bravovik.smarterspro.activity

import com.bravovik.smarterspro.model.LiveStreamCategoryIdDBModel

import java.util.Comparator

class LiveCategorySortComparator<T> : Comparator<LiveStreamCategoryIdDBModel> {

    override fun compare(obj1: LiveStreamCategoryIdDBModel, obj2: LiveStreamCategoryIdDBModel): Int {
        return compareValues(obj1.sortingPos, obj2.sortingPos)
    }

}
