package com.bravovik.smarterspro.activity

import kotlin.Pair

import java.util.Comparator

class SeriesFavouritesSortComparator<T> : Comparator<T> {
    override fun compare(p1: T, p2: T): Int {
        val position1: Long = ((p1 as Pair<*, *>).second as Number).toLong()
        val position2: Long = ((p2 as Pair<*, *>).second as Number).toLong()
        // Sorts ascending by second as a Long; elements that are not a Pair throw ClassCastException.
        return position1.compareTo(position2)
    }

}
