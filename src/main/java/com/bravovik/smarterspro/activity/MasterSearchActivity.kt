/*
 * Loads all of the account's movies, series and live channels once, then filters them by the
 * search box on every text change and shows the results in three tab grids. onCreate builds the
 * tab map and one adapter per tab under the same keys, so search and selectTab can look both up by
 * type. The lists start empty and are filled on the IO dispatcher; search runs again when they
 * arrive, so text typed earlier is applied. selectTab alone decides which grid and whether the
 * no-content view are visible, and search ends by calling it.
 */
package com.bravovik.smarterspro.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravovik.smarterspro.R
import com.bravovik.smarterspro.adapter.MasterSearchAdapter
import com.bravovik.smarterspro.databinding.ActivityMasterSearchBinding
import com.bravovik.smarterspro.model.LiveStreamsDBModel
import com.bravovik.smarterspro.model.SeriesDBModel
import com.bravovik.smarterspro.player.BravovikPlayerIJK
import com.bravovik.smarterspro.utils.AppConst
import com.bravovik.smarterspro.utils.Common
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Master search (from the dashboard's search): as the user types, the account's movies, series
 * and live channels whose names hold the text, a tab each; the no-content view when the shown tab
 * has none.
 */
class MasterSearchActivity : BaseActivity() {
    private lateinit var binding: ActivityMasterSearchBinding
    private var allMovies = ArrayList<LiveStreamsDBModel>()
    private var allSeries = ArrayList<SeriesDBModel>()
    private var allLive = ArrayList<LiveStreamsDBModel>()
    private lateinit var adapters: Map<String, MasterSearchAdapter>
    private lateinit var tabs: Map<String, Pair<TextView, RecyclerView>>
    /**
     * Key of the tab shown; selectTab sets it and search reselects it after each filter.
     */
    private var selectedTab = "movies"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMasterSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivBack.setOnClickListener { finish() }
        binding.searchOrb.setOnClickListener { binding.etSearch.requestFocus() }
        tabs = mapOf(
            "movies" to (binding.tabbMovies to binding.rvSearchedRecordsMovies),
            "series" to (binding.tabbSeries to binding.rvSearchedRecordsSeries),
            "live" to (binding.tabbLive to binding.rvSearchedRecordsLive)
        )
        // Five columns where the smallest screen width is at least 600 dp, otherwise three.
        val columns = if (resources.configuration.smallestScreenWidthDp >= 600) 5 else 3
        adapters = tabs.mapValues { (type, tab) ->
            MasterSearchAdapter(this, type, lifecycleScope).also {
                tab.second.layoutManager = GridLayoutManager(this, columns)
                tab.second.adapter = it
            }
        }
        tabs.forEach { (type, tab) -> tab.first.setOnClickListener { selectTab(type) } }
        binding.etSearch.doAfterTextChanged { search() }
        lifecycleScope.launch {
            // Read off the main thread; until this finishes, search filters the empty starting
            // lists and shows nothing.
            withContext(Dispatchers.IO) {
                val handler = Common.liveStreamDBHandler!!
                allMovies = handler.getAllLiveStreasWithCategoryId("-5", "movie", "")
                allSeries = handler.getAllSeriesStreamsWithCategoryId("-5", "")
                allLive = handler.getAllLiveStreasWithCategoryId("-5", "live", "")
            }
            search()
        }
        // Runs while the load above is still under way, so the movies tab is highlighted before
        // any results exist.
        selectTab(selectedTab)
    }

    /** Each tab's items whose name holds the search text, ignoring case; none for an empty text. */
    private fun search() {
        // Example: text " Star " becomes "star", so a name "Lone STAR" matches in any tab; a null
        // name never matches.
        val text = binding.etSearch.text.toString().trim().lowercase(Locale.ROOT)
        fun matches(name: String?) = text.isNotEmpty() && name?.lowercase(Locale.ROOT)?.contains(text) == true
        // Filtered into new lists, so the full lists stay intact for the next keystroke.
        adapters["movies"]!!.streamsList = ArrayList(allMovies.filter { matches(it.name) })
        adapters["series"]!!.seriesList = ArrayList(allSeries.filter { matches(it.name) })
        adapters["live"]!!.streamsList = ArrayList(allLive.filter { matches(it.name) })
        adapters.values.forEach { it.notifyDataSetChanged() }
        // Reselecting refreshes the no-content view for the new item counts.
        selectTab(selectedTab)
    }

    private fun selectTab(type: String) {
        selectedTab = type
        tabs.forEach { (tabType, tab) ->
            tab.first.isSelected = tabType == type
            tab.first.setBackgroundResource(
                if (tabType == type) R.drawable.shape_master_search_tab_focused
                else R.drawable.shape_master_search_tab_unfocused
            )
            tab.second.visibility = if (tabType == type) View.VISIBLE else View.GONE
        }
        // Blank search text never shows the no-content view, even though every tab is then empty.
        val nothingFound = binding.etSearch.text.isNotBlank() && adapters[type]!!.itemCount == 0
        binding.containerNoContent.visibility = if (nothingFound) View.VISIBLE else View.GONE
    }

    /** A found channel plays in the player, in the stream format of the settings ("ts" until one is set). */
    fun playChannel(channel: LiveStreamsDBModel) = BravovikPlayerIJK.playXtream(
        this, AppConst.CHILD_PATH_LIVE, channel.streamId, getSharedPreferences(AppConst.SETTINGS_SHARED_PREFERENCE, MODE_PRIVATE)
            .getString(AppConst.LOGIN_PREF_ALLOWED_FORMAT, "").orEmpty().ifEmpty { "ts" }, channel.name, null
    )

    fun showDialogShadow() {
        binding.viewDialogShadow.visibility = View.VISIBLE
    }

    fun hideDialogShadow() {
        binding.viewDialogShadow.visibility = View.GONE
    }
}
