/*
 * Shows a list of categories as "name (count)" rows in a RecyclerView, and opens a detail screen
 * when a row is tapped. The adapter holds the list it was given, and onBindViewHolder reads from
 * it. Each click rebuilds an Intent from that list and the constructor's type, from and
 * openedCategoryID values, then starts an activity with a shared-element transition on the tapped
 * row's name view. updateDataSet replaces the list's contents in place.
 */
package com.bravovik.smarterspro.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bravovik.smarterspro.R
import com.bravovik.smarterspro.activity.AddIntoCustomCategoriesActivity
import com.bravovik.smarterspro.activity.SeeAllActivity
import com.bravovik.smarterspro.model.CategoriesModel
import com.bravovik.smarterspro.utils.ReflowText

class CategoriesAdapter(
    con: Context,
    cAndCModels: ArrayList<CategoriesModel>,
    pop: PopupWindow,
    s: String,
    var from: String,
    var openedCategoryID: String,
) : RecyclerView.Adapter<CategoriesAdapter.ViewHolder>() {

    private var mRecyclerView: RecyclerView? = null
    private var categoriesModels: ArrayList<CategoriesModel> = cAndCModels
    private val context: Context = con
    private val popupWindow: PopupWindow = pop
    private val type: String = s

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The row label combines name and counter, so a category "News" with counter "12" shows as
        // "News (12)".
        val category = categoriesModels[position].categoryName
        val s = categoriesModels[position].counter
        holder.tvCategoryName.text = "$category ($s)"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewHolder = ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.categories_adapter, parent, false)
        )
        // One listener per holder; adapterPosition is read at click time, so the row's current
        // position is used rather than the one it had when created.
        viewHolder.clCategoriesAdapter.setOnClickListener {
            val position = viewHolder.adapterPosition
            var counter = 0
            try {
                // A null counter gives 0, and a non-numeric counter throws inside toInt, is
                // caught, and leaves 0; "12" gives 12.
                counter = categoriesModels[position].counter?.toInt() ?: 0
            } catch (ignored: java.lang.Exception){}

            val intent: Intent
            // Only the exact value "customCategories" routes to AddIntoCustomCategoriesActivity;
            // any other from value opens SeeAllActivity.
            if (from == "customCategories"){
                intent =
                    Intent(context, AddIntoCustomCategoriesActivity::class.java)
            }else {
                intent =
                    Intent(context, SeeAllActivity::class.java)
            }
            // The launched activity receives the id, name, parsed counter, the constructor's type
            // string and the opened custom category id under these keys.
            intent.putExtra("category_id", categoriesModels[position].categoryId)
                .putExtra("category_name", categoriesModels[position].categoryName)
                .putExtra("counter", counter)
                .putExtra("type", type)
                .putExtra("openedCustomCategoryID", openedCategoryID)
            // Attaches extras built by ReflowText from the tapped name view, alongside the
            // shared-element bundle built below.
            ReflowText.addExtras(
                intent,
                ReflowText.ReflowableTextView(viewHolder.tvCategoryName)
            )
            // The cast requires the adapter's context to be an Activity; any other Context makes
            // this throw ClassCastException on click.
            val bundle = ActivityOptions
                .makeSceneTransitionAnimation(
                    context as Activity,
                    viewHolder.tvCategoryName,
                    "aaaa"
                )
                .toBundle()
            context.startActivity(intent, bundle)
        }
        return viewHolder
    }

    override fun getItemCount(): Int {
        return categoriesModels.size
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvCategoryName: TextView = itemView.findViewById(R.id.tv_categories_name)
        var clCategoriesAdapter: ConstraintLayout = itemView.findViewById(R.id.cl_categories_adapter)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Stores the RecyclerView this adapter has been attached to.
        mRecyclerView = recyclerView

    }

    fun updateDataSet(categoryList: ArrayList<CategoriesModel>) {
        // An empty list is ignored, so the previous rows stay on screen.
        if (categoryList.isNotEmpty()) {
            categoriesModels.clear()
            // Items are copied into a fresh list before being added, and notifyDataSetChanged
            // redraws every row.
            val list = ArrayList<CategoriesModel>()
            list.addAll(categoryList)
            categoriesModels.addAll(list)
            notifyDataSetChanged()
        }
    }
}
