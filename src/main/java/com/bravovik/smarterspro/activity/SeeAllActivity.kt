/*
 * Shows one category's items in a poster grid: the list is read on the IO dispatcher, then an
 * adapter for the extras' type is built on the main thread. Series use
 * getAllSeriesStreamsWithCategoryId, while live and movies share the live-streams query with
 * "live" or "movie"; a missing or unknown type is handled as movies. Firebase and its root node
 * are resolved once and handed to the adapter. The no-content view shows when the adapter has no
 * items.
 */
package com.bravovik.smarterspro.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.database.FirebaseDatabase
import com.bravovik.smarterspro.R
import com.bravovik.smarterspro.adapter.LivePosterAdapter
import com.bravovik.smarterspro.adapter.MoviesSeriesPosterAdapter
import com.bravovik.smarterspro.model.LiveStreamsDBModel
import com.bravovik.smarterspro.model.SeriesDBModel
import com.bravovik.smarterspro.utils.AppConst
import com.bravovik.smarterspro.utils.Common

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every item of one category, in a grid of the poster adapters' see-all tiles. Extras:
 * category_id, category_name, counter (Int) and type ("movies", "series" or "live"); the title is
 * the shared element "aaaa" of the screen that opened it.
 */
class SeeAllActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_see_all)
        val categoryID = intent.getStringExtra("category_id")
        val type = intent.getStringExtra("type")
        val title = findViewById<TextView>(R.id.tv_title)
        title.transitionName = "aaaa"
        // Example: category "Action" with counter 12 reads "Action (12)"; without a counter it
        // ends in "(0)".
        title.text = "${intent.getStringExtra("category_name")} (${intent.getIntExtra("counter", 0)})"
        findViewById<View>(R.id.tv_back).setOnClickListener { backPress() }
        val grid = findViewById<RecyclerView>(R.id.rv_content)
        grid.layoutManager = GridLayoutManager(this, if (resources.configuration.smallestScreenWidthDp >= 600) 5 else 3)
        // A failure getting the database reference gives null, which is passed to the adapters as
        // it is.
        val firebase = try {
            FirebaseDatabase.getInstance().reference
        } catch (e: Exception) {
            null
        }
        val rootNode = Common.getFirebaseRootNodeAddress(this, AppConst.useMD5forFirebaseEncryption)
        lifecycleScope.launch {
            val handler = Common.liveStreamDBHandler!!
            val streams = withContext(Dispatchers.IO) {
                if (type == "series") handler.getAllSeriesStreamsWithCategoryId(categoryID, "")
                else handler.getAllLiveStreasWithCategoryId(categoryID, if (type == "live") "live" else "movie", "")
            }
            // The casts follow the query branch above: "series" reads series rows, every other
            // type live-stream rows.
            @Suppress("UNCHECKED_CAST")
            val adapter: RecyclerView.Adapter<*> = when (type) {
                "live" -> LivePosterAdapter(this@SeeAllActivity, streams as ArrayList<LiveStreamsDBModel>, "see_all",
                    title, lifecycleScope, firebase, rootNode, categoryID)
                "series" -> MoviesSeriesPosterAdapter(this@SeeAllActivity, ArrayList(), streams as ArrayList<SeriesDBModel>,
                    "see_all", "series", title, lifecycleScope, firebase, rootNode, 0)
                else -> MoviesSeriesPosterAdapter(this@SeeAllActivity, streams as ArrayList<LiveStreamsDBModel>,
                    ArrayList(), "see_all", "movies", title, lifecycleScope, firebase, rootNode, 0)
            }
            grid.adapter = adapter
            // Set once, after the adapter is built, from its item count at that moment.
            findViewById<View>(R.id.container_no_content).visibility =
                if (adapter.itemCount == 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * Routed through the dispatcher, so back callbacks registered on it run as they would for the
     * system back key.
     */
    fun backPress() = onBackPressedDispatcher.onBackPressed()

    fun showDialogShadow() {
        findViewById<View>(R.id.viewDialogShadow).visibility = View.VISIBLE
    }

    fun hideDialogShadow() {
        findViewById<View>(R.id.viewDialogShadow).visibility = View.GONE
    }
}
