package com.bravovik.smarterspro.activity

import i9.o_2

import java.util.Comparator

class MovieFavouritesSortComparator<T> : Comparator<T> {
    override fun compare(p1: T, p2: T): Int {
        val position1: Long = ((p1 as o_2<*, *>).b() as Number).toLong()
        val position2: Long = ((p2 as o_2<*, *>).b() as Number).toLong()
        // Sorts ascending by b() as a Long; elements that are not o_2 throw ClassCastException.
        return position1.compareTo(position2)
    }

}
