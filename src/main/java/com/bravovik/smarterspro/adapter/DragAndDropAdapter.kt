/*
 * Shows a list of categories as rows that can be reordered by dragging and switched between hidden
 * and shown with an eye icon. A drag callback calls onItemMove, which reorders the backing list in
 * place, and sortedCategoriesList hands that same list back so the new order can be read. Hidden
 * state lives in the shared set AppConst.lockedCategoriesIds as string ids: binding reads it, and
 * a click writes it. When the adapter sits in DragAndDropActivity, a click also adjusts that
 * activity's hidden counter for the adapter type and switches its show-all or hide-all text.
 */
package com.bravovik.smarterspro.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bravovik.smarterspro.R
import com.bravovik.smarterspro.activity.DragAndDropActivity
import com.bravovik.smarterspro.interfaces.ItemTouchHelperAdapter
import com.bravovik.smarterspro.model.LiveStreamCategoryIdDBModel
import com.bravovik.smarterspro.utils.AppConst
import java.util.Collections

class DragAndDropAdapter(
    private val categoriesArray: ArrayList<LiveStreamCategoryIdDBModel>?,
    private val adapterType : String,
    private val context: Context
) : RecyclerView.Adapter<DragAndDropAdapter.ViewHolder>(), ItemTouchHelperAdapter {

    override fun draggingState(state: Int) {

    }

    /**
     * Swaps the two entries and reports a move, so the list matches the screen as long as each
     * call moves a row by one step.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        Collections.swap(categoriesArray!!, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
    }

    override fun onItemDismiss(position: Int) {

    }

    /**
     * Gets the adapter's own list reference, so adapterPosition here indexes the same, possibly
     * reordered, entries the adapter binds.
     */
    inner class ViewHolder(
        itemView: View, private val categoriesArray: ArrayList<LiveStreamCategoryIdDBModel>?,
        private val adapterType: String,
        private val context: Context
    ) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {

        /**
         * The tag on this icon is "locked" or "unlocked", set in onBindViewHolder, and onClick
         * reads it to decide which way to toggle.
         */
        var ivShowHideCategories: ImageView = itemView.findViewById(R.id.iv_show_hide_categories)!!
        var tvCategoryName: TextView = itemView.findViewById(R.id.tv_categories_name)!!
        var clCategoriesSub: ConstraintLayout = itemView.findViewById(R.id.cl_categories_sub)!!

        init {
            ivShowHideCategories.setOnClickListener(this)
        }

        /**
         * Only the eye icon has this listener, so view and ivShowHideCategories are the same view;
         * a null tag falls through to the unlock branch.
         */
        override fun onClick(view: View) {
            if (ivShowHideCategories.tag != null && view.tag
                    .equals("unlocked")
            ) { // have to lock
                ivShowHideCategories.tag = "locked"
                ivShowHideCategories.setImageResource(R.drawable.eye1_closed)
                clCategoriesSub.alpha = 0.3f
                // The counter only changes when the id is actually added or removed, so clicking
                // an already-locked id again does not count it twice.
                if (!AppConst.lockedCategoriesIds.contains(categoriesArray?.get(adapterPosition)?.liveStreamCategoryID.toString())) {
                    AppConst.lockedCategoriesIds.add(categoriesArray?.get(adapterPosition)?.liveStreamCategoryID.toString())
                    if (context is DragAndDropActivity) {
                        when (adapterType) {
                            "movies" -> (context).totalMoviesHidden++
                            "series" -> (context).totalSeriesHidden++
                            "live" -> (context).totalLiveHidden++
                        }
                    }
                }
            } else { // have to unlock
                ivShowHideCategories.tag = "unlocked"
                ivShowHideCategories.setImageResource(R.drawable.eye1_open)
                clCategoriesSub.alpha = 1.0f
                if (AppConst.lockedCategoriesIds.contains(categoriesArray?.get(adapterPosition)?.liveStreamCategoryID.toString())) {
                    AppConst.lockedCategoriesIds.remove(categoriesArray?.get(adapterPosition)?.liveStreamCategoryID.toString())
                    if (context is DragAndDropActivity) {
                        when (adapterType) {
                            "movies" -> (context).totalMoviesHidden--
                            "series" -> (context).totalSeriesHidden--
                            "live" -> (context).totalLiveHidden--
                        }
                    }
                }
            }
            // Compares the hidden count with the list size, for example 3 movie categories with 2
            // hidden: locking the third gives 3 == 3 and calls showAllTextMovies, and unlocking
            // any one then calls hideAllTextMovies.
            if (context is DragAndDropActivity) {
                when (adapterType) {
                    "movies" -> {
                        if (context.totalMoviesHidden == categoriesArray?.size) {
                            context.showAllTextMovies()
                        } else {
                            context.hideAllTextMovies()
                        }
                    }
                    "series" -> {
                        if (context.totalSeriesHidden == categoriesArray?.size) {
                            context.showAllTextSeries()
                        } else {
                            context.hideAllTextSeries()
                        }
                    }
                    "live" -> {
                        if (context.totalLiveHidden == categoriesArray?.size) {
                            context.showAllTextLive()
                        } else {
                            context.hideAllTextLive()
                        }
                    }
                }
            }

        }

    }


    /**
     * Passes the adapter's list, type and context to every holder so the click logic can reach
     * them.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_drag_and_drop, parent, false)

        return ViewHolder(view, categoriesArray, adapterType, context)
    }

    /**
     * Rebuilds the icon, tag and dimmed alpha from the shared set on each bind, so recycled rows
     * never keep another row's state.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        if (AppConst.lockedCategoriesIds.contains(categoriesArray!![position].liveStreamCategoryID)) {
            holder.ivShowHideCategories.tag = "locked"
            holder.ivShowHideCategories.setImageResource(R.drawable.eye1_closed)
            holder.clCategoriesSub.alpha = 0.3f
        } else {
            holder.clCategoriesSub.alpha = 1.0f
            holder.ivShowHideCategories.tag = "unlocked"
            holder.ivShowHideCategories.setImageResource(R.drawable.eye1_open)
        }

        holder.tvCategoryName.text = categoriesArray[position].liveStreamCategoryName

    }

    override fun getItemCount(): Int {
        return categoriesArray!!.size
    }

    /**
     * Returns the live list, not a copy, so it reflects every drag made so far.
     */
    fun sortedCategoriesList() : ArrayList<LiveStreamCategoryIdDBModel>? {
        return categoriesArray
    }

    /**
     * A null or empty list is ignored. The list is copied first so that passing the adapter's own
     * list still works, because clearing it would otherwise empty the source before addAll.
     */
    fun updateDataSet(updatedList: ArrayList<LiveStreamCategoryIdDBModel>?) {
        if (!updatedList.isNullOrEmpty()) {
            val newList = ArrayList<LiveStreamCategoryIdDBModel>()
            newList.addAll(updatedList)
            categoriesArray?.clear()
            categoriesArray?.addAll(newList)
            notifyDataSetChanged()
        }
    }
}
