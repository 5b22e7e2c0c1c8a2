/*
 * Drives the series screen's vertical list from categoriesList, where a row whose type is "header"
 * becomes a poster slider, the last row can become a loading footer while isLoadingAdded is set,
 * and every other row hosts a horizontal MoviesSeriesPosterAdapter. The header reads shared state
 * in AppConst (the last entry of seriesFragmentPosterList, adultCategoryIDList,
 * seriesFavouritesList), decides whether the poster is locked, and wires buttons that write
 * favourites to Firebase under rootNode, open SeriesInfoActivity or show a categories popup. A
 * locked poster goes through Common.showPasswordDialog with this adapter as the callback, and
 * onSubmitButtonPressed continues to the info screen. Callers change rows through add, remove,
 * clear, the loading footer pair and the favourites methods, which edit index 1 and notify
 * DashboardActivity. The list passed in is mutated in place, so the caller sees every change.
 */
package com.bravovik.smarterspro.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.transition.Fade
import android.transition.Transition
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.RequestListener

import com.bumptech.glide.Glide
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.bravovik.smarterspro.R
import com.bravovik.smarterspro.activity.DashboardActivity
import com.bravovik.smarterspro.activity.SeeAllActivity
import com.bravovik.smarterspro.activity.SeriesInfoActivity
import com.bravovik.smarterspro.callback.CustomKeyboardCallbackListener
import com.bravovik.smarterspro.database.LiveStreamDBHandler
import com.bravovik.smarterspro.model.CategoriesModel
import com.bravovik.smarterspro.model.LiveStreamCategoryIdDBModel
import com.bravovik.smarterspro.model.LiveStreamsDBModel
import com.bravovik.smarterspro.model.SeriesModelClass
import com.bravovik.smarterspro.utils.AppConst
import com.bravovik.smarterspro.utils.Common
import com.bravovik.smarterspro.utils.ReflowText

import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

/**
 * The lifecycle scope is handed to each poster adapter and to the password dialog. A null
 * firebaseDBReference makes the favourite writes do nothing. rootNode is the first path segment
 * under that reference for favourites.
 */
