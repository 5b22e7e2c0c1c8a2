package com.bravovik.smarterspro.activity

import com.bravovik.smarterspro.fragment.HomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DashboardActivity.showLastAddedMoviesSeries(notify: Boolean) {
    //fetch last added movies and series from DB and set to variables
    withContext(Dispatchers.IO) {
        readLastAddedMoviesSeriesFromDB()
    }
    // False builds the pager. True only refreshes the header slider of the existing HomeFragment.
    if (!notify) {
        setupViewPager()
    } else {
        if (pagerAdapter?.getItem(homeTabIndex) is HomeFragment) {
            (pagerAdapter?.getItem(homeTabIndex) as HomeFragment).notifyHeaderSlider()
        }
    }
}
