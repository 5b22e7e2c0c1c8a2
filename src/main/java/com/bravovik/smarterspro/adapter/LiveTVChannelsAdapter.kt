/*
 * Binds live TV channels to RecyclerView tiles. Each tile can show the channel icon, name, a
 * favourite marker and the current XMLTV programme title with a progress bar, and the channel that
 * is now playing gets a highlight. Channels whose category is on the adult list are drawn behind a
 * lock overlay. Tapping an unlocked tile passes the channel and the whole list to
 * Common.liveFragment for playback. Tapping a locked tile records its position and opens the
 * password dialog, and this adapter, as that dialog's listener, starts playback from the recorded
 * position on submit.
 */
package com.bravovik.smarterspro.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TableLayout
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
import com.bravovik.smarterspro.activity.DashboardActivity
import com.bravovik.smarterspro.callback.CustomKeyboardCallbackListener
import com.bravovik.smarterspro.database.LiveStreamDBHandler
import com.bravovik.smarterspro.model.LiveStreamsDBModel
import com.bravovik.smarterspro.pojo.XMLTVProgrammePojo
import com.bravovik.smarterspro.utils.AppConst
import com.bravovik.smarterspro.utils.Common
import com.bravovik.smarterspro.utils.BravovikLog

/**
 * Binding reads shared global state in AppConst: the playing stream, the adult categories, the
 * favourites and the EPG. The context may be null, and the dialog-shadow calls only take effect
 * when it is a DashboardActivity.
 */
