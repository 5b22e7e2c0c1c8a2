/*
 * Two lists back the rows: allStreams holds the whole playlist, and shownStreams holds what
 * getItemCount and onBindViewHolder use. The filter builds a new match list from allStreams, and
 * publishResults swaps it in and tells the activity whether anything matched. loadAllCategories
 * puts the full copy back.
 */
package com.bravovik.smarterspro.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bravovik.smarterspro.R
import com.bravovik.smarterspro.activity.AllM3UListActivity
import com.bravovik.smarterspro.database.LiveStreamDBHandler
import com.bravovik.smarterspro.model.LiveStreamsDBModel

/**
 * The channels of an M3U playlist, one row each (logo and name). The filter narrows the rows to
 * names that contain the query; a tap hands the channel to AllM3UListActivity.handleStreamClick.
 */
class AllM3UListAdapter(
    private val context: Context,
    private val allStreams: ArrayList<LiveStreamsDBModel>,
    liveStreamDBHandler: LiveStreamDBHandler?,
    lifecycleScope: LifecycleCoroutineScope
) : RecyclerView.Adapter<AllM3UListAdapter.ViewHolder>(), Filterable {
    /**
     * A copy, so swapping shownStreams never changes allStreams, and every search starts from the
     * full playlist.
     */
    private var shownStreams: List<LiveStreamsDBModel> = ArrayList(allStreams)

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivChannelLogo: ImageView = view.findViewById(R.id.iv_channel_logo)!!
        val tvName: TextView = view.findViewById(R.id.tv_name)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.custom_layout_all_m3u_list, parent, false))

    override fun getItemCount(): Int = shownStreams.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val stream = shownStreams[position]
        holder.tvName.text = stream.name
        Glide.with(context).load(stream.streamIcon).placeholder(R.drawable.icon_m3u_file).into(holder.ivChannelLogo)
        // If the context is not an AllM3UListActivity, the tap does nothing.
        holder.itemView.setOnClickListener { (context as? AllM3UListActivity)?.handleStreamClick(stream) }
    }

    /** Shows every channel again after a search. */
    fun loadAllCategories() {
        shownStreams = ArrayList(allStreams)
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // A null or blank query becomes "", which every name contains, so all channels with a
            // name match. A channel with a null name never matches. For example, " bbc " trims to
            // "bbc" and matches "BBC One".
            val query = constraint?.toString()?.trim() ?: ""
            val found = allStreams.filter { it.name?.contains(query, ignoreCase = true) == true }
            return FilterResults().apply {
                values = found
                count = found.size
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            // The cast holds because performFiltering always stores a List in values.
            shownStreams = results.values as List<LiveStreamsDBModel>
            notifyDataSetChanged()
            val activity = context as? AllM3UListActivity
            // An empty result makes the activity show its no-content state. Any match hides it
            // again.
            if (shownStreams.isEmpty()) activity?.noContentFound() else activity?.hideNoCategoryFound()
        }
    }
}
