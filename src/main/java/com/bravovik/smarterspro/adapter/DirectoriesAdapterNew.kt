/*
 * Shows a list of file-system path strings as rows, each with an icon and a name, and draws one
 * focused row in white text. The constructor's list becomes both filteredData and originalData,
 * and getCount, getItem and getView all read filteredData. getView reuses recycled rows through a
 * ViewHolder kept in the view tag. It picks each row's icon from a marker string, then the file
 * extension, then the file's type on disk, and loads image files as thumbnails through Glide.
 */
package com.bravovik.smarterspro.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.bravovik.smarterspro.R
import com.bravovik.smarterspro.utils.Common
import java.io.File
import java.util.ArrayList
import java.util.Locale

class DirectoriesAdapterNew(
    private val context: Context?,
    data: ArrayList<String>?
) : BaseAdapter() {
    /**
     * Holds the row being built by the current getView call, so each call overwrites it.
     */
    private var convertVieww: View? = null
    var bitmap: Bitmap? = null
    var file: File? = null
    var p_list: List<String>? = null
    private var f_count: List<Int>? = null
    private var m_count: List<Int>? = null

    var name: String? = null

    var path: String? = null
    private var mInflater: LayoutInflater? = null
    /**
     * Points at the ViewHolder of the row most recently bound, not at one per position.
     */
    var holder: ViewHolder? = null
    var noChannelFound: TextView? = null
    /**
     * -1 means no row is highlighted, because list positions start at 0.
     */
    var currentlyFocusedPosition = -1
    private var filteredData: List<String>? = null
    var originalData: List<String>? = null

    override fun getCount(): Int {
        // A null list counts as empty, so the list view shows no rows.
        return filteredData?.size ?: 0
    }

    override fun getItem(position: Int): Any {
        // Throws if the list is null or the position is out of range.
        return filteredData?.get(position)!!
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        convertVieww = convertView
        if (convertVieww == null) {
            try {
                val inflater = this.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                convertVieww = inflater.inflate(R.layout.select_dialog_item_folder_load_data_locally, null)
                holder = ViewHolder()
                holder!!.text = convertVieww!!.findViewById(R.id.list_view)
                holder!!.text_folder = convertVieww!!.findViewById(R.id.tv_folder_count)
                holder!!.text_media_count = convertVieww!!.findViewById(R.id.tv_media_count)
                holder!!.image = convertVieww!!.findViewById(R.id.tv_logo)
                holder!!.ll_list_view = convertVieww!!.findViewById(R.id.ll_list_view)
                convertVieww!!.tag = holder
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // A recycled row carries the holder that was stored in its tag when it was first
            // inflated.
            holder = convertView?.tag as ViewHolder
        }
        try {
            val s = filteredData?.get(position)
            // A null or empty entry returns the row unchanged, so it keeps whatever the recycled
            // row showed before.
            if (s == null || s.isEmpty()) {
                return convertVieww!!
            }
            val file = File(s)
            holder?.text_folder?.visibility = View.GONE
            holder?.text_media_count?.visibility = View.GONE
            // Icon chosen by entry type; a thumbnail still loading for the recycled row is dropped.
            holder?.image?.let { Glide.with(context!!).clear(it) }
            // The marker check runs before the extension checks, so an entry containing the marker
            // always gets the folder icon.
            if (s.contains("!c2@f3qc@!V#VEVSD3gg3VC43hh&*%#H2252B@rv3F#RCD5%$#\$V#")) {
                holder?.image?.setImageResource(R.drawable.folder_icon)
            } else if (s.endsWith(".m3u", true) || s.endsWith(".m3u8", true)) {
                holder?.image?.setImageResource(R.drawable.icon_m3u_file)
            } else if (s.lowercase(Locale.ROOT).endsWith(".mp3"))  {
                holder?.image?.setImageResource(R.drawable.ic_audiotrack_black_24dp)
            } else if (s.endsWith(".mp4", true) || s.endsWith(".ts", true) || s.endsWith(".webm", true) || s.endsWith(".3gp", true) || s.endsWith(".mkv", true) || s.endsWith(".flv", true) || s.endsWith(".wmv", true)) {
                holder?.image?.setImageResource(R.drawable.ic_videocam_black_24dp)
            } else if (s.lowercase(Locale.ROOT).endsWith(".jpg") || s.lowercase(Locale.ROOT).endsWith(".jpeg") || s.lowercase(Locale.ROOT).endsWith(".png") || s.lowercase(Locale.ROOT).endsWith(".webp") || s.lowercase(Locale.ROOT).endsWith(".heic") || s.lowercase(Locale.ROOT).endsWith(".raw")) {
                Glide.with(context!!).load(s).placeholder(R.drawable.icon_img).into(holder?.image!!)
            } else if (file.isFile) {
                holder?.image?.setImageResource(R.drawable.ic_warning_black_24dp)
            } else if (file.isDirectory) {
                holder?.image?.setImageResource(R.drawable.folder_icon)
            }
            // For "/a/b.mkv" the row reads "b.mkv". An entry whose last path segment equals the
            // marker reads ".." instead.
            if (file.name.equals("!c2@f3qc@!V#VEVSD3gg3VC43hh&*%#H2252B@rv3F#RCD5%$#\$V#")) {
                holder?.text?.setText("..")
            } else {
                holder?.text?.setText(file.name)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // After a failure the row is returned without its text color being set.
            return convertVieww!!
        }
        try {
            // The focused row gets white text, and every other row gets the theme color resolved
            // from the blackAndWhiteText attribute.
            if (currentlyFocusedPosition == position) {
                holder?.text?.let {
                    it.setTextColor(ResourcesCompat.getColor(context?.resources!!, R.color.white, null))
                }
            } else {
                val color = Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)
                holder?.text?.setTextColor(color)
            }
        } catch (e: Exception) {
            // Text color failures are ignored
        }
        return convertVieww!!
    }


    /**
     * Only stores the position; rows show the new highlight the next time getView redraws them.
     */
    fun updateCurrentlyFocusedPosition(currentlyFocusedPosition: Int) {
        this.currentlyFocusedPosition = currentlyFocusedPosition
    }

    /**
     * Runs after the property initializers above, so these values replace the defaults.
     */
    init {
        currentlyFocusedPosition = -1
        filteredData = data
        originalData = data
        this.mInflater = LayoutInflater.from(context)
        f_count = ArrayList()
        m_count = ArrayList()
        p_list = ArrayList()
    }

    /**
     * Caches a row's child views so that recycled rows skip the findViewById lookups.
     */
    inner class ViewHolder {
        var text: TextView? = null
        var image: ImageView? = null
        var favourite: ImageView? = null
        var text_folder: TextView? = null
        var text_media_count: TextView? = null
        var ll_list_view: LinearLayout? = null

    }

}
