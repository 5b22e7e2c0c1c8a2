package com.bravovik.smarterspro.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager

import com.bravovik.smarterspro.R
import com.bravovik.smarterspro.database.LiveStreamDBHandler
import com.bravovik.smarterspro.fragment.HomeFragment
import com.bravovik.smarterspro.fragment.LiveFragment
import com.bravovik.smarterspro.fragment.MoviesFragment
import com.bravovik.smarterspro.fragment.SeriesFragment
import com.bravovik.smarterspro.model.LiveStreamsDBModel
import com.bravovik.smarterspro.model.RecentMoviesInfoModel
import com.bravovik.smarterspro.model.SeriesDBModel
import com.bravovik.smarterspro.utils.AppConst
import com.bravovik.smarterspro.utils.Common


import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The account's home: a pager of tabs (Home, Live, Movies, Series) under a row of tab names, the
 * tabs of the content the import brought. The Home slider follows the recent table and is refreshed
 * when the slider worker's broadcast arrives; the tabs and their adapters tell the dashboard of
 * favourites and loading through the members below.
 */
class DashboardActivity : BaseActivity() {
    var liveStreamDBHandler: LiveStreamDBHandler? = null
    lateinit var context: Context
    val viewModel: DashboardViewModel by ViewModelLazy(
        DashboardViewModel::class, DashboardViewModelStoreProvider(this), DashboardViewModelFactoryProvider(this)
    )
    val recentMoviesInfoModelList = ArrayList<RecentMoviesInfoModel>()
    val recentSeriesInfoModelList = ArrayList<RecentMoviesInfoModel>()

    // The pager's tabs in order: the tab's name view in container_tabs and its fragment. A tab
    // whose content was not imported is left out; each index says where its tab is (-1: none).
    private val tabs = ArrayList<Pair<Int, Fragment>>()
    var homeTabIndex = -1
    var liveTabIndex = -1
    var moviesTabIndex = -1
    var seriesTabIndex = -1
    var pagerAdapter: FragmentPagerAdapter? = null
    private var loadedFragments = 0

