/*
 * Lets the user pick streams from one category and add them to a custom category that is already
 * open, for movies, series or live channels. onCreate sets up the view, the Firebase reference and
 * root node, the search box and the click handlers. loadIntentData then reads the category and
 * type, and getallLiveMoviesSeriesByCat fills a grid with the matching adapter. Each adapter gets
 * a map of streams already in the custom category plus a starting selected count, while
 * notifySelectedItemsCounter keeps areAllStreamsSelected and the select-all icon in step with that
 * count. Two Firebase listeners, attached in onStart and removed in onStop, keep the movie and
 * series favourites current, and select-all and save run their database work on the IO dispatcher
 * inside lifecycleScope.
 */
package com.bravovik.smarterspro.activity

import android.annotation.SuppressLint
import android.app.SharedElementCallback
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.bravovik.smarterspro.R
import com.bravovik.smarterspro.adapter.LivePosterAdapter
import com.bravovik.smarterspro.adapter.MoviesSeriesPosterAdapter
import com.bravovik.smarterspro.database.LiveStreamDBHandler
import com.bravovik.smarterspro.databinding.ActivityAddIntoCustomCategoriesBinding
import com.bravovik.smarterspro.model.LiveStreamsDBModel
import com.bravovik.smarterspro.model.RecentMoviesInfoModel
import com.bravovik.smarterspro.model.SeriesDBModel
import com.bravovik.smarterspro.utils.AppConst
import com.bravovik.smarterspro.utils.Common
import com.bravovik.smarterspro.utils.ReflowText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements View.OnClickListener itself, so the back, select-all and save views share one onClick
 * that tells them apart by view id.
 */
class AddIntoCustomCategoriesActivity : BaseActivity(), View.OnClickListener {

    /**
     * Created in onCreate; the category queries and mapping deletes in this class all go through
     * it.
     */
    internal var liveStreamDBHandler: LiveStreamDBHandler? = null
    /**
     * The category whose streams are listed for picking, read from the "category_id" extra;
     * select-all also uses it as the source category when loading or deleting mappings.
     */
    private var category_id: String? = null
    private var category_name: String? = null
    /**
     * One of "movies", "series" or "live", and it picks the query, the adapter and the grid
     * branch. Any other value, or null, matches no branch because String?.equals returns false, so
     * the grid gets no adapter.
     */
    internal var type: String? = null
    /**
     * Total number of streams in the browsed category, from the "counter" extra.
     * notifySelectedItemsCounter compares the selected count against it; while it is null, no
     * count can match.
     */
    private var counter: Int? = null
    private var binding: ActivityAddIntoCustomCategoriesBinding? = null
    /**
     * Set in getallLiveMoviesSeriesByCat when the browsed category ID contains the text "custom",
     * so "custom_12" gives true and "45" gives false.
     */
    var isCustomCategory = false
    /**
     * Tracks whether the selected count equals counter. notifySelectedItemsCounter writes it, and
     * selectAllStreams reads it to choose between clearing the selection and filling it.
     */
    var areAllStreamsSelected = false
    internal var moviesSeriesAdapter: MoviesSeriesPosterAdapter? = null
    internal var liveAdapter: LivePosterAdapter? = null
    /**
     * The custom category the picked streams go into. When it equals category_id, the selected
     * count is simply its own stream count.
     */
    internal var openedCustomCategoryID: String? = null

    /**
     * Root of the Firebase Realtime Database. It stays null if getInstance throws, and then the
     * favourites listeners never attach, because each path call on it is null-safe.
     */
    var firebaseDBReference: DatabaseReference? = null
    var movieFavoriteValueEventListener: ValueEventListener? = null
    var seriesFavoriteValueEventListener: ValueEventListener? = null
    /**
     * Node under which favourites are read, built by Common.getFirebaseRootNodeAddress; the
     * adapters receive it together with firebaseDBReference.
     */
    var rootNode: String = ""

    /**
     * Order matters here: the binding must exist before any view is touched, firebaseDBReference
     * and rootNode must be set before loadIntentData hands them to the adapters, and both
     * favourite listeners must exist before onStart attaches them.
     */
    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddIntoCustomCategoriesBinding.inflate(
            layoutInflater
        )
        setContentView(binding?.getRoot())

        // Shared element transitions pair views by name, so this name has to match the one the
        // launching activity gives its category title view.
        binding?.tvCategoryName?.setTransitionName("aaaa")

