/*
 * Lets the user manage custom categories for movies, series and live streams: it loads each type's
 * custom categories from LiveStreamDBHandler on the IO dispatcher and shows them in three tabbed
 * RecyclerViews. A non-cancelable dialog adds, renames or deletes a category. The section that is
 * currently visible is shared state: it decides which stream type a delete, rename or popup acts
 * on, so a tab method must have run first. After each database change, the matching notify method
 * re-reads that type's list and either updates or creates its adapter. A full-screen popup lists
 * the user's categories of the visible type for one opened custom category, and closing that popup
 * reloads the three custom lists.
 */
package com.bravovik.smarterspro.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.transition.Fade
import android.transition.Transition
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravovik.smarterspro.R
import com.bravovik.smarterspro.adapter.CategoriesAdapter
import com.bravovik.smarterspro.adapter.CustomCategoryAdapter
import com.bravovik.smarterspro.database.LiveStreamDBHandler
import com.bravovik.smarterspro.databinding.ActivityAddCustomCategoriesBinding
import com.bravovik.smarterspro.model.CategoriesModel
import com.bravovik.smarterspro.model.LiveStreamCategoryIdDBModel
import com.bravovik.smarterspro.model.LiveStreamsDBModel
import com.bravovik.smarterspro.model.RecentMoviesInfoModel
import com.bravovik.smarterspro.model.SortingModelClass
import com.bravovik.smarterspro.utils.AppConst
import com.bravovik.smarterspro.utils.Common
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements View.OnClickListener, so a single onClick handles the back icon, the three add areas
 * and the three tabs registered in onclickListener.
 */
class AddCustomCategoriesActivity : BaseActivity(), View.OnClickListener {

    /**
     * Set in onCreate; all view access goes through ?., so view calls made while it is null do
     * nothing.
     */
    private var binding: ActivityAddCustomCategoriesBinding? = null
    /**
     * Assigned in onCreate before initialize runs, so any use before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    /**
     * Created once in initialize; every query and write in this activity and its dialog goes
     * through this handler.
     */
    var liveStreamDBHandler: LiveStreamDBHandler? = null
    /**
     * Custom categories per type, filled by loadAllCategories and null until a load succeeds; the
     * notify methods clear and refill these same list objects in place.
     */
    var allMoviesCategories: ArrayList<LiveStreamCategoryIdDBModel>? = null
    var allSeriesCategories: ArrayList<LiveStreamCategoryIdDBModel>? = null
    var allLiveCategories: ArrayList<LiveStreamCategoryIdDBModel>? = null

    /**
     * An adapter exists only once its list has had items: the RecyclerView setup methods skip
     * creation for an empty list, and the notify methods create the adapter later.
     */
    var recyclerAdapterMovies: CustomCategoryAdapter? = null
    var recyclerAdapterSeries: CustomCategoryAdapter? = null
    var recyclerAdapterLive: CustomCategoryAdapter? = null
    /**
     * A new PopupWindow is built on every showCategoriesPopup call; onResume checks it to decide
     * whether to refresh the popup's list.
     */
    private var popupWindow: PopupWindow? = null
    private var rvCategories: RecyclerView? = null
    private var ivBack: ImageView? = null
    /**
     * Custom category id the last popup was opened for, handed to CategoriesAdapter.
     */
    private var openedCategoryID = ""
    private var adapterCategories: CategoriesAdapter? = null
    /**
     * Stream type of the last popup, "movies", "series" or "live", taken from the visible section;
     * the popup queries choose their table by it, and it stays empty until the first popup.
     */
    private var type = ""

    // region Lifecycle
    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddCustomCategoriesBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        context = this

