/*
 * Shows custom categories as "name (counter)" rows, each with delete and edit icons. Taps on a row
 * or an icon are passed to AddCustomCategoriesActivity when that activity is the context. The same
 * list reference is given to every ViewHolder. updateDataSet changes that list in place, so the
 * holders see the new contents. The holder's onClick shows or hides all items of one content type
 * in DragAndDropActivity, depending on whether the hidden count matches the list size.
 */
package com.bravovik.smarterspro.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bravovik.smarterspro.R
import com.bravovik.smarterspro.activity.AddCustomCategoriesActivity
import com.bravovik.smarterspro.activity.DragAndDropActivity
import com.bravovik.smarterspro.model.LiveStreamCategoryIdDBModel

class CustomCategoryAdapter(
    private val categoriesArray: ArrayList<LiveStreamCategoryIdDBModel>?,
    private val adapterType: String,
    private val context: Context
) :
    RecyclerView.Adapter<CustomCategoryAdapter.ViewHolder>() {

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Builds the label from the entry's name and counter, for example "Movies (8)".
        holder.tvCategoryName.text =
            categoriesArray?.get(position)?.liveStreamCategoryName + " (" + categoriesArray?.get(
                position
            )?.liveStreamCounter + ")"
        // The delete icon calls showDialogBox with code 123 and the entry's id and name.
        holder.ivDeleteCategory.setOnClickListener {
            if (context is AddCustomCategoriesActivity) {
                context.showDialogBox(
                    123,
                    categoriesArray?.get(position)?.liveStreamCategoryID,
                    categoriesArray?.get(position)?.liveStreamCategoryName
                )
            }
        }
        // The edit icon calls the same showDialogBox method, but with code 321, so the activity
        // can tell edit apart from delete.
        holder.ivEditCategory.setOnClickListener {
            if (context is AddCustomCategoriesActivity) {
                context.showDialogBox(
                    321,
                    categoriesArray?.get(position)?.liveStreamCategoryID,
                    categoriesArray?.get(position)?.liveStreamCategoryName
                )
            }
        }
        // Tapping the row opens the activity's categories popup for this entry's id.
        holder.llCategories.setOnClickListener {
            if (context is AddCustomCategoriesActivity) {
                context.showCategoriesPopup(categoriesArray?.get(position)?.liveStreamCategoryID)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_custom_category, parent, false),
            categoriesArray,
            adapterType,
            context
        )
    }

    override fun getItemCount(): Int {
        // Requires a non-null list; a null categoriesArray makes this throw NullPointerException.
        return categoriesArray!!.size
    }

    /**
     * Holds the shared list, adapter type and context so onClick can compare hidden counts against
     * the list size.
     */
    class ViewHolder(
        itemView: View,
        private val categoriesArray: ArrayList<LiveStreamCategoryIdDBModel>?,
        private val adapterType: String,
        private val context: Context
    ) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {

        var tvCategoryName: TextView = itemView.findViewById(R.id.tv_categories_name)
        var ivDeleteCategory: ImageView = itemView.findViewById(R.id.iv_delete_category)
        var ivEditCategory: ImageView = itemView.findViewById(R.id.iv_edit_category)
        var llCategories: ConstraintLayout = itemView.findViewById(R.id.ll_categories_layout)


        /**
         * When the hidden count equals the list size, everything is shown again; otherwise
         * everything is hidden. With 5 movie categories, totalMoviesHidden 5 calls
         * showAllTextMovies, while 3 calls hideAllTextMovies. A null list always takes the hide
         * branch, and any adapterType other than the three listed does nothing.
         */
        override fun onClick(view: View) {
            if (context is DragAndDropActivity) {
                if (adapterType == "movies") {
                    val showOrHide: Boolean =
                        (categoriesArray != null && context.totalMoviesHidden == categoriesArray.size)
                    if (showOrHide) {
                        (context as DragAndDropActivity).showAllTextMovies()
                    } else {
                        (context as DragAndDropActivity).hideAllTextMovies()
                    }
                } else if (adapterType == "series") {
                    val showOrHideSeries: Boolean =
                        (categoriesArray != null && (context as DragAndDropActivity).totalSeriesHidden == categoriesArray.size)
                    if (showOrHideSeries) {
                        (context as DragAndDropActivity).showAllTextSeries()
                    } else {
                        (context as DragAndDropActivity).hideAllTextSeries()
                    }
                } else if (adapterType == "live") {
                    val showOrHideLive: Boolean =
                        (categoriesArray != null && (context as DragAndDropActivity).totalLiveHidden == categoriesArray.size)
                    if (showOrHideLive) {
                        (context as DragAndDropActivity).showAllTextLive()
                    } else {
                        (context as DragAndDropActivity).hideAllTextLive()
                    }
                }
            }
        }
    }

    fun updateDataSet(categoryList: ArrayList<LiveStreamCategoryIdDBModel>?) {
        // A null or empty list is ignored, leaving the current rows unchanged.
        if (categoryList!= null && categoryList.isNotEmpty()) {
            // Copying before clear means that passing the adapter's own list still keeps its items
            // after the clear.
            val list = ArrayList<LiveStreamCategoryIdDBModel>()
            list.addAll(categoryList)
            // If the adapter was built with a null list, clear and addAll are skipped, yet
            // notifyDataSetChanged still runs.
            categoriesArray?.clear()
            categoriesArray?.addAll(list)
            notifyDataSetChanged()
        }
    }
}
