/*
 * Shows live channels as poster tiles in a RecyclerView, in one of three layouts chosen by the
 * viewType string, and lets the list be narrowed by name. liveList is copied into
 * filteredLiveList, which every position indexes; ItemFilter swaps in a new filtered list and
 * reloadDataSet restores the full one. Binding reads shared AppConst state (adult category IDs,
 * favourites, XML EPG, the currently playing stream) to draw lock, favourite badge, highlight and
 * progress. A click toggles selection in hashMapLive, opens SeeAllActivity, plays the stream, or
 * asks for a password first; that password flow plays currentlySelectedPosition through
 * onSubmitButtonPressed, so a click must set it first. A long click opens AddToFavPopup, which
 * writes or removes the favourite in Firebase and then rebinds the row.
 */
package com.bravovik.smarterspro.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityOptions
import android.app.Dialog
import android.content.Context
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
import android.widget.SeekBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.firebase.database.DatabaseReference
import com.bravovik.smarterspro.R
import com.bravovik.smarterspro.activity.AddIntoCustomCategoriesActivity
import com.bravovik.smarterspro.activity.DashboardActivity
import com.bravovik.smarterspro.activity.SeeAllActivity
import com.bravovik.smarterspro.callback.CustomKeyboardCallbackListener
import com.bravovik.smarterspro.interfaces.PlayerLiveInterface
import com.bravovik.smarterspro.model.LiveStreamsDBModel
import com.bravovik.smarterspro.utils.AppConst
import com.bravovik.smarterspro.utils.Common
import com.bravovik.smarterspro.utils.ReflowText

import java.util.Locale

/**
 * viewType is the mode string: "normal", "add_into_custom_categories", or anything else for the
 * see-all layout. It also decides click behaviour. liveStreamCategoryID is compared with the
 * currently playing category so the highlight appears only in the matching category row.
 * tvCategoryName is the shared element for the see-all transition.
 */
