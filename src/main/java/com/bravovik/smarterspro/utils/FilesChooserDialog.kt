/*
 * Browses device storage inside a custom dialog and hands a picked file to one of three outcomes:
 * the M3U listener, the player activity, or, in multi-user mode, no action. chooseDirectory starts
 * the "old_versions" mode. That mode keeps the browsed path in m_dir, shows bare names under a
 * ".." row through DirectoriesAdapter, and rebuilds the rows in updateDirectory whenever m_dir
 * changes. chooseDirectoryNew starts the "new_versions" mode. That mode shows full paths through
 * DirectoriesAdapterNew and rebuilds the rows in place on each click, with a parent-marker row at
 * index 0. Both modes share one m_subdirs list with the adapters, and launchedFrom, set by either
 * entry point, picks the accepted extensions and where a chosen file goes.
 */
package com.bravovik.smarterspro.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.KeyEvent
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.TextView
import android.window.OnBackInvokedDispatcher

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleCoroutineScope

import com.bravovik.smarterspro.R
import com.bravovik.smarterspro.activity.RoutingActivity
import com.bravovik.smarterspro.adapter.DirectoriesAdapter
import com.bravovik.smarterspro.adapter.DirectoriesAdapterNew
import com.bravovik.smarterspro.interfaces.M3uFileSelectionListenerFromDialog
import com.bravovik.smarterspro.model.MultiUserDBModel
import com.bravovik.smarterspro.player.BravovikPlayerIJK

import java.io.File
import java.io.IOException
import java.util.Collections

/**
 * One instance holds the browse state for its dialog. The m_ fields and the button and list views
 * are shared between this outer class and the inner dialog, and the dialog's onCreate is what
 * writes the view fields.
 */
