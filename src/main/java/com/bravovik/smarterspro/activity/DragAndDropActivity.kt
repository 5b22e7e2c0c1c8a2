/*
 * Lets the user reorder and hide movie, series and live categories on three tabs. Each tab shows a
 * drag-and-drop list, and the show/hide toggles edit the shared AppConst.lockedCategoriesIds list
 * in memory only. On create it opens the database handler and wires click handling, then loads
 * categories on the IO dispatcher before building adapters and labels on the main thread. Save and
 * reset both go through a confirmation dialog. Each then rewrites the sorting and hidden-category
 * tables in a 100 ms delayed post and calls reloadAdapters. That call rebuilds the recent
 * movies/series table when it no longer matches the latest streams, refreshes lists and counters,
 * and may enqueue a one-time WorkManager job.
 */
package com.bravovik.smarterspro.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.bravovik.smarterspro.R
import com.bravovik.smarterspro.adapter.DragAndDropAdapter
import com.bravovik.smarterspro.database.LiveStreamDBHandler
import com.bravovik.smarterspro.databinding.ActivityDragAndDropBinding
import com.bravovik.smarterspro.model.LiveStreamCategoryIdDBModel
import com.bravovik.smarterspro.model.LiveStreamsDBModel
import com.bravovik.smarterspro.model.PasswordStatusDBModel
import com.bravovik.smarterspro.model.RecentMoviesInfoModel
import com.bravovik.smarterspro.model.SeriesDBModel
import com.bravovik.smarterspro.model.SortingModelClass
import com.bravovik.smarterspro.utils.AppConst
import com.bravovik.smarterspro.utils.Common
import com.bravovik.smarterspro.utils.CustomWorkManagerDownloadSlidersContent
import com.bravovik.smarterspro.utils.SimpleItemTouchHelperCallback
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as the click listener for every control registered in onclickListener; onClick tells them
 * apart by comparing view ids with the binding's ids.
 */
class DragAndDropActivity : BaseActivity(), View.OnClickListener {

    /**
     * Null until onCreate inflates it; every view access goes through safe calls, so code that
     * runs without a binding changes no views.
     */
    private var binding: ActivityDragAndDropBinding? = null
    /**
     * Set to this in onCreate before initialize and getAllCategories read it; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    /**
     * Created in initialize; every database read and write on this screen goes through it. The !!
     * calls in compareAndUpdateRecentMoviesSeriesInfoStreams and reloadAdapters throw if it or its
     * results are null.
     */
    var liveStreamDBHandler: LiveStreamDBHandler?=null
    /**
     * Each adapter stays null when its list was empty at first load; saveData then skips that type
     * and reloadAdapters leaves it alone.
     */
    var recyclerAdapterSeries: DragAndDropAdapter? = null
    var lockedCategoriesIDs: ArrayList<PasswordStatusDBModel>?=null
    var recyclerAdapterLive: DragAndDropAdapter? = null
    var recyclerAdapterMovies: DragAndDropAdapter? = null
    /**
     * Written by compareAndUpdateRecentMoviesSeriesInfoStreams and read later in the same
     * reloadAdapters run to decide whether to enqueue the slider download work.
     */
    var redownloadAllRecentMoviesSeries: Boolean=false
    /**
     * Per-type counts of categories whose ID is in AppConst.lockedCategoriesIds; setShowHideText*
     * compares them with the list sizes to pick the show-all or hide-all label.
     */
    var totalLiveHidden: Int=0
    var totalMoviesHidden: Int=0
    var totalSeriesHidden: Int=0
    /**
     * Category lists backing the three adapters. These same list objects are passed to
     * DragAndDropAdapter and later to updateDataSet. reloadAdapters clears them before
     * reloadAdapterCategories runs and reads them afterwards.
     */
    var allMoviesCategories:ArrayList<LiveStreamCategoryIdDBModel> =ArrayList()
    var allSeriesCategories:ArrayList<LiveStreamCategoryIdDBModel> =java.util.ArrayList()
    var allLiveCategories:ArrayList<LiveStreamCategoryIdDBModel> = java.util.ArrayList()

    /**
     * Checks whether the recent movies/series table still lines up with the latest movies and
     * series, and rebuilds it when it does not. A recent row counts once if some latest item has
     * the same stream ID, because the inner loop breaks on the first hit. The table is kept only
     * when the movie match count equals the number of latest movies and the same holds for series.
     */
    private fun compareAndUpdateRecentMoviesSeriesInfoStreams() {
        var allRecentMoviesStreams: MutableList<RecentMoviesInfoModel> = ArrayList()
        val allRecentSeriesStreams  : MutableList<RecentMoviesInfoModel> = ArrayList()

        val allMoviesInfoStream = ArrayList<LiveStreamsDBModel>()
        val allSeriesInfoStream = ArrayList<SeriesDBModel>()

        // A null handler or a null result makes this !!, and those on the next three reads, throw
        // NullPointerException; only the delete-and-refill branch below is inside a try.
        val moviesDbData= liveStreamDBHandler?.getLastAddedMoviesSeriesFromDB("movies")
        allRecentMoviesStreams.addAll(moviesDbData!!)

        allRecentSeriesStreams.addAll(liveStreamDBHandler?.getLastAddedMoviesSeriesFromDB("series")!!)

        allMoviesInfoStream.addAll(liveStreamDBHandler?.getLastAddedMovies("movie")!!)

        allSeriesInfoStream.addAll(liveStreamDBHandler?.getLastAddedSeries()!!)


        var movieSize=0
        var seriesSize=0

        // Example: 3 latest movies and 3 recent rows, of which 2 share a stream ID with them. That
        // gives movieSize 2, which differs from 3, so the table is rebuilt. With all 3 matching,
        // movieSize is 3 and movies need no rebuild.
        for (itemOne in allRecentMoviesStreams) {
            for (itemTwo in allMoviesInfoStream) {
                if (itemOne.streamID.equals(itemTwo.streamId)) {
                    movieSize++
                    break
                }
            }
        }

        for (itemOne in allRecentSeriesStreams) {
            for (itemTwo in allSeriesInfoStream) {
                // Series IDs are compared as strings because fetchAndSaveMoviesSeriesLeft stores
                // seriesID.toString() as streamID.
                if (itemOne.streamID.equals(itemTwo.seriesID.toString())) {
                    seriesSize++
                    break
                }
            }
        }

        // all recent entries still match the latest streams, nothing to redownload
        if (movieSize == allMoviesInfoStream.size && seriesSize == allSeriesInfoStream.size) {
            redownloadAllRecentMoviesSeries=false

        } else {

            try {
                // Clears only the current user's rows before refilling, so the refill does not
                // pile onto stale rows. The flag turns true only if both calls return without
                // throwing; otherwise it keeps its previous value.
                liveStreamDBHandler?.deleteFromRecentMoviesSeriesInfoTable(Common.getUserID(this))
                fetchAndSaveMoviesSeriesLeft()
                redownloadAllRecentMoviesSeries=true

            }catch (e: Exception) {
            }

        }

    }

