/*
 * Registers itself as Common.liveFragment and shows live categories as a vertical list of rows,
 * each with its own horizontal tile list. mainContentRecyclerView rebuilds the rows and the map of
 * programmes now on, which is stored in AppConst.xmlEPG, on the IO dispatcher. A
 * PaginationScrollListener then calls nextPage while isLoadingPage and TOTAL_PAGES allow it.
 * Between onStart and onStop, a Firebase listener keeps AppConst.liveFavouritesList current and
 * redraws the rows. playChannel shows the player overlay and enables a back callback;
 * backpressCustom hides the overlay and disables that callback again.
 */
package com.bravovik.smarterspro.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.VideoView

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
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
import com.bravovik.smarterspro.adapter.LivePosterAdapter
import com.bravovik.smarterspro.adapter.LiveTVChannelsAdapter
import com.bravovik.smarterspro.database.LiveStreamDBHandler
import com.bravovik.smarterspro.interfaces.PlayerLiveInterface
import com.bravovik.smarterspro.model.LiveModelClass
import com.bravovik.smarterspro.model.LiveStreamCategoryIdDBModel
import com.bravovik.smarterspro.model.LiveStreamsDBModel
import com.bravovik.smarterspro.player.BravovikPlayerIJK
import com.bravovik.smarterspro.pojo.XMLTVProgrammePojo
import com.bravovik.smarterspro.utils.AppConst
import com.bravovik.smarterspro.utils.Common
import com.bravovik.smarterspro.utils.PaginationScrollListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The dashboard's Live tab (Common.liveFragment): the live categories in the user's order as rows
 * of channel tiles (LivePosterAdapter), perPageResult categories a page, each tile with the
 * guide's programme now on. A tile plays its channel in the tab's player, over the channels of
 * its row (LiveTVChannelsAdapter), where a tap switches channel; back leaves the player.
 */