    private val sliderContentReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = fetchLastAddedMoviesSeriesFromDB(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard)
        context = this
        liveStreamDBHandler = Common.liveStreamDBHandler
        findViewById<View>(R.id.iv_search).setOnClickListener { startActivity(Intent(this, MasterSearchActivity::class.java)) }
        // Each content tab builds its rows once its view exists
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                when (f) {
                    is MoviesFragment -> f.mainContentRecyclerView(true)
                    is SeriesFragment -> f.mainContentRecyclerView(true)
                    is LiveFragment -> f.mainContentRecyclerView(true)
                }
            }
        }, false)
        LocalBroadcastManager.getInstance(this).registerReceiver(
            sliderContentReceiver, IntentFilter(AppConst.ACTION_UPDATE_SLIDER_CONTENT_ON_HOME_MOVIES_SERIES)
        )
        fetchLastAddedMoviesSeriesFromDB(false)
        findViewById<View>(R.id.cl_settings).setOnClickListener { startActivity(Intent(this, SettingsActivity::class.java)) }
        blockCategoriesAndNotifyAdapters()
        lifecycleScope.launch {
            waitBeforeHomeFocus()
            findViewById<View>(R.id.item_home).requestFocus()
        }
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(sliderContentReceiver)
        super.onDestroy()
    }

    /**
     * The category order or the custom categories changed meanwhile (drag and drop, custom
     * categories): the tab reloads its rows, and the slider its posters from the recent table.
     */
    override fun onResume() {
        super.onResume()
        if (AppConst.needToCheckAdultBlockStatus) blockCategoriesAndNotifyAdapters()
        if (AppConst.shouldNotifyLiveSectionForSorting) {
            AppConst.shouldNotifyLiveSectionForSorting = false
            tab<LiveFragment>(liveTabIndex)?.mainContentRecyclerView(false)
        }
        val movies = AppConst.shouldNotifyMoviesSectionForSorting
        val series = AppConst.shouldNotifySeriesSectionForSorting
        if (!movies && !series) return
        AppConst.shouldNotifyMoviesSectionForSorting = false
        AppConst.shouldNotifySeriesSectionForSorting = false
        if (movies) tab<MoviesFragment>(moviesTabIndex)?.mainContentRecyclerView(false)
        if (series) tab<SeriesFragment>(seriesTabIndex)?.mainContentRecyclerView(false)
        lifecycleScope.launch {
            listOf(AppConst.moviesFragmentPosterList, AppConst.seriesFragmentPosterList, AppConst.homeFragmentPosterList)
                .forEach { it.clear() }
            withContext(Dispatchers.IO) { SliderContentUpdateTask(this@DashboardActivity).run() }
            notifySliderAdapter()
        }
    }

    private var fetchLastAddedJob: Job? = null

    /**
     * Reads the recent and last added movies and series; then builds the pager, or refreshes the
     * slider. A read waits for the one before it, as both fill the same lists.
     */
    fun fetchLastAddedMoviesSeriesFromDB(notify: Boolean) {
        val previous = fetchLastAddedJob
        fetchLastAddedJob = lifecycleScope.launch {
            previous?.join()
            recentMoviesInfoModelList.clear()
            recentSeriesInfoModelList.clear()
            showLastAddedMoviesSeries(notify)
        }
    }

    /** The tabs the import status allows (its task also seeds the category order), on the pager. */
    fun setupViewPager() {
        lifecycleScope.launch {
            val allContentStatus = withContext(Dispatchers.IO) { SetupViewPagerContentStatusTask(this@DashboardActivity).run() }
            val imported = allContentStatus.filter { it.status == AppConst.DOWNLOADED_STATUS }
                .map { it.type }
            tabs.clear()
            homeTabIndex = addTab(R.id.item_home, HomeFragment())
            liveTabIndex = if ("live" in imported) addTab(R.id.item_live, LiveFragment()) else -1
            moviesTabIndex = if ("movies" in imported) addTab(R.id.item_movies, MoviesFragment()) else -1
            seriesTabIndex = if ("series" in imported) addTab(R.id.item_series, SeriesFragment()) else -1
            val pager = findViewById<ViewPager>(R.id.viewPager2)
            pagerAdapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getItem(position: Int): Fragment = tabs[position].second
                override fun getCount(): Int = tabs.size
            }
            pager.offscreenPageLimit = tabs.size
            pager.adapter = pagerAdapter
            pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) = selectTab(position)
            })
            for (id in listOf(R.id.item_home, R.id.item_live, R.id.item_movies, R.id.item_series)) {
                val index = tabs.indexOfFirst { it.first == id }
                findViewById<View>(id).apply {
                    visibility = if (index < 0) View.GONE else View.VISIBLE
                    setOnClickListener { pager.currentItem = index }
                }
            }
            if (tabs.size == 1) fragmentsFullyLoaded(0)
            selectTab(homeTabIndex)
        }
    }

    private fun addTab(tabViewID: Int, fragment: Fragment): Int {
        tabs.add(tabViewID to fragment)
        return tabs.size - 1
    }

    private fun selectTab(position: Int) = tabs.forEachIndexed { i, tab -> findViewById<View>(tab.first).isSelected = i == position }

    /** A tab to notify: one whose view is not made yet builds its rows from the current data when it is. */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> tab(index: Int): T? = tabs.getOrNull(index)?.second?.takeIf { it.view != null } as? T

    private fun home(): HomeFragment? = tab(homeTabIndex)

    /** A content tab ("live", "movies", "series") has its rows: its name stops looking disabled. */
    fun loadingDataStatus(type: String) {
        findViewById<View>(when (type) {
            "live" -> R.id.item_live
            "movies" -> R.id.item_movies
            else -> R.id.item_series
        }).alpha = 1f
    }

    /** Content tabs that have their rows; once every tab but Home has, the loading bar goes. */
    fun fragmentsFullyLoaded(count: Int) {
        loadedFragments += count
        if (loadedFragments >= tabs.size - 1) findViewById<View>(R.id.progressBar).visibility = View.GONE
    }

    fun showDialogShadow() {
        findViewById<View>(R.id.viewDialogShadow).visibility = View.VISIBLE
    }

    fun hideDialogShadow() {
        findViewById<View>(R.id.viewDialogShadow).visibility = View.GONE
    }

    /** The featured items changed (or their favourite marks): the Home slider and the tabs' headers. */
    fun notifySliderAdapter() {
        home()?.notifyHeaderSlider()
        tab<MoviesFragment>(moviesTabIndex)?.notifyFirstItem()
        tab<SeriesFragment>(seriesTabIndex)?.notifyFirstItem()
    }

    // The favourites changed: the Home rows show their favourite marks again, the tabs their rows

    fun notifyTopPicksAdapterMovies() = home()?.notifyRows()

    fun notifyMoviesContinueWatchingAdapter() = home()?.notifyRows()

    fun notifyTopPicksAdapterAfterResumeMovies(favouriteIDs: ArrayList<String>) = home()?.notifyRows()

    fun notifyMoviesContinueWatchingAdapterFavorites() = home()?.notifyRows()

    fun notifyContinueWatchingMoviesAdapterAfterResume(favouriteIDs: ArrayList<String>) = home()?.notifyRows()

    fun favoriteRowInsertedMoviesFirstTime(streamID: String?) =
        tab<MoviesFragment>(moviesTabIndex)?.favoriteRowInsertedFirstTime(streamID)

    fun favoriteRowRemovedMovies(counter: Int) = tab<MoviesFragment>(moviesTabIndex)?.favoriteRowRemoved(counter)

    fun notifySubAdapterWithStreamIDAfterResumeMovies() =
        tab<MoviesFragment>(moviesTabIndex)?.notifySubAdapterWithStreamIDAfterResume()

    fun notifyTopPicksAdapterSeries() = home()?.notifyRows()

    fun notifySeriesContinueWatchingAdapter() = home()?.notifyRows()

    fun notifyTopPicksAdapterAfterResumeSeries(favouriteIDs: ArrayList<String>) = home()?.notifyRows()

    fun notifySeriesContinueWatchingAdapterFavorites() = home()?.notifyRows()

    fun notifyContinueWatchingSeriesAdapterAfterResume(favouriteIDs: ArrayList<String>) = home()?.notifyRows()

    fun favoriteRowInsertedSeriesFirstTime(streamID: String?) =
        tab<SeriesFragment>(seriesTabIndex)?.favoriteRowInsertedFirstTime(streamID)

    fun favoriteRowRemovedSeries(counter: Int) = tab<SeriesFragment>(seriesTabIndex)?.favoriteRowRemoved(counter)

    fun notifySubAdapterWithStreamIDAfterResumeSeries() =
        tab<SeriesFragment>(seriesTabIndex)?.notifySubAdapterWithStreamIDAfterResume()

    // The recently added rows of the Home tab: the last added, past the three newest, ten at most

    fun removeFirst3Movies(list: ArrayList<LiveStreamsDBModel>) = repeat(minOf(3, list.size)) { list.removeAt(0) }

    fun removeFirst3Series(list: ArrayList<SeriesDBModel>) = repeat(minOf(3, list.size)) { list.removeAt(0) }

    fun getFirst10Movies(list: ArrayList<LiveStreamsDBModel>): List<LiveStreamsDBModel> = list.take(10)

    fun getFirst10Series(list: ArrayList<SeriesDBModel>): List<SeriesDBModel> = list.take(10)

    /**
     * The dashboard opens, or parental control was turned on or off (AppConst.needToCheckAdultBlockStatus):
     * while it is on for the user, the adult categories are locked; the tabs show their locks again.
     */
    fun blockCategoriesAndNotifyAdapters() {
        AppConst.needToCheckAdultBlockStatus = false
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val username = getSharedPreferences(AppConst.LOGIN_SHARED_PREFERENCE, MODE_PRIVATE)
                    .getString(AppConst.LOGIN_PREF_USERNAME, "") ?: ""
                val status = liveStreamDBHandler?.getParentalPasswordStatus(username, Common.getUserID(context))
                if (status?.passwordStatus == "true") collectAdultCategories()
            }
            notifySliderAdapter()
            home()?.notifyRows()
            tab<MoviesFragment>(moviesTabIndex)?.notifyFullAdapter()
            tab<SeriesFragment>(seriesTabIndex)?.notifyFullAdapter()
            tab<LiveFragment>(liveTabIndex)?.notifyFullAdapter()
        }
    }
}
