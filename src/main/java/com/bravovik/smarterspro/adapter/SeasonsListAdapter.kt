/*
 * RecyclerView adapter that lists season numbers in a popup, each row reading the season_number
 * string followed by the number. Tapping a row hands control back to the hosting activity through
 * dismissPopupWindow with the chosen season and its position. The context must be a
 * SeriesInfoActivity, or the cast in the click handler throws. Rows reuse the categories_adapter
 * layout.
 */
package com.bravovik.smarterspro.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bravovik.smarterspro.R
import com.bravovik.smarterspro.activity.SeriesInfoActivity
import java.util.ArrayList

class SeasonsListAdapter(
    con: Context,
    sList: ArrayList<Int>,
    pop: PopupWindow
) : RecyclerView.Adapter<SeasonsListAdapter.ViewHolder>() {

    private var seasonsList = sList
    private var mRecyclerView: RecyclerView? = null
    private val context = con
    private val popupWindow = pop


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, i: Int) {

        holder.tvCategoryName.text = context.resources.getString(R.string.season_number) + " " + seasonsList[i]

        // Sends true with the season value and its list index; for example, tapping row 2 of [1,
        // 3, 5] sends 5 and 2.
        holder.clCategoriesAdapter.setOnClickListener {
            (context as SeriesInfoActivity).dismissPopupWindow(true, seasonsList[i],i)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.categories_adapter, parent, false)
        return ViewHolder(view)
    }


    override fun getItemCount(): Int {
        return seasonsList.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }


    /**
     * Finds the label and the clickable container once per holder, so binding only sets the text
     * and the listener.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvCategoryName: TextView = itemView.findViewById(R.id.tv_categories_name)
        var clCategoriesAdapter: ConstraintLayout =
            itemView.findViewById(R.id.cl_categories_adapter)
    }
}
