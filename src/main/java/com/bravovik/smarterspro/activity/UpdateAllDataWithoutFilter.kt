/*
 * Toggles "select all" for the movies, series or live list, chosen by which substring the
 * activity's type contains, tested in that order. It reads the adapter's full list and changes the
 * adapter's selection map in place, so the adapter sees the new selection through that shared map.
 * The areAllStreamsSelected flag decides whether entries are removed or added, and this function
 * never changes the flag itself.
 */
package com.bravovik.smarterspro.activity

import com.bravovik.smarterspro.model.LiveStreamsDBModel
import com.bravovik.smarterspro.model.SeriesDBModel

/**
 * Copies the unfiltered list of the current type from its adapter and then either
 * clears every entry from the adapter's selection map (when all streams are already
 * selected) or adds every entry to it.
 */
fun AddIntoCustomCategoriesActivity.updateAllDataWithoutFilter() {
    // Any exception is swallowed without rollback, so entries already put or removed before the
    // failure stay that way.
    try {
        if (type?.contains("movies") == true) {
            if (moviesSeriesAdapter != null) {
                var hashMapMovies: HashMap<String?, LiveStreamsDBModel?>? = null
                // If the list is null, the !! throws and the catch below leaves the selection map
                // untouched.
                val allDataWithoutFilterMovies = moviesSeriesAdapter?.moviesList!!
                if (moviesSeriesAdapter != null) {
                    hashMapMovies = moviesSeriesAdapter!!.hashMapMovies
                }
                if (allDataWithoutFilterMovies.size > 0) {
                    // Keys are the id's string form on both remove and put, so a select-all
                    // followed by a deselect-all clears exactly the keys it added.
                    if (areAllStreamsSelected) {
                        for (liveStreamsDBModel in allDataWithoutFilterMovies) {
                            hashMapMovies?.remove(liveStreamsDBModel.streamId.toString())
                        }
                    } else {
                        for (liveStreamsDBModel in allDataWithoutFilterMovies) {
                            // Outside a custom category, each model's customSid is overwritten
                            // with its own categoryId before it is stored, so the stored entry
                            // carries its source category.
                            if (!isCustomCategory) {
                                liveStreamsDBModel.customSid = liveStreamsDBModel.categoryId
                            }
                            hashMapMovies?.put(liveStreamsDBModel.streamId.toString(), liveStreamsDBModel)
                        }
                    }
                }
            }
        } else if (type?.contains("series") == true) {
            if (moviesSeriesAdapter != null) {
                var hashMapSeries: HashMap<String?, SeriesDBModel?>? = null
                val allDataWithoutFilterSeries = moviesSeriesAdapter?.seriesList!!
                if (moviesSeriesAdapter != null) {
                    hashMapSeries = moviesSeriesAdapter!!.hashMapSeries
                }
                if (allDataWithoutFilterSeries.size > 0) {
                    if (areAllStreamsSelected) {
                        for (seriesDBModel in allDataWithoutFilterSeries) {
                            // A null list entry gives the key "null" here, so the remove does
                            // nothing unless such a key exists.
                            hashMapSeries?.remove(seriesDBModel?.seriesID.toString())
                        }
                    } else {
                        for (seriesDBModel in allDataWithoutFilterSeries) {
                            if (!isCustomCategory) {
                                seriesDBModel?.refCatID = seriesDBModel?.categoryId
                            }
                            // A null entry makes the !! throw, which stops the loop; entries
                            // already put before it remain selected.
                            hashMapSeries?.put(seriesDBModel?.seriesID.toString(), seriesDBModel!!)
                        }
                    }
                }
            }
        } else if (type?.contains("live") == true) {
            if (liveAdapter != null) {
                var hashMapLive: HashMap<String?, LiveStreamsDBModel?>? = null
                val allDataWithoutFilterLive = liveAdapter?.liveList!!
                if (liveAdapter != null) {
                    hashMapLive = liveAdapter!!.hashMapLive
                }
                if (allDataWithoutFilterLive.size > 0) {
                    // This follows the same remove-or-add rule as the movies branch, using the
                    // live adapter's list and map.
                    if (areAllStreamsSelected) {
                        for (liveStreamsDBModel in allDataWithoutFilterLive) {
                            hashMapLive?.remove(liveStreamsDBModel.streamId.toString())
                        }
                    } else {
                        for (liveStreamsDBModel in allDataWithoutFilterLive) {
                            if (!isCustomCategory) {
                                liveStreamsDBModel.customSid = liveStreamsDBModel.categoryId
                            }
                            hashMapLive?.put(liveStreamsDBModel.streamId.toString(), liveStreamsDBModel)
                        }
                    }
                }
            }
        }
    } catch (_: Exception) {
    }
}