    /**
     * Copies the latest movies and then the latest series into the recent movies/series info
     * table, with one addToRecentMoviesSeriesInfoTable call per item. Both loops share one try. An
     * exception stops every remaining insert, including all series if it happens among the movies,
     * and is swallowed, so the table keeps only the rows added before it.
     */
    private fun fetchAndSaveMoviesSeriesLeft() {

        try {
            // A null result from the handler becomes an empty list, so the loop does not run.
            val moviesList = liveStreamDBHandler?.getLastAddedMovies("movie") ?: ArrayList<LiveStreamsDBModel>()
            val moviesSize = moviesList.size
            for (i in 0 until moviesSize) {
                val liveStreamsDBModelObject   = moviesList[i]

                val dbModelToAdd=RecentMoviesInfoModel()

                dbModelToAdd.name= liveStreamsDBModelObject.name

                // Movie rows carry only name, icon, stream ID, category, rating and num; the other
                // text fields are stored as empty strings.
                dbModelToAdd.director= ""
                // The stream icon serves as both backdropPath and cover for movie rows.
                dbModelToAdd.backdropPath=liveStreamsDBModelObject.streamIcon
                dbModelToAdd.cast= ""
                dbModelToAdd.streamID= liveStreamsDBModelObject.streamId
                dbModelToAdd.description=""
                dbModelToAdd.genre=""
                dbModelToAdd.categoryID=liveStreamsDBModelObject.categoryId
                dbModelToAdd.releaseDate= ""
                dbModelToAdd.youtubeTrailer=""
                dbModelToAdd.rating=liveStreamsDBModelObject.ratingFromTen
                dbModelToAdd.duration=""
                dbModelToAdd.lastModified=""
                dbModelToAdd.containerExtension=""
                // "movies" and "series" are the same keys this class passes to
                // getLastAddedMoviesSeriesFromDB when it reads these rows back.
                dbModelToAdd.type="movies"

                dbModelToAdd.videoQualityName=""
                dbModelToAdd.audioQualityName=""
                dbModelToAdd.cover = liveStreamsDBModelObject.streamIcon
                dbModelToAdd.url=""
                // A null num is stored as 0.
                dbModelToAdd.num = Common.parseIntZero(liveStreamsDBModelObject.num ?: "")
                dbModelToAdd.tmdbMovieNameFilePath=""
                liveStreamDBHandler?.addToRecentMoviesSeriesInfoTable(dbModelToAdd)
            }

            val seriesList = liveStreamDBHandler?.getLastAddedSeries() ?: ArrayList<SeriesDBModel>()
            val seriesSize = seriesList.size
            for (i in 0 until seriesSize) {
                val getSeriesListModel  = seriesList[i]

                val dbModelToAdd=RecentMoviesInfoModel()

                dbModelToAdd.name= getSeriesListModel.name
                dbModelToAdd.director=getSeriesListModel.director
                dbModelToAdd.backdropPath=getSeriesListModel.cover
                dbModelToAdd.cast=getSeriesListModel.cast
                // Stored as a string so compareAndUpdateRecentMoviesSeriesInfoStreams can match it
                // against seriesID.toString().
                dbModelToAdd.streamID= getSeriesListModel.seriesID.toString()
                dbModelToAdd.description=getSeriesListModel.plot
                dbModelToAdd.genre=getSeriesListModel.genre


                dbModelToAdd.categoryID=getSeriesListModel.categoryId
                dbModelToAdd.releaseDate=getSeriesListModel.releaseDate
                dbModelToAdd.rating=getSeriesListModel.rating
                dbModelToAdd.type="series"

                dbModelToAdd.url= ""
                // Series rows start with seasons 0 and an empty url. Unlike movie rows, they keep
                // director, cast, plot, genre, release date and last-modified from the source.
                dbModelToAdd.seasons=0
                dbModelToAdd.cover = getSeriesListModel.cover
                dbModelToAdd.lastModified = getSeriesListModel.last_modified
                // Same null-to-0 rule as the movie num.
                dbModelToAdd.num = Common.parseIntZero(getSeriesListModel.num ?: "")

                liveStreamDBHandler?.addToRecentMoviesSeriesInfoTable(dbModelToAdd)
            }
        } catch (e: Exception) {
        }


    }

    /**
     * Resets the shared locked-category lists and loads categories off the main thread. It then
     * builds the UI on the main thread in a fixed order: adapters first, then the movies tab, then
     * counters and labels. lifecycleScope cancels the coroutine when the activity is destroyed.
     */
    private fun getAllCategories() {
        try{
            // Cleared before the load so nothing left in these shared AppConst lists counts toward
            // the hidden totals or the hidden set that saveData writes.
            AppConst.lockedCategories.clear()
            AppConst.lockedCategoriesIds.clear()

            lifecycleScope.launch(Dispatchers.Main) {
                // Only loadAllCategories runs on the IO dispatcher; the code after withContext
                // resumes on Main, where views may be touched.
                withContext(Dispatchers.IO) {
                    loadAllCategories()
                }

                // Adapters must exist before movieTabSelected runs and before saveData can read
                // their order; movies is the tab shown first.
                moviesRecyclerView()
                seriesRecyclerView()
                liveRecyclerView()
                movieTabSelected()

                // The totals are read as they stand at this point, and setShowHideText* compares
                // them with the list sizes to choose each toggle's form.
                initializeHiddenMoviesCount()
                initializeHiddenSeriesCount()
                initializeHiddenLiveCount()

                setShowHideTextMovies()
                setShowHideTextSeries()
                setShowHideTextLive()
            }

        }catch (e: Exception) {
        }

    }

