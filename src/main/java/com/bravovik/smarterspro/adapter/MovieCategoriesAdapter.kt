/*
 * Builds the vertical movies dashboard list. The list has three kinds of item: a header, category
 * rows and an optional loading footer at the end, and getItemViewType picks the kind for each item
 * from its type field and the isLoadingAdded flag. The header shows the last entry of
 * AppConst.moviesFragmentPosterList as a hero banner, with two category shortcuts, an
 * all-categories popup, a more-info button and a favourite toggle. Each category row hosts its own
 * horizontal MoviesSeriesPosterAdapter, and all rows share one view pool. Shared state lives
 * outside the adapter: the AppConst lists (posters, adult category IDs, favourites),
 * Common.vodList and the Firebase reference under rootNode. The DashboardActivity host calls
 * addFavoritesInAdapter and removeFavoritesRowFromAdapter to keep a favourites row, whose category
 * ID is "-1", at index 1 directly after the header.
 */
package com.bravovik.smarterspro.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.transition.Fade
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.bravovik.smarterspro.R
import com.bravovik.smarterspro.activity.DashboardActivity
import com.bravovik.smarterspro.activity.MoviesInfoActivity
import com.bravovik.smarterspro.activity.SeeAllActivity
import com.bravovik.smarterspro.callback.CustomKeyboardCallbackListener
import com.bravovik.smarterspro.database.LiveStreamDBHandler
import com.bravovik.smarterspro.model.CategoriesModel
import com.bravovik.smarterspro.model.LiveStreamCategoryIdDBModel
import com.bravovik.smarterspro.model.LiveStreamsDBModel
import com.bravovik.smarterspro.model.MoviesModelClass
import com.bravovik.smarterspro.model.SeriesDBModel
import com.bravovik.smarterspro.utils.AppConst
import com.bravovik.smarterspro.utils.Common
import com.bravovik.smarterspro.utils.ReflowText

/**
 * categoriesList is the live backing list. add, remove, clear, the loading footer and the
 * favourites-row methods all change it in place and then send the matching notify call. The
 * adapter is also the keyboard callback that the password dialog is given for locked header
 * movies.
 */
