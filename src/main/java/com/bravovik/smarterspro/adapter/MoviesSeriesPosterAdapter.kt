/*
 * Shows a list of movie or series posters in a RecyclerView and handles taps on them. The
 * constructor copies the source list into a filtered list, and all binding, clicks and the item
 * count read only that copy. ItemFilter replaces the copy with name matches, and reloadDataSet
 * restores it. A tap either toggles the item in a shared selection map, opens an info or See All
 * screen, or first asks for a password on locked items. A long press opens AddToFavPopup, which
 * writes favourites to the Firebase Realtime Database. The password dialog reports back through
 * the keyboard callback, which opens the item remembered when it was tapped.
 */
package com.bravovik.smarterspro.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityOptions
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.bravovik.smarterspro.R
import com.bravovik.smarterspro.activity.AddIntoCustomCategoriesActivity
import com.bravovik.smarterspro.activity.DashboardActivity
import com.bravovik.smarterspro.activity.MoviesInfoActivity
import com.bravovik.smarterspro.activity.SeeAllActivity
import com.bravovik.smarterspro.activity.SeriesInfoActivity
import com.bravovik.smarterspro.callback.CustomKeyboardCallbackListener
import com.bravovik.smarterspro.model.LiveStreamsDBModel
import com.bravovik.smarterspro.model.SeriesDBModel
import com.bravovik.smarterspro.utils.AppConst
import com.bravovik.smarterspro.utils.Common
import com.bravovik.smarterspro.utils.ReflowText
import java.util.Locale

/**
 * contentType decides which data the adapter uses: "movies" uses moviesList and
 * filteredMoviesList, and any other value uses the series lists. viewType decides the layout and
 * what a tap does: "normal", "add_into_custom_categories", or anything else for the See All
 * layout. The adapter is itself the CustomKeyboardCallbackListener passed to
 * Common.showPasswordDialog, so onSubmitButtonPressed and onCancelButtonPressed run when that
 * dialog closes.
 */