class LivePosterAdapter(
    private val context: Context,
    val liveList: ArrayList<LiveStreamsDBModel>?, private val viewType: String,
    private val tvCategoryName: TextView?,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val firebaseDBReference: DatabaseReference?,
    private val rootNode: String,
    private val liveStreamCategoryID: String?,
) :
    RecyclerView.Adapter<LivePosterAdapter.ViewHolder>(), CustomKeyboardCallbackListener, Filterable {

    private var iv_add_to_fav: ImageView? = null
    private var tv_add_to_fav: TextView? = null

    /**
     * Restores a selection from before the adapter was rebuilt: the previously chosen streams and
     * their count. Only this constructor sets hashMapLive. With the primary constructor it stays
     * null unless it is assigned from outside, and every ?. call on it in the selection code then
     * does nothing.
     */
    constructor(
        context: Context,
        liveList: ArrayList<LiveStreamsDBModel>?,
        viewType: String,
        tvCategoryName: TextView?,
        lifecycleScope: LifecycleCoroutineScope,
        firebaseDBReference: DatabaseReference?,
        rootNode: String,
        liveStreamCategoryID: String?,
        selectedStreamsCounter: Int,
        hashMappedOldSelectedDataLive: HashMap<String?, LiveStreamsDBModel?>
    ) : this(
        context,
        liveList,
        viewType,
        tvCategoryName,
        lifecycleScope,
        firebaseDBReference,
        rootNode,
        liveStreamCategoryID
    ) {
        // A secondary constructor body runs after every property initializer, including
        // hashMapLive = null further down, so these assignments are not overwritten.
        hashMapLive = hashMappedOldSelectedDataLive
        selectedStreamsOfCustomCategoriesCount = selectedStreamsCounter
    }

    private var tv_view_details: TextView? = null
    private var iv_view_details: ImageView? = null
    private val handler = Handler(Looper.getMainLooper())
    private val handlerGetBitmap = Handler(Looper.getMainLooper())
    private var addOrRemoveFavorite = ""
    private var selectedStreamType = ""
    private var selectedStreamID = ""
    private var selectedCategoryID = ""
    private var popupWindow: PopupWindow? = null
    private val VIEW_TYPE_NORMAL = 1
    private val VIEW_TYPE_SEE_ALL = 2
    private val VIEW_TYPE_ADD_INTO_CUSTOM_CATEGORIES = 3
    /**
     * Stays -1 until a tile is clicked or long-clicked. onSubmitButtonPressed plays this position
     * after the password dialog, so it must be set before that dialog opens.
     */
    private var currentlySelectedPosition: Int = -1
    /**
     * Backs every position, getItemCount and click. It is a separate list, so filtering never
     * changes liveList.
     */
    private var filteredLiveList = ArrayList<LiveStreamsDBModel>()
    private val mFilter: ItemFilter = ItemFilter()
    /**
     * Maps the streamId string to the selected stream in "add_into_custom_categories" mode. Keys
     * are streamId.toString(), so a null streamId is stored under the key "null".
     */
    var hashMapLive: HashMap<String?, LiveStreamsDBModel?>? = null
    /**
     * Kept in step with hashMapLive by the click listener and reported to
     * AddIntoCustomCategoriesActivity after each toggle.
     */
    var selectedStreamsOfCustomCategoriesCount = 0

    /**
     * A null liveList leaves the adapter empty. Copying the items, rather than sharing the list,
     * lets filtering replace filteredLiveList freely.
     */
    init {
        if (liveList != null) {
            filteredLiveList.addAll(liveList)
        }
    }

    /**
     * Android's Filter runs performFiltering on a worker thread and hands its result to
     * publishResults on the UI thread. Only the latter touches filteredLiveList and the adapter.
     */
    inner class ItemFilter : Filter() {

        //invoked on a background thread
        override fun performFiltering(constraint: CharSequence): FilterResults {
            // Both the pattern and each name are lowercased with Locale.ROOT, so matching is a
            // case-insensitive substring test. For example, "bbc" matches "BBC One". An empty
            // constraint matches every item whose name is not null.
            val filterPattern = constraint.toString().lowercase(Locale.ROOT)
            val results = FilterResults()
            val filteredList = ArrayList<LiveStreamsDBModel>()

            // If the data list is empty then return
            if (liveList.isNullOrEmpty()) {
                return results
            }

            // Filtering always starts from the full liveList, not the previous result, so a
            // shorter pattern widens the list again.
            filteredList.addAll(liveList!!)

            val count = filteredList.size
            val nlist = ArrayList<LiveStreamsDBModel>(count)

            // If an exception occurs partway through, the items matched so far are still returned.
            try {
                for (i in filteredList.indices) {
                    if (filteredList[i]?.name?.lowercase(Locale.ROOT)
                            ?.contains(filterPattern) == true
                    ) {
                        nlist.add(filteredList[i])
                    } else if (filteredList[i].name?.contains(filterPattern) == true) {
                        nlist.add(filteredList[i])
                    }
                }
            } catch (e: Exception) {
                // do nothing
            }

            results.values = nlist
            results.count = nlist.size

            return results
        }

        //invoked on the ui thread
        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            try {
                // Update the filtered data set with the filtered results
                filteredLiveList = results.values as ArrayList<LiveStreamsDBModel>
                val dataSet = filteredLiveList
                val ctx = context
                // Tells AddIntoCustomCategoriesActivity whether to show its empty state. Other
                // hosts only get the rebind.
                if (dataSet.isNullOrEmpty()) {
                    // Filtered list is empty
                    if (ctx is AddIntoCustomCategoriesActivity) {
                        ctx.contentLoading(show = false, dataExists = false)
                    }
                } else {
                    // Filtered list has data
                    if (ctx is AddIntoCustomCategoriesActivity) {
                        ctx.contentLoading(show = false, dataExists = true)
                    }
                }

                // Notify the adapter of the changes
                notifyDataSetChanged()
            } catch (e: Exception) {
                // do nothing
            }

        }
    }

    /**
     * Each of the three layouts may lack some IDs, so those views are nullable and every use goes
     * through ?. calls. iv_playlist_icon, rlOuter and seekbarCurrentProgram are typed non-null, so
     * each layout must contain them or creating the holder throws.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv_playlist_icon: ImageView = itemView.findViewById(R.id.iv_playlist_icon)
        var rlOuter: ConstraintLayout = itemView.findViewById(R.id.rl_outer)
        var tvChannelNameSecondary: TextView? =
            itemView.findViewById(R.id.tv_channel_name_secondary)
        var ivFavorite: ImageView? =
            itemView.findViewById(R.id.iv_add_to_fav)
        var shadowTop: CardView? =
            itemView.findViewById(R.id.shadow_top)
        var containerLock: ConstraintLayout? =
            itemView.findViewById(R.id.container_lock)
        var tvProgramInfo: TextView? =
            itemView.findViewById(R.id.tv_program_info)
        var seekbarCurrentProgram: SeekBar =
            itemView.findViewById(R.id.pb_seekbar)
        var clContainer: ConstraintLayout? =
            itemView.findViewById(R.id.cl_container)
        var tvSeeAll: TextView? = itemView.findViewById(R.id.tv_see_all)
        var cvSelectShadow: CardView? =
            itemView.findViewById(R.id.cv_select_shadow)
    }

    /**
     * Maps the int from getItemViewType to a layout. Any unknown value falls back to the normal
     * poster layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == VIEW_TYPE_NORMAL) {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.live_poster_sub, parent, false)
            val holder = ViewHolder(view)
            // The seek bar only shows the current program's progress, so it is disabled to stop
            // the user from dragging it. The custom-categories holder skips this step.
            holder.seekbarCurrentProgram.isEnabled = false
            holder
        } else if (viewType == VIEW_TYPE_SEE_ALL) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.live_poster_sub_see_all, parent, false)
            val holder = ViewHolder(view)
            holder.seekbarCurrentProgram.isEnabled = false
            holder
        } else if (viewType == VIEW_TYPE_ADD_INTO_CUSTOM_CATEGORIES) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.live_poster_add_into_custom_categories, parent, false)
            ViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.live_poster_sub, parent, false)
            val holder = ViewHolder(view)
            holder.seekbarCurrentProgram.isEnabled = false
            holder
        }

    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // Check if blocked content
        var isStreamBlocked = false
        // Holders are recycled, so the favourite badge and selection shadow are reset on each bind
        // before being shown again below.
        holder.ivFavorite?.visibility = View.GONE
        holder.cvSelectShadow?.visibility = View.GONE
        if (viewType == "add_into_custom_categories") {
            // get() returning null covers both a missing key and a key mapped to null. In that
            // case the shadow is hidden; otherwise containsKey is true and the shadow shows. For
            // example, stream 42 shows the shadow only when the key "42" holds a model.
            if (hashMapLive?.get(filteredLiveList[position].streamId.toString()) == null) {
                holder.cvSelectShadow?.visibility = View.GONE
            } else if (hashMapLive?.containsKey(filteredLiveList[position].streamId.toString()) == true) {
                holder.cvSelectShadow?.visibility = View.VISIBLE
            } else {
                holder.cvSelectShadow?.visibility = View.GONE
            }
        }

        // A typeName of "limit" marks the trailing "see all" tile. Its content container is made
        // INVISIBLE rather than GONE, so the tile keeps the same size as the channel tiles.
        if (filteredLiveList[position].typeName.equals("limit")) {
            holder.tvSeeAll?.visibility = View.VISIBLE
            holder.clContainer?.visibility = View.INVISIBLE
        } else {
            holder.tvSeeAll?.visibility = View.INVISIBLE
            holder.clContainer?.visibility = View.VISIBLE
        }
        try {
            // The highlight needs both the stream ID and the category to match, so the same
            // channel listed in another category row keeps the normal background.
            if (AppConst.currentPlayingLiveStreamID == filteredLiveList[position].streamId
                && AppConst.currentPlayingLiveCategoryIDOld == liveStreamCategoryID
            ) {
                holder.rlOuter.setBackgroundResource(R.drawable.selector_button_3)
            } else {
                holder.rlOuter.setBackgroundResource(R.drawable.selector_live_channels_box)
            }
        } catch (e: Exception) {
            holder.rlOuter.setBackgroundResource(R.drawable.selector_live_channels_box)
        }
        // Streams whose categoryId starts with "custom" are checked by customSid, the source
        // category the selection code stores; all others are checked by categoryId. For example,
        // categoryId "custom_3" with customSid "12" is locked if the adult list holds "12". The
        // loop stops at the first match.
        if (AppConst.adultCategoryIDList.isNotEmpty()) {
            for (i in 0 until AppConst.adultCategoryIDList.size) {
                if (filteredLiveList[position].categoryId!!.startsWith("custom")) {
                    if (AppConst.adultCategoryIDList[i]?.categoryID == filteredLiveList[position].customSid) {
                        isStreamBlocked = true
                        break
                    }
                } else {
                    if (AppConst.adultCategoryIDList[i]?.categoryID == filteredLiveList[position].categoryId) {
                        isStreamBlocked = true
                        break
                    }
                }
            }
            if (isStreamBlocked) {
                holder.shadowTop?.visibility = View.VISIBLE
                holder.containerLock?.visibility = View.VISIBLE
            } else {
                holder.shadowTop?.visibility = View.GONE
                holder.containerLock?.visibility = View.GONE
            }
        } else {
            holder.shadowTop?.visibility = View.GONE
            holder.containerLock?.visibility = View.GONE
        }
        val streamIcon = filteredLiveList[position].streamIcon
        // The favourite check below compares the string form of this Int, not the raw streamId.
        val streamID =
            Common.parseIntZero(filteredLiveList[position].streamId!!)
        var isAvailable = ""

        // Blocked streams hide their name, program info and logo
        if (isStreamBlocked) {
            holder.tvChannelNameSecondary?.text = ""
            holder.tvProgramInfo?.visibility = View.INVISIBLE
            holder.seekbarCurrentProgram.visibility = View.INVISIBLE
            holder.iv_playlist_icon.visibility = View.INVISIBLE
        } else {
            holder.tvChannelNameSecondary?.text = filteredLiveList[position].name ?: ""
            holder.tvProgramInfo?.visibility = View.VISIBLE
            holder.seekbarCurrentProgram.visibility = View.VISIBLE
            holder.iv_playlist_icon.visibility = View.VISIBLE
        }

        try {
            if (!isStreamBlocked) {
                // Both listener callbacks return false, so Glide still applies its normal handling
                // and puts the bitmap or the failure into the ImageView.
                Glide.with(context).asBitmap()
                    .load(streamIcon)
                    .apply(RequestOptions().fitCenter())
                    .listener(object : RequestListener<Bitmap> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            model: Any,
                            target: Target<Bitmap>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }
                    })
                    .into(holder.iv_playlist_icon)
            }

            try {
                // The badge shows when any entry in AppConst.liveFavouritesList has the same
                // stream ID. This class never changes that list, so the badge follows whatever
                // else updates it.
                for (model in AppConst.liveFavouritesList) {
                    if (model.streamId == streamID.toString()) {
                        isAvailable = "available"
                        break
                    }
                }
                if (isAvailable == "available") {
                    holder.ivFavorite?.visibility = View.VISIBLE
                } else {
                    holder.ivFavorite?.visibility = View.GONE
                }
            } catch (e: Exception) {
                // do nothing
            }


            try {
                val xmlEpg = AppConst.xmlEPG

                // Defaults are set before the EPG lookup so a recycled row never keeps the
                // previous channel's program or progress.
                holder.seekbarCurrentProgram.progress = 0
                holder.tvProgramInfo?.text =
                    context.resources?.getString(R.string.no_program_found)
                //epg
                if (xmlEpg.size > 0) {
                    // Programs are looked up by epgChannelId. Channels without an entry keep the
                    // "no program found" text and zero progress.
                    if (xmlEpg.containsKey(filteredLiveList[position].epgChannelId)) {
                        if (xmlEpg[filteredLiveList[position].epgChannelId] != null) {
                            val startMilli =
                                Common.epgTimeConverter(xmlEpg[filteredLiveList[position].epgChannelId]?.start, context)
                            val endMilli =
                                Common.epgTimeConverter(xmlEpg[filteredLiveList[position].epgChannelId]?.stop, context)

                            //getting percentage of current program by milliseconds
                            var percentLeft = Common.getPercentageLeft(
                                    startMilli,
                                    endMilli,
                                    context
                                )

                            //our seekbar is opposite, so we minus getting percentage by 100
                            if (percentLeft != 0) {
                                // The value from getPercentageLeft is inverted to show the part
                                // already played. For example, 30 left becomes progress 70. A
                                // result of 0 is kept at 0 rather than turned into 100, so the bar
                                // stays empty.
                                percentLeft = 100 - percentLeft
                            }

                            if (percentLeft != 0) {
                                holder.seekbarCurrentProgram.progress = percentLeft
                            } else {
                                holder.seekbarCurrentProgram.progress = 0
                            }

                            if (xmlEpg[filteredLiveList[position].epgChannelId]?.title.isNullOrEmpty()
                            ) {
                                holder.tvProgramInfo?.text =
                                    context.resources?.getString(R.string.no_program_found)
                            } else {
                                holder.tvProgramInfo?.text =
                                    xmlEpg[filteredLiveList[position].epgChannelId]?.title
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                //do nothing
            }
        } catch (e: Exception) {
            //do nothing
        }

        // The listener captures the position given to this bind and is replaced on each rebind.
        holder.rlOuter.setOnClickListener {
            //start playing and send position
            if (viewType == "add_into_custom_categories") {
                // In selection mode a click toggles the stream in hashMapLive and moves the
                // counter by one. The first and last branches both add the stream.
                if (hashMapLive?.get(filteredLiveList[position].streamId.toString()) == null) {
                    // When the host screen is not itself a custom category, the stream's own
                    // category is copied into customSid. customSid is the field the adult-lock
                    // check reads for categoryIds starting with "custom".
                    if (context is AddIntoCustomCategoriesActivity && !context.isCustomCategory) {
                        filteredLiveList[position].customSid =
                            filteredLiveList[position].categoryId
                    }
                    hashMapLive?.put(
                        filteredLiveList[position].streamId.toString(),
                        filteredLiveList[position]
                    )
                    holder.cvSelectShadow?.visibility = View.VISIBLE
                    selectedStreamsOfCustomCategoriesCount += 1
                } else if (hashMapLive?.containsKey(filteredLiveList[position].streamId.toString()) == true) {
                    hashMapLive?.remove(filteredLiveList[position].streamId.toString())
                    holder.cvSelectShadow?.visibility = View.GONE
                    selectedStreamsOfCustomCategoriesCount -= 1
                } else {
                    if (context is AddIntoCustomCategoriesActivity && !context.isCustomCategory) {
                        filteredLiveList[position].customSid =
                            filteredLiveList[position].categoryId
                    }
                    hashMapLive?.put(
                        filteredLiveList[position].streamId.toString(),
                        filteredLiveList[position]
                    )
                    holder.cvSelectShadow?.visibility = View.VISIBLE
                    selectedStreamsOfCustomCategoriesCount += 1
                }
                if (context is AddIntoCustomCategoriesActivity) {
                    context.notifySelectedItemsCounter(selectedStreamsOfCustomCategoriesCount.toString())
                }
            } else {
                if (filteredLiveList[position].typeName.equals("limit")) {
                    var selectedItemCounter = 0
                    try {
                        // The "limit" tile carries the item count in num. A missing or non-numeric
                        // value sends 0 as the counter.
                        selectedItemCounter =
                            filteredLiveList[position].num?.toInt() ?: 0
                    } catch (e: Exception) {
                        // do nothing
                    }
                    val intent = Intent(context, SeeAllActivity::class.java)
                        .putExtra("category_id", filteredLiveList[position].categoryId)
                        .putExtra("category_name", filteredLiveList[position].categoryName)
                        .putExtra("counter", selectedItemCounter)
                        .putExtra("type", "live")

                    ReflowText.addExtras(intent, ReflowText.ReflowableTextView(tvCategoryName))
                    // makeSceneTransitionAnimation needs an Activity, so this path assumes the
                    // adapter was built with one. The shared element name "aaaa" must equal the
                    // transitionName used in SeeAllActivity for the category title to animate
                    // across.
                    val options = ActivityOptions.makeSceneTransitionAnimation(
                        context as Activity,
                        tvCategoryName,
                        "aaaa"
                    )
                    context.startActivity(intent, options.toBundle())
                } else {
                    // Stored before the password dialog opens so that onSubmitButtonPressed can
                    // play this row once the password is accepted.
                    currentlySelectedPosition = position
                    if (!isStreamBlocked) {
                        proceedToPlay(position)
                    } else {
                        // Change the shadow on dashboard
                        when (context) {
                            is DashboardActivity -> {
                                context.showDialogShadow()
                            }
                            is SeeAllActivity -> {
                                context.showDialogShadow()
                            }
                        }
                        showPasswordDialog()
                    }
                }
            }
        }

        // Long clicks do nothing in selection mode or on the "limit" tile. The lambda always
        // returns true, so the event is consumed and no normal click follows.
        holder.rlOuter.setOnLongClickListener { view ->
            if (viewType != "add_into_custom_categories" && !filteredLiveList[position].typeName.equals(
                    "limit"
                )
            ) {
                try {
                    currentlySelectedPosition = position
                    selectedStreamType = filteredLiveList[position].streamType ?: ""
                    selectedCategoryID = filteredLiveList[position].categoryId ?: ""
                    selectedStreamID = filteredLiveList[position].streamId ?: ""
                } catch (e: Exception) {
                    // do nothing
                }
                try {
                    // Change the shadow on dashboard
                    when (context) {
                        is DashboardActivity -> {
                            context.showDialogShadow()
                        }
                        is SeeAllActivity -> {
                            context.showDialogShadow()
                        }
                    }
                    // The popup gets this adapter so its own password dialog reports back to
                    // onSubmitButtonPressed here. It also gets the holder so "view details" can
                    // replay this row's click.
                    val d = AddToFavPopup(
                        context,
                        streamID.toString(),
                        filteredLiveList[position].categoryId,
                        position,
                        filteredLiveList[position].streamIcon,
                        filteredLiveList[position].name,
                        holder,
                        isStreamBlocked,
                        firebaseDBReference,
                        rootNode,
                        this,
                        lifecycleScope
                    )
                    d.setCancelable(false)
                    d.setCanceledOnTouchOutside(true)
                    // The popup sets passwordPopUpVisible to true just before it dismisses itself
                    // to open the password dialog. The shadow then stays up, and the password
                    // dialog's callbacks below hide it.
                    d.setOnDismissListener{
                        // Hide the dashboard dialog shadow unless the password popup is being shown
                        if (!AppConst.passwordPopUpVisible) {
                            // Change the shadow on dashboard
                            when (context) {
                                is DashboardActivity -> {
                                    context.hideDialogShadow()
                                }
                                is SeeAllActivity -> {
                                    context.hideDialogShadow()
                                }
                            }
                        }
                    }
                    d.show()
                } catch (e: Exception) {
                    //do nothing
                }
            }
            true
        }
    }

    /**
     * When the call comes from SeeAllActivity, that screen is closed first and isFromSeeAll is
     * passed on. The whole filtered list and the position go to Common.liveFragment. A position of
     * -1 makes the indexing throw, the catch swallows it, and nothing plays.
     */
    private fun proceedToPlay(position: Int) {
        try {
            var isFromSeeAll = false
            if (context is SeeAllActivity) {
                context.backPress()
                isFromSeeAll = true
            }
            val liveFragment: PlayerLiveInterface = Common.liveFragment
            liveFragment.playChannel(
                filteredLiveList[position],
                filteredLiveList,
                isFromSeeAll,
                liveStreamCategoryID,
                position
            )
        } catch (e: Exception) {
            // do nothing
        }
    }

    /**
     * Passes this adapter as the CustomKeyboardCallbackListener. onCancelButtonPressed and
     * onSubmitButtonPressed below are its implementation of that listener.
     */
    private fun showPasswordDialog() {
        Common.showPasswordDialog(context, this, lifecycleScope)
    }

    override fun getFilter(): Filter {
        return mFilter
    }

    /**
     * Counts the filtered rows, not liveList, so the count shrinks while a filter is active.
     */
    override fun getItemCount(): Int {
        return filteredLiveList.size
    }

    /**
     * The view type depends only on viewType, so every row uses the same layout. Any value other than
     * "normal" or "add_into_custom_categories" gets the see-all layout.
     */
    override fun getItemViewType(position: Int): Int {
        return try {
            when (viewType) {
                "normal" -> {
                    VIEW_TYPE_NORMAL
                }
                "add_into_custom_categories" -> {
                    VIEW_TYPE_ADD_INTO_CUSTOM_CATEGORIES
                }
                else -> {
                    VIEW_TYPE_SEE_ALL
                }
            }
        } catch (e: Exception) {
            VIEW_TYPE_NORMAL
        }
    }

    /**
     * Dialog opened by a long click. It shows the stream's poster and name and toggles the
     * stream's favourite state in Firebase. position identifies the row to rebind once a write
     * finishes. Its fields share names with the adapter's fields but are separate.
     */
    inner class AddToFavPopup(
        private val c: Context,
        private val streamID: String,
        private val categoryID: String?,
        private val position: Int,
        private val streamIcon: String?,
        private val name: String?,
        private val holder: ViewHolder,
        val isStreamBlocked: Boolean,
        private val firebaseDBReference: DatabaseReference?,
        private val rootNode: String,
        private val livePosterAdapter: LivePosterAdapter,
        private val lifecycle: LifecycleCoroutineScope,
    ) :
        Dialog(c) {
        private var tv_view_details: TextView? = null
        private var iv_view_details: ImageView? = null
        private var tv_add_to_fav: TextView? = null
        private var iv_add_to_fav: ImageView? = null
        var tvPositiveButton: TextView? = null
        var tvNegativeButton: TextView? = null
        var btnCancel: LinearLayout? = null
        var btnExit: LinearLayout? = null
        private var addOrRemoveFavorite = ""

        /**
         * Merges {streamID: current time in whole seconds} under
         * rootNode/PARENT_PATH_FAV/CHILD_PATH_LIVE. For example, 5,500 ms gives 5. updateChildren
         * leaves sibling favourites untouched. A null firebaseDBReference makes !! throw, the
         * catch swallows it, and nothing is written. The row is rebound when the write completes,
         * whether or not it succeeded.
         */
        private fun addFavoriteIntoFirebaseRealtimeDatabase(streamID: String) {
            try {
                val refLiveStreams =
                    firebaseDBReference
                        ?.child(rootNode)
                        ?.child(AppConst.PARENT_PATH_FAV)
                        ?.child(AppConst.CHILD_PATH_LIVE)!!

                val map = HashMap<String?, Any>()
                map[streamID] = System.currentTimeMillis() / 1000

                refLiveStreams.updateChildren(map) { _, _ ->
                    try {
                        notifyItemChanged(position)
                    } catch (e: Exception) {
                        // do nothing
                    }
                }
            } catch (e: Exception) {
                //do nothing
            }
        }

        /**
         * Removes the single child named by streamID at the same path used for adding. The row is
         * rebound on completion, even after an error.
         */
        private fun deleteFavoriteFromFirebaseRealtimeDatabase(streamID: String) {
            try {
                val refLiveStreams =
                    firebaseDBReference
                        ?.child(rootNode)
                        ?.child(AppConst.PARENT_PATH_FAV)
                        ?.child(AppConst.CHILD_PATH_LIVE)
                        ?.child(streamID)!!

                refLiveStreams.removeValue() { _, _ ->
                    try {
                        notifyItemChanged(position)
                    } catch (e: Exception) {
                        // do nothing
                    }
                }
            } catch (e: Exception) {
                //do nothing
            }
        }

        private fun showPasswordDialog() {
            Common.showPasswordDialog(c, livePosterAdapter, lifecycle)
        }

        /**
         * Called once, when the dialog is first shown. It resets passwordPopUpVisible so that a
         * plain dismissal lets the adapter's dismiss listener hide the host shadow.
         */
        public override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.show_add_to_fav_popup)
            window?.setBackgroundDrawable(null)
            AppConst.passwordPopUpVisible = false
            val cl_watch_now = findViewById<ConstraintLayout>(R.id.cl_watch_now)
            val cl_watch_trailer =
                findViewById<ConstraintLayout>(R.id.cl_watch_trailer)
            val cl_add_to_fav = findViewById<ConstraintLayout>(R.id.cl_add_to_fav)
            val cl_view_details = findViewById<ConstraintLayout>(R.id.cl_view_details)
            val shadowTop = findViewById<View>(R.id.shadow_top)
            tv_add_to_fav = findViewById(R.id.tv_add_to_fav)
            tv_view_details = findViewById(R.id.tv_view_details)
            iv_add_to_fav = findViewById(R.id.iv_add_to_fav)
            iv_view_details = findViewById(R.id.iv_view_details)
            val ivPoster = findViewById<ImageView>(R.id.iv_poster)
            val tvMovieNameSecondary =
                findViewById<TextView>(R.id.tv_movie_name_secondary)

            //setting views
            cl_view_details?.visibility = View.GONE
            // The name is visible only when the poster fails to load: the Glide callbacks below
            // show it on failure and hide it on success. A blocked stream shows the lock shadow
            // and no name.
            tvMovieNameSecondary.text = name
            if (isStreamBlocked) {
                shadowTop.visibility = View.VISIBLE
                tvMovieNameSecondary.visibility = View.GONE
            } else {
                val url = streamIcon
                shadowTop.visibility = View.GONE
                try {
                    Glide.with(c).asBitmap()
                        .load(url)
                        .placeholder(R.drawable.bg_poster_loading_failed)
                        .listener(object : RequestListener<Bitmap> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Bitmap>,
                                isFirstResource: Boolean
                            ): Boolean {
                                if (!isStreamBlocked) {
                                    tvMovieNameSecondary.visibility = View.VISIBLE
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
                                if (!isStreamBlocked) {
                                    tvMovieNameSecondary.visibility = View.GONE
                                }
                                return false
                            }
                        })
                        .into(ivPoster)
                } catch (e: Exception) {
                    //do nothing
                }
            }

            // Check whether the stream is already a favourite
            try {
                var isAvailable = ""

                // The same favourite test as the badge in onBindViewHolder. It fixes
                // addOrRemoveFavorite once, so the action button reflects the state at the time
                // the dialog opened.
                for (model in AppConst.liveFavouritesList) {
                    if (model.streamId == streamID) {
                        isAvailable = "available"
                        break
                    }
                }

                if (isAvailable == "available") {
                    addOrRemoveFavorite = "remove"
                    tv_add_to_fav?.text = context.getString(R.string.remove_fav)
                } else {
                    addOrRemoveFavorite = "add"
                    tv_add_to_fav?.text = context.getString(R.string.add_fav)
                }

            } catch (e: Exception) {
                //do nothing
            }

            // Starts the Firebase write and then dismisses at once. The result arrives later in
            // the completion callback, which rebinds the row.
            cl_add_to_fav.setOnClickListener {
                if (addOrRemoveFavorite == "remove") {
                    deleteFavoriteFromFirebaseRealtimeDatabase(streamID)
                } else {
                    addFavoriteIntoFirebaseRealtimeDatabase(streamID)
                }
                this.dismiss()
            }
            // For a free stream this replays the tile's click, which plays it. For a blocked one,
            // passwordPopUpVisible is set before dismiss() so the dismiss listener keeps the
            // shadow for the password dialog.
            cl_view_details?.setOnClickListener {
                if (!isStreamBlocked) {
                    this.dismiss()
                    holder.rlOuter.performClick()
                } else {
                    AppConst.passwordPopUpVisible = true
                    this.dismiss()
                    showPasswordDialog()
                }
            }
        }

    }

    /**
     * The password was not entered, so only the dimming shadow on the host screen is removed and
     * nothing plays.
     */
    override fun onCancelButtonPressed() {
        // Change the shadow on dashboard
        try {
            when (context) {
                is DashboardActivity -> {
                    context.hideDialogShadow()
                }
                is SeeAllActivity -> {
                    context.hideDialogShadow()
                }
            }
        } catch (e: Exception) {
            //do nothing
        }

    }

    /**
     * Plays the row stored in currentlySelectedPosition by the last click or long click. If
     * neither has happened, proceedToPlay gets -1 and nothing plays.
     */
    override fun onSubmitButtonPressed() {
        // Change the shadow on dashboard
        try {
            when (context) {
                is DashboardActivity -> {
                    context.hideDialogShadow()
                }
                is SeeAllActivity -> {
                    context.hideDialogShadow()
                }
            }
        } catch (e: Exception) {
            //do nothing
        }

        proceedToPlay(currentlySelectedPosition)
    }

    /**
     * Reloads the data set from the full live list
     */
    fun reloadDataSet() {
        try {
            this.filteredLiveList.clear()
            this.filteredLiveList.addAll(liveList!!)
            notifyDataSetChanged()
        } catch (e: Exception) {
            // do nothing
        }
    }
}