class MovieCategoriesAdapter(
    con: Context,
    private val categoriesList: ArrayList<MoviesModelClass>,
    att: FragmentActivity?,
    private val lifecycle: LifecycleCoroutineScope,
    private val firebaseDBReference: DatabaseReference?,
    private val rootNode: String
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), CustomKeyboardCallbackListener {
    /**
     * Receives a copy of the initial categoriesList contents in init; later add and remove calls
     * change categoriesList only, so the two lists can differ.
     */
    private var finalMoviesList: ArrayList<MoviesModelClass>
    /**
     * View-type codes returned by getItemViewType; onCreateViewHolder treats any other code like
     * VIEW_TYPE_LIST.
     */
    private val VIEW_TYPE_HEADER = 1
    private val VIEW_TYPE_LIST = 2
    private val VIEW_TYPE_LOADING = 3
    /**
     * Set by addLoadingFooter and cleared by removeLoadingFooter and clear. While it is true,
     * getItemViewType renders the last position as the loading footer unless that item is a
     * header.
     */
    private var isLoadingAdded = false
    /**
     * Used for inflating, for Glide and for starting activities. Several callbacks cast it to
     * DashboardActivity inside try blocks, so with a different host those notifications are
     * skipped.
     */
    private val context: Context
    /**
     * The host activity; its window gets the status bar colour changes, and it is the source of
     * the shared-element transitions.
     */
    private var activity: FragmentActivity? = null
    /**
     * Popup views, reassigned each time showCategoriesPopup opens a new popup.
     */
    private var rvCategories: RecyclerView? = null
    private var ivBack: ImageView? = null
    private var popupWindow: PopupWindow? = null
    /**
     * One pool shared by every row's horizontal RecyclerView, so poster holders scrolled out of
     * one row can be reused by another.
     */
    private val viewPool = RecyclerView.RecycledViewPool()
    /**
     * Used only to resolve custom category IDs back to their original ID when the adult lock is
     * checked.
     */
    private var liveStreamDBHandler: LiveStreamDBHandler? = null
    private var mRecyclerView: RecyclerView? = null

    init {
        finalMoviesList = ArrayList()
        context = con
        activity = att
        liveStreamDBHandler = LiveStreamDBHandler(con)
        // The snapshot copies the list as it is at construction; categoriesList itself is kept by
        // reference and stays the adapter's data.
        finalMoviesList.addAll(categoriesList)
    }

    /**
     * Keeps the parent RecyclerView reference.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    /**
     * Inflates a layout per view type: the movies header, the category row or the progress footer.
     * An unexpected type falls back to the category row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_HEADER) {
            val viewHolder =
                LayoutInflater.from(parent.context).inflate(R.layout.movies_top_fragment, parent, false)
            ViewHolderHeader(viewHolder)
        } else if (viewType == VIEW_TYPE_LIST) {
            val viewHolder =
                LayoutInflater.from(parent.context).inflate(R.layout.channels_categories, parent, false)
            ViewHolder(viewHolder)
        } else if (viewType == VIEW_TYPE_LOADING) {
            val viewHolder = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_progress_movies_series, parent, false)
            LoadingVH(viewHolder)
        } else {
            val viewHolder =
                LayoutInflater.from(parent.context).inflate(R.layout.channels_categories, parent, false)
            ViewHolder(viewHolder)
        }
    }

    /**
     * Binds by view type. A header gets the banner, its lock state, the category shortcuts and the
     * favourite state; a row gets its title, count and poster adapter; the footer is made visible.
     * Header failures are caught in stages, so a broken banner does not stop the shortcuts from
     * being bound.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Skips binding when the adapter position is unknown.
        if (position != RecyclerView.NO_POSITION) {

            val viewType = getItemViewType(position)
            if (viewType == VIEW_TYPE_HEADER) {
                try {
                    // The header movie is locked when its category matches any ID in
                    // AppConst.adultCategoryIDList. A category ID containing "custom" is first
                    // mapped back to its original category through the DB handler, using the
                    // movie's stream ID. For example, a custom ID that resolves to "12" is locked
                    // if the adult list holds "12".
                    var isLocked = false
                    if (AppConst.adultCategoryIDList.size > 0) {
                        if (AppConst.moviesFragmentPosterList.size > 0) {
                            // The custom-ID lookup sits inside the loop, so it is repeated for
                            // each adult ID until a match breaks out.
                            for (i in AppConst.adultCategoryIDList.indices) {
                                if (AppConst.moviesFragmentPosterList[AppConst.moviesFragmentPosterList.size - 1]!!.categoryID!!
                                        .contains("custom")
                                ) {
                                    // Without a handler, no custom ID can be resolved, so that
                                    // adult ID is skipped.
                                    if (liveStreamDBHandler == null) {
                                        continue
                                    }
                                    val originalCategoryID =
                                        liveStreamDBHandler?.getOriginalCatIDFromCustomID(
                                            AppConst.moviesFragmentPosterList[AppConst.moviesFragmentPosterList.size - 1]!!.categoryID,
                                            "movies",
                                            AppConst.moviesFragmentPosterList[AppConst.moviesFragmentPosterList.size - 1]!!.streamID
                                        )
                                    // A null lookup result becomes the text "null" through
                                    // toString, so it can only match an adult entry whose ID has
                                    // that text.
                                    if (AppConst.adultCategoryIDList[i]?.categoryID ==
                                        originalCategoryID.toString()
                                    ) {
                                        isLocked = true
                                        break
                                    }
                                } else {
                                    if (AppConst.adultCategoryIDList[i]?.categoryID ==
                                        AppConst.moviesFragmentPosterList[AppConst.moviesFragmentPosterList.size - 1]!!.categoryID
                                    ) {
                                        isLocked = true
                                        break
                                    }
                                }
                            }
                        }
                    }
                    // The cast comes after the lock check; a wrong holder type throws into the
                    // outer catch and leaves the header unbound.
                    val viewHolderHeader = viewHolder as ViewHolderHeader
                    try {
                        // An empty poster list hides the whole banner in the else branch below;
                        // the category shortcuts further down are still bound.
                        if (AppConst.moviesFragmentPosterList.size > 0) {
                            viewHolderHeader.clDashboardSlider.visibility = View.VISIBLE
                            // "tab" when the smallest screen width is at least 600dp: a 600dp
                            // tablet gives "tab" and a 411dp phone stays "mobile". This also
                            // decides the logo image and the genre/director block below.
                            var deviceType: String = "mobile"
                            try {
                                if ((context.resources.configuration.smallestScreenWidthDp >= 600)) {
                                    deviceType = "tab"
                                }
                            } catch (ignored: Exception) {
                            }
                            // Tablets get the wide backdropPath and phones the cover. If reading
                            // the backdrop throws, the cover is used. A locked movie shows only
                            // the poster_overlay drawable, so no real artwork appears.
                            var coverImage: Any? = null
                            coverImage = if (!isLocked) {
                                try {
                                    if (deviceType == "tab") {
                                        AppConst.moviesFragmentPosterList[AppConst.moviesFragmentPosterList.size - 1]!!.backdropPath.toString()
                                    } else {
                                        AppConst.moviesFragmentPosterList[AppConst.moviesFragmentPosterList.size - 1]!!.cover.toString()
                                    }
                                } catch (ignored: Exception) {
                                    AppConst.moviesFragmentPosterList[AppConst.moviesFragmentPosterList.size - 1]!!.cover.toString()
                                }
                            } else {
                                R.drawable.poster_overlay
                            }
                            // The lock badge is shown exactly when the banner uses the overlay.
                            viewHolderHeader.containerLock.visibility =
                                if (isLocked) View.VISIBLE else View.GONE
                            val movieName = AppConst.moviesFragmentPosterList[AppConst.moviesFragmentPosterList.size - 1]!!.name.toString()
                            viewHolderHeader.tvMovieName.text = movieName
                            // Built by appending the movie's tmdbMovieNameFilePath to the small
                            // TMDB base URL; only tablets load it, as the title logo.
                            val tmdbImageUrl =
                                AppConst.TMDB_IMAGE_BASE_URL_SMALL + AppConst.moviesFragmentPosterList[AppConst.moviesFragmentPosterList.size - 1]!!.tmdbMovieNameFilePath
                            val rating =
                                AppConst.moviesFragmentPosterList[AppConst.moviesFragmentPosterList.size - 1]!!.rating.toString()
                            val streamType =
                                AppConst.moviesFragmentPosterList[AppConst.moviesFragmentPosterList.size - 1]!!.type.toString()
                            val duration =
                                AppConst.moviesFragmentPosterList[AppConst.moviesFragmentPosterList.size - 1]!!.duration.toString()
                            try {
                                val season =
                                    AppConst.moviesFragmentPosterList[AppConst.moviesFragmentPosterList.size - 1]!!.seasons!!.toInt()
                            } catch (ignored: Exception) {
                            }
                            val releaseDate =
                                AppConst.moviesFragmentPosterList[AppConst.moviesFragmentPosterList.size - 1]!!.releaseDate.toString()
                            val genre =
                                AppConst.moviesFragmentPosterList[AppConst.moviesFragmentPosterList.size - 1]!!.genre.toString()
                            val director =
                                AppConst.moviesFragmentPosterList[AppConst.moviesFragmentPosterList.size - 1]!!.director.toString()
                            val videoQuality =
                                AppConst.moviesFragmentPosterList[AppConst.moviesFragmentPosterList.size - 1]!!.videoQualityName.toString()
                            val audioQuality =
                                AppConst.moviesFragmentPosterList[AppConst.moviesFragmentPosterList.size - 1]!!.audioQualityName.toString()
                            // Duration is bound only when the stream type is exactly "movies".
                            val isMovie = streamType == "movies"
                            // The plain-text title is the fallback for failed artwork. On failure
                            // it is shown unless the movie is locked, and on success it is hidden.
                            // Both callbacks return false, so Glide still places the bitmap or
                            // runs its own error handling on the target.
                            Glide.with(context)
                                .asBitmap()
                                .load(coverImage)
                                .apply(RequestOptions().centerCrop())
                                .listener(object : RequestListener<Bitmap> {
                                    override fun onLoadFailed(
                                        e: GlideException?,
                                        model: Any?,
                                        target: Target<Bitmap>,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        if (!isLocked) {
                                            viewHolderHeader.tvMovieName.visibility = View.VISIBLE
                                        }
                                        return false
                                    }

                                    override fun onResourceReady(
                                        resource: Bitmap,
                                        model: Any,
                                        target: Target<Bitmap>?,
                                        dataSource: DataSource,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        viewHolderHeader.tvMovieName.visibility = View.GONE
                                        return false
                                    }
                                })
                                .into(viewHolderHeader.ivDashboardSlider)

                            // tvMovieName2 is the fallback for the logo image. It starts hidden,
                            // and only the tablet logo request below can make it visible.
                            viewHolderHeader.tvMovieName2.text = movieName
                            viewHolderHeader.tvMovieName2.visibility = View.GONE

                            // Tablet only: shows the TMDB title logo, or the text title if the
                            // load fails or the request throws, and shows the genre/director
                            // block. Phones hide the block and both title views.
                            if ((deviceType == "tab")) {
                                try {
                                    Glide.with(context)
                                        .asDrawable()
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .load(tmdbImageUrl)
                                        .listener(object : RequestListener<Drawable?> {
                                            override fun onLoadFailed(
                                                e: GlideException?,
                                                model: Any?,
                                                target: Target<Drawable?>,
                                                isFirstResource: Boolean
                                            ): Boolean {
                                                viewHolderHeader.tvMovieName2.visibility =
                                                    View.VISIBLE
                                                viewHolderHeader.ivMovieName.visibility =
                                                    View.GONE
                                                return false
                                            }

                                            override fun onResourceReady(
                                                resource: Drawable,
                                                model: Any,
                                                target: Target<Drawable?>?,
                                                dataSource: DataSource,
                                                isFirstResource: Boolean
                                            ): Boolean {
                                                viewHolderHeader.tvMovieName2.visibility =
                                                    View.GONE
                                                viewHolderHeader.ivMovieName.visibility =
                                                    View.VISIBLE
                                                return false
                                            }
                                        })
                                        .into(viewHolderHeader.ivMovieName)
                                } catch (e: Exception) {
                                    viewHolderHeader.tvMovieName2.visibility = View.VISIBLE
                                    viewHolderHeader.ivMovieName.visibility = View.GONE
                                }

                                viewHolderHeader.sliderContainerGenreDirector.visibility =
                                    View.VISIBLE
                            } else {
                                viewHolderHeader.sliderContainerGenreDirector.visibility = View.GONE
                                viewHolderHeader.ivMovieName.visibility = View.GONE
                                viewHolderHeader.tvMovieName2.visibility = View.GONE
                            }

                            // An empty or "0" rating hides the badge. A single-character rating
                            // gets ".0" appended, so "7" shows as "7.0", while "7.5" is shown as
                            // it is.
                            viewHolderHeader.sliderContainerRatingDuration.visibility = View.VISIBLE
                            //set rating
                            if (rating.equals("")) {
                                viewHolderHeader.containerSliderTvRating.visibility = View.GONE
                            } else if (rating.equals("0")) {
                                viewHolderHeader.containerSliderTvRating.visibility = View.GONE
                            } else {
                                if (rating.length == 1) {
                                    viewHolderHeader.sliderTvRating.text = "$rating.0"
                                } else {
                                    viewHolderHeader.sliderTvRating.text = rating
                                }
                                viewHolderHeader.containerSliderTvRating.visibility = View.VISIBLE
                            }
                            // Only movie streams touch the duration view; for other types it keeps
                            // the visibility it already had.
                            if (isMovie) {
                                //set duration
                                if (duration.equals("")) {
                                    viewHolderHeader.sliderTvDuration.visibility = View.GONE
                                } else {
                                    viewHolderHeader.sliderTvDuration.text = duration
                                    viewHolderHeader.sliderTvDuration.visibility = View.VISIBLE
                                }
                            }

                            //set release date
                            if (releaseDate.equals("")) {
                                viewHolderHeader.sliderTvReleaseDate.visibility = View.GONE
                            } else {
                                viewHolderHeader.sliderTvReleaseDate.text = releaseDate
                                viewHolderHeader.sliderTvReleaseDate.visibility = View.VISIBLE
                            }

                            //set genre, director
                            if ((deviceType == "tab")) {
                                //set genre
                                if (genre.equals("")) {
                                    viewHolderHeader.sliderTvGenre.visibility = View.GONE
                                    viewHolderHeader.sliderTvGenreTitle.visibility = View.GONE
                                } else {
                                    viewHolderHeader.sliderTvGenre.text = genre
                                    viewHolderHeader.sliderTvGenre.visibility = View.VISIBLE
                                    viewHolderHeader.sliderTvGenreTitle.visibility = View.VISIBLE
                                }
                                //set director
                                if (director.equals("")) {
                                    viewHolderHeader.sliderTvDirector.visibility = View.INVISIBLE
                                    viewHolderHeader.sliderTvDirectorTitle.visibility =
                                        View.INVISIBLE
                                } else {
                                    viewHolderHeader.sliderTvDirector.text = director
                                    viewHolderHeader.sliderTvDirector.visibility = View.VISIBLE
                                    viewHolderHeader.sliderTvDirectorTitle.visibility = View.VISIBLE
                                }
                            }

                            //set video and audio quality
                            if (videoQuality.equals("")) {
                                viewHolderHeader.tvVideoQualityName.visibility = View.GONE
                            } else {
                                viewHolderHeader.tvVideoQualityName.text = videoQuality
                                viewHolderHeader.tvVideoQualityName.visibility = View.VISIBLE
                            }
                            if (audioQuality.equals("")) {
                                viewHolderHeader.tvAudioQualityName.visibility = View.INVISIBLE
                            } else {
                                viewHolderHeader.tvAudioQualityName.text = audioQuality
                                viewHolderHeader.tvAudioQualityName.visibility = View.VISIBLE
                            }
                        } else {
                            //Movies list contains 0 item so we are hiding the header button
                            viewHolderHeader.clDashboardSlider.visibility = View.GONE
                        }
                    } catch (e: java.lang.Exception) {
                    }


                    //run code to Show/hide category2 layout
                    val headerCategories = categoriesList[position].categoriesList
                    val size = headerCategories.size
                    if (size == 0) {
                        viewHolderHeader.llCategories.visibility = View.GONE
                    } else if (size == 1) {
                        val cat1Params =
                            viewHolderHeader.clCat1.layoutParams as LinearLayout.LayoutParams
                        cat1Params.weight = 2.0f
                        viewHolderHeader.clCat2.visibility = View.GONE
                    }
                    // Each card's text is read inside its own try, so a missing entry only leaves
                    // that card's text unchanged.
                    try {
                        if (!headerCategories[0].liveStreamCategoryName.isNullOrEmpty()) {
                            viewHolderHeader.tvCat1.text =
                                headerCategories[0].liveStreamCategoryName
                        }
                    } catch (e: java.lang.Exception) {
                    }
                    try {
                        if (!headerCategories[1].liveStreamCategoryName.isNullOrEmpty()) {
                            viewHolderHeader.tvCat2.text =
                                headerCategories[1]
                                    .liveStreamCategoryName
                        }
                    } catch (e: java.lang.Exception) {
                    }
                    // Opens SeeAllActivity with the first header category's id, name, counter and
                    // type "movies". The card's text view is passed to ReflowText.addExtras and
                    // used as the shared element under a fixed transition name. The category entry
                    // is read when the card is clicked.
                    viewHolderHeader.clCat1.setOnClickListener {
                        val intent = Intent(
                            context,
                            SeeAllActivity::class.java
                        ).putExtra(
                            "category_id",
                            headerCategories[0]
                                .liveStreamCategoryID
                        ).putExtra(
                            "category_name",
                            headerCategories[0]
                                .liveStreamCategoryName
                        )
                            .putExtra("counter", headerCategories[0].liveStreamCounter)
                            .putExtra("type", "movies")
                        val transitionsReflowTextView: ReflowText.ReflowableTextView =
                            ReflowText.ReflowableTextView(viewHolderHeader.tvCat1)
                        ReflowText.addExtras(intent, transitionsReflowTextView)
                        val options = ActivityOptions.makeSceneTransitionAnimation(
                            activity, viewHolderHeader.tvCat1, "aaaa"
                        )
                        context.startActivity(intent, options.toBundle())
                    }

                    //action for click
                    viewHolderHeader.clCat2.setOnClickListener {
                        val intent = Intent(
                            context,
                            SeeAllActivity::class.java
                        ).putExtra(
                            "category_id",
                            headerCategories[1]
                                .liveStreamCategoryID
                        ).putExtra(
                            "category_name",
                            headerCategories[1]
                                .liveStreamCategoryName
                        )
                            .putExtra("counter", headerCategories[1].liveStreamCounter)
                            .putExtra("type", "movies")
                        val transitionsReflowTextView: ReflowText.ReflowableTextView =
                            ReflowText.ReflowableTextView(viewHolderHeader.tvCat2)
                        ReflowText.addExtras(intent, transitionsReflowTextView)
                        val options = ActivityOptions.makeSceneTransitionAnimation(
                            activity, viewHolderHeader.tvCat2, "aaaa"
                        )
                        context.startActivity(intent, options.toBundle())
                    }


                    //action for all categories button click
                    viewHolderHeader.clAllCat.setOnClickListener {
                        showCategoriesPopup(
                            headerCategories
                        )
                    }

                    //moreInfo action (opens movie details screen)
                    viewHolderHeader.llMoreInfo.setOnClickListener { moreInfoClicked(isLocked) }

                    //add to favorite button
                    var isAdded = false
                    val streamID =
                        AppConst.moviesFragmentPosterList[AppConst.moviesFragmentPosterList.size - 1]!!.streamID.toString()

                    //add/remove button click
                    addRemoveFavoriteButtonClicked(streamID)

                    //check from Static global arraylist
                    for (model in AppConst.movieFavouritesList) {
                        // The !! means a null entry in the favourites list throws into the
                        // header's outer catch, which skips the rest of the header binding.
                        if (model!!.streamId == streamID) {
                            isAdded = true
                            break
                        }
                    }
                    if (isAdded) {
                        viewHolderHeader.ivAddToFav.setImageResource(R.drawable.add_to_fav_heart)
                    } else {
                        viewHolderHeader.ivAddToFav.setImageResource(R.drawable.remove_from_fav)
                    }
                    // Only writes to Firebase, choosing the operation from the state at bind time.
                    // The icon and isAdded are set only during binding, so the toggle shows its
                    // new state once the header is bound again.
                    viewHolderHeader.llAddToFav.setOnClickListener {
                        if (isAdded) {
                            deleteFavoriteFromFirebaseRealtimeDatabase(
                                streamID
                            )
                        } else {
                            addFavoriteIntoFirebaseRealtimeDatabase(
                                streamID
                            )
                        }
                    }
                } catch (e: Exception) {
                }
            } else if (viewType == VIEW_TYPE_LIST) {
                // Only the first row after the header shows the bottom shadow.
                val holder = viewHolder as ViewHolder
                holder.vBottomShadow.visibility =
                    if (position == 1) View.VISIBLE else View.GONE
                val category_Name = categoriesList[position].liveStreamCategoryName
                var size: Int
                // The favourites row ("-1") counts its loaded movies and hides "See all". Other
                // rows show the server counter, or 0 when it is null. For example, a counter of
                // 120 gives "Action (120)".
                if (categoriesList[position]
                        .liveStreamCategoryID == "-1"
                ) {
                    size = categoriesList[position].moviesList.size
                    holder.tvSeeAll.visibility = View.GONE
                } else {
                    size = categoriesList[position].liveStreamCounter ?: 0
                    holder.tvSeeAll.visibility = View.VISIBLE
                }
                holder.tvCategoryName.text = "$category_Name ($size)"
                try {
                    // A new poster adapter is built on every bind for this row's movies, with an
                    // empty series list. The row's saved currentIndexPosition is passed as the
                    // start index; if it is null, the !! throws and the catch leaves the row
                    // without the new adapter.
                    val categoriesAdapter = MoviesSeriesPosterAdapter(
                        context,
                        categoriesList[position].moviesList,
                        ArrayList<SeriesDBModel>(),
                        "normal",
                        "movies",
                        holder.tvCategoryName,
                        lifecycle,
                        firebaseDBReference,
                        rootNode,
                        categoriesList[position].currentIndexPosition!!.toInt()
                    )
                    holder.rvCategoriesAdapter.layoutManager = LinearLayoutManager(
                        context, LinearLayoutManager.HORIZONTAL, false
                    )
                    // The shared pool lets rows exchange poster views. setHasFixedSize tells the
                    // RecyclerView that adapter changes do not change its size.
                    holder.rvCategoriesAdapter.setRecycledViewPool(viewPool)
                    holder.rvCategoriesAdapter.setHasFixedSize(true)
                    holder.rvCategoriesAdapter.adapter = categoriesAdapter
                } catch (ignored: java.lang.Exception) {
                }
                // Opens SeeAllActivity for this row's category with the same extras and
                // shared-element transition as the header shortcuts, using the row title as the
                // shared view.
                holder.tvSeeAll.setOnClickListener {
                    val intent = Intent(
                        context,
                        SeeAllActivity::class.java
                    ).putExtra(
                        "category_id",
                        categoriesList[position]
                            .liveStreamCategoryID
                    ).putExtra(
                        "category_name",
                        categoriesList[position]
                            .liveStreamCategoryName
                    )
                        .putExtra("counter", categoriesList[position].liveStreamCounter)
                        .putExtra("type", "movies")
                    val transitionsReflowTextView: ReflowText.ReflowableTextView =
                        ReflowText.ReflowableTextView(holder.tvCategoryName)
                    ReflowText.addExtras(intent, transitionsReflowTextView)
                    val options = ActivityOptions.makeSceneTransitionAnimation(
                        activity, holder.tvCategoryName, "aaaa"
                    )
                    context.startActivity(intent, options.toBundle())
                }
            } else if (viewType == VIEW_TYPE_LOADING) {
                (viewHolder as LoadingVH).mRootContainer.visibility =
                    View.VISIBLE
            }
        }
    }

    /**
     * Shows a full-screen PopupWindow listing the given categories. The status bar turns black
     * while the popup is open and is restored from the theme on dismiss. The parameter shadows the
     * adapter's categoriesList field.
     */
    private fun showCategoriesPopup(categoriesList: ArrayList<LiveStreamCategoryIdDBModel>) {
        val inflater = LayoutInflater.from(context)!!
        val popupWindowView = inflater.inflate(
            R.layout.show_categories_popup, null
        )

        // Each call creates a new window and replaces the popupWindow field; the CategoriesAdapter
        // below gets this instance.
        popupWindow = PopupWindow(
            context
        )
        val fade = Fade()
        fade.duration = 400
        // PopupWindow enter and exit transitions are only available from API 23, hence the version
        // checks; older devices show the popup without the fade.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            popupWindow?.enterTransition = fade
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            popupWindow?.exitTransition = fade
        }

        popupWindow?.contentView = popupWindowView
        popupWindow?.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow?.height = ViewGroup.LayoutParams.MATCH_PARENT

        //Application theme color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                val window = activity?.window
                if (window != null) {
                    window.statusBarColor = activity?.getColor(R.color.black)!!
                }
            } catch (ignored: Exception) {
            }
        }


        //clickables
        popupWindow?.isOutsideTouchable = true
        popupWindow?.isFocusable = true
        popupWindow?.setBackgroundDrawable(null)

        //show popup at center
        popupWindow?.showAtLocation(popupWindowView, Gravity.CENTER, 0, 0)


        // Restores the status bar from the theme's colorBackground. If the attribute points to a
        // colour resource, that resource's colour is used; otherwise the raw colour value in
        // typedValue.data is used. With no activity window the listener returns early.
        popupWindow?.setOnDismissListener {

            //Application theme color
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val typedValue = TypedValue()
                    val theme: Resources.Theme? = context.theme
                    theme?.resolveAttribute(android.R.attr.colorBackground, typedValue, true)
                    if (typedValue.resourceId != 0) {
                        val window = activity?.window ?: return@setOnDismissListener
                        window.statusBarColor =
                            activity?.getColor(
                                typedValue.resourceId
                            )!!
                    } else {
                        val window = activity?.window ?: return@setOnDismissListener
                        window.statusBarColor = typedValue.data
                    }
                }
            } catch (e: Exception) {
            }
        }

        //=============Setting categories================
        val categoriesModelList =
            ArrayList<CategoriesModel>()
        // Converts each category to a CategoriesModel holding strings; a null field becomes the
        // text "null" through toString.
        for (i in categoriesList.indices) {
            val liveStreamCategoryID = categoriesList[i].liveStreamCategoryID.toString()
            val liveStreamCategoryName = categoriesList[i].liveStreamCategoryName.toString()
            val liveStreamCounter = categoriesList[i].liveStreamCounter.toString()
            val categoriesModel: CategoriesModel = CategoriesModel(
                liveStreamCategoryID,
                liveStreamCategoryName, liveStreamCounter
            )
            categoriesModelList.add(categoriesModel)
        }

        //=== Initialization ===
        rvCategories = popupWindowView.findViewById(R.id.rv_categories)
        ivBack = popupWindowView.findViewById(R.id.iv_back)
        // The back icon only dismisses the popup, which then triggers the status bar restore
        // above.
        ivBack?.setOnClickListener {
            try {
                popupWindow?.dismiss()
            } catch (ignored: Exception) {
            }
        }
        val controller =
            AnimationUtils.loadLayoutAnimation(
                context,
                R.anim.layout_animation_fall_down
            )
        // The popup was assigned just above, so !! holds here; CategoriesAdapter receives the
        // window so that it can work with the open popup.
        val categoriesAdapter = CategoriesAdapter(
            context, categoriesModelList, popupWindow!!, "movies", "", ""
        )
        if (rvCategories != null) {
            val verticalLayoutManager = LinearLayoutManager(context)
            rvCategories?.layoutManager = verticalLayoutManager
            rvCategories?.adapter = categoriesAdapter
            rvCategories?.layoutAnimation = controller
        }
    }

    /**
     * An unlocked movie goes straight to the details screen. A locked one dims the dashboard and
     * opens the password dialog with this adapter as its listener; onSubmitButtonPressed continues
     * to the details screen and onCancelButtonPressed removes the dim.
     */
    private fun moreInfoClicked(isLocked: Boolean) {
        try {
            if (!isLocked) {
                proceedToMovieInfoActivity()
            } else {
                if (context is DashboardActivity) {
                    context.showDialogShadow()
                }
                Common.showPasswordDialog(context, this@MovieCategoriesAdapter, lifecycle)
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Hides the dashboard dim, then sets Common.vodList to a one-item list built from the header
     * movie and starts MoviesInfoActivity with that movie's fields as extras. Each stage is in its
     * own try, so a failure in one stage does not stop the next.
     */
    private fun proceedToMovieInfoActivity() {
        try {
            (context as DashboardActivity).hideDialogShadow()
        } catch (ignored: java.lang.Exception) {
        }
        try {
            val movie =
                AppConst.moviesFragmentPosterList[AppConst.moviesFragmentPosterList.size - 1]
            val vod = LiveStreamsDBModel()
            vod.name = movie!!.name
            vod.streamIcon = movie.cover
            vod.streamId = movie.streamID
            vod.streamType = movie.type
            vod.contaiinerExtension = movie.containerExtension
            vod.categoryId = movie.categoryID
            vod.num = movie.num.toString()
            vod.url = movie.url
            // A duration such as "120" becomes 120L. A non-numeric text, or null, becomes 0L
            // instead of failing the whole conversion.
            vod.movieDuraton = if (movie.duration != null) {
                try {
                    movie.duration!!.toLong()
                } catch (e: java.lang.Exception) {
                    0L
                }
            } else {
                0L
            }
            vod.ratingFromTen = movie.rating
            vod.tmdbID = movie.tmdbID
            vod.isAdult = movie.isAdult
            vod.genre = movie.genre
            val arrayList: ArrayList<LiveStreamsDBModel> = ArrayList()
            arrayList.add(vod)
            Common.vodList = arrayList
        } catch (ignored: java.lang.Exception) {
        }

        try {
            // The cast to Activity is needed for the scene transition; with another context type
            // the cast throws and the catch skips the launch.
            val options = ActivityOptions.makeSceneTransitionAnimation(
                context as Activity
            )
            val intent = Intent(context, MoviesInfoActivity::class.java)
            // The movie is the one item of Common.vodList set above
            val index = 0
            val movie =
                AppConst.moviesFragmentPosterList[AppConst.moviesFragmentPosterList.size - 1]
            intent.putExtra("cover", movie!!.cover)
            intent.putExtra("title", movie.name)
            intent.putExtra("streamID", movie.streamID)
            intent.putExtra("streamType", movie.type)
            intent.putExtra("containerExtension", movie.containerExtension)
            intent.putExtra("categoryID", movie.categoryID)
            intent.putExtra("num", movie.num)
            intent.putExtra("url", movie.url)
            // indexPosition points into Common.vodList.
            intent.putExtra("indexPosition", index.toString())
            intent.putExtra("tmdb", movie.tmdbID)
            // The same trailer value is sent under both the "trailer" and "youtube_trailer" keys.
            intent.putExtra("trailer", movie.youtubeTrailer)
            intent.putExtra("youtube_trailer", movie.youtubeTrailer)
            intent.putExtra("movieRating", movie.rating)
            context.startActivity(intent, options.toBundle())
        } catch (ignored: java.lang.Exception) {
        }
    }

    /**
     * Password dialog cancelled: only the dashboard dim is removed.
     */
    override fun onCancelButtonPressed() {
        try {
            (context as DashboardActivity).hideDialogShadow()
        } catch (e1: java.lang.Exception) {
        }
    }

    /**
     * Password accepted: continues exactly as the unlocked path does.
     */
    override fun onSubmitButtonPressed() {
        proceedToMovieInfoActivity()
    }

    /**
     * Counts the header, every category row and the loading footer if present.
     */
    override fun getItemCount(): Int {
        return categoriesList.size
    }


    /**
     * Appends to the end of the list and notifies only that new last position.
     */
    fun add(mc: MoviesModelClass) {
        try {
            categoriesList.add(mc)
            notifyItemInserted(categoriesList.size - 1)
        } catch (ignored: java.lang.Exception) {
        }
    }

    /**
     * The streamId argument is not read; the call only sets the global flag.
     */
    fun addRemoveFavoriteButtonClicked(streamId: String) {
        AppConst.shouldCheckFavoriteStatusInMovies = true
    }

    //FIREBASE REAL TIME DATABASE - COMPLETE - ADD
    private fun addFavoriteIntoFirebaseRealtimeDatabase(streamID: String) {
        try {
            var movieFavoritesRef: DatabaseReference? = null
            if (firebaseDBReference != null) {
                movieFavoritesRef = firebaseDBReference.child(rootNode)?.child(AppConst.PARENT_PATH_FAV)
                    ?.child(AppConst.CHILD_PATH_MOVIES)
            }
            val userUpdates: MutableMap<String, Any> =
                HashMap()
            userUpdates[streamID] = (System.currentTimeMillis() / 1000)
            movieFavoritesRef?.updateChildren(
                userUpdates, object : DatabaseReference.CompletionListener {
                    override fun onComplete(error: DatabaseError?, ref: DatabaseReference) {
                    }
                }
            )
        } catch (ignored: java.lang.Exception) {
        }
    }

    //FIREBASE REAL TIME DATABASE - COMPLETE - REMOVE
    private fun deleteFavoriteFromFirebaseRealtimeDatabase(streamID: String) {
        try {
            var movieFavoritesRef: DatabaseReference? = null
            if (firebaseDBReference != null) {
                movieFavoritesRef = firebaseDBReference.child(rootNode)?.child(AppConst.PARENT_PATH_FAV)
                    ?.child(AppConst.CHILD_PATH_MOVIES)
                    ?.child(streamID)
            }
            movieFavoritesRef?.removeValue(object : DatabaseReference.CompletionListener {
                override fun onComplete(error: DatabaseError?, ref: DatabaseReference) {
                }
            })
        } catch (ignored: java.lang.Exception) {
        }
    }

    /**
     * Removes the first element equal to mc and notifies that position; if mc is not in the list,
     * nothing changes.
     */
    fun remove(mc: MoviesModelClass?) {
        val position = categoriesList.indexOf(mc)
        if (position > -1) {
            categoriesList.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    private fun getItem(position: Int): MoviesModelClass {
        return categoriesList[position]
    }

    /**
     * Index 1 is the slot right after the header. If that slot is not the favourites row ("-1"),
     * or the list holds only the header, the whole row is inserted there. If it is, that row is
     * updated in place.
     */
    fun addFavoritesInAdapter(
        favoriteMovieModelClass: MoviesModelClass, position: Int, streamID: String?, name: String?,
        counter: Int
    ) {
        if (categoriesList.size > 0) {
            val categoryID =
                categoriesList.getOrNull(1)?.liveStreamCategoryID
            if (categoryID != "-1") {
                //If row not exists - 1st time we have to insert whole row
                try {
                    // The insert shifts every row after the header down by one; the dashboard is
                    // then told to refresh its top picks and continue-watching lists for the new
                    // favourite.
                    categoriesList.add(1, favoriteMovieModelClass)
                    notifyItemInserted(1)
                    (context as DashboardActivity).notifyTopPicksAdapterMovies()
                    (context as DashboardActivity).favoriteRowInsertedMoviesFirstTime(
                        streamID
                    )
                    (context as DashboardActivity).notifyMoviesContinueWatchingAdapter()
                } catch (ignored: java.lang.Exception) {
                }
            } else {
                //If row already is there yes we have to insert only one item where we added into adapter
                val model = categoriesList[1]

                //write code to update single item
                model.liveStreamCategoryName = favoriteMovieModelClass.liveStreamCategoryName
                model.liveStreamCategoryID = favoriteMovieModelClass.liveStreamCategoryID
                model.moviesList = favoriteMovieModelClass.moviesList
                categoriesList[1] = model
                notifyItemChanged(1)


                //===== update topPicks Adapter ======
                val favoriteMoviesIDs = ArrayList<String>()
                try {
                    if (AppConst.movieFavouritesList.size > 0) {
                        for (model1 in AppConst.movieFavouritesList) {
                            if (model1 != null && model1.streamId != null) {
                                val favStreamID = model1.streamId!!
                                favoriteMoviesIDs.add(favStreamID)
                            }
                        }
                    }
                    (context as? DashboardActivity)?.also {
                        it.notifyTopPicksAdapterAfterResumeMovies(favoriteMoviesIDs)
                        it.notifyMoviesContinueWatchingAdapterFavorites()
                    }
                    (context as DashboardActivity).notifySubAdapterWithStreamIDAfterResumeMovies()
                } catch (ignored: java.lang.Exception) {
                }
            }
        }
    }

    //removes the whole favorites row
    fun removeFavoritesRowFromAdapter(position: Int, streamID: String?, counter: Int) {
        // Acts only when index 1 is the favourites row. It removes the item at the position the
        // caller passes and rebinds everything; the dashboard then gets the counter.
        if (categoriesList.size > 0 && categoriesList.getOrNull(1)?.liveStreamCategoryID == "-1") {
            categoriesList.removeAt(position)
            notifyDataSetChanged()
            (context as DashboardActivity).favoriteRowRemovedMovies(counter)
        }
    }

    /**
     * A "header" type wins first. Otherwise, the last position becomes the loading footer while
     * isLoadingAdded is set: with 5 items and the footer added, position 4 is VIEW_TYPE_LOADING.
     * Any exception, such as an index out of range, falls back to a list row.
     */
    override fun getItemViewType(position: Int): Int {
        return try {
            if (categoriesList[position].type.equals("header")) VIEW_TYPE_HEADER else if (position == categoriesList.size - 1 && isLoadingAdded) VIEW_TYPE_LOADING else VIEW_TYPE_LIST
        } catch (e: Exception) {
            VIEW_TYPE_LIST
        }
    }

    /**
     * Clears the footer flag first, then removes items one at a time from the front. Each removal
     * sends its own notifyItemRemoved, so n items give n notifications.
     */
    fun clear() {
        isLoadingAdded = false
        while (itemCount > 0) {
            remove(getItem(0))
        }
    }

    /**
     * The flag is set before the blank placeholder item is appended, so when the new last position
     * is bound it is already reported as VIEW_TYPE_LOADING.
     */
    fun addLoadingFooter() {
        isLoadingAdded = true
        add(MoviesModelClass())
    }

    /**
     * Removes the last item whatever its type. On an empty list removeAt(-1) throws and the catch
     * ignores it, with the flag already cleared.
     */
    fun removeLoadingFooter() {
        try {
            isLoadingAdded = false
            val position = categoriesList.size - 1
            categoriesList.removeAt(position)
            notifyItemRemoved(position)
        } catch (ignored: java.lang.Exception) {
        }
    }

    fun checkFavExists() {}
    /**
     * Rebinds only the first row whose category ID equals categoryID; later rows with the same ID
     * are not notified.
     */
    fun notifyRowWithCategoryID(categoryID: String) {
        try {
            for (i in categoriesList.indices) {
                if (categoriesList[i].liveStreamCategoryID.equals(categoryID)) {
                    notifyItemChanged(i)
                    break
                }
            }
        } catch (ignored: java.lang.Exception) {
        }
    }

    /**
     * Holder for the progress footer; binding only makes its root container visible.
     */
    class LoadingVH(view: View) :
        RecyclerView.ViewHolder(view), View.OnClickListener {
        val mRootContainer: ConstraintLayout
        override fun onClick(v: View) {}

        init {
            mRootContainer = view.findViewById(R.id.rootContainer)
        }
    }

    /**
     * Holder for a category row: title, horizontal poster list, "See all" link and the shadow
     * shown only on the first row.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tvCategoryName: TextView = view.findViewById(R.id.category_name)
        var rvCategoriesAdapter: RecyclerView = view.findViewById(R.id.mainRecyclerView)
        var tvSeeAll: TextView = view.findViewById(R.id.tv_see_all)
        var vBottomShadow: View = view.findViewById(R.id.v_bottom_shadow)
    }

    /**
     * Holder for the banner header. tvMovieName is the title used when the artwork fails, while
     * ivMovieName and tvMovieName2 are the tablet logo and its text fallback.
     */
    class ViewHolderHeader(view: View) :
        RecyclerView.ViewHolder(view) {
        var llCategories: LinearLayout = view.findViewById(R.id.ll_categories)
        var tvCat1: TextView = view.findViewById(R.id.tv_cat_1)
        var tvCat2: TextView = view.findViewById(R.id.tv_cat_2)
        var clCat1: ConstraintLayout = view.findViewById(R.id.cl_cat_1)
        var clCat2: ConstraintLayout = view.findViewById(R.id.cl_cat_2)
        var clAllCat: ConstraintLayout = view.findViewById(R.id.cl_all_cat)
        var ivDashboardSlider: ImageView = view.findViewById(R.id.iv_dashboard_slider)
        var containerLock: LinearLayout = view.findViewById(R.id.container_lock)
        var llMoreInfo: LinearLayout = view.findViewById(R.id.ll_more_info)
        var llAddToFav: LinearLayout = view.findViewById(R.id.ll_add_to_fav)
        var ivAddToFav: ImageView = view.findViewById(R.id.iv_add_to_fav)
        var tvMovieName: TextView = view.findViewById(R.id.tv_movie_name)
        var sliderContainerRatingDuration: LinearLayout =
            view.findViewById(R.id.slider_container_rating_duration)
        var sliderContainerGenreDirector: LinearLayout =
            view.findViewById(R.id.slider_container_genre_director)
        var ivMovieName: ImageView = view.findViewById(R.id.iv_movie_name)
        var containerSliderTvRating: ConstraintLayout =
            view.findViewById(R.id.container_slider_tv_rating)
        var sliderTvRating: TextView = view.findViewById(R.id.slider_tv_rating)
        var sliderTvDuration: TextView = view.findViewById(R.id.slider_tv_duration)
        var sliderTvReleaseDate: TextView = view.findViewById(R.id.slider_tv_release_date)
        var sliderTvGenre: TextView = view.findViewById(R.id.slider_tv_genre)
        var sliderTvGenreTitle: TextView = view.findViewById(R.id.slider_tv_genre_title)
        var sliderTvDirector: TextView = view.findViewById(R.id.slider_tv_director)
        var sliderTvDirectorTitle: TextView = view.findViewById(R.id.slider_tv_director_title)
        var tvVideoQualityName: TextView = view.findViewById(R.id.tv_video_quality_name)
        var tvAudioQualityName: TextView = view.findViewById(R.id.tv_audio_quality_name)
        var tvMovieName2: TextView = view.findViewById(R.id.tv_movie_name_2)
        var clDashboardSlider: ConstraintLayout = view.findViewById(R.id.cl_dashboard_slider)

    }
}
