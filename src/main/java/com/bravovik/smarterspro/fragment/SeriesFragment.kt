/*
 * Shows the series catalogue as a vertical list of category rows, read from the local database one
 * page at a time and kept in step with the user's series favorites in Firebase.
 * mainContentRecyclerView reads all categories on an IO thread, builds the first page of rows,
 * puts a header row in front, creates the adapter over finalSeriesList and adds a scroll listener
 * that calls nextPageDataFetch for later pages. Once the first page is loaded it registers the
 * favorites listener, which rebuilds AppConst.seriesFavouritesList and then inserts or removes a
 * favorites row in the adapter. onCreateView must run first, because it creates the binding, the
 * database handler, the Firebase reference and the listener. The listener is attached again in
 * onStart and detached in onStop.
 */
package com.bravovik.smarterspro.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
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
import com.google.firebase.database.ValueEventListener
import com.bravovik.smarterspro.R
import com.bravovik.smarterspro.activity.DashboardActivity
import com.bravovik.smarterspro.adapter.SeriesCategoriesAdapter
import com.bravovik.smarterspro.database.LiveStreamDBHandler
import com.bravovik.smarterspro.databinding.FragmentSeriesBinding
import com.bravovik.smarterspro.model.LiveStreamCategoryIdDBModel
import com.bravovik.smarterspro.model.SeriesDBModel
import com.bravovik.smarterspro.model.SeriesModelClass
import com.bravovik.smarterspro.utils.AppConst
import com.bravovik.smarterspro.utils.Common
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SeriesFragment : Fragment() {

    /**
     * Set in onCreateView; the coroutine paths reach it with safe calls, so UI updates that finish
     * after the view is gone do nothing.
     */
    private var binding: FragmentSeriesBinding? = null
    private var slide_left: Animation? = null
    private var fadeIn2: Animation? = null
    private var fadeOut2: Animation? = null
    private var fadeIn: Animation? = null
    private var fadeOut: Animation? = null
    private var zoom_out: Animation? = null
    private var zoom_out_2: Animation? = null
    private var zoom_out_3: Animation? = null
    private var zoom_out_4: Animation? = null
    private var zoom_in: Animation? = null
    private var zoom_in_2: Animation? = null
    private var zoom_in_3: Animation? = null
    private var zoom_in_4: Animation? = null
    /**
     * Screen density, read from resources in onCreateView.
     */
    var scale = 0f
    private var imageUrl = 0
    private var pauseChangePhotoEffect = false
    private var transaction: FragmentTransaction? = null
    var screenNumber = 0

    private val constraintSetHeadertitles = ConstraintSet()
    private val constraintSetSliderView = ConstraintSet()
    private val constraintSetRecentlyAdded = ConstraintSet()
    private val constraintSetMainContent = ConstraintSet()

    private var layoutManagerMainContent: RecyclerView.LayoutManager? = null
    private var layoutManagerRecentlyAdded: RecyclerView.LayoutManager? = null

    private var handler: Handler? = null
    private lateinit var runnable: Runnable
    private var handlerSeriesInfo = Handler(Looper.getMainLooper())

    /**
     * Passed as the target row index when the favorites row is added to the adapter; it starts at
     * -1.
     */
    internal var rowIndex = -1
    private var shouldCloseDialog = false

    private val DpadPauseTime = 300
    private val DpadPauseTimeLeftRight = 150
    /**
     * Set true in onCreateView so the first onStart skips registering the listener;
     * mainContentRecyclerView registers it once the first page is built.
     */
    private var viewJustCreated: Boolean = false

    private val posterAutoScrollTime = 10000

    internal var seriesCategoriesAdapter: SeriesCategoriesAdapter? = null
    private var currentlyZoomRecyclerViewIndex = -1
    private var shouldAnimateSeriesInfo = false
    private var rq = true
    private var firstTimeFocus = false
    private var isFavoritesRowRemoved = false
    /**
     * Created once and reused; callValueEventListener removes this same instance before adding it,
     * so repeated calls keep a single registration at the favorites path.
     */
    var seriesFavoriteValueEventListener: ValueEventListener? = null
    /**
     * The coroutine that rebuilds the favorites row; each new snapshot cancels it so an older
     * snapshot's job does not run alongside a newer one.
     */
    private var favJob: Job? = null
    private var uk: String? = null
    private var firebaseDBReference: DatabaseReference? = null
    /**
     * Per-user child key under the database root, computed in onCreateView; it stays empty if that
     * computation throws.
     */
    private var rootNode: String = ""
    var elv: String? = null
    private var una: String? = null
    var unad: String? = null
    var ukd: String? = null
    var fmw: String? = null
    /**
     * Created in onCreateView; the IO blocks reach it with !!, so any load before that throws and
     * the exception is swallowed.
     */
    internal var liveStreamDBHandler: LiveStreamDBHandler? = null
    var dt: Date? = null
    private var selectdeIndex = 0
    var df: DateFormat? = null
    var fr: SimpleDateFormat? = null
    private var DPADLastPressTimeVOD: Long = 0

    /**
     * Builds the favorites listener once. For each snapshot it orders the favorite keys, resolves
     * them into series on an IO thread, drops repeated series IDs and then adds a "-1" favorites
     * row to the adapter. A missing node, or a list that ends up empty, removes the row instead.
     */
    private fun initializeSeriesFavoriteValueEventListener() {
        if (seriesFavoriteValueEventListener == null) {
            seriesFavoriteValueEventListener = object : ValueEventListener {
                override fun onDataChange(rootSnapshot: DataSnapshot) {
                    try {
                        // A missing favorites node means no favorites, so the row is taken down.
                        if (rootSnapshot.exists()) {
                            rootSnapshot.value
                            val favorites = ArrayList<String?>()
                            val map: MutableMap<String?, Long?> = HashMap()
                            // Children whose value is a Long go into the map by key; any other
                            // child key is added straight to favorites in snapshot order, once per
                            // key.
                            for (snapshot in rootSnapshot.getChildren()) {
                                if (snapshot.value != null && snapshot.value is Long) map[snapshot.key] =
                                    (snapshot.value as Long) else {
                                    if (!favorites.contains(snapshot.key)) favorites.add(snapshot.key)
                                }
                            }
                            if (!map.isEmpty()) {
                                // timestamped favorites are appended in order of their value
                                map.toList()
                                    .sortedBy { it.second }.toMap()
                                    .forEach { (key: String?, _: Long?) ->
                                        favorites.add(key)
                                    }
                                // Example: children a=true, b=5, c=3 give favorites [a] and map
                                // {b=5, c=3}; sorting by value appends c then b, giving [a, c, b],
                                // and reversing gives [b, c, a]. The largest value comes first and
                                // non-Long keys come last. With no Long values nothing is
                                // reversed, so snapshot order is kept.
                                favorites.reverse()
                            }
                            try {
                                // Stops the job from the previous snapshot before the list is
                                // cleared and filled again for this one.
                                favJob?.cancelChildren()
                                favJob?.cancel()
                            } catch (e: java.lang.Exception) {
                            }
                            // Runs on Main, so the shared list is cleared and later read on the UI
                            // thread; only the fill step moves to IO.
                            favJob = lifecycleScope.launch(Dispatchers.Main) {
                                AppConst.seriesFavouritesList.clear()
                                withContext(Dispatchers.IO) {
                                    // The rest of this block reads AppConst.seriesFavouritesList
                                    // as it stands after this call.
                                    Common.fillFavouritesList(
                                        favorites,
                                        this@SeriesFragment
                                    )
                                }
                                if (!AppConst.seriesFavouritesList.isEmpty()) {
                                    AppConst.seriesFavoritesRowShowing = true
                                    // The favorites row is a synthetic category with ID "-1" at
                                    // index position 0, named from a string resource.
                                    val finalobjSeriesCategoryModelClass = SeriesModelClass()
                                    finalobjSeriesCategoryModelClass.currentIndexPosition = 0
                                    finalobjSeriesCategoryModelClass.liveStreamCategoryID =
                                        "-1"
                                    finalobjSeriesCategoryModelClass.liveStreamCategoryName =
                                        getString(R.string.favorites_camel_case)
                                    finalobjSeriesCategoryModelClass.liveStreamCounter =
                                        AppConst.seriesFavouritesList.size
                                    // Keeps the first entry for each seriesID and drops null
                                    // entries; liveStreamCounter is then set to what is kept.
                                    val uniqueList = java.util.ArrayList<SeriesDBModel?>()
                                    for (i in AppConst.seriesFavouritesList) {
                                        if (i != null) {
                                            var isExist = false
                                            for (j in uniqueList) {
                                                if (j != null && j.seriesID == i.seriesID) {
                                                    isExist = true
                                                }
                                            }
                                            if (!isExist) uniqueList.add(i)
                                        }
                                    }
                                    finalobjSeriesCategoryModelClass.seriesList.addAll(uniqueList)
                                    finalobjSeriesCategoryModelClass.liveStreamCounter = uniqueList.size
                                    try {
                                        // The category ID passed here comes from the first entry
                                        // before duplicates are removed. Any failure inside the
                                        // adapter is swallowed, so the row may simply stay as it
                                        // was.
                                        seriesCategoriesAdapter?.addFavoritesInAdapter(
                                            finalobjSeriesCategoryModelClass,
                                            rowIndex,
                                            "updateFromfirebase",
                                            AppConst.seriesFavouritesList[0].categoryId, 0
                                        )
                                    } catch (e: Exception) {
                                    }
                                    // Lets the dashboard refresh its slider after the favorites
                                    // row changes; this only happens when the host is a
                                    // DashboardActivity.
                                    if (context is DashboardActivity) {
                                        (context as DashboardActivity).notifySliderAdapter()
                                    }
                                } else {
                                    // Keys were present but none resolved to a series, so the row
                                    // is removed just as if the node were empty.
                                    removeFavoriteRowAndNotifyAdapter()
                                }
                            }
                        } else {
                            removeFavoriteRowAndNotifyAdapter()
                        }
                    } catch (e: Exception) {
                    }
                }

                // A cancelled or denied read does nothing, so whatever favorites row is already
                // shown stays in place.
                override fun onCancelled(error: DatabaseError) {
                }
            }
        }

    }

    /**
     * Both steps address the path rootNode / PARENT_PATH_FAV / CHILD_PATH_SERIES. It removes the
     * listener first and then adds it, so calling this from onStart and after each load does not
     * stack listeners. A Firebase value listener also fires with the current data once added,
     * which is what fills the favorites row after a load.
     */
    private fun callValueEventListener() {
        try {
            if (seriesFavoriteValueEventListener != null) {
                if (firebaseDBReference != null) {
                    val userKeyReference = firebaseDBReference!!.child(rootNode)
                    userKeyReference?.let {
                        val favoritesReference = userKeyReference.child(
                            AppConst.PARENT_PATH_FAV
                        )
                        favoritesReference?.let {
                            favoritesReference.child(AppConst.CHILD_PATH_SERIES)
                                ?.removeEventListener(seriesFavoriteValueEventListener!!)
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
        }

        // If the listener was never created, the !! throws and the exception is swallowed, so
        // nothing is attached.
        try {
            if (firebaseDBReference != null) {
                val userKeyReference = firebaseDBReference!!.child(rootNode)
                userKeyReference?.let {
                    val favoritesReference = userKeyReference.child(
                        AppConst.PARENT_PATH_FAV
                    )
                    favoritesReference?.let {
                        favoritesReference.child(AppConst.CHILD_PATH_SERIES)
                            ?.addValueEventListener(seriesFavoriteValueEventListener!!)
                    }
                }
            }
        } catch (e: java.lang.Exception) {
        }
    }

    internal var isLoadingPage: Boolean = false
    internal var isLastPageReached: Boolean = false
    internal val PAGE_START: Int = 1
    /**
     * Number of pages of category rows, set to the ceiling of the category count divided by
     * perPageResult.
     */
    internal var TOTAL_PAGES: Int = 1
    /**
     * Category rows built per page, for the first load and for each scroll fetch.
     */
    internal var perPageResult: Int = 10
    internal var currentPage: Int = PAGE_START
    /**
     * Backing list handed to the adapter. Loads clear and refill this same instance rather than
     * replacing it, and nextPageDataFetch appends to it, so the adapter always sees the current
     * rows.
     */
    internal var finalSeriesList: java.util.ArrayList<SeriesModelClass> =
        java.util.ArrayList<SeriesModelClass>()
    /**
     * All categories, with the page already shown at the front; nextPageDataFetch drops the front
     * perPageResult entries and builds the next page from what is then at the front.
     */
    internal var seriesCategoryListTemp: java.util.ArrayList<LiveStreamCategoryIdDBModel> =
        java.util.ArrayList<LiveStreamCategoryIdDBModel>()

    private var loadMoreItemsJob: Job? = null

    /**
     * Builds the next page of rows from seriesCategoryListTemp and appends them to the adapter.
     * Example with 25 categories: the first load shows 0–9; the first fetch (page 2) drops 10,
     * leaving 15, and builds categories 10–19; the second fetch (page 3) drops 10 more and builds
     * the last 5, then marks the last page. currentIndexPosition counts from 1 within each page.
     */
    internal fun nextPageDataFetch() {
        try {
            // This removal runs before the job starts, so when a fetch starts the list holds the
            // previous page at its front and this step leaves only categories not yet shown.
            for (i in 0..<perPageResult) {
                seriesCategoryListTemp.removeAt(0)
            }
            try {
                // Any earlier page fetch still running is stopped before this one starts.
                loadMoreItemsJob?.cancelChildren()
                loadMoreItemsJob?.cancel()
            } catch (e: Exception) {
            }
            loadMoreItemsJob = lifecycleScope.launch(Dispatchers.Main) {
                val finalSeriesListTempDummy =
                    java.util.ArrayList<SeriesModelClass>()
                withContext(Dispatchers.IO) {
                    var i = 0
                    while (i < seriesCategoryListTemp.size) {
                        val finalobjSeriesCategoryModelClass = SeriesModelClass()
                        finalobjSeriesCategoryModelClass.currentIndexPosition = i + 1
                        finalobjSeriesCategoryModelClass.liveStreamCategoryID =
                            seriesCategoryListTemp.get(i).liveStreamCategoryID
                        finalobjSeriesCategoryModelClass.liveStreamCounter =
                            seriesCategoryListTemp.get(i).liveStreamCounter
                        finalobjSeriesCategoryModelClass.liveStreamCategoryName =
                            seriesCategoryListTemp.get(i).liveStreamCategoryName

                        val returnList =
                            liveStreamDBHandler!!.getAllSeriesStreamsWithCategoryId(
                                seriesCategoryListTemp.get(i).liveStreamCategoryID,
                                "LIMIT " + AppConst.seriesLimit
                            )
                        // Each category query is capped at AppConst.seriesLimit. A full result
                        // means more series may exist, so a "See All" entry is appended, carrying
                        // the category ID, the name and the full count in num.
                        if (returnList.size == AppConst.seriesLimit) {
                            val modelStream = SeriesDBModel()
                            modelStream.typeName = "limit"
                            modelStream.name = "See All"
                            modelStream.categoryId =
                                seriesCategoryListTemp.get(i).liveStreamCategoryID
                            modelStream.categoryName =
                                seriesCategoryListTemp.get(i).liveStreamCategoryName
                            modelStream.num =
                                seriesCategoryListTemp.get(i).liveStreamCounter.toString()
                            returnList.add(modelStream)
                        }
                        finalobjSeriesCategoryModelClass.seriesList = returnList
                        finalSeriesListTempDummy.add(finalobjSeriesCategoryModelClass)
                        // Stops after perPageResult rows; if fewer categories remain, the loop
                        // ends at the end of the list.
                        if (i == perPageResult - 1) {
                            break
                        }
                        i++
                    }
                }

                // Back on Main, the loading footer is removed before the new rows are appended.
                // Clearing isLoadingPage lets the scroll listener trigger the next fetch.
                seriesCategoriesAdapter?.removeLoadingFooter()
                isLoadingPage = false
                finalSeriesList.addAll(finalSeriesListTempDummy)
                // Example: with 11 entries before and 10 new ones, the list grows to 21 and the
                // range starts at 21 − 10 = 11 with a count of 10.
                seriesCategoriesAdapter?.notifyItemRangeInserted(
                    finalSeriesList.size - finalSeriesListTempDummy.size, finalSeriesListTempDummy.size
                )
                // The footer comes back only while pages remain; on the last page the flag stops
                // further scroll fetches.
                if (currentPage != TOTAL_PAGES) seriesCategoriesAdapter?.addLoadingFooter()
                else isLastPageReached = true
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Clears the shared favorites state, asks the adapter to drop the favorites row, then
     * refreshes the list and the dashboard's slider, top-picks and continue-watching views with
     * empty lists. Each step has its own try, so a failure in one step does not skip the steps
     * after it.
     */
    internal fun removeFavoriteRowAndNotifyAdapter() {
        AppConst.seriesFavouritesList.clear()
        AppConst.seriesFavoritesRowShowing = false
        try {
            seriesCategoriesAdapter!!.removeFavoritesRowFromAdapter(1, "", 0)
        } catch (e: Exception) {
        }
        if (context is DashboardActivity) {
            (context as DashboardActivity).notifySliderAdapter()
        }
        try {
            binding!!.rvMainContent.adapter!!.notifyDataSetChanged()
        } catch (e: Exception) {
        }
        try {
            if (context is DashboardActivity) {
                (context as DashboardActivity).notifyTopPicksAdapterAfterResumeSeries(
                    java.util.ArrayList()
                )
            }
        } catch (e: Exception) {
        }
        try {
            if (context is DashboardActivity) {
                (context as DashboardActivity).notifyContinueWatchingSeriesAdapterAfterResume(
                    java.util.ArrayList()
                )
            }
        } catch (e: Exception) {
        }
    }

    fun favoriteRowInsertedFirstTime(message: String?) {
        // Any message other than the empty string refreshes the whole adapter, null included,
        // because null != "" is true.
        if (message != "") seriesCategoriesAdapter?.notifyDataSetChanged()
    }

    /**
     * Only records that the row was removed; the position argument is not used.
     */
    fun favoriteRowRemoved(position: Int) {
        try {
            isFavoritesRowRemoved = true
        } catch (ignored: Exception) {
        }
    }

    private var mainContentJob: Job? = null

    /**
     * Loads the first page of category rows and builds a new adapter. It resets the paging flags
     * and cancels any earlier load or page fetch first, so scroll fetches from the old list cannot
     * append to the new one. When needToRequest is true it also reports to the dashboard that the
     * series section has loaded.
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
            // These locals shadow the fields of the same name; they are filled off the UI thread
            // and copied into the fields afterwards.
            val finalSeriesList = java.util.ArrayList<SeriesModelClass>()
            val seriesCategoryList =
                java.util.ArrayList<LiveStreamCategoryIdDBModel>()
            val seriesCategoryListTemp =
                java.util.ArrayList<LiveStreamCategoryIdDBModel>()
            withContext(Dispatchers.IO) {
                try {
                    currentPage = PAGE_START
                    seriesCategoryList.addAll(liveStreamDBHandler!!.getAllSeriesCategoriesMain())

                    // If no category ID contains "-5" and the database counts uncategorised series
                    // under "-5", a synthetic category with ID "-6" is added at the end. Example:
                    // three categories, none containing "-5", and 4 uncategorised series give four
                    // categories, the last with counter 4. contains is a substring test, so an ID
                    // such as "-55" also counts as a match.
                    var containsUnaviableCategory = false
                    for (i in seriesCategoryList.indices) {
                        if (seriesCategoryList.get(i).liveStreamCategoryID?.contains("-5") == true) {
                            containsUnaviableCategory = true
                            break
                        }
                    }
                    if (!containsUnaviableCategory) {
                        val unavailableSeriesCount =
                            liveStreamDBHandler?.getUncatCountSeries("-5", false) ?: 0
                        if (unavailableSeriesCount > 0) {
                            val categoryModel = LiveStreamCategoryIdDBModel()
                            categoryModel.liveStreamCategoryID = "-6"
                            categoryModel.liveStreamCategoryName =
                                resources.getString(R.string.uncategories)
                            categoryModel.liveStreamCounter = unavailableSeriesCount
                            seriesCategoryList.add(categoryModel)
                        }
                    }
                    // The field copy holds every category, the first page included;
                    // nextPageDataFetch skips that page by removing from the front.
                    seriesCategoryListTemp.addAll(seriesCategoryList)
                    this@SeriesFragment.seriesCategoryListTemp.clear()
                    this@SeriesFragment.seriesCategoryListTemp.addAll(seriesCategoryListTemp)

                    // Example: 25 categories with 10 per page give ceilDiv(25, 10) = 3 pages.
                    TOTAL_PAGES = Common.ceilDiv(seriesCategoryList.size, perPageResult)
                    var i = 0
                    // Builds the first page the same way nextPageDataFetch builds later ones,
                    // including the "See All" entry for full rows.
                    while (i < seriesCategoryList.size) {
                        val finalobjSeriesCategoryModelClass = SeriesModelClass()
                        finalobjSeriesCategoryModelClass.currentIndexPosition = i + 1
                        finalobjSeriesCategoryModelClass.liveStreamCategoryID =
                            seriesCategoryList.get(i).liveStreamCategoryID
                        finalobjSeriesCategoryModelClass.liveStreamCounter =
                            seriesCategoryList.get(i).liveStreamCounter
                        finalobjSeriesCategoryModelClass.liveStreamCategoryName =
                            seriesCategoryList.get(i).liveStreamCategoryName

                        val returnList =
                            liveStreamDBHandler!!.getAllSeriesStreamsWithCategoryId(
                                seriesCategoryList.get(i).liveStreamCategoryID,
                                "LIMIT " + AppConst.seriesLimit
                            )
                        if (returnList.size == AppConst.seriesLimit) {
                            val model = SeriesDBModel()
                            model.typeName = "limit"
                            model.name = "See All"
                            model.categoryId = seriesCategoryList.get(i).liveStreamCategoryID
                            model.categoryName = seriesCategoryList.get(i).liveStreamCategoryName
                            model.num = seriesCategoryList.get(i).liveStreamCounter.toString()
                            returnList.add(model)
                        }
                        finalobjSeriesCategoryModelClass.seriesList = returnList
                        finalSeriesList.add(finalobjSeriesCategoryModelClass)
                        if (i == perPageResult - 1) {
                            break
                        }
                        i++
                    }
                } catch (e: Exception) {
                }
            }

            try {
                if (!finalSeriesList.isEmpty()) {
                    binding?.containerNoContent?.visibility = View.GONE
                    val finalobjSeriesCategoryModelClass = SeriesModelClass()
                    // The header row sits at index 0 and carries the full category list, so
                    // category rows start at index 1.
                    finalobjSeriesCategoryModelClass.type = "header"
                    finalobjSeriesCategoryModelClass.categoriesList = seriesCategoryList
                    finalSeriesList.add(0, finalobjSeriesCategoryModelClass)

                    this@SeriesFragment.finalSeriesList.clear()
                    this@SeriesFragment.finalSeriesList.addAll(finalSeriesList)

                    try {
                        // A new adapter is created on every call, always over the field list just
                        // refilled.
                        seriesCategoriesAdapter = SeriesCategoriesAdapter(
                            requireContext(),
                            this@SeriesFragment.finalSeriesList,
                            activity,
                            lifecycleScope,
                            firebaseDBReference,
                            rootNode
                        )

                        if (binding?.rvMainContent != null) {
                            val mainContentlayoutManagerMainContent = LinearLayoutManager(
                                getContext(),
                                LinearLayoutManager.VERTICAL,
                                false
                            )
                            binding?.rvMainContent?.setLayoutManager(
                                mainContentlayoutManagerMainContent
                            )
                            binding?.rvMainContent?.setAdapter(seriesCategoriesAdapter)
                            // loads the next page of category rows when the end of the list is reached
                            binding?.rvMainContent?.clearOnScrollListeners()
                            binding?.rvMainContent
                                ?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                                    override fun onScrolled(
                                        recyclerView: RecyclerView,
                                        dx: Int,
                                        dy: Int
                                    ) {
                                        super.onScrolled(recyclerView, dx, dy)
                                        val visibleItemCount =
                                            mainContentlayoutManagerMainContent.childCount
                                        val totalItemCount =
                                            mainContentlayoutManagerMainContent.itemCount
                                        val firstVisibleItemPosition =
                                            mainContentlayoutManagerMainContent.findFirstVisibleItemPosition()
                                        // A fetch starts when the last loaded item is visible.
                                        // Example: 4 visible children from position 7 with 11
                                        // items give 4 + 7 = 11 ≥ 11. Setting isLoadingPage before
                                        // the fetch keeps further scroll events from starting a
                                        // second one until nextPageDataFetch clears it.
                                        if (!isLoadingPage && !isLastPageReached) {
                                            if (visibleItemCount + firstVisibleItemPosition >= totalItemCount
                                                && firstVisibleItemPosition >= 0
                                            ) {
                                                isLoadingPage = true
                                                currentPage += 1
                                                nextPageDataFetch()
                                            }
                                        }
                                    }
                                })
                            // With a single page the footer is never added and further fetches are
                            // blocked at once.
                            if (currentPage < TOTAL_PAGES) seriesCategoriesAdapter?.addLoadingFooter()
                            else isLastPageReached = true
                        }
                    } catch (e: Exception) {
                    }
                } else binding?.containerNoContent?.visibility = View.VISIBLE
                // Runs whether content was found or not: shows the main container, stops the four
                // shimmers and hides their container.
                binding?.clMainContainer?.visibility = View.VISIBLE
                binding?.shimmer1Series?.stopShimmer()
                binding?.shimmer2Series?.stopShimmer()
                binding?.shimmer3Series?.stopShimmer()
                binding?.shimmer4Series?.stopShimmer()
                binding?.clShimmerMainSeries?.visibility = View.GONE
            } catch (_: Exception) {
            }
            // Registering after the adapter exists lets the first snapshot place the favorites row
            // in the list just built.
            callValueEventListener()
            // The casts assume the host is a DashboardActivity; the null check only rules out a
            // detached fragment.
            if (needToRequest && getContext() != null) {
                (getContext() as DashboardActivity).loadingDataStatus("series")
                (getContext() as DashboardActivity).fragmentsFullyLoaded(1)
            }
        }
    }

    /**
     * When content exists, index 0 is the header row.
     */
    fun notifyFirstItem() {
        try {
            seriesCategoriesAdapter!!.notifyItemChanged(0)
        } catch (ignored: Exception) {
        }
    }

    fun notifyFullAdapter() {
        try {
            seriesCategoriesAdapter!!.notifyDataSetChanged()
        } catch (ignored: Exception) {
        }
    }

    fun notifyRowWithCategoryID(categoryID: String) {
        seriesCategoriesAdapter?.notifyRowWithCategoryID(categoryID)
    }

    /**
     * Refreshes whatever adapter is currently set on the list, not only the field reference.
     */
    fun notifySubAdapterWithStreamIDAfterResume() {
        try {
            binding!!.rvMainContent.getAdapter()!!.notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }


    /**
     * Starts the shimmers, which stay on until mainContentRecyclerView stops them. It also creates
     * the database handler and the Firebase reference. A failure there leaves firebaseDBReference
     * null, and callValueEventListener then attaches nothing.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSeriesBinding.inflate(inflater, container, false)
        liveStreamDBHandler = LiveStreamDBHandler(getContext())
        binding!!.shimmer1Series.startShimmer()
        binding!!.shimmer2Series.startShimmer()
        binding!!.shimmer3Series.startShimmer()
        binding!!.shimmer4Series.startShimmer()
        binding!!.clShimmerMainSeries.visibility = View.VISIBLE
        scale = resources.displayMetrics.density
        viewJustCreated = true
        try {
            firebaseDBReference = FirebaseDatabase.getInstance().reference
            rootNode = Common.getFirebaseRootNodeAddress(
                getContext(), AppConst.useMD5forFirebaseEncryption
            )
        } catch (e: java.lang.Exception) {
        }
        // The listener is only created here; it is attached later by callValueEventListener.
        initializeSeriesFavoriteValueEventListener()
        return binding!!.root
    }

    /**
     * The first start after onCreateView is skipped because loading registers the listener itself;
     * later starts attach it again unless AppConst.shouldNotifySeriesSectionForSorting is set.
     */
    override fun onStart() {
        super.onStart()
        if (viewJustCreated) {
            viewJustCreated = false
        } else if (!AppConst.shouldNotifySeriesSectionForSorting) {
            callValueEventListener()
        }
    }

    /**
     * Detaches the same listener from the same path used in callValueEventListener, so no
     * favorites snapshots arrive while the fragment is stopped.
     */
    override fun onStop() {
        super.onStop()
        try {
            if (seriesFavoriteValueEventListener != null) {
                if (firebaseDBReference != null) {
                    val userKeyReference = firebaseDBReference!!.child(rootNode)
                    userKeyReference?.let {
                        val favoritesReference = userKeyReference.child(
                            AppConst.PARENT_PATH_FAV
                        )
                        favoritesReference?.let {
                            favoritesReference.child(AppConst.CHILD_PATH_SERIES)
                                ?.removeEventListener(seriesFavoriteValueEventListener!!)
                        }
                    }
                }
            }
        } catch (e: java.lang.Exception) {
        }
    }
}