        // The title text reflows between its look in the calling screen and here. At the start of
        // the enter transition ReflowText reads the starting state from the intent, and at the end
        // it sets up from the title view itself.
        setEnterSharedElementCallback(
            object : SharedElementCallback() {
                override fun onSharedElementStart(
                    sharedElementNames: MutableList<String?>?,
                    sharedElements: MutableList<View?>?, sharedElementSnapshots: MutableList<View?>?
                ) {
                    ReflowText.setupReflow(
                        getIntent(),
                        binding?.tvCategoryName!!
                    )
                }


                override fun onSharedElementEnd(
                    sharedElementNames: MutableList<String?>?,
                    sharedElements: MutableList<View?>?, sharedElementSnapshots: MutableList<View?>?
                ) {
                    ReflowText.setupReflow(
                        ReflowText.ReflowableTextView(binding?.tvCategoryName)
                    )
                }
            })

        // Created before loadIntentData, which queries through it to build the grid.
        liveStreamDBHandler = LiveStreamDBHandler(this)
        // Runs before loadIntentData sets counter. Since a parsed count never equals a null
        // counter, the label first reads zero and the icon starts unselected, until
        // getallLiveMoviesSeriesByCat sets the real count.
        notifySelectedItemsCounter("0")
        try {
            // A failure getting the database is swallowed, leaving firebaseDBReference null and
            // favourites sync off for this screen.
            firebaseDBReference = FirebaseDatabase.getInstance().getReference()
        } catch (_: Exception) {
        }
        try {
            // Built with AppConst.useMD5forFirebaseEncryption; on failure rootNode keeps its
            // initial value.
            rootNode =
                Common.getFirebaseRootNodeAddress(this, AppConst.useMD5forFirebaseEncryption)
        } catch (_: Exception) {
        }
        // The search watcher is attached before loadIntentData creates an adapter; until one
        // exists, a non-empty search finds a null adapter and returns early.
        addSearchListener()
        loadIntentData()
        initializeMovieFavoriteValueEventListener()
        initializeSeriesFavoriteValueEventListener()
        initializeOnClickListners()
    }

    /**
     * Three display states: show=true shows the loader and hides no-content; show=false with
     * dataExists=false swaps the loader for the no-content view; show=false with dataExists=true
     * hides both.
     */
    fun contentLoading(show: Boolean, dataExists: Boolean) {
        if (show) {
            binding?.containerLoading?.setVisibility(View.VISIBLE)
            binding?.containerNoContent?.setVisibility(View.GONE)
        } else {
            if (!dataExists) {
                binding?.containerLoading?.setVisibility(View.GONE)
                binding?.containerNoContent?.setVisibility(View.VISIBLE)
            } else {
                binding?.containerLoading?.setVisibility(View.GONE)
                binding?.containerNoContent?.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Each listener is removed before it is added, so returning to the screen never leaves a
     * second copy on the same node. Firebase then delivers the current data at once and again on
     * every change under rootNode/PARENT_PATH_FAV with CHILD_PATH_MOVIES or CHILD_PATH_SERIES.
     */
    override fun onStart() {
        super.onStart()
        try {
            if (movieFavoriteValueEventListener != null) {
                firebaseDBReference?.child(rootNode)?.child(AppConst.PARENT_PATH_FAV)
                    ?.child(AppConst.CHILD_PATH_MOVIES)
                    ?.removeEventListener((movieFavoriteValueEventListener)!!)
            }
        } catch (_: Exception) {
        }
        // If the listener were null, the !! would throw, the try would swallow it and no listener
        // would be added.
        try {
            firebaseDBReference?.child(rootNode)?.child(AppConst.PARENT_PATH_FAV)
                ?.child(AppConst.CHILD_PATH_MOVIES)
                ?.addValueEventListener((movieFavoriteValueEventListener)!!)
        } catch (_: Exception) {
        }

        try {
            if (seriesFavoriteValueEventListener != null) {
                firebaseDBReference?.child(rootNode)?.child(AppConst.PARENT_PATH_FAV)
                    ?.child(AppConst.CHILD_PATH_SERIES)
                    ?.removeEventListener((seriesFavoriteValueEventListener)!!)
            }
        } catch (_: Exception) {
        }
        try {
            firebaseDBReference?.child(rootNode)?.child(AppConst.PARENT_PATH_FAV)
                ?.child(AppConst.CHILD_PATH_SERIES)
                ?.addValueEventListener((seriesFavoriteValueEventListener)!!)
        } catch (_: Exception) {
        }
    }

    /**
     * Detaches both favourites listeners so no callbacks reach the activity while it is stopped;
     * onStart attaches them again.
     */
    override fun onStop() {
        super.onStop()
        try {
            if (movieFavoriteValueEventListener != null) {
                firebaseDBReference?.child(rootNode)?.child(AppConst.PARENT_PATH_FAV)
                    ?.child(AppConst.CHILD_PATH_MOVIES)
                    ?.removeEventListener((movieFavoriteValueEventListener)!!)
            }
        } catch (_: Exception) {
        }
        try {
            if (seriesFavoriteValueEventListener != null) {
                firebaseDBReference?.child(rootNode)?.child(AppConst.PARENT_PATH_FAV)
                    ?.child(AppConst.CHILD_PATH_SERIES)
                    ?.removeEventListener((seriesFavoriteValueEventListener)!!)
            }
        } catch (_: Exception) {
        }
    }

    // Copies the last added movies and series into the recent info table.
    internal fun fetchAndSaveMoviesSeriesLeft() {
        // Each returned stream becomes one RecentMoviesInfoModel passed to
        // addToRecentMoviesSeriesInfoTable. An exception anywhere stops the rest of both loops
        // with no report.
        try {
            // A null handler yields an empty list, so the loop body never runs.
            val lastAddedMovies =
                liveStreamDBHandler?.getLastAddedMovies("movie") ?: ArrayList()
            for (i in 0 until lastAddedMovies.size) {
                val movie = lastAddedMovies[i]
                val recentMoviesInfoModel = RecentMoviesInfoModel()
                recentMoviesInfoModel.name = movie.name
                // Director, cast, description and the other detail fields have no source in the
                // movie stream model and are stored as empty strings. Series rows below fill them
                // from the series model, and movie rows use streamIcon for both backdrop and
                // cover.
                recentMoviesInfoModel.director = ""
                recentMoviesInfoModel.backdropPath = movie.streamIcon
                recentMoviesInfoModel.cast = ""
                recentMoviesInfoModel.streamID = movie.streamId
                recentMoviesInfoModel.description = ""
                recentMoviesInfoModel.genre = ""
                recentMoviesInfoModel.categoryID = movie.categoryId
                recentMoviesInfoModel.releaseDate = ""
                recentMoviesInfoModel.youtubeTrailer = ""
                recentMoviesInfoModel.rating = movie.ratingFromTen
                recentMoviesInfoModel.duration = ""
                recentMoviesInfoModel.lastModified = ""
                recentMoviesInfoModel.containerExtension = ""
                // The type text, "movies" here and "series" below, is what tells the two kinds of
                // row apart when they are stored through the same method.
                recentMoviesInfoModel.type = "movies"
                recentMoviesInfoModel.videoQualityName = ""
                recentMoviesInfoModel.audioQualityName = ""
                recentMoviesInfoModel.cover = movie.streamIcon
                recentMoviesInfoModel.url = ""
                // A null num becomes "" before parsing, so parseIntZero always receives a String.
                recentMoviesInfoModel.num = Common.parseIntZero(movie.num ?: "")
                recentMoviesInfoModel.tmdbMovieNameFilePath = ""
                liveStreamDBHandler?.addToRecentMoviesSeriesInfoTable(recentMoviesInfoModel)
            }

            val lastAddedSeries = liveStreamDBHandler?.getLastAddedSeries() ?: ArrayList()
            for (i in 0 until lastAddedSeries.size) {
                val series = lastAddedSeries[i]
                val recentMoviesInfoModel = RecentMoviesInfoModel()
                recentMoviesInfoModel.name = series.name
                recentMoviesInfoModel.director = series.director
                recentMoviesInfoModel.backdropPath = series.cover
                recentMoviesInfoModel.cast = series.cast
                // seriesID is turned into text so series rows fill the same String streamID field
                // as movie rows.
                recentMoviesInfoModel.streamID = series.seriesID.toString()
                recentMoviesInfoModel.description = series.plot
                recentMoviesInfoModel.genre = series.genre
                recentMoviesInfoModel.categoryID = series.categoryId
                recentMoviesInfoModel.releaseDate = series.releaseDate
                recentMoviesInfoModel.rating = series.rating
                recentMoviesInfoModel.type = "series"
                recentMoviesInfoModel.url = ""
                recentMoviesInfoModel.seasons = 0
                recentMoviesInfoModel.cover = series.cover
                recentMoviesInfoModel.lastModified = series.last_modified
                recentMoviesInfoModel.num = Common.parseIntZero(series.num ?: "")
                liveStreamDBHandler?.addToRecentMoviesSeriesInfoTable(recentMoviesInfoModel)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Builds the listener only once. Replacing the instance would leave the old one attached,
     * because onStop removes whatever object the field holds.
     */
    private fun initializeMovieFavoriteValueEventListener() {
        if (movieFavoriteValueEventListener == null) {
            movieFavoriteValueEventListener = object : ValueEventListener {
                override fun onDataChange(rootSnapshot: DataSnapshot) {
                    try {
                        if (rootSnapshot.exists()) {
                            val streamIDsList = ArrayList<String?>()

                            val streamIDsListWithAddedDateTimeStampList =
                                HashMap<String?, Long?>()

                            for (recentMovieDataSnapshot in rootSnapshot.children) {
                                // A child whose value is a Long is treated as its added time and
                                // keyed by its stream ID. Any other value puts the key in the
                                // plain list, and keys already there are skipped.
                                if ((recentMovieDataSnapshot.getValue() != null) && (recentMovieDataSnapshot.getValue() is Long?)) {
                                    streamIDsListWithAddedDateTimeStampList.put(
                                        recentMovieDataSnapshot.getKey(),
                                        recentMovieDataSnapshot.getValue() as Long
                                    )
                                } else {
                                    if (!streamIDsList.contains(recentMovieDataSnapshot.getKey())) streamIDsList.add(
                                        recentMovieDataSnapshot.getKey()
                                    )
                                }
                            }

                            // Timestamped entries are appended oldest first, then the whole list is reversed.
                            if (!streamIDsListWithAddedDateTimeStampList.isEmpty()) {
                                // Worked example: plain keys A and B, and timestamps C=100, D=300,
                                // E=200. Sorting ascending gives C, E, D, appended after A, B;
                                // reversing yields D, E, C, B, A, so the newest timestamped
                                // favourite leads and untimed ones trail. toMap keeps the sorted
                                // order.
                                val sortedStreamIDsListWithAddedDateTimeStampList =
                                    streamIDsListWithAddedDateTimeStampList.toList()
                                        .sortedBy { (_, value): Pair<String?, Long?> -> value!! }.toMap()
                                        .entries

                                for (map in sortedStreamIDsListWithAddedDateTimeStampList) {
                                    streamIDsList.add(map.key)
                                }

                                streamIDsList.reverse()
                            }


                            // lifecycleScope ties the loadMovieFavourites work to the activity,
                            // and it is cancelled once the activity is destroyed.
                            lifecycleScope.launch(Dispatchers.Main) {
                                loadMovieFavourites(
                                    this@AddIntoCustomCategoriesActivity,
                                    streamIDsList
                                )
                            }
                        } else {
                            // A missing node means there are no movie favourites, so the shared
                            // global list is emptied and the adapter is redrawn against it.
                            AppConst.movieFavouritesList.clear()
                            if (moviesSeriesAdapter != null) moviesSeriesAdapter!!.notifyDataSetChanged()
                        }
                    } catch (_: Exception) {
                    }
                }

                override fun onCancelled(databaseError: DatabaseError) {
                }
            }
        }
    }

    /**
     * Same scheme as the movie listener, on the series node: timestamped children end up newest
     * first, untimed ones after them, and the result goes to loadSeriesFavourites. An empty node
     * clears AppConst.seriesFavouritesList.
     */
    private fun initializeSeriesFavoriteValueEventListener() {
        if (seriesFavoriteValueEventListener == null) {
            seriesFavoriteValueEventListener = object : ValueEventListener {
                override fun onDataChange(rootSnapshot: DataSnapshot) {
                    try {
                        if (rootSnapshot.exists()) {
                            rootSnapshot.getValue()


                            val seriesIDsList = ArrayList<String?>()
                            val seriesIDsListWithAddedDateTimeStampList =
                                HashMap<String?, Long?>()
                            for (recentSeriesDataSnapshot in rootSnapshot.children) {
                                if ((recentSeriesDataSnapshot.getValue() != null) && (recentSeriesDataSnapshot.getValue() is Long?)) {
                                    seriesIDsListWithAddedDateTimeStampList.put(
                                        recentSeriesDataSnapshot.getKey(),
                                        recentSeriesDataSnapshot.getValue() as Long
                                    )
                                } else {
                                    if (!seriesIDsList.contains(recentSeriesDataSnapshot.getKey())) seriesIDsList.add(
                                        recentSeriesDataSnapshot.getKey()
                                    )
                                }
                            }

                            // Timestamped entries are appended oldest first, then the whole list is reversed.
                            if (!seriesIDsListWithAddedDateTimeStampList.isEmpty()) {
                                val sortedSeriesIDsListWithAddedDateTimeStampList =
                                    seriesIDsListWithAddedDateTimeStampList.toList()
                                        .sortedBy { (_, value): Pair<String?, Long?> -> value!! }.toMap()
                                        .entries

                                for (map in sortedSeriesIDsListWithAddedDateTimeStampList) {
                                    seriesIDsList.add(map.key)
                                }

                                seriesIDsList.reverse()
                            }

                            lifecycleScope.launch(Dispatchers.Main) {
                                loadSeriesFavourites(
                                    this@AddIntoCustomCategoriesActivity,
                                    seriesIDsList
                                )
                            }
                        } else {
                            AppConst.seriesFavouritesList.clear()
                            if (moviesSeriesAdapter != null) moviesSeriesAdapter!!.notifyDataSetChanged()
                        }
                    } catch (_: Exception) {
                    }
                }

                override fun onCancelled(databaseError: DatabaseError) {
                }
            }
        }
    }

    private fun initializeOnClickListners() {
        try {
            binding?.ivBack?.setOnClickListener(this)
            binding?.llSelectUnselect?.setOnClickListener(this)
            binding?.btnSave?.setOnClickListener(this)
        } catch (_: Exception) {
        }
    }

    /**
     * Reads the launch extras. With "counter" present the title carries the count, so
     * category_name "Action" and counter 25 give "Action (25)"; without it only the name shows and
     * counter stays null. The grid loads only when both "category_id" and "type" are given.
     */
    @SuppressLint("SetTextI18n")
    private fun loadIntentData() {
        if (intent != null) {
            if (intent.hasExtra("openedCustomCategoryID")) {
                openedCustomCategoryID = intent.getStringExtra("openedCustomCategoryID")
            }
            if (intent.hasExtra("category_name") && intent.hasExtra("counter")) {
                category_name = intent.getStringExtra("category_name")
                counter = intent.getIntExtra("counter", 0)
                binding?.tvCategoryName?.setText("$category_name" + " ($counter)")
            } else if (intent.hasExtra("category_name")) {
                category_name = intent.getStringExtra("category_name")
                binding?.tvCategoryName?.setText(category_name)
            }
            if (intent.hasExtra("category_id") && intent.hasExtra("type")) {
                category_id = intent.getStringExtra("category_id")
                type = intent.getStringExtra("type")
                getallLiveMoviesSeriesByCat(category_id, type)
            }
        }
    }

    /**
     * Builds the grid for one type from three inputs. The first is every stream in catgID, which
     * the grid shows. The second is every stream in openedCustomCategoryID, turned into a map
     * keyed by ID text for the adapter. The third is a selected count, which seeds both the
     * counter label and the adapter.
     */
    private fun getallLiveMoviesSeriesByCat(catgID: String?, type: String?) {
        try {
            val controller: LayoutAnimationController = AnimationUtils.loadLayoutAnimation(
                this, R.anim.layout_animation_fade_in
            )
            binding?.mainRecyclerView?.setLayoutAnimation(controller)
            // A null catgID gives false through the == true comparison.
            isCustomCategory = catgID?.contains("custom") == true
            if (type.equals("movies")) {
                val moviesSeriesDBModelHashMap =
                    HashMap<String?, LiveStreamsDBModel?>()
                val allMoviesArrayList =
                    liveStreamDBHandler?.getAllLiveStreasWithCategoryId(catgID, "movie", "")!!
                val moviesArrayList =
                    liveStreamDBHandler?.getAllLiveStreasWithCategoryId(
                        openedCustomCategoryID,
                        "movie",
                        ""
                    )!!
                // When the browsed category is the custom one itself, every listed stream is
                // already in it, so its own size is the count. Otherwise
                // getAllSelectedStreamsOfCustomCategories supplies the count for catgID against
                // openedCustomCategoryID.
                val selectedStreamsCount = if (openedCustomCategoryID == catgID) {
                    moviesArrayList.size.toString()
                } else {
                    liveStreamDBHandler?.getAllSelectedStreamsOfCustomCategories(
                        catgID,
                        openedCustomCategoryID,
                        "movies"
                    )
                }

                // Keyed by streamId as text; a later stream with the same ID overwrites the
                // earlier entry.
                for (movie in moviesArrayList) {
                    moviesSeriesDBModelHashMap.put(movie.streamId.toString(), movie)
                }

                notifySelectedItemsCounter(selectedStreamsCount.toString())
                // The movie list fills the movies slot and an empty list fills the series slot.
                // The map of already-added movies and the parsed count are the selection state the
                // adapter starts from.
                moviesSeriesAdapter = MoviesSeriesPosterAdapter(
                    this,
                    allMoviesArrayList,
                    ArrayList(),
                    "add_into_custom_categories",
                    "movies",
                    null,
                    lifecycleScope,
                    firebaseDBReference,
                    rootNode,
                    0,
                    moviesSeriesDBModelHashMap,
                    Common.parseIntZero(selectedStreamsCount.toString()),
                    HashMap()
                )
                // Four columns when the smallest screen width is at least 600dp, else three, so a
                // 720dp tablet gets 4 and a 360dp phone gets 3. An error reading the configuration
                // falls back to three.
                val layoutManager: RecyclerView.LayoutManager = try {
                    if (getResources().configuration.smallestScreenWidthDp >= 600) GridLayoutManager(
                        this,
                        4
                    )
                    else GridLayoutManager(this, 3)
                } catch (_: Exception) {
                    GridLayoutManager(this, 3)
                }
                binding?.mainRecyclerView?.setLayoutManager(layoutManager)
                // The movie and series branches share moviesSeriesAdapter. Only the live branch uses
                // liveAdapter, and search and select-all pick one by type.
                binding?.mainRecyclerView?.setAdapter(moviesSeriesAdapter)
            } else if (type.equals("series")) {
                val seriesDBModelHashMap = HashMap<String?, SeriesDBModel?>()
                val allSeriesArrayList =
                    liveStreamDBHandler?.getAllSeriesStreamsWithCategoryId(catgID, "")!!
                val seriesArrayList =
                    liveStreamDBHandler?.getAllSeriesStreamsWithCategoryId(openedCustomCategoryID, "")
                val selectedStreamsCount =
                    if (openedCustomCategoryID == catgID) seriesArrayList?.size.toString()
                    else liveStreamDBHandler?.getAllSelectedStreamsOfCustomCategories(
                        catgID, openedCustomCategoryID, "series"
                    )
                // Same steps as the movie branch, with the series list in the second slot and the
                // map of already-added series as the last argument.
                for (series in seriesArrayList!!) {
                    seriesDBModelHashMap.put(series.seriesID.toString(), series)
                }

                notifySelectedItemsCounter(selectedStreamsCount.toString())
                moviesSeriesAdapter = MoviesSeriesPosterAdapter(
                    this,
                    ArrayList(),
                    allSeriesArrayList,
                    "add_into_custom_categories",
                    "series",
                    null,
                    lifecycleScope,
                    firebaseDBReference,
                    rootNode,
                    0,
                    HashMap(),
                    Common.parseIntZero(selectedStreamsCount.toString()),
                    seriesDBModelHashMap
                )
                val layoutManager: RecyclerView.LayoutManager = try {
                    if (getResources().configuration.smallestScreenWidthDp >= 600) GridLayoutManager(
                        this,
                        4
                    )
                    else GridLayoutManager(this, 3)
                } catch (_: Exception) {
                    GridLayoutManager(this, 3)
                }
                binding?.mainRecyclerView?.setLayoutManager(layoutManager)
                binding?.mainRecyclerView?.setAdapter(moviesSeriesAdapter)
            } else if (type.equals("live")) {
                val liveDBModelHashMap =
                    HashMap<String?, LiveStreamsDBModel?>()
                val allLiveArrayList =
                    liveStreamDBHandler?.getAllLiveStreasWithCategoryId(catgID, "live", "")
                val liveArrayList =
                    liveStreamDBHandler?.getAllLiveStreasWithCategoryId(openedCustomCategoryID, "", "")
                val selectedStreamsCount =
                    if (openedCustomCategoryID == catgID) liveArrayList?.size.toString()
                    else liveStreamDBHandler?.getAllSelectedStreamsOfCustomCategories(
                        catgID,
                        openedCustomCategoryID,
                        "live"
                    )

                for (liveStream in liveArrayList!!) {
                    liveDBModelHashMap.put(liveStream.streamId.toString(), liveStream)
                }

                notifySelectedItemsCounter(selectedStreamsCount.toString())
                // Unlike MoviesSeriesPosterAdapter, LivePosterAdapter also receives category_id.
                liveAdapter = LivePosterAdapter(
                    this,
                    allLiveArrayList,
                    "add_into_custom_categories",
                    null,
                    lifecycleScope,
                    firebaseDBReference,
                    rootNode,
                    category_id,
                    Common.parseIntZero(selectedStreamsCount.toString()),
                    liveDBModelHashMap
                )
                val layoutManager: RecyclerView.LayoutManager = try {
                    if (getResources().configuration.smallestScreenWidthDp >= 600) GridLayoutManager(
                        this,
                        4
                    )
                    else GridLayoutManager(this, 3)
                } catch (_: Exception) {
                    GridLayoutManager(this, 3)
                }
                binding?.mainRecyclerView?.setLayoutManager(layoutManager)
                binding?.mainRecyclerView?.setAdapter(liveAdapter)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * While the box holds text, the select-all control is made INVISIBLE, keeping its layout
     * space, and the adapter for the current type filters on that text. Clearing the box shows the
     * control again, reloads the full data set and hides both the loader and the no-content view.
     */
    private fun addSearchListener() {
        binding?.etSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                try {
                    if (s.length > 0) {
                        binding?.llSelectUnselect?.setVisibility(View.INVISIBLE)
                        if (type == "live") {
                            // A null adapter or a null Filter ends the callback early and nothing
                            // is filtered.
                            if (liveAdapter == null || liveAdapter!!.getFilter() == null) return
                            liveAdapter!!.getFilter().filter(s.toString())
                        } else {
                            if (moviesSeriesAdapter == null || moviesSeriesAdapter!!.getFilter() == null) return
                            moviesSeriesAdapter!!.getFilter().filter(s.toString())
                        }
                    } else {
                        binding?.llSelectUnselect?.setVisibility(View.VISIBLE)
                        if (type == "live") {
                            if (liveAdapter != null) {
                                binding?.mainRecyclerView?.setVisibility(View.VISIBLE)
                                liveAdapter!!.reloadDataSet()
                            }
                        } else {
                            if (moviesSeriesAdapter != null) {
                                binding?.mainRecyclerView?.setVisibility(View.VISIBLE)
                                moviesSeriesAdapter!!.reloadDataSet()
                            }
                        }
                        contentLoading(false, true)
                    }
                } catch (_: java.lang.Exception) {
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    /**
     * Toggles the whole category. If areAllStreamsSelected is true, the category's mappings into
     * the custom category are deleted on IO and the count drops to 0. Otherwise every stream of
     * category_id is loaded on IO and its size becomes the count. For example, with counter 40 and
     * nothing selected, a press loads 40 streams, shows 40 and sets the flag; a second press
     * deletes them and resets to 0.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun selectAllStreams() {
        try {
            lifecycleScope.launch(Dispatchers.Main) {
                Common.showProgressLoader(this@AddIntoCustomCategoriesActivity, "")
                // Captured so the IO block and the later main-thread code read this activity's
                // fields explicitly rather than going through the coroutine scope receiver.
                val currentActivityRef = this@AddIntoCustomCategoriesActivity
                // Every stream of the category goes into the selection (or out of it, when all are in)
                updateAllDataWithoutFilter()

                var openedCustomCategoriesMoviesList: ArrayList<LiveStreamsDBModel> = ArrayList()
                var openedCustomCategoriesSeriesList: ArrayList<SeriesDBModel> = ArrayList()
                var openedCustomCategoriesLiveList: ArrayList<LiveStreamsDBModel> = ArrayList()

                withContext(Dispatchers.IO) {
                    // Nothing between this read and the UI step below changes
                    // areAllStreamsSelected, so both steps act on the state from before the press.
                    if (currentActivityRef.areAllStreamsSelected) {
                        if (currentActivityRef.type.equals("movies")) {
                            currentActivityRef.liveStreamDBHandler?.deleteAllExistingCustomMoviesMappings(
                                currentActivityRef.category_id, currentActivityRef.openedCustomCategoryID
                            )
                        } else if (currentActivityRef.type.equals("series")) {
                            currentActivityRef.liveStreamDBHandler?.deleteAllExistingCustomSeriesMappings(
                                currentActivityRef.category_id, currentActivityRef.openedCustomCategoryID
                            )
                        } else if (currentActivityRef.type.equals("live")) {
                            currentActivityRef.liveStreamDBHandler?.deleteAllExistingCustomLiveMappings(
                                currentActivityRef.category_id, currentActivityRef.openedCustomCategoryID
                            )
                        }
                    } else {
                        // Loads every stream of category_id, the same full set the grid shows, so
                        // its size becomes the new selected count.
                        if (currentActivityRef.type.equals("movies")) {
                            openedCustomCategoriesMoviesList =
                                currentActivityRef.liveStreamDBHandler
                                    ?.getAllLiveStreasWithCategoryId(
                                        currentActivityRef.category_id, "movie", ""
                                    ) ?: ArrayList()
                        } else if (currentActivityRef.type.equals("series")) {
                            openedCustomCategoriesSeriesList =
                                currentActivityRef.liveStreamDBHandler
                                    ?.getAllSeriesStreamsWithCategoryId(
                                        currentActivityRef.category_id, ""
                                    ) ?: ArrayList()
                        } else if (currentActivityRef.type.equals("live")) {
                            openedCustomCategoriesLiveList =
                                currentActivityRef.liveStreamDBHandler
                                    ?.getAllLiveStreasWithCategoryId(
                                        currentActivityRef.category_id, "live", ""
                                    ) ?: ArrayList()
                        }
                    }
                }

                // The label and the adapter's count change only when the adapter for that type is
                // non-null; otherwise the screen stays as it was.
                if (currentActivityRef.type.equals("movies")) {
                    if (currentActivityRef.moviesSeriesAdapter != null) {
                        if (currentActivityRef.areAllStreamsSelected) {
                            currentActivityRef.notifySelectedItemsCounter("0")
                            currentActivityRef.moviesSeriesAdapter?.selectedStreamsOfCustomCategoriesCount = 0
                        } else {
                            currentActivityRef.notifySelectedItemsCounter(
                                openedCustomCategoriesMoviesList.size.toString()
                            )
                            currentActivityRef.moviesSeriesAdapter?.selectedStreamsOfCustomCategoriesCount =
                                openedCustomCategoriesMoviesList.size
                        }
                        // Redraws every row so each item reflects the new selection count.
                        currentActivityRef.moviesSeriesAdapter?.notifyDataSetChanged()
                    }
                } else if (currentActivityRef.type.equals("series")) {
                    if (currentActivityRef.moviesSeriesAdapter != null) {
                        if (currentActivityRef.areAllStreamsSelected) {
                            currentActivityRef.notifySelectedItemsCounter("0")
                            currentActivityRef.moviesSeriesAdapter?.selectedStreamsOfCustomCategoriesCount = 0
                        } else {
                            currentActivityRef.notifySelectedItemsCounter(
                                openedCustomCategoriesSeriesList.size.toString()
                            )
                            currentActivityRef.moviesSeriesAdapter?.selectedStreamsOfCustomCategoriesCount =
                                openedCustomCategoriesSeriesList.size
                        }
                        currentActivityRef.moviesSeriesAdapter?.notifyDataSetChanged()
                    }
                } else if (currentActivityRef.type.equals("live")) {
                    if (currentActivityRef.liveAdapter != null) {
                        if (currentActivityRef.areAllStreamsSelected) {
                            currentActivityRef.notifySelectedItemsCounter("0")
                            currentActivityRef.liveAdapter?.selectedStreamsOfCustomCategoriesCount =
                                0
                        } else {
                            currentActivityRef.notifySelectedItemsCounter(
                                openedCustomCategoriesLiveList.size.toString()
                            )
                            currentActivityRef.liveAdapter?.selectedStreamsOfCustomCategoriesCount =
                                openedCustomCategoriesLiveList.size
                        }
                        currentActivityRef.liveAdapter?.notifyDataSetChanged()
                    }
                }
                Common.dismissProgressLoader()
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Shows the loader and runs the one-argument saveSelectedStreamsData with this activity on the
     * IO dispatcher. Once that returns, it shows the saved toast and hides the loader on the main
     * thread.
     */
    private fun saveSelectedStreamsData() {
        try {
            lifecycleScope.launch(Dispatchers.Main) {
                Common.showProgressLoader(this@AddIntoCustomCategoriesActivity, "")

                val thisRef = this@AddIntoCustomCategoriesActivity
                // Passing thisRef resolves the call to the one-argument overload, not back into
                // this no-argument method.
                withContext(Dispatchers.IO) { saveSelectedStreamsData(thisRef) }

                try {
                    Common.showToast(thisRef, resources.getString(R.string.saved_successfully))
                    Common.dismissProgressLoader()
                } catch (_: Exception) {
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Goes through onBackPressedDispatcher so any registered back callbacks run before the
     * activity's default back handling.
     */
    fun backPress() {
        try {
            onBackPressedDispatcher.onBackPressed()
        } catch (_: Exception) {
        }
    }

    /**
     * IDs are read through the nullable binding; with a null binding every comparison is against
     * null and no action runs.
     */
    override fun onClick(v: View) {
        val id = v.getId()
        if (id == binding?.ivBack?.getId()) {
            backPress()
        } else if (id == binding?.llSelectUnselect?.getId()) {
            selectAllStreams()
        } else if (id == binding?.btnSave?.getId()) {
            saveSelectedStreamsData()
        }
    }

    /**
     * Compares the parsed count with counter. With counter 12, "12" sets areAllStreamsSelected and
     * the green select-all icon, while "5" clears it and shows the unselect icon. The label always
     * shows the count text exactly as passed in.
     */
    fun notifySelectedItemsCounter(selectedStreamsOfCustomCategoriesCount: String) {
        if (Common.parseIntZero(selectedStreamsOfCustomCategoriesCount) != counter) {

            areAllStreamsSelected = false
            binding?.ivSelectUnselect?.setImageResource(R.drawable.icon_unselect)
        } else {
            areAllStreamsSelected = true
            binding?.ivSelectUnselect?.setImageResource(R.drawable.icon_select_all_green_2)
        }
        binding?.tvSelectedItems?.text =
            getString(R.string.total_selected_items, selectedStreamsOfCustomCategoriesCount)
    }

    /**
     * Hides the dimming view only when it is currently visible, and showDialogShadow shows it
     * again; both swallow any error.
     */
    fun hideDialogShadow() {
        try {
            if (binding?.viewDialogShadow != null) {
                if (binding?.viewDialogShadow?.getVisibility() == View.VISIBLE) binding?.viewDialogShadow?.setVisibility(
                    View.GONE
                )
            }
        } catch (_: Exception) {
        }
    }

    fun showDialogShadow() {
        try {
            binding?.viewDialogShadow?.setVisibility(View.VISIBLE)
        } catch (_: Exception) {
        }
    }
}
