/*
 * Shows movie categories as vertically stacked rows built from the local stream database, loaded a
 * page of categories at a time, with a favorites row kept in step with a Firebase realtime node.
 * onCreateView inflates the layout, starts the shimmer placeholders, opens the database handler,
 * resolves the Firebase reference and root node, and creates the favorites listener once.
 * mainContentRecyclerView loads the first page on the IO dispatcher, puts a header item in front,
 * installs a new adapter and a pagination scroll listener whose loadMoreItems calls
 * nextPageDataFetch for each later page. The favorites listener is attached after that load,
 * re-attached on later onStart calls and detached in onStop; each change rebuilds
 * AppConst.movieFavouritesList and inserts or removes the favorites row. finalMoviesList,
 * movieCategoryListTemp and the paging flags are shared by these paths, and each coroutine job is
 * cancelled before it is relaunched.
 */
package com.bravovik.smarterspro.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation

import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import com.bravovik.smarterspro.R
import com.bravovik.smarterspro.activity.DashboardActivity
import com.bravovik.smarterspro.adapter.MovieCategoriesAdapter
import com.bravovik.smarterspro.database.LiveStreamDBHandler
import com.bravovik.smarterspro.databinding.FragmentMoviesBinding
import com.bravovik.smarterspro.model.LiveStreamCategoryIdDBModel
import com.bravovik.smarterspro.model.LiveStreamsDBModel
import com.bravovik.smarterspro.model.MoviesModelClass
import com.bravovik.smarterspro.utils.AppConst
import com.bravovik.smarterspro.utils.Common
import com.bravovik.smarterspro.utils.PaginationScrollListener

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MoviesFragment : Fragment() {
    private var imageUrl = 0
    private var handler: Handler? = null
    private var fadeIn: Animation? = null
    private var fadeOut: Animation? = null
    private var fadeIn2: Animation? = null
    private var fadeOut2: Animation? = null
    private var zoom_in: Animation? = null
    private var zoom_out: Animation? = null
    private var zoom_in_2: Animation? = null
    private var zoom_out_2: Animation? = null
    private var zoom_in_3: Animation? = null
    private var zoom_out_3: Animation? = null
    private var zoom_in_4: Animation? = null
    private var zoom_out_4: Animation? = null
    private var runnable: Runnable? = null
    private var slide_left: Animation? = null
    private var pauseChangePhotoEffect = false
    private var binding: FragmentMoviesBinding? = null
    private var userName: String? = null
    private var userKey: String? = null
    /**
     * Replaced by a new instance on each mainContentRecyclerView run and null before the first
     * one, so the null-safe notify calls below do nothing until content has loaded.
     */
    internal var movieCategoriesAdapter: MovieCategoriesAdapter? = null
    private val constraintSetHeadertitles = ConstraintSet()
    private val constraintSetSliderView = ConstraintSet()
    private val constraintSetRecentlyAdded = ConstraintSet()
    private val constraintSetMainContent = ConstraintSet()
    private var handlerMovieNameFade = Handler(Looper.getMainLooper())
    private var handlerSeriesInfo = Handler(Looper.getMainLooper())
    private var isFavoritesRowRemoved = false
    private var shouldAnimateMoviesInfo = false
    private var shouldAnimateSeriesInfo = false
    /**
     * Row position handed to addFavoritesInAdapter; it starts at -1 and nothing in this class
     * assigns it.
     */
    internal var rowIndex = -1
    private var selectdeIndex = 0
    private val DpadPauseTime = 300
    private val DpadPauseTimeLeftRight = 150
    private val posterAutoScrollTime = 10000
    private var DPADLastPressTimeVOD: Long = 0
    private var currentlyZoomRecyclerViewIndex = -1
    private var shouldCloseDialog = false
    private var viewJustCreated = false
    private var layoutManagerRecentlyAdded: RecyclerView.LayoutManager? = null
    private var layoutManagerMainContent: RecyclerView.LayoutManager? = null
    private var firstTimeFocus = false
    var fr: SimpleDateFormat? = null
    var df: DateFormat? = null
    var dt: Date? = null
    var unad: String? = null
    var fmw: String? = null
    var ukd: String? = null
    var elv: String? = null
    private var shouldRequest = true
    internal var liveStreamDBHandler: LiveStreamDBHandler? = null
    /**
     * Rows behind the main list: index 0 is the header item, category rows follow in load order,
     * and nextPageDataFetch appends to this same list and reports the inserted range by its
     * positions here.
     */
    private var finalMoviesList: ArrayList<MoviesModelClass> = ArrayList<MoviesModelClass>()
    /**
     * Holds every category from the last full load; each next page first removes perPageResult
     * entries from the front, so the head is always the page about to be built. With 25 categories
     * and 10 per page: the first load shows entries 0 to 9, page 2 removes 10 (15 left) and builds
     * the original 10 to 19, page 3 removes 10 (5 left) and builds the last 5.
     */
    internal var movieCategoryListTemp: ArrayList<LiveStreamCategoryIdDBModel> = ArrayList<LiveStreamCategoryIdDBModel>()
    /**
     * Set true by loadMoreItems and back to false when a page is appended, so the scroll listener
     * does not request a second page while one is loading.
     */
    internal var isLoadingPage: Boolean = false
    /**
     * Reported by isLastPage to the scroll listener; set once currentPage reaches TOTAL_PAGES and
     * cleared on each full reload.
     */
    internal var isLastPageReached: Boolean = false
    internal val PAGE_START: Int = 1
    /**
     * Set from Common.ceilDiv of the category count and perPageResult on each full load.
     */
    internal var TOTAL_PAGES: Int = 1
    internal var perPageResult: Int = 10
    /**
     * Reset to PAGE_START on each full load and raised by loadMoreItems before the fetch, so at
     * the end of nextPageDataFetch it already names the page just appended.
     */
    internal var currentPage: Int = 1
    var screenNumber: Int = 0
    var scale: Float = 0.0f

    private var transaction: FragmentTransaction? = null

    /**
     * Stays null if the Firebase instance cannot be obtained, in which case every query built from
     * it is null and the listener is never attached.
     */
    private var firebaseDBReference: DatabaseReference? = null
    private var rootNode: String = ""
    var movieFavoriteValueEventListener: ValueEventListener? = null
    /**
     * Each job is cancelled before being relaunched, so at most one favorites update, one full
     * load and one page load run at a time.
     */
    private var favJob: Job? = null
    private var mainContentJob: Job? = null
    private var loadMoreItemsJob: Job? = null
    /**
     * Detaches and then re-attaches the favorites listener on
     * rootNode/PARENT_PATH_FAV/CHILD_PATH_MOVIES; removing first means repeated calls from
     * mainContentRecyclerView and onStart leave a single registration instead of stacking
     * duplicate callbacks. If the listener is still null, the !! in the second block throws, the
     * catch swallows it and nothing is attached.
     */
    private fun callValueEventListener() {
        try {
            if (movieFavoriteValueEventListener != null) {
                val query: Query? = firebaseDBReference?.child(rootNode)
                    ?.child(AppConst.PARENT_PATH_FAV)
                    ?.child(AppConst.CHILD_PATH_MOVIES)

                if (query != null) {
                    query.removeEventListener(movieFavoriteValueEventListener!!)
                }
            }
        } catch (e: Exception) {
        }
        try {
            val query: Query? = firebaseDBReference?.child(rootNode)
                ?.child(AppConst.PARENT_PATH_FAV)
                ?.child(AppConst.CHILD_PATH_MOVIES)

            if (query != null) {
                query.addValueEventListener(movieFavoriteValueEventListener!!)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Creates the listener only once per fragment instance, so the same object can be removed and
     * re-added by callValueEventListener and onStop.
     */
    private fun initializeMovieFavoriteValueEventListener() {
        if (movieFavoriteValueEventListener == null) {
            movieFavoriteValueEventListener = object : ValueEventListener {
                override fun onDataChange(rootSnapshot: DataSnapshot) {
                    try {
                        if (rootSnapshot.exists()) {
                            val temp: ArrayList<String?> = ArrayList<String?>()
                            val numberListTemp: MutableMap<String?, Long?> =
                                HashMap<String?, Long?>()

                            // Children whose value is a Long are collected with that number; every
                            // other child contributes only its key, in snapshot order.
                            for (childSnapshot in rootSnapshot.children) {
                                if (childSnapshot.value != null &&
                                    childSnapshot.value is Long
                                ) {
                                    numberListTemp.put(
                                        childSnapshot.key,
                                        childSnapshot.value as Long
                                    )
                                } else {
                                    if (!temp.contains(childSnapshot.key)) {
                                        temp.add(childSnapshot.key)
                                    }
                                }
                            }

                            // Long-valued keys are sorted ascending and appended after the other
                            // keys, then the whole list is reversed, so the largest number comes
                            // first and the other keys end up last in reverse order. Example: a=5,
                            // b="x", c=2 gives [b] then [b, c, a], reversed to [a, c, b]. With no
                            // Long values nothing is reversed and snapshot order is kept.
                            if (!numberListTemp.isEmpty()) {
                                val sortedMap = numberListTemp
                                    .toList()
                                    .sortedBy { (_, value) -> value }
                                    .toMap()

                                for ((key, value) in sortedMap) {
                                    temp.add(key)
                                }
                                temp.reverse()
                            }

                            // Cancels a previous update still running, so two quick snapshots
                            // cannot interleave clearing and filling the shared favorites list.
                            try {
                                favJob?.cancelChildren()
                                favJob?.cancel()
                            } catch (e: Exception) {
                            }
                            favJob = lifecycleScope.launch(Dispatchers.Main) {
                                // The global list is emptied here on the main thread and read back
                                // after Common.addFavouriteMovies returns on IO; whatever that
                                // call leaves in it decides whether the row is shown or removed.
                                AppConst.movieFavouritesList.clear()

                                withContext(Dispatchers.IO) {
                                    Common.addFavouriteMovies(temp, this@MoviesFragment)
                                }

                                try {
                                    if (!AppConst.movieFavouritesList.isEmpty()) {
                                        AppConst.movieFavoritesRowShowing = true

                                        val moviesModelClass = MoviesModelClass()
                                        moviesModelClass.currentIndexPosition = 0
                                        // The favorites row uses category ID "-1". Its counter is
                                        // set below to the count kept once nulls and duplicate
                                        // stream IDs are dropped.
                                        moviesModelClass.liveStreamCategoryID = "-1"
                                        moviesModelClass.liveStreamCategoryName =
                                            getString(R.string.favorites_camel_case)
                                        moviesModelClass.liveStreamCounter =
                                            AppConst.movieFavouritesList.size

                                        val tempData: ArrayList<LiveStreamsDBModel?> =
                                            ArrayList<LiveStreamsDBModel?>()
                                        // Null entries are skipped and only the first entry per
                                        // stream ID is kept. Example: [A(id 1), null, B(id 2),
                                        // A'(id 1)] becomes [A, B] and the counter becomes 2.
                                        for (favouritesLiveStreamsDBModel in AppConst.movieFavouritesList) {
                                            if (favouritesLiveStreamsDBModel == null) continue
                                            var alreadyExists = false
                                            for (m in tempData) {
                                                if (m != null && m.getStreamId() == favouritesLiveStreamsDBModel.getStreamId()) {
                                                    alreadyExists = true
                                                }
                                            }
                                            if (!alreadyExists) {
                                                tempData.add(favouritesLiveStreamsDBModel)
                                            }
                                        }
                                        moviesModelClass.moviesList.addAll(tempData)
                                        moviesModelClass.liveStreamCounter = tempData.size

                                        // Passes rowIndex as the row position and the category ID
                                        // of the first favourite; the adapter then updates its
                                        // favorites row.
                                        movieCategoriesAdapter?.addFavoritesInAdapter(
                                            moviesModelClass,
                                            rowIndex,
                                            "updateFromfirebase",
                                            AppConst.movieFavouritesList.get(0).getCategoryId(),
                                            0
                                        )

                                        val ctx = context
                                        if (ctx is DashboardActivity) {
                                            ctx.notifySliderAdapter()
                                        }
                                    } else {
                                        // An update that leaves the list empty removes the row
                                        // exactly like a missing snapshot does.
                                        removeFavoriteRowAndNotifyAdapter()
                                    }
                                } catch (e: Exception) {
                                }
                            }
                        } else {
                            removeFavoriteRowAndNotifyAdapter()
                        }
                    } catch (e: Exception) {
                    }
                }

                // A cancelled read is ignored, so the favorites row keeps whatever state it last
                // had.
                override fun onCancelled(error: DatabaseError) {
                }
            }
        }
    }

    /**
     * Builds the next page of category rows: drops the page already shown from
     * movieCategoryListTemp, builds up to perPageResult rows on IO, then appends them on the main
     * thread. If fewer than perPageResult entries remain, removeAt throws, the outer catch ends
     * the call and no job is launched.
     */
    internal fun nextPageDataFetch() {
        try {
            // Drop the categories of the page already loaded
            for (i in 0 until perPageResult) {
                movieCategoryListTemp.removeAt(0)
            }
            Log.e("honey", "movieCategoryListTemp size: " + movieCategoryListTemp.size)

            try {
                loadMoreItemsJob?.cancelChildren()
                loadMoreItemsJob?.cancel()
            } catch (e: Exception) {
            }
            // Rows are collected in a local list and only added to finalMoviesList back on the
            // main thread, so the adapter's list is never changed from the IO thread.
            loadMoreItemsJob = lifecycleScope.launch(Dispatchers.Main) {
                val finalMoviesListTempDummy = ArrayList<MoviesModelClass>()
                withContext(Dispatchers.IO) {
                    val size = movieCategoryListTemp.size
                    for (i in 0 until size) {
                        val moviesModelClass = MoviesModelClass()
                        // Counted from 1 within this page, since i restarts at 0 for every page.
                        moviesModelClass.currentIndexPosition = i + 1
                        moviesModelClass.liveStreamCategoryID =
                            movieCategoryListTemp.get(i).liveStreamCategoryID
                        moviesModelClass.liveStreamCounter =
                            movieCategoryListTemp.get(i).liveStreamCounter
                        moviesModelClass.liveStreamCategoryName =
                            movieCategoryListTemp.get(i).liveStreamCategoryName
                        val moviesList = liveStreamDBHandler?.getAllLiveStreasWithCategoryId(
                            movieCategoryListTemp.get(i).liveStreamCategoryID,
                            "movie", "LIMIT " + AppConst.moviesLimit
                        )!!

                        // The query is capped at AppConst.moviesLimit, so a full result adds a
                        // trailing "See All" entry of type "limit" carrying the category ID, name
                        // and total count; a smaller result gets no such entry.
                        if (moviesList.size == AppConst.moviesLimit) {
                            val liveStreamsDBModel = LiveStreamsDBModel()
                            liveStreamsDBModel.setTypeName("limit")
                            liveStreamsDBModel.setName("See All")
                            liveStreamsDBModel.setCategoryId(
                                movieCategoryListTemp.get(i).liveStreamCategoryID
                            )
                            liveStreamsDBModel.setCategoryName(
                                movieCategoryListTemp.get(i).liveStreamCategoryName
                            )
                            liveStreamsDBModel.setNum(
                                movieCategoryListTemp.get(i).liveStreamCounter.toString()
                            )

                            moviesList.add(liveStreamsDBModel)
                        }

                        moviesModelClass.setMoviesList(moviesList)

                        finalMoviesListTempDummy.add(moviesModelClass)
                        // Stops after perPageResult rows even though movieCategoryListTemp still
                        // holds the later pages.
                        if (i == perPageResult - 1) {
                            break
                        }
                    }
                }

                // The loading footer is taken out before appending, and isLoadingPage is cleared
                // so the scroll listener can ask for another page.
                movieCategoriesAdapter?.removeLoadingFooter()
                isLoadingPage = false

                finalMoviesList.addAll(finalMoviesListTempDummy)
                // The inserted range starts at the old list size. Example: header plus 10 rows
                // (size 11) plus 10 new rows gives size 21, so positions 11 to 20 are reported.
                movieCategoriesAdapter?.notifyItemRangeInserted(
                    finalMoviesList.size - finalMoviesListTempDummy.size, finalMoviesListTempDummy.size
                )

                // Puts the footer back only while pages remain; on the last page it sets
                // isLastPageReached instead.
                if (currentPage != TOTAL_PAGES) movieCategoriesAdapter?.addLoadingFooter()
                else isLastPageReached = true
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Clears the global favourites and the showing flag, asks the adapter to drop its favorites
     * row, then refreshes the dashboard's slider, the main list, and the top picks and continue
     * watching rows with empty lists.
     */
    internal fun removeFavoriteRowAndNotifyAdapter() {
        AppConst.movieFavouritesList.clear()
        AppConst.movieFavoritesRowShowing = false

        try {
            // Passes 1 as the row position, the first slot after the header item at 0.
            movieCategoriesAdapter?.removeFavoritesRowFromAdapter(1, "", 0)
        } catch (e: Exception) {
        }

        (context as? DashboardActivity)?.notifySliderAdapter()

        try {
            binding?.rvMainContent?.adapter?.notifyDataSetChanged()
        } catch (e: Exception) {
        }

        try {
            (context as? DashboardActivity)?.notifyTopPicksAdapterAfterResumeMovies(ArrayList<String>())
        } catch (e: Exception) {
        }

        try {
            (context as? DashboardActivity)?.notifyContinueWatchingMoviesAdapterAfterResume(
                ArrayList()
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Refreshes the whole list unless row is the empty string; a null row also triggers the
     * refresh.
     */
    fun favoriteRowInsertedFirstTime(row: String?) {
        if (row != "") {
            try {
                movieCategoriesAdapter?.notifyDataSetChanged()
            } catch (e: Exception) {
            }
        }
    }

    fun favoriteRowRemoved(row: Int) {
        try {
            isFavoritesRowRemoved = true
        } catch (e: Exception) {
        }
    }

    /**
     * Rebuilds the list from scratch: resets the paging flags and cancels the full-load and
     * page-load jobs first, so a page still loading cannot append to the list about to be
     * replaced.
     */
    fun mainContentRecyclerView(needToRequest: Boolean) {
        isLoadingPage = false
        isLastPageReached = false

        try {
            mainContentJob?.cancelChildren()
            mainContentJob?.cancel()
            loadMoreItemsJob?.cancel()
        } catch (e: Exception) {
        }
        mainContentJob = lifecycleScope.launch(Dispatchers.Main) {
            val moviesCategoryListDummy: ArrayList<LiveStreamCategoryIdDBModel> =
                ArrayList<LiveStreamCategoryIdDBModel>()
            val moviesCategoryListTempDummy: ArrayList<LiveStreamCategoryIdDBModel> =
                ArrayList<LiveStreamCategoryIdDBModel>()
            val finalMoviesListDummy: ArrayList<MoviesModelClass> = ArrayList<MoviesModelClass>()

            withContext(Dispatchers.IO) {
                try {
                    currentPage = PAGE_START

                    moviesCategoryListDummy.addAll(liveStreamDBHandler?.allMovieCategoriesHavingParentIdZero!!)

                    // Adds the "-3" pseudo-category only when no loaded category ID already
                    // contains "-3" and the database reports more than zero movies for it. The
                    // check uses contains, so any ID with "-3" inside it counts as present.
                    if (!moviesCategoryListDummy.any { it.liveStreamCategoryID?.contains("-3") == true }) {
                        val unAvailableCat = liveStreamDBHandler?.getUncatCount("-3", "movie", false) ?: 0
                        if (unAvailableCat > 0) {
                            val uncategoryModel = LiveStreamCategoryIdDBModel()
                            uncategoryModel.liveStreamCategoryID = "-3"
                            uncategoryModel.liveStreamCategoryName = resources.getString(R.string.uncategories)
                            uncategoryModel.liveStreamCounter = unAvailableCat
                            moviesCategoryListDummy.add(uncategoryModel)
                        }
                    }

                    // movieCategoryListTemp is refilled with every category, first page included;
                    // nextPageDataFetch removes that first page before building page 2.
                    moviesCategoryListTempDummy.addAll(moviesCategoryListDummy)
                    movieCategoryListTemp.clear()
                    movieCategoryListTemp.addAll(moviesCategoryListTempDummy)
                    Log.e(
                        "honey",
                        "movieCategoryListTemp size first time: " + movieCategoryListTemp.size
                    )

                    TOTAL_PAGES =
                        Common.ceilDiv(
                            moviesCategoryListDummy.size,
                            perPageResult
                        )

                    // Builds rows for the first page only; the loop stops after perPageResult
                    // categories.
                    val size = moviesCategoryListDummy.size
                    for (i in 0 until size) {
                        val moviesModelClass = MoviesModelClass()
                        moviesModelClass.currentIndexPosition = i + 1
                        moviesModelClass.liveStreamCategoryID =
                            moviesCategoryListDummy.get(i).liveStreamCategoryID
                        moviesModelClass.liveStreamCounter =
                            moviesCategoryListDummy.get(i).liveStreamCounter
                        moviesModelClass.liveStreamCategoryName =
                            moviesCategoryListDummy.get(i).liveStreamCategoryName
                        val moviesList = liveStreamDBHandler?.getAllLiveStreasWithCategoryId(
                            moviesCategoryListDummy.get(i).liveStreamCategoryID,
                            "movie", "LIMIT " + AppConst.moviesLimit
                        )!!

                        if (moviesList.size == AppConst.moviesLimit) {
                            val liveStreamsDBModel = LiveStreamsDBModel()
                            liveStreamsDBModel.setTypeName("limit")
                            liveStreamsDBModel.setName("See All")
                            liveStreamsDBModel.setCategoryId(
                                moviesCategoryListDummy.get(i).liveStreamCategoryID
                            )
                            liveStreamsDBModel.setCategoryName(
                                moviesCategoryListDummy.get(i).liveStreamCategoryName
                            )
                            liveStreamsDBModel.setNum(
                                moviesCategoryListDummy.get(i).liveStreamCounter.toString()
                            )

                            moviesList.add(liveStreamsDBModel)
                        }

                        moviesModelClass.setMoviesList(moviesList)

                        finalMoviesListDummy.add(moviesModelClass)
                        if (i == perPageResult - 1) {
                            break
                        }
                    }
                } catch (e: Exception) {
                }
            }

            try {
                if (!finalMoviesListDummy.isEmpty()) {
                    binding?.containerNoContent?.visibility = View.GONE

                    // The header item goes at position 0 and carries the full category list, so
                    // category rows start at position 1.
                    val moviesModelClass = MoviesModelClass()
                    moviesModelClass.setType("header")
                    moviesModelClass.setCategoriesList(moviesCategoryListDummy)
                    finalMoviesListDummy.add(
                        0,
                        moviesModelClass
                    )

                    finalMoviesList.clear()
                    finalMoviesList.addAll(finalMoviesListDummy)

                    try {
                        // requireContext throws once the fragment is detached, and the catch then
                        // leaves the new list without an adapter.
                        movieCategoriesAdapter = MovieCategoriesAdapter(
                            requireContext(),
                            finalMoviesList,
                            activity,
                            lifecycleScope,
                            firebaseDBReference, rootNode
                        )
                        if (binding?.rvMainContent != null) {
                            val linearLayoutManagerLeft = LinearLayoutManager(
                                context,
                                LinearLayoutManager.VERTICAL,
                                false
                            )

                            binding?.rvMainContent?.layoutManager = linearLayoutManagerLeft
                            binding?.rvMainContent?.adapter = movieCategoriesAdapter
                            // Earlier pagination listeners are removed first; otherwise each
                            // reload would add another listener that triggers its own
                            // nextPageDataFetch.
                            binding?.rvMainContent?.clearOnScrollListeners()
                            binding?.rvMainContent?.addOnScrollListener(object :
                                PaginationScrollListener(linearLayoutManagerLeft) {
                                override fun loadMoreItems() {
                                    Log.e("honey", "loadMoreItems")
                                    // The loading flag and page number are set before the fetch,
                                    // so the listener does not fire again meanwhile and the
                                    // fetch's footer check sees the new page number.
                                    isLoadingPage = true
                                    currentPage++

                                    nextPageDataFetch()
                                    Log.e("honey", "loadMoreItems:" + currentPage)
                                }

                                override fun getTotalPageCount(): Int {
                                    return TOTAL_PAGES
                                }

                                override fun isLastPage(): Boolean {
                                    return isLastPageReached
                                }

                                override fun isLoading(): Boolean {
                                    return isLoadingPage
                                }
                            })

                            // A single page, or no more pages, marks the list complete at once;
                            // otherwise a footer shows that more will load.
                            if (currentPage < TOTAL_PAGES) {
                                movieCategoriesAdapter?.addLoadingFooter()
                            } else {
                                isLastPageReached = true
                            }
                        }
                    } catch (e: Exception) {
                    }
                } else {
                    binding?.containerNoContent?.visibility = View.VISIBLE
                }
                // The content container is shown and the shimmer placeholders stopped and hidden
                // whether or not any category loaded.
                binding?.clMainContainer?.visibility = View.VISIBLE
                binding?.shimmer1Movies?.stopShimmer()
                binding?.shimmer2Movies?.stopShimmer()
                binding?.shimmer3Movies?.stopShimmer()
                binding?.shimmer4Movies?.stopShimmer()
                binding?.clShimmerMainMovies?.visibility = View.GONE
            } catch (e: Exception) {
            }

            // The favorites listener is attached only after the adapter exists, so its first
            // snapshot has a row list to insert into.
            callValueEventListener()

            // Reports the "movies" loading status and fragment 1 as loaded only when the caller
            // asked for it and the fragment still has a context.
            if (needToRequest && context != null) {
                (context as DashboardActivity).loadingDataStatus("movies")
                (context as DashboardActivity).fragmentsFullyLoaded(1)
            }
        }
    }

    /**
     * Position 0 is the header item built in mainContentRecyclerView.
     */
    fun notifyFirstItem() {
        try {
            movieCategoriesAdapter?.notifyItemChanged(0)
        } catch (e: Exception) {
        }
    }

    fun notifyFullAdapter() {
        try {
            movieCategoriesAdapter?.notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }

    fun notifyRowWithCategoryID(categoryID: String) {
        try {
            movieCategoriesAdapter?.notifyRowWithCategoryID(categoryID)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Notifies whatever adapter rvMainContent holds, which is movieCategoriesAdapter once content
     * has loaded.
     */
    fun notifySubAdapterWithStreamIDAfterResume() {
        try {
            binding?.rvMainContent?.adapter?.notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }

    /**
     * Starts the shimmer placeholders, which mainContentRecyclerView stops, and sets
     * viewJustCreated so the first onStart does not attach the favorites listener early.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMoviesBinding.inflate(inflater, container, false)

        liveStreamDBHandler = LiveStreamDBHandler(context)

        binding?.shimmer1Movies?.startShimmer()
        binding?.shimmer2Movies?.startShimmer()
        binding?.shimmer3Movies?.startShimmer()
        binding?.shimmer4Movies?.startShimmer()
        binding?.clShimmerMainMovies?.visibility = View.VISIBLE

        scale = resources.displayMetrics.density

        viewJustCreated = true

        // A failure here leaves firebaseDBReference null, so callValueEventListener and onStop
        // later do nothing.
        try {
            firebaseDBReference = FirebaseDatabase.getInstance().getReference()
            rootNode = Common.getFirebaseRootNodeAddress(context, AppConst.useMD5forFirebaseEncryption)
        } catch (e: Exception) {
        }
        initializeMovieFavoriteValueEventListener()

        return binding?.root!!
    }

    /**
     * The first start after the view is created is skipped because mainContentRecyclerView
     * attaches the listener itself; later starts re-attach it unless
     * AppConst.shouldNotifyMoviesSectionForSorting is set.
     */
    override fun onStart() {
        super.onStart()

        if (viewJustCreated) viewJustCreated = false
        else {
            if (!AppConst.shouldNotifyMoviesSectionForSorting) {
                callValueEventListener()
            }
        }
    }

    /**
     * Detaches the favorites listener so no Firebase updates reach this fragment while it is
     * stopped; onStart attaches it again.
     */
    override fun onStop() {
        super.onStop()
        try {
            if (movieFavoriteValueEventListener != null) {
                val query: Query? = firebaseDBReference?.child(rootNode)
                    ?.child(AppConst.PARENT_PATH_FAV)
                    ?.child(AppConst.CHILD_PATH_MOVIES)

                if (query != null) {
                    query.removeEventListener(movieFavoriteValueEventListener!!)
                }
            }
        } catch (e: Exception) {
        }
    }
}
