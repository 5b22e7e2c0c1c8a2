/*
 * Shows font sizes as single-choice radio rows and reports the picked size to a listener. The
 * current choice is kept in fontSize, and savedFontSizePos remembers the row last bound as
 * checked. A click then rebinds both that old row and the new one, so only one radio stays
 * checked.
 */
package com.bravovik.smarterspro.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bravovik.smarterspro.R
import com.bravovik.smarterspro.interfaces.OnFontSizeSelectionListener

class FontSizeAdapterPlayer(
    private val context: Context?,
    private var fontSizeList: ArrayList<String>,
    private var fontSize: String?,
    private var onFontSizeSelectionListener: OnFontSizeSelectionListener?

) : RecyclerView.Adapter<FontSizeAdapterPlayer.ViewHolder>() {


    /**
     * Changes only while binding a row whose size equals fontSize, and starts at 0 if nothing has
     * matched yet.
     */
    private var savedFontSizePos : Int = 0

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvName = itemView.findViewById<TextView?>(R.id.tv_name)
        var ivCheckbox = itemView.findViewById<RadioButton?>(R.id.iv_checkbox)
        var containerDeviceListItem = itemView.findViewById<ConstraintLayout?>(R.id.cl_device_list)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(context).inflate(R.layout.list_devices_adapter, parent, false)
        )
    }

    /**
     * For example, with list "12","14","16" and fontSize "14", binding row 1 sets savedFontSizePos
     * to 1. Clicking row 2 sets fontSize to "16" and rebinds rows 1 and 2, so row 1 unchecks, row
     * 2 checks and savedFontSizePos becomes 2.
     */
    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        try {
            holder.tvName?.text = fontSizeList[position]
            holder.containerDeviceListItem?.setOnClickListener {
                fontSize = fontSizeList[position]
                onFontSizeSelectionListener?.onSelectedFontSize(fontSizeList[position])
                notifyItemChanged(savedFontSizePos)
                notifyItemChanged(position)
            }
            // The radio button itself gets the same handler as the row, so tapping either selects
            // the size.
            holder.ivCheckbox?.setOnClickListener {
                fontSize = fontSizeList[position]
                onFontSizeSelectionListener?.onSelectedFontSize(fontSizeList[position])
                notifyItemChanged(savedFontSizePos)
                notifyItemChanged(position)
            }
            // Checked state comes only from comparing with fontSize, which is set to null-safe
            // string equality; a null fontSize leaves every row unchecked.
            val isChecked = fontSize == fontSizeList[position]
            if (isChecked) {
                savedFontSizePos = position
            }
            holder.ivCheckbox?.isChecked = isChecked

        } catch (ignore: Exception) {

        }

    }

    override fun getItemCount(): Int {
        return try {
            fontSizeList.size
        } catch (e: Exception) {
            0
        }
    }
}