        // Order matters: initialize creates the handler that getAllCategories queries, and the
        // listeners are attached before data arrives, so tabs can switch sections before any
        // adapter exists.
        initialize()
        onclickListener()
        getAllCategories()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes only while the popup is on screen, for example when the user returns to the
        // activity with it still shown; otherwise there is no popup list to update.
        if (popupWindow != null && popupWindow!!.isShowing) {
            refreshCategoriesInAdapter()
        }
    }
    // endregion

    // region Initialize
    private fun initialize() {
        liveStreamDBHandler = LiveStreamDBHandler(context)
    }
    // endregion

    // region Click Listeners
    override fun onClick(v: View?) {
        // Each branch below wraps its action in its own try, so a failing action is dropped
        // without a message.
        val id = v?.id

        if (id == binding?.ivBack?.id) {
            try {
                // Handle back press through the OnBackPressedDispatcher
                onBackPressedDispatcher.onBackPressed()
            } catch (e: Exception) {
            }
        } else if (
            id == binding?.llAddCustomCategoryMovies?.id ||
            id == binding?.llAddCustomCategorySeries?.id ||
            id == binding?.llAddCustomCategoryLive?.id
        ) {
            try {
                // The clicked area's view id doubles as the dialog mode; the empty id and name
                // mean no existing category is involved.
                showDialogBox(id, "", "")
            } catch (e: Exception) {
            }
        } else {
            try {
                // Switching tabs changes which section is visible, and that in turn changes the
                // type that delete, rename and the popup act on.
                when (id) {
                    binding?.tabbMovies?.id -> movieTabSelected()
                    binding?.tabbSeries?.id -> seriesTabSelected()
                    binding?.tabbLive?.id -> liveTabSelected()
                }
            } catch (e: Exception) {
            }
        }
    }

    private fun onclickListener() {
        // All seven views share this activity as their listener, so onClick must tell them apart
        // by id.
        binding?.ivBack?.setOnClickListener(this)
        binding?.llAddCustomCategoryMovies?.setOnClickListener(this)
        binding?.llAddCustomCategorySeries?.setOnClickListener(this)
        binding?.llAddCustomCategoryLive?.setOnClickListener(this)
        binding?.tabbMovies?.setOnClickListener(this)
        binding?.tabbSeries?.setOnClickListener(this)
        binding?.tabbLive?.setOnClickListener(this)
    }
    // endregion

    // region Dialog Box
    fun showDialogBox(id: Int?, categoryID: String?, categoryName: String?) {
        // The shadow dims the screen behind the dialog. Only the close button and a confirm that
        // passes validation set it back to GONE, so it stays up while the dialog shows an error
        // toast.
        binding?.viewDialogShadow?.visibility = View.VISIBLE
        val cdd = CustomDialogBox(this@AddCustomCategoriesActivity, id, categoryID, categoryName)
        // Neither the back key nor an outside touch can cancel the dialog, which keeps the shadow
        // and the dialog shown or hidden together.
        cdd.setCancelable(false)
        cdd.setCanceledOnTouchOutside(false)
        cdd.show()
    }

    /**
     * Inner class, so it reads the activity's binding, handler and category lists directly.
     * selectedID picks the mode: one of the three add-area view ids adds a category of that type,
     * 123 deletes catID, and 321 renames catID to the edited text.
     */
    inner class CustomDialogBox(
        private val c: Activity,
        var selectedID: Int?,
        var catID: String?,
        var catName: String?
    ) : Dialog(c) {

        var btnConfirm: LinearLayout? = null
        var btnClose: LinearLayout? = null
        var tvMessage: TextView? = null
        var tvPositiveButton: TextView? = null
        var tvNegativeButton: TextView? = null
        var tvTitle: TextView? = null
        var addCustomCategory: EditText? = null

        public override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            // One layout serves every mode; btn_exit acts as confirm and btn_cancel as close, and
            // each mode makes visible only the name field or message it uses.
            setContentView(R.layout.custom_layout_settings)
            btnConfirm = findViewById(R.id.btn_exit)
            btnClose = findViewById(R.id.btn_cancel)
            tvMessage = findViewById(R.id.tv_message)
            tvPositiveButton = findViewById(R.id.tv_positive_button)
            tvNegativeButton = findViewById(R.id.tv_negative_button)
            tvTitle = findViewById(R.id.container_top)
            addCustomCategory = findViewById(R.id.et_add_custom_category)

            // An id that matches no branch leaves the layout's own texts and visibility untouched.
            when (selectedID) {
                binding?.llAddCustomCategoryMovies?.id -> {
                    tvTitle?.text = resources.getString(R.string.add_custom_category_movies)
                    tvPositiveButton?.text = resources.getString(R.string.add)
                    addCustomCategory?.visibility = View.VISIBLE
                }

                binding?.llAddCustomCategorySeries?.id -> {
                    tvTitle?.text = resources.getString(R.string.add_custom_category_series)
                    tvPositiveButton?.text = resources.getString(R.string.add)
                    addCustomCategory?.visibility = View.VISIBLE
                }

                binding?.llAddCustomCategoryLive?.id -> {
                    tvTitle?.text = resources.getString(R.string.add_custom_category_live)
                    tvPositiveButton?.text = resources.getString(R.string.add)
                    addCustomCategory?.visibility = View.VISIBLE
                }

                // The fixed code 123 is the delete mode, and it shows a yes/no question instead of
                // the name field.
                123 -> {
                    tvTitle?.text = resources.getString(R.string.delete_custom_category)
                    tvMessage?.text = resources.getString(R.string.are_you_sure_delete_custom_category)
                    tvMessage?.visibility = View.VISIBLE
                    tvPositiveButton?.text = resources.getString(R.string.yes)
                    tvNegativeButton?.text = resources.getString(R.string.no)
                }

                321 -> {
                    tvTitle?.text = resources.getString(R.string.rename_custom_category)
                    tvPositiveButton?.text = resources.getString(R.string.rename)
                    // Pre-fills the field with catName, the name passed by the caller, so the
                    // current name can be edited.
                    addCustomCategory?.setText(catName)
                    addCustomCategory?.visibility = View.VISIBLE
                }
            }

            // Confirm validates per mode; a failed check shows a toast and, in the add and rename
            // modes, leaves the dialog open.
            btnConfirm?.setOnClickListener {
                if (
                    selectedID == binding?.llAddCustomCategoryMovies?.id ||
                    selectedID == binding?.llAddCustomCategorySeries?.id ||
                    selectedID == binding?.llAddCustomCategoryLive?.id
                ) {
                    // An empty name keeps the dialog and the shadow up and only shows a toast.
                    if (addCustomCategory?.text?.isNotEmpty() == true) {
                        // Re-derives the same value as selectedID; the else branch is the live
                        // area, because the enclosing check admits only the three area ids.
                        val id = when (selectedID) {
                            binding?.llAddCustomCategoryMovies?.id -> binding?.llAddCustomCategoryMovies?.id
                            binding?.llAddCustomCategorySeries?.id -> binding?.llAddCustomCategorySeries?.id
                            else -> binding?.llAddCustomCategoryLive?.id
                        }
                        addCustomCategory(id, addCustomCategory?.text.toString())
                    } else {
                        Common.showToast(context, context.resources.getString(R.string.enter_category_name))
                    }
                } else if (selectedID == 123) {
                    // Delete dismisses before validating, so an empty catID still closes the
                    // dialog and only then shows the error toast.
                    binding?.viewDialogShadow?.visibility = View.GONE
                    dismiss()
                    if (!catID.isNullOrEmpty()) {
                        // The stream type comes from whichever section is visible, not from the
                        // caller; if none is visible, no streams are emptied but the category is
                        // still deleted.
                        val isMovies = binding?.clMoviesCategories?.visibility == View.VISIBLE
                        val isSeries = binding?.clSeriesCategories?.visibility == View.VISIBLE
                        val isLive = binding?.clLiveCategories?.visibility == View.VISIBLE

                        if (isMovies) {
                            liveStreamDBHandler?.makeEmptyCustomStreams(catID, "movies")
                        } else if (isSeries) {
                            liveStreamDBHandler?.makeEmptyCustomStreams(catID, "series")
                        } else if (isLive) {
                            liveStreamDBHandler?.makeEmptyCustomStreams(catID, "live")
                        }
                        // The streams are emptied first and the category row is deleted
                        // afterwards, both under the same catID.
                        liveStreamDBHandler?.deleteCustomCategories(catID)

                        // Clears the user's recent movies and series info rows, then rebuilds them
                        // at once from the last-added lists.
                        liveStreamDBHandler?.deleteFromRecentMoviesSeriesInfoTable(Common.getUserID(this@AddCustomCategoriesActivity))
                        fetchAndSaveMoviesSeriesLeft()

                        Common.showToast(context, context.resources.getString(R.string.custom_category_deleted))

                        // Raises the shared AppConst flag for the affected section and reloads its
                        // list, so the deleted row disappears from this screen.
                        if (isMovies) {
                            AppConst.shouldNotifyMoviesSectionForSorting = true
                            notifyMoviesAdapter()
                        } else if (isSeries) {
                            AppConst.shouldNotifySeriesSectionForSorting = true
                            notifySeriesAdapter()
                        } else if (isLive) {
                            AppConst.shouldNotifyLiveSectionForSorting = true
                            notifyLiveAdapter()
                        }
                    } else {
                        Common.showToast(context, context.resources.getString(R.string.something_wrong))
                    }
                } else if (selectedID == 321) {
                    // Rename checks catID first and then the text; either failure keeps the dialog
                    // and the shadow up, unlike delete.
                    if (!catID.isNullOrEmpty()) {
                        if (addCustomCategory?.text?.isNotEmpty() == true) {
                            binding?.viewDialogShadow?.visibility = View.GONE
                            dismiss()
                            // The result of renameCustomCategory picks the toast; a null handler
                            // makes the comparison false, which shows the error toast.
                            if (liveStreamDBHandler?.renameCustomCategory(addCustomCategory?.text.toString(), catID) == true) {
                                Common.showToast(context, context.resources.getString(R.string.custom_category_renamed))
                                if (binding?.clMoviesCategories?.visibility == View.VISIBLE) {
                                    AppConst.shouldNotifyMoviesSectionForSorting = true
                                    notifyMoviesAdapter()
                                } else if (binding?.clSeriesCategories?.visibility == View.VISIBLE) {
                                    AppConst.shouldNotifySeriesSectionForSorting = true
                                    notifySeriesAdapter()
                                } else if (binding?.clLiveCategories?.visibility == View.VISIBLE) {
                                    AppConst.shouldNotifyLiveSectionForSorting = true
                                    notifyLiveAdapter()
                                }
                            } else {
                                Common.showToast(context, context.resources.getString(R.string.something_wrong))
                            }
                        } else {
                            Common.showToast(context, context.resources.getString(R.string.enter_category_name))
                        }
                    } else {
                        Common.showToast(context, context.resources.getString(R.string.something_wrong))
                    }
                }
            }

            // Close only hides the shadow and dismisses the dialog, with no database change.
            btnClose?.setOnClickListener {
                binding?.viewDialogShadow?.visibility = View.GONE
                dismiss()
            }
        }

        /**
         * Rebuilds recent rows from getLastAddedMovies("movie") and getLastAddedSeries, with one
         * addToRecentMoviesSeriesInfoTable call per item. Any exception ends the whole pass
         * silently and keeps the rows already written.
         */
        private fun fetchAndSaveMoviesSeriesLeft() {
            try {
                val vodStreams: ArrayList<LiveStreamsDBModel> =
                    liveStreamDBHandler?.getLastAddedMovies("movie") ?: arrayListOf()
                for (vodStream in vodStreams) {
                    // Movie rows keep only the name, icon, ids, rating and num; the stream icon
                    // fills both backdropPath and cover, and the other text fields are empty
                    // strings.
                    val item = RecentMoviesInfoModel().apply {
                        name = vodStream.name
                        director = ""
                        backdropPath = vodStream.streamIcon
                        cast = ""
                        streamID = vodStream.streamId
                        description = ""
                        genre = ""
                        categoryID = vodStream.categoryId
                        releaseDate = ""
                        youtubeTrailer = ""
                        rating = vodStream.ratingFromTen
                        duration = ""
                        lastModified = ""
                        containerExtension = ""
                        type = "movies"
                        videoQualityName = ""
                        audioQualityName = ""
                        cover = vodStream.streamIcon
                        url = ""
                        // A null num is stored as 0.
                        num = Common.parseIntZero(vodStream.num ?: "")
                        tmdbMovieNameFilePath = ""
                    }

                    liveStreamDBHandler?.addToRecentMoviesSeriesInfoTable(item)
                }

                val seriesStreams = liveStreamDBHandler?.getLastAddedSeries() ?: arrayListOf()
                for (seriesStream in seriesStreams) {
                    // Series rows carry the series' own details; seriesID is stored as text and
                    // seasons is fixed at 0.
                    val item = RecentMoviesInfoModel().apply {
                        name = seriesStream.name
                        director = seriesStream.director
                        backdropPath = seriesStream.cover
                        cast = seriesStream.cast
                        streamID = seriesStream.seriesID.toString()
                        description = seriesStream.plot
                        genre = seriesStream.genre
                        categoryID = seriesStream.categoryId
                        releaseDate = seriesStream.releaseDate
                        rating = seriesStream.rating
                        type = "series"
                        url = ""
                        seasons = 0
                        cover = seriesStream.cover
                        lastModified = seriesStream.last_modified
                        // As with movies, a null num is parsed from an empty string.
                        num = Common.parseIntZero(seriesStream.num ?: "")
                    }

                    liveStreamDBHandler?.addToRecentMoviesSeriesInfoTable(item)
                }
            } catch (_: Exception) {}
        }

        /**
         * Compares the name against the loaded list of the chosen type with a case-sensitive
         * match, so "Kids" and "kids" count as different names. A match keeps the dialog open with
         * a toast; otherwise a new sorting entry is saved and that type's list is reloaded.
         */
        private fun addCustomCategory(id: Int?, name: String?) {
            var contains = false
            val type: String = when (id) {
                binding?.llAddCustomCategoryMovies?.id -> {
                    // The loop keeps scanning after a hit; contains only records whether any
                    // existing name equals the new one.
                    for (i in allMoviesCategories!!) {
                        if (i.liveStreamCategoryName.equals(name, ignoreCase = false)) {
                            contains = true
                        }
                    }
                    "movies"
                }
                binding?.llAddCustomCategorySeries?.id -> {
                    for (i in allSeriesCategories!!) {
                        if (i.liveStreamCategoryName.equals(name, ignoreCase = false)) {
                            contains = true
                        }
                    }
                    "series"
                }
                binding?.llAddCustomCategoryLive?.id -> {
                    for (i in allLiveCategories!!) {
                        if (i.liveStreamCategoryName.equals(name, ignoreCase = false)) {
                            contains = true
                        }
                    }
                    "live"
                }
                else -> ""
            }

            try {
                if (!contains) {
                    binding?.viewDialogShadow?.visibility = View.GONE
                    dismiss()

                    // Places the new category after the last sorted one: a last position of 4
                    // gives 5, and a null handler or a failed lookup gives 0 and so position 1.
                    var sortingPos = 0
                    try {
                        sortingPos = liveStreamDBHandler?.getLastSortedCategoryPosition(type) ?: 0
                    } catch (_: Exception) {}
                    // refreshRandomNumber runs first, so the new id is built from a fresh
                    // Common.randomNumber in the form custom_<number>.
                    Common.refreshRandomNumber()
                    val smc = SortingModelClass()
                    smc.sortingCategoryID = "custom_${Common.randomNumber}"
                    smc.sortingCategoryName = name
                    smc.sortingUserID = Common.getUserID(context).toString()
                    smc.sortingStreamType = type
                    smc.sortingType = "true"
                    smc.sortingPos = sortingPos + 1
                    smc.sortingTimeStamp = System.currentTimeMillis()

                    liveStreamDBHandler?.addCustomSortingCategories(smc)

                    // Reloads only the list of the type just added; the other two sections keep
                    // their current rows.
                    when (type) {
                        "movies" -> notifyMoviesAdapter()
                        "series" -> notifySeriesAdapter()
                        "live" -> notifyLiveAdapter()
                    }

                    Common.showToast(context, context.resources.getString(R.string.category_added_successfully))
                } else {
                    Common.showToast(context, context.resources.getString(R.string.category_already_exists))
                }
            } catch (_: Exception) {}
        }
    }
    // endregion

    // region Load Categories
    private fun getAllCategories() {
        // Runs the three queries on the IO dispatcher, then builds the RecyclerViews and selects
        // the movies tab on the main thread, only after all three lists are assigned.
        try {
            lifecycleScope.launch(Dispatchers.Main) {
                withContext(Dispatchers.IO) {
                    loadAllCategories()
                }
                moviesRecyclerView()
                seriesRecyclerView()
                liveRecyclerView()
                // Selecting movies makes its section visible, and that visibility is what the
                // dialogs and the popup read later to choose a type.
                movieTabSelected()
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Each query has its own try, so one failed type keeps its field as it was while the other
     * types still load.
     */
    private fun loadAllCategories() {
        try {
            allMoviesCategories = liveStreamDBHandler?.getCustomCategories("movies")
        } catch (_: Exception) {}

        try {
            allSeriesCategories = liveStreamDBHandler?.getCustomCategories("series")
        } catch (_: Exception) {}

        try {
            allLiveCategories = liveStreamDBHandler?.getCustomCategories("live")
        } catch (_: Exception) {}
    }

    /**
     * Reloads the three lists on IO and passes each to its adapter only if the list is non-empty
     * and the adapter exists; an empty result leaves both the adapter and the empty-state view as
     * they were. The popup's dismiss listener calls this.
     */
    private fun getAllCategoriesWithoutRecyclerView() {
        try {
            lifecycleScope.launch(Dispatchers.Main) {
                withContext(Dispatchers.IO) {
                    loadAllCategoriesWithoutRecyclerView()
                }
                if (!allMoviesCategories.isNullOrEmpty()) {
                    recyclerAdapterMovies?.updateDataSet(allMoviesCategories)
                }
                if (!allSeriesCategories.isNullOrEmpty()) {
                    recyclerAdapterSeries?.updateDataSet(allSeriesCategories)
                }
                if (!allLiveCategories.isNullOrEmpty()) {
                    recyclerAdapterLive?.updateDataSet(allLiveCategories)
                }
            }
        } catch (_: Exception) {}
    }

    /**
     * Same three queries as loadAllCategories; each assigns a new list object to its field rather
     * than refilling the old one.
     */
    private fun loadAllCategoriesWithoutRecyclerView() {
        try {
            allMoviesCategories = liveStreamDBHandler?.getCustomCategories("movies")
        } catch (_: Exception) {}

        try {
            allSeriesCategories = liveStreamDBHandler?.getCustomCategories("series")
        } catch (_: Exception) {}

        try {
            allLiveCategories = liveStreamDBHandler?.getCustomCategories("live")
        } catch (_: Exception) {}
    }
    // endregion

    // region RecyclerViews
    private fun moviesRecyclerView() {
        // For a null or empty list, no adapter is made and the empty-state view is shown;
        // notifyMoviesAdapter creates the adapter once items exist.
        try {
            if (!allMoviesCategories.isNullOrEmpty()) {
                recyclerAdapterMovies = CustomCategoryAdapter(allMoviesCategories, "movies", context)
                binding?.rvMoviesCategories?.adapter = recyclerAdapterMovies
            } else {
                binding?.containerNoContentMovies?.visibility = View.VISIBLE
            }
        } catch (_: Exception) {}
    }

    /**
     * Same rule as moviesRecyclerView, for series.
     */
    private fun seriesRecyclerView() {
        if (!allSeriesCategories.isNullOrEmpty()) {
            recyclerAdapterSeries = CustomCategoryAdapter(allSeriesCategories, "series", context)
            binding?.rvSeriesCategories?.adapter = recyclerAdapterSeries
        } else {
            binding?.containerNoContentSeries?.visibility = View.VISIBLE
        }
    }

    /**
     * Same rule as moviesRecyclerView, for live.
     */
    private fun liveRecyclerView() {
        if (!allLiveCategories.isNullOrEmpty()) {
            recyclerAdapterLive = CustomCategoryAdapter(allLiveCategories, "live", context)
            binding?.rvLiveCategories?.adapter = recyclerAdapterLive
        } else {
            binding?.containerNoContentLive?.visibility = View.VISIBLE
        }
    }
    // endregion

    // region Tab Selection
    private fun movieTabSelected() {
        // Marks only the movies tab as selected, fades its section in over 500 ms on a
        // decelerating curve and hides the other two sections.
        try {
            binding?.tabbMovies?.isSelected = true
            binding?.tabbSeries?.isSelected = false
            binding?.tabbLive?.isSelected = false

            binding?.tabbMovies?.setBackgroundResource(R.drawable.shape_master_search_tab_focused)
            binding?.tabbSeries?.setBackgroundResource(R.drawable.shape_master_search_tab_unfocused)
            binding?.tabbLive?.setBackgroundResource(R.drawable.shape_master_search_tab_unfocused)

            val anim = AlphaAnimation(0.0f, 1.0f)
            anim.interpolator = DecelerateInterpolator()
            anim.duration = 500

            // The fade starts from fully transparent just as the section turns visible, so it does
            // not flash in at full opacity.
            binding?.clMoviesCategories?.startAnimation(anim)
            binding?.clMoviesCategories?.visibility = View.VISIBLE
            binding?.clSeriesCategories?.visibility = View.GONE
            binding?.clLiveCategories?.visibility = View.GONE
        } catch (_: Exception) {}
    }

    private fun seriesTabSelected() {
        try {
            binding?.tabbMovies?.isSelected = false
            binding?.tabbSeries?.isSelected = true
            binding?.tabbLive?.isSelected = false

            binding?.tabbMovies?.setBackgroundResource(R.drawable.shape_master_search_tab_unfocused)
            binding?.tabbSeries?.setBackgroundResource(R.drawable.shape_master_search_tab_focused)
            binding?.tabbLive?.setBackgroundResource(R.drawable.shape_master_search_tab_unfocused)

            // Same steps as movieTabSelected, with the series section shown and faded in.
            binding?.clMoviesCategories?.visibility = View.GONE

            val anim = AlphaAnimation(0.0f, 1.0f)
            anim.interpolator = DecelerateInterpolator()
            anim.duration = 500

            binding?.clSeriesCategories?.startAnimation(anim)
            binding?.clSeriesCategories?.visibility = View.VISIBLE
            binding?.clLiveCategories?.visibility = View.GONE
        } catch (_: Exception) {}
    }

    private fun liveTabSelected() {
        try {
            binding?.tabbMovies?.isSelected = false
            binding?.tabbSeries?.isSelected = false
            binding?.tabbLive?.isSelected = true

            binding?.tabbMovies?.setBackgroundResource(R.drawable.shape_master_search_tab_unfocused)
            binding?.tabbSeries?.setBackgroundResource(R.drawable.shape_master_search_tab_unfocused)
            binding?.tabbLive?.setBackgroundResource(R.drawable.shape_master_search_tab_focused)

            // Same steps as movieTabSelected, with the live section shown and faded in.
            binding?.clMoviesCategories?.visibility = View.GONE
            binding?.clSeriesCategories?.visibility = View.GONE

            val anim = AlphaAnimation(0.0f, 1.0f)
            anim.interpolator = DecelerateInterpolator()
            anim.duration = 500

            binding?.clLiveCategories?.startAnimation(anim)
            binding?.clLiveCategories?.visibility = View.VISIBLE
        } catch (_: Exception) {}
    }
    // endregion

    // region Notify Adapters
    private fun notifyMoviesAdapter() {
        // Refills the existing list object from the database and switches between the RecyclerView
        // and the empty-state view. A null result from getCustomCategories throws at !!, and the
        // catch leaves the screen as it was.
        try {
            allMoviesCategories?.clear()
            allMoviesCategories?.addAll(liveStreamDBHandler?.getCustomCategories("movies")!!)

            if (allMoviesCategories?.isNotEmpty() == true) {
                binding?.rvMoviesCategories?.visibility = View.VISIBLE
                binding?.containerNoContentMovies?.visibility = View.GONE
                // Reuses the adapter when there is one; otherwise it creates and attaches it here,
                // which covers a section that started empty.
                if (recyclerAdapterMovies != null) {
                    recyclerAdapterMovies?.updateDataSet(allMoviesCategories)
                } else {
                    recyclerAdapterMovies = CustomCategoryAdapter(allMoviesCategories, "movies", context)
                    binding?.rvMoviesCategories?.adapter = recyclerAdapterMovies
                }
            } else {
                binding?.rvMoviesCategories?.visibility = View.GONE
                binding?.containerNoContentMovies?.visibility = View.VISIBLE
            }
        } catch (_: Exception) {}
    }

    /**
     * Same steps as notifyMoviesAdapter, for series.
     */
    private fun notifySeriesAdapter() {
        try {
            allSeriesCategories?.clear()
            allSeriesCategories?.addAll(liveStreamDBHandler?.getCustomCategories("series")!!)

            if (allSeriesCategories?.isNotEmpty() == true) {
                binding?.containerNoContentSeries?.visibility = View.GONE
                binding?.rvSeriesCategories?.visibility = View.VISIBLE
                if (recyclerAdapterSeries != null) {
                    recyclerAdapterSeries?.updateDataSet(allSeriesCategories)
                } else {
                    recyclerAdapterSeries = CustomCategoryAdapter(allSeriesCategories, "series", context)
                    binding?.rvSeriesCategories?.adapter = recyclerAdapterSeries
                }
            } else {
                binding?.rvSeriesCategories?.visibility = View.GONE
                binding?.containerNoContentSeries?.visibility = View.VISIBLE
            }
        } catch (_: Exception) {}
    }

    /**
     * Same steps as notifyMoviesAdapter, for live.
     */
    private fun notifyLiveAdapter() {
        try {
            allLiveCategories?.clear()
            allLiveCategories?.addAll(liveStreamDBHandler?.getCustomCategories("live")!!)

            if (allLiveCategories?.isNotEmpty() == true) {
                binding?.rvLiveCategories?.visibility = View.VISIBLE
                binding?.containerNoContentLive?.visibility = View.GONE
                if (recyclerAdapterLive != null) {
                    recyclerAdapterLive?.updateDataSet(allLiveCategories)
                } else {
                    recyclerAdapterLive = CustomCategoryAdapter(allLiveCategories, "live", context)
                    binding?.rvLiveCategories?.adapter = recyclerAdapterLive
                }
            } else {
                binding?.rvLiveCategories?.visibility = View.GONE
                binding?.containerNoContentLive?.visibility = View.VISIBLE
            }
        } catch (_: Exception) {}
    }
    // endregion
    fun showCategoriesPopup(catID: String?) {
        // Records the opened id and resolves type from the visible section before launching,
        // because loadPopupCategories reads type on the IO dispatcher.
        openedCategoryID = catID.toString()

        // The type stays unchanged when no section is visible
        when {
            binding?.clMoviesCategories?.visibility == View.VISIBLE -> type = "movies"
            binding?.clSeriesCategories?.visibility == View.VISIBLE -> type = "series"
            binding?.clLiveCategories?.visibility == View.VISIBLE -> type = "live"
        }

        // Loads the categories on IO, then on the main thread converts them, builds a full-screen
        // popup, shows it, and only after that attaches the list's adapter.
        lifecycleScope.launch(Dispatchers.Main) {
            var liveStreamCategoryList = ArrayList<LiveStreamCategoryIdDBModel>()
            withContext(Dispatchers.IO) {
                liveStreamCategoryList = loadPopupCategories()
            }
            // Each row carries id, name and counter as text, built with string templates.
            val categoryList = ArrayList<CategoriesModel>()
            for (i in liveStreamCategoryList) {
                val item = CategoriesModel(
                    "${i.liveStreamCategoryID}",
                    "${i.liveStreamCategoryName}",
                    "${i.liveStreamCounter}"
                )
                categoryList.add(item)
            }

            @SuppressLint("InflateParams") val layout = LayoutInflater.from(
                context
            ).inflate(R.layout.show_categories_popup, null)
            // Each call replaces the previous reference; the dismiss listener and the adapter
            // below are bound to this new instance.
            popupWindow = PopupWindow(
                context
            )

            // Setting transition styles.
            val transition: Transition = Fade()
            // One 400 ms fade serves both entering and leaving; PopupWindow has the transition
            // setters only from API 23 on, which is why both are guarded.
            transition.duration = 400
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                popupWindow?.enterTransition = transition
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                popupWindow?.exitTransition = transition
            }
            popupWindow?.contentView = layout
            // MATCH_PARENT in both directions makes the popup cover the whole window.
            popupWindow?.width = WindowManager.LayoutParams.MATCH_PARENT
            popupWindow?.height = WindowManager.LayoutParams.MATCH_PARENT

            // Turns the status bar black while the popup is up; the dismiss listener restores it.
            if (Build.VERSION.SDK_INT >= 23) {
                try {
                    window?.statusBarColor =
                        getColor(R.color.black)
                } catch (_: Exception) {
                }
            }

            // Dismiss the popup window when touched outside
            popupWindow?.isOutsideTouchable = true
            // A focusable popup receives key events, so the back key can dismiss it as well as an
            // outside touch.
            popupWindow?.isFocusable = true

            // No background drawable
            popupWindow?.setBackgroundDrawable(null)

            popupWindow?.showAtLocation(layout, Gravity.CENTER, 0, 0)

            // Whatever closes the popup, this restores the status bar to the theme's
            // colorBackground and reloads the custom lists.
            popupWindow?.setOnDismissListener {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val tv = TypedValue()
                        val theme: Resources.Theme? = context.theme
                        theme?.resolveAttribute(android.R.attr.colorBackground, tv, true)
                        // resolveAttribute sets resourceId when the attribute points to a color
                        // resource; otherwise tv.data holds the color value itself, so either
                        // branch yields a color.
                        if (tv.resourceId != 0) {
                            window?.statusBarColor = getColor(
                                tv.resourceId
                            )
                        } else {
                            window?.statusBarColor = tv.data
                        }
                    }
                    getAllCategoriesWithoutRecyclerView()
                } catch (_: Exception) {
                }
            }

            // Views are looked up after showing; if rv_categories is absent, the popup stays
            // empty.
            rvCategories = layout.findViewById(R.id.rv_categories)
            ivBack = layout.findViewById(R.id.iv_back)
            // The popup's own back icon only dismisses it, which triggers the same
            // restore-and-reload listener.
            ivBack?.setOnClickListener {
                try {
                    popupWindow?.dismiss()
                } catch (_: Exception) {
                }
            }
            val controller = AnimationUtils.loadLayoutAnimation(
                context,
                R.anim.layout_animation_fall_down
            )

            // popupWindow was assigned earlier in this same main-thread block with no suspension
            // in between, so the !! sees this call's instance. The adapter also gets the type, the
            // fixed "customCategories" tag and the opened id.
            adapterCategories = CategoriesAdapter(
                context,
                categoryList,
                popupWindow!!,
                type,
                "customCategories",
                openedCategoryID
            )
            if (rvCategories != null) {
                val layoutManager = LinearLayoutManager(context)
                rvCategories?.layoutManager = layoutManager
                rvCategories?.adapter = adapterCategories
                // The fall-down layout animation plays as the rows are first laid out.
                rvCategories?.layoutAnimation = controller
            }
        }
    }

    /**
     * Picks the user's live, VOD or series categories by type, ignoring case; an empty or unknown
     * type, a null handler or a failed query returns an empty list.
     */
    private fun loadPopupCategories(): ArrayList<LiveStreamCategoryIdDBModel> {
        var liveStreamCategoryList: ArrayList<LiveStreamCategoryIdDBModel> = ArrayList()

        try {
            if (type.equals("live", ignoreCase = true))
                liveStreamCategoryList = liveStreamDBHandler?.getAllLiveCategories(Common.getUserID(
                    this
                )) ?: arrayListOf()
            else if (type.equals("movies", ignoreCase = true))
                liveStreamCategoryList = liveStreamDBHandler?.getAllVodCategories(Common.getUserID(
                    this
                )) ?: arrayListOf()
            else if (type.equals("series", ignoreCase = true))
                liveStreamCategoryList = liveStreamDBHandler?.getAllSeriesCategories(Common.getUserID(
                    this
                )) ?: arrayListOf()
        } catch (e: Exception) {
        }

        return liveStreamCategoryList
    }

    /**
     * Re-queries the popup categories and passes them to adapterCategories only when the result is
     * non-empty and the adapter already has items, so a popup list that is empty is not filled
     * here.
     */
    private fun refreshCategoriesInAdapter() {
        try {
            lifecycleScope.launch(Dispatchers.Main) {
                var liveStreamCategoryList = ArrayList<LiveStreamCategoryIdDBModel>()

                withContext(Dispatchers.IO) {
                    liveStreamCategoryList = loadRefreshCategories(liveStreamCategoryList)
                }
                if (liveStreamCategoryList.isNotEmpty()) {
                    val categoryList = ArrayList<CategoriesModel>()
                    for (i in liveStreamCategoryList) {
                        val item = CategoriesModel(
                            "${i.liveStreamCategoryID}",
                            "${i.liveStreamCategoryName}",
                            "${i.liveStreamCounter}"
                        )
                        categoryList.add(item)
                    }

                    if (adapterCategories != null && adapterCategories!!.itemCount > 0) {
                        adapterCategories?.updateDataSet(categoryList)
                    }
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Returns the passed-in list unchanged when type matches none of the three or the query
     * throws; the only caller passes an empty list, so that case ends with no refresh.
     */
    private fun loadRefreshCategories(liveStreamCategoryList: ArrayList<LiveStreamCategoryIdDBModel>): ArrayList<LiveStreamCategoryIdDBModel> {
        var liveStreamCategoryList1 = liveStreamCategoryList
        try {
            if (type.equals(
                    "live",
                    ignoreCase = true
                )
            )
                liveStreamCategoryList1 = liveStreamDBHandler?.getAllLiveCategories(Common.getUserID(
                    this
                )) ?: arrayListOf()
            else if (type.equals(
                    "movies",
                    ignoreCase = true
                )
            )
                liveStreamCategoryList1 = liveStreamDBHandler?.getAllVodCategories(Common.getUserID(
                    this
                )) ?: arrayListOf()
            else if (type.equals(
                    "series",
                    ignoreCase = true
                )
            )
                liveStreamCategoryList1 = liveStreamDBHandler?.getAllSeriesCategories(Common.getUserID(
                    this
                )) ?: arrayListOf()
        } catch (_: Exception) {
        }
        return liveStreamCategoryList1
    }
}