class SeriesCategoriesAdapter(
    con: Context, private val categoriesList: ArrayList<SeriesModelClass>,
    att: FragmentActivity?, private val lifecycle: LifecycleCoroutineScope, private val firebaseDBReference: DatabaseReference?,
    private val rootNode: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), CustomKeyboardCallbackListener {

    /**
     * View type codes returned by getItemViewType. Any other value falls back to the list layout
     * in onCreateViewHolder.
     */
    private val VIEW_TYPE_HEADER = 1
    private val VIEW_TYPE_LIST = 2
    private val VIEW_TYPE_LOADING = 3

    /**
     * True between addLoadingFooter and removeLoadingFooter or clear. While set, getItemViewType
     * treats the last position as the footer unless that row is a header.
     */
    private var isLoadingAdded = false
    /**
     * Set in init to the same list object as categoriesList, so a change made through either name
     * shows in both; getItemViewType reads it under this name.
     */
    private var CategoriesModels: ArrayList<SeriesModelClass>
    private val context: Context
    private var activity: FragmentActivity? = null
    /**
     * The RecyclerView this adapter is attached to, stored by onAttachedToRecyclerView.
     */
    private var mRecyclerView: RecyclerView? = null
    /**
     * One pool shared by the inner horizontal lists of all category rows, so poster views that
     * scroll off in one row can be reused by another row.
     */
    private val viewPool = RecyclerView.RecycledViewPool()
    /**
     * The categories popup most recently opened; each showCategoriesPopup call replaces it with a
     * new window.
     */
    private var popupWindow: PopupWindow? = null
    private var rvCategories: RecyclerView? = null
    private var ivBack: ImageView? = null
    /**
     * Used in the header lock check to map a custom category id back to its original category id.
     */
    private var liveStreamDBHandler: LiveStreamDBHandler? = null

    init {
        CategoriesModels = categoriesList
        context = con
        activity = att
        liveStreamDBHandler = LiveStreamDBHandler(context)
    }

    /**
     * The header, the favourites row and the footer placeholder are entries of categoriesList, so
     * they are counted too.
     */
    override fun getItemCount(): Int {
        return categoriesList.size
    }

    /**
     * Writes streamID mapped to the current Unix time in seconds, for example 1234567890123 ms
     * becomes 1234567890, under rootNode/PARENT_PATH_FAV/CHILD_PATH_SERIES. updateChildren leaves
     * sibling favourites in place. A null reference short-circuits the chain and nothing is sent.
     * The completion callback is empty, so success or failure is not reported back.
     */
    private fun addFavoriteIntoFirebaseRealtimeDatabase(streamID: String) {
        try {
            firebaseDBReference
                ?.child(rootNode)
                ?.child(AppConst.PARENT_PATH_FAV)
                ?.child(AppConst.CHILD_PATH_SERIES)
                ?.updateChildren(
                    hashMapOf(streamID to (System.currentTimeMillis() / 1000)),
                    object : DatabaseReference.CompletionListener {
                        override fun onComplete(error: DatabaseError?, ref: DatabaseReference) {
                        }
                    }
                )
        } catch (e: Exception) {

        }

    }

    /**
     * Deletes the favourite's node at rootNode/PARENT_PATH_FAV/CHILD_PATH_SERIES/streamID. A null
     * reference skips the call, and the result is not reported.
     */
    private fun deleteFavoriteFromFirebaseRealtimeDatabase(streamID: String) {
        try {
            firebaseDBReference
                ?.child(rootNode)
                ?.child(AppConst.PARENT_PATH_FAV)
                ?.child(AppConst.CHILD_PATH_SERIES)
                ?.child(streamID)
                ?.removeValue(object : DatabaseReference.CompletionListener {
                    override fun onComplete(error: DatabaseError?, ref: DatabaseReference) {
                    }
                })
        } catch (e: Exception) {

        }

    }

    /**
     * The header check comes first, so a header stays a header even at the last position. Example:
     * with five rows and a footer added, position 4 is LOADING and position 3 is LIST. An index
     * out of range or any other exception yields LIST.
     */
    override fun getItemViewType(position: Int): Int {
        return try {
            if (CategoriesModels[position].type != null && CategoriesModels[position].type == "header") VIEW_TYPE_HEADER
            else (if (position == categoriesList.size - 1 && isLoadingAdded)
                VIEW_TYPE_LOADING else VIEW_TYPE_LIST)
        } catch (e: Exception) {
            VIEW_TYPE_LIST
        }

    }

    /**
     * Picks the layout by view type. The footer reuses MovieCategoriesAdapter.LoadingVH, and
     * unknown types get the category row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.series_top_fragment,
                        parent,
                        false
                    )
                ViewHolderHeader(view)
            }
            VIEW_TYPE_LIST -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.channels_categories,
                        parent,
                        false
                    )
                ViewHolder(view)
            }
            VIEW_TYPE_LOADING -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_progress_movies_series,
                        parent,
                        false
                    )
                // The footer holder class belongs to MovieCategoriesAdapter and is shared here for
                // the progress layout.
                MovieCategoriesAdapter.LoadingVH(view)
            }
            else -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.channels_categories,
                        parent,
                        false
                    )
                ViewHolder(view)
            }
        }
    }

    /**
     * Stores the attached RecyclerView in mRecyclerView.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding RecyclerView.NO_POSITION would index the list with -1.
        if (position == RecyclerView.NO_POSITION)
            return
        // The type is worked out again from the current list data, so it can differ from the type
        // the holder was created with. A mismatch makes the cast below throw, and the surrounding
        // catch then leaves the holder unbound.
        val viewType = getItemViewType(position)
        if (viewType == VIEW_TYPE_HEADER) {
            try {
                // Set when the header series' category is in AppConst.adultCategoryIDList. It
                // swaps the poster for poster_overlay, shows the lock container and makes More
                // Info ask for a password.
                var shouldLockContent = false
                if (
                    AppConst.adultCategoryIDList.isNotEmpty() &&
                    AppConst.seriesFragmentPosterList.size > 0
                ) {
                    // The check runs only when there are adult category ids and a poster to show.
                    // It compares each adult id against the category of the last poster and stops
                    // at the first match.
                    for (index in AppConst.adultCategoryIDList.indices) {
                        // A categoryID containing "custom" is first translated to its original id
                        // through the database, using the type "series" and the poster's streamID.
                        // The lookup is repeated for each adult id until one matches.
                        if (
                            AppConst.seriesFragmentPosterList[AppConst.seriesFragmentPosterList.size - 1].categoryID!!.contains(
                                "custom"
                            )
                        ) {
                            if (liveStreamDBHandler != null) {
                                // A null lookup result becomes the string "null" through toString
                                // before the comparison.
                                val originalCategoryId = liveStreamDBHandler
                                    ?.getOriginalCatIDFromCustomID(
                                        AppConst.seriesFragmentPosterList[AppConst.seriesFragmentPosterList.size - 1].categoryID,
                                        "series",
                                        AppConst.seriesFragmentPosterList[AppConst.seriesFragmentPosterList.size - 1].streamID
                                    )
                                if (
                                    AppConst.adultCategoryIDList[index]?.categoryID == originalCategoryId.toString()
                                ) {
                                    shouldLockContent = true
                                    break
                                }
                            }
                        } else {
                            if (
                                AppConst.adultCategoryIDList[index]?.categoryID ==
                                AppConst.seriesFragmentPosterList[AppConst.seriesFragmentPosterList.size - 1].categoryID
                            ) {
                                shouldLockContent = true
                                break
                            }
                        }
                    }
                }
                // The header layout is bound only inside this try. The outer catch stops any
                // failure from reaching RecyclerView.
                val viewHolder: ViewHolderHeader = holder as ViewHolderHeader
                try {
                    // With no poster the slider is hidden further down, while the category buttons
                    // and favourites are still bound.
                    if (AppConst.seriesFragmentPosterList.size > 0) {
                        viewHolder.clDashboardSlider.visibility = View.VISIBLE
                        var deviceType = "mobile"
                        try {
                            // A smallest width of 600 dp or more is treated as a tablet. Tablets
                            // show the genre and director block and try a title image instead of
                            // the plain name.
                            if (context.resources.configuration.smallestScreenWidthDp >= 600)
                                deviceType = "tab"
                        } catch (e: java.lang.Exception) {
                        }
                        // The header shows the last element of the shared poster list, and
                        // proceedToSeriesInfoActivity later reads the same element.
                        val headerSeries =
                            AppConst.seriesFragmentPosterList[AppConst.seriesFragmentPosterList.size - 1]

                        // a drawable resource id while locked, otherwise the image URL
                        val sliderImageURL: Any
                        // A locked poster loads the local overlay drawable instead of any network
                        // image.
                        if (shouldLockContent) {
                            sliderImageURL = R.drawable.poster_overlay
                        } else {
                            // Tablets use backdropPath and phones use cover. toString turns a null
                            // path into "null", and an exception falls back to cover.
                            sliderImageURL = try {
                                (if (
                                    context.resources.configuration.smallestScreenWidthDp >= 600
                                ) {
                                    headerSeries.backdropPath
                                } else {
                                    headerSeries.cover
                                }).toString()
                            } catch (e: Exception) {
                                headerSeries.cover.toString()
                            }
                        }
                        //show or hide lock content container
                        viewHolder.containerLock.visibility =
                            if (shouldLockContent) View.VISIBLE else View.GONE
                        //show or hide series name
                        val getSeriesName = headerSeries.name.toString()
                        viewHolder.tvSeriesName.text = getSeriesName

                        // A template with a null tmdbMovieNameFilePath puts the text "null" at the
                        // end of the URL.
                        val getSeriesTMDBImage = AppConst.TMDB_IMAGE_BASE_URL_SMALL +
                                headerSeries.tmdbMovieNameFilePath
                        val getSeriesRating = headerSeries.rating.toString()
                        val getSeriesType = headerSeries.type.toString()
                        val getSeriesDuration = headerSeries.duration
                        // Stays 0 when seasons is null, because the !! throws and the catch
                        // ignores it. Zero hides the season text below.
                        var getSeriesSeasons = 0
                        try {
                            getSeriesSeasons = headerSeries.seasons!!
                        } catch (e: Exception) {
                        }
                        val getSeriesReleaseDate = headerSeries.releaseDate.toString()
                        val getSeriesGenre = headerSeries.genre.toString()
                        val getSeriesDirector = headerSeries.director.toString()
                        val getSeriesVideoQualityName =
                            headerSeries.videoQualityName.toString()
                        val getSeriesAudioQualityName =
                            headerSeries.audioQualityName.toString()


                        // The listener switches the text name against the poster. A failed load
                        // shows tvSeriesName unless the poster is locked, and a loaded bitmap
                        // hides it. Returning false lets Glide carry on and set the result or
                        // error on the target itself.
                        Glide
                            .with(context)
                            .asBitmap()
                            .load(sliderImageURL)
                            .apply(RequestOptions().centerCrop())
                            .listener(object : RequestListener<Bitmap> {
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Bitmap>,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    if (!shouldLockContent)
                                        viewHolder.tvSeriesName.visibility = View.VISIBLE

                                    return false
                                }

                                override fun onResourceReady(
                                    resource: Bitmap,
                                    model: Any,
                                    target: Target<Bitmap>?,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    viewHolder.tvSeriesName.visibility = View.GONE
                                    return false
                                }
                            })
                            .into(viewHolder.ivDashboardSlider)
                        // The second name label starts hidden. Only the tablet title image load
                        // below can make it visible.
                        viewHolder.tvSeriesName2.text = getSeriesName
                        viewHolder.tvSeriesName2.visibility = View.GONE

                        if (deviceType == "tab") {
                            //load name image from tmdb poster
                            try {
                                // The tablet title image cross-fades in. If it fails, or building
                                // the request throws, the text name is shown and the image view is
                                // hidden.
                                Glide
                                    .with(context)
                                    .asDrawable()
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .load(getSeriesTMDBImage)
                                    .listener(object : RequestListener<Drawable> {
                                        override fun onLoadFailed(
                                            e: GlideException?,
                                            model: Any?,
                                            target: Target<Drawable>,
                                            isFirstResource: Boolean
                                        ): Boolean {
                                            viewHolder.tvSeriesName2.visibility =
                                                View.VISIBLE
                                            viewHolder.ivSeriesName.visibility = View.GONE
                                            return false
                                        }

                                        override fun onResourceReady(
                                            resource: Drawable,
                                            model: Any,
                                            target: Target<Drawable>?,
                                            dataSource: DataSource,
                                            isFirstResource: Boolean
                                        ): Boolean {
                                            viewHolder.tvSeriesName2.visibility = View.GONE
                                            viewHolder.ivSeriesName.visibility =
                                                View.VISIBLE
                                            return false
                                        }
                                    })
                                    .into(viewHolder.ivSeriesName)
                            } catch (e: Exception) {
                                // The same fallback as onLoadFailed, for exceptions thrown while
                                // building the request.
                                viewHolder.tvSeriesName2.visibility = View.VISIBLE
                                viewHolder.ivSeriesName.visibility = View.GONE
                            }
                            viewHolder.sliderContainerGenreDirector.visibility = View.VISIBLE
                        } else {
                            // Phones hide the genre and director block and both forms of the
                            // title.
                            viewHolder.sliderContainerGenreDirector.visibility = View.GONE
                            viewHolder.ivSeriesName.visibility = View.GONE
                            viewHolder.tvSeriesName2.visibility = View.GONE
                        }
                        viewHolder.sliderContainerRatingDuration.visibility = View.VISIBLE

                        //show or hide rating
                        if (getSeriesRating != "" && getSeriesRating != "0") {
                            // A one-character rating gets ".0" added, so "8" shows "8.0", while
                            // "7.5" or "10" show unchanged. "" and "0" hide the rating box.
                            viewHolder.sliderTvRating.text =
                                if (getSeriesRating.length == 1) {
                                    "$getSeriesRating.0"
                                } else {
                                    getSeriesRating
                                }
                            viewHolder.containerSliderTvRating.visibility = View.VISIBLE
                        } else {
                            viewHolder.containerSliderTvRating.visibility = View.GONE
                        }

                        //show or hide duration
                        if (getSeriesType == "series") {
                            // Only the "series" type touches this view. For example 1 shows "1 "
                            // plus season_number and 3 shows "3 " plus season_numbers. For other
                            // types the view keeps whatever text and visibility it already had.
                            if (getSeriesSeasons != 0) {
                                val seasonText =
                                    "${
                                        StringBuilder().append(getSeriesSeasons)
                                            .append(" ")
                                    }${
                                        if (getSeriesSeasons == 1)
                                            context.resources?.getString(R.string.season_number)
                                        else
                                            context.resources?.getString(R.string.season_numbers)
                                    }"
                                viewHolder.sliderTvDuration.text = seasonText
                                viewHolder.sliderTvDuration.visibility = View.VISIBLE
                            } else {
                                viewHolder.sliderTvDuration.visibility = View.GONE
                            }
                        }

                        //show or hide release date
                        if (getSeriesReleaseDate != "") {
                            // Shows the release date string as it is, without any formatting.
                            viewHolder.sliderTvReleaseDate.text = getSeriesReleaseDate
                            viewHolder.sliderTvReleaseDate.visibility = View.VISIBLE
                        } else {
                            viewHolder.sliderTvReleaseDate.visibility = View.GONE
                        }

                        if (deviceType == "tab") {
                            //show or hide genre
                            if (getSeriesGenre != "") {
                                // The genre title copies this view's visibility just after, so
                                // label and value appear together.
                                viewHolder.sliderTvGenre.text = getSeriesGenre
                                viewHolder.sliderTvGenre.visibility = View.VISIBLE
                            } else {
                                viewHolder.sliderTvGenre.visibility = View.GONE
                            }

                            //show or hide genre title
                            viewHolder.sliderTvGenreTitle.visibility =
                                viewHolder.sliderTvGenre.visibility

                            //show or hide director
                            when (getSeriesDirector) {
                                "" -> {
                                    // INVISIBLE rather than GONE keeps the space of the director
                                    // label and value in the layout.
                                    viewHolder.sliderTvDirector.visibility = View.INVISIBLE
                                    viewHolder.sliderTvDirectorTitle.visibility = View.INVISIBLE
                                }
                                else -> {
                                    viewHolder.sliderTvDirector.text = getSeriesDirector
                                    viewHolder.sliderTvDirector.visibility = View.VISIBLE
                                    viewHolder.sliderTvDirectorTitle.visibility = View.VISIBLE
                                }
                            }
                        }
                        // The video quality badge is removed from the layout when its name is
                        // empty.
                        if (getSeriesVideoQualityName != "") {
                            viewHolder.tvVideoQualityName.text = getSeriesVideoQualityName
                            viewHolder.tvVideoQualityName.visibility = View.VISIBLE
                        } else {
                            viewHolder.tvVideoQualityName.visibility = View.GONE
                        }
                        // An empty audio quality keeps its space (INVISIBLE), unlike the video
                        // badge above, which is GONE.
                        when (getSeriesAudioQualityName) {
                            "" ->
                                viewHolder.tvAudioQualityName.visibility = View.INVISIBLE
                            else -> {
                                viewHolder.tvAudioQualityName.text = getSeriesAudioQualityName
                                viewHolder.tvAudioQualityName.visibility = View.VISIBLE
                            }
                        }
                    } else {
                        viewHolder.clDashboardSlider.visibility = View.GONE
                    }
                } catch (e: Exception) {

                }

                // The header row's own category list feeds the two shortcut buttons. With 0
                // entries the whole row is hidden. With 1 entry the first button gets weight 2 and
                // the second is hidden. With 2 or more the first two are shown and the rest can be
                // reached through the popup.
                val headerCategories: ArrayList<LiveStreamCategoryIdDBModel> =
                    categoriesList[position].categoriesList
                if (headerCategories.size == 0) {
                    viewHolder.llCategories.visibility = View.GONE
                } else if (headerCategories.size == 1) {
                    // The weight is set on the existing LayoutParams object and no layout request
                    // is made here.
                    val cat1Params = viewHolder.clCat1.layoutParams as LinearLayout.LayoutParams
                    cat1Params.weight = 2f
                    viewHolder.clCat2.visibility = View.GONE
                }

                try {
                    // Indexing past the list, or a null name hitting !!, throws and is ignored, so
                    // the text keeps its layout default. An empty name also leaves the text
                    // unchanged.
                    if (headerCategories[0].liveStreamCategoryName?.length!! > 0)
                        viewHolder.tvCat1.text =
                            headerCategories[0].liveStreamCategoryName
                } catch (e: Exception) {
                }
                try {
                    if (headerCategories[1].liveStreamCategoryName?.length!! > 0)
                        viewHolder.tvCat2.text =
                            headerCategories[1].liveStreamCategoryName
                } catch (e: Exception) {
                }
                // Opens SeeAllActivity with the first category's id, name and counter and the type
                // "series". ReflowText extras captured from tvCat1 go with it, and tvCat1 is the
                // shared element of the transition, under the same name used by the other See All
                // launches here.
                viewHolder.clCat1.setOnClickListener {
                    val i = Intent(context, SeeAllActivity::class.java)
                        .putExtra(
                            "category_id",
                            headerCategories[0].liveStreamCategoryID
                        )
                        .putExtra(
                            "category_name",
                            headerCategories[0].liveStreamCategoryName
                        )
                        .putExtra(
                            "counter",
                            headerCategories[0].liveStreamCounter
                        )
                        .putExtra(
                            "type",
                            "series"
                        )
                    ReflowText.addExtras(i, ReflowText.ReflowableTextView(viewHolder.tvCat1))
                    val options: ActivityOptions = ActivityOptions.makeSceneTransitionAnimation(
                        activity,
                        viewHolder.tvCat1, "aaaa"
                    )
                    // makeSceneTransitionAnimation is given the adapter's FragmentActivity, while
                    // the launch itself goes through context.
                    context.startActivity(i, options.toBundle())
                }
                // Same launch as the first button, but for the second category and tvCat2.
                viewHolder.clCat2.setOnClickListener {
                    val i = Intent(context, SeeAllActivity::class.java)
                        .putExtra(
                            "category_id",
                            headerCategories[1].liveStreamCategoryID
                        )
                        .putExtra(
                            "category_name",
                            headerCategories[1].liveStreamCategoryName
                        )
                        .putExtra(
                            "counter",
                            headerCategories[1].liveStreamCounter
                        )
                        .putExtra(
                            "type",
                            "series"
                        )
                    ReflowText.addExtras(i, ReflowText.ReflowableTextView(viewHolder.tvCat2))
                    val options: ActivityOptions = ActivityOptions.makeSceneTransitionAnimation(
                        activity,
                        viewHolder.tvCat2, "aaaa"
                    )
                    context.startActivity(i, options.toBundle())
                }
                // The popup lists the full header category list, not only the first two.
                viewHolder.clAllCat.setOnClickListener {
                    showCategoriesPopup(headerCategories)
                }

                // The lock state captured at this bind decides whether a password is asked for.
                viewHolder.llMoreInfo.setOnClickListener {
                    moreInfoClicked(shouldLockContent)
                }

                // Holds "available" when the header series is already a favourite, otherwise it
                // stays empty.
                var streamIDFavAvailable = ""

                val getStreamIDLocally =
                    AppConst.seriesFragmentPosterList[AppConst.seriesFragmentPosterList.size - 1].streamID.toString()

                // Raises AppConst.shouldCheckFavoriteStatusInSeries each time the header is bound.
                addRemoveFavoriteButtonClicked(getStreamIDLocally)

                // Favourites are matched by comparing the string form of seriesID with the
                // poster's streamID.
                for (fav in AppConst.seriesFavouritesList) {
                    if (fav.seriesID.toString() == getStreamIDLocally) {
                        streamIDFavAvailable = "available"
                        break
                    }
                }
                // add_to_fav_heart marks a series found in the favourites list, and
                // remove_from_fav marks one that is not.
                if (streamIDFavAvailable == "available") {
                    viewHolder.ivAddToFav.setImageResource(R.drawable.add_to_fav_heart)
                } else {
                    viewHolder.ivAddToFav.setImageResource(R.drawable.remove_from_fav)
                }

                // The action uses the state captured at this bind. The icon and that state change
                // only when the header is bound again.
                viewHolder.llAddToFav.setOnClickListener {
                    if (streamIDFavAvailable == "available") {
                        deleteFavoriteFromFirebaseRealtimeDatabase(getStreamIDLocally)
                    } else {
                        addFavoriteIntoFirebaseRealtimeDatabase(getStreamIDLocally)
                    }
                }
            } catch (e: Exception) {
            }
        } else if (viewType == VIEW_TYPE_LIST) {
            // Category rows are bound outside any try, so a holder of the wrong type here would
            // throw out of onBindViewHolder.
            val viewHolder: ViewHolder = holder as ViewHolder
            // Only the row at position 1, the first one under the header, shows the bottom shadow.
            viewHolder.vBottomShadow.visibility = if (position == 1) View.VISIBLE else View.GONE
            var countersAll = 0
            val categoryName = categoriesList[position].liveStreamCategoryName
            // Category id "-1" marks the favourites row. Its count is the size of the series list
            // actually held, and it has no See All link. Other rows show liveStreamCounter, with
            // null counted as 0.
            if (categoriesList[position].liveStreamCategoryID == "-1") {
                countersAll = categoriesList[position].seriesList.size
                viewHolder.tvSeeAll.visibility = View.GONE
            } else {
                countersAll = categoriesList[position].liveStreamCounter ?: 0
                viewHolder.tvSeeAll.visibility = View.VISIBLE
            }
            // For example a category "Drama" with counter 42 shows "Drama (42)".
            viewHolder.tvCategoryName.text = "$categoryName ($countersAll)"
            try {
                // A new poster adapter is built on each bind from this row's seriesList and
                // starting index. The !! on currentIndexPosition throws when it is null, and the
                // catch then leaves the inner list with whatever adapter it had before.
                val moviesSeriesAdapter = MoviesSeriesPosterAdapter(
                    context,
                    ArrayList<LiveStreamsDBModel>(),
                    categoriesList[position].seriesList,
                    "normal",
                    "series",
                    viewHolder.tvCategoryName,
                    lifecycle,
                    firebaseDBReference,
                    rootNode,
                    categoriesList[position].currentIndexPosition!!
                )
                viewHolder.rvCategoriesAdapter.layoutManager =
                    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                // Sharing the pool needs the inner adapters to use compatible view types, since
                // holders move between rows.
                viewHolder.rvCategoriesAdapter.setRecycledViewPool(viewPool)
                viewHolder.rvCategoriesAdapter.setHasFixedSize(true)
                viewHolder.rvCategoriesAdapter.adapter = moviesSeriesAdapter

            } catch (e: Exception) {
            }
            // Reads categoriesList[position] when clicked, using the position captured at bind. It
            // sends the same extras and shared-element transition as the header buttons.
            viewHolder.tvSeeAll.setOnClickListener {
                val i = Intent(context, SeeAllActivity::class.java)
                    .putExtra(
                        "category_id",
                        categoriesList[position].liveStreamCategoryID
                    )
                    .putExtra(
                        "category_name",
                        categoriesList[position].liveStreamCategoryName
                    )
                    .putExtra(
                        "counter",
                        categoriesList[position].liveStreamCounter
                    )
                    .putExtra(
                        "type",
                        "series"
                    )
                ReflowText.addExtras(i, ReflowText.ReflowableTextView(viewHolder.tvCategoryName))
                val options: ActivityOptions = ActivityOptions.makeSceneTransitionAnimation(
                    activity,
                    viewHolder.tvCategoryName, "aaaa"
                )
                context.startActivity(i, options.toBundle())
            }
        } else if (viewType == VIEW_TYPE_LOADING) {
            // Makes the progress container visible each time the footer is bound.
            val loadingVH = holder as MovieCategoriesAdapter.LoadingVH
            loadingVH.mRootContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Opens a full-screen, focusable popup listing the given categories through CategoriesAdapter.
     * On API 23 and above it fades in and out over 400 ms and turns the status bar black while
     * open. On dismiss the status bar goes back to the theme's colorBackground.
     */
    private fun showCategoriesPopup(headerCategories: ArrayList<LiveStreamCategoryIdDBModel>) {
        @SuppressLint("InflateParams") val layout: View =
            LayoutInflater.from(context).inflate(R.layout.show_categories_popup, null)
        popupWindow = PopupWindow(context)
        val fadeTransition: Transition = Fade()
        fadeTransition.duration = 400
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // PopupWindow enter and exit transitions need API 23, so older devices open the popup
            // without the fade.
            popupWindow!!.enterTransition = fadeTransition
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            popupWindow!!.exitTransition = fadeTransition
        }

        popupWindow!!.contentView = layout
        popupWindow!!.width = WindowManager.LayoutParams.MATCH_PARENT
        popupWindow!!.height = WindowManager.LayoutParams.MATCH_PARENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                val window = activity?.window
                window?.statusBarColor =
                    activity?.getColor(R.color.black)!!
            } catch (e: Exception) {
            }
        }
        // Being focusable and touchable from outside lets a touch outside the popup or the back
        // key dismiss it and run the dismiss listener below.
        popupWindow!!.isOutsideTouchable = true
        popupWindow!!.isFocusable = true
        popupWindow!!.setBackgroundDrawable(null)
        popupWindow!!.showAtLocation(layout, Gravity.CENTER, 0, 0)
        // When colorBackground resolves to a resource id, the color is loaded from that id.
        // Otherwise typedValue.data already holds the literal color.
        popupWindow!!.setOnDismissListener {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val typedValue = TypedValue()
                    val theme = context.theme
                    theme?.resolveAttribute(
                        android.R.attr.colorBackground,
                        typedValue,
                        true
                    )
                    val colorRes = typedValue.resourceId
                    // Without an activity there is no window to recolor, so the listener returns
                    // early.
                    val window: Window = activity?.window ?: return@setOnDismissListener
                    window.statusBarColor = if (colorRes != 0) {
                        activity?.getColor(typedValue.resourceId)!!
                    } else {
                        typedValue.data

                    }
                }
            } catch (e: Exception) {
            }
        }


        // The models are copied into CategoriesModel as strings, so a null id, name or counter
        // becomes "null".
        val categoriesModelsNew: ArrayList<CategoriesModel> = ArrayList()
        for (x in 0 until headerCategories.size) {
            categoriesModelsNew.add(
                CategoriesModel(
                    headerCategories[x].liveStreamCategoryID.toString(),
                    headerCategories[x].liveStreamCategoryName.toString(),
                    headerCategories[x].liveStreamCounter.toString()
                )
            )
        }

        // The popup looks up its own views each time it opens and keeps them in the adapter's
        // fields.
        rvCategories = layout.findViewById(R.id.rv_categories)
        ivBack = layout.findViewById(R.id.iv_back)
        ivBack?.setOnClickListener {
            try {
                popupWindow!!.dismiss()
            } catch (e: Exception) {
            }
        }
        // The fall-down animation plays as the popup's list items first appear.
        val controller: LayoutAnimationController =
            AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down)

        // The popup window is passed to CategoriesAdapter.
        val adapter = CategoriesAdapter(
            context,
            categoriesModelsNew,
            popupWindow!!, "series", "", ""
        )

        // When the layout has no rv_categories the popup still opens, with no list.
        if (rvCategories != null) {

            val layoutManager = LinearLayoutManager(context)
            rvCategories!!.layoutManager = layoutManager
            rvCategories!!.adapter = adapter
            rvCategories!!.layoutAnimation = controller
        }
    }

    /**
     * The flag is set before the insert, so that when the new last row is bound, getItemViewType
     * already reports it as the footer. Example: 4 rows become 5, and position 4 binds as LOADING.
     */
    fun addLoadingFooter() {
        isLoadingAdded = true
        add(SeriesModelClass())

    }

    /**
     * A locked poster darkens the dashboard when the context is DashboardActivity, then shows the
     * password dialog with this adapter as its callback. onSubmitButtonPressed opens the info
     * screen and onCancelButtonPressed removes the shade.
     */
    private fun moreInfoClicked(shouldLockContent: Boolean) {
        try {
            if (shouldLockContent) {
                if (context is DashboardActivity) {
                    context.showDialogShadow()
                }

                Common.showPasswordDialog(context, this, lifecycle)
            } else proceedToSeriesInfoActivity()
        } catch (e: Exception) {

        }
    }

    /**
     * Removes the dashboard shade, then opens SeriesInfoActivity with the fields of the last
     * poster in AppConst.seriesFragmentPosterList. The scene transition needs context to be an
     * Activity. If it is not, or the poster list is empty, the exception is ignored and nothing
     * opens.
     */
    private fun proceedToSeriesInfoActivity() {
        try {
            (context as DashboardActivity).hideDialogShadow()
        } catch (e: Exception) {

        }


        try {
            val options: ActivityOptions =
                ActivityOptions.makeSceneTransitionAnimation(context as Activity)

            // This is the same poster the header displayed, as long as the shared list has not
            // changed since the bind.
            val i = AppConst.seriesFragmentPosterList.size - 1
            context.startActivity(
                Intent(
                    context, SeriesInfoActivity::class.java
                ).putExtra(
                    "num", AppConst.seriesFragmentPosterList[i].num
                ).putExtra(
                    "name", AppConst.seriesFragmentPosterList[i].name
                ).putExtra(
                    "streamType",
                    AppConst.seriesFragmentPosterList[i].type
                ).putExtra(
                    "seriesID",
                    AppConst.seriesFragmentPosterList[i].streamID.toString()
                ).putExtra(
                    "cover", AppConst.seriesFragmentPosterList[i].cover
                ).putExtra(
                    "plot",
                    AppConst.seriesFragmentPosterList[i].description
                ).putExtra(
                    "cast", AppConst.seriesFragmentPosterList[i].cast
                ).putExtra(
                    "director",
                    AppConst.seriesFragmentPosterList[i].director
                ).putExtra(
                    "genre", AppConst.seriesFragmentPosterList[i].genre
                ).putExtra(
                    "releaseDate",
                    AppConst.seriesFragmentPosterList[i].releaseDate
                ).putExtra(
                    "lastModified",
                    AppConst.seriesFragmentPosterList[i].lastModified
                ).putExtra(
                    "rating",
                    AppConst.seriesFragmentPosterList[i].rating
                ).putExtra(
                    "categoryID",
                    AppConst.seriesFragmentPosterList[i].categoryID
                ).putExtra(
                    "youtubeTrailer",
                    AppConst.seriesFragmentPosterList[i].youtubeTrailer
                ).putExtra(
                    "backdrop",
                    AppConst.seriesFragmentPosterList[i].backdropPath
                ).putExtra(
                    "position",
                    AppConst.seriesFragmentPosterList[i].toString()
                ), options.toBundle()
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Rebinds only the first row whose category id matches. With no match nothing happens.
     */
    fun notifyRowWithCategoryID(categoryID: String) {
        for (x in categoriesList.indices) {
            if (categoriesList[x].liveStreamCategoryID == categoryID) {
                notifyItemChanged(x)
                break
            }
        }
    }

    /**
     * Views of a category row: its title, the inner horizontal poster list, the See All link and
     * the shadow shown under position 1.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvCategoryName: TextView = itemView.findViewById(R.id.category_name)
        var rvCategoriesAdapter: RecyclerView = itemView.findViewById(R.id.mainRecyclerView)
        var tvSeeAll: TextView = itemView.findViewById(R.id.tv_see_all)
        var vBottomShadow: View = itemView.findViewById(R.id.v_bottom_shadow)
    }

    /**
     * Views of the header row: the two category shortcuts and the all-categories button, the
     * slider poster, lock overlay, action buttons and metadata labels.
     */
    class ViewHolderHeader(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var llCategories: LinearLayout = itemView.findViewById(R.id.ll_categories)
        var tvCat1: TextView = itemView.findViewById(R.id.tv_cat_1)
        var tvCat2: TextView = itemView.findViewById(R.id.tv_cat_2)
        var clCat1: ConstraintLayout = itemView.findViewById(R.id.cl_cat_1)
        var clCat2: ConstraintLayout = itemView.findViewById(R.id.cl_cat_2)
        var clAllCat: ConstraintLayout = itemView.findViewById(R.id.cl_all_cat)

        var ivDashboardSlider: ImageView = itemView.findViewById(R.id.iv_dashboard_slider)
        var containerLock: LinearLayout = itemView.findViewById(R.id.container_lock)
        var llMoreInfo: LinearLayout = itemView.findViewById(R.id.ll_more_info)
        var llAddToFav: LinearLayout = itemView.findViewById(R.id.ll_add_to_fav)
        var ivAddToFav: ImageView = itemView.findViewById(R.id.iv_add_to_fav)
        var tvSeriesName: TextView = itemView.findViewById(R.id.tv_series_name)
        var sliderContainerRatingDuration: LinearLayout =
            itemView.findViewById(R.id.slider_container_rating_duration)
        var sliderContainerGenreDirector: LinearLayout =
            itemView.findViewById(R.id.slider_container_genre_director)
        var ivSeriesName: ImageView = itemView.findViewById(R.id.iv_series_name)
        var containerSliderTvRating: ConstraintLayout =
            itemView.findViewById(R.id.container_slider_tv_rating)
        var sliderTvRating: TextView = itemView.findViewById(R.id.slider_tv_rating)
        var sliderTvDuration: TextView = itemView.findViewById(R.id.slider_tv_duration)
        var sliderTvReleaseDate: TextView = itemView.findViewById(R.id.slider_tv_release_date)
        var sliderTvGenre: TextView = itemView.findViewById(R.id.slider_tv_genre)
        var sliderTvGenreTitle: TextView = itemView.findViewById(R.id.slider_tv_genre_title)
        var sliderTvDirector: TextView = itemView.findViewById(R.id.slider_tv_director)
        var sliderTvDirectorTitle: TextView = itemView.findViewById(R.id.slider_tv_director_title)
        var tvVideoQualityName: TextView = itemView.findViewById(R.id.tv_video_quality_name)
        var tvAudioQualityName: TextView = itemView.findViewById(R.id.tv_audio_quality_name)
        var tvSeriesName2: TextView = itemView.findViewById(R.id.tv_series_name_2)
        var clDashboardSlider: ConstraintLayout = itemView.findViewById(R.id.cl_dashboard_slider)
    }

    /**
     * Appends the row and notifies its insert at the new last index. Any exception is ignored.
     */
    fun add(r: SeriesModelClass) {
        try {
            categoriesList.add(r)
            notifyItemInserted(categoriesList.size - 1)
        } catch (e: Exception) {
        }

    }

    /**
     * Finds the row with indexOf, which uses equals, so the first equal row is removed. A missing
     * or null item that is not in the list is ignored.
     */
    fun remove(item: SeriesModelClass?) {
        val position: Int = categoriesList.indexOf(item)
        if (position > -1) {
            categoriesList.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    /**
     * Resets the footer flag, then removes rows from the front one at a time, notifying each
     * removal. This empties the list object shared with the caller.
     */
    fun clear() {
        isLoadingAdded = false
        while (itemCount > 0) {
            remove(getItem(0))
        }
    }

    /**
     * Expects the footer to be the last row and removes whatever is at the end. On an empty list
     * removeAt(-1) throws and the catch ignores it, but the flag has already been cleared.
     */
    fun removeLoadingFooter() {
        try {
            isLoadingAdded = false
            val position = categoriesList.size - 1
            categoriesList.removeAt(position)
            notifyItemRemoved(position)
        } catch (e: Exception) {
        }

    }

    /**
     * A plain index lookup used by clear; an index out of range throws.
     */
    private fun getItem(position: Int): SeriesModelClass {
        return categoriesList[position]
    }

    /**
     * Sets AppConst.shouldCheckFavoriteStatusInSeries to true.
     */
    fun addRemoveFavoriteButtonClicked(streamId: String) {
        AppConst.shouldCheckFavoriteStatusInSeries = true
    }

    /**
     * The password dialog was cancelled, so the shade added by moreInfoClicked is removed. A
     * context that is not DashboardActivity makes the cast throw, and the catch ignores it.
     */
    override fun onCancelButtonPressed() {
        try {
            (context as DashboardActivity).hideDialogShadow()
        } catch (e: Exception) {

        }

    }

    /**
     * The password was accepted, so the info screen opens just as for an unlocked poster.
     */
    override fun onSubmitButtonPressed() {
        proceedToSeriesInfoActivity()
    }

    /**
     * Keeps a favourites row at index 1. If index 1 is not already the "-1" row, the new row is
     * inserted there and the dashboard is told. For example [header, Drama] becomes [header,
     * Favourites, Drama], and a list holding only the header gains the row at index 1. Otherwise
     * the existing row takes the new name, id and series list and is rebound, and the dashboard
     * gets the current favourite series ids. An empty list changes nothing.
     */
    fun addFavoritesInAdapter(
        favoriteSeriesModelClass: SeriesModelClass,
        favoriteRowIndex: Int,
        streamIDLocally: String?,
        streamTypeLocally: String?,
        allFavSize: Int
    ) {
        if (categoriesList.size > 0) {
            // A list holding only the header gets the row at index 1 too.
            if (categoriesList.getOrNull(1)?.liveStreamCategoryID != "-1") {
                try {
                    categoriesList.add(1, favoriteSeriesModelClass)
                    notifyItemInserted(1)

                    (context as DashboardActivity).notifyTopPicksAdapterSeries()

                    (context as DashboardActivity).favoriteRowInsertedSeriesFirstTime(
                        streamIDLocally
                    )
                    (context as DashboardActivity).notifySeriesContinueWatchingAdapter()

                } catch (e: Exception) {
                }
            } else {
                // The existing row object is updated in place, so holders bound to it see the new
                // series list after notifyItemChanged.
                val seriesModelClass = categoriesList[1]
                seriesModelClass.liveStreamCategoryName =
                    favoriteSeriesModelClass.liveStreamCategoryName
                seriesModelClass.liveStreamCategoryID =
                    favoriteSeriesModelClass.liveStreamCategoryID
                seriesModelClass.seriesList = favoriteSeriesModelClass.seriesList
                categoriesList[1] = seriesModelClass
                notifyItemChanged(1)

                // Collects the string ids of non-null favourites for the dashboard's top picks
                // update.
                val streamIDList: ArrayList<String> = ArrayList()
                try {
                    if (AppConst.seriesFavouritesList.isNotEmpty()) {
                        for (fav in AppConst.seriesFavouritesList) {
                            if (fav != null) {
                                if (fav.seriesID != null)
                                    streamIDList.add(fav.seriesID.toString())
                            }
                        }
                    }
                    if (context is DashboardActivity) {
                        context.notifyTopPicksAdapterAfterResumeSeries(
                            streamIDList
                        )
                        (context as DashboardActivity).notifySeriesContinueWatchingAdapterFavorites()
                    }
                    (context as DashboardActivity).notifySubAdapterWithStreamIDAfterResumeSeries()
                } catch (e: java.lang.Exception) {

                }
            }
        }
    }

    /**
     * Acts only when index 1 is the favourites row. It then removes the row at the caller's index,
     * refreshes the whole list and tells the dashboard. An index outside the list throws
     * IndexOutOfBoundsException, which is not caught here.
     */
    fun removeFavoritesRowFromAdapter(
        itemFavoriteID: Int,
        streamIDLocally: String?,
        streamTypeLocally: Int
    ) {
        // Both conditions together keep a list that has only a header, or has no favourites row,
        // from losing a row.
        if (categoriesList.size > 0 && categoriesList.getOrNull(1)?.liveStreamCategoryID == "-1") {
            categoriesList.removeAt(itemFavoriteID)
            notifyDataSetChanged()

            (context as DashboardActivity).favoriteRowRemovedSeries(streamTypeLocally)

        }
    }

}
