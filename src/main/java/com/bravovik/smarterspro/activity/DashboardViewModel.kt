package com.bravovik.smarterspro.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.bravovik.smarterspro.model.RecentMoviesInfoModel

/**
 * The Home tab's top picks: the movies and series that readLastAddedMoviesSeriesFromDB picks,
 * posted from its background thread.
 */
class DashboardViewModel : ViewModel() {
    private val moviesList = MutableLiveData<ArrayList<RecentMoviesInfoModel>>()
    private val seriesList = MutableLiveData<ArrayList<RecentMoviesInfoModel>>()
    val listMovies: LiveData<ArrayList<RecentMoviesInfoModel>> get() = moviesList
    val listSeries: LiveData<ArrayList<RecentMoviesInfoModel>> get() = seriesList

    fun updateListMovies(list: ArrayList<RecentMoviesInfoModel>) = moviesList.postValue(ArrayList(list))

    fun updateListSeries(list: ArrayList<RecentMoviesInfoModel>) = seriesList.postValue(ArrayList(list))
}