class MoviesSeriesPosterAdapter(
    private val context: Context, val moviesList: ArrayList<LiveStreamsDBModel>,
    val seriesList: ArrayList<SeriesDBModel>,
    viewType: String,
    contentType: String,
    private val tvCategoryName: TextView?,
    private val lifecycle: LifecycleCoroutineScope,
    private val firebaseDBReference: DatabaseReference?,
    private val rootNode: String,
    private val rowIndex: Int
) : RecyclerView.Adapter<MoviesSeriesPosterAdapter.ViewHolder>(), CustomKeyboardCallbackListener,
    Filterable {
    /**
     * Selected movies in add-into-custom-categories mode, keyed by the stream id as text. It stays
     * null unless the secondary constructor supplies a map. The caller's map object is kept as is,
     * so selections made here are also visible to the caller.
     */
    var hashMapMovies: HashMap<String?, LiveStreamsDBModel?>? = null
    /**
     * Selected series in add-into-custom-categories mode, keyed by the series id as text. It
     * behaves like hashMapMovies: null unless the secondary constructor supplies it, and shared by
     * reference with the caller.
     */
    var hashMapSeries: HashMap<String?, SeriesDBModel?>? = null
    /**
     * Count of selected items shown by AddIntoCustomCategoriesActivity. It starts from the value
     * passed to the secondary constructor and moves by exactly one per toggle tap.
     */
    var selectedStreamsOfCustomCategoriesCount = 0
    private val handler = Handler(Looper.getMainLooper())
    private val handlerGetBitmap = Handler(Looper.getMainLooper())
    private var popupWindow: PopupWindow? = null
    /**
     * The rows actually displayed. bind, click and getItemCount all index this list, never
     * moviesList. It starts as a copy of moviesList, publishResults replaces it with the filter's
     * result list, and reloadDataSet refills it from moviesList.
     */
    private var filteredMoviesList: ArrayList<LiveStreamsDBModel>
    /**
     * Series counterpart of filteredMoviesList. Its element type is nullable, so every read goes
     * through ?. and a null element yields null fields instead of throwing.
     */
    private var filteredSeriesList: ArrayList<SeriesDBModel?>
    /**
     * Stream type, category id and id of the last item that was long-pressed or opened. Each is
     * refreshed from the filtered list at that moment, and falls back to an empty string where a
     * field is null.
     */
    private var selectedStreamType = ""
    private var selectedStreamID = ""
    private var selectedCategoryID = ""
    /**
     * Integer view types returned by getItemViewType and mapped to a layout in onCreateViewHolder.
     */
    private val VIEW_TYPE_NORMAL = 1
    private val VIEW_TYPE_SEE_ALL = 2
    private val VIEW_TYPE_ADD_INTO_CUSTOM_CATEGORIES = 3
    private val active_view_type: String = viewType
    private val adapterType: String = contentType
    /**
     * Remembered when an item is tapped or long-pressed, so that onSubmitButtonPressed opens the
     * same item after the password dialog. Until then the values are -1 and an empty string, and a
     * submit opens nothing.
     */
    private var currentlySelectedPosition = -1
    private var currentlySelectedType = ""
    private var selectedCategoriesData = ArrayList<LiveStreamsDBModel>()
    /**
     * The single filter instance returned by every getFilter call.
     */
    private val mFilter: ItemFilter = ItemFilter()

    /**
     * Makes copies of both source lists, whatever contentType is. Filtering can then replace or
     * clear the shown list without changing moviesList or seriesList. The elements themselves are
     * shared, so changes to an item's fields show up in both lists.
     */
    init {
        this.filteredMoviesList = ArrayList()
        this.filteredSeriesList = ArrayList()
        this.filteredMoviesList.addAll(moviesList)
        this.filteredSeriesList.addAll(seriesList)
    }

    /**
     * Used when the screen already holds a selection. The maps and the counter carry over items
     * chosen earlier, so their overlay shows when bound and a tap unselects them.
     */
    constructor(
        context: Context,
        moviesList: ArrayList<LiveStreamsDBModel>,
        seriesList: ArrayList<SeriesDBModel>,
        viewType: String,
        contentType: String,
        tvCategoryName: TextView?,
        lifecycle: LifecycleCoroutineScope,
        firebaseDBReference: DatabaseReference?,
        rootNode: String,
        rowIndex: Int,
        hashMappedOldSelectedDataMovies: HashMap<String?, LiveStreamsDBModel?>,
        selectedStreamsCounter: Int,
        hashMappedOldSelectedDataSeries: HashMap<String?, SeriesDBModel?>
    ) : this(
        context,
        moviesList,
        seriesList,
        viewType,
        contentType,
        tvCategoryName,
        lifecycle,
        firebaseDBReference,
        rootNode,
        rowIndex
    ) {
        // Assigned after the primary constructor and the init block have run, so the filtered
        // lists already exist when these maps arrive.
        this.hashMapMovies = hashMappedOldSelectedDataMovies
        this.hashMapSeries = hashMappedOldSelectedDataSeries
        this.selectedStreamsOfCustomCategoriesCount = selectedStreamsCounter
    }

    /**
     * Sets every piece of row state on each bind, because holders are reused for other items. This
     * covers the selection overlay, the parental lock, title, rating, poster, favourite mark and
     * both click listeners. The listeners capture position and isBlocked from this bind, and read
     * filteredMoviesList or filteredSeriesList at that position when they fire.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // Cleared first so a reused holder does not keep the favourite mark of its previous item.
        // It is shown again further down only when the item is found in the favourites list.
        holder.ivFavorite?.visibility = View.GONE
        val isBlocked: Boolean
        val icon: String?
        val rating: String?
        var isFavourite = false
        val streamID: String

        if (adapterType == "movies") {
            // Hidden by default, and only add-into-custom-categories mode can show it. Rows in
            // other modes therefore never show an old selection.
            holder.cvSelectShadow?.visibility = View.GONE

            if (active_view_type == "add_into_custom_categories") {
                // An item counts as selected only when its stream id maps to a non-null value. A
                // null map, a missing key or a null value all hide the overlay. Example: with the
                // map {"42": item}, the row whose streamId is 42 shows the overlay and every other
                // row hides it.
                if (hashMapMovies?.get("${filteredMoviesList[position].streamId}") != null) {
                    if (hashMapMovies != null && hashMapMovies!!.containsKey("${filteredMoviesList[position].streamId}")) {
                        holder.cvSelectShadow?.visibility = View.VISIBLE
                    } else {
                        holder.cvSelectShadow?.visibility = View.GONE
                    }
                } else {
                    holder.cvSelectShadow?.visibility = View.GONE
                }
            }

            // Parental lock: an item is blocked when its category id appears in
            // AppConst.adultCategoryIDList. For an item whose categoryId starts with "custom", the
            // check compares customSid instead. The selection code below sets customSid to the
            // item's original categoryId. A blocked row shows the shadow and the lock, and an
            // empty list means nothing is blocked.
            isBlocked =
                if (AppConst.adultCategoryIDList.isNotEmpty()) {
                    var inAdultCategory = false

                    for (adultCategory in AppConst.adultCategoryIDList) {
                        if (filteredMoviesList[position].categoryId!!.startsWith("custom")) {
                            if (adultCategory?.categoryID == filteredMoviesList[position].customSid) {
                                inAdultCategory = true
                                break
                            }
                        } else {
                            if (adultCategory?.categoryID == filteredMoviesList[position].categoryId) {
                                inAdultCategory = true
                                break
                            }
                        }
                    }

                    if (inAdultCategory) {
                        holder.shadowTop?.visibility = View.VISIBLE
                        holder.containerLock?.visibility = View.VISIBLE
                        true
                    } else {
                        holder.shadowTop?.visibility = View.GONE
                        holder.containerLock?.visibility = View.GONE
                        false
                    }
                } else {
                    holder.shadowTop?.visibility = View.GONE
                    holder.containerLock?.visibility = View.GONE
                    false
                }

            icon =
                filteredMoviesList[position].streamIcon
            // A null stream id becomes "", and this value is used both for the favourites lookup
            // and as the id handed to AddToFavPopup.
            streamID = filteredMoviesList[position].streamId ?: ""

            // A blocked item gets an empty title. Its poster is not loaded either (see below), so
            // only the lock shows.
            if (isBlocked) {
                holder.tvMovieNameSecondary?.text = ""
            } else {
                holder.tvMovieNameSecondary?.text = filteredMoviesList[position].name ?: ""
            }

            // A rating that is a single character gets one decimal added: "7" becomes "7.0", while
            // "7.5" or "10" are shown unchanged. Null, empty and "0" hide the label with
            // INVISIBLE, so its space in the row is kept.
            try {
                rating = filteredMoviesList[position].ratingFromTen
                if (rating != null && !rating.equals("")) {
                    if (rating != "0") {
                        holder.tvRating.text = if (rating.length == 1) {
                            "$rating.0"
                        } else {
                            rating
                        }
                        holder.tvRating.visibility = View.VISIBLE
                    } else {
                        holder.tvRating.visibility = View.INVISIBLE
                    }
                } else {
                    holder.tvRating.visibility = View.INVISIBLE
                }
            } catch (e: Exception) {
            }
            // The title text is a fallback for the poster: it is shown if the load fails and
            // hidden once the bitmap is ready. Both callbacks return false, so Glide still puts
            // the placeholder or the bitmap into the ImageView itself. The disk cache keeps both
            // the source image and the decoded bitmap.
            try {
                if (!isBlocked) {
                    Glide.with(context)
                        .asBitmap()
                        .load(icon)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.bg_poster_loading_failed)
                        .listener(object : RequestListener<Bitmap?> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Bitmap?>,
                                isFirstResource: Boolean
                            ): Boolean {
                                if (!isBlocked) {
                                    holder.tvMovieNameSecondary?.visibility = View.VISIBLE
                                }
                                return false
                            }

                            override fun onResourceReady(
                                resource: Bitmap,
                                model: Any,
                                target: Target<Bitmap?>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                if (!isBlocked) {
                                    holder.tvMovieNameSecondary?.visibility = View.GONE
                                }
                                return false
                            }
                        })
                        .into(holder.iv_playlist_icon)
                } else {
                    // For blocked items no poster request is made, and the title stays hidden.
                    holder.tvMovieNameSecondary?.visibility =
                        View.GONE
                }
            } catch (e: Exception) {
            }
            //Check for Favourite (ADD/REMOVE)
            try {
                // A linear search of the in-memory movie favourites by stream id; the first match
                // marks the row. The list is read at bind time, so a change to favourites only
                // shows after the row is bound again.
                for (s in AppConst.movieFavouritesList) {
                    if (s.streamId == streamID) {
                        isFavourite = true
                        break
                    }
                }
                if (isFavourite) {
                    holder.ivFavorite?.visibility = View.VISIBLE
                } else {
                    holder.ivFavorite?.visibility = View.GONE
                }
            } catch (e: Exception) {
            }

            // Every branch returns true, which consumes the long press so no click follows.
            // Nothing happens in selection mode or on a "limit" row. Otherwise the item is
            // remembered, the host screen is dimmed and AddToFavPopup is opened.
            holder.rlOuter.setOnLongClickListener {
                if (active_view_type == "add_into_custom_categories") {
                    true
                } else if (filteredMoviesList[position].typeName != "limit") {
                    //Dialog To Add Fav
                    try {
                        // Stored so that, if the popup leads on to the password dialog,
                        // onSubmitButtonPressed opens this movie.
                        currentlySelectedType = "movies"
                        currentlySelectedPosition = position
                        selectedStreamType = filteredMoviesList[position].streamType ?: ""
                        selectedCategoryID = filteredMoviesList[position].categoryId ?: ""
                        selectedStreamID = filteredMoviesList[position].streamId ?: ""
                    } catch (e: Exception) {}
                    try {
                        // Only these four activity types have a dialog shadow. With any other
                        // context the popup opens without one.
                        if (context is DashboardActivity) {
                            context.showDialogShadow()
                        } else if (context is MoviesInfoActivity) {
                            context.showDialogShadow()
                        } else if (context is SeeAllActivity) {
                            context.showDialogShadow()
                        } else if (context is SeriesInfoActivity) {
                            context.showDialogShadow()
                        }
                        // The popup receives this holder so its view-details action can replay the
                        // row's click. It also receives this adapter, which serves as the password
                        // callback.
                        val dialog = AddToFavPopup(
                            context,
                            streamID,
                            filteredMoviesList[position].categoryId,
                            position,
                            filteredMoviesList[position].streamIcon,
                            filteredMoviesList[position].name,
                            holder,
                            isBlocked,
                            firebaseDBReference,
                            rootNode,
                            rowIndex,
                            this@MoviesSeriesPosterAdapter,
                            lifecycle,
                            adapterType
                        )
                        // A touch outside the popup closes it. Whatever way the popup closes, the
                        // dismiss listener below runs.
                        dialog.setCancelable(false)
                        dialog.setCanceledOnTouchOutside(true)
                        // The shadow is kept when the popup closed in order to open the password
                        // dialog. AddToFavPopup sets passwordPopUpVisible just before it dismisses
                        // in that case, and the shadow is hidden later by onCancelButtonPressed or
                        // by proceedToMovieInfoActivity.
                        dialog.setOnDismissListener { di: DialogInterface? ->
                            if (!AppConst.passwordPopUpVisible) {
                                if (context is DashboardActivity) {
                                    context.hideDialogShadow()
                                } else if (context is MoviesInfoActivity) {
                                    context.hideDialogShadow()
                                } else if (context is SeeAllActivity) {
                                    context.hideDialogShadow()
                                } else if (context is SeriesInfoActivity) {
                                    context.hideDialogShadow()
                                }
                            }
                        }
                        dialog.show()
                    } catch (e: Exception) {}
                    true
                } else {
                    true
                }
            }
            // A tap does one of three things. In selection mode it toggles the item. On a "limit"
            // row it opens SeeAllActivity for the row's category. Otherwise it opens the movie
            // info screen, first showing the password dialog if the item is blocked.
            holder.rlOuter.setOnClickListener {
                if (active_view_type == "add_into_custom_categories") {
                    var selectedSTC = 0
                    // Toggle: an existing non-null entry is removed and the count drops by one;
                    // otherwise the item is added and the count rises by one. Example: with a
                    // count of 3, tapping a selected row gives 2 and tapping an unselected row
                    // gives 4.
                    if (hashMapMovies?.get("${filteredMoviesList[position].streamId}") != null) {
                        if (hashMapMovies != null && hashMapMovies!!.containsKey("${filteredMoviesList[position].streamId}")) {
                            hashMapMovies?.remove("${filteredMoviesList[position].streamId}")
                            holder.cvSelectShadow?.visibility = View.GONE
                            selectedSTC = selectedStreamsOfCustomCategoriesCount - 1
                        } else {
                            // When adding from a regular category, customSid is set to the item's
                            // own categoryId, so the stored item keeps its original category. From
                            // a custom category, the existing customSid is left unchanged. The
                            // item object is shared with moviesList, so that list sees the change
                            // too.
                            if (context is AddIntoCustomCategoriesActivity) {
                                if (!context.isCustomCategory) {
                                    filteredMoviesList[position].customSid =
                                        filteredMoviesList[position].categoryId
                                }
                            }
                            // the selected item itself is stored under its stream id
                            hashMapMovies?.put("${filteredMoviesList[position].streamId}", filteredMoviesList[position])
                            holder.cvSelectShadow?.visibility = View.VISIBLE
                            selectedSTC = selectedStreamsOfCustomCategoriesCount + 1
                        }
                    } else {
                        // A missing key or a null value always leads to adding, with the same
                        // customSid handling as in the branch above.
                        if (context is AddIntoCustomCategoriesActivity) {
                            if (!context.isCustomCategory) {
                                filteredMoviesList[position].customSid =
                                    filteredMoviesList[position].categoryId
                            }
                        }
                        hashMapMovies?.put("${filteredMoviesList[position].streamId}", filteredMoviesList[position])
                        holder.cvSelectShadow?.visibility = View.VISIBLE
                        selectedSTC = selectedStreamsOfCustomCategoriesCount + 1
                    }
                    // The new count is stored first and then sent to the activity as text, so the
                    // field and the label stay equal.
                    selectedStreamsOfCustomCategoriesCount = selectedSTC
                    if (context is AddIntoCustomCategoriesActivity) {
                        context.notifySelectedItemsCounter(
                            "" + selectedStreamsOfCustomCategoriesCount
                        )
                    }
                } else {
                    AppConst.notPlayedFromContinueWatching = true
                    // A "limit" row is a See All tile. Its num field is read as an item count and
                    // passed on as "counter". The count falls back to 0 when num is null or not a
                    // number.
                    if (filteredMoviesList[position].typeName == "limit") {
                        var counter = 0
                        try {
                            counter = filteredMoviesList[position].num!!.toInt()
                        } catch (e: Exception) {
                        }
                        val intent = Intent(context, SeeAllActivity::class.java)
                            .putExtra("category_id", filteredMoviesList[position].categoryId)
                            .putExtra(
                                "category_name",
                                filteredMoviesList[position].categoryName
                            )
                            .putExtra("counter", counter)
                            .putExtra("type", "movies")
                        // The ReflowText extras and the shared-element transition on
                        // tvCategoryName carry the category title into SeeAllActivity. The cast
                        // requires the adapter to have been created with an Activity context.
                        ReflowText.addExtras(
                            intent,
                            ReflowText.ReflowableTextView(tvCategoryName)
                        )
                        val options =
                            ActivityOptions.makeSceneTransitionAnimation(
                                context as Activity, tvCategoryName, "aaaa"
                            )
                        context.startActivity(intent, options.toBundle())
                    } else {
                        // Stored before the blocked check, so a later password submit can reopen
                        // exactly this movie.
                        currentlySelectedPosition = position
                        currentlySelectedType = "movies"
                        if (!isBlocked) {
                            proceedToMovieInfoActivity(position)
                        } else {
                            if (context is DashboardActivity) {
                                context.showDialogShadow()
                            } else if (context is MoviesInfoActivity) {
                                context.showDialogShadow()
                            } else if (context is SeeAllActivity) {
                                context.showDialogShadow()
                            } else if (context is SeriesInfoActivity) {
                                context.showDialogShadow()
                            }
                            // This adapter is passed as the callback. A correct password leads to
                            // onSubmitButtonPressed, and a cancel leads to onCancelButtonPressed.
                            Common.showPasswordDialog(context, this, lifecycle)
                        }
                    }
                }
            }
        } else {
            // The series branch follows the same steps as the movie branch. Keys are built from
            // seriesID as text, so a null series id becomes the key "null".
            holder.cvSelectShadow?.visibility = View.GONE

            if (active_view_type == "add_into_custom_categories") {
                if (hashMapSeries?.get("${filteredSeriesList[position]?.seriesID}") != null) {
                    if (hashMapSeries != null && hashMapSeries!!.containsKey("${filteredSeriesList[position]?.seriesID}")) {
                        holder.cvSelectShadow?.visibility = View.VISIBLE
                    } else {
                        holder.cvSelectShadow?.visibility = View.GONE
                    }
                } else {
                    holder.cvSelectShadow?.visibility = View.GONE
                }
            }

            // For series, refCatID plays the part that customSid plays for movies when the item
            // sits in a custom category.
            isBlocked =
                if (AppConst.adultCategoryIDList.isNotEmpty()) {
                    //check for parent control
                    var inAdultCategory = false

                    for (adultCategory in AppConst.adultCategoryIDList) {
                        if (filteredSeriesList[position]?.categoryId!!.startsWith("custom")) {
                            if (adultCategory?.categoryID == filteredSeriesList[position]?.refCatID) {
                                inAdultCategory = true
                                break
                            }
                        } else {
                            if (adultCategory?.categoryID == filteredSeriesList[position]?.categoryId) {
                                inAdultCategory = true
                                break
                            }
                        }
                    }

                    if (inAdultCategory) {
                        holder.shadowTop?.visibility = View.VISIBLE
                        holder.containerLock?.visibility = View.VISIBLE
                        true
                    } else {
                        holder.shadowTop?.visibility = View.GONE
                        holder.containerLock?.visibility = View.GONE
                        false
                    }
                } else {
                    holder.shadowTop?.visibility = View.GONE
                    holder.containerLock?.visibility = View.GONE
                    false
                }

            // A null series id falls back to "". The value is compared with == against each
            // favourite's seriesID, and turned into text for AddToFavPopup.
            val seriesID: Any = filteredSeriesList[position]?.seriesID ?: ""
            icon = filteredSeriesList[position]?.cover

            if (isBlocked) {
                holder.tvMovieNameSecondary?.text = ""
            } else {
                holder.tvMovieNameSecondary?.text = filteredSeriesList[position]?.name ?: ""
            }

            // The rating rule is the same as for movies: "8" is shown as "8.0", and null, empty or
            // "0" hide the label but keep its space.
            try {
                if (filteredSeriesList[position]?.rating != null && !filteredSeriesList[position]?.rating.equals(
                        ""
                    )
                ) {
                    if (filteredSeriesList[position]?.rating == "0") {
                        holder.tvRating.visibility = View.INVISIBLE
                    } else {
                        holder.tvRating.text = if (filteredSeriesList[position]?.rating?.length == 1) {
                            "${filteredSeriesList[position]?.rating}.0"
                        } else {
                            filteredSeriesList[position]?.rating
                        }
                        holder.tvRating.visibility = View.VISIBLE
                    }
                } else {
                    holder.tvRating.visibility = View.INVISIBLE
                }
            } catch (e: Exception) {
            }
            // The poster is loaded from the series cover, with the same fallback title handling as
            // for movies.
            try {
                if (!isBlocked) {
                    Glide.with(context).asBitmap().load(icon).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.bg_poster_loading_failed)
                        .listener(object : RequestListener<Bitmap?> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Bitmap?>,
                                isFirstResource: Boolean
                            ): Boolean {
                                if (!isBlocked) {
                                    holder.tvMovieNameSecondary?.visibility = View.VISIBLE
                                }
                                return false
                            }

                            override fun onResourceReady(
                                resource: Bitmap,
                                model: Any,
                                target: Target<Bitmap?>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                if (!isBlocked) {
                                    holder.tvMovieNameSecondary?.visibility = View.GONE
                                }
                                return false
                            }
                        })
                        .into(holder.iv_playlist_icon)
                } else {
                    holder.tvMovieNameSecondary?.visibility = View.GONE
                }
            } catch (e: Exception) {
            }
            //Check for Favourite (ADD/REMOVE)
            try {
                // A linear search of the series favourites; the first match marks the row.
                for (s in AppConst.seriesFavouritesList) {
                    if (s.seriesID == seriesID) {
                        isFavourite = true
                        break
                    }
                }
                if (isFavourite) {
                    holder.ivFavorite?.visibility = View.VISIBLE
                } else {
                    holder.ivFavorite?.visibility = View.GONE
                }
            } catch (e: Exception) {
            }

            // Same as the movie long press. The id handed to the popup is seriesID.toString(), and
            // the popup compares it with each favourite's seriesID.toString().
            holder.rlOuter.setOnLongClickListener {
                if (active_view_type == "add_into_custom_categories") {
                    true
                } else if (filteredSeriesList[position]?.typeName != "limit") {
                    //Click to add to fav
                    try {
                        currentlySelectedType = "series"
                        currentlySelectedPosition = position
                        selectedStreamType = filteredSeriesList[position]?.streamType ?: ""
                        selectedCategoryID = filteredSeriesList[position]?.categoryId ?: ""
                        selectedStreamID = "" + filteredSeriesList[position]?.seriesID
                    } catch (e: Exception) {
                    }
                    try {
                        if (context is DashboardActivity) {
                            context.showDialogShadow()
                        } else if (context is MoviesInfoActivity) {
                            context.showDialogShadow()
                        } else if (context is SeeAllActivity) {
                            context.showDialogShadow()
                        } else if (context is SeriesInfoActivity) {
                            context.showDialogShadow()
                        }
                        val dialog = AddToFavPopup(
                            context,
                            seriesID.toString(),
                            filteredSeriesList[position]?.categoryId,
                            position,
                            filteredSeriesList[position]?.cover,
                            filteredSeriesList[position]?.name,
                            holder,
                            isBlocked,
                            firebaseDBReference,
                            rootNode,
                            rowIndex,
                            this@MoviesSeriesPosterAdapter,
                            lifecycle,
                            adapterType
                        )

                        dialog.setCancelable(false)
                        dialog.setCanceledOnTouchOutside(true)
                        // Same shadow rule as for movies: the shadow stays while the password
                        // dialog takes over.
                        dialog.setOnDismissListener { di: DialogInterface? ->
                            if (!AppConst.passwordPopUpVisible) {
                                if (context is DashboardActivity) {
                                    context.hideDialogShadow()
                                } else if (context is MoviesInfoActivity) {
                                    context.hideDialogShadow()
                                } else if (context is SeeAllActivity) {
                                    context.hideDialogShadow()
                                } else if (context is SeriesInfoActivity) {
                                    context.hideDialogShadow()
                                }
                            }
                        }
                        dialog.show()
                    } catch (e: Exception) {
                    }
                    true
                } else {
                    true
                }
            }
            // Same three-way tap handling as for movies, applied to the series lists and
            // hashMapSeries.
            holder.rlOuter.setOnClickListener {
                if (active_view_type == "add_into_custom_categories") {
                    var selectedSTC = 0
                    // Removing an entry lowers the count by one, and adding one raises it by one.
                    // The result is sent to AddIntoCustomCategoriesActivity as text.
                    if (hashMapSeries?.get("${filteredSeriesList[position]?.seriesID}") != null) {
                        if (hashMapSeries != null && hashMapSeries!!.containsKey("${filteredSeriesList[position]?.seriesID}")) {
                            hashMapSeries?.remove("${filteredSeriesList[position]?.seriesID}")
                            holder.cvSelectShadow?.visibility = View.GONE
                            selectedSTC = selectedStreamsOfCustomCategoriesCount - 1
                        } else {
                            // refCatID is set to the series' own categoryId only when the target
                            // is not a custom category.
                            if (context is AddIntoCustomCategoriesActivity) {
                                if (!context.isCustomCategory) {
                                    filteredSeriesList[position]?.let {
                                        it.refCatID = filteredSeriesList[position]?.categoryId
                                    }
                                }
                            }
                            // the selected item itself is stored under its series id
                            hashMapSeries?.put("${filteredSeriesList[position]?.seriesID}", filteredSeriesList[position]!!)
                            holder.cvSelectShadow?.visibility = View.VISIBLE
                            selectedSTC = selectedStreamsOfCustomCategoriesCount + 1
                        }
                    } else {
                        if (context is AddIntoCustomCategoriesActivity) {
                            if (!context.isCustomCategory) {
                                filteredSeriesList[position]?.let {
                                    it.refCatID = filteredSeriesList[position]?.categoryId
                                }
                            }
                        }
                        hashMapSeries?.put("${filteredSeriesList[position]?.seriesID}", filteredSeriesList[position]!!)
                        holder.cvSelectShadow?.visibility = View.VISIBLE
                        selectedSTC = selectedStreamsOfCustomCategoriesCount + 1
                    }
                    selectedStreamsOfCustomCategoriesCount = selectedSTC
                    if (context is AddIntoCustomCategoriesActivity) {
                        context.notifySelectedItemsCounter(
                            "" + selectedStreamsOfCustomCategoriesCount
                        )
                    }
                } else {
                    AppConst.notPlayedFromContinueWatching = true
                    // The See All tile for a series category; a num that is null or not numeric
                    // gives a counter of 0.
                    if (filteredSeriesList[position]?.typeName == "limit") {
                        var counter = 0
                        try {
                            counter = filteredSeriesList[position]?.num!!.toInt()
                        } catch (e: Exception) {
                        }
                        val intent = Intent(context, SeeAllActivity::class.java)
                            .putExtra("category_id", filteredSeriesList[position]?.categoryId)
                            .putExtra(
                                "category_name",
                                filteredSeriesList[position]?.categoryName
                            )
                            .putExtra("counter", counter)
                            .putExtra("type", "series")
                        ReflowText.addExtras(
                            intent,
                            ReflowText.ReflowableTextView(tvCategoryName)
                        )
                        val options =
                            ActivityOptions.makeSceneTransitionAnimation(
                                context as Activity, tvCategoryName, "aaaa"
                            )
                        context.startActivity(intent, options.toBundle())
                    } else {
                        // Recorded so that a password submit reopens this series.
                        currentlySelectedPosition = position
                        currentlySelectedType = "series"
                        if (!isBlocked) {
                            proceedToSeriesInfoActivity(position)
                        } else {
                            if (context is DashboardActivity) {
                                context.showDialogShadow()
                            } else if (context is MoviesInfoActivity) {
                                context.showDialogShadow()
                            } else if (context is SeeAllActivity) {
                                context.showDialogShadow()
                            } else if (context is SeriesInfoActivity) {
                                context.showDialogShadow()
                            }
                            Common.showPasswordDialog(context, this, lifecycle)
                        }
                    }
                }
            }
        }
    }

    /**
     * Every view type gets a holder, and unknown values fall back to the normal poster layout. All
     * three layouts have to provide the ids that ViewHolder reads into non-null properties.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == VIEW_TYPE_NORMAL) {
            ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.poster_sub, parent, false)
            )
        } else if (viewType == VIEW_TYPE_SEE_ALL) {
            ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.poster_sub_see_all, parent, false)
            )
        } else if (viewType == VIEW_TYPE_ADD_INTO_CUSTOM_CATEGORIES) {
            ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.poster_add_into_custom_categories, parent, false)
            )
        } else {
            ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.poster_sub, parent, false)
            )
        }
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
    }

    /**
     * Long-press dialog for one movie or series. It shows the poster, or the lock shadow for a
     * blocked item, and offers add/remove favourite and view details. Favourite changes are
     * handled by the host activity when it is MoviesInfoActivity or SeriesInfoActivity. Otherwise
     * this class writes them under rootNode / PARENT_PATH_FAV / the movies or series child.
     */
    class AddToFavPopup(
        private val c: Context,
        private val streamID: String,
        private val categoryID: String?,
        private val position: Int,
        private val streamIcon: String?,
        private val name: String?,
        private val holder: ViewHolder,
        private val isStreamBlocked: Boolean,
        private val firebaseDBReference: DatabaseReference?,
        private val rootNode: String,
        private val rowIndex: Int,
        private val moviesSeriesPosterAdapter: MoviesSeriesPosterAdapter,
        private val lifecycle: LifecycleCoroutineScope,
        private val adapterType: String
    ) :
        Dialog(c) {
        var btnCancel: LinearLayout? = null
        var btnExit: LinearLayout? = null
        var tvPositiveButton: TextView? = null
        var tvNegativeButton: TextView? = null
        /**
         * Set once in onCreate: "remove" when the id is already a favourite and "add" otherwise.
         * If that check throws, it stays "", which the button treats as add.
         */
        private var addOrRemoveFavorite: String = ""
        private var iv_add_to_fav: ImageView? = null
        private var iv_view_details: ImageView? = null
        private var tv_add_to_fav: TextView? = null
        private var tv_view_details: TextView? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The window background is removed, so only what the layout draws is visible.
            setContentView(R.layout.show_add_to_fav_popup)
            val window = this.window
            window?.setBackgroundDrawable(null)

            // Cleared each time the popup opens, so an earlier password flow does not stop the
            // dismiss listener from hiding the shadow. Only the view-details path for a blocked
            // item sets it to true again.
            AppConst.passwordPopUpVisible = false

            val cl_watch_now = findViewById<ConstraintLayout>(R.id.cl_watch_now)
            val cl_watch_trailer = findViewById<ConstraintLayout>(R.id.cl_watch_trailer)
            val cl_add_to_fav = findViewById<ConstraintLayout>(R.id.cl_add_to_fav)
            val cl_view_details = findViewById<ConstraintLayout>(R.id.cl_view_details)
            val shadow_top = findViewById<View>(R.id.shadow_top)
            tv_add_to_fav = findViewById(R.id.tv_add_to_fav)
            tv_view_details = findViewById(R.id.tv_view_details)
            iv_add_to_fav = findViewById(R.id.iv_add_to_fav)
            iv_view_details = findViewById(R.id.iv_view_details)
        val iv_poster = findViewById<ImageView>(R.id.iv_poster)
            val tv_movie_name_secondary: TextView = findViewById(R.id.tv_movie_name_secondary)
        tv_movie_name_secondary.text = name
            // A blocked item shows only the shadow, with no title and no poster request.
            if (isStreamBlocked) {
                shadow_top.visibility = View.VISIBLE
                tv_movie_name_secondary.visibility = View.GONE
            } else {
                // Unlike the adapter's load, this request sets no disk cache strategy, so Glide's
                // default applies.
                val logo = streamIcon
                shadow_top.visibility = View.GONE
                try {
                    Glide.with(c)
                        .asBitmap()
                        .load(logo)
                        .placeholder(R.drawable.bg_poster_loading_failed)
                        .listener(object : RequestListener<Bitmap?> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Bitmap?>,
                                isFirstResource: Boolean
                            ): Boolean {
                                if (!isStreamBlocked) {
                                    tv_movie_name_secondary.visibility = View.VISIBLE
                                }
                                return false
                            }

                            override fun onResourceReady(
                                resource: Bitmap,
                                model: Any,
                                target: Target<Bitmap?>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                if (!isStreamBlocked) {
                                    tv_movie_name_secondary.visibility = View.GONE
                                }
                                return false
                            }
                        })
                        .into(iv_poster)
                } catch (e: Exception) {
                }
            }

            //set fav text
            try {
                // Movies compare stream ids directly. Series compare seriesID.toString() with the
                // id, which the adapter built with the same toString(), so both sides take the
                // same form.
                var isFavourite = false
                if (adapterType == "movies") {
                    for (s in AppConst.movieFavouritesList) {
                        if (s.streamId == streamID) {
                            isFavourite = true
                            break
                        }
                    }
                } else {
                    for (s in AppConst.seriesFavouritesList) {
                        if (s.seriesID.toString() == streamID) {
                            isFavourite = true
                            break
                        }
                    }
                }
                if (isFavourite) {
                    tv_add_to_fav?.text = context.getString(R.string.remove_fav)
                    addOrRemoveFavorite = "remove"
                } else {
                    tv_add_to_fav?.text = context.getString(R.string.add_fav)
                    addOrRemoveFavorite = "add"
                }
            } catch (e: Exception) {
            }
            // The popup always closes after the write has been started. The write finishes
            // asynchronously and its completion callback does nothing. The row's favourite mark
            // changes only when the row is bound again.
            cl_add_to_fav.setOnClickListener {
                if (addOrRemoveFavorite == "remove") {
                    if (c is MoviesInfoActivity) {
                        c.deleteFavoriteFromFirebaseRealtimeDatabase(
                            streamID
                        )
                    } else if (c is SeriesInfoActivity) {
                        c.deleteFavoriteFromFirebaseRealtimeDatabase(
                            streamID
                        )
                    } else {
                        deleteFavoriteFromFirebaseRealtimeDatabase(streamID)
                    }
                } else {
                    if (c is MoviesInfoActivity) {
                        c.addFavoriteIntoFirebaseRealtimeDatabase(streamID)
                    } else if (c is SeriesInfoActivity) {
                        c.addFavoriteIntoFirebaseRealtimeDatabase(streamID)
                    } else {
                        addFavoriteIntoFirebaseRealtimeDatabase(streamID)
                    }
                }
                dismiss()
            }
            // For an unblocked item the popup closes and the row's own click listener runs, so the
            // result is the same as a tap. For a blocked item, passwordPopUpVisible is set before
            // dismiss, so the adapter's dismiss listener keeps the shadow for the password dialog.
            if (cl_view_details != null) {
                cl_view_details.setOnClickListener {
                    if (!isStreamBlocked) {
                        dismiss()
                        holder.rlOuter.performClick()
                    } else {
                        AppConst.passwordPopUpVisible = true
                        dismiss()
                        showPasswordDialog()
                    }
                }
            }
        }

        /**
         * The adapter is the callback, so the outcome is handled by the position and type recorded
         * on the long press.
         */
        private fun showPasswordDialog() {
            Common.showPasswordDialog(c, moviesSeriesPosterAdapter, lifecycle)
        }

        /**
         * Writes { streamID: time in seconds } under the favourites node. updateChildren keeps the
         * node's other favourites. Example: 12,345 ms since the epoch is stored as 12, because of
         * integer division. With a null database reference, the safe calls skip every step.
         */
        private fun addFavoriteIntoFirebaseRealtimeDatabase(streamID: String) {
            try {
                var favRef: DatabaseReference? = null
                if (adapterType == "movies") {
                    favRef = firebaseDBReference?.child(rootNode)
                        ?.child(AppConst.PARENT_PATH_FAV)
                        ?.child(AppConst.CHILD_PATH_MOVIES)
                } else {
                    favRef = firebaseDBReference?.child(rootNode)
                        ?.child(AppConst.PARENT_PATH_FAV)
                        ?.child(AppConst.CHILD_PATH_SERIES)
                }
                val map = hashMapOf<String, Any>()
                // An existing entry for the same id gets its time replaced, not duplicated.
                map[streamID] = System.currentTimeMillis() / 1000
                favRef?.updateChildren(map, object : DatabaseReference.CompletionListener {
                    override fun onComplete(error: DatabaseError?, ref: DatabaseReference) {
                    }
                })
            } catch (e: Exception) {
            }
        }

        /**
         * Removes only the child named by streamID; removing a child that does not exist leaves
         * the database unchanged.
         */
        private fun deleteFavoriteFromFirebaseRealtimeDatabase(streamID: String) {
            try {
                var favRef: DatabaseReference? = null
                if (adapterType == "movies") {
                    favRef = firebaseDBReference?.child(rootNode)
                        ?.child(AppConst.PARENT_PATH_FAV)
                        ?.child(AppConst.CHILD_PATH_MOVIES)
                        ?.child(streamID)
                } else {
                    favRef = firebaseDBReference?.child(rootNode)
                        ?.child(AppConst.PARENT_PATH_FAV)
                        ?.child(AppConst.CHILD_PATH_SERIES)
                        ?.child(streamID)
                }
                favRef?.removeValue(object : DatabaseReference.CompletionListener {
                    override fun onComplete(error: DatabaseError?, ref: DatabaseReference) {
                    }
                })
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Opens MoviesInfoActivity for the filtered item at position. The dialog shadow is hidden
     * first, because this is reached both from a direct tap and from a password submit.
     * Common.vodList and AppConst.rowIndex are set as shared state just before the activity
     * starts.
     */
    private fun proceedToMovieInfoActivity(position: Int) {
        if (context is DashboardActivity) {
            context.hideDialogShadow()
        } else if (context is MoviesInfoActivity) {
            context.hideDialogShadow()
        } else if (context is SeeAllActivity) {
            context.hideDialogShadow()
        } else if (context is SeriesInfoActivity) {
            context.hideDialogShadow()
        }
        // A null field makes its !! throw. The assignments before it are kept, the rest are
        // skipped, and navigation continues below.
        try {
            selectedStreamType = filteredMoviesList[position].streamType!!
            selectedCategoryID = filteredMoviesList[position].categoryId!!
            selectedStreamID = filteredMoviesList[position].streamId!!
        } catch (e: Exception) {
        }
        try {
            // The whole filtered list is stored, matching the index sent as "indexPosition".
            Common.vodList = filteredMoviesList
            val options = ActivityOptions.makeSceneTransitionAnimation(context as Activity)
            val intent = Intent(context, MoviesInfoActivity::class.java)
            intent.putExtra("cover", filteredMoviesList[position].streamIcon)
            intent.putExtra("title", filteredMoviesList[position].name)
            intent.putExtra("streamID", filteredMoviesList[position].streamId)
            intent.putExtra("streamType", filteredMoviesList[position].streamType)
            intent.putExtra("containerExtension", filteredMoviesList[position].contaiinerExtension)
            intent.putExtra("categoryID", filteredMoviesList[position].categoryId)
            intent.putExtra("num", filteredMoviesList[position].num)
            intent.putExtra("url", filteredMoviesList[position].url)
            // indexPosition is sent as text and refers to the filtered list, not to moviesList.
            intent.putExtra("indexPosition", position.toString())
            intent.putExtra("tmdb", filteredMoviesList[position].tmdbID)
            intent.putExtra("trailer", filteredMoviesList[position].youtubeTrailer)
            intent.putExtra("youtube_trailer", filteredMoviesList[position].youtubeTrailer)
            intent.putExtra("movieRating", filteredMoviesList[position].ratingFromTen)
            AppConst.rowIndex = rowIndex;
            context.startActivity(intent, options.toBundle())
        } catch (e: Exception) {
        }
    }

    /**
     * Opens SeriesInfoActivity for the filtered item at position. It follows the same flow as for
     * movies, but no shared list is set and the series metadata is sent as extras.
     */
    private fun proceedToSeriesInfoActivity(position: Int) {
        if (context is DashboardActivity) {
            context.hideDialogShadow()
        } else if (context is MoviesInfoActivity) {
            context.hideDialogShadow()
        } else if (context is SeeAllActivity) {
            context.hideDialogShadow()
        } else if (context is SeriesInfoActivity) {
            context.hideDialogShadow()
        }
        try {
            selectedStreamType = filteredSeriesList[position]?.streamType!!
            selectedCategoryID = filteredSeriesList[position]?.categoryId!!
            // If seriesID is null, or its conversion fails, this throws and selectedStreamID keeps
            // its old value. The "seriesID" extra below uses the raw value as text instead.
            selectedStreamID = "" + filteredSeriesList[position]?.seriesID!!.toInt()
        } catch (e: Exception) {
        }
        try {
            val options = ActivityOptions.makeSceneTransitionAnimation(context as Activity)
            val intent = Intent(context, SeriesInfoActivity::class.java)
                .putExtra("num", filteredSeriesList[position]?.num)
                .putExtra("name", filteredSeriesList[position]?.name)
                .putExtra("streamType", filteredSeriesList[position]?.streamType)
                .putExtra("seriesID", "" + filteredSeriesList[position]?.seriesID)
                .putExtra("cover", filteredSeriesList[position]?.cover)
                .putExtra("plot", filteredSeriesList[position]?.plot)
                .putExtra("cast", filteredSeriesList[position]?.cast)
                .putExtra("director", filteredSeriesList[position]?.director)
                .putExtra("genre", filteredSeriesList[position]?.genre)
                .putExtra("releaseDate", filteredSeriesList[position]?.releaseDate)
                .putExtra("lastModified", filteredSeriesList[position]?.last_modified)
                .putExtra("rating", filteredSeriesList[position]?.rating)
                .putExtra("categoryID", filteredSeriesList[position]?.categoryId)
                .putExtra("youtubeTrailer", filteredSeriesList[position]?.youTubeTrailer)
                .putExtra("backdrop", filteredSeriesList[position]?.backdrop)
                .putExtra("position", position.toString())
            context.startActivity(intent, options.toBundle())
        } catch (e: Exception) {
        }
    }

    override fun getFilter(): Filter {
        return mFilter
    }

    /**
     * Counts the filtered list, so after a search RecyclerView sees only the matching items.
     */
    override fun getItemCount(): Int {
        return if (adapterType == "movies") {
            filteredMoviesList.size
        } else {
            filteredSeriesList.size
        }
    }

    /**
     * The result depends only on the adapter's mode, not on position, so every row uses the same
     * layout.
     */
    override fun getItemViewType(position: Int): Int {
        return try {
            if (active_view_type == "normal") VIEW_TYPE_NORMAL
            else if (active_view_type == "add_into_custom_categories") VIEW_TYPE_ADD_INTO_CUSTOM_CATEGORIES
            else VIEW_TYPE_SEE_ALL
        } catch (e: Exception) {
            VIEW_TYPE_NORMAL
        }
    }

    /**
     * Called when the password dialog is cancelled: the shadow is hidden. Only for
     * DashboardActivity and MoviesInfoActivity is passwordPopUpVisible also cleared here.
     */
    override fun onCancelButtonPressed() {
        if (context is DashboardActivity) {
            AppConst.passwordPopUpVisible = false
            context.hideDialogShadow()
        } else if (context is MoviesInfoActivity) {
            AppConst.passwordPopUpVisible = false
            context.hideDialogShadow()
        } else if (context is SeeAllActivity) {
            context.hideDialogShadow()
        } else if (context is SeriesInfoActivity) {
            context.hideDialogShadow()
        }
    }

    /**
     * Called after a correct password: it opens whatever the last tap or long press recorded. If
     * neither has happened yet, currentlySelectedType is empty and nothing opens.
     */
    override fun onSubmitButtonPressed() {
        if (currentlySelectedType == "movies") {
            proceedToMovieInfoActivity(currentlySelectedPosition)
        } else if (currentlySelectedType == "series") {
            proceedToSeriesInfoActivity(currentlySelectedPosition)
        }
    }

    /**
     * Drops any filter by refilling the shown list from the source list of the current content
     * type, then redraws every row. Call it after changing moviesList or seriesList, because the
     * filtered copy does not follow those lists by itself.
     */
    fun reloadDataSet() {
        try {
            if (adapterType == "movies") {
                filteredMoviesList.clear()
                filteredMoviesList.addAll(moviesList)
            } else {
                filteredSeriesList.clear()
                filteredSeriesList.addAll(seriesList)
            }
            notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }

    /**
     * Looks up all views once per holder. The non-null properties require their ids in every
     * inflated layout, or creating the holder throws. The nullable ones may be missing, and the
     * bind code skips them through ?.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv_playlist_icon: ImageView = itemView
            .findViewById(R.id.iv_playlist_icon)
        var rlOuter: ConstraintLayout = itemView.findViewById(R.id.rl_outer)
        var cardView: CardView = itemView.findViewById(R.id.cardView)
        var tvRating: TextView = itemView.findViewById(R.id.tv_rating)
        var tvMovieNameSecondary: TextView? =
            itemView.findViewById(R.id.tv_movie_name_secondary)
        var ivFavorite: ImageView? = itemView.findViewById(R.id.iv_add_to_fav)
        var shadowTop: View? = itemView.findViewById(R.id.shadow_top)
        var containerLock: LinearLayout? = itemView.findViewById(R.id.container_lock)
        var cvSelectShadow: CardView? = itemView.findViewById(R.id.cv_select_shadow)
    }

    /**
     * performFiltering runs on a Filter worker thread and builds a new list. publishResults runs
     * on the main thread and swaps that list in, so the list RecyclerView reads only changes on
     * the main thread.
     */
    inner class ItemFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            // Matching is a case-insensitive substring test on the name using Locale.ROOT. For
            // example, "Star" matches "Lone STARS", and an empty query matches every item that has
            // a name.
            val filterPattern = constraint.toString().lowercase(Locale.ROOT)
            val results = FilterResults()

            // Each search runs over the full source list, not the current filtered list. Narrowing
            // and widening a query therefore both start from all the data.
            val temporaryContentList = ArrayList<LiveStreamsDBModel>()
            val temporaryContentListSeries = ArrayList<SeriesDBModel>()

            if (adapterType == "movies") {
                if (moviesList.isEmpty()) {
                } else {
                    temporaryContentList.addAll(moviesList)

                    val count = temporaryContentList.size
                    val nlist = ArrayList<LiveStreamsDBModel>(count)
                    for (i in 0 until count) {
                        // An item with a null name throws at !! and is skipped by the catch, so it
                        // never matches any query.
                        try {
                            if (temporaryContentList[i]?.name?.lowercase(Locale.ROOT)!!
                                    .contains(filterPattern)
                            ) {
                                nlist.add(temporaryContentList[i]!!)
                            } else if (temporaryContentList[i].name!!
                                    .contains(filterPattern)
                            ) {
                                nlist.add(temporaryContentList[i]!!)
                            }
                        } catch (e: Exception) {
                            continue
                        }
                    }
                    // values and count describe the same new list; the source lists are not
                    // changed.
                    results.values = nlist
                    results.count = nlist.size
                }
            } else {
                if (seriesList.isEmpty()) {
                } else {
                    temporaryContentListSeries.addAll(seriesList)

                    val count = temporaryContentListSeries.size
                    val nlist = ArrayList<SeriesDBModel>(count)
                    for (i in 0 until count) {
                        try {
                            if (temporaryContentListSeries[i]?.name?.lowercase(Locale.ROOT)!!
                                    .contains(filterPattern)
                            ) {
                                nlist.add(temporaryContentListSeries[i]!!)
                            } else if (temporaryContentListSeries[i]?.name!!
                                    .contains(filterPattern)
                            ) {
                                nlist.add(temporaryContentListSeries[i]!!)
                            }
                        } catch (e: Exception) {
                            continue
                        }
                    }
                    results.values = nlist
                    results.count = nlist.size
                }
            }
            return results
        }

        /**
         * Replaces the shown list with the result list and tells AddIntoCustomCategoriesActivity
         * whether anything matched, through contentLoading(false, hasResults). It then redraws.
         * Any exception leaves the previous list in place and skips the redraw.
         */
        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            try {
                if (adapterType == "movies") {
                    filteredMoviesList = results.values as ArrayList<LiveStreamsDBModel>
                    if (filteredMoviesList.isNotEmpty()) {
                        if (context is AddIntoCustomCategoriesActivity) {
                            context.contentLoading(false, true)
                        }
                    } else {
                        if (context is AddIntoCustomCategoriesActivity) {
                            context.contentLoading(
                                false,
                                false
                            )
                        }
                    }
                } else {
                    filteredSeriesList = results.values as ArrayList<SeriesDBModel?>
                    if (filteredSeriesList.isNotEmpty()) {
                        if (context is AddIntoCustomCategoriesActivity) {
                            context.contentLoading(false, true)
                        }
                    } else {
                        if (context is AddIntoCustomCategoriesActivity) {
                            context.contentLoading(
                                false,
                                false
                            )
                        }
                    }
                }
                // A full redraw is needed because the list object itself was swapped, not edited
                // in place.
                notifyDataSetChanged()
            } catch (e: Exception) {
            }
        }
    }
}