class LiveTVChannelsAdapter(
    private val context: Context?,
    private var allLiveChannels: ArrayList<LiveStreamsDBModel>,
    private val listViewType: String?,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val firebaseDBReference: DatabaseReference?,
    private val rootNode: String,
    private val currentPlayingCatID: String?
) : RecyclerView.Adapter<LiveTVChannelsAdapter.ViewHolder>(), CustomKeyboardCallbackListener {
    var selectedChannelStreamID: String = ""
    private var empty_epg: TextView? = null
    private var progressBar: ProgressBar? = null
    private var tvDownloadingBravovikEPG: TextView? = null
    /**
     * Stays -1 until a tile is clicked. It is set on every click before the lock check, so
     * onSubmitButtonPressed plays the tile that opened the password dialog.
     */
    private var currentlySelectedPosition: Int = -1
    private var tableLayout: TableLayout? = null
    /**
     * Created eagerly from the possibly null context. It is used only to map custom categories
     * back to the category they were made from during the adult check.
     */
    private var liveStreamDBHandler: LiveStreamDBHandler? = LiveStreamDBHandler(context)

    /**
     * Everything runs inside one outer try, so an exception part way leaves the tile partly bound
     * with no error shown. The favourite icon is reset first because recycled holders keep the
     * previous channel's state.
     */
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") i: Int) {
        try {
            holder.ivFavorite?.visibility = View.GONE

            try {
                // Both the stream id and the category must match. The same channel shown under
                // another category therefore gets the normal background, not the highlight.
                if (AppConst.currentPlayingLiveStreamID == allLiveChannels[i].streamId &&
                    AppConst.currentPlayingLiveCategoryIDOld == currentPlayingCatID
                )
                    holder.rlOuter.setBackgroundResource(R.drawable.selector_button_3)
                else
                    holder.rlOuter.setBackgroundResource(R.drawable.selector_live_channels_box)
            } catch (e: Exception) {
                holder.rlOuter.setBackgroundResource(R.drawable.selector_live_channels_box)
            }

            // Captured by the click listener below, so the lock state at bind time decides whether
            // a tap plays the channel or asks for a password.
            var isLocked = false
            if (AppConst.adultCategoryIDList.isNotEmpty()) {
                var selectedList = false
                for (list in 0 until AppConst.adultCategoryIDList.size) {
                    // A null categoryId throws here. The outer catch then abandons the rest of the
                    // binding for this tile.
                    if (allLiveChannels[i].categoryId!!.contains("custom")) {
                        // Custom categories are checked against the category they were created from
                        if (liveStreamDBHandler != null) {
                            val origCat: Int? = liveStreamDBHandler?.getOriginalCatIDFromCustomID(allLiveChannels[i].categoryId,
                                "live", allLiveChannels[i].streamId)
                            // origCat is nullable, and toString on null gives the text "null".
                            // When the handler finds no original category, the match only succeeds
                            // against an adult entry whose id is that text.
                            if (AppConst.adultCategoryIDList[list]?.categoryID == origCat.toString()) {
                                selectedList = true
                                break
                            }
                        }

                    } else {
                        if (AppConst.adultCategoryIDList[list]?.categoryID == allLiveChannels[i].categoryId) {
                            selectedList = true
                            break
                        }
                    }

                }

                if (selectedList) {
                    holder.shadowTop?.visibility = View.VISIBLE
                    holder.containerLock?.visibility = View.VISIBLE

                    isLocked = true
                } else {
                    holder.shadowTop?.visibility = View.GONE
                    holder.containerLock?.visibility = View.GONE
                }
            } else {
                holder.shadowTop?.visibility = View.GONE
                holder.containerLock?.visibility = View.GONE
            }

            val channelIconURL = allLiveChannels[i].streamIcon
            // The favourite check below compares the text of this parsed number, not the raw
            // streamId string.
            val streamId =  Common.parseIntZero(allLiveChannels[i].streamId!!)

            // Locked tiles use INVISIBLE rather than GONE, so they keep the same layout size as
            // unlocked tiles while hiding the name, programme and icon.
            if (!isLocked) {
                holder.tvChannelNameSecondary?.text = allLiveChannels[i].name ?: ""
                holder.tvProgramInfo?.visibility = View.VISIBLE
                holder.seekbarCurrentProgram.visibility = View.VISIBLE
                holder.iv_playlist_icon.visibility = View.VISIBLE
            } else {
                holder.tvChannelNameSecondary?.text = ""
                holder.tvProgramInfo?.visibility = View.INVISIBLE
                holder.seekbarCurrentProgram.visibility = View.INVISIBLE
                holder.iv_playlist_icon.visibility = View.INVISIBLE
            }

            try {
                if (!isLocked) {
                    // The icon is requested only for unlocked tiles. context!! throws when the
                    // context is null, and because this shares a try with the favourite and EPG
                    // steps, those steps are skipped too. Both listener methods return false, so
                    // Glide still handles the target itself.
                    Glide.with(context!!).asDrawable().load(channelIconURL).apply(RequestOptions().fitCenter())
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                return false
                            }
                        }).into(holder.iv_playlist_icon)
                }
                try {
                    var foundInFav = false
                    // This loop variable shadows the adapter position i. Inside the loop it
                    // indexes the favourites list only.
                    for (i in 0 until AppConst.liveFavouritesList.size) {
                        if (AppConst.liveFavouritesList[i].streamId == "" + streamId) {
                            foundInFav = true
                            break
                        }
                    }
                    if (foundInFav) {
                        holder.ivFavorite?.visibility = View.VISIBLE
                    } else {
                        holder.ivFavorite?.visibility = View.GONE
                    }
                } catch (e: Exception) {
                }

                try {
                    // Defaults are written before the lookup so a recycled holder never shows the
                    // previous channel's programme. The EPG map is keyed by the channel's
                    // epgChannelId, and a channel without one keeps the "no program found" text
                    // and zero progress.
                    val xmlEPGData = AppConst.xmlEPG
                    var percent = 0
                    holder.seekbarCurrentProgram.progress = percent
                    holder.tvProgramInfo?.text =
                        context?.resources?.getString(R.string.no_program_found)

                    var epgData: XMLTVProgrammePojo? = null
                    if (allLiveChannels[i].epgChannelId != null) {
                        val itemEPGID = allLiveChannels[i].epgChannelId!!
                        if (xmlEPGData[itemEPGID] != null) {
                            epgData = xmlEPGData[itemEPGID]
                        }
                    }

                    if (xmlEPGData.isNotEmpty() && epgData != null) {
                        val startEpgTime =
                            Common.epgTimeConverter(epgData.start, context)
                        val stopEpgTime = Common.epgTimeConverter(epgData.stop, context)
                        // getPercentageLeft gives the share of the programme still to run, and it
                        // is inverted into elapsed progress. For example, 30 left becomes 70 on
                        // the seek bar. A result of 0 is left as 0 instead of becoming 100.
                        percent = Common.getPercentageLeft(
                            startEpgTime, stopEpgTime, context
                        )
                        if (percent != 0) {
                            percent = 100 - percent
                        }

                        holder.seekbarCurrentProgram.progress = percent
                        if (epgData.title.isNullOrEmpty()) {
                            holder.tvProgramInfo?.text =
                                context?.resources?.getString(R.string.no_program_found)
                        } else {
                            holder.tvProgramInfo?.text = epgData.title
                        }
                    }
                } catch (e: Exception) {
                }
            } catch (e: Exception) {
            }

            try {
                // The listener captures the bind-time position i, and the bounds check drops taps
                // whose position is no longer inside the list.
                holder.rlOuter.setOnClickListener {
                    var position = i
                    if (position < 0 || position >= allLiveChannels.size) {
                        return@setOnClickListener
                    }
                    try {
                        BravovikLog.e("recyclerview", "position clicked = " + position)
                        currentlySelectedPosition = position
                        // For a locked tile, the dashboard is dimmed and the password dialog
                        // shown. Playback is deferred to onSubmitButtonPressed, and the position
                        // recorded above is what makes that possible.
                        if (isLocked) {
                            try {
                                (context as DashboardActivity).showDialogShadow()
                            } catch (e: Exception) {
                            }
                            showPasswordDialog()
                        } else {
                            proceedToPlay(position)
                        }
                    } catch (e: RuntimeException) {
                        BravovikLog.e("recyclerview", "RuntimeException: " + e.message)
                    } catch (e: Exception) {
                        BravovikLog.e("recyclerview", "Exception: " + e.message)
                    }
                }
            } catch (e: Exception) {
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Every tile inflates the same layout, whatever the viewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =  LayoutInflater.from(parent.context).inflate(
              R.layout.live_poster_related_channels ,parent,false)
        return ViewHolder(itemView)
    }

    private fun epgNotAvailable() {
        try {
            tvDownloadingBravovikEPG?.visibility = View.GONE
            progressBar?.visibility = View.GONE
            tableLayout?.visibility = View.GONE
            empty_epg?.visibility = View.VISIBLE
        } catch (e: Exception) {
        }

    }

    private fun showAddToFavPopup(
        channelLogo: String,
        streamID: String,
        i: Int,
        streamType: String,
        categoryID: String,
        holder: ViewHolder,
        language: String,
        source: String
    ) {
    }

    /**
     * The fragment's backpressCustom runs before playChannel. The full list, the index and the
     * category are passed so the fragment knows the channel's place in its list. Any failure,
     * including the index -1 left when submit comes before any click, is swallowed and nothing
     * plays.
     */
    private fun proceedToPlay(i: Int) {
        try {
            val liveFragment = Common.liveFragment
            liveFragment.backpressCustom()
            val channelDetailPojo = allLiveChannels[i]

            liveFragment.playChannel(
                channelDetailPojo, allLiveChannels, firstTime = false,
                currentPlayingCatID, i
            )
        } catch (e: Exception) {
        }
    }

    private fun showPasswordDialog() {
        // This adapter is passed as the callback listener, so the dialog's outcome comes back
        // through onCancelButtonPressed or onSubmitButtonPressed.
        Common.showPasswordDialog(context,this,lifecycleScope)
    }

    override fun getItemCount(): Int {
        return allLiveChannels.size
    }


    /**
     * The icon, outer container and seek bar are non-null types and are used without safe calls,
     * so the layout must contain them. The other views are nullable and are accessed with safe
     * calls.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iv_playlist_icon: ImageView = itemView.findViewById(R.id.iv_playlist_icon)
        var rlOuter: ConstraintLayout = itemView.findViewById(R.id.rl_outer)
        var tvChannelNameSecondary: TextView? = itemView.findViewById(R.id.tv_channel_name_secondary)
        var ivFavorite: ImageView? = itemView.findViewById(R.id.iv_add_to_fav)
        var shadowTop: CardView? = itemView.findViewById(R.id.shadow_top)
        var containerLock: ConstraintLayout? = itemView.findViewById(R.id.container_lock)
        var tvProgramInfo: TextView? = itemView.findViewById(R.id.tv_program_info)
        var seekbarCurrentProgram: SeekBar = itemView.findViewById(R.id.pb_seekbar)
    }

    /**
     * Cancelling only removes the dashboard dimming, and the selected channel is not played.
     */
    override fun onCancelButtonPressed() {
        try {
            (context as DashboardActivity).hideDialogShadow()
        } catch (e: Exception) {
        }
    }

    /**
     * The dimming is removed first, and a failed cast to DashboardActivity is ignored. The channel
     * recorded at click time is then played, whether or not that cast succeeded.
     */
    override fun onSubmitButtonPressed() {
        try {
            (context as DashboardActivity).hideDialogShadow()
        } catch (e: Exception) {
        }
        proceedToPlay(currentlySelectedPosition)
    }
}