class FilesChooserDialog(
    private val hostContext: Context?,
    private val m3uFileSelectedListener: M3uFileSelectionListenerFromDialog?
) {
    /**
     * Root of the old mode, compared by plain string equality with m_dir. Reaching it hides the
     * back button, and pressing back at it cancels the dialog.
     */
    private var m_sdcardDirectory = ""
    /**
     * In old mode, the full path being listed or the file just picked. In new mode, a folder click
     * stores only the clicked item's bare name here, to compare it with the marker.
     */
    internal var m_dir = ""
    /**
     * Rows of the list. In old mode they are names or labels ("Internal Storage", "SD Card",
     * ".."); in new mode they are full paths. The adapters hold this same reference, so it is
     * refilled in place once the dialog exists.
     */
    internal var m_subdirs: ArrayList<String>? = null
    /**
     * Raw entry names of the starting folder, from which getSubDirectories builds the displayed
     * labels.
     */
    private var m_subdirsOld: List<String>? = null
    /**
     * Last row clicked in new mode, file or folder. It survives between shows of the same
     * instance.
     */
    internal var selectedDirectory: File? = null
    /**
     * Maps the "SD Card" label back to the real volume name. Only that one key is written, so when
     * several names match, the last one in sorted order wins.
     */
    private val savedDirectories: HashMap<String, String> = hashMapOf()
    private var negativeButton: LinearLayout? = null
    internal var neutralButton: LinearLayout? = null
    private var dirsDialog: AlertDialog? = null
    internal var entryList: ListViewMaxHeight? = null
    /**
     * Compared with the two constants below. Any other value means audio/video mode, in which a
     * chosen file is played.
     */
    internal var launchedFrom = ""
    internal val LAUNCHED_FROM_MULTI_USER = "multi-user"
    internal val LAUNCHED_FROM_M3U = "m3u"
    /**
     * Old-mode adapter. onCreate creates only the adapter that matches the dialog's mode.
     */
    internal var adapter: DirectoriesAdapter? = null
    internal var adapterNew: DirectoriesAdapterNew? = null
    private var selectedUser: MultiUserDBModel? = null
    private var allthumbnails: List<String>? = ArrayList()
    var foldr_p: ArrayList<String>? = ArrayList()
    private var folder_count: List<Int>? = ArrayList()
    private var media_count: List<Int>? = ArrayList()

    /**
     * The canonical form is stored because chooseDirectory canonicalizes m_dir too, and the two
     * are compared as strings. On IOException the literal "/storage" is kept.
     */
    init {
        m_sdcardDirectory = "/storage"
        try {
            m_sdcardDirectory = File(m_sdcardDirectory).canonicalPath
        } catch (_: IOException) {
        }
    }

    /**
     * Reached from the dialog key listener, the back button view and the API 33+ back callback. s
     * chooses between the new-mode and old-mode rules.
     */
    private fun backButtonPressed(
        s: String,
        lifecycleScope: LifecycleCoroutineScope
    ) {
        // In this mode, row 0 is the parent marker, so going back means opening it. An empty list
        // has nothing to go back to.
        if (s == "new_versions") {
            // Example: while /storage/emulated/0/Music/Pop is listed, row 0 is
            // /storage/emulated/0/Music/<marker>, so backFolderClicked lists Music. When the first
            // row is an ordinary child of /storage/emulated/0, that same folder is listed again.
            m_subdirs?.let { list ->
                list.firstOrNull()?.let { backFolderClicked(File(it)) }
            }

        } else {
            // performClick on the cancel view dismisses the dialog, but only after onCreate has
            // set negativeButton.
            if (m_dir == m_sdcardDirectory) {
                negativeButton?.performClick()
            } else {

                // Steps from internal storage straight to the root, skipping /storage/emulated,
                // which the root list shows only as "Internal Storage".
                if (m_dir == "/storage/emulated/0") {
                    m_dir = "/storage/emulated"
                    m_dir = File(m_dir).parent
                } else {
                    m_dir = File(m_dir).parent
                    // Example: "/storage/ABCD-1234/Android/data" splits to ["", "storage",
                    // "ABCD-1234", "Android", "data"], so items[2] is the volume name.
                    val items = m_dir.split("/".toRegex()).dropLastWhile(String::isEmpty).toTypedArray()
                    if (items.size >= 3) {
                        // Landing on a volume's Android/data means the user went up from the
                        // folder the "SD Card" row opened, so the next step jumps to the parent of
                        // /storage/<volume> instead.
                        if (items[2].matches(Regex("^\\(?(.{4})\\)?[- ]?(.{4})$"))
                            && m_dir == "/storage/${items[2]}/Android/data"
                        ) {
                            m_dir = "/storage/${items[2]}"
                            m_dir = File(m_dir).parent
                        } else {
                            // One level below a volume's Android/data, the path is reset to this
                            // app's own folder there.
                            if (File(m_dir).parent == "/storage/${items[2]}/Android/data") {
                                m_dir =
                                    "/storage/${items[2]}/Android/data/${hostContext?.packageName}"
                            }
                        }
                    }
                }
                // Lists the new m_dir, or handles it as a file if it passes the extension check.
                updateDirectory(lifecycleScope)
            }
        }
    }

    /**
     * Lists the parent folder of file for new mode, with a marker row first unless that parent is
     * /storage/emulated/0. Rows are built in a local list before m_subdirs is cleared, so a
     * failure while listing leaves the shown rows as they were.
     */
    internal fun backFolderClicked(file: File) {
        val list = ArrayList<String>()
        // The back button view, shown only when a marker row leads further up.
        val llFive = neutralButton
        try {
            list.clear()
            // A path with no parent, such as "/", changes nothing.
            if (file.parent != null) {
                if (file.parent != "/storage/emulated/0") {
                    // After clicking back icon
                    list.add(
                        File(file.parent!!).parent!! + "/!c2@f3qc@!V#VEVSD3gg3VC43hh&*%#H2252B@rv3F#RCD5%\$#\$V#"
                    )
                    llFive?.visibility = View.VISIBLE
                } else {
                    llFive?.visibility = View.GONE
                }

                val newPath = file.parent
                if (newPath != null && newPath.isNotEmpty()) {
                    val f = File(newPath)
                    // list() gives null for an unreadable or missing folder, leaving only the
                    // marker row. Entries keep File.list order and are not sorted, unlike
                    // getDirectories.
                    if (f.list() != null) {
                        val array = f.list()
                        val lst = array!!.asList()
                        for (o in lst) {
                            list.add(newPath + "/" + o)
                        }
                    }
                }
                // Mutated in place because adapterNew holds this same list.
                m_subdirs?.clear()
                m_subdirs?.addAll(list)
                adapterNew?.notifyDataSetChanged()
                entryList?.setSelection(0)
                entryList?.requestFocus()
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Uses substring tests, not suffix tests, so a match anywhere in the path counts, including in
     * folder names. Every check lowercases first. A null name gives false.
     */
    internal fun checkIsValidExtensionFile(file: String?): Boolean {
        // ".m3u8" contains ".m3u", so the first test already accepts both.
        if (launchedFrom == LAUNCHED_FROM_M3U) {
            return file?.lowercase()?.contains(".m3u") ?: false
                    || file?.lowercase()?.contains(".m3u8") ?: false
        } else {
            // Image extensions only. The return keeps these paths out of the media list below.
            if (launchedFrom == LAUNCHED_FROM_MULTI_USER) {
                return file?.lowercase()?.contains(".jpeg") ?: false
                        || file?.lowercase()?.contains(".jpg") ?: false
                        || file?.lowercase()?.contains(".png") ?: false
                        || file?.lowercase()?.contains(".raw") ?: false
                        || file?.lowercase()?.contains(".heic") ?: false
                        || file?.lowercase()?.contains(".webp") ?: false
            }
            // Lowercased once here. Example: "clip.tsv" passes through ".ts", and "show.rmvb"
            // passes through ".rm".
            val file = file?.lowercase()
            return (file?.contains(".webm") ?: false || file?.contains(".mkv") ?: false
                    || file?.contains(".flv") ?: false
                    || file?.contains(".mp3") ?: false
                    || file?.contains(".vob") ?: false
                    || file?.contains(".ogv") ?: false
                    || file?.contains(".ogg") ?: false
                    || file?.contains(".rrc") ?: false
                    || file?.contains(".gifv") ?: false
                    || file?.contains(".mng") ?: false
                    || file?.contains(".mov") ?: false
                    || file?.contains(".avi") ?: false
                    || file?.contains(".qt") ?: false
                    || file?.contains(".wmv") ?: false
                    || file?.contains(".yuv") ?: false
                    || file?.contains(".rm") ?: false
                    || file?.contains(".asf") ?: false
                    || file?.contains(".amv") ?: false
                    || file?.contains(".mp4") ?: false
                    || file?.contains(".m4p") ?: false
                    || file?.contains(".m4v") ?: false
                    || file?.contains(".mpg") ?: false
                    || file?.contains(".mp2") ?: false
                    || file?.contains(".mpeg") ?: false
                    || file?.contains(".mpe") ?: false
                    || file?.contains(".mpv") ?: false
                    || file?.contains(".m4v") ?: false
                    || file?.contains(".svi") ?: false
                    || file?.contains(".3gp") ?: false
                    || file?.contains(".3g2") ?: false
                    || file?.contains(".mxf") ?: false
                    || file?.contains(".roq") ?: false
                    || file?.contains(".nsv") ?: false
                    || file?.contains(".flv") ?: false
                    || file?.contains(".f4v") ?: false
                    || file?.contains(".f4a") ?: false
                    || file?.contains(".mod") ?: false
                    || file?.contains(".flac") ?: false
                    || file?.contains(".alac") ?: false
                    || file?.contains(".aac") ?: false
                    || file?.contains(".aiff") ?: false
                    || file?.contains(".wav") ?: false
                    || file?.contains(".pcm") ?: false
                    || file?.contains(".wma") ?: false
                    || file?.contains(".m4a") ?: false
                    || file?.contains(".ts") ?: false)
        }
    }

    /**
     * Returns entry names, not paths, of every file and folder in dir. A missing or non-directory
     * path gives an empty list. An unreadable folder makes listFiles null, and the !! throw is
     * caught by the outer catch, which also leaves the list empty.
     */
    private fun getDirectories(dir: String): ArrayList<String> {
        val dirs = ArrayList<String>()
        try {
            val dirFile = File(dir)
            // if directory is not exists or it's not a directory then return
            if (!dirFile.exists() || !dirFile.isDirectory) {
                return dirs
            }
            for (file in dirFile.listFiles()!!) {
                try {
                    dirs.add(file.name)
                } catch (e: Exception) {
                    e.message
                }
            }
        } catch (_: Exception) {
        }
        // Case-insensitive order. Example: ["Music", "alarms", "DCIM"] becomes ["alarms", "DCIM",
        // "Music"].
        Collections.sort(dirs, object : Comparator<String> {
            override fun compare(o1: String, o2: String): Int {
                return o1.lowercase().compareTo(o2.lowercase())
            }
        })
        return dirs
    }

    /**
     * Turns the starting folder's names into rows: "self" is dropped, "emulated" becomes "Internal
     * Storage" at index 0, and volume-shaped names become "SD Card". Example: ["ABCD-1234",
     * "emulated", "self"] gives ["Internal Storage", "SD Card"] and saves "ABCD-1234". A null
     * m_subdirs makes every add a no-op.
     */
    private fun getSubDirectories(list: List<String>) {
        var putInternal = false
        m_subdirs?.clear()
        for (s in list) {
            if (s == "self") {
                continue
            } else if (s == "emulated") {
                putInternal = true
                continue
            }
            // Matches two groups of four characters, optionally in parentheses and optionally
            // joined by a dash or space, such as "ABCD-1234".
            if (s.matches(Regex("^\\(?(.{4})\\)?[- ]?(.{4})$"))) {
                this.savedDirectories["SD Card"] = s
                m_subdirs?.add("SD Card")
            } else {
                m_subdirs?.add(s)
            }
        }
        if (putInternal) {
            m_subdirs?.add(0, "Internal Storage")
        }
    }

    /**
     * Case-sensitive substring test, unlike checkIsValidExtensionFile, so "SONG.MP3" is sent to
     * the player as video.
     */
    private fun isFileFormatAudio(file: String?): Boolean {
        return file?.contains(".mp3") ?: false
                || file?.contains(".wav") ?: false
                || file?.contains(".flac") ?: false
                || file?.contains(".aac") ?: false
                || file?.contains(".ogg") ?: false
                || file?.contains(".aiff") ?: false
                || file?.contains(".alac") ?: false
                || file?.contains(".wma") ?: false
                || file?.contains(".m4a") ?: false
    }

    /**
     * Starts BravovikPlayerIJK for path s, marked "audio" when isFileFormatAudio accepts s and
     * "video" otherwise. Nothing happens when hostContext is null.
     */
    internal fun redirectToPlayer(s: String?) {
        var playbackType = "video"
        if (hostContext != null) {
            if (isFileFormatAudio(s)) {
                playbackType = "audio"
            }
            val localFilePlayer =
                Intent(hostContext, BravovikPlayerIJK::class.java)
            localFilePlayer.putExtra(
                "type",
                "devicedata"
            )
            localFilePlayer.putExtra("VIDEO_NUM", 0)
            localFilePlayer.putExtra("STREAM_TYPE_AUDIO_VIDEO", playbackType)
            localFilePlayer.putExtra("VIDEO_PATH", s)

            hostContext.startActivity(localFilePlayer)
        }
    }

    /**
     * s selects the list mode and the back handling. If hostContext is not an Activity, the cast
     * throws, the catch swallows it, and no dialog appears.
     */
    private fun showCustomFileChooserDialog(
        s: String,
        lifecycleScope: LifecycleCoroutineScope
    ) {
        try {
            val customDialog: Dialog =
                CustomDialogFileChooser(hostContext as Activity, s, lifecycleScope)
            // show() runs the dialog's onCreate on first display, which fills the outer button and
            // list fields that backButtonPressed relies on.
            customDialog.show()
            // Removes the shadow that is added at the end of this method.
            customDialog.setOnDismissListener {
                if (hostContext is RoutingActivity) {
                    hostContext.hideShadowBehindDialog()
                }
            }
            // Only ACTION_DOWN moves a level, so one press means one step. Returning true consumes
            // the press so the dialog does not close on it.
            customDialog.setOnKeyListener(DialogInterface.OnKeyListener { _, i, keyEvent ->
                if (i == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_DOWN) {
                    backButtonPressed(s, lifecycleScope)
                    return@OnKeyListener true
                }
                return@OnKeyListener false
            })

            if (hostContext is RoutingActivity) {
                hostContext.showShadowBehindDialog()
            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Main old-mode step. If m_dir passes the extension check it is treated as the chosen file.
     * Otherwise the rows are rebuilt for m_dir and the list is redrawn. Any exception ends the
     * step silently.
     */
    @SuppressLint("SetTextI18n")
    internal fun updateDirectory(lifecycleScope: LifecycleCoroutineScope) {
        try {
            if (checkIsValidExtensionFile(m_dir)) {
                if (launchedFrom == LAUNCHED_FROM_M3U) {
                    if (m_dir.isNotEmpty()) {
                        // The listener gets the full path, and the dialog closes through the
                        // cancel view.
                        m3uFileSelectedListener?.onM3uFileSelectedFromDialog(m_dir)
                        negativeButton?.performClick()
                    } else {
                        Common.showToast(hostContext, hostContext?.getString(R.string.file_not_supported)!!)
                    }
                } else if (launchedFrom == LAUNCHED_FROM_MULTI_USER) {
                    // In multi-user mode the dialog stays open, and m_dir keeps the file path.
                    return
                } else {
                    redirectToPlayer(m_dir)
                    negativeButton?.performClick()
                }
            } else {
                // At the root, names pass through getSubDirectories so they appear as "Internal
                // Storage" and "SD Card" labels.
                if (m_dir == m_sdcardDirectory) {
                    getSubDirectories(getDirectories(m_dir))
                } else {
                    // ".m3u" reaches this branch only outside M3U mode, since in M3U mode it
                    // passes the extension check above.
                    if (m_dir.endsWith(".zip") || m_dir.endsWith(".apk") || m_dir.endsWith(".txt") || m_dir.endsWith(
                            ".pdf"
                        ) || m_dir.endsWith(".m3u") || m_dir.endsWith(".xml")
                    ) {
                        try {
                            Common.showToast(hostContext, hostContext?.getString(R.string.file_not_supported)!!)
                        } catch (e: java.lang.Exception) {
                        }
                        // The back click runs backButtonPressed, which moves m_dir to the parent
                        // and lists it. The rest of this method then runs again with that parent.
                        neutralButton?.performClick()
                    } else {
                        // A file whose path holds several dots is refused unless it is media; a
                        // folder, such as the app's own under Android/data, is listed.
                        if (m_dir.indexOf(".") != m_dir.lastIndexOf(".") && File(m_dir).isFile) {
                            if (m_dir.endsWith(".zip") || m_dir.endsWith(".apk")) {
                                try {
                                    Common.showToast(hostContext, hostContext?.getString(R.string.file_not_supported)!!)
                                } catch (e: java.lang.Exception) {
                                }
                                neutralButton?.performClick()
                            } else if (!m_dir.endsWith(".mp4") && !m_dir.endsWith(".ts") && !m_dir.endsWith(
                                    ".mp3"
                                ) && !m_dir.endsWith(".webm") && !m_dir.endsWith(".3gp") && !m_dir.endsWith(
                                    ".mkv"
                                ) && !m_dir.endsWith(".flv") && !m_dir.endsWith(".wmv")
                            ) {
                                try {
                                    Common.showToast(hostContext, hostContext?.getString(R.string.file_not_supported)!!)
                                } catch (e: java.lang.Exception) {
                                }
                                neutralButton?.performClick()
                            }
                        }
                        // Example: "/storage/emulated/0/notes.doc" has one dot and is a file, so
                        // it reaches this point. getDirectories then returns nothing, and only
                        // ".." is shown.
                        m_subdirs?.clear()
                        // The click handler looks for ".." at index 0 to go up.
                        m_subdirs?.add("..")
                        m_subdirs?.addAll(getDirectories(m_dir))
                    }
                }

                if (dirsDialog != null) {
                    (dirsDialog?.findViewById<View>(android.R.id.message) as TextView).setText(m_dir)
                }

                // At the root there is no parent, so the back view is hidden.
                if (m_dir == m_sdcardDirectory) {
                    neutralButton?.visibility = View.GONE
                } else {
                    neutralButton?.visibility = View.VISIBLE
                }

                // The adapter's p_list gets only the current m_dir, and inner_count is bumped
                // before the redraw.
                adapter?.p_list?.clear()
                adapter?.p_list?.add(m_dir)
                adapter?.inner_count = adapter?.inner_count!! + 1
                adapter?.notifyDataSetChanged()
                entryList?.setSelection(0)
                entryList?.requestFocus()
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Old-mode entry point. A dir that is missing or is not a folder falls back to the root. If
     * canonicalizing fails, the method returns without showing a dialog.
     */
    @SuppressLint("SuspiciousIndentation")
    fun chooseDirectory(
        dir: String,
        launchedFrom: String,
        lifecycleScope: LifecycleCoroutineScope,
        selectedUserOnLongClick: MultiUserDBModel
    ) {
        this.launchedFrom = launchedFrom
        this.selectedUser = selectedUserOnLongClick
        var dir = dir
        val sel = File(dir)
        if (!sel.exists() || !sel.isDirectory) {
            dir = m_sdcardDirectory
        }

        val canonicalDir = try {
            File(dir).canonicalPath
        } catch (e: IOException) {
            return
        }

        foldr_p?.clear()
        m_dir = canonicalDir
        m_subdirsOld = getDirectories(canonicalDir)
        // A fresh list object. getSubDirectories below clears it and fills it from m_subdirsOld.
        m_subdirs = getDirectories("")
        getSubDirectories(m_subdirsOld!!)

        // Opens the dialog in old mode; onCreate then wires DirectoriesAdapter to m_subdirs.
        showCustomFileChooserDialog("old_versions", lifecycleScope)
    }

    /**
     * New-mode entry point. It lists the shared storage root as full paths, in File.list order and
     * with no marker row. Any exception means no dialog is shown.
     */
    fun chooseDirectoryNew(
        launchedFrom: String,
        lifecycleScope: LifecycleCoroutineScope,
        selectedUserOnLongClick: MultiUserDBModel
    ) {
        this.launchedFrom = launchedFrom
        this.selectedUser = selectedUserOnLongClick

        try {
            val dir = Environment.getExternalStoragePublicDirectory("").absoluteFile
            // A new list is made before the dialog exists, so adapterNew will hold this reference.
            m_subdirs = ArrayList()
            m_subdirs?.clear()
            if (dir.list() != null) {
                val array = dir.list()
                if (array != null) {
                    for (item in array) {
                        val directories = item ?: ""
                        val d = Environment.getExternalStoragePublicDirectory(directories)
                        m_subdirs?.add(d.path)
                    }
                }
            }
            // Opens the dialog in new mode, even when the root listing was null and the list is
            // empty.
            showCustomFileChooserDialog("new_versions", lifecycleScope)
        } catch (e: java.lang.Exception) {
        }
        }

    fun setM3uSelectionListener() {

    }


    /**
     * Fills the outer negativeButton, neutralButton and entryList in onCreate. Until the dialog
     * has been shown, those fields stay null and the outer performClick, visibility and focus
     * calls do nothing.
     */
    inner class CustomDialogFileChooser(
        c: Activity,
        private val calledFrom: String,
        val lifecycleScope: LifecycleCoroutineScope
    ) :
        Dialog(c) {
        var tvPositiveButton: TextView? = null
        var tvNegativeButton: TextView? = null
        var containerTop: TextView? = null
        private val c: Activity
        init {
            this.c = c
        }

        /**
         * The button fields are filled before the mode branch, because the click handlers and
         * visibility calls below use them.
         */
        public override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.custom_layout_dialog_file_chooser)
            neutralButton = findViewById(R.id.btn_back)
            negativeButton = findViewById(R.id.btn_cancel)

            tvPositiveButton = findViewById(R.id.tv_positive_button)
            tvNegativeButton = findViewById(R.id.tv_negative_button)
            containerTop = findViewById(R.id.container_top)

            // Multi-user mode keeps the layout's own heading text.
            if (launchedFrom != LAUNCHED_FROM_MULTI_USER) {
                if (launchedFrom == LAUNCHED_FROM_M3U) {
                    containerTop?.text = context.getString(R.string.select_m3u_file)
                } else {
                    containerTop?.text = c.getString(R.string.select_an_audio_video_file)
                }
            }

            entryList = findViewById(R.id.lv_dirs)
            // An empty StateListDrawable draws nothing, so the list shows no default selector
            // highlight.
            entryList?.selector = StateListDrawable()
            if (calledFrom == "new_versions") {
                // Given the same m_subdirs reference, so in-place changes followed by
                // notifyDataSetChanged redraw the rows.
                adapterNew = DirectoriesAdapterNew(hostContext, m_subdirs)
                if (entryList != null) {
                    entryList?.adapter = adapterNew
                    entryList?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            id: Long
                        ) {
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {
                        }
                    }
                    entryList?.onItemClickListener = object : AdapterView.OnItemClickListener {
                        override fun onItemClick(
                            p0: AdapterView<*>?,
                            p1: View?,
                            position: Int,
                            id: Long
                        ) {
                            neutralButton?.visibility = View.VISIBLE
                            // A row that does not exist on disk, such as the marker row, is not a
                            // file, so it takes the folder branch.
                            selectedDirectory = File(m_subdirs!![position])
                            if (selectedDirectory != null && selectedDirectory!!.isFile) {
                                if (checkIsValidExtensionFile(m_subdirs?.get(position))) {
                                    // In multi-user mode, a valid image leaves the dialog open and
                                    // does nothing more.
                                    if (launchedFrom == LAUNCHED_FROM_MULTI_USER) {
                                        return
                                    } else if (launchedFrom == LAUNCHED_FROM_M3U) {
                                        if (m_subdirs?.get(position)?.isNotEmpty() == true) {
                                            // Hands over the full path, then closes the dialog.
                                            m3uFileSelectedListener?.onM3uFileSelectedFromDialog(
                                                m_subdirs!![position]
                                            )
                                            dismiss()
                                            return
                                        } else {
                                            try {
                                                Common.showToast(hostContext, hostContext?.getString(R.string.file_not_supported)!!)
                                            } catch (e: java.lang.Exception) {
                                            }
                                            return
                                        }
                                    } else {
                                        // Plays the file, then closes the dialog.
                                        this@FilesChooserDialog.redirectToPlayer(m_subdirs?.get(position))
                                        dismiss()
                                    }
                                } else {
                                    // An unsupported file shows a toast and keeps the current
                                    // listing.
                                    try {
                                        Common.showToast(hostContext, hostContext?.getString(R.string.file_not_supported)!!)
                                    } catch (e: java.lang.Exception) {
                                    }
                                    return
                                }
                            } else {
                                try {
                                    // Only the bare name is stored here, to test it against the
                                    // marker below.
                                    this@FilesChooserDialog.m_dir = selectedDirectory?.name ?: ""
                                    val listt = ArrayList<String>()
                                    listt.clear()
                                    // the marker entry stands for the parent folder
                                    if (this@FilesChooserDialog.m_dir != "!c2@f3qc@!V#VEVSD3gg3VC43hh&*%#H2252B@rv3F#RCD5%\$#\$V#") {
                                        // Example: clicking /storage/emulated/0/Music/Pop makes
                                        // row 0 /storage/emulated/0/Music/<marker>. Clicking that
                                        // row later goes to backFolderClicked and lists Music.
                                        listt.add(selectedDirectory?.parent + "/" + "!c2@f3qc@!V#VEVSD3gg3VC43hh&*%#H2252B@rv3F#RCD5%\$#\$V#")
                                        val f = selectedDirectory
                                        if (f?.list() != null) {
                                            val lst = selectedDirectory!!.list()?.asList()
                                            for (i in 0 until lst!!.size) {
                                                listt.add(selectedDirectory!!.path + "/" + lst[i])
                                            }
                                        }
                                        m_subdirs?.clear()
                                        m_subdirs?.addAll(listt)
                                        adapterNew?.notifyDataSetChanged()
                                        entryList?.setSelection(0)
                                        entryList?.requestFocus()
                                    } else {
                                        // A marker row: list the folder above.
                                        backFolderClicked(selectedDirectory!!)
                                    }
                                } catch (_: Exception) {
                                }
                            }
                        }
                    }

                    // On a first show selectedDirectory is null, so the back view starts hidden.
                    // On a later show from the same instance, it follows the last clicked row.
                    if (selectedDirectory != null && selectedDirectory?.parent != null && selectedDirectory?.parent == "/storage/emulated/0") {
                        neutralButton?.visibility = View.GONE
                    } else if (selectedDirectory?.parent != null) {
                        neutralButton?.visibility = View.VISIBLE
                    } else {
                        neutralButton?.visibility = View.GONE
                    }
                }
            } else {
                adapter = DirectoriesAdapter(hostContext, m_subdirs)
                if (entryList != null) {
                    entryList?.adapter = adapter
                    entryList?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            id: Long
                        ) {
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {
                        }
                    }
                    entryList?.onItemClickListener =
                        AdapterView.OnItemClickListener { _, _, position, _ ->
                            val s = m_subdirs!![position]

                            // "Internal Storage" is offered only at the root, so "/storage" +
                            // "/emulated/0" gives the internal path.
                            m_dir = if (s == "Internal Storage") {
                                m_dir + "/emulated/0"
                            } else {
                                if (m_subdirs?.get(position) != null && position == 0) {
                                    if (m_subdirs?.get(position) == "..") {
                                        // The back click moves m_dir up and lists it, and the call
                                        // below lists the same m_dir again.
                                        neutralButton?.performClick()
                                        updateDirectory(lifecycleScope)
                                        return@OnItemClickListener
                                    }
                                }
                                // A label with a saved volume opens that volume's folder for this
                                // app. Example: at "/storage", "SD Card" saved as "ABCD-1234"
                                // gives "/storage/ABCD-1234/Android/data/<package>". Otherwise the
                                // name is appended: "Music" in "/storage/emulated/0" gives
                                // "/storage/emulated/0/Music".
                                m_dir + (savedDirectories[s]?.takeIf { it != "" }
                                    ?.let { "/$it/Android/data/${hostContext?.packageName}" }
                                    ?: "/" + m_subdirs!![position])
                            }
                            updateDirectory(lifecycleScope)
                        }

                    if (m_dir != m_sdcardDirectory) {
                        neutralButton?.visibility = View.VISIBLE
                    } else {
                        neutralButton?.visibility = View.GONE
                    }
                }
            }
            // The back view uses this dialog's own mode. The cancel view dismisses, which fires
            // the dismiss listener that removes the shadow.
            neutralButton?.setOnClickListener { backButtonPressed(calledFrom, lifecycleScope) }
            negativeButton?.setOnClickListener {
                dismiss()
            }

            // On API 33 and later, back is also delivered through this callback, registered at
            // default priority.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val onBackInvokedDispatcher: OnBackInvokedDispatcher = this.onBackInvokedDispatcher
                onBackInvokedDispatcher.registerOnBackInvokedCallback(
                    OnBackInvokedDispatcher.PRIORITY_DEFAULT
                ) {
                    backButtonPressed("new_versions", lifecycleScope)
                }
            }
        }

        /**
         * Matches views by tag: "btn_back" colors tvPositiveButton and "btn_cancel" colors
         * tvNegativeButton. Focused text turns white, and unfocused text takes the theme's
         * blackAndWhiteText color. Failures, such as a null hostContext, are ignored.
         */
        inner class OnFocusChangeAccountListener : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                try {
                    var focusColor: Int
                    if (hasFocus) {
                        if (v?.tag == "btn_back") {
                            focusColor = ResourcesCompat.getColor(hostContext?.resources!!, R.color.white, null)
                            if (tvPositiveButton != null) {
                                tvPositiveButton!!.setTextColor(focusColor)
                            }
                        } else if (v?.tag == "btn_cancel") {
                            focusColor = ResourcesCompat.getColor(hostContext?.resources!!, R.color.white, null)
                            if (tvNegativeButton != null) {
                                tvNegativeButton!!.setTextColor(focusColor)
                            }
                        }
                    } else {
                        focusColor = Common.getColorAccordingToTheme(hostContext, R.attr.blackAndWhiteText)
                        if (v?.tag == "btn_back") {
                            if (tvPositiveButton != null) {
                                tvPositiveButton!!.setTextColor(focusColor)
                            }
                        } else if (v?.tag == "btn_cancel") {
                            if (tvNegativeButton != null) {
                                tvNegativeButton!!.setTextColor(focusColor)
                            }
                        }
                    }
                } catch (e: Exception) {}
            }
        }
    }
}
