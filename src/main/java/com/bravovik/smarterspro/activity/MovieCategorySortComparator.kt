package com.bravovik.smarterspro.activity

import com.bravovik.smarterspro.model.LiveStreamCategoryIdDBModel

import java.util.Comparator

import k9.a_2

/**
 * Orders only by sortingPos; movie categories share the live category model type.
 */
class MovieCategorySortComparator<T> : Comparator<LiveStreamCategoryIdDBModel> {

    override fun compare(obj1: LiveStreamCategoryIdDBModel, obj2: LiveStreamCategoryIdDBModel): Int {
        return a_2.a(obj1.sortingPos, obj2.sortingPos)
    }
}