class LiveFragment : Fragment(), PlayerLiveInterface {
    /**
     * Pages start at 1, and nextPage reads from index currentPage * perPageResult, so the first
     * page covers indices 0 to 9.
     */
    var currentPage = 1
    val PAGE_START = 1
    /**
     * isLastPage is true while currentPage >= TOTAL_PAGES, so scrolling loads nothing until this
     * value exceeds currentPage.
     */
    var TOTAL_PAGES = 1
    val perPageResult = 10
    var liveCategoryList = ArrayList<LiveStreamCategoryIdDBModel>()
    val liveCategoryListTemp = ArrayList<LiveStreamCategoryIdDBModel>()
    var liveStreamDBHandler: LiveStreamDBHandler? = null
    val finalLiveList = ArrayList<LiveModelClass>()
    private val rows = LiveRowsAdapter()
    /**
     * Set by both loaders before their work starts and cleared on the main thread after the rows
     * are applied, so the scroll listener never starts a second load meanwhile.
     */
    private var isLoadingPage = false
    private var firebaseDBReference: DatabaseReference? = null
    private var rootNode = ""
    /**
     * Starts disabled, so back behaves as usual until a channel plays.
     */
    private val playerBack = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() = backpressCustom()
    }

    /** The user's live favourites in AppConst.liveFavouritesList: the tiles' badges. */
    private val favouritesListener = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            // Only the keys are used: each key is looked up as a stream id with type "live", and
            // ids without a record are dropped.
            val ids = snapshot.children.mapNotNull { it.key }
            viewLifecycleOwner.lifecycleScope.launch {
                val favourites = withContext(Dispatchers.IO) {
                    ids.mapNotNull { liveStreamDBHandler?.getSingleLiveMovieInfoFromDB(it, "live") }
                }
                AppConst.liveFavouritesList.clear()
                AppConst.liveFavouritesList.addAll(favourites)
                rows.notifyDataSetChanged()
            }
        }

        override fun onCancelled(error: DatabaseError) {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The shared reference is set again on every view creation, so it points at the latest
        // instance.
        Common.liveFragment = this
        liveStreamDBHandler = Common.liveStreamDBHandler
        val view = inflater.inflate(R.layout.fragment_live, container, false)
        val layoutManager = LinearLayoutManager(context)
        view.findViewById<RecyclerView>(R.id.rv_main_content).apply {
            this.layoutManager = layoutManager
            adapter = rows
            addOnScrollListener(object : PaginationScrollListener(layoutManager) {
                override fun loadMoreItems() = nextPage()
                override fun getTotalPageCount() = TOTAL_PAGES
                override fun isLastPage() = currentPage >= TOTAL_PAGES
                override fun isLoading() = isLoadingPage
            })
        }
        view.findViewById<RecyclerView>(R.id.rv_channels).layoutManager = LinearLayoutManager(context)
        val videoView = view.findViewById<VideoView>(R.id.mVideoView)
        // Playback starts as soon as the stream is prepared.
        videoView.setOnPreparedListener { videoView.start() }
        // Returning true marks the error as handled, so VideoView shows no dialog of its own and
        // doesn't call a completion listener.
        videoView.setOnErrorListener { _, _, _ ->
            Common.showToast(context, getString(R.string.play_back_error))
            true
        }
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, playerBack)
        // If this throws, firebaseDBReference stays null: no favourites are listened to, and the
        // adapters receive null.
        try {
            firebaseDBReference = FirebaseDatabase.getInstance().reference
        } catch (e: Exception) {
        }
        rootNode = Common.getFirebaseRootNodeAddress(context, AppConst.useMD5forFirebaseEncryption)
        return view
    }

    override fun onStart() {
        super.onStart()
        favouritesReference()?.addValueEventListener(favouritesListener)
    }

    override fun onStop() {
        super.onStop()
        favouritesReference()?.removeEventListener(favouritesListener)
    }

    /**
     * null while firebaseDBReference is null, so onStart and onStop then do nothing.
     */
    private fun favouritesReference() =
        firebaseDBReference?.child(rootNode)?.child(AppConst.PARENT_PATH_FAV)?.child(AppConst.CHILD_PATH_LIVE)

    /**
     * Reads the programmes now on (AppConst.xmlEPG) and the first page of rows anew; with
     * needToRequest the dashboard hears that the tab has its rows.
     */
    fun mainContentRecyclerView(needToRequest: Boolean) {
        // Set before the launch so the scroll listener cannot call nextPage during a reload.
        isLoadingPage = true
        viewLifecycleOwner.lifecycleScope.launch {
            // The IO block clears and refills finalLiveList. Its last expression, the now-on map,
            // becomes AppConst.xmlEPG.
            AppConst.xmlEPG = withContext(Dispatchers.IO) {
                finalLiveList.clear()
                loadMainContent()
                programmesOnNow()
            }
            // A copy, because nextPage appends each page to both lists; sharing one list would add
            // every page twice.
            rows.items = ArrayList(finalLiveList)
            rows.notifyDataSetChanged()
            isLoadingPage = false
            view?.findViewById<View>(R.id.container_no_content)?.visibility =
                if (finalLiveList.isEmpty()) View.VISIBLE else View.GONE
            // Only a load with needToRequest reports "live" and fragment 1 to the dashboard.
            if (needToRequest) (activity as? DashboardActivity)?.apply {
                loadingDataStatus("live")
                fragmentsFullyLoaded(1)
            }
        }
    }

    /** The locks or favourites changed: the tiles show them again. */
    fun notifyFullAdapter() = rows.notifyDataSetChanged()

    /** The guide's programme now on of each EPG channel id. */
    private fun programmesOnNow(): HashMap<String, XMLTVProgrammePojo> {
        // A programme counts when converted start <= now < converted stop. For example, a 20:00 to
        // 21:00 programme matches at 20:00 but not at 21:00. When programmes overlap on one
        // channel, the last one read wins.
        val now = System.currentTimeMillis()
        val onNow = HashMap<String, XMLTVProgrammePojo>()
        for (programme in liveStreamDBHandler?.getEPGProgrammes().orEmpty()) {
            if (now >= Common.epgTimeConverter(programme.start, context) && now < Common.epgTimeConverter(programme.stop, context)) {
                // Programmes without a channel id are skipped.
                onNow[programme.channel ?: continue] = programme
            }
        }
        return onNow
    }

    /** The categories of the next page (liveCategoryListTemp past the pages shown) as rows at the end. */
    private fun nextPage() {
        isLoadingPage = true
        // For example, with currentPage 2 and perPageResult 10 this takes liveCategoryListTemp
        // entries 20 to 29. Past the end, drop and take return fewer entries or none.
        val categories = liveCategoryListTemp.drop(currentPage * perPageResult).take(perPageResult)
        // The counter advances before the rows arrive, so isLastPage already reflects the page
        // being loaded.
        currentPage++
        // Dispatched, not started at once: the scroll listener calls this within a layout
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // Building the rows queries the database, so it stays off the main thread.
            val pageRows = withContext(Dispatchers.IO) { categories.map { liveRow(it) } }
            finalLiveList.addAll(pageRows)
            rows.items.addAll(pageRows)
            // The new rows go at the end: with 10 rows and a page of 10, the inserted range starts
            // at 10 with a count of 10.
            rows.notifyItemRangeInserted(rows.items.size - pageRows.size, pageRows.size)
            isLoadingPage = false
        }
    }

    /** A category's row, as loadMainContent builds it: its first channels, then a See All tile when they fill the row. */
    private fun liveRow(category: LiveStreamCategoryIdDBModel) = LiveModelClass().apply {
        liveStreamCategoryID = category.liveStreamCategoryID
        liveStreamCategoryName = category.liveStreamCategoryName
        liveStreamCounter = category.liveStreamCounter
        // The !! requires Common.liveStreamDBHandler to have been set by the time onCreateView
        // ran, and throws otherwise.
        liveList = liveStreamDBHandler!!.getAllLiveStreasWithCategoryId(liveStreamCategoryID, "live", "LIMIT " + AppConst.liveLimit)
        // A row that reaches exactly AppConst.liveLimit channels gets one extra tile marked
        // typeName "limit", which carries the category and its full count.
        if (liveList.size == AppConst.liveLimit) liveList.add(LiveStreamsDBModel().apply {
            typeName = "limit"
            name = "See All"
            categoryId = category.liveStreamCategoryID
            categoryName = category.liveStreamCategoryName
            num = category.liveStreamCounter.toString()
        })
    }

    /** Plays the channel in the tab's player, over the channels of its list (See All tiles left out). */
    override fun playChannel(
        channel: LiveStreamsDBModel, list: ArrayList<LiveStreamsDBModel>, firstTime: Boolean, categoryId: String?,
        position: Int
    ) {
        // Does nothing if the fragment has no view.
        val view = view ?: return
        // The playing ids are stored globally before the rows are redrawn at the end of this
        // method.
        AppConst.currentPlayingLiveStreamID = channel.streamId
        AppConst.currentPlayingLiveCategoryIDOld = categoryId
        view.findViewById<TextView>(R.id.tv_channel_name_small_live_player).text = channel.name
        view.findViewById<RecyclerView>(R.id.rv_channels).apply {
            // The "limit" tiles are dropped. liveRow always appends its See All tile last, so for
            // such a row the remaining indices, and position, stay the same.
            adapter = LiveTVChannelsAdapter(requireActivity(), ArrayList(list.filter { it.typeName != "limit" }), null,
                viewLifecycleOwner.lifecycleScope, firebaseDBReference, rootNode, categoryId)
            scrollToPosition(position)
        }
        view.findViewById<VideoView>(R.id.mVideoView).setVideoPath(streamURL(channel))
        view.findViewById<View>(R.id.cl_live_player).visibility = View.VISIBLE
        // From now on, back closes the player instead of leaving the screen.
        playerBack.isEnabled = true
        rows.notifyDataSetChanged()
    }

    /** Leaves the player: the channel stops and the rows show again. */
    override fun backpressCustom() {
        val view = view ?: return
        // Stops the stream before hiding the overlay; the rows are left as they were.
        view.findViewById<VideoView>(R.id.mVideoView).stopPlayback()
        view.findViewById<View>(R.id.cl_live_player).visibility = View.GONE
        playerBack.isEnabled = false
    }

    /** The channel's URL, in the stream format of the settings ("ts" until one is set). */
    private fun streamURL(channel: LiveStreamsDBModel) = BravovikPlayerIJK.xtreamURL(
        requireContext(), AppConst.CHILD_PATH_LIVE, channel.streamId,
        requireContext().getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, Context.MODE_PRIVATE)
            .getString(AppConst.LOGIN_PREF_ALLOWED_FORMAT, "").orEmpty().ifEmpty { "ts" }
    )

    /** The category rows: "Name (count)" over the row's channel tiles. */
    private inner class LiveRowsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items = ArrayList<LiveModelClass>()
        // One pool shared by every row, so tile views are reused across category rows.
        private val tiles = RecyclerView.RecycledViewPool()

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.channels_categories, parent, false)
            // The header's See All is hidden; the "limit" tile at the end of the row does that
            // job.
            view.findViewById<View>(R.id.tv_see_all).visibility = View.GONE
            view.findViewById<RecyclerView>(R.id.mainRecyclerView).apply {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                setRecycledViewPool(tiles)
            }
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = items[position]
            val title = holder.itemView.findViewById<TextView>(R.id.category_name)
            // For example, "Sports (120)", where the count is the category's total, not the number
            // of tiles shown.
            title.text = "${row.liveStreamCategoryName} (${row.liveStreamCounter})"
            // A new LivePosterAdapter on every bind, given the title view and the row's category
            // id.
            holder.itemView.findViewById<RecyclerView>(R.id.mainRecyclerView).adapter = LivePosterAdapter(
                requireActivity(), row.liveList, "normal", title, viewLifecycleOwner.lifecycleScope,
                firebaseDBReference, rootNode, row.liveStreamCategoryID
            )
        }
    }
}
