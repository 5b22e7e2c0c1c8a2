/*
 * Displays a list of storage entry names as rows with an icon, a label and, for folders, subfolder
 * and media-file counts. Rows are inflated once and then reused via a ViewHolder stored in the
 * view tag. getView reads filteredData for the label, resolves each name against the first element
 * of p_list to get a File, and picks the icon from the name's extension or the File's directory
 * status. The root counts for "Internal Storage" are taken once and cached in fields; counts for
 * other folders come from listing that folder. One position can be highlighted through
 * updateCurrentlyFocusedPosition.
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

/**
 * The constructor's data list becomes both originalData and filteredData, so both start as the
 * same reference; a null list gives an empty adapter.
 */
class DirectoriesAdapter(
    private val context: Context?,
    data: List<String>?
) : BaseAdapter() {
    /**
     * Holds the row built by the latest getView call; every step after inflation reads this field
     * rather than the convertView parameter.
     */
    private var convertVieww: View? = null
    private var mInflater: LayoutInflater? = null
    /**
     * Its first element is taken as the current directory, both for resolving entry names and for
     * building image paths, so callers must fill it before rows for ordinary entries are drawn.
     */
    var p_list: ArrayList<String>? = null
    var f: File? = null
    var file: File? = null
    private var f_count: MutableList<Int>? = null
    /**
     * Stays 0 until the first "Internal Storage" row, so the root is scanned at most once per
     * adapter.
     */
    private var internal_count = 0
    private var m_count: MutableList<Int>? = null
    /**
     * Root counts from that single scan; later "Internal Storage" rows reuse them, so the label
     * does not update if the root changes.
     */
    private var I_f_count = 0
    private var I_m_count = 0
    /**
     * Scratch counters for one folder; they are reset to 0 right after their values are written to
     * a row.
     */
    private var I_sf_count = 0
    private var I_sm_count = 0
    /**
     * Only reset to 0 inside this class; when it is above 1 and the current directory is not the
     * root, ordinary rows hide their counts.
     */
    var inner_count = 0
    var holder: ViewHolder? = null
    var noChannelFound: TextView? = null
    var name: String? = null
    var path: String? = null
    var bitmap: Bitmap? = null
    /**
     * -1 means no row is highlighted, since positions start at 0.
     */
    var currentlyFocusedPosition : Int = -1
    private var filteredData :List<String>? = null
    var originalData:List<String>? = null
    init {
        mInflater = LayoutInflater.from(context)
        f_count = ArrayList()
        m_count = ArrayList()
        p_list = ArrayList()
        originalData = data
        filteredData = originalData // Initialize filteredData with the full dataset
    }
    /**
     * Reports 0 rows while filteredData is null, so the list stays empty rather than failing.
     */
    override fun getCount(): Int {
        return filteredData?.size?: 0
    }

    /**
     * Unlike getCount, this throws when filteredData is null or the position is out of range.
     */
    override fun getItem(position: Int): Any {
        return filteredData?.get(position)!!
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Steps run in a fixed order: get or inflate the row, compute counts, choose the icon and
     * count visibility, then set the text colour. Each step has its own try, so a failure in one
     * still lets the later steps run.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        convertVieww = convertView
        // A new row is inflated only when the list offers no view to reuse; the holder is kept in
        // the tag so reused rows skip the findViewById calls.
        if (convertView == null) {
            try {
                val mInflater =
                    context!!.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE
                    ) as LayoutInflater
                convertVieww = mInflater.inflate(R.layout.select_dialog_item_folder_load_data_locally, null)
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
            // A reused row already carries its holder from the inflation branch.
            holder = convertView!!.tag as ViewHolder
        }
        try {
            // Trimming drops leading and trailing characters up to and including the space; the
            // icon check for several dots uses this trimmed name.
            name = filteredData?.get(position)?.trim { it <= ' ' }
            file = File("/storage/emulated/0/$name")
            // Example: if the root holds 3 folders and 5 files, the first call sets I_f_count to 3
            // and I_m_count to 5, and every later "Internal Storage" row shows these cached
            // values.
            if (filteredData?.get(position) == "Internal Storage" && internal_count == 0) {
                internal_count++
                f = File("/storage/emulated/0/")
                if (!f!!.listFiles().isNullOrEmpty()) {
                    val files = f?.listFiles()!!
                    for (i in files.indices) {
                        if (files[i].isDirectory) {
                            I_f_count++
                        } else {
                            I_m_count++
                        }
                    }
                }
            } else if (filteredData?.get(position) != "SD Card" && filteredData?.get(position) != "Internal Storage") {
                // The entry is resolved against the current directory, the first entry of p_list.
                val filename_ = "${p_list?.firstOrNull() ?: "/storage/emulated/0"}/$name"
                file = File(filename_)
                // File.length() returns 0 for a path that does not exist, so a name with no match
                // in the current directory is also labelled "Directory is empty".
                if (file!!.length() == 0L) {
                    convertVieww?.findViewById<View>(R.id.tv_folder_count)?.visibility = View.VISIBLE
                    holder?.text_folder?.text = "Directory is empty"
                    convertVieww?.findViewById<View>(R.id.tv_media_count)?.visibility = View.GONE
                } else if (!file?.listFiles().isNullOrEmpty()) {
                    val files = file?.listFiles()!!
                    for (i in files.indices) {
                        if (files[i].isDirectory) {
                            I_sf_count++
                        } else {
                            I_sm_count++
                        }
                    }
                    holder?.text_folder?.text = I_sf_count.toString() + " subfolder"
                    holder?.text_media_count?.text = I_sm_count.toString() + " media files"
                    I_sf_count = 0
                    I_sm_count = 0
                } else {
                    holder?.text_folder?.text = I_sf_count.toString() + " subfolder"
                    holder?.text_media_count?.text = I_sm_count.toString() + " media files"
                    convertVieww?.findViewById<View>(R.id.tv_folder_count)?.visibility = View.VISIBLE
                    convertVieww?.findViewById<View>(R.id.tv_media_count)?.visibility = View.VISIBLE
                }
            }
        } catch (e: Exception) {
            // Exceptions from counting are swallowed, so the row still gets its icon and label
            // below.
            e.message
        }
        var portraitOfImage: File? = null
        try {
            filteredData?.get(position)?.lowercase()
            // The entry as resolved in the current directory above. This decides the isDirectory
            // check further down.
            portraitOfImage = file
        } catch (e: Exception) {
        }
        // The order of these checks matters, because a name can match more than one test and only
        // the first match sets the icon.
        try {
            if (filteredData?.get(position)?.contains(".") == false) {
                holder?.image?.setImageResource(R.drawable.folder_icon)
            } else if (filteredData?.get(position) == "..") {
                holder?.image?.setImageResource(R.drawable.folder_icon)
            } else if (name?.indexOf(".") != name?.lastIndexOf(".")) {
                holder?.image?.setImageResource(R.drawable.ic_warning_black_24dp)
            } else if (filteredData?.get(position)?.startsWith(".") == true) {
                holder?.image?.setImageResource(R.drawable.folder_icon)
            } else if (filteredData?.get(position)?.endsWith(".m3u", true) == true || filteredData?.get(position)?.endsWith(".m3u8", true) == true) {
                holder?.image?.setImageResource(R.drawable.icon_m3u_file)
            } else if (filteredData?.get(position)?.lowercase()?.endsWith(".mp3") == true) {
                holder?.image?.setImageResource(R.drawable.ic_audiotrack_black_24dp)
            } else if (filteredData?.get(position)?.endsWith(".mp4", true) == true || filteredData?.get(position)?.endsWith(".ts", true) == true || filteredData?.get(position)?.endsWith(".webm", true) == true || filteredData?.get(position)?.endsWith(".3gp", true) == true || filteredData?.get(position)?.endsWith(".mkv", true) == true || filteredData?.get(position)
                    ?.endsWith(".flv", true) == true || filteredData?.get(position)?.endsWith(".wmv", true) == true
            ) {
                holder?.image?.setImageResource(R.drawable.ic_videocam_black_24dp)
            } else if (filteredData?.get(position)
                            ?.lowercase()?.endsWith(".jpg") == true || filteredData?.get(position)?.lowercase()?.endsWith(".jpeg") == true || filteredData?.get(position)
                            ?.lowercase()?.endsWith(".webp") == true || filteredData?.get(position)?.lowercase()?.endsWith(".png") == true || filteredData?.get(position)
                            ?.lowercase()?.endsWith(".heic") == true || filteredData?.get(position)?.lowercase()?.endsWith(".raw") == true
            ) {
                // The first entry of p_list is taken as the current directory. The image path is
                // that directory joined with the entry name.
                var path = ""
                // With an empty p_list the path stays "", and Glide keeps the placeholder shown.
                if (p_list != null && !p_list!!.isEmpty()) {
                    path = p_list!![0] + "/" + filteredData?.get(position)
                }
                Glide.with(context!!)
                    .load(path)
                    .placeholder(R.drawable.icon_img)
                    .into(holder?.image!!)
            } else if (portraitOfImage != null && portraitOfImage.isDirectory) {
                holder?.image?.setImageResource(R.drawable.folder_icon)
            } else {
                holder?.image?.setImageResource(R.drawable.ic_warning_black_24dp)
            }
            holder?.text?.text = filteredData?.get(position)
            // The cached root counts are shown here. Both count views are made visible again
            // because a reused row may have hidden them.
            if (filteredData?.get(position) == "Internal Storage") {
                inner_count = 0
                convertVieww?.findViewById<View>(R.id.tv_folder_count)?.visibility = View.VISIBLE
                convertVieww?.findViewById<View>(R.id.tv_media_count)?.visibility = View.VISIBLE
                holder?.text_folder?.text = I_f_count.toString() + " subfolder"
                holder?.text_media_count?.text = I_m_count.toString() + " media files"
            } else if (filteredData?.get(position) == ".." || filteredData?.get(position) == "SD Card") {
                convertVieww?.findViewById<View>(R.id.tv_folder_count)?.visibility = View.GONE
                convertVieww?.findViewById<View>(R.id.tv_media_count)?.visibility = View.GONE
            } else {
                // If p_list is empty, get(0) throws and the outer catch skips the count visibility
                // for this row. The label has already been set above.
                var m = p_list?.get(0)
                val item = file
                val simple = file
                if (inner_count > 1 && m != "/storage/emulated/0") {
                    convertVieww?.findViewById<View>(R.id.tv_folder_count)?.visibility = View.GONE
                    convertVieww?.findViewById<View>(R.id.tv_media_count)?.visibility = View.GONE
                } else if (item != null && item.isDirectory) {
                    convertVieww?.findViewById<View>(R.id.tv_folder_count)?.visibility = View.VISIBLE
                    convertVieww?.findViewById<View>(R.id.tv_media_count)?.visibility = View.VISIBLE
                } else if (simple != null && simple.length() == 0L && !simple.isDirectory && filteredData?.get(position)?.contains(".") == false) {
                    convertVieww?.findViewById<View>(R.id.tv_folder_count)?.visibility = View.VISIBLE
                    holder?.text_folder?.text = "Directory is empty"
                    convertVieww?.findViewById<View>(R.id.tv_media_count)?.visibility = View.GONE
                } else {
                    convertVieww?.findViewById<View>(R.id.tv_folder_count)?.visibility = View.GONE
                    convertVieww?.findViewById<View>(R.id.tv_media_count)?.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // Check if the current list item is the one under focus
            if (currentlyFocusedPosition == position) {
                // Set the text color to white for the highlighted item
                holder?.text?.setTextColor(ResourcesCompat.getColor(context?.resources!!, R.color.white, null))
            } else {
                var textColor =Common.getColorAccordingToTheme(context, R.attr.blackAndWhiteText)
                holder?.text?.setTextColor(textColor)
            }
        } catch (e: Exception) {
        }
        // Throws if inflation failed in the first try block, because convertVieww is then still
        // null.
        return convertVieww!!
    }


    /**
     * Caches the row's child views so that reused rows do not look them up again.
     */
    inner class ViewHolder {
        var text: TextView? = null
        var text_folder: TextView? = null
        var text_media_count: TextView? = null
        var favourite: ImageView? = null
        var image: ImageView? = null
        var ll_list_view: LinearLayout? = null
    }

    /**
     * Only stores the position; the colour change shows up the next time the list calls getView
     * for the affected rows.
     */
    fun updateCurrentlyFocusedPosition(currentlyFocusedPosition: Int) {
        this.currentlyFocusedPosition = currentlyFocusedPosition

    }


}