    /**
     * Recounts, for each of the three types, how many of its categories have an ID in
     * AppConst.lockedCategoriesIds. The totals are zeroed first, so repeated calls do not add up,
     * and an ID present in two types' lists counts in each. Only the counters change; the labels
     * update when initializeHidden*Count and setShowHideText* run.
     */
    internal fun getLatestHiddenCategories() {
        try {
            totalMoviesHidden = 0
            totalSeriesHidden = 0
            totalLiveHidden = 0

            for (model in allMoviesCategories) {
                if (AppConst.lockedCategoriesIds.contains(model.liveStreamCategoryID)) {
                    totalMoviesHidden++
                }
            }

            // series
            for (model in allSeriesCategories) {
                if (AppConst.lockedCategoriesIds.contains(model.liveStreamCategoryID)) {
                    totalSeriesHidden++
                }
            }

            for (model in allLiveCategories) {
                if (AppConst.lockedCategoriesIds.contains(model.liveStreamCategoryID)) {
                    totalLiveHidden++
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Must run before any database access. onCreate calls it right after setting context, which
     * the handler is built from.
     */
    private fun initialize() {
        liveStreamDBHandler = LiveStreamDBHandler(context)

    }



    /**
     * Builds a label of the form "<total_hidden_items>: 3" by string concatenation, which is what
     * the suppressed lint warning is about.
     */
    @SuppressLint("SetTextI18n")
    private fun initializeHiddenLiveCount() {
        try {
            binding?.tvLiveCategoriesHidden?.text =  resources.getString(R.string.total_hidden_items)+": "+totalLiveHidden
        } catch (e: Exception) {
        }
    }

    /**
     * Same label format as the live one, using totalMoviesHidden.
     */
    @SuppressLint("SetTextI18n")
    private fun initializeHiddenMoviesCount() {

        try {
            binding?.tvMoviesCategoriesHidden?.text = resources.getString(R.string.total_hidden_items)+": "+totalMoviesHidden
        } catch (e: Exception) {
        }
    }

    /**
     * Same label format as the live one, using totalSeriesHidden.
     */
    @SuppressLint("SetTextI18n")
    private fun initializeHiddenSeriesCount() {

        try {
            binding?.tvSeriesCategoriesHidden?.text = resources.getString(R.string.total_hidden_items)+": " + totalSeriesHidden
        } catch (e: Exception) {
        }
    }

    /**
     * Builds the live adapter only when there is at least one category. With an empty list no
     * adapter is made, recyclerAdapterLive stays null, and the no-content view replaces the list.
     */
    private fun liveRecyclerView() {

        try {

            if (allLiveCategories.size > 0) {

                recyclerAdapterLive = DragAndDropAdapter(allLiveCategories,"live", context)
                binding?.rvLiveCategories?.adapter = recyclerAdapterLive

                val callback: ItemTouchHelper.Callback = SimpleItemTouchHelperCallback(recyclerAdapterLive)
                // One ItemTouchHelper per RecyclerView; attaching it with
                // SimpleItemTouchHelperCallback is what turns on drag gestures for the live list.
                val itemTouchHelper = ItemTouchHelper(callback)
                itemTouchHelper.attachToRecyclerView(binding?.rvLiveCategories)
            } else {
                binding?.clLiveCategories?.visibility = View.GONE
                binding?.containerNoContentLive?.visibility = View.VISIBLE

            }

        }catch (e: Exception) {
        }

    }

    /**
     * Switches to the live tab. It marks only the live tab selected and focused and hides the
     * other two lists and their no-content views. It then either fades the live list in or shows
     * its no-content view. The other tabs' views are hidden unconditionally, so nothing from a
     * previous tab stays visible.
     */
    private fun liveTabSelected() {
        try {

            binding?.tabbMovies?.isSelected = false
            binding?.tabbSeries?.isSelected = false
            binding?.tabbLive?.isSelected = true

            binding?.tabbMovies?.setBackgroundResource(R.drawable.shape_master_search_tab_unfocused)
            binding?.tabbSeries?.setBackgroundResource(R.drawable.shape_master_search_tab_unfocused)
            binding?.tabbLive?.setBackgroundResource(R.drawable.shape_master_search_tab_focused)

            binding?.clMoviesCategories?.visibility = View.GONE
            binding?.clSeriesCategories?.visibility = View.GONE

            // Alpha goes from 0 to 1 over 500 ms on a decelerating curve; it plays only when the
            // list is shown.
            val fadeInAnimation: Animation = AlphaAnimation(0.0f, 1.0f)
            fadeInAnimation.interpolator = DecelerateInterpolator()
            fadeInAnimation.duration = 500

            binding?.containerNoContentMovies?.visibility = View.GONE
            binding?.containerNoContentSeries?.visibility = View.GONE



            // With no live categories the list container stays hidden and the no-content view is
            // shown instead.
            if (allLiveCategories.size > 0) {
                binding?.clLiveCategories?.startAnimation(fadeInAnimation)
                binding?.clLiveCategories?.visibility = View.VISIBLE
            } else {
                binding?.clLiveCategories?.visibility = View.GONE
                binding?.containerNoContentLive?.visibility = View.VISIBLE

            }

        } catch (e: Exception) {

        }
    }

    /**
     * Same steps as liveTabSelected, for the movies tab; getAllCategories calls it so movies is
     * the tab shown after loading.
     */
    private fun movieTabSelected() {
        try {

            binding?.tabbMovies?.isSelected = true
            binding?.tabbSeries?.isSelected = false
            binding?.tabbLive?.isSelected = false

            binding?.tabbMovies?.setBackgroundResource(R.drawable.shape_master_search_tab_focused)
            binding?.tabbSeries?.setBackgroundResource(R.drawable.shape_master_search_tab_unfocused)
            binding?.tabbLive?.setBackgroundResource(R.drawable.shape_master_search_tab_unfocused)


            val fadeInAnimation: Animation = AlphaAnimation(0.0f, 1.0f)
            fadeInAnimation.interpolator = DecelerateInterpolator()
            fadeInAnimation.duration = 500

            binding?.clSeriesCategories?.visibility = View.GONE
            binding?.clLiveCategories?.visibility = View.GONE

            binding?.containerNoContentSeries?.visibility = View.GONE
            binding?.containerNoContentLive?.visibility = View.GONE



            if (allMoviesCategories.size > 0) {
                binding?.clMoviesCategories?.startAnimation(fadeInAnimation)
                binding?.clMoviesCategories?.visibility = View.VISIBLE
            } else {
                binding?.clMoviesCategories?.visibility = View.GONE
                binding?.containerNoContentMovies?.visibility = View.VISIBLE

            }

        } catch (e: Exception) {

        }
    }

    /**
     * Same pattern as liveRecyclerView, for movies; recyclerAdapterMovies stays null when the list
     * is empty.
     */
    private fun moviesRecyclerView() {
        try {

            if (allMoviesCategories.size > 0) {
                recyclerAdapterMovies = DragAndDropAdapter(allMoviesCategories,"movies", context)
                binding?.rvMoviesCategories?.adapter = recyclerAdapterMovies

                val callback: ItemTouchHelper.Callback = SimpleItemTouchHelperCallback(recyclerAdapterMovies)
                val itemTouchHelper = ItemTouchHelper(callback)
                itemTouchHelper.attachToRecyclerView(binding?.rvMoviesCategories)
            } else {
                binding?.clMoviesCategories?.visibility = View.GONE
                binding?.containerNoContentMovies?.visibility = View.VISIBLE

            }

        }catch (e: Exception) {
        }

    }

    /**
     * Every control is routed to this activity's onClick; a view registered here without a
     * matching branch there does nothing when tapped.
     */
    private fun onclickListener() {
        binding?.ivBack?.setOnClickListener(this)
        binding?.btnSave?.setOnClickListener(this)
        binding?.btnResetCategoriesOrder?.setOnClickListener(this)
        binding?.tabbMovies?.setOnClickListener(this)
        binding?.tabbSeries?.setOnClickListener(this)
        binding?.tabbLive?.setOnClickListener(this)
        binding?.llShowHideMoviesSub?.setOnClickListener(this)
        binding?.llShowHideSeriesSub?.setOnClickListener(this)
        binding?.llShowHideLiveSub?.setOnClickListener(this)

    }

    /**
     * Re-syncs the screen and shared state after a save or reset. On Main it checks the recent
     * movies/series table and raises the three AppConst.shouldNotify*SectionForSorting flags. It
     * clears the lists, reloads categories on IO, then updates existing adapters, counters and
     * labels. Last it republishes the poster lists to AppConst and, if the recent table was
     * rebuilt and either list has rows, enqueues the slider download work.
     */
    private fun reloadAdapters(){

        try {
            lifecycleScope.launch(Dispatchers.Main) {
                // Runs on the main thread before the IO switch; its only output is
                // redownloadAllRecentMoviesSeries, read near the end of this coroutine.
                compareAndUpdateRecentMoviesSeriesInfoStreams()

                AppConst.shouldNotifyMoviesSectionForSorting = true
                AppConst.shouldNotifySeriesSectionForSorting = true
                AppConst.shouldNotifyLiveSectionForSorting = true

                // Cleared before reloadAdapterCategories so the reload does not append to old
                // entries. In-memory toggles in the locked lists are dropped here, but saveData or
                // resetData has already written the tables before calling this.
                allLiveCategories.clear()
                allMoviesCategories.clear()
                allSeriesCategories.clear()
                AppConst.lockedCategories.clear()
                AppConst.lockedCategoriesIds.clear()

                withContext(Dispatchers.IO) {
                    reloadAdapterCategories()
                }

                try {
                    // An adapter is updated only if it exists and already shows rows. An adapter
                    // never built or with no items keeps its state, and an empty new list is never
                    // pushed.
                    if (allLiveCategories.isNotEmpty() && recyclerAdapterLive != null && recyclerAdapterLive!!.itemCount > 0) {
                        recyclerAdapterLive?.updateDataSet(allLiveCategories)
                    }

                    if (allMoviesCategories.isNotEmpty() && recyclerAdapterMovies != null && recyclerAdapterMovies!!.itemCount > 0) {
                        recyclerAdapterMovies?.updateDataSet(allMoviesCategories)
                    }

                    if (allSeriesCategories.isNotEmpty() && recyclerAdapterSeries != null && recyclerAdapterSeries!!.itemCount > 0) {
                        recyclerAdapterSeries?.updateDataSet(allSeriesCategories)
                    }

                    // Labels are refreshed after the adapters so the show/hide check compares the
                    // counters with the reloaded list sizes.
                    initializeHiddenMoviesCount()
                    initializeHiddenSeriesCount()
                    initializeHiddenLiveCount()
                    setShowHideTextMovies()
                    setShowHideTextSeries()
                    setShowHideTextLive()

                }catch (e: Exception) {

                }

                // Both poster lists are replaced on every reload, whether or not the recent table
                // was rebuilt; a null result makes the !! throw.
                val moviesDbData = liveStreamDBHandler?.getLastAddedMoviesSeriesFromDB("movies")
                AppConst.moviesFragmentPosterList = moviesDbData!!

                AppConst.seriesFragmentPosterList = liveStreamDBHandler?.getLastAddedMoviesSeriesFromDB("series")!!

                // Example: after a rebuild with 0 recent movie rows and 4 series rows, the work is
                // enqueued. With no rebuild, or with both lists empty, nothing is scheduled.
                if (redownloadAllRecentMoviesSeries&&(AppConst.moviesFragmentPosterList.isNotEmpty()||AppConst.seriesFragmentPosterList.isNotEmpty())) {

                    try {
                        val mWorkRequest = OneTimeWorkRequest.Builder(
                            CustomWorkManagerDownloadSlidersContent::class.java
                        )
                            .addTag(AppConst.ONE_TIME_WORK_MANAGER_TAG_DOWNLOAD_SLIDERS_CONTENT)
                            .build()


                        // The tag doubles as the unique work name. REPLACE cancels any pending or
                        // running work under that name before this request starts, so saves in
                        // quick succession do not stack downloads.
                        WorkManager.getInstance(applicationContext).enqueueUniqueWork(
                            AppConst.ONE_TIME_WORK_MANAGER_TAG_DOWNLOAD_SLIDERS_CONTENT,
                            ExistingWorkPolicy.REPLACE,
                            mWorkRequest
                        )


                    } catch (e: Exception) {

                    }

                }

            }

        } catch (e: Exception) {

        }

    }

    /**
     * Restores default ordering for all three types and clears hidden categories. After a 100 ms
     * post on the main looper it builds one SortingModelClass list. For each type it takes the
     * main-table categories first, numbered from 1, then that type's custom categories in the
     * order getCustomCategoriesByTimeStamp returns them, continuing the count. It then empties the
     * sorting and hidden tables, writes the new rows, reloads and shows a toast.
     */
    private fun resetData(){
        try {


            // The block runs on the main thread after the dialog has been dismissed, and all
            // database calls inside it run on that thread too.
            Handler(Looper.getMainLooper()).postDelayed(
                {

                    val moviesCustom=liveStreamDBHandler?.getCustomCategoriesByTimeStamp("movies")


                    val newSortingCategories:ArrayList<SortingModelClass> =ArrayList()

                    // cnt numbers movies only; series and live have their own counters, so
                    // positions restart at 1 for each stream type.
                    var cnt=0

                    val userID = Common.getUserID(context)

                    // These locals shadow the activity's category fields, which stay untouched
                    // until reloadAdapters.
                    val allMoviesCategories=liveStreamDBHandler?.allMovieCategoriesFromMainTable


                    if (allMoviesCategories!=null) {
                        for (z in allMoviesCategories.indices) {

                            val smc = SortingModelClass()
                            // Example: 5 main-table movie categories get positions 1 to 5, and 2
                            // custom movie categories then get 6 and 7.
                            smc.sortingCategoryID = allMoviesCategories[z].liveStreamCategoryID
                            smc.sortingCategoryName = allMoviesCategories[z].liveStreamCategoryName
                            smc.sortingUserID = userID.toString()
                            smc.sortingStreamType = "movies"
                            smc.sortingType = allMoviesCategories[z].customType
                            smc.sortingPos = ++cnt
                            newSortingCategories.add(smc)

                        }
                    }

                    if (moviesCustom != null) {
                        for (z in moviesCustom.indices) {

                            // Custom rows keep every field read from the database; only sortingPos
                            // is overwritten.
                            moviesCustom[z].sortingPos = ++cnt

                            newSortingCategories.add(moviesCustom[z])

                        }
                    }



                    val seriesCustom=liveStreamDBHandler?.getCustomCategoriesByTimeStamp("series")


                    val allSeriesCategories=liveStreamDBHandler?.allSeriesCategoriesFromMainTable

                    // Series positions restart at 1 with their own counter.
                    var cnt2=0


                    if (allSeriesCategories!=null) {
                        for (z in allSeriesCategories.indices) {

                            val smc = SortingModelClass()
                            smc.sortingCategoryID = allSeriesCategories[z].liveStreamCategoryID
                            smc.sortingCategoryName = allSeriesCategories[z].liveStreamCategoryName
                            smc.sortingUserID = userID.toString()
                            smc.sortingStreamType = "series"

                            smc.sortingType = allSeriesCategories[z].customType
                            smc.sortingPos = ++cnt2
                            newSortingCategories.add(smc)

                        }
                    }


                    if (seriesCustom != null) {
                        for (z in seriesCustom.indices) {

                            seriesCustom[z].sortingPos = ++cnt2

                            newSortingCategories.add(seriesCustom[z])

                        }
                    }




                    val liveCustom = liveStreamDBHandler?.getCustomCategoriesByTimeStamp("live")

                    val allLiveCategories = liveStreamDBHandler?.allliveCategoriesFromMainTable

                    // Live positions restart at 1 with their own counter.
                    var cnt3 = 0

                    if (allLiveCategories != null) {
                        for (z in allLiveCategories.indices) {

                            val smc = SortingModelClass()
                            smc.sortingCategoryID = allLiveCategories[z].liveStreamCategoryID
                            smc.sortingCategoryName = allLiveCategories[z].liveStreamCategoryName
                            smc.sortingUserID = userID.toString()
                            smc.sortingStreamType = "live"
                            smc.sortingType = allLiveCategories[z].customType
                            smc.sortingPos = ++cnt3
                            newSortingCategories.add(smc)



                        }
                    }


                    if (liveCustom != null) {
                        for (z in liveCustom.indices) {
                            liveCustom[z].sortingPos = ++cnt3
                            newSortingCategories.add(liveCustom[z])


                        }
                    }


                    // Both tables are emptied only after the whole new list is built, right before
                    // it is written.
                    liveStreamDBHandler?.makeEmptySortingTable(true)
                    // Reset also empties the hidden-categories table, whereas saveData refills it
                    // from AppConst.lockedCategoriesIds.
                    liveStreamDBHandler?.makeEmptyHiddenCategories()


                    // The insert is skipped when no category of any type was found, leaving the
                    // sorting table empty.
                    if (newSortingCategories.size > 0) {
                        liveStreamDBHandler?.addSortingCategories(newSortingCategories)
                    }

                    // Reloads the lists, counters and labels so the screen shows the reset order.
                    reloadAdapters()

                    val toastMessage =
                        context.resources.getString(R.string.settings_saved_successfully)
                    Common.showToast(
                        context,
                        toastMessage
                    )


                },
                100
            )



        }catch (e: Exception) {
        }

    }

    /**
     * Persists the order currently shown in each adapter and the in-memory hidden set, then
     * reloads the screen and shows a toast.
     */
    private fun saveData(){
        try {


            // Emptied immediately, outside the delayed block. The new rows are only written 100 ms
            // later, so in between the sorting table holds nothing.
            liveStreamDBHandler?.makeEmptySortingTable(true)

            Handler(Looper.getMainLooper()).postDelayed(
                {

                    val newCategoriesCustom: ArrayList<SortingModelClass> = ArrayList()



                    // A null adapter contributes no rows, so a type that had no categories at load
                    // time writes nothing.
                    if (recyclerAdapterMovies != null) {

                        val cats = recyclerAdapterMovies?.sortedCategoriesList()

                        if (cats != null) {
                            val userID = Common.getUserID(context)

                            for (z in cats.indices) {

                                val smc = SortingModelClass()
                                smc.sortingCategoryID = cats[z].liveStreamCategoryID
                                smc.sortingCategoryName = cats[z].liveStreamCategoryName
                                smc.sortingUserID = userID.toString()
                                smc.sortingStreamType = "movies"
                                smc.sortingType = cats[z].customType
                                // Positions are the 1-based index in sortedCategoriesList.
                                // Example: a list dragged into the order B, A, C is saved as B=1,
                                // A=2, C=3.
                                smc.sortingPos = z + 1
                                // The timestamp is carried over unchanged; resetData orders custom
                                // categories with getCustomCategoriesByTimeStamp.
                                smc.sortingTimeStamp = cats[z].sortingTimeStamp

                                newCategoriesCustom.add(smc)

                            }
                        }

                    }


                    if (recyclerAdapterSeries != null) {

                        val cats = recyclerAdapterSeries?.sortedCategoriesList()

                        if (cats != null) {
                            val userID = Common.getUserID(context)

                            for (z in cats.indices) {

                                val smc = SortingModelClass()
                                smc.sortingCategoryID = cats[z].liveStreamCategoryID
                                smc.sortingCategoryName = cats[z].liveStreamCategoryName
                                smc.sortingUserID = userID.toString()
                                smc.sortingStreamType = "series"
                                smc.sortingType = cats[z].customType
                                smc.sortingPos = z + 1
                                smc.sortingTimeStamp = cats[z].sortingTimeStamp


                                newCategoriesCustom.add(smc)

                            }
                        }

                    }

                    if (recyclerAdapterLive != null) {

                        val cats = recyclerAdapterLive?.sortedCategoriesList()

                        if (cats != null) {

                            val userID = Common.getUserID(context)

                            for (z in cats.indices) {
                                val smc = SortingModelClass()
                                smc.sortingCategoryID = cats[z].liveStreamCategoryID
                                smc.sortingCategoryName = cats[z].liveStreamCategoryName
                                smc.sortingUserID = userID.toString()
                                smc.sortingStreamType = "live"
                                smc.sortingType = cats[z].customType
                                smc.sortingPos = z + 1
                                smc.sortingTimeStamp = cats[z].sortingTimeStamp


                                newCategoriesCustom.add(smc)

                            }
                        }

                    }



                    // Nothing is inserted when no adapter produced rows, leaving the sorting table
                    // empty after the clear above.
                    if (newCategoriesCustom.size > 0) {
                        liveStreamDBHandler?.addSortingCategories(newCategoriesCustom)
                    }


                    // Every ID in AppConst.lockedCategoriesIds becomes a row with passwordStatus
                    // "1" for the current user; that list holds the show/hide toggles made in
                    // onClick.
                    val categoriesPasswordStatus = java.util.ArrayList<PasswordStatusDBModel>()

                    for (itC in AppConst.lockedCategoriesIds) {
                        val dbModelTemp = PasswordStatusDBModel()
                        dbModelTemp.passwordStatusCategoryId = itC
                        dbModelTemp.passwordStatus = "1"
                        dbModelTemp.userID = Common.getUserID(context)
                        categoriesPasswordStatus.add(dbModelTemp)
                    }

                    // The hidden table is emptied before the new rows go in, so categories
                    // unhidden since the last save lose their old rows. addPasswordStatus is
                    // called even when the list is empty.
                    liveStreamDBHandler?.makeEmptyHiddenCategories()

                    liveStreamDBHandler?.addPasswordStatus(categoriesPasswordStatus)


                    // Reloads only after both writes, so adapters and counters reflect what was
                    // just saved.
                    reloadAdapters()

                    val toastMessage =
                        context.resources.getString(R.string.settings_saved_successfully)
                    Common.showToast(
                        context,
                        toastMessage
                    )


                },
                100
            )



        }catch (e: Exception) {
        }

    }

    /**
     * Same pattern as liveRecyclerView, for series; recyclerAdapterSeries stays null when the list
     * is empty.
     */
    private fun seriesRecyclerView() {

        try {

            if (allSeriesCategories.size > 0) {

                recyclerAdapterSeries = DragAndDropAdapter(allSeriesCategories,"series", context)
                binding?.rvSeriesCategories?.adapter = recyclerAdapterSeries

                val callback: ItemTouchHelper.Callback = SimpleItemTouchHelperCallback(recyclerAdapterSeries)
                val itemTouchHelper = ItemTouchHelper(callback)
                itemTouchHelper.attachToRecyclerView(binding?.rvSeriesCategories)
            }
            else {
                binding?.clSeriesCategories?.visibility = View.GONE
                binding?.containerNoContentSeries?.visibility = View.VISIBLE

            }

        }catch (e: Exception) {
        }

    }

    /**
     * Same steps as liveTabSelected, for the series tab.
     */
    private fun seriesTabSelected() {
        try {

            binding?.tabbMovies?.isSelected = false
            binding?.tabbSeries?.isSelected = true
            binding?.tabbLive?.isSelected = false

            binding?.tabbMovies?.setBackgroundResource(R.drawable.shape_master_search_tab_unfocused)
            binding?.tabbSeries?.setBackgroundResource(R.drawable.shape_master_search_tab_focused)
            binding?.tabbLive?.setBackgroundResource(R.drawable.shape_master_search_tab_unfocused)

            binding?.clMoviesCategories?.visibility = View.GONE
            binding?.clLiveCategories?.visibility = View.GONE

            val fadeInAnimation: Animation = AlphaAnimation(0.0f, 1.0f)
            fadeInAnimation.interpolator = DecelerateInterpolator()
            fadeInAnimation.duration = 500

            binding?.containerNoContentMovies?.visibility = View.GONE
            binding?.containerNoContentLive?.visibility = View.GONE



            if (allSeriesCategories.size > 0) {
                binding?.clSeriesCategories?.startAnimation(fadeInAnimation)
                binding?.clSeriesCategories?.visibility = View.VISIBLE
            } else {
                binding?.clSeriesCategories?.visibility = View.GONE
                binding?.containerNoContentSeries?.visibility = View.VISIBLE

            }

        } catch (e: Exception) {

        }
    }

    /**
     * Picks the form of the live show/hide toggle. When every live category is hidden it offers
     * show-all; otherwise it offers hide-all. The tag is what onClick reads to choose the action.
     * With no live categories 0 equals 0, so the show-all form is chosen.
     */
    private fun setShowHideTextLive() {
        try {
            if (totalLiveHidden==allLiveCategories.size) {
                binding?.ivShowHideLiveCategories?.setImageResource(R.drawable.eye1_open)
                binding?.tvShowHideLive?.tag = "show_all"
                binding?.tvShowHideLive?.text = resources.getString(R.string.show_all)
            } else {
                binding?.ivShowHideLiveCategories?.setImageResource(R.drawable.eye1_closed)
                binding?.tvShowHideLive?.tag = "hide_all"
                binding?.tvShowHideLive?.text = resources.getString(R.string.hide_all)
            }
        }catch (e: Exception) {
        }
    }

    /**
     * Same rule as setShowHideTextLive, for movies.
     */
    private fun setShowHideTextMovies() {
        try {
            if (totalMoviesHidden==allMoviesCategories.size) {
                binding?.ivShowHideMoviesCategories?.setImageResource(R.drawable.eye1_open)
                binding?.tvShowHideMovies?.tag = "show_all"
                binding?.tvShowHideMovies?.text = resources.getString(R.string.show_all)
            } else {
                binding?.ivShowHideMoviesCategories?.setImageResource(R.drawable.eye1_closed)
                binding?.tvShowHideMovies?.tag = "hide_all"
                binding?.tvShowHideMovies?.text = resources.getString(R.string.hide_all)
            }
        }catch (e: Exception) {
        }
    }

    /**
     * Same rule as setShowHideTextLive, for series.
     */
    private fun setShowHideTextSeries() {
        try {
            if (totalSeriesHidden==allSeriesCategories.size) {
                binding?.ivShowHideSeriesCategories?.setImageResource(R.drawable.eye1_open)
                binding?.tvShowHideSeries?.tag = "show_all"
                binding?.tvShowHideSeries?.text = resources.getString(R.string.show_all)

            } else {
                binding?.ivShowHideSeriesCategories?.setImageResource(R.drawable.eye1_closed)
                binding?.tvShowHideSeries?.tag= "hide_all"
                binding?.tvShowHideSeries?.text = resources.getString(R.string.hide_all)

            }
        }catch (e: Exception) {
        }
    }

    /**
     * Forces the live toggle into its hide-all form regardless of counts. onClick calls it after
     * unhiding all live categories, so the next tap hides them.
     */
    fun hideAllTextLive() {
        try {

            binding?.ivShowHideLiveCategories?.setImageResource(R.drawable.eye1_closed)
            binding?.tvShowHideLive?.tag = "hide_all"
            binding?.tvShowHideLive?.text = resources.getString(R.string.hide_all)

        }catch (e: Exception) {
        }
    }

    /**
     * Forces the movies toggle into its hide-all form; used after all movie categories are
     * unhidden.
     */
    fun hideAllTextMovies() {
        try {
            binding?.ivShowHideMoviesCategories?.setImageResource(R.drawable.eye1_closed)
            binding?.tvShowHideMovies?.tag = "hide_all"
            binding?.tvShowHideMovies?.text = resources.getString(R.string.hide_all)
        }catch (e: Exception) {
        }
    }

    /**
     * Forces the series toggle into its hide-all form; used after all series categories are
     * unhidden.
     */
    fun hideAllTextSeries() {
        try {
            binding?.ivShowHideSeriesCategories?.setImageResource(R.drawable.eye1_closed)
            binding?.tvShowHideSeries?.tag = "hide_all"
            binding?.tvShowHideSeries?.text = resources.getString(R.string.hide_all)
        }catch (e: Exception) {
        }
    }

    /**
     * Dispatches by comparing the view id with each bound control's id. Each show/hide row flips
     * every category of one type in AppConst.lockedCategoriesIds, sets that type's counter,
     * switches the label and rebinds the list. Nothing is written to the database until saveData.
     */
    override fun onClick(view: View?) {
        try {
            when (view?.id) {
                binding?.ivBack?.id ->{
                    // Goes through the back dispatcher, so registered back callbacks run before
                    // the default back handling.
                    this.onBackPressedDispatcher.onBackPressed()
                }
                binding?.btnSave?.id -> {
                    // Save and reset only open the confirmation dialog; the dialog gets this id
                    // back and uses it to choose the action.
                    showDialogBox(binding?.btnSave?.id)

                }
                binding?.btnResetCategoriesOrder?.id -> {
                    showDialogBox(binding?.btnResetCategoriesOrder?.id)

                }
                binding?.tabbMovies?.id ->{
                    movieTabSelected()
                }
                binding?.tabbSeries?.id ->{
                    seriesTabSelected()
                }
                binding?.tabbLive?.id ->{
                    liveTabSelected()
                }
                binding?.llShowHideMoviesSub?.id -> {
                    try {
                        // Tag "show_all" means all movie categories are hidden, so this tap
                        // unhides them; any other tag, including null, hides them all.
                        if (binding?.tvShowHideMovies?.tag != null && binding?.tvShowHideMovies?.tag == "show_all") {

                            for (i in allMoviesCategories.indices) {

                                if (AppConst.lockedCategoriesIds.contains(allMoviesCategories[i].liveStreamCategoryID)) {
                                    AppConst.lockedCategoriesIds.remove(allMoviesCategories[i].liveStreamCategoryID.toString())
                                }

                            }

                            // Example: 8 movie categories, all hidden, tag "show_all". Every ID is
                            // removed, the counter becomes 0 and the toggle switches to hide-all.
                            totalMoviesHidden = 0
                            hideAllTextMovies()
                        } else {
                            for (i in allMoviesCategories.indices) {

                                if (!AppConst.lockedCategoriesIds.contains(allMoviesCategories[i].liveStreamCategoryID)) {
                                    AppConst.lockedCategoriesIds.add(allMoviesCategories[i].liveStreamCategoryID.toString())
                                }

                            }

                            // The counter is set to the list size, which setShowHideTextMovies
                            // treats as all hidden.
                            totalMoviesHidden = allMoviesCategories.size

                            showAllTextMovies()
                        }
                        // notifyDataSetChanged rebinds every row after the lock list changed.
                        binding?.rvMoviesCategories?.adapter?.notifyDataSetChanged()

                    } catch (e: Exception) {
                    }
                }
                binding?.llShowHideSeriesSub?.id -> {
                    try {
                        // Same show/hide flow as movies, for series.
                        if (binding?.tvShowHideSeries?.tag != null && binding?.tvShowHideSeries?.tag == "show_all") {

                            for (i in allSeriesCategories.indices) {

                                if (AppConst.lockedCategoriesIds.contains(allSeriesCategories[i].liveStreamCategoryID)) {
                                    AppConst.lockedCategoriesIds.remove(allSeriesCategories[i].liveStreamCategoryID.toString())

                                }

                            }

                            totalSeriesHidden = 0
                            hideAllTextSeries()
                        } else {
                            for (i in allSeriesCategories.indices) {

                                if (!AppConst.lockedCategoriesIds.contains(allSeriesCategories[i].liveStreamCategoryID)) {
                                    AppConst.lockedCategoriesIds.add(allSeriesCategories[i].liveStreamCategoryID.toString())
                                }


                            }

                            totalSeriesHidden = allSeriesCategories.size

                            showAllTextSeries()
                        }

                        binding?.rvSeriesCategories?.adapter?.notifyDataSetChanged()

                    } catch (e: Exception) {
                    }

                }
                binding?.llShowHideLiveSub?.id -> {
                    try {
                        // Same show/hide flow as movies, for live.
                        if (binding?.tvShowHideLive?.tag != null && binding?.tvShowHideLive?.tag == "show_all") {

                            for (i in allLiveCategories.indices) {

                                if (AppConst.lockedCategoriesIds.contains(allLiveCategories[i].liveStreamCategoryID)) {
                                    AppConst.lockedCategoriesIds.remove(allLiveCategories[i].liveStreamCategoryID.toString())

                                }

                            }

                            totalLiveHidden = 0
                            hideAllTextLive()
                        } else {
                            for (i in allLiveCategories.indices) {

                                if (!AppConst.lockedCategoriesIds.contains(allLiveCategories[i].liveStreamCategoryID)) {
                                    AppConst.lockedCategoriesIds.add(allLiveCategories[i].liveStreamCategoryID.toString())
                                }

                            }

                            totalLiveHidden = allLiveCategories.size

                            showAllTextLive()

                        }
                        binding?.rvLiveCategories?.adapter?.notifyDataSetChanged()

                    } catch (e: Exception) {
                    }
                }

            }

        }catch (e: Exception) {
        }

    }

    /**
     * Order matters: the binding must be set before listeners are wired, and context before
     * initialize creates the database handler that getAllCategories uses.
     */
    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDragAndDropBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        context = this
        initialize()
        onclickListener()
        getAllCategories()

    }

    /**
     * Forces the live toggle into its show-all form. onClick calls it after hiding every live
     * category, so the next tap unhides them.
     */
    fun showAllTextLive() {
        try {
            binding?.ivShowHideLiveCategories?.setImageResource(R.drawable.eye1_open)
            binding?.tvShowHideLive?.tag = "show_all"
            binding?.tvShowHideLive?.text = resources.getString(R.string.show_all)
        }catch (e: Exception) {
        }
    }

    /**
     * Forces the movies toggle into its show-all form; used after all movie categories are hidden.
     */
    fun showAllTextMovies() {

        try{
            binding?.ivShowHideMoviesCategories?.setImageResource(R.drawable.eye1_open)
            binding?.tvShowHideMovies?.tag = "show_all"
            binding?.tvShowHideMovies?.text = resources.getString(R.string.show_all)

        }catch (e: Exception) {
        }
    }

    /**
     * Forces the series toggle into its show-all form; used after all series categories are
     * hidden.
     */
    fun showAllTextSeries() {

        try {
            binding?.ivShowHideSeriesCategories?.setImageResource(R.drawable.eye1_open)
            binding?.tvShowHideSeries?.tag = "show_all"
            binding?.tvShowHideSeries?.text = resources.getString(R.string.show_all)
        }catch (e: Exception) {
        }
    }

    /**
     * Shows the shadow overlay and a confirmation dialog that back presses and outside taps cannot
     * cancel, so only the dialog's own buttons hide the overlay. The id is that of the clicked
     * button and selects save or reset inside the dialog.
     */
    fun showDialogBox(id: Int?) {

        binding?.viewDialogShadow?.visibility = View.VISIBLE

        val customDialog= CustomDialogBox(this@DragAndDropActivity,id)
        customDialog.setCancelable(false)
        customDialog.setCanceledOnTouchOutside(false)
        customDialog.show()

    }

    /**
     * An inner class, so it reads the activity's binding and calls saveData and resetData
     * directly. selectedID is compared with the save and reset button ids. Any other id leaves the
     * layout's default texts, and confirm then only closes the dialog.
     */
    inner class CustomDialogBox(c: Activity, id: Int?) : Dialog(c) {

        var selectedID: Int?=null
        private var hostActivity: Activity? = null

        var tvTitle: TextView? = null
        var tvMessage: TextView? = null
        var btnConfirm: LinearLayout? = null
        var btnClose: LinearLayout? = null
        var tvPositiveButton: TextView? = null
        var addCustomCategory: EditText? = null

        init {
            hostActivity = c
            selectedID = id
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Views are looked up after setContentView; before it, findViewById finds nothing in
            // this dialog.
            setContentView(R.layout.custom_layout_settings)


            btnConfirm = findViewById(R.id.btn_exit)
            btnClose = findViewById(R.id.btn_cancel)
            tvMessage = findViewById(R.id.tv_message)
            tvPositiveButton = findViewById(R.id.tv_positive_button)
            tvTitle = findViewById(R.id.container_top)
            addCustomCategory= findViewById(R.id.et_add_custom_category)

            // The title, message and positive button text depend on which button opened the
            // dialog.
            if(selectedID == binding?.btnSave?.id){
                tvTitle?.text = resources.getString(R.string.save)
                tvMessage?.text = resources.getString(R.string.are_you_sure_you_want_to_save_changes)
                tvMessage?.visibility = View.VISIBLE
                tvPositiveButton?.text = resources.getString(R.string.save)
            }
            else if (selectedID == binding?.btnResetCategoriesOrder?.id) {
                tvTitle?.text = resources.getString(R.string.reset_categories)
                tvMessage?.text = resources.getString(R.string.reset_order_desc)
                tvMessage?.visibility = View.VISIBLE
                tvPositiveButton?.text = resources.getString(R.string.reset)
            }


            // closes the dialog and runs the selected save or reset action
            btnConfirm?.setOnClickListener {

                    // The shadow is hidden and the dialog dismissed first. The chosen action then
                    // does its database work in its own 100 ms delayed post, after the dialog is
                    // gone.
                    binding?.viewDialogShadow?.visibility = View.GONE
                    dismiss()

                if(selectedID == binding?.btnSave?.id){
                    saveData()
                }
                else if (selectedID == binding?.btnResetCategoriesOrder?.id) {
                    resetData()
                }

            }

            // if button is clicked, close the custom dialog
            btnClose?.setOnClickListener {
                binding?.viewDialogShadow?.visibility = View.GONE

                dismiss()
            }

        }
    }
}
